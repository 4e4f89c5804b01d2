/*
 * Binds the rules screen's list and header by id and resolves its header colour from resources;
 * unbind clears the two views, and a second call throws.
 */
package chat.stupid.app.pages;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

public class Rules_ViewBinding implements Unbinder {
  private Rules target;

  public Rules_ViewBinding(Rules target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rules, "field 'recyclerView'", SwipeRefreshRecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    // The colour is an int value rather than a view, so unbind leaves it in place.
    target.violet = ContextCompat.getColor(source.getContext(), R.color.header);
  }

  @Override
  public void unbind() {
    Rules target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.header = null;
  }
}
