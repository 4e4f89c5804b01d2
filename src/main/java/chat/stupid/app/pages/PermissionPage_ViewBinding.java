/*
 * Connects PermissionPage to its layout. It looks up the animation view and header, resolves the
 * header colour, and routes clicks on the permission button to onLocationPerm. unbind may be
 * called only once; it clears the two view fields and detaches the click listener.
 */
package chat.stupid.app.pages;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import com.airbnb.lottie.LottieAnimationView;

public class PermissionPage_ViewBinding implements Unbinder {
  private PermissionPage target;

  /**
   * Kept only so unbind can remove the listener, which holds a reference to the activity.
   */
  private View permissionButton;

  public PermissionPage_ViewBinding(final PermissionPage target, View source) {
    this.target = target;

    View view;
    target.lottie = Utils.findRequiredViewAsType(source, R.id.lottie_permission, "field 'lottie'", LottieAnimationView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.permission_btn, "method 'onLocationPerm'");
    permissionButton = view;
    // Debounced, so rapid repeated taps do not start several permission requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationPerm();
      }
    });
    target.color = ContextCompat.getColor(source.getContext(), R.color.header);
  }

  @Override
  public void unbind() {
    PermissionPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottie = null;
    target.headerView = null;

    permissionButton.setOnClickListener(null);
    permissionButton = null;
  }
}
