/*
 * Connects Home's fields to its layout and resources. The constructor finds three required views
 * by id and resolves seven colors with ContextCompat from the source view's context, writing each
 * value straight into Home's package-visible fields. unbind clears only the three view fields,
 * because the color ints hold no references. Calling unbind a second time throws.
 */
package chat.stupid.app.pages;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

import li.yohan.parallax.ParallaxViewPager;

public class Home_ViewBinding implements Unbinder {
  private Home target;

  public Home_ViewBinding(Home target, View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.content, "field 'viewPager'", ParallaxViewPager.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.home_parent, "field 'parent'", RelativeLayout.class);
    // Every color is resolved against the context of the inflated layout, so each one matches that
    // context's theme and configuration.
    Context context = source.getContext();
    target.color = ContextCompat.getColor(context, R.color.title_color);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.black = ContextCompat.getColor(context, R.color.black);
    target.profile_back = ContextCompat.getColor(context, R.color.profile_back);
    target.play_back = ContextCompat.getColor(context, R.color.play_back);
    target.settings_back = ContextCompat.getColor(context, R.color.blueScreen);
    target.header = ContextCompat.getColor(context, R.color.header);
  }

  @Override
  public void unbind() {
    Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
    target.viewPager = null;
    target.parent = null;
  }
}
