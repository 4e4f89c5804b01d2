/*
 * Binds AvatarUpdate's recycler view and header to their views and reads the header color into
 * color. unbind clears the two view fields and throws if called twice.
 */
package chat.stupid.app.pages;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

public class AvatarUpdate_ViewBinding implements Unbinder {
  private AvatarUpdate target;

  public AvatarUpdate_ViewBinding(AvatarUpdate target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_avatar, "field 'recyclerView'", SwipeRefreshRecyclerView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    // Read from the source view's context at bind time, not on each use.
    target.color = ContextCompat.getColor(source.getContext(), R.color.header);
  }

  @Override
  public void unbind() {
    AvatarUpdate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headerView = null;
  }
}
