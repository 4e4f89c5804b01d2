package chat.stupid.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import chat.stupid.app.R;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import unnamed.ChatListAdapter;
import unnamed.Navigator;
import unnamed.UserProfile;

/**
 * The conversation list: one row per chat partner, newest first. The rows are the UserProfile
 * objects that FCMMessageService and ChatActivity store, so the list follows every new message.
 */
public class ChatFragment extends Fragment {

    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_chat_list, container, false);

        realm = Realm.getDefaultInstance();
        // bio holds the date of the chat's last message.
        RealmResults<UserProfile> chats = realm.where(UserProfile.class).findAll().sort("bio", Sort.DESCENDING);
        ChatListAdapter adapter = new ChatListAdapter(chats);
        adapter.setSelectListener(userId -> Navigator.openChat(getActivity(), userId));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }
}
