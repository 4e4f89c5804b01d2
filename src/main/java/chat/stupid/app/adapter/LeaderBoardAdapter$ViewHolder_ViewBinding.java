package chat.stupid.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import chat.stupid.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ViewFinder;

/**
 * Fills the leaderboard row holder's view fields by id, and clears them again on unbind.
 */
public class LeaderBoardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaderBoardAdapter.ViewHolder target;

  public LeaderBoardAdapter$ViewHolder_ViewBinding(LeaderBoardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.winnerImage = ViewFinder.findRequiredViewAsType(source, R.id.winner_avatar, "field 'winnerImage'", CircleImageView.class);
    target.winnerName = ViewFinder.findRequiredViewAsType(source, R.id.winner_name, "field 'winnerName'", TextView.class);
    target.earningTv = ViewFinder.findRequiredViewAsType(source, R.id.winner_earned, "field 'earningTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaderBoardAdapter.ViewHolder target = this.target;
    // target is cleared before the views, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.winnerImage = null;
    target.winnerName = null;
    target.earningTv = null;
  }
}
