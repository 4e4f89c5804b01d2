/*
 * Connects Launcher's parent layout and face image to their views, reads the violet color into
 * blue, and clears the two view fields on unbind.
 */
package chat.stupid.app.launchers;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

public class Launcher_ViewBinding implements Unbinder {
  private Launcher target;

  public Launcher_ViewBinding(Launcher target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.small_face, "field 'face'", ImageView.class);
    target.blue = ContextCompat.getColor(source.getContext(), R.color.hydrogen_violet);
  }

  @Override
  public void unbind() {
    Launcher target = this.target;
    // A second unbind throws because the first one nulls target; blue is left as it is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.face = null;
  }
}
