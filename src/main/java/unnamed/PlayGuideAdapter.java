/*
 * Binds the guide entries passed to the constructor into rows that show a title, a content text
 * and an icon. The list is kept by reference and no method here changes it. Any changes therefore
 * appear only if the caller mutates that same list and the RecyclerView rebinds.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chat.stupid.app.R;
import chat.stupid.app.gson.PlayGuideData;

import java.util.ArrayList;
import java.util.List;

public class PlayGuideAdapter extends RecyclerView.Adapter<PlayGuideAdapter.PlayGuideViewHolder> {

    private Context context;
    private List<PlayGuideData> guides = new ArrayList<>();

    public PlayGuideAdapter(Context context, List<PlayGuideData> guides) {
        this.context = context;
        this.guides = guides;
    }

    @Override
    public PlayGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_play_guide, parent, false);
        return new PlayGuideViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PlayGuideViewHolder holder, int position) {

        // Entries are read by position, so position must stay below the size of the shared list at
        // bind time.
        PlayGuideData guide = guides.get(position);

        holder.content.setText(guide.getContent());
        // getIcon() is passed to setImageResource, so it must hold a drawable resource id, not
        // image data or a URL.
        holder.icon.setImageResource(guide.getIcon());
        holder.title.setText(guide.getTitle());
    }

    @Override
    public int getItemCount() {
        return guides.size();
    }

    public class PlayGuideViewHolder extends RecyclerView.ViewHolder {

        private TextView content, title;
        private ImageView icon;

        public PlayGuideViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.text_play_how_title);
            content = itemView.findViewById(R.id.text_play_how_des);
            icon = itemView.findViewById(R.id.play_guide_icon);
        }
    }

}
