/*
 * Finds the avatar, name and earnings views of one leaderboard row inside the given root view and
 * stores them in the holder's fields. Every lookup runs in the constructor, and any missing id or
 * wrong type fails there. The unbind method clears the fields again and may run only once.
 */
package chat.stupid.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderBoardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaderBoardAdapter.ViewHolder target;

  public LeaderBoardAdapter$ViewHolder_ViewBinding(LeaderBoardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.winnerImage = Utils.findRequiredViewAsType(source, R.id.winner_avatar, "field 'winnerImage'", CircleImageView.class);
    target.winnerName = Utils.findRequiredViewAsType(source, R.id.winner_name, "field 'winnerName'", TextView.class);
    target.earningTv = Utils.findRequiredViewAsType(source, R.id.winner_earned, "field 'earningTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaderBoardAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.winnerImage = null;
    target.winnerName = null;
    target.earningTv = null;
  }
}
