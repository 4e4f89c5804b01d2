/*
 * Runs the screen for one live quiz round: it loads the next game, counts down to its start over
 * the rules panel, then reacts to socket events on the EventBus to show each question, its
 * countdown, the answer status and the result. Flags such as tickPaused, timeUp,
 * answeredCorrectly, lifeApplied and disqualified are written by the answer adapter's callbacks,
 * the life request callback, the timers and the event handler. applyAnswerStatus reads these flags
 * when a STATUS event arrives. onResume registers for events, joins the play and starts polling
 * the online count, while onPause undoes each of these and sets the static paused flag. The
 * player's life count lives only in the text of lifeTv, which is filled by loadLives.
 */
package chat.stupid.app.pages;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.adapter.PlayAnswerAdaptor;
import chat.stupid.app.eventbus.GeneralEventData;
import chat.stupid.app.eventbus.SocketEventData;
import chat.stupid.app.gson.AnswerData;
import chat.stupid.app.gson.AvailablePlayData;
import chat.stupid.app.gson.ExtraData;
import chat.stupid.app.gson.PlayWinnerData;
import chat.stupid.app.gson.ProfileData;
import chat.stupid.app.gson.QuestionData;
import chat.stupid.app.gson.RulesData;
import chat.stupid.app.service.GamePlayService;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.google.gson.Gson;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.ApiEndpoints;
import unnamed.ErrorDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExitDialog;
import unnamed.LocalStore;
import unnamed.Logger;
import unnamed.Navigator;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import unnamed.PlayApi;
import unnamed.QuitDialog;
import unnamed.ResponseCallback;
import unnamed.RulesAdapter;
import unnamed.SoundPlayer;
import unnamed.StatusBarUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ViewAnimator;
import unnamed.WinnerDialog;

