/*
 * Finds the main text, clickable parent and optional text views of a plain settings row inside the
 * given root view and stores them in the holder's fields. The constructor fails on any missing id
 * or wrong type, and unbind nulls the fields exactly once.
 */
package chat.stupid.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

public class SettingAdaptor$OnlyTextHolder_ViewBinding implements Unbinder {
  private SettingAdaptor.OnlyTextHolder target;

  public SettingAdaptor$OnlyTextHolder_ViewBinding(SettingAdaptor.OnlyTextHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.setting_text, "field 'text'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.optional = Utils.findRequiredViewAsType(source, R.id.setting_optional, "field 'optional'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingAdaptor.OnlyTextHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.parent = null;
    target.optional = null;
  }
}
