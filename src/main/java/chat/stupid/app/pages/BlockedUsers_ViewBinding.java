/*
 * Binds BlockedUsers' recycler view and header to their views and reads the header color. unbind
 * clears both view fields and throws if called a second time.
 */
package chat.stupid.app.pages;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

public class BlockedUsers_ViewBinding implements Unbinder {
  private BlockedUsers target;

  public BlockedUsers_ViewBinding(BlockedUsers target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_block_users, "field 'recyclerView'", SwipeRefreshRecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    // The color is fixed at bind time from the source view's context, and unbind does not clear
    // it.
    target.header = ContextCompat.getColor(source.getContext(), R.color.header);
  }

  @Override
  public void unbind() {
    BlockedUsers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headerView = null;
  }
}
