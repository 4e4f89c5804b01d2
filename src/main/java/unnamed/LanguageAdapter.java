/*
 * Lists language names for selection, pairing each name with the locale code at the same index.
 * The locale stored under key "lang" in Paper's default book is drawn in black and the rest in
 * grey. A tap reports the row's locale to the listener. It then recolours every created holder
 * through the holders list, so the highlight moves at once without a rebind.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chat.stupid.app.R;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {

  private String[] languages;
  private String[] locales;
  /**
   * Every holder ever created, kept so highlightSelected can recolour rows other than the one
   * being tapped.
   */
  private List<LanguageViewHolder> holders;
  private OnLanguageSelectListener listener;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindLanguage((LanguageViewHolder) holder, position);
  }

  public void setListener(OnLanguageSelectListener listener) {
    this.listener = listener;
  }

  public LanguageAdapter(String[] languages, String[] locales) {
    this.languages = languages;
    this.locales = locales;
    this.holders = new ArrayList<>();

    // Each language needs a locale at the same index, so unequal lengths are rejected. For
    // example, 3 names and 2 codes throw IllegalArgumentException.
    if (locales.length != languages.length) {
      throw new IllegalArgumentException("languages and locales length mismatch");
    }
  }

  public LanguageViewHolder createHolder(ViewGroup parent, int viewType) {
    LanguageViewHolder holder = new LanguageViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_lang, parent, false));

    // Registered here rather than in bindLanguage, so each holder is listed once even when it is
    // rebound.
    holders.add(holder);

    return holder;
  }

  public void bindLanguage(LanguageViewHolder holder, int position) {
    holder.languageText.setText(languages[position]);
    Resources res = holder.languageText.getContext().getResources();

    // the saved locale is shown in black, all others in grey
    if (Paper.book().exist("lang")) {
      if (Paper.book().read("lang").equals(locales[position])) {
        holder.languageText.setTextColor(res.getColor(R.color.dialog_text_black));
      } else {
        holder.languageText.setTextColor(res.getColor(R.color.dialog_text_grey));
      }
    } else {
      holder.languageText.setTextColor(res.getColor(R.color.dialog_text_grey));
    }

    holder.languageText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // getAdapterPosition is read at click time, so the locale matches the row's current
        // position rather than the one it had when it was bound.
        listener.onSelect(locales[holder.getAdapterPosition()]);
        highlightSelected(holder.getAdapterPosition(), view.getContext());
      }
    });
  }

  @Override public int getItemCount() {
    return languages.length;
  }

  /**
   * The holder now at adapter position index turns black and all others turn grey.
   */
  private void highlightSelected(int index, Context context) {
    for (int i = 0; i < holders.size(); i++) {
      // Compares each holder's current adapter position with the tapped index, so only the tapped
      // row turns black.
      if (holders.get(i).getAdapterPosition() == index) {
        holders.get(i).languageText.setTextColor(context.getResources().getColor(
            R.color.dialog_text_black));
      } else {
        holders.get(i).languageText.setTextColor(context.getResources().getColor(
            R.color.dialog_text_grey));
      }
    }
  }

  public class LanguageViewHolder extends RecyclerView.ViewHolder {
    TextView languageText;

    public LanguageViewHolder(View itemView) {
      super(itemView);
      languageText = itemView.findViewById(R.id.tv_dialog_lang);
    }
  }

  public interface OnLanguageSelectListener {
    void onSelect(String code);
  }
}
