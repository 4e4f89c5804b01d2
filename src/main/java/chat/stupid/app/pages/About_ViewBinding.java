/*
 * Binds About's header view and header color, and attaches a debounced click listener to each of
 * six rows, each forwarding to the matching About method. Each row view is kept in its own field
 * so that unbind can detach its listener, after which the header reference is cleared.
 */
package chat.stupid.app.pages;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

public class About_ViewBinding implements Unbinder {
  private About target;

  private View howToPlayView;

  private View rateUsView;

  private View getHelpView;

  private View faqView;

  private View hintsView;

  private View submitTriviaView;

  public About_ViewBinding(final About target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    View view;
    // findRequiredView throws if the id is missing from the bound layout, so all six rows must
    // exist there.
    view = Utils.findRequiredView(source, R.id.how_to_play_rl, "method 'onHowToPlay'");
    howToPlayView = view;
    // target is final so that the anonymous listeners can call into it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHowToPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_us_rl, "method 'onRateUs'");
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_help_rl, "method 'onHelp'");
    getHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_rl, "method 'onFAQClicked'");
    faqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFAQClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.hints_rl, "method 'onHintsClicked'");
    hintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHintsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_trivia_rl, "method 'onSubmitTriviaClick'");
    submitTriviaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitTriviaClick();
      }
    });
    // The color is read from the source view's context at bind time, and unbind leaves it
    // untouched.
    target.header = ContextCompat.getColor(source.getContext(), R.color.header);
  }

  @Override
  public void unbind() {
    About target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;

    // Listeners are removed in the order they were added, each before its view reference is
    // cleared.
    howToPlayView.setOnClickListener(null);
    howToPlayView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    getHelpView.setOnClickListener(null);
    getHelpView = null;
    faqView.setOnClickListener(null);
    faqView = null;
    hintsView.setOnClickListener(null);
    hintsView = null;
    submitTriviaView.setOnClickListener(null);
    submitTriviaView = null;
  }
}
