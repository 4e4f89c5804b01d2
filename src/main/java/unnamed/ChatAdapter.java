/*
 * Renders a conversation from a live Realm collection, choosing one of four row layouts for each
 * message by who sent it and whether it is a gif. getItemViewType maps each message to a code from
 * 1 to 4, and onCreateViewHolder inflates the matching holder. onBindViewHolder switches on the
 * same code to fill in the text or gif, the relative send time and, for the user's own messages, a
 * delivery tick. The superclass is built with auto-update on, so changes to the Realm collection
 * refresh the list without manual notify calls.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chat.stupid.app.R;
import chat.stupid.app.gson.ChatData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.curioustechizen.ago.RelativeTimeTextView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class ChatAdapter extends RealmRecyclerViewAdapter<ChatData, RecyclerView.ViewHolder> {

  /**
   * The same collection handed to the superclass, kept here for the size and per-position lookups
   * in getItemCount and getItemViewType.
   */
  private OrderedRealmCollection<ChatData> messages;

  public ChatAdapter(OrderedRealmCollection<ChatData> messages) {
    super(messages, true);
    this.messages = messages;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // holder stays null for any view type outside 1–4. getItemViewType only ever returns 1–4.
    RecyclerView.ViewHolder holder = null;

    switch (viewType) {
      case 1:
        holder = new MeViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_me, parent, false));
        break;
      case 2:
        holder = new GifMeViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_gif_me, parent, false));
        break;
      case 3:
        holder = new OthersViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_others, parent, false));
        break;
      case 4:
        holder = new GifOthersViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_gif_others, parent, false));
        break;
    }

    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // getItem returns null when the Realm data is no longer valid; in that case the holder is left
    // as it was.
    ChatData data = getItem(position);
    if (data != null) {
      // The view type is recomputed for the same position, so each cast below matches the holder
      // class that onCreateViewHolder built for that type.
      switch (getItemViewType(position)) {
        case 1:
          MeViewHolder meViewHolder = (MeViewHolder) holder;
          meViewHolder.message.setText(data.getData());
          // AppUtils.toMillis turns the stored create date into milliseconds, which the
          // RelativeTimeTextView shows relative to the current time.
          meViewHolder.time.setReferenceTime(AppUtils.toMillis(data.getCreate_date()));

          // Status 1 shows a single tick, 2 a double tick and 3 the seen variant. Any other value
          // leaves whatever tick the recycled holder already shows.
          switch (data.getStatus()) {
            case 1:
              meViewHolder.tickImage.setImageResource(R.drawable.ic_tick);
              break;
            case 2:
              meViewHolder.tickImage.setImageResource(R.drawable.ic_tick_double);
              break;
            case 3:
              meViewHolder.tickImage.setImageResource(R.drawable.ic_tick_double_seen);
          }
          break;
        case 2:
          GifMeViewHolder gifMeViewHolder = (GifMeViewHolder) holder;
          ImageView gifImage = gifMeViewHolder.gifImage;
          gifMeViewHolder.time.setReferenceTime(AppUtils.toMillis(data.getCreate_date()));
          // The message's data string is passed to Glide as the gif source. The placeholder shows
          // while it loads, and the result is center-cropped to the view.
          Glide.with(gifImage.getContext())
              .asGif()
              .apply(new RequestOptions().placeholder(R.drawable.search_placeholder).centerCrop())
              .load(data.getData())
              .into(gifImage);

          switch (data.getStatus()) {
            case 1:
              gifMeViewHolder.tickImage.setImageResource(R.drawable.ic_tick);
              break;
            case 2:
              gifMeViewHolder.tickImage.setImageResource(R.drawable.ic_tick_double);
              break;
            case 3:
              gifMeViewHolder.tickImage.setImageResource(R.drawable.ic_tick_double_seen);
          }
          break;
        case 3:
          // Messages from others carry no tick, so only the text and time are set.
          OthersViewHolder othersViewHolder = (OthersViewHolder) holder;
          othersViewHolder.message.setText(data.getData());
          othersViewHolder.time.setReferenceTime(AppUtils.toMillis(data.getCreate_date()));
          break;
        case 4:
          GifOthersViewHolder gifOthersViewHolder = (GifOthersViewHolder) holder;
          ImageView gifOthersImage = gifOthersViewHolder.gifImage;
          gifOthersViewHolder.time.setReferenceTime(AppUtils.toMillis(data.getCreate_date()));

          Glide.with(gifOthersImage.getContext())
              .asGif()
              .load(data.getData())
              .apply(new RequestOptions().placeholder(R.drawable.search_placeholder).centerCrop())
              .into(gifOthersImage);
          break;
      }
    }
  }

  @Override public int getItemCount() {
    return messages.size();
  }

  // 1: own text, 2: own gif, 3: other's text, 4: other's gif
  @Override public int getItemViewType(int position) {
    int viewType;

    // Any type other than "gif" falls to the default branch. For example, a received message of
    // type "text" gets 3 and is drawn with OthersViewHolder, while the user's own "gif" message
    // gets 2.
    if (messages.get(position).isMe()) {
      switch (messages.get(position).getType()) {
        case "gif":
          viewType = 2;
          break;
        default:
          viewType = 1;
      }
    } else {
      switch (messages.get(position).getType()) {
        case "gif":
          viewType = 4;
          break;
        default:
          viewType = 3;
      }
    }

    return viewType;
  }

  class MeViewHolder extends RecyclerView.ViewHolder {
    TextView message;
    ImageView tickImage;
    RelativeTimeTextView time;

    public MeViewHolder(View itemView) {
      super(itemView);
      message = itemView.findViewById(R.id.tvChatMessageMe);
      tickImage = itemView.findViewById(R.id.ivChatTickMe);
      time = itemView.findViewById(R.id.tv_chat_time);
    }
  }

  /**
   * The holder for the user's own gifs uses the same tick and time view ids as the own-text
   * layout, so both are bound the same way apart from the content view.
   */
  class GifMeViewHolder extends RecyclerView.ViewHolder {
    ImageView gifImage;
    ImageView tickImage;
    RelativeTimeTextView time;

    public GifMeViewHolder(View itemView) {
      super(itemView);
      gifImage = itemView.findViewById(R.id.ivChatGifMe);
      tickImage = itemView.findViewById(R.id.ivChatTickMe);
      time = itemView.findViewById(R.id.tv_chat_time);
    }
  }

  /**
   * The holder for received gifs; this layout has no tick view.
   */
  class GifOthersViewHolder extends RecyclerView.ViewHolder {
    ImageView gifImage;
    RelativeTimeTextView time;

    public GifOthersViewHolder(View itemView) {
      super(itemView);
      gifImage = itemView.findViewById(R.id.ivChatGifOther);
      time = itemView.findViewById(R.id.tv_chat_time);
    }
  }

  class OthersViewHolder extends RecyclerView.ViewHolder {
    TextView message;
    RelativeTimeTextView time;

    public OthersViewHolder(View itemView) {
      super(itemView);
      message = itemView.findViewById(R.id.tvChatMessageOther);
      time = itemView.findViewById(R.id.tv_chat_time);
    }
  }
}
