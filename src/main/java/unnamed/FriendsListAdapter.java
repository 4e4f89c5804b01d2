/*
 * Shows friend connections in a RecyclerView. Each bind works out which side of the connection is
 * the other user, starts an asynchronous profile fetch for that user's name and avatar, wires the
 * chat button and the row to open that user's chat or profile, and alternates row colors.
 * setFriends replaces the backing list and addFriends appends to it, and both redraw every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.stupid.app.R;
import chat.stupid.app.gson.AllFriendsData;
import chat.stupid.app.gson.ProfileData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendsListAdapter extends RecyclerView.Adapter<FriendsListAdapter.FriendViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 before setFriends. setFriends then replaces it with the
     * caller's own list object, not a copy.
     */
    private List<AllFriendsData.FriendsBean> friends = new ArrayList<>();
    private List<ProfileData> profiles = new ArrayList<>();

    public FriendsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_friend_list, parent, false);
        return new FriendViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {

        String friendId;
        AllFriendsData.FriendsBean bean = friends.get(position);

        // the friend is whichever side of the request is not the current user
        if(bean.getTo_id().equals(LocalStore.getCurrentUser().get_id())) {
            // Example: a record whose to_id equals the current user's id and whose from_id is "b"
            // gives friendId "b"; any other record takes its to_id.
            friendId = bean.getFrom_id();
        } else {
            friendId = bean.getTo_id();
        }

        // Load friend profile
        loadProfile(holder, friendId);

        // friendId is captured per bind, and each bind replaces the previous listeners, so a
        // recycled holder always opens the user from its latest bind.
        holder.chatButton.setOnClickListener(v -> Navigator.openChat(context, friendId));

        holder.parent.setOnClickListener(v -> Navigator.openFriendProfile(context, friendId));

        // Odd positions get the header color and even ones the body color, so rows 0, 1, 2 show
        // body, header, body. Both branches set a color, so a recycled row never keeps a stale
        // one.
        if(position % 2 == 1) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.header));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.body));
        }
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    /**
     * Fetches the profile on each bind and writes it into the holder passed in. On error nothing
     * is written, so the name and avatar keep whatever the holder last showed. A reply that comes
     * after the holder was bound to another friend is dropped.
     */
    private void loadProfile(FriendViewHolder holder, String friendId) {
        // Tagging the row with friendId lets the check in onSuccess detect a holder that was
        // rebound while the request was in flight.
        holder.itemView.setTag(friendId);
        ApiEndpoints.getUserProfile(friendId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                if (!friendId.equals(holder.itemView.getTag())) return;
                // A new Gson parses each reply. The JSON must hold a username and a profile object
                // with an avatar for the two calls below.
                ProfileData profile = new Gson().fromJson(response, ProfileData.class);

                holder.name.setText(profile.getUsername());

                Glide.with(context)
                        .load(profile.getProfile().getAvatar())
                        .into(holder.avatar);

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void setFriends(List<AllFriendsData.FriendsBean> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    public void addFriends(List<AllFriendsData.FriendsBean> friends) {
        // Appends into the current list, which after setFriends is the caller's own list object.
        this.friends.addAll(friends);
        notifyDataSetChanged();
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;
        private TextView name;
        private Button chatButton;
        private RelativeLayout parent;

        public FriendViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.my_friend_avatar);
            name = itemView.findViewById(R.id.my_friend_name);
            chatButton = itemView.findViewById(R.id.btn_my_friends_chat);
            parent = itemView.findViewById(R.id.my_friends_parent);
        }
    }

}
