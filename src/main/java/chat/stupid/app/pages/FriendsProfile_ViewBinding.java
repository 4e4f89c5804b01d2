/*
 * Connects FriendsProfile's annotated fields to the views of its inflated layout and routes accept
 * and decline taps to onAccept and onDecline. The constructor, run by ButterKnife.bind, resolves
 * all thirteen view fields and the header colour. unbind reverses this once, nulling the fields
 * and detaching the two click listeners it added.
 */
package chat.stupid.app.pages;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsProfile_ViewBinding implements Unbinder {
    private FriendsProfile target;

    /**
     * The two clickable views are also kept here, apart from the target's fields, so unbind can
     * still detach their listeners after nulling those fields.
     */
    private View acceptView;
    private View declineView;

    public FriendsProfile_ViewBinding(final FriendsProfile target, View source) {
        this.target = target;
        View view;

        // findRequiredViewAsType throws with the quoted description if a view is missing or of the
        // wrong class, so layout mismatches show up at bind time rather than as later null
        // pointers.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.friends_name, "field 'name'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.friends_avatar, "field 'avatar'", CircleImageView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.friends_age, "field 'age'", TextView.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.friends_gender, "field 'gender'", TextView.class);
        target.rank = Utils.findRequiredViewAsType(source,R.id.friends_rank, "field 'rank'", TextView.class);
        target.friendButtonText = Utils.findRequiredViewAsType(source, R.id.frnd_text, "field 'friendButtonText'", TextView.class);
        target.acceptDeclineFriend = Utils.findRequiredViewAsType(source, R.id.bottom_linear_friend, "field 'acceptDeclineFriend'", LinearLayout.class);
        // One lookup serves two purposes: after a checked cast to TextView it becomes the accept
        // field, and it is also the click source for onAccept.
        view = Utils.findRequiredView(source, R.id.btn_friend_accept, "field 'accept' and method 'onAccept'");
        target.accept = Utils.castView(view, R.id.btn_friend_accept, "field 'accept'", TextView.class);
        acceptView = view;
        // Debounced, so a quick double tap does not send two accept requests.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onAccept();
            }
        });
        // Decline follows the same pattern: one lookup feeds both the decline field and the
        // onDecline click.
        view = Utils.findRequiredView(source, R.id.btn_friend_decline, "field 'decline' and method 'onDecline'");
        target.decline = Utils.castView(view, R.id.btn_friend_decline, "field 'decline'", TextView.class);
        declineView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onDecline();
            }
        });
        target.totalConnections = Utils.findRequiredViewAsType(source, R.id.total_frnds, "field 'totalConnections'", TextView.class);
        // The main button and the more button get no listeners here; FriendsProfile sets their
        // click handlers itself, depending on the relationship.
        target.profile_friends_btn = Utils.findRequiredViewAsType(source, R.id.profile_friends_btn, "field 'profile_friends_btn'", RelativeLayout.class);
        target.friend_profile_more = Utils.findRequiredViewAsType(source, R.id.friend_profile_more, "field 'friend_profile_more'", RelativeLayout.class);

        Context context = source.getContext();
        // The colour is resolved once from the view's context, and unbind leaves this int as it
        // is.
        target.color = ContextCompat.getColor(context, R.color.header);
        }

    public void unbind()
    {
        FriendsProfile target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.name = null;
        target.avatar = null;
        target.age = null;
        target.gender = null;
        target.rank = null;
        target.friendButtonText = null;
        target.acceptDeclineFriend = null;
        target.accept = null;
        target.decline = null;
        target.totalConnections = null;
        target.profile_friends_btn = null;
        target.friend_profile_more = null;


        // Listeners are removed from the kept views so that those views no longer hold the
        // activity through target.
        acceptView.setOnClickListener(null);
        acceptView = null;
        declineView.setOnClickListener(null);
        declineView = null;
    }

}
