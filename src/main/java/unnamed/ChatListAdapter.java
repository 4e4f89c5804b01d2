/*
 * Lists conversations from a live Realm collection of UserProfile records, one row per chat. Each
 * row shows a last-message preview, an unread badge, a relative time, and the partner's name and
 * avatar fetched from the server. Tapping a row passes the readUserName() value to the
 * OnChatSelectListener as the user id. The superclass auto-updates on Realm changes, so rows
 * rebind whenever the collection changes.
 */
package unnamed;

import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chat.stupid.app.R;
import chat.stupid.app.gson.ProfileData;

import com.bumptech.glide.Glide;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.google.gson.Gson;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

/**
 * Declared with the raw adapter type, so getItem returns Object and bindChat has to cast it to
 * UserProfile.
 */
public class ChatListAdapter extends RealmRecyclerViewAdapter {
  private OrderedRealmCollection<UserProfile> chats;
  private OnChatSelectListener selectListener;

  public ChatListAdapter(OrderedRealmCollection<UserProfile> chats) {
    super(chats, true);
    this.chats = chats;
  }

  public void setSelectListener(OnChatSelectListener selectListener) {
    this.selectListener = selectListener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public ChatListViewHolder createHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_chat_list, parent, false);

    return new ChatListViewHolder(v);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindChat((ChatListViewHolder) holder, position);
  }

  public void bindChat(ChatListViewHolder holder, int position) {
    UserProfile chat = (UserProfile) getItem(position);

    // getItem may return null, in which case the row is left as it was.
    if (chat != null) {
      // The typeface is set in both branches because holders are reused. Without the reset, a text
      // preview could stay italic after the row had shown a gif.
      if (chat.readCountry().equals("gif")) {
        holder.message.setText("Gif");
        holder.message.setTypeface(null, Typeface.ITALIC);
      } else {
        holder.message.setTypeface(null, Typeface.NORMAL);
        holder.message.setText(chat.readPhone());
      }

      // A zero or negative readLevel() hides the badge. For example, 3 shows "3" and 0 hides it.
      if (chat.readLevel() <= 0) {
        holder.unreadCount.setVisibility(View.GONE);
      } else {
        holder.unreadCount.setVisibility(View.VISIBLE);
        holder.unreadCount.setText(String.valueOf(chat.readLevel()));
      }

      // readBio() is converted by AppUtils.toMillis into the reference time for the relative time
      // label.
      holder.time.setReferenceTime(AppUtils.toMillis(chat.readBio()));

      holder.container.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // The lambda captures the chat from this bind, so a tap reports the user bound at that
          // moment.
          selectListener.onSelect(chat.readUserName());
        }
      });

      // The name and avatar are fetched again on every bind. Errors are only logged, and a reply
      // that comes after the row was bound to another user is dropped.
      holder.itemView.setTag(chat.readUserName());
      ApiEndpoints.getUserById(chat.readUserName(), new ResponseCallback() {
        @Override public void onSuccess(String response) {
          if (!chat.readUserName().equals(holder.itemView.getTag())) return;
          ProfileData userData = new Gson().fromJson(response, ProfileData.class);
          holder.name.setText(userData.getUsername());

          Glide.with(holder.avatar.getContext())
              .load(userData.getProfile().getAvatar())
              .into(holder.avatar);
        }

        @Override public void onError(String response) {
          Logger.log(response);
        }
      });
    }
  }

  @Override public int getItemCount() {
    return chats.size();
  }

  public interface OnChatSelectListener {
    void onSelect(String userId);
  }

  /**
   * Views of one chat row: container receives the tap, and unreadCount is the badge that is hidden
   * when nothing is unread.
   */
  public class ChatListViewHolder extends RecyclerView.ViewHolder {
    TextView name;
    TextView message;
    ConstraintLayout container;
    ImageView avatar;
    RelativeTimeTextView time;
    TextView unreadCount;

    public ChatListViewHolder(View itemView) {
      super(itemView);
      name = itemView.findViewById(R.id.tv_chat_list_name);
      message = itemView.findViewById(R.id.tv_chat_list_message);
      container = itemView.findViewById(R.id.cl_chat_list);
      avatar = itemView.findViewById(R.id.iv_chat_list_avatar);
      time = itemView.findViewById(R.id.tv_chat_list_time);
      unreadCount = itemView.findViewById(R.id.tv_chat_list_unread_count);
    }
  }
}
