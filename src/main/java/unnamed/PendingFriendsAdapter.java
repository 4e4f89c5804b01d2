/*
 * Lists friend-connection records, each with accept and decline buttons. Each bind resolves the
 * other user's id and loads their profile asynchronously into the row. Accept and decline call
 * ConnectionApi with the record's own id. A successful reply notifies the local listener and posts
 * a FRIENDS_UPDATE event on the default EventBus. Tapping the row opens the other user's profile.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.stupid.app.R;
import chat.stupid.app.eventbus.GeneralEventData;
import chat.stupid.app.gson.AllFriendsData;
import chat.stupid.app.gson.ProfileData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PendingFriendsAdapter extends RecyclerView.Adapter<PendingFriendsAdapter.PendingFriendViewHolder> {

    private Context context;
    private List<AllFriendsData.FriendsBean> friends = new ArrayList<>();
    /**
     * Read when a request succeeds, not when the click listener is wired. A listener set later
     * therefore still receives callbacks for buttons wired earlier.
     */
    private OnFriendsChangedListener listener;

    public PendingFriendsAdapter(Context context) {
        this.context = context;
    }
    @Override
    public PendingFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_pending_friends, parent, false);
        return new PendingFriendViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PendingFriendViewHolder holder, int position) {
        String friendId;
        // friend.get_id() is the connection record's id, used for accept and reject. friendId is
        // the other user's id, used for loading the profile and for navigation.
        final AllFriendsData.FriendsBean friend = friends.get(position);

        // the friend is whichever side of the request is not the current user
        if(friend.getTo_id().equals(LocalStore.getCurrentUser().get_id())) {
            friendId = friend.getFrom_id();
        } else {
            friendId = friend.getTo_id();
        }

        // The profile loads on each bind. If it fails, the row keeps whatever name and avatar the
        // holder last showed. A reply that comes after the holder was rebound is dropped.
        loadProfile(holder, friendId);

        if(position % 2 == 1) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.header));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.body));
        }

        holder.accept.setOnClickListener(v -> {
            // The adapter's own list is not changed here. The row stays until a new list arrives
            // through setFriends.
            ConnectionApi.acceptRequest(friend.get_id(), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    // The listener is called first and the bus event is posted after it. A null
                    // listener skips only the direct callback; the event is posted regardless.
                    if(listener != null) {
                        listener.onFriendsChanged();
                    }

                    EventBus.getDefault().post(new GeneralEventData(GeneralEventData.GeneralEvent.FRIENDS_UPDATE, ""));
                }

                @Override
                public void onError(String message) {
                    // On failure the server's message is shown in a toast, and the row is left
                    // unchanged.
                    ToastUtil.show(message);
                }
            });
        });

        holder.decline.setOnClickListener(v -> {
            // Follows the same flow as accept and differs only in the ConnectionApi call it makes.
            ConnectionApi.rejectRequest(friend.get_id(), new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    if(listener != null) {
                        listener.onFriendsChanged();
                    }

                    EventBus.getDefault().post(new GeneralEventData(GeneralEventData.GeneralEvent.FRIENDS_UPDATE, ""));
                }

                @Override
                public void onError(String message) {
                    ToastUtil.show(message);
                }
            });
        });

        // Opens the other user's profile through friendId, not through the connection record's id.
        holder.parent.setOnClickListener(v -> Navigator.openFriendProfile(context, friendId));

    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    private void loadProfile(PendingFriendViewHolder holder, String friendId) {
        // The tag records which user this holder currently shows. The onSuccess check uses it to
        // drop replies that belong to an earlier bind.
        holder.itemView.setTag(friendId);
        ApiEndpoints.getUserProfile(friendId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                if (!friendId.equals(holder.itemView.getTag())) return;
                // Each reply is parsed with a new Gson into ProfileData. The JSON must hold a
                // username and a profile object with an avatar.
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
        // Replaces the list with the caller's own object. addFriends then appends into that same
        // list and redraws every row.
        this.friends = friends;
        notifyDataSetChanged();
    }

    public void addFriends(List<AllFriendsData.FriendsBean> friends) {
        this.friends.addAll(friends);
        notifyDataSetChanged();
    }

    public void setListener(OnFriendsChangedListener listener) {
        this.listener = listener;
        // Redraws every row after the listener is replaced.
        notifyDataSetChanged();
    }

    public class PendingFriendViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatar;
        private TextView name;
        private ImageView accept, decline;
        private RelativeLayout parent;

        public PendingFriendViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.pending_friend_avatar);
            name = itemView.findViewById(R.id.pending_friend_name);
            accept = itemView.findViewById(R.id.pending_accept);
            decline = itemView.findViewById(R.id.pending_decline);
            parent = itemView.findViewById(R.id.pending_parent);
        }
    }

}
