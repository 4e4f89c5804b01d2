/*
 * Started service that acts as the game's clock and drives the screens through EventBus. The first
 * start command begins two one-second Handler loops. One posts GENERAL_CLOCK_TICK each second. The
 * other runs a 30-tick cycle that posts CLOCK_TICK each second plus phase events at fixed ticks.
 * Any MAKE_ZERO event posted to EventBus restarts that cycle. onDestroy unregisters from EventBus
 * and sets the stop flag that both loops check.
 */
package chat.stupid.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import chat.stupid.app.eventbus.PlayEventData;
import chat.stupid.app.eventbus.PlayEventData.PlayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Logger;

public class GamePlayService extends Service {
    /**
     * Checked by the tick and general clock runnables. tickHandler's callbacks are never removed,
     * and an earlier start command's general clock handler is not cleared, so after onDestroy a
     * queued tick stops itself by reading this instance's flag.
     */
    private boolean stopped = false;
    private Handler generalClockHandler;
    Handler tickHandler = new Handler();
    Runnable tickRunnable = null;
    private boolean started = false;
    private int tickCount = 0;
    /**
     * The cycle length in one-second ticks: tickCount runs from 0 to 29 and then wraps.
     */
    private int tickLimit = 30;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.error("Service stopped.");
        EventBus.getDefault().unregister(this);
        // Only the current generalClockHandler is cleared, and only once a start command has
        // created tickRunnable.
        if (tickRunnable != null) {
            generalClockHandler.removeCallbacksAndMessages(null);
        }
        stopped = true;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopped = false;
        generalClockHandler = new Handler();
        generalClockHandler.removeCallbacksAndMessages(null);
        // Each cycle posts QUESTION_CHANGE at tick 0, SHOW_PROCESS at 11, SUBMIT_ANSWER at 15 and
        // STATUS at 25, with CLOCK_TICK on every tick. At 30 the count wraps to 0, so a new
        // question comes 30 seconds after the last one.
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    if (tickCount >= tickLimit) {
                        tickCount = 0;
                    }
                    if (tickCount == 0) {
                        EventBus.getDefault().post(new PlayEventData(PlayEvent.QUESTION_CHANGE, "from service"));
                    } else if (tickCount == 11) {
                        EventBus.getDefault().post(new PlayEventData(PlayEvent.SHOW_PROCESS, "from service"));
                    } else if (tickCount == 15) {
                        EventBus.getDefault().post(new PlayEventData(PlayEvent.SUBMIT_ANSWER, "from service"));
                    } else if (tickCount == 25) {
                        EventBus.getDefault().post(new PlayEventData(PlayEvent.STATUS, "from service"));
                    }
                    EventBus.getDefault().post(new PlayEventData(PlayEvent.CLOCK_TICK, "from service"));
                    tickCount++;
                    // The loop reposts through the tickRunnable field, so after a later start
                    // command it continues with the newest runnable.
                    tickHandler.postDelayed(tickRunnable, 1000);
                }
            }
        };

        // Only the first start command posts the loops. Later ones only replace the handler and
        // runnable fields that the running loops read.
        if (!started) {
            Logger.error("Service started.");
            generalClockHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!stopped) {
                        EventBus.getDefault().post(new PlayEventData(PlayEvent.GENERAL_CLOCK_TICK, "from service"));
                        // The loop reposts on the generalClockHandler field, which each start
                        // command replaces with a new Handler.
                        generalClockHandler.postDelayed(this, 1000);
                    }
                }
            });
            tickHandler.post(tickRunnable);
            started = true;
        }
        // START_STICKY asks the system to recreate the service after it is killed. The new
        // instance starts with started false and tickCount 0.
        return START_STICKY;
    }

    @Subscribe
    public void onMessage(PlayEventData playEvent) {
        switch (playEvent.getEvent()) {
            case MAKE_ZERO: {
                // Resetting to 0 makes the next tick post QUESTION_CHANGE and start a new 30-tick
                // cycle.
                tickCount = 0;
                break;
            }
        }
    }
}
