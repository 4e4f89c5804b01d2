/*
 * Shows the player's summary and a countdown to the next game, and opens the live game screen when
 * the start is near or when a socket event says it has begun. Each resume refetches the profile,
 * rank, game schedule and saved mobile number, and registers for event-bus messages until the
 * matching pause. The schedule response seeds currentTime from the server, and a Handler loop then
 * advances that copy by one second per tick, so the countdown follows server time rather than the
 * device clock. The countdown and the socket handler share startRequested, so the game screen
 * opens at most once per resume. The overflow menu offers two dialogs, one for a referral code and
 * one for a mobile number, and each posts its value to the server.
 */
package chat.stupid.app.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.eventbus.GeneralEventData;
import chat.stupid.app.eventbus.SocketEventData;
import chat.stupid.app.gson.AvailablePlayData;
import chat.stupid.app.gson.ExtraData;
import chat.stupid.app.gson.ProfileData;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v7.app.AlertDialog;
import unnamed.ResponseCallback;
import unnamed.ParsedResponseHandler;
import unnamed.PlayApi;
import unnamed.ApiEndpoints;
import unnamed.Navigator;
import unnamed.ViewAnimator;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.DateUtils;
import unnamed.ToastUtil;

public class Play extends Fragment {
    @BindView (R.id.play_avatar)
    CircleImageView avatar;
    @BindView (R.id.play_name)
    TextView name;
    @BindView (R.id.play_earning)
    TextView earning;
    @BindView (R.id.prize_money)
    AutofitTextView prizeMoney;
    @BindView (R.id.play_rank)
    TextView rank;
    @BindView (R.id.count_down_text)
    TextView countDownTv;
    @BindView (R.id.play_life)
    TextView life;
    @BindView (R.id.get_more_lives)
    TextView extraLives;
    @BindView (R.id.play_icon)
    ImageView icon;
    @BindView (R.id.hr_time_first)
    TextView hourFirst;
    @BindView (R.id.hr_time_second)
    TextView hourSecond;
    @BindView (R.id.min_time_first)
    TextView minFirst;
    @BindView (R.id.min_time_second)
    TextView minSecond;
    @BindView (R.id.text_next_tournament)
    TextView nextTournament;
    @BindView (R.id.image_help)
    ImageView image_help;
    @BindView(R.id.image_life)
    ImageView image_life;
    @BindView (R.id.play_more)
    RelativeLayout play_more;
    @BindView (R.id.timer_linear)
    LinearLayout timerLayout;
    /**
     * Created again by each startCountdown call, and runs the one-second countdown loop on the
     * main thread.
     */
    private Handler handler;
    /**
     * Holds the loop's current runnable so that a new countdown can remove the old one before it
     * starts.
     */
    private Runnable countDownRunnable;
    /**
     * Milliseconds from currentTime to the game start, computed again on each tick.
     */
    private long remainingTime;
    /**
     * Server clock in milliseconds, seeded from the schedule response and advanced by 1000 at the
     * end of each tick.
     */
    private long currentTime;
    /**
     * Set once the game screen has been opened, either by the countdown or by a START_GAME event,
     * and cleared only in onResume.
     */
    private boolean startRequested;
    /**
     * Last schedule response. It stays null until the first successful load, which
     * startGameIfReady checks for.
     */
    private AvailablePlayData availablePlay;
    /**
     * The context saved in onAttach, used by startGameIfReady when getActivity() returns null.
     */
    private Context context;
    /**
     * Mobile number loaded from the server and used as the starting text of the number dialog. It
     * is empty until loaded.
     */
    private String paytmNumber = "";
    private long tickResetValue = 4;
    private long tickCounter;

    private boolean unusedFlag = false;
    /**
     * Set in onPause. Once the countdown runnable sees true, it stops reposting itself.
     */
    private boolean paused = false;

