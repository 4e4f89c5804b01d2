package chat.stupid.app.pages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import chat.stupid.app.R;
import chat.stupid.app.view.ToolbarHeaderView;

import unnamed.fe;
import unnamed.pk;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        target.rv_chat = pk.a(source, R.id.rv_chat, "field 'rv_chat'", RecyclerView.class);
        target.iv_chat_send = pk.a(source, R.id.iv_chat_send, "field 'iv_chat_send'", ImageView.class);
        target.iv_chat_add = pk.a(source, R.id.iv_chat_add, "field 'iv_chat_add'", ImageView.class);
        target.et_chat_message = pk.a(source, R.id.et_chat_message, "field 'et_chat_message'", EditText.class);
        target.thv_header = pk.a(source, R.id.thv_chat_header, "field 'thv_header'", ToolbarHeaderView.class);
        target.msg_type_view = pk.a(source, R.id.ll_msg_type, "field 'msg_type_view'");
        target.iv_chat_new_message = pk.a(source, R.id.iv_chat_new_message, "field 'iv_chat_new_message'", ImageView.class);
        Context context = source.getContext();
        // The color is resolved during binding, so ButterKnife.bind must run before
        // StatusBarUtil.setColor reads it.
        target.color = fe.c(context, R.color.header);
    }


}
