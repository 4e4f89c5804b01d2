/*
 * Binds each view field of the quiz-play screen to the view with its id in the given layout root.
 * Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view has the
 * wrong type, so a layout change shows up when the screen is bound. unbind clears the target
 * reference and every view field, and a second call throws. The fields set here must match the
 * annotated fields on the activity.
 */
package chat.stupid.app.pages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.stupid.app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

/**
 * Holds the activity until unbind; a null value means the bindings have already been cleared.
 */
public class PlayNowSocket_ViewBinding implements Unbinder {
  private PlayNowSocket target;

  /**
   * The string passed with each lookup names the field, so a failed lookup points to the field it
   * was meant to fill.
   */
  public PlayNowSocket_ViewBinding(PlayNowSocket target, View source) {
    this.target = target;

    target.timeHolder = Utils.findRequiredViewAsType(source, R.id.timer_holder, "field 'timeHolder'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_play, "field 'recyclerView'", RecyclerView.class);
    target.circleProgressbar = Utils.findRequiredViewAsType(source, R.id.play_timer_progress, "field 'circleProgressbar'", CircleProgressbar.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.play_timer_count, "field 'countDownTv'", TextView.class);
    target.play_parent = Utils.findRequiredViewAsType(source, R.id.play_parent, "field 'play_parent'", RelativeLayout.class);
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.play_question, "field 'questionTv'", TextView.class);
    target.tickHolder = Utils.findRequiredViewAsType(source, R.id.tick_holder, "field 'tickHolder'", RelativeLayout.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    target.statusTextTv = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusTextTv'", TextView.class);
    target.onlineText = Utils.findRequiredViewAsType(source, R.id.online_text, "field 'onlineText'", TextView.class);
    target.rv_rules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'rv_rules'", RecyclerView.class);
    target.timerText = Utils.findRequiredViewAsType(source, R.id.rules_time_count, "field 'timerText'", TextView.class);
    target.rules_parent = Utils.findRequiredViewAsType(source, R.id.rules_parent, "field 'rules_parent'", RelativeLayout.class);
    target.disqualifiedTv = Utils.findRequiredViewAsType(source, R.id.disqualified_text, "field 'disqualifiedTv'", TextView.class);
    target.lifeTv = Utils.findRequiredViewAsType(source, R.id.play_life, "field 'lifeTv'", TextView.class);
    target.lottie = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottie'", LottieAnimationView.class);
    target.waitingScr = Utils.findRequiredViewAsType(source, R.id.waiting_scr, "field 'waitingScr'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlayNowSocket target = this.target;
    // A second unbind is refused, so bindings cannot be cleared twice without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity stops holding its
    // views.
    target.timeHolder = null;
    target.recyclerView = null;
    target.circleProgressbar = null;
    target.countDownTv = null;
    target.play_parent = null;
    target.questionTv = null;
    target.tickHolder = null;
    target.statusImg = null;
    target.statusTextTv = null;
    target.onlineText = null;
    target.rv_rules = null;
    target.timerText = null;
    target.rules_parent = null;
    target.disqualifiedTv = null;
    target.lifeTv = null;
    target.lottie = null;
    target.waitingScr = null;
  }
}
