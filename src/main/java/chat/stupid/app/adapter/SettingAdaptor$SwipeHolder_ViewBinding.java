/*
 * Finds the label, parent layout and switch of a toggle settings row inside the given root view
 * and stores them in the holder's fields. The constructor fails at once if any id is missing or
 * has the wrong type, and unbind clears the fields and may be called only once.
 */
package chat.stupid.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingAdaptor$SwipeHolder_ViewBinding implements Unbinder {
  private SettingAdaptor.SwipeHolder target;

  public SettingAdaptor$SwipeHolder_ViewBinding(SettingAdaptor.SwipeHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.setting_text, "field 'text'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchView'", SwitchView.class);
  }

  @Override
  public void unbind() {
    SettingAdaptor.SwipeHolder target = this.target;
    // target is nulled by the first unbind, so repeating the call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.parent = null;
    target.switchView = null;
  }
}
