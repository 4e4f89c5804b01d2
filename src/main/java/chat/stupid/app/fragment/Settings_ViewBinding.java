/*
 * Connects the Settings fragment to its inflated layout: ButterKnife.bind(this, v) in Settings
 * finds this class by name and calls its constructor. For each id, the constructor looks up the
 * required view and casts it into the matching fragment field. For a clickable row it also keeps
 * the view in a private field and attaches a DebouncingOnClickListener that calls the fragment's
 * handler. Those kept views exist only so unbind can detach the listeners. unbind nulls the
 * fragment's view fields and may run once per binding.
 */
package chat.stupid.app.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Settings_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private Settings target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the six view fields
   * below.
   */
  private View termsView;

  private View privacyView;

  private View rateView;

  private View supportView;

  private View logoutView;

  private View paytmView;

  private View languageView;

  public Settings_ViewBinding(final Settings target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.terms_conditions_rl, "field 'TermsAndConditions' and method 'termsConditions'");
    target.TermsAndConditions = Utils.castView(view, R.id.terms_conditions_rl, "field 'TermsAndConditions'", RelativeLayout.class);
    termsView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls termsConditions once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsConditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_rl, "field 'PrivacyPolicy' and method 'onPrivacy'");
    target.PrivacyPolicy = Utils.castView(view, R.id.privacy_rl, "field 'PrivacyPolicy'", RelativeLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_rl, "field 'Rate' and method 'onRate'");
    target.Rate = Utils.castView(view, R.id.rate_rl, "field 'Rate'", RelativeLayout.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.support_rl, "field 'Support' and method 'onSupport'");
    target.Support = Utils.castView(view, R.id.support_rl, "field 'Support'", RelativeLayout.class);
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupport();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_rl, "field 'Logout' and method 'onLogout'");
    target.Logout = Utils.castView(view, R.id.logout_rl, "field 'Logout'", RelativeLayout.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    // These four views have no click handler, so they are found and cast in one call and are not
    // kept for unbind.
    target.mobile = Utils.findRequiredViewAsType(source, R.id.settings_mobile, "field 'mobile'", TextView.class);
    target.paytm = Utils.findRequiredViewAsType(source, R.id.settings_Paytm, "field 'paytm'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.settings_avatar, "field 'avatar'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.settings_username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.paytm_rlayout, "field 'paytm_rlayout' and method 'onPaytmClick'");
    target.paytm_rlayout = Utils.castView(view, R.id.paytm_rlayout, "field 'paytm_rlayout'", RelativeLayout.class);
    paytmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaytmClick();
      }
    });
    // Only a handler is bound for this id, with no field, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_settings_lang, "method 'onLangClick'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLangClick();
      }
    });
    // The color comes from the layout's context at bind time, and unbind does not reset it.
    target.blue = ContextCompat.getColor(source.getContext(), R.color.blueScreen);
  }

  @Override
  public void unbind() {
    Settings target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TermsAndConditions = null;
    target.PrivacyPolicy = null;
    target.Rate = null;
    target.Support = null;
    target.Logout = null;
    target.mobile = null;
    target.paytm = null;
    target.avatar = null;
    target.username = null;
    target.paytm_rlayout = null;

    // Removing each listener drops the view's reference to the fragment, so a view that outlives
    // the fragment does not keep it.
    termsView.setOnClickListener(null);
    termsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    paytmView.setOnClickListener(null);
    paytmView = null;
    languageView.setOnClickListener(null);
    languageView = null;
  }
}
