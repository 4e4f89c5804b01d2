/*
 * Binds WhiteEditText's editText field to the custom_edit_text child, throwing if that child is
 * missing or is not an EditText. unbind clears the field and fails on a second call.
 */
package chat.stupid.app.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

public class WhiteEditText_ViewBinding implements Unbinder {
  private WhiteEditText target;

  public WhiteEditText_ViewBinding(WhiteEditText target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.custom_edit_text, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    WhiteEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
  }
}
