/*
 * Fills a SignUp activity's fields from its layout and wires its clicks. The male and female icons
 * and the next card are stored in fields and also made clickable. The terms link is only made
 * clickable, and the five text fields are only stored. The constructor also resolves the three
 * bound colors. unbind may run once: it nulls every field it set and detaches the four listeners
 * it added, and a second call throws IllegalStateException.
 */
package chat.stupid.app.pages;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignUp_ViewBinding implements Unbinder {
  private SignUp target;

  private View viewMale;

  private View viewFemale;

  private View viewNext;

  private View viewTerms;

  public SignUp_ViewBinding(final SignUp target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    // A single lookup serves both the field and the click: findRequiredView fetches the view,
    // castView checks it is a CircleImageView before assigning it, and the same view then gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.male, "field 'male' and method 'male'");
    target.male = Utils.castView(view, R.id.male, "field 'male'", CircleImageView.class);
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.male();
      }
    });
    view = Utils.findRequiredView(source, R.id.female, "field 'female' and method 'female'");
    target.female = Utils.castView(view, R.id.female, "field 'female'", CircleImageView.class);
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.female();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onSignUp'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", CardView.class);
    viewNext = view;
    // Debounced, so a second tap that arrives before the first has been handled on the main thread
    // does not start another sign-up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUp();
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", EditText.class);
    target.paytm = Utils.findRequiredViewAsType(source, R.id.paytmno, "field 'paytm'", EditText.class);
    target.referral_code = Utils.findRequiredViewAsType(source, R.id.referral_code, "field 'referral_code'", EditText.class);
    // signup_terms is bound only for its click, with no field, which is why unbind only detaches
    // its listener.
    view = Utils.findRequiredView(source, R.id.signup_terms, "method 'onTermsClick'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsClick();
      }
    });

    Context context = source.getContext();
    // The colors are assigned inside the constructor, so barColor is ready by the time onCreate
    // passes it to StatusBarUtil.
    target.barColor = ContextCompat.getColor(context, R.color.header);
    target.white = ContextCompat.getColor(context, R.color.white);
    target.transparent = ContextCompat.getColor(context, R.color.transparent);
  }

  @Override
  public void unbind() {
    SignUp target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.male = null;
    target.female = null;
    target.next = null;
    target.username = null;
    target.email = null;
    target.age = null;
    target.paytm = null;
    target.referral_code = null;

    // Each stored clickable view loses its listener before its reference is dropped.
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
  }
}
