/*
 * Shows a fixed list of FAQ entries, each row numbered from 1 with its title and text. The list is
 * given once in the constructor and is not replaced afterwards.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chat.stupid.app.R;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter {
  /**
   * The empty initial list is always replaced by the constructor's argument.
   */
  private List<FaqItem> faqs = new ArrayList<>();
  private Context context;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindFaq((FaqViewHolder) holder, position);
  }

  public FaqAdapter(Context context, List<FaqItem> faqs) {
    this.context = context;
    this.faqs = faqs;
  }

  public FaqViewHolder createHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.single_faq_layouts, parent, false);

    return new FaqViewHolder(v);
  }

  public void bindFaq(FaqViewHolder holder, int position) {
    FaqItem item = faqs.get(position);
    // Integer addition runs before the string join, so position 0 shows "1. " and position 9 shows
    // "10. ".
    holder.position.setText(position + 1 + ". ");
    holder.title.setText(item.getTitle());
    holder.text.setText(item.getText());
  }

  @Override public int getItemCount() {
    return faqs.size();
  }

  public class FaqViewHolder extends RecyclerView.ViewHolder {

    private TextView position, title, text;

    public FaqViewHolder(View itemView) {
      super(itemView);
      position = itemView.findViewById(R.id.faq_position);
      title = itemView.findViewById(R.id.faq_title);
      text = itemView.findViewById(R.id.faq_text);
    }
  }
}
