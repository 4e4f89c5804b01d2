/*
 * Connects a SettingsPage to its layout. The constructor looks up the header and the location
 * switch into the activity's fields and hooks seven clickable rows to the matching activity
 * methods. It also resolves the header color into the activity's header field. Each row view is
 * kept in a field so unbind can detach its listener later. unbind may run once: it clears the two
 * view fields and all seven listeners, and a second call throws IllegalStateException.
 */
package chat.stupid.app.pages;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import com.zcw.togglebutton.ToggleButton;

public class SettingsPage_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingsPage target;

  private View viewProblem;

  private View viewPolicy;

  private View viewConditions;

  private View viewLogout;

  private View viewBlocked;

  private View viewToggle;

  private View viewChangeLang;

  public SettingsPage_ViewBinding(final SettingsPage target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.location_switch, "field 'toggleButton'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.problem_rl, "method 'onReportProblem'");
    viewProblem = view;
    // The debouncing listener ignores further taps until the main thread has moved past the one it
    // accepted, so a quick double tap starts one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportProblem();
      }
    });
    view = Utils.findRequiredView(source, R.id.policy_rl, "method 'onPrivacyPolicy'");
    viewPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.conditions_rl, "method 'onConditions'");
    viewConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.logot_rl, "method 'onLogoutClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_blocked_user, "method 'onSettingsBlocked'");
    viewBlocked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsBlocked();
      }
    });
    // The listener goes on the row, not on the switch, and calls ToggleClicked, which flips the
    // switch.
    view = Utils.findRequiredView(source, R.id.toggle_rl, "method 'ToggleClicked'");
    viewToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ToggleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_lang_rl, "method 'onChangeLangClick'");
    viewChangeLang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeLangClick();
      }
    });

    // ContextCompat.getColor resolves the color on every API level, including those that lack the
    // theme-aware Resources.getColor.
    Context context = source.getContext();
    target.header = ContextCompat.getColor(context, R.color.header);
  }

  @Override
  public void unbind() {
    SettingsPage target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.toggleButton = null;

    // Each listener is removed before its view reference is dropped, so a view that outlives the
    // activity no longer calls into it.
    viewProblem.setOnClickListener(null);
    viewProblem = null;
    viewPolicy.setOnClickListener(null);
    viewPolicy = null;
    viewConditions.setOnClickListener(null);
    viewConditions = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewBlocked.setOnClickListener(null);
    viewBlocked = null;
    viewToggle.setOnClickListener(null);
    viewToggle = null;
    viewChangeLang.setOnClickListener(null);
    viewChangeLang = null;
  }
}
