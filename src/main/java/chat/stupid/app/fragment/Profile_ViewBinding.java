/*
 * Connects Profile's annotated fields and click handlers to the views in its layout, and undoes
 * this in unbind. The constructor fills each field from a required lookup and attaches debounced
 * listeners that call onCopy, onSettingsClicked, onEditClicked, invite and friends. The clickable
 * views are kept privately so that unbind can clear them. unbind works only once: it nulls the
 * target's view fields and removes each listener, and any later call throws.
 */
package chat.stupid.app.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Profile_ViewBinding implements Unbinder {
  private Profile target;

  private View viewCopy;

  private View viewSettings;

  private View viewEdit;

  private View viewInvite;

  private View viewFriends;

  /**
   * A missing id or a wrong view type throws during binding, so the layout must contain every one
   * of these views.
   */
  public Profile_ViewBinding(final Profile target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.profile_avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.profile_age, "field 'age'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.profile_gender, "field 'gender'", TextView.class);
    target.earning = Utils.findRequiredViewAsType(source, R.id.profile_earning, "field 'earning'", TextView.class);
    target.outstanding = Utils.findRequiredViewAsType(source, R.id.profile_outstanding, "field 'outstanding'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.profile_rank, "field 'rank'", TextView.class);
    target.referral = Utils.findRequiredViewAsType(source, R.id.profile_referral, "field 'referral'", TextView.class);
    // clip_copy is both the copy field and the click target for onCopy, so a single lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.clip_copy, "field 'copy' and method 'onCopy'");
    target.copy = Utils.castView(view, R.id.clip_copy, "field 'copy'", ImageView.class);
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopy();
      }
    });
    target.pendingCount = Utils.findRequiredViewAsType(source, R.id.profile_pending_count, "field 'pendingCount'", TextView.class);
    target.requestParent = Utils.findRequiredViewAsType(source, R.id.friend_request_linear, "field 'requestParent'", LinearLayout.class);
    target.totalFrnds = Utils.findRequiredViewAsType(source, R.id.profile_total_frnds, "field 'totalFrnds'", TextView.class);
    // The settings, edit, invite card and friends ids have handlers only, with no field.
    view = Utils.findRequiredView(source, R.id.profile_settings, "method 'onSettingsClicked'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_edit, "method 'onEditClicked'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_invite_friends, "method 'invite'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_friends, "method 'friends'");
    viewFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.friends();
      }
    });
    // Read once from the layout's context. As a plain int, it is left unchanged by unbind.
    target.blue = ContextCompat.getColor(source.getContext(), R.color.header);
  }

  @Override
  public void unbind() {
    Profile target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.age = null;
    target.gender = null;
    target.earning = null;
    target.outstanding = null;
    target.rank = null;
    target.referral = null;
    target.copy = null;
    target.pendingCount = null;
    target.requestParent = null;
    target.totalFrnds = null;

    // Removing the listeners drops their references to the fragment, so the views cannot keep it
    // alive.
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewFriends.setOnClickListener(null);
    viewFriends = null;
  }
}
