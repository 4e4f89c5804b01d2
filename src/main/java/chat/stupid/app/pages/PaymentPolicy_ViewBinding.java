/*
 * Fills PaymentPolicy's bound fields from its inflated view and later releases them. The
 * constructor looks up the recycler and header, failing at once if the layout lacks either id or
 * holds another view type, and resolves the header colour. unbind works only once; a second call
 * throws.
 */
package chat.stupid.app.pages;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

public class PaymentPolicy_ViewBinding implements Unbinder {
  private PaymentPolicy target;

  public PaymentPolicy_ViewBinding(PaymentPolicy target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_payment, "field 'recyclerView'", SwipeRefreshRecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.violet = ContextCompat.getColor(source.getContext(), R.color.header);
  }

  @Override
  public void unbind() {
    PaymentPolicy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.header = null;
  }
}
