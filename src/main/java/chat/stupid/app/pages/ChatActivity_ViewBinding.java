/*
 * Connects ChatActivity's bound fields to its inflated layout. The constructor looks up each view
 * by id in source, stores it on the target, and reads the header color from resources.
 * findRequiredView and findRequiredViewAsType throw when a view is missing or of the wrong type,
 * naming the field in the message. unbind nulls the view fields and forgets the target.
 */
package chat.stupid.app.pages;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.ToolbarHeaderView;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        target.rv_chat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rv_chat'", RecyclerView.class);
        target.iv_chat_send = Utils.findRequiredViewAsType(source, R.id.iv_chat_send, "field 'iv_chat_send'", ImageView.class);
        target.iv_chat_add = Utils.findRequiredViewAsType(source, R.id.iv_chat_add, "field 'iv_chat_add'", ImageView.class);
        target.et_chat_message = Utils.findRequiredViewAsType(source, R.id.et_chat_message, "field 'et_chat_message'", EditText.class);
        target.thv_header = Utils.findRequiredViewAsType(source, R.id.thv_chat_header, "field 'thv_header'", ToolbarHeaderView.class);
        target.msg_type_view = Utils.findRequiredView(source, R.id.ll_msg_type, "field 'msg_type_view'");
        target.iv_chat_new_message = Utils.findRequiredViewAsType(source, R.id.iv_chat_new_message, "field 'iv_chat_new_message'", ImageView.class);
        Context context = source.getContext();
        // color is a plain int copy, so unbind has nothing to clear for it.
        target.color = ContextCompat.getColor(context, R.color.header);
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        // A second unbind finds target null and throws, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_chat = null;
        target.iv_chat_send = null;
        target.iv_chat_add = null;
        target.et_chat_message = null;
        target.thv_header = null;
        target.msg_type_view = null;
        target.iv_chat_new_message = null;
    }
}
