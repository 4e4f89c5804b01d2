/*
 * Connects Play's annotated fields and click handlers to the views of its inflated layout, and
 * takes these connections apart again. The constructor looks up each view by id and stores it in
 * the matching field. For each clickable id it installs a debounced listener that calls the named
 * handler on the target. The clickable views are also kept in private fields so that unbind can
 * remove their listeners. unbind may run only once: it nulls the target's view fields and drops
 * every listener.
 */
package chat.stupid.app.fragment;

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

import de.hdodenhof.circleimageview.CircleImageView;

import me.grantland.widget.AutofitTextView;

/**
 * Holds the target only between construction and unbind. A null target marks the bindings as
 * cleared.
 */
public class Play_ViewBinding implements Unbinder {
  private Play target;

  /**
   * Clickable views are kept only so that unbind can clear their listeners.
   */
  private View viewPlayMore;

  private View viewGetMoreLives;

  private View viewLeaderBoard;

  private View viewHelp;

  private View viewInvite;

  public Play_ViewBinding(final Play target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has a different
    // type. The message names the field.
    target.image_life = Utils.findRequiredViewAsType(source, R.id.image_life, "field 'image_life'", ImageView.class);
    target.image_help = Utils.findRequiredViewAsType(source, R.id.image_help, "field 'image_help'", ImageView.class);
    // This view is both a field and a click target, so it is found once and then cast, and the
    // same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.get_more_lives, "field 'extraLives' and method 'getMoreLives'");
    target.extraLives = Utils.castView(view, R.id.get_more_lives, "field 'extraLives'", TextView.class);
    viewGetMoreLives = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its pending
    // work, so a double tap calls getMoreLives only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMoreLives();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_more, "field 'play_more' and method 'onPlayMore'");
    target.play_more = Utils.castView(view, R.id.play_more, "field 'play_more'", RelativeLayout.class);
    viewPlayMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayMore();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.play_name, "field 'name'", TextView.class);
    target.earning = Utils.findRequiredViewAsType(source, R.id.play_earning, "field 'earning'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.play_rank, "field 'rank'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.play_avatar, "field 'avatar'", CircleImageView.class);
    target.prizeMoney = Utils.findRequiredViewAsType(source, R.id.prize_money, "field 'prizeMoney'", AutofitTextView.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_text, "field 'countDownTv'", TextView.class);
    target.life = Utils.findRequiredViewAsType(source, R.id.play_life, "field 'life'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'icon'", ImageView.class);
    target.hourFirst = Utils.findRequiredViewAsType(source, R.id.hr_time_first, "field 'hourFirst'", TextView.class);
    target.hourSecond = Utils.findRequiredViewAsType(source, R.id.hr_time_second, "field 'hourSecond'", TextView.class);
    target.minFirst = Utils.findRequiredViewAsType(source, R.id.min_time_first, "field 'minFirst'", TextView.class);
    target.minSecond = Utils.findRequiredViewAsType(source, R.id.min_time_second, "field 'minSecond'", TextView.class);
    target.nextTournament = Utils.findRequiredViewAsType(source, R.id.text_next_tournament, "field 'nextTournament'", TextView.class);
    target.timerLayout = Utils.findRequiredViewAsType(source, R.id.timer_linear, "field 'timerLayout'", LinearLayout.class);
    // The leader board, help and invite ids have handlers but no field, so only their listeners
    // are set.
    view = Utils.findRequiredView(source, R.id.btn_leader_board, "method 'leaderBoard'");
    viewLeaderBoard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leaderBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_help_rl, "method 'onHelp'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.play_invite, "method 'invite'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invite();
      }
    });
    // The color is read once from the layout's context. It is a plain int, so unbind leaves it
    // unchanged.
    target.blue = ContextCompat.getColor(source.getContext(), R.color.header);
  }

  /**
   * A second call throws IllegalStateException, because the first call cleared the target.
   */
  @Override
  public void unbind() {
    Play target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be freed while the fragment itself lives on.
    target.image_life = null;
    target.image_help = null;
    target.extraLives = null;
    target.play_more = null;
    target.name = null;
    target.earning = null;
    target.rank = null;
    target.avatar = null;
    target.prizeMoney = null;
    target.countDownTv = null;
    target.life = null;
    target.icon = null;
    target.hourFirst = null;
    target.hourSecond = null;
    target.minFirst = null;
    target.minSecond = null;
    target.nextTournament = null;
    target.timerLayout = null;

    // Each listener holds the target, so removing the listeners stops the views from keeping the
    // fragment alive.
    viewGetMoreLives.setOnClickListener(null);
    viewGetMoreLives = null;
    viewPlayMore.setOnClickListener(null);
    viewPlayMore = null;
    viewLeaderBoard.setOnClickListener(null);
    viewLeaderBoard = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
  }
}
