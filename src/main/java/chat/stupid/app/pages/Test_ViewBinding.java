/*
 * Looks up the one required view into animateView and clears it on unbind; a second unbind throws
 * IllegalStateException.
 */
package chat.stupid.app.pages;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

public class Test_ViewBinding implements Unbinder {
  private Test target;

  public Test_ViewBinding(Test target, View source) {
    this.target = target;

    // Throws if R.id.aminate_view is absent or is not a RelativeLayout.
    target.animateView = Utils.findRequiredViewAsType(source, R.id.aminate_view, "field 'animateView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Test target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animateView = null;
  }
}
