/*
 * Binds the one list view of PendingFriends when ButterKnife.bind runs and nulls it in unbind.
 * findRequiredViewAsType throws if rv_pending_friends is missing or has another type, and a second
 * unbind throws IllegalStateException.
 */
package chat.stupid.app.fragment.friends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

public class PendingFriends_ViewBinding implements Unbinder {
  private PendingFriends target;

  public PendingFriends_ViewBinding(PendingFriends target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pending_friends, "field 'recyclerView'", SwipeRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    PendingFriends target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
