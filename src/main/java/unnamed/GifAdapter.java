/*
 * Shows gifs as clickable images loaded by Glide and forwards the tapped Gif to an optional
 * OnGifClickListener. setGifs replaces the list and addGifs appends to the current one, and each
 * redraws all rows.
 */
package unnamed;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import chat.stupid.app.R;
import chat.stupid.app.gson.Gif;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GifAdapter extends RecyclerView.Adapter {

  private OnGifClickListener listener;
  private List<Gif> gifs;

  public GifAdapter(List<Gif> gifs) {
    this.gifs = gifs;
  }

  public GifViewHolder createHolder(ViewGroup parent, int viewType) {
    return new GifViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gif, parent, false));
  }

  public void bindGif(GifViewHolder holder, int position) {
    // Declared final so the click listener reports the Gif bound at this moment, not whatever the
    // holder shows later.
    final Gif gif = gifs.get(position);
    ImageView gifImage = holder.gifImage;

    Glide.with(gifImage.getContext())
        .load(gif.getUrl())
        .apply(new RequestOptions().placeholder(R.drawable.search_placeholder).centerCrop())
        .into(gifImage);

    gifImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Taps are ignored until setListener supplies a listener.
        if (listener != null) {
          listener.onGifClick(gif);
        }
      }
    });

    // setClipToOutline exists only from API 21 (Lollipop), so older devices show the image without
    // outline clipping.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      gifImage.setClipToOutline(true);
    }
  }

  @Override public int getItemCount() {
    return gifs.size();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindGif((GifAdapter.GifViewHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public void setListener(OnGifClickListener listener) {
    this.listener = listener;
  }

  public void setGifs(List<Gif> gifs) {
    this.gifs = gifs;
    notifyDataSetChanged();
  }

  public void addGifs(List<Gif> list) {
    // Appends into the current list object, which may be the one passed to the constructor or to
    // setGifs.
    this.gifs.addAll(list);
    notifyDataSetChanged();
  }

  public interface OnGifClickListener {
    void onGifClick(Gif gif);
  }

  public class GifViewHolder extends RecyclerView.ViewHolder {

    ImageView gifImage;

    public GifViewHolder(View itemView) {
      super(itemView);
      gifImage = itemView.findViewById(R.id.iv_item_chat_gif);
    }
  }
}