    @BindColor (R.color.header)
    int blue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play, container, false);
        // Binding has to happen before the animation and before any callback writes into the
        // views.
        ButterKnife.bind(this, view);
        ViewAnimator.animateOnLayout(Techniques.Pulse, icon, 1000, 10000);
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the reload so that the countdown started by the schedule callback keeps
        // running.
        paused = false;
        loadProfile();
        loadAvailablePlay();
        startRequested = false;
        loadPaytmNumber();
        // Pairs with the unregister in onPause. EventBus throws if the same subscriber registers
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        AppUtils.trackScreen("Play", "Play Fragment", "play");
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the user and the rank in two independent requests. Either may finish first, and each
     * fills only its own views.
     */
    private void loadProfile() {
        ApiEndpoints.getUser(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ProfileData profile = new Gson().fromJson(response, ProfileData.class);
                name.setText(profile.getUsername());
                earning.setText(AppUtils.formatMoney(profile.getMoney().getOutstanding()));
                life.setText(String.valueOf(profile.getLife()));
                // Glide needs a live activity. The text views above are set whether or not one is
                // attached.
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(profile.getProfile().getAvatar()).into(avatar);
                }
            }

            // Failures are ignored, and the views keep whatever they showed before.
            @Override
            public void onError(String error) {

            }
        });

        ApiEndpoints.getRank(new ParsedResponseHandler.ParsedListener() {
            @Override
            public void onResult(String response) {
                ExtraData extra = new Gson().fromJson(response, ExtraData.class);
                rank.setText(String.valueOf(extra.getCount()));
            }
        });
    }

    private void onTickReset() {
    }

    /**
     * Fetches the next game, then either shows it as already started or starts the countdown
     * toward its start time.
     */
    private void loadAvailablePlay() {
        PlayApi.checkAvailable (new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                availablePlay = new Gson().fromJson(response, AvailablePlayData.class);
                // The amount is shown with the rupee sign in front of it.
                String prize = "\u20b9" + availablePlay.getGame().getMoney();
                prizeMoney.setText(prize);
                // Seeds the local clock from the server, so the countdown does not depend on the
                // device time.
                currentTime = availablePlay.getCurrent_time();
                Logger.debug("Play data -> " + response);
                // A start time earlier than server time means the game is already under way. The
                // timer row is hidden and no countdown runs, so only a START_GAME event can open
                // the game screen.
                if ((availablePlay.getGame().getTime()) < (availablePlay.getCurrent_time())) {
                    nextTournament.setText(getString(R.string.game_already_started));
                    timerLayout.setVisibility(View.INVISIBLE);
                }else {
                    startCountdown(availablePlay.getGame().getTime());
                }
            }

            @Override
            public void onError(String error) {
                // On failure the already-started message goes into the countdown text rather than
                // the tournament label, and the timer row is hidden.
                if (getActivity() != null) {
                    countDownTv.setText(getActivity().getResources().getString(R.string.game_already_started));
                    timerLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Runs a loop that calls updateCountdown once per second until paused is set. Each schedule
     * reload calls this method, so the old runnable is removed first; otherwise two loops would
     * each add 1000 to currentTime every second and the display would run at double speed.
     */
    private void startCountdown(final long time) {
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
        }
        // On the first call countDownRunnable is still null, so the old handler is never touched
        // before it exists.
        handler = new Handler();
        countDownRunnable = new Runnable() {
            @Override
            public void run() {
                // After a pause the chain ends, and onResume reloads the schedule, which starts a
                // fresh loop.
                if (!paused) {
                    updateCountdown(time);
                    handler.postDelayed(countDownRunnable, 1000);
                }
            }
        };
        // The first tick runs immediately rather than after one second.
        handler.post(countDownRunnable);
    }

    /**
     * Renders one tick: the remaining time as text and the start time as four digits. It also
     * opens the game once 90 seconds or less remain.
     */
    private void updateCountdown(long time) {
        tickCounter--;
        if (tickCounter == 0) {
            tickCounter = tickResetValue;
            onTickReset();
        }
        // Example: a time of 10,000,000 and a currentTime of 6,275,000 give 3,725,000 ms, which is
        // 1 h, 2 min and 5 s.
        remainingTime = time - currentTime;
        long hours = TimeUnit.MILLISECONDS.toHours(remainingTime);
        // Seconds and minutes subtract the whole larger units. For 3,725,000 ms that gives 3725 −
        // 3720 = 5 seconds and 62 − 60 = 2 minutes.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(remainingTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingTime));
        long min = TimeUnit.MILLISECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(remainingTime));
        String hr = String.valueOf(hours);
        String mins = String.valueOf(min);
        String second = String.valueOf(seconds);
        Date date = DateUtils.fromMillis(time);
        // The HH:mm pattern always yields five characters, which the charAt calls below depend on.
        // SimpleDateFormat uses the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String dateFormatted = simpleDateFormat.format(date);

        // Each part is padded to two digits, so 5 becomes 05.
        if (hours < 10) {
            hr = "0" + hours;
        }
        if (min < 10) {
            mins = "0" + min;
        }
        if (seconds < 10) {
            second = "0" + seconds;
        }
        // Leading zero units are dropped. 1 h 2 min 5 s shows as 01 : 02 : 05, 2 min 5 s shows as
        // 02 : 05, and 5 s alone shows as 05.
        if (hours > 0) {
            second = hr + " : " + mins + " : " + second;
        }else if (min > 0) {
            second = mins + " : " + second;
        }
        // Indexes 0, 1, 3 and 4 skip the colon at index 2, so 09:45 fills the boxes with 0, 9, 4
        // and 5.
        String hourTime1 = Character.toString(dateFormatted.charAt(0));
        String hourTime2 = Character.toString(dateFormatted.charAt(1));
        String minTime1 = Character.toString(dateFormatted.charAt(3));
        String minTime2 = Character.toString(dateFormatted.charAt(4));

        hourFirst.setText(hourTime1);
        hourSecond.setText(hourTime2);
        minFirst.setText(minTime1);
        minSecond.setText(minTime2);
        countDownTv.setText(second);

        // The clock advances after rendering, so the next tick shows one second less.
        currentTime = currentTime + 1000;
        // Integer division truncates toward zero. A remaining time of −500 ms still counts as 0
        // seconds, and the started text appears only from −1000 ms on.
        long countDownSeconds = remainingTime / 1000;
        if (countDownSeconds < 0) {
            countDownTv.setText(R.string.game_started);
        } else {
            countDownTv.setText(second);
            // The 90-second window opens the game screen a minute and a half before the start.
            // startRequested stops later ticks from opening it again, and it is set even when no
            // activity is attached.
            if (countDownSeconds <= 90 && countDownSeconds >= 0 && !startRequested) {
                if (getActivity() != null) {
                    Navigator.openPlayNow(getActivity(), availablePlay.getGame().get_id());
                }
                startRequested = true;
            }
        }
    }

    @OnClick (R.id.get_more_lives)
    void getMoreLives() {
        Navigator.openExtraLives(getActivity());
    }

    @OnClick (R.id.btn_leader_board)
    void leaderBoard() {
        Navigator.openLeaderBoard(getActivity());
    }

    @OnClick (R.id.image_help_rl)
    void onHelp() {
        Navigator.openAbout(getActivity());
    }

    @OnClick (R.id.play_more)
    void onPlayMore() {
        showPlayMoreDialog();
    }

    /**
     * Offers two options and dispatches on the chosen label rather than its index. The strings
     * compared must therefore match the ones placed in options.
     */
    private void showPlayMoreDialog() {
        final CharSequence[] options = { getString(R.string.add_referral_code), getString(R.string.add_paytm_number)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (options[which].equals(getString(R.string.add_referral_code))) {
                    showReferralDialog();
                } else if (options[which].equals(getString(R.string.add_paytm_number))) {
                    showPaytmDialog();
                }
            }
        });
        builder.show();
    }

    /**
     * Reuses the referral dialog layout with a new heading, and restricts input to digits with at
     * most 10 characters.
     */
    private void showPaytmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layout = getLayoutInflater().inflate(R.layout.referral_dialog, null);
        builder.setView(layout);

        TextView addReferralText = layout.findViewById(R.id.add_referral_text);
        final EditText editText = layout.findViewById(R.id.et_add_referral);
        TextView submit = layout.findViewById(R.id.btn_add_referral);
        TextView cancel = layout.findViewById(R.id.btn_cancel_referral);
        addReferralText.setText(getString(R.string.add_paytm_number));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10) });
        // A stored value of "0" is shown as an empty field rather than as a number.
        if (paytmNumber.equals("0")) {
            paytmNumber = "";
        }
        editText.setText(paytmNumber);

        // The buttons belong to the custom layout, so their listeners are attached after create,
        // and each listener closes the dialog itself.
        final AlertDialog dialog = builder.create();
        dialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileNumber = editText.getText().toString();
                // Only a number that AppUtils.isValidMobile accepts is sent. Otherwise a
                // validation toast appears and the dialog stays open.
                if (AppUtils.isValidMobile(mobileNumber)) {
                    ApiEndpoints.updatePaytmMobile(mobileNumber, new ResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            ToastUtil.show(R.string.paytm_added);
                            dialog.dismiss();
                            // The number is reloaded here and again by this fragment's own
                            // subscriber to the event posted next, while the fragment is
                            // registered. It is therefore fetched twice.
                            loadPaytmNumber();
                            EventBus.getDefault().post(new GeneralEventData(GeneralEventData.GeneralEvent.PAYTM_UPDATE, ""));
                        }

                        @Override
                        public void onError(String error) {
                            // On error the server message is shown and the dialog stays open for
                            // another try.
                            ToastUtil.show(error);
                        }
                    });
                } else {
                    ToastUtil.show(getString(R.string.mobile_validation));
                }
            }
        });
    }

    /**
     * Keeps the server's saved number in memory for the next time the number dialog opens. A
     * failure leaves the old value.
     */
    private void loadPaytmNumber() {
        ApiEndpoints.getPaytmDetails(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ExtraData extra = new Gson().fromJson(response, ExtraData.class);
                paytmNumber = extra.getPaytm();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Does nothing when the fragment has no activity. An empty field is rejected locally, and any
     * other text, including spaces, is sent as typed.
     */
    private void showReferralDialog() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View layout = getActivity().getLayoutInflater().inflate(R.layout.referral_dialog, null);
            builder.setView(layout);
            final EditText editText = layout.findViewById(R.id.et_add_referral);
            TextView submit = layout.findViewById(R.id.btn_add_referral);
            TextView cancel = layout.findViewById(R.id.btn_cancel_referral);
            final AlertDialog dialog = builder.create();
            dialog.show();
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String referral = editText.getText().toString();
                    if (referral.length() == 0) {
                        ToastUtil.show(R.string.add_referral_first);
                    } else {
                        PlayApi.addReferralCode(referral, new ResponseCallback() {
                            @Override
                            public void onSuccess(String response) {
                                // On success the dialog is hidden and a confirmation is shown. On
                                // error it stays open with the server message.
                                dialog.hide();
                                ToastUtil.show(R.string.referral_added);
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                            }
                        });
                    }
                }
            });
        }
    }

    private void initViews(){}

    @OnClick (R.id.play_invite)
    void invite() {
        Navigator.openExtraLives(getActivity());
    }

    /**
     * Another part of the app can post this update event to make the fragment reload the saved
     * number. All other events are ignored.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onMessage(GeneralEventData data) {
        switch (data.getEvent()) {
            case PAYTM_UPDATE:
                loadPaytmNumber();
            default:
                // Leave it
        }
    }

    /**
     * Socket events arrive on the main thread. START_GAME opens the game screen, READY_NOW is only
     * logged, and all others are ignored.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onMessage(SocketEventData data) {
        switch (data.getEvent()) {
            case START_GAME:
                startGameIfReady();
                break;
            case READY_NOW:
                Logger.debug("madarchod chal raha");
            default:
                // Leave it
        }
    }

    /**
     * Opens the game once per resume, provided the schedule has loaded. It falls back to the
     * attached context when getActivity() returns null and opens nothing if neither is set.
     * startRequested is set even in that last case, which stops the countdown from opening the
     * game later.
     */
    private void startGameIfReady() {
        if (availablePlay != null && !startRequested) {
            startRequested = true;
            if (getActivity() != null) {
                Navigator.openPlayNow(getActivity(), availablePlay.getGame().get_id());
            } else if (context != null) {
                Navigator.openPlayNow(context, availablePlay.getGame().get_id());
            }
        }
    }
}
