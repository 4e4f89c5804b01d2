/*
 * Binds the one list view of MyFriends when ButterKnife.bind runs and nulls it in unbind.
 * findRequiredViewAsType throws if rv_my_friends is missing or not a SwipeRefreshRecyclerView, and
 * a second unbind throws IllegalStateException.
 */
package chat.stupid.app.fragment.friends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

public class MyFriends_ViewBinding implements Unbinder {
  private MyFriends target;

  public MyFriends_ViewBinding(MyFriends target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_friends, "field 'recyclerView'", SwipeRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFriends target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
