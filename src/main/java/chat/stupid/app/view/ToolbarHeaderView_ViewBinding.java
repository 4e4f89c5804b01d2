/*
 * Connects ToolbarHeaderView's annotated fields and click methods to the inflated views. The
 * constructor looks up each required ID under source and stores typed references straight into the
 * target's fields. It also attaches debouncing click listeners that call onBackClick, onDotClick,
 * onCancelClicked and onSearchClicked. The four clickable views are kept here so unbind can detach
 * their listeners. unbind nulls every field it set and may run only once.
 */
package chat.stupid.app.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ToolbarHeaderView_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target makes any further unbind throw.
   */
  private ToolbarHeaderView target;
  /**
   * These four views are held only so unbind can remove the listeners installed on them.
   */
  private View toolbarClickView;
  private View dotView;
  private View cancelView;
  private View searchView;

  public ToolbarHeaderView_ViewBinding(ToolbarHeaderView target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_view_tittle, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_view_sub_tittle, "field 'tv_sub_title'", RelativeTimeTextView.class);
    View view;
    // Each clickable view is first fetched untyped to carry the listener, then fetched again with
    // a type check for the field. A missing ID throws, and the message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_toolbar, "field 'rl_toolbar' and method 'onBackClick'");
    target.rl_toolbar = Utils.findRequiredViewAsType(view, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    this.toolbarClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap does not
    // call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onBackClick(clickView);
      }
    });
    target.iv_toolbar_arrow = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_arrow, "field 'iv_toolbar_arrow'", ImageView.class);
    target.civ_toolbar_avatar = Utils.findRequiredViewAsType(source, R.id.civ_toolbar_avatar, "field 'civ_toolbar_avatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_toolbar_view_dot, "field 'toolbar_view_dot' and method 'onDotClick'");
    target.toolbar_view_dot = Utils.findRequiredViewAsType(view, R.id.rl_toolbar_view_dot, "field 'toolbar_view_dot'", RelativeLayout.class);
    this.dotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onDotClick(clickView);
      }
    });
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_view_search_holder, "field 'searchContainer'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_toolbar_view_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_view_cancel, "field 'iv_cancel' and method 'onCancelClicked'");
    target.iv_cancel = Utils.findRequiredViewAsType(view, R.id.iv_toolbar_view_cancel, "field 'iv_cancel'", ImageView.class);
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_view_search, "field 'iv_search' and method 'onSearchClicked'");
    target.iv_search = Utils.findRequiredViewAsType(view, R.id.iv_toolbar_view_search, "field 'iv_search'", ImageView.class);
    this.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and clearing the field first makes a second call fail with
    // IllegalStateException before it touches anything.
    ToolbarHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_sub_title = null;
    target.rl_toolbar = null;
    target.iv_toolbar_arrow = null;
    target.civ_toolbar_avatar = null;
    target.toolbar_view_dot = null;
    target.searchContainer = null;
    target.et_search = null;
    target.iv_cancel = null;
    target.iv_search = null;

    // Removing the listeners drops the anonymous classes' references to target, which the views
    // would otherwise keep alive.
    this.toolbarClickView.setOnClickListener(null);
    this.toolbarClickView = null;
    this.dotView.setOnClickListener(null);
    this.dotView = null;
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
    this.searchView.setOnClickListener(null);
    this.searchView = null;
  }
}
