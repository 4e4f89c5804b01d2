/*
 * Fills PlayGuide's recycler, header and colour fields from the inflated view, failing at once if
 * a required id is missing or holds another view type. unbind nulls the view fields. It throws if
 * the bindings were already cleared, so it must run only once.
 */
package chat.stupid.app.pages;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

public class PlayGuide_ViewBinding implements Unbinder {
  private PlayGuide target;

  public PlayGuide_ViewBinding(PlayGuide target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_how_play, "field 'recyclerView'", SwipeRefreshRecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.violet = ContextCompat.getColor(source.getContext(), R.color.header);
  }

  @Override
  public void unbind() {
    PlayGuide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.header = null;
  }
}
