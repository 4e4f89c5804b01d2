/*
 * Finds the avatar, name and earnings views of one winners row inside the given root view and
 * stores them in the holder's fields. The constructor fails at once if any lookup fails, and
 * unbind clears the fields and may run only once.
 */
package chat.stupid.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TotalWinnersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TotalWinnersAdapter.ViewHolder target;

  public TotalWinnersAdapter$ViewHolder_ViewBinding(TotalWinnersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.winnerImage = Utils.findRequiredViewAsType(source, R.id.total_winners_image, "field 'winnerImage'", CircleImageView.class);
    target.winnerName = Utils.findRequiredViewAsType(source, R.id.total_winners_name, "field 'winnerName'", TextView.class);
    target.earningTv = Utils.findRequiredViewAsType(source, R.id.total_earning, "field 'earningTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TotalWinnersAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.winnerImage = null;
    target.winnerName = null;
    target.earningTv = null;
  }
}
