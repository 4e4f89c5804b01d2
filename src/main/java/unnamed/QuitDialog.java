/*
 * Builds a non-cancelable disqualification dialog. Its watch-game button forwards the click to the
 * click listener and then hides the dialog, and its share button opens the extra-lives screen.
 * startCountdown switches the visible section from the bottom holder to the wait holder and calls
 * the timeout listener three seconds later. The dialog is hidden rather than dismissed, so show()
 * can redisplay it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import chat.stupid.app.R;

public class QuitDialog {

    private Context context;
    private Dialog dialog;
    private TextView watchGame, shareButton, winnerCounter;
    private LinearLayout waitHolder, bottomHolder;
    private String message = null;
    private boolean isCounting = false;
    private int countdownSeconds;

    private View.OnClickListener listener;

    private OnTimeoutListener timeoutListener;

    public QuitDialog(Context context) {
        this.context = context;

        setup();
    }

    private void setup() {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_disqualified_v2);
        dialog.setCancelable(false);


        watchGame = dialog.findViewById(R.id.watch_game);
        shareButton = dialog.findViewById(R.id.btn_share);
        waitHolder = dialog.findViewById(R.id.dis_wait_holder);
        bottomHolder = dialog.findViewById(R.id.dis_bottom_holder);
        winnerCounter = dialog.findViewById(R.id.winner_list_counter);

        watchGame.setOnClickListener(v -> {
            if(listener != null) {
                listener.onClick(v);
            }
            hide();
        });

        shareButton.setOnClickListener(v -> {
            Navigator.openExtraLives(context);
        });

        dialog.setCanceledOnTouchOutside(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void startCountdown() {
        countdownSeconds = 10;
        isCounting = false;
        // The bottom holder is removed from the layout and the wait holder is shown. Nothing in
        // this class switches them back.
        bottomHolder.setVisibility(View.GONE);
        waitHolder.setVisibility(View.VISIBLE);

        // new Handler() binds to the calling thread's Looper, so startCountdown must run on a
        // thread that has one, such as the main thread. The listener is read only when the delay
        // ends. Hiding the dialog does not cancel the callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(timeoutListener != null) {
                    timeoutListener.onTimeout();
                }
            }
        }, 3000);

    }

    public void show() {
        try {
            // Any exception from showing is discarded, and the dialog is left unshown.
            dialog.show();
        } catch (Exception e) {

        }
    }

    public void hide() {
        dialog.hide();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOnTimeoutListener(OnTimeoutListener listener) {
        this.timeoutListener = listener;
    }

    public interface OnTimeoutListener {
        void onTimeout();
    }
}
