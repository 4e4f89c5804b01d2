/*
 * Connects LeaderBoard's fields and badge clicks to its layout. The constructor finds each
 * required view by id and casts it into the activity's package-visible fields. It also attaches a
 * debouncing click listener to each of the three badge views that calls the matching click method.
 * The third badge is both a field and a click target, so one lookup serves both. The first and
 * second badges are only click targets and are not stored in activity fields. The binding keeps
 * its own references to the three clicked views so that unbind can detach their listeners after
 * nulling the activity's fields.
 */
package chat.stupid.app.pages;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import chat.stupid.app.R;
import chat.stupid.app.view.CustomViewPager;
import chat.stupid.app.view.HeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderBoard_ViewBinding implements Unbinder {
  private LeaderBoard target;

  /**
   * Kept only so unbind can remove the listener. The first and second badge views are kept the
   * same way.
   */
  private View thirdBadgeView;

  private View firstBadgeView;

  private View secondBadgeView;

  public LeaderBoard_ViewBinding(final LeaderBoard target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.leader_view_pager, "field 'viewPager'", CustomViewPager.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.thirdWinner = Utils.findRequiredViewAsType(source, R.id.lifetime_third_winner, "field 'thirdWinner'", CircleImageView.class);
    target.firstWinner = Utils.findRequiredViewAsType(source, R.id.lifetime_first_winner, "field 'firstWinner'", CircleImageView.class);
    target.secondWinner = Utils.findRequiredViewAsType(source, R.id.lifetime_second_winner, "field 'secondWinner'", CircleImageView.class);
    target.firstWinnerName = Utils.findRequiredViewAsType(source, R.id.first_winner_name, "field 'firstWinnerName'", TextView.class);
    target.secondWinnerName = Utils.findRequiredViewAsType(source, R.id.second_winner_name, "field 'secondWinnerName'", TextView.class);
    target.thirdWinnerName = Utils.findRequiredViewAsType(source, R.id.third_winner_name, "field 'thirdWinnerName'", TextView.class);
    target.secondWinnerPrize = Utils.findRequiredViewAsType(source, R.id.second_winner_prize, "field 'secondWinnerPrize'", TextView.class);
    target.firstWinnerPrize = Utils.findRequiredViewAsType(source, R.id.first_winner_prize, "field 'firstWinnerPrize'", TextView.class);
    target.thirdWinnerPrize = Utils.findRequiredViewAsType(source, R.id.third_winner_prize, "field 'thirdWinnerPrize'", TextView.class);
    // A single lookup serves both the field and the click method. The description names both, so a
    // missing view is reported for each of them.
    view = Utils.findRequiredView(source, R.id.third_bdg_img, "field 'badgeThree' and method 'onThirdBadgeClick'");
    target.badgeThree = Utils.castView(view, R.id.third_bdg_img, "field 'badgeThree'", ImageView.class);
    thirdBadgeView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so one quick double tap opens at most one profile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThirdBadgeClick();
      }
    });
    target.leaderboard_linear = Utils.findRequiredViewAsType(source, R.id.leaderboard_linear, "field 'leaderboard_linear'", LinearLayout.class);
    target.rl_one = Utils.findRequiredViewAsType(source, R.id.leader_rl_one, "field 'rl_one'", RelativeLayout.class);
    target.rl_two = Utils.findRequiredViewAsType(source, R.id.leader_rl_two, "field 'rl_two'", RelativeLayout.class);
    target.rl_three = Utils.findRequiredViewAsType(source, R.id.leader_rl_three, "field 'rl_three'", RelativeLayout.class);
    // Only a click target: the activity has no field for the first badge, so the view is just
    // stored here and given its listener.
    view = Utils.findRequiredView(source, R.id.first_badge_img, "method 'onfirstBadgeClick'");
    firstBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onfirstBadgeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.second_bdg_img, "method 'onSecondBadgeClick'");
    secondBadgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecondBadgeClick();
      }
    });
    // The header color that onCreate passes to StatusBarUtil.
    target.color = ContextCompat.getColor(source.getContext(), R.color.header);
  }

  @Override
  public void unbind() {
    LeaderBoard target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
    target.header = null;
    target.thirdWinner = null;
    target.firstWinner = null;
    target.secondWinner = null;
    target.firstWinnerName = null;
    target.secondWinnerName = null;
    target.thirdWinnerName = null;
    target.secondWinnerPrize = null;
    target.firstWinnerPrize = null;
    target.thirdWinnerPrize = null;
    target.badgeThree = null;
    target.leaderboard_linear = null;
    target.rl_one = null;
    target.rl_two = null;
    target.rl_three = null;

    // Removing the listeners ends the badge views' references to the activity, since each listener
    // calls into the target it captured. The stored views are then dropped as well.
    thirdBadgeView.setOnClickListener(null);
    thirdBadgeView = null;
    firstBadgeView.setOnClickListener(null);
    firstBadgeView = null;
    secondBadgeView.setOnClickListener(null);
    secondBadgeView = null;
  }
}
