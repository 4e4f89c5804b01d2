/*
 * Assigns the nine view fields of a SubmitTrivia from its layout and resolves the header color
 * into its color field. The submit card is also given the click handler, which passes the tapped
 * view to onSubmitClick. unbind may run once: it nulls those fields and detaches the card's
 * listener, and a second call throws IllegalStateException.
 */
package chat.stupid.app.pages;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import com.wang.avi.AVLoadingIndicatorView;

public class SubmitTrivia_ViewBinding implements Unbinder {
  private SubmitTrivia target;

  private View viewSubmit;

  public SubmitTrivia_ViewBinding(final SubmitTrivia target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_submit_scroll, "field 'scrollView'", ScrollView.class);
    target.et_ques = Utils.findRequiredViewAsType(source, R.id.et_submit_ques, "field 'et_ques'", EditText.class);
    target.et_correct = Utils.findRequiredViewAsType(source, R.id.et_submit_correct, "field 'et_correct'", EditText.class);
    target.et_option_b = Utils.findRequiredViewAsType(source, R.id.et_submit_option_b, "field 'et_option_b'", EditText.class);
    target.et_option_c = Utils.findRequiredViewAsType(source, R.id.et_submit_option_c, "field 'et_option_c'", EditText.class);
    target.sp_category = Utils.findRequiredViewAsType(source, R.id.sp_submit_category, "field 'sp_category'", Spinner.class);
    target.avi_loading = Utils.findRequiredViewAsType(source, R.id.avi_submit_loading, "field 'avi_loading'", AVLoadingIndicatorView.class);
    // The card is looked up once, cast-checked as a CardView for the field, then reused as the
    // click source.
    view = Utils.findRequiredView(source, R.id.cv_submit_ques, "field 'cv_submit' and method 'onSubmitClick'");
    target.cv_submit = Utils.castView(view, R.id.cv_submit_ques, "field 'cv_submit'", CardView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view v is forwarded to match onSubmitClick's View parameter.
        target.onSubmitClick(v);
      }
    });

    Context context = source.getContext();
    target.color = ContextCompat.getColor(context, R.color.header);
  }

  @Override
  public void unbind() {
    SubmitTrivia target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.scrollView = null;
    target.et_ques = null;
    target.et_correct = null;
    target.et_option_b = null;
    target.et_option_c = null;
    target.sp_category = null;
    target.avi_loading = null;
    target.cv_submit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
