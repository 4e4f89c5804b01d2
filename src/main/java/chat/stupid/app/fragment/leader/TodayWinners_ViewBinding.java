/*
 * Connects a TodayWinners instance to its inflated layout: the constructor looks up both required
 * views by id and writes them into the fragment's fields, and unbind sets those fields back to
 * null.
 */
package chat.stupid.app.fragment.leader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

public class TodayWinners_ViewBinding implements Unbinder {
  private TodayWinners target;

  public TodayWinners_ViewBinding(TodayWinners target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_current_winners, "field 'recyclerView'", SwipeRefreshRecyclerView.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi_tdy_winner, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    TodayWinners target = this.target;
    // Because target is nulled below, a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.avi = null;
  }
}
