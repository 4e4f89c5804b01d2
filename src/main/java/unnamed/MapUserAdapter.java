/*
 * Shows user profile cards, one per ProfileData, with avatar, name, gender and age, plus three
 * values fetched from the server: friend status, connection count and rank. bindUser fills the
 * local fields, resets the action button, tags the card with the user id and then starts the three
 * requests. Each callback first checks that tag and drops its result if the card now shows someone
 * else. Depending on the status reply, the button ends up opening a chat, sending a friend
 * request, or showing pending or blocked.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.stupid.app.R;
import chat.stupid.app.gson.ExtraData;
import chat.stupid.app.gson.ProfileData;
import chat.stupid.app.gson.StatusCheckData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One card per user. Each bind starts three separate requests: friend status, connection count and
 * rank. Their responses may arrive in any order, and each writes only its own views, unless the
 * card was bound to another user meanwhile.
 */
public class MapUserAdapter extends RecyclerView.Adapter {
  /**
   * Starts empty, so no cards show before setUsers.
   */
  private List<ProfileData> users = new ArrayList<>();
  private Context context;
  private String filter;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindUser((MapUserViewHolder) holder, position);
  }

  public MapUserAdapter(Context context) {
    this.context = context;
  }

  public MapUserViewHolder createHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.single_map_user_card, parent, false);

    return new MapUserViewHolder(v);
  }

  public void bindUser(MapUserViewHolder holder, int position) {
    ProfileData data = users.get(position);

    Logger.log("SIZE ->"+users.size());
    Glide.with(context).load(data.getProfile().getAvatar()).into(holder.avatar);
    holder.name.setText(data.getUsername());
    // Tapping anywhere on the card's parent layout opens that user's profile by id.
    holder.parent.setOnClickListener(v -> Navigator.openFriendProfile(context, data.get_id()));

    // String.valueOf turns a null gender into "null", which matches neither branch. In that case
    // the gender text is cleared.
    if(String.valueOf(data.getProfile().getGender()).equals("male")) {
      holder.gender.setText(context.getResources().getString(R.string.male));
    } else if(String.valueOf(data.getProfile().getGender()).equals("female")) {
      holder.gender.setText(context.getResources().getString(R.string.female));
    } else {
      holder.gender.setText("");
    }

    // Age is shown as the number followed by " yrs", so 24 becomes "24 yrs".
    holder.age.setText(String.valueOf(data.getProfile().getDob().getAge())+" yrs");

    // A reused card starts with the layout's button until this user's status arrives.
    holder.addFriendButton.setText(R.string.add_friend);
    holder.addFriendButton.setOnClickListener(null);
    // The tag must be set before the three loads below, because each of their callbacks compares
    // it with its own user id.
    holder.itemView.setTag(data.get_id());
    loadFriendStatus(holder, data);
    loadConnections(holder, data);
    loadRank(holder, data);
  }

  @Override public int getItemCount() {
    return users.size();
  }

  public void setUsers(List<ProfileData> users) {
    this.users = users;
    notifyDataSetChanged();
  }

  public void setFilter(String filter) {
    this.filter = filter;
  }

  // an error response means there is no connection yet, so offer to add one
  private void loadFriendStatus(final MapUserViewHolder holder, final ProfileData user) {
    ConnectionApi.getConnection(user.get_id(), new ResponseCallback() {
      @Override public void onSuccess(String response) {
        // A connected reply turns the button into a chat shortcut. Otherwise the button stays as
        // bindUser reset it, except in two cases: if the current user is the record's from id it
        // shows pending, and if the connection is blocked it shows blocked on red, which overrides
        // pending. Replies that are not blocked get the body background.
        if (!user.get_id().equals(holder.itemView.getTag())) return;
        StatusCheckData data = new Gson().fromJson(response, StatusCheckData.class);
        Logger.log(data.isConnected());
        if (data.isConnected()) {
          holder.addFriendButton.setText(R.string.chat);
          holder.addFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
              Navigator.openChat(context, user.get_id());
            }
          });
        } else {
          // Pending applies only when the record's from id equals the current user's id.
          // Objects.equals also copes with a null from id.
          if (Objects.equals(LocalStore.getCurrentUser().get_id(), data.getFrom_id())) {
            holder.addFriendButton.setText(R.string.pending);
          }
          if (data.isBlocked()) {
            holder.addFriendButton.setText(R.string.blocked);
            holder.addFriendButton.setBackgroundResource(R.color.red);
          } else {
            holder.addFriendButton.setBackgroundResource(R.color.body);
          }
        }
      }

      @Override public void onError(String response) {
        if (!user.get_id().equals(holder.itemView.getTag())) return;
        // The button becomes a request sender. A click posts a new connection; on success the text
        // changes to sent if the card still shows this user, and on failure the server response is
        // shown as a toast.
        holder.addFriendButton.setText(R.string.add_friends);
        holder.addFriendButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            ConnectionApi.addConnection(user.get_id(), new ResponseCallback() {
              @Override public void onSuccess(String response) {
                // The card may have been rebound while the request ran, so the sent text is
                // applied only if the tag still matches.
                if (!user.get_id().equals(holder.itemView.getTag())) return;
                holder.addFriendButton.setText(R.string.sent);
              }

              @Override public void onError(String response) {
                ToastUtil.show(response);
              }
            });
          }
        });
      }
    });
  }

  private void loadConnections(final MapUserViewHolder holder, ProfileData user) {
    ConnectionApi.getConnectionCount(user.get_id(), new ResponseCallback() {
      @Override public void onSuccess(String response) {
        if (!user.get_id().equals(holder.itemView.getTag())) return;
        ExtraData extra = new Gson().fromJson(response, ExtraData.class);

        // The count is followed by the localized connections label, so a count of 12 gives "12 "
        // plus that string.
        holder.connections.setText(extra.getCount() + " " + context.getResources()
            .getString(R.string.connections));
      }

      // On error the connections text is left untouched.
      @Override public void onError(String response) {

      }
    });
  }

  private void loadRank(final MapUserViewHolder holder, ProfileData user) {
    ApiEndpoints.getUserRank(user.get_id(), new ResponseCallback() {
      @Override public void onSuccess(String response) {
        if (!user.get_id().equals(holder.itemView.getTag())) return;
        ExtraData extra = new Gson().fromJson(response, ExtraData.class);
        // The rank reply is parsed into ExtraData and its count is shown; appending "" turns the
        // number into text.
        holder.rank.setText(extra.getCount()+"");
      }

      @Override public void onError(String response) {

      }
    });
  }

  /**
   * Views looked up once per card and reused across binds.
   */
  public class MapUserViewHolder extends RecyclerView.ViewHolder {

    private CircleImageView avatar;
    private TextView name;
    private TextView age;
    private TextView gender;
    private TextView connections;
    private TextView rank;
    private Button addFriendButton;
    private RelativeLayout parent;
    CardView cardView;

    public MapUserViewHolder(View itemView) {
      super(itemView);

      cardView = itemView.findViewById(R.id.map_user_card);
      avatar = itemView.findViewById(R.id.map_user_avatar);
      name = itemView.findViewById(R.id.map_user_name);
      age = itemView.findViewById(R.id.map_user_age);
      gender = itemView.findViewById(R.id.map_user_gender);
      connections = itemView.findViewById(R.id.map_user_connection);
      rank = itemView.findViewById(R.id.map_user_rank);
      addFriendButton = itemView.findViewById(R.id.map_add_friend_btn);
      parent = itemView.findViewById(R.id.map_card_parent);
    }
  }
}
