/*
 * Finds the progress bar, answer text, card and vote-count views of one answer row inside the
 * given root view and stores them in the holder's fields. The constructor fails at once if any id
 * is missing or has the wrong type, and unbind nulls every field again.
 */
package chat.stupid.app.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

public class PlayAnswerAdaptor$ViewHolder_ViewBinding implements Unbinder {
  private PlayAnswerAdaptor.ViewHolder target;

  public PlayAnswerAdaptor$ViewHolder_ViewBinding(PlayAnswerAdaptor.ViewHolder target,
      View source) {
    this.target = target;

    target.pbFooterLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'pbFooterLoading'", RoundCornerProgressBar.class);
    target.answerText = Utils.findRequiredViewAsType(source, R.id.play_answer, "field 'answerText'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.answer_parent, "field 'parent'", CardView.class);
    target.votesTv = Utils.findRequiredViewAsType(source, R.id.votes_count, "field 'votesTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayAnswerAdaptor.ViewHolder target = this.target;
    // The first unbind nulls target, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbFooterLoading = null;
    target.answerText = null;
    target.parent = null;
    target.votesTv = null;
  }
}
