package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import chat.stupid.app.R;

/**
 * The game's sounds: looping waiting music, the last-seconds countdown, and the win and lose
 * jingles. A sound that could not be loaded is skipped.
 */
public class SoundPlayer {

    private static MediaPlayer waiting, countdown, win, lose;
    private static MediaPlayer paused;

    public static void init(Context context) {
        for (MediaPlayer player : players()) {
            if (player != null) player.release();
        }
        paused = null;
        waiting = MediaPlayer.create(context, R.raw.waiting);
        if (waiting != null) waiting.setLooping(true);
        countdown = MediaPlayer.create(context, R.raw.countdown);
        win = MediaPlayer.create(context, R.raw.win);
        lose = MediaPlayer.create(context, R.raw.lose);
    }

    public static void playWaiting() {
        play(waiting);
    }

    public static void playCountdown(Context context) {
        play(countdown);
    }

    public static void playWin() {
        play(win);
    }

    public static void playLose() {
        play(lose);
    }

    /**
     * Pauses what is playing; resume() carries it on.
     */
    public static void pause() {
        for (MediaPlayer player : players()) {
            if (player != null && player.isPlaying()) {
                player.pause();
                paused = player;
            }
        }
    }

    public static void resume() {
        play(paused);
        paused = null;
    }

    /**
     * Stops everything and rewinds it to the start.
     */
    public static void stopAll() {
        for (MediaPlayer player : players()) {
            if (player != null) {
                if (player.isPlaying()) player.pause();
                player.seekTo(0);
            }
        }
        paused = null;
    }

    private static void play(MediaPlayer player) {
        if (player != null && !player.isPlaying()) player.start();
    }

    private static MediaPlayer[] players() {
        return new MediaPlayer[]{waiting, countdown, win, lose};
    }
}
