package chat.stupid.app.pages;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.fe;
import unnamed.pj;
import unnamed.pk;

public class EditProfile_ViewBinding implements Unbinder {
    private EditProfile target;
    /**
     * The clickable views are kept in fields, separate from the target's own view fields.
     */
    private View avatarView;
    private View saveButtonView;

    public EditProfile_ViewBinding(EditProfile target, View source) {
        this.target = target;

        target.headerView = pk.a(source, R.id.header, "field 'headerView'", HeaderView.class);
        // One lookup serves both the avatar field and the onAvatarClicked listener. The id must
        // match @OnClick(R.id.edit_avatar).
        View avatarView = pk.a(source, R.id.edit_avatar, "field 'avatar' and method 'onAvatarClicked'");
        target.avatar = pk.b(avatarView, R.id.edit_avatar, "field 'avatar'", CircleImageView.class);
        this.avatarView = avatarView;
        this.avatarView.setOnClickListener(new pj() {
            @Override
            public void a(View itemView) {
                target.onAvatarClicked();
            }
        });
        target.name = pk.a(source, R.id.edit_name, "field 'name'", EditText.class);
        target.email = pk.a(source, R.id.edit_email, "field 'email'", EditText.class);
        target.paytm = pk.a(source, R.id.paytm_edit, "field 'paytm'", EditText.class);
        // The same view is both editBtn and the onSaveBtn trigger, so every tap on the button runs
        // the save.
        View saveButtonView = pk.a(source, R.id.edit_profile_btn, "field 'editBtn' and method 'onSaveBtn'");
        target.editBtn = pk.b(saveButtonView, R.id.edit_profile_btn, "field 'editBtn'", RelativeLayout.class);
        this.saveButtonView = saveButtonView;
        this.saveButtonView.setOnClickListener(new pj() {
            @Override
            public void a(View itemView) {
                target.onSaveBtn();
            }
        });
        target.btnText = pk.a(source, R.id.save_edit_text, "field 'btnText'", TextView.class);
        Context context = source.getContext();
        target.color = fe.c(context, R.color.header);
    }


}
