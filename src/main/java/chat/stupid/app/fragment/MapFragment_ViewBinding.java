/*
 * Binds the map fragment's views by id into its fields and attaches debounced click listeners that
 * call its search, relocate and permission handlers; unbind releases all of it. The constructor
 * must run on the inflated layout before the fragment uses any bound field.
 */
package chat.stupid.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.CustomMapView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  private View searchDocView;

  private View relocatorView;

  private View permissionView;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field or method in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.main_map, "field 'mapView'", CustomMapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_map_card, "field 'recyclerView'", RecyclerView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.text_search_places, "field 'searchText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search_doc, "field 'rl_search_doc' and method 'onSearchClick'");
    target.rl_search_doc = Utils.castView(view, R.id.rl_search_doc, "field 'rl_search_doc'", RelativeLayout.class);
    // Clickable views are kept so unbind can remove their listeners later.
    searchDocView = view;
    // The debouncing listener drops a second click delivered before the first has been handled, so
    // a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    target.noConnection_card = Utils.findRequiredViewAsType(source, R.id.noConnection_card, "field 'noConnection_card'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_relocator, "method 'onButtonRelocated'");
    relocatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonRelocated();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_btn_permission, "method 'onPermissionGrant'");
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPermissionGrant();
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // Unbinding twice throws; clearing target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.recyclerView = null;
    target.slidingUpPanelLayout = null;
    target.searchText = null;
    target.rl_search_doc = null;
    target.noConnection_card = null;

    // Removing the listeners drops their references to the fragment along with the views.
    searchDocView.setOnClickListener(null);
    searchDocView = null;
    relocatorView.setOnClickListener(null);
    relocatorView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
  }
}
