/*
 * Shows a list of block records, one row per record, with the other party's name and avatar and an
 * unblock button. setFriends replaces the list and addFriends appends to it, and both redraw every
 * row. Binding picks whichever user id is not the current user's and fetches that profile
 * asynchronously. It also wires the button to an unblock request, whose success is reported to the
 * registered OnFriendsChangedListener so the owner can reload.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import chat.stupid.app.R;
import chat.stupid.app.gson.BlockedUserData;
import chat.stupid.app.gson.ProfileData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BlockedUsersAdapter extends RecyclerView.Adapter {
  private Context context;
  /**
   * Starts empty, so getItemCount returns 0 before any data is set. setFriends stores the caller's
   * list by reference, so a later addFriends appends into that same list object.
   */
  private List<BlockedUserData.FriendsBean> friends = new ArrayList<>();
  private OnFriendsChangedListener listener;

  public BlockedUsersAdapter(Context context) {
    this.context = context;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindBlockedUser((BlockedUserViewHolder) holder, position);
  }

  public BlockedUserViewHolder createHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.single_block_users, parent, false);

    return new BlockedUserViewHolder(v);
  }

  public void bindBlockedUser(BlockedUserViewHolder holder, int position) {
    BlockedUserData.FriendsBean friend = friends.get(position);

    // show the other side of the block, not the current user
    if (friend.getTo_id().equals(LocalStore.getCurrentUser().get_id())) {
      loadProfile(holder, friend.getFrom_id());
    } else {
      loadProfile(holder, friend.getTo_id());
    }

    // Backgrounds alternate: odd positions use the header colour and even ones the body colour.
    // For example, position 3 gives 3 % 2 == 1 and so the header colour. Both branches set a
    // colour, so a reused row never keeps its previous background.
    if (position % 2 == 1) {
      holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.header));
    } else {
      holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.body));
    }

    holder.unblockButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The connection id is built from both ids of the record, to first and then from,
        // whichever side the current user is on. On success a toast is shown and the listener, if
        // any, is told so it can refresh. Errors are ignored and the row stays.
        ConnectionApi.unblockUser(AppUtils.buildConnectionId(friend.getTo_id(), friend.getFrom_id()),
            new ResponseCallback() {
              @Override public void onSuccess(String response) {
                ToastUtil.show(R.string.unblocked_this_user);
                if (listener != null) listener.onFriendsChanged();
              }

              @Override public void onError(String response) {

              }
            });
      }
    });
  }

  @Override public int getItemCount() {
    return friends.size();
  }

  /**
   * Name and avatar arrive asynchronously. On error the holder's fields are not touched, and a
   * reply that comes after the holder was bound to another user is dropped.
   */
  private void loadProfile(BlockedUserViewHolder holder, String userId) {
    // The tag records which user this row is currently waiting for. It must be set before the
    // request so the callback can compare against it.
    holder.itemView.setTag(userId);
    ApiEndpoints.getUserProfile(userId, new ResponseCallback() {
      @Override public void onSuccess(String response) {
        if (!userId.equals(holder.itemView.getTag())) return;
        ProfileData data = new Gson().fromJson(response, ProfileData.class);

        holder.name.setText(data.getUsername());
        Glide.with(context)
            .load(data.getProfile().getAvatar())
            .into(holder.avatar);
      }

      @Override public void onError(String response) {

      }
    });
  }

  public void setListener(OnFriendsChangedListener listener) {
    this.listener = listener;

    // Redraws every row, although rows only read the listener when the button is clicked.
    notifyDataSetChanged();
  }

  public void setFriends(List<BlockedUserData.FriendsBean> friends) {
    this.friends = friends;

    notifyDataSetChanged();
  }

  public void addFriends(List<BlockedUserData.FriendsBean> list) {
    this.friends.addAll(list);
    notifyDataSetChanged();
  }

  public class BlockedUserViewHolder extends RecyclerView.ViewHolder {

    private CircleImageView avatar;
    private TextView name;
    private Button unblockButton;

    public BlockedUserViewHolder(View itemView) {
      super(itemView);
      avatar = itemView.findViewById(R.id.block_avatar);
      name = itemView.findViewById(R.id.block_user_name);
      unblockButton = itemView.findViewById(R.id.unblock_btn);
    }
  }
}
