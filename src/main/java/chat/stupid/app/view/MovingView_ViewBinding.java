/*
 * Binds the moving view's container and image by id, throwing if either is missing or has another
 * type. unbind nulls both fields and throws if called a second time.
 */
package chat.stupid.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

public class MovingView_ViewBinding implements Unbinder {
    private MovingView target;

    public MovingView_ViewBinding(MovingView target, View source) {
        this.target = target;

        target.parent = Utils.findRequiredViewAsType(source, R.id.moving_parent, "field 'parent'", RelativeLayout.class);
        target.obj = Utils.findRequiredViewAsType(source, R.id.moving_obj, "field 'obj'", ImageView.class);
    }

    @Override
    public void unbind() {
        MovingView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent = null;
        target.obj = null;
    }
}
