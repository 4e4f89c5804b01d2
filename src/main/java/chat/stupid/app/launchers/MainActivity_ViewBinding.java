/*
 * Binds MainActivity's pager, join card, indicator, tab layout and wait text to their views, and
 * reads the black color. It also wires the join card to onJoin and the terms view to
 * onScreenTerms. The two clickable views are kept in joinView and termsView so that unbind can
 * remove their listeners.
 */
package chat.stupid.app.launchers;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;

import com.github.demono.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View joinView;

  private View termsView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'viewPager'", AutoScrollViewPager.class);
    View view;
    // The join view is looked up once and serves both the join field, cast to CardView, and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'join' and method 'onJoin'");
    target.join = Utils.castView(view, R.id.btn_join, "field 'join'", CardView.class);
    joinView = view;
    // DebouncingOnClickListener drops clicks that arrive while another debounced click is still
    // pending, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoin();
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'indicator'", CirclePageIndicator.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_onScreen, "field 'tabLayout'", TabLayout.class);
    target.pleaseWait = Utils.findRequiredViewAsType(source, R.id.please_wait_text, "field 'pleaseWait'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onscreen_terms, "method 'onScreenTerms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenTerms();
      }
    });
    target.black = ContextCompat.getColor(source.getContext(), R.color.black);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws because target was nulled by the first; the black color field is not
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.join = null;
    target.indicator = null;
    target.tabLayout = null;
    target.pleaseWait = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the cleared activity.
    joinView.setOnClickListener(null);
    joinView = null;
    termsView.setOnClickListener(null);
    termsView = null;
  }
}
