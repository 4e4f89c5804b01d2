/*
 * Connects GifSearchActivity's view fields to its layout. The constructor finds three required
 * views by id and writes them, cast to their types, straight into the activity's fields, which is
 * why those fields must not be private. unbind nulls those fields and then drops the target.
 */
package chat.stupid.app.pages;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.SwipeRefreshRecyclerView;
import chat.stupid.app.view.ToolbarHeaderView;

public class GifSearchActivity_ViewBinding implements Unbinder {
  private GifSearchActivity target;

  public GifSearchActivity_ViewBinding(GifSearchActivity target, View source) {
    this.target = target;

    target.rl_gif_search = Utils.findRequiredViewAsType(source, R.id.rl_gif_search, "field 'rl_gif_search'", SwipeRefreshRecyclerView.class);
    target.hv_header = Utils.findRequiredViewAsType(source, R.id.hv_gif_search, "field 'hv_header'", ToolbarHeaderView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_gif_logo, "field 'logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    GifSearchActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_gif_search = null;
    target.hv_header = null;
    target.logo = null;
  }
}