public class PlayNowSocket extends Activity {
    @BindView(R.id.rv_play)
    RecyclerView recyclerView;
    @BindView(R.id.rv_rules)
    RecyclerView rv_rules;
    @BindView(R.id.play_timer_progress)
    CircleProgressbar circleProgressbar;
    @BindView(R.id.rules_time_count)
    TextView timerText;
    @BindView(R.id.play_timer_count)
    TextView countDownTv;
    @BindView(R.id.play_parent)
    RelativeLayout play_parent;
    @BindView(R.id.rules_parent)
    RelativeLayout rules_parent;
    @BindView(R.id.waiting_scr)
    RelativeLayout waitingScr;
    @BindView(R.id.tick_holder)
    RelativeLayout tickHolder;
    @BindView(R.id.timer_holder)
    RelativeLayout timeHolder;
    @BindView(R.id.play_question)
    TextView questionTv;
    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.status_text)
    TextView statusTextTv;
    @BindView(R.id.play_life)
    TextView lifeTv;
    @BindView(R.id.online_text)
    TextView onlineText;
    @BindView(R.id.disqualified_text)
    TextView disqualifiedTv;
    @BindView(R.id.lottie)
    LottieAnimationView lottie;
    /**
     * Seconds left before the game starts, taken from server times in loadAvailableGame and
     * lowered by one on each pre-game tick.
     */
    private long secondsRemaining = 0;
    private long initialSeconds;
    /**
     * Makes sure that reaching zero on the pre-game count calls showWaiting once.
     */
    private boolean endTriggered = false;
    private int pendingCount = 0;
    /**
     * Once true, the pre-game tick returns before it can reschedule itself, so that loop ends;
     * nothing in this class sets it back to false.
     */
    private boolean tickPaused = false;
    private boolean disqualified = false;
    private boolean lifeApplied = false;
    private String batchId;
    private boolean answeredCorrectly = false;
    private boolean countdownRunning;
    /**
     * Static, so it is shared by every instance; a pre-game tick that finds it true returns
     * without rescheduling.
     */
    private static boolean paused = false;
    private static boolean isReady = false;
    /**
     * Starting value of the per-question countdown, copied into countdownSeconds on each QUESTION
     * event.
     */
    private int defaultSeconds = 10;
    private int countdownSeconds = defaultSeconds;
    private boolean timeUp;
    private PlayAnswerAdaptor answerAdapter;
    private RulesAdapter rulesAdapter;
    private Handler handler = new Handler();
    private Runnable timerRunnable;
    private WinnerDialog winDialog;
    private QuitDialog quitDialog;
    private ExitDialog exitDialog;


    /**
     * Counts pre-game ticks between online-count refreshes: at 0 it refreshes and resets to 4, so
     * a refresh happens on every fifth tick, about every 5 s.
     */
    private int pollCounter = 0;
    /**
     * Static flag that keeps the online-count loop in startOnlinePolling running; onPause clears
     * it.
     */
    private static boolean resumed = false;
    private boolean answerSubmitted = false;
    /**
     * Set the first time a life is requested and never cleared here, so any later wrong answer
     * returns early from onResult without asking for another life.
     */
    private boolean lifelineRequested = false;

    private boolean lastQuestion = false;
    private boolean lowTimeWarned = false;
    private boolean finished = false;
    private ErrorDialog errorDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_now);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        answerAdapter = new PlayAnswerAdaptor(this);
        recyclerView.setAdapter(answerAdapter);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }
        lottie.setAnimation("loading_rainbow.json");
        lottie.loop(true);
        lottie.playAnimation();

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        }


        SoundPlayer.init(this);
        assert extras != null;
        // This value is only a starting point, because loadAvailableGame replaces it with the id
        // of the game it loads.
        batchId = extras.getString("batch_id");

        winDialog = new WinnerDialog(this);
        quitDialog = new QuitDialog(this);
        exitDialog = new ExitDialog(this);
        // On the last question this button closes the screen; on any other question it shows the
        // exit dialog again.
        exitDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLastQuestion()) {
                    finish();
                } else {
                    exitDialog.show();
                }
            }
        });
        errorDialog = new ErrorDialog(this);
        errorDialog.setOnCloseListener(new ErrorDialog.OnCloseListener() {
            @Override
            public void onClose() {
                finish();
            }
        });
        StatusBarUtil.setColor(this, getResources().getColor(R.color.dark_violet), 0);

        answerAdapter.setListener(new PlayAnswerAdaptor.OnAnswerListener() {
            @Override
            public void onAnswerSelected(int position, String answerText) {
                answerSubmitted = true;
            }

            @Override
            public void onResult(boolean isCorrect) {
                // A correct answer only sets the flag. A wrong answer with lives left and not on
                // the last question spends one through useLife, and success marks the answer
                // correct with lifeApplied set. For example, with a label of "2" the life request
                // is sent, and the next STATUS shows "1". With zero lives the answer stays wrong,
                // and on the last question the player is also disqualified.
                if (isCorrect) {
                    answeredCorrectly = true;
                } else {
                    if (lifelineRequested) {
                        return;
                    }
                    // The life count is parsed back from the label that loadLives fills.
                    int life = Integer.parseInt(lifeTv.getText().toString());
                    if (life == 0) {
                        if (isLastQuestion()) {
                            disqualify();
                        }
                        answeredCorrectly = false;
                    } else {
                        if (isLastQuestion()) {
                            return;
                        }
                        lifelineRequested = true;

                        PlayApi.useLife(batchId, new ResponseCallback() {
                            @Override
                            public void onSuccess(String response) {
                                lifeApplied = true;
                                answeredCorrectly = true;
                            }

                            @Override
                            public void onError(String error) {
                                lifeApplied = false;
                                answeredCorrectly = false;
                            }
                        });
                    }
                }
            }
        });
        quitDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLastQuestion()) {
                    finish();
                } else {
                    quitDialog.hide();
                }
            }
        });
        // When the quit dialog times out, the list of total winners for this batch opens.
        quitDialog.setOnTimeoutListener(new QuitDialog.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                Navigator.openTotalWinners(PlayNowSocket.this, batchId);
            }
        });
        winDialog.setBatchId(batchId);
        // When the winner dialog's countdown ends, refreshWallet ends the batch on the server and
        // shows the prize it returns.
        winDialog.setCountdownListener(new WinnerDialog.CountdownListener() {
            @Override
            public void onFinished() {
                refreshWallet();
            }
        });
        winDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A maximum of 10 matches defaultSeconds, so the ring starts full at 10 and empties as
        // startCountdown counts down to 0.
        circleProgressbar.setMaxProgress(10f);
        loadAvailableGame();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rv_rules.setLayoutManager(new LinearLayoutManager(this));
        rulesAdapter = new RulesAdapter(this);

        rv_rules.setAdapter(rulesAdapter);

        // Saving the captured image needs write-storage permission. If permission is granted, the
        // image is saved and shared; if it is denied, the app settings open instead.
        winDialog.setBitmapListener(new WinnerDialog.ShareBitmapListener() {
            @Override
            public void onBitmapCaptured(final Bitmap bitmap) {
                Dexter.withActivity(PlayNowSocket.this)
                        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                Uri uri = AppUtils.saveBitmap(PlayNowSocket.this, bitmap);
                                Navigator.shareImage(PlayNowSocket.this, uri, "http://app.example/join");
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                Navigator.openAppSettings(PlayNowSocket.this);
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // Continuing the request lets the system dialog appear without
                                // showing a custom rationale.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        });
    }

    /**
     * Each run refreshes the online count and reposts itself 4 s later for as long as the static
     * resumed flag is true; once onPause clears the flag, the loop stops at its next run.
     */
    private void startOnlinePolling() {

        resumed = true;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (resumed) {
                    refreshOnlineCount();
                    new Handler().postDelayed(this, 4000);
                }

            }
        });
    }

    /**
     * Marks the player as out locally and tells the answer adapter; applyAnswerStatus then takes
     * its disqualified branch on every later STATUS.
     */
    private void disqualify() {
        disqualified = true;
        answerAdapter.markEliminated();

    }

    /**
     * Retries every 3 s on error, with no limit while the screen lives, until a game loads and the
     * pre-game timer starts.
     */
    private void loadAvailableGame() {
        PlayApi.checkAvailable(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {

                AvailablePlayData availablePlay = new Gson().fromJson(response, AvailablePlayData.class);
                Logger.log(response);
                // From here on, batchId is the loaded game's id, and every later join, leave, life
                // and endBatch call uses it.
                batchId = availablePlay.getGame().get_id();

                // Start time minus the server's current time, in milliseconds, so the device clock
                // plays no part; for example, 95 500 ms becomes 95 s because integer division
                // truncates.
                long diff = availablePlay.getGame().getTime() - availablePlay.getCurrent_time();
                Logger.log("Diff found ", diff);
                initialSeconds = diff / 1000;

                secondsRemaining = initialSeconds;
                answerAdapter.setRoundId(batchId);
                startTimer();


            }

            @Override
            public void onError(String error) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A closed screen stops retrying.
                        if (!isDestroyed()) {
                            loadAvailableGame();
                        }
                    }
                }, 3000);
            }
        });
    }

    /**
     * On error the label keeps its last value.
     */
    private void refreshOnlineCount() {
        PlayApi.getOnlineCount(batchId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ExtraData data = new Gson().fromJson(response, ExtraData.class);
                onlineText.setText(AppUtils.formatNumber(data.getCount()));

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Shows the dialog's waiting state while the batch is ended on the server, then shows the
     * money from the reply; a failed request opens the exit dialog instead.
     */
    private void refreshWallet() {
        winDialog.showWaiting();
        PlayApi.endBatch(batchId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ExtraData data = new Gson().fromJson(response, ExtraData.class);
                winDialog.showPrize(data.getMoney());
            }

            @Override
            public void onError(String error) {
                exitDialog.show();
            }
        });
    }


    /**
     * PAYTM_UPDATE is only logged here, and any other event falls through with no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GeneralEventData generalData) {
        switch (generalData.getEvent()) {
            case PAYTM_UPDATE:
                Logger.log("game ready paytm");

                break;
        }

    }

    /**
     * Handles one socket event at a time on the main thread; this handler receives events only
     * between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SocketEventData event) {
        switch (event.getEvent()) {
            case READY_NOW:
                Logger.log("game ready");
                showWaiting();
                break;
            case QUESTION:
                // Per-question state is reset before the new question is drawn, so a result or
                // time-up from the previous question cannot carry over.
                timeUp = false;
                countdownSeconds = defaultSeconds;
                answerSubmitted = false;
                answeredCorrectly = false;
                answerAdapter.setTimeUp(false);
                SoundPlayer.stopAll();
                QuestionData.QuestionsBean quesData = new Gson().fromJson(event.getData(), QuestionData.QuestionsBean.class);
                showQuestion(quesData);
                lastQuestion = quesData.isLast();
                Logger.log("new question");
                // This does nothing if a countdown is still marked running; showTimeUp clears that
                // mark.
                startCountdown();
                break;

            case STATUS:
                // The server's answers go to the adapter first, then the status line is chosen
                // from the flags set while the player answered.
                SoundPlayer.resume();
                showTimeUp();
                AnswerData answerData = new Gson().fromJson(event.getData(), AnswerData.class);
                answerAdapter.setAnswers(answerData.getAnswers());
                applyAnswerStatus();
                break;

            case STOP:
                SoundPlayer.pause();
                showTimeUp();
                break;
            case END_GAME:
                // The player has won if the current user's id is in the winners list. Otherwise,
                // after 4 s, the winners list opens and this screen closes.
                PlayWinnerData winnerData = new Gson().fromJson(event.getData(), PlayWinnerData.class);
                if (winnerData.getWinners().contains(LocalStore.getCurrentUser().get_id())) {
                    SoundPlayer.playWin();
                    showResult(true, winnerData.getMoney());
                } else {
                    SoundPlayer.playLose();
                    new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      Navigator.openTotalWinners(PlayNowSocket.this, batchId);
                                                      finish();
                                                  }
                                              }
                            , 4000);
                }
                break;

            case ERR_GAME:
                // Closing this dialog finishes the screen through its close listener.
                errorDialog.show();

        }
    }

    private void showResult(boolean won, double money) {

        if (won) {
            winDialog.show();
            winDialog.showPrize(money);
            winDialog.startCountdown();
        } else {
            quitDialog.hide();
            quitDialog.show();
        }

    }

    /**
     * Order matters. A granted life also sets answeredCorrectly, so lifeApplied must be checked
     * first or a saved wrong answer would read as correct. A wrong answer with no life shows the
     * quit dialog and disqualifies the player, so every later STATUS takes the disqualified
     * branch.
     */
    private void applyAnswerStatus() {
        if (lifeApplied) {
            // Cleared right away so that each granted life lowers the label once; for example, "3"
            // becomes "2".
            lifeApplied = false;
            int value = Integer.valueOf(lifeTv.getText().toString());
            value--;
            lifeTv.setText(String.valueOf(value));
            ViewAnimator.animateOnLayoutDefault(Techniques.Pulse, lifeTv);
            showIncorrect(getString(R.string.one_life_applied));
        } else if (disqualified) {
            disqualifiedTv.setVisibility(View.VISIBLE);
            showTimeUp();
        } else if (!answeredCorrectly) {
            showIncorrect(getString(R.string.incorrect_answer));
            quitDialog.show();
            disqualify();
        } else {
            showCorrect(getString(R.string.correct_answer));
        }
    }

    private boolean isLastQuestion() {
        return lastQuestion;
    }

    /**
     * Ticks once a second before the game. Each tick lowers the count before showing it, so a
     * start of 10 shows 9 first. The loop ends on the tick that reaches zero, because
     * updateTimerView sets tickPaused. If the game has already started, the count is below zero
     * and only the polling goes on.
     */
    private void startTimer() {
        timerRunnable = new Runnable() {
            @Override
            public void run() {

                if (paused) {
                    return;
                }
                if (tickPaused) {
                    return;
                }

                secondsRemaining--;

                // At zero or above the timer updates; below zero only the poll counter still advances.
                if (secondsRemaining >= 0) {
                    updateTimerView();
                    // Plays the countdown sound once, on the first tick that shows 5 or less.
                    if (secondsRemaining < 6 && !lowTimeWarned) {
                        SoundPlayer.playCountdown(PlayNowSocket.this);
                        lowTimeWarned = true;
                    }
                    if (secondsRemaining == 0 && !endTriggered) {
                        endTriggered = true;
                        showWaiting();
                    }
                }

                // Refreshes the online count on every fifth tick; for example, the counter goes 0,
                // 4, 3, 2, 1, 0.
                if (pollCounter == 0) {
                    pollCounter = 4;
                    refreshOnlineCount();
                    onPollComplete();
                } else {
                    pollCounter--;
                }

                new Handler().postDelayed(this, 1000);

            }
        };
        handler.post(timerRunnable);

    }

    private void onPollComplete() {
    }

    /**
     * Sets the life label from the user's profile; on error the label keeps its current text.
     */
    private void loadLives() {
        ApiEndpoints.getUser(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ProfileData profile = new Gson().fromJson(response, ProfileData.class);
                lifeTv.setText(String.valueOf(profile.getLife()));
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * At zero or below, this hides the rules panel and sets tickPaused, which ends the pre-game
     * loop; above zero, it shows the rules panel with the remaining seconds and hides the question
     * panel.
     */
    private void updateTimerView() {
        if (secondsRemaining <= 0) {
            rules_parent.setVisibility(View.GONE);
            tickPaused = true;

        } else {
            rules_parent.setVisibility(View.VISIBLE);
            play_parent.setVisibility(View.GONE);
            timerText.setText(String.valueOf(secondsRemaining));
            ViewAnimator.animateOnLayoutDefault(Techniques.Pulse, timerText);

        }
        Logger.log("timer -> " + secondsRemaining);
    }

    /**
     * Called when the pre-game count reaches zero or on READY_NOW; either way, tickPaused stops
     * the pre-game tick.
     */
    private void showWaiting() {
        SoundPlayer.pause();
        SoundPlayer.playWaiting();
        rules_parent.setVisibility(View.GONE);
        waitingScr.setVisibility(View.VISIBLE);
        tickPaused = true;
    }

    /**
     * Sets tickPaused as well, so a pre-game tick still running stops when the first question
     * arrives.
     */
    private void showQuestion(QuestionData.QuestionsBean quesData) {
        play_parent.setVisibility(View.VISIBLE);
        waitingScr.setVisibility(View.GONE);
        tickPaused = true;
        questionTv.setText(quesData.getQuestion().getQuestion());
        answerAdapter.setQuestions(quesData.getAnswers());
    }

    /**
     * The status area and the countdown ring share one spot, so each method shows one and hides
     * the other.
     */
    private void showTick() {
        tickHolder.setVisibility(View.VISIBLE);
        timeHolder.setVisibility(View.GONE);
    }

    private void showTimer() {
        tickHolder.setVisibility(View.GONE);
        timeHolder.setVisibility(View.VISIBLE);
    }

    private void showCorrect(String message) {
        showTick();
        statusTextTv.setText(message);
        statusTextTv.setTextColor(getResources().getColor(R.color.text_green_color));
        statusImg.setImageResource(R.drawable.round_tick);

    }

    private void showIncorrect(String message) {
        showTick();
        statusTextTv.setText(message);
        statusTextTv.setTextColor(getResources().getColor(R.color.warm_pink));
        statusImg.setImageResource(R.drawable.ic_cross);

    }

    /**
     * Clearing countdownRunning lets the next QUESTION start a new countdown. Setting timeUp makes
     * a countdown still scheduled stop at its next run. The time-up icon replaces the cross that
     * showIncorrect sets.
     */
    private void showTimeUp() {
        showTick();
        countdownRunning = false;
        timeUp = true;
        showIncorrect(getString(R.string.times_up));
        statusImg.setImageResource(R.drawable.ic_time_up);
        answerAdapter.setTimeUp(true);

    }


    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // onPause clears it, so each resume keeps the screen on again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startOnlinePolling();
        EventBus.getDefault().register(this);
        PlayApi.joinPlay(batchId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(String error) {

            }
        });
        loadLives();
        loadRules();
        resumed = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The game service runs from onStart until onStop stops it.
        startService(new Intent(this, GamePlayService.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        resumed = false;
        PlayApi.leavePlay(batchId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(String error) {

            }
        });
        SoundPlayer.pause();
        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopService(new Intent(this, GamePlayService.class));

    }

    /**
     * Left empty, so the back button does nothing, and the screen closes only through its dialogs
     * or the game's end.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Fills the rules list under the pre-game timer; errors leave the list unchanged.
     */
    private void loadRules() {
        PlayApi.getRules(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                bindRules(response);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void bindRules(String response) {
        RulesData rulesData = new Gson().fromJson(response, RulesData.class);
        rulesAdapter.setRules(rulesData.getRules());
    }

    /**
     * Guarded so that only one countdown loop runs at a time. Each second it shows
     * countdownSeconds and lowers it; for example, from 10 it shows 10 down to 0 over 11 runs,
     * then calls showTimeUp on the run after. A STATUS or STOP event sets timeUp, which ends the
     * loop early.
     */
    private void startCountdown() {
        if (countdownRunning) {
            return;
        }
        countdownRunning = true;

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (timeUp) {
                    return;
                } else {
                    if (countdownSeconds < 0) {
                        showTimeUp();
                    } else {
                        showTimer();
                        circleProgressbar.setProgress(countdownSeconds);
                        countDownTv.setText(String.valueOf(countdownSeconds));
                        countdownSeconds--;
                        ViewAnimator.animateOnLayoutDefault(Techniques.Pulse, timeHolder);
                        new Handler().postDelayed(this, 1000);
                    }
                }

            }
        });
    }

}
