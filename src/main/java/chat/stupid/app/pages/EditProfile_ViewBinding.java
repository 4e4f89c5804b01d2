/*
 * Wires EditProfile to its inflated layout. It looks up each bound view by id, casts it to the
 * field's type, stores it on the target and reads the header color. It also installs click
 * listeners that call onAvatarClicked and onSaveBtn. The two clickable views are kept in fields so
 * unbind can remove their listeners; unbind also nulls every view field and the target, and a
 * second call throws.
 */
package chat.stupid.app.pages;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfile_ViewBinding implements Unbinder {
    private EditProfile target;
    private View avatarView;
    private View saveButtonView;

    public EditProfile_ViewBinding(EditProfile target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
        // One lookup serves both the avatar field and its click handler, and castView checks that
        // the view is a CircleImageView.
        View avatarView = Utils.findRequiredView(source, R.id.edit_avatar, "field 'avatar' and method 'onAvatarClicked'");
        target.avatar = Utils.castView(avatarView, R.id.edit_avatar, "field 'avatar'", CircleImageView.class);
        this.avatarView = avatarView;
        // DebouncingOnClickListener drops a second click that arrives before it re-enables itself,
        // so a fast repeat tap does not call onAvatarClicked twice.
        this.avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View itemView) {
                target.onAvatarClicked();
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'name'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'email'", EditText.class);
        target.paytm = Utils.findRequiredViewAsType(source, R.id.paytm_edit, "field 'paytm'", EditText.class);
        View saveButtonView = Utils.findRequiredView(source, R.id.edit_profile_btn, "field 'editBtn' and method 'onSaveBtn'");
        target.editBtn = Utils.castView(saveButtonView, R.id.edit_profile_btn, "field 'editBtn'", RelativeLayout.class);
        this.saveButtonView = saveButtonView;
        // The same debouncing applies to save, so a fast repeat tap does not start onSaveBtn's
        // update requests twice.
        this.saveButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View itemView) {
                target.onSaveBtn();
            }
        });
        target.btnText = Utils.findRequiredViewAsType(source, R.id.save_edit_text, "field 'btnText'", TextView.class);
        Context context = source.getContext();
        target.color = ContextCompat.getColor(context, R.color.header);
    }

    @Override
    public void unbind() {
        EditProfile target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.avatar = null;
        target.name = null;
        target.email = null;
        target.paytm = null;
        target.editBtn = null;
        target.btnText = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the unbound target.
        avatarView.setOnClickListener(null);
        avatarView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
