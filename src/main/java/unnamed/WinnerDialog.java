/*
 * Builds and drives a non-cancelable win dialog with a countdown, a prize or waiting message, a
 * share action that captures part of the layout as a bitmap, and a link to the batch's other
 * winners. Callers set the batch id and the close, bitmap and countdown listeners, then call show
 * and startCountdown. showPrize and showWaiting write to the same text view as the countdown, so
 * the next tick overwrites them if they are called before it ends.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.stupid.app.R;

import com.daimajia.androidanimations.library.Techniques;

public class WinnerDialog {

    private Dialog dialog;
    private Context context;
    private ImageView closeButton;
    private TextView winText;
    private TextView prizeText;
    private CardView shareButton;
    private TextView wonPrizeText;
    private TextView othersWinnerText;
    private View.OnClickListener closeListener;
    private ShareBitmapListener bitmapListener;
    private RelativeLayout shareScreen;
    private LinearLayout dialogBody;
    private LinearLayout footer;
    private CountdownListener countdownListener;

    private String batchId;

    /**
     * Seconds left on the countdown. Every tick shares it and it is never reset, so a second
     * startCountdown after finishing calls onFinished at once.
     */
    private int count = 10;

    public WinnerDialog(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_qualified_v2);
        dialog.setCancelable(false);

        closeButton = dialog.findViewById(R.id.close_app);
        winText = dialog.findViewById(R.id.text_win);
        prizeText = dialog.findViewById(R.id.winning_prize);
        shareButton = dialog.findViewById(R.id.btn_share_win);
        wonPrizeText = dialog.findViewById(R.id.text_won_prize);
        othersWinnerText = dialog.findViewById(R.id.show_others_winner);
        dialogBody = dialog.findViewById(R.id.winner_dialog_body);
        footer = dialog.findViewById(R.id.winner_footer);
        shareScreen = dialog.findViewById(R.id.share_screen);
        // The footer stays hidden until showPrize makes it visible.
        footer.setVisibility(View.GONE);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden before the caller's listener runs, so the listener sees it
                // already gone.
                hideDialog();
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        });

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureShareScreen();
            }
        });

        othersWinnerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does nothing until setBatchId has been called.
                if (batchId != null) {
                    Navigator.openTotalWinners(context, batchId);
                }
            }
        });
    }

    public void show() {

        dialog.show();
    }

    public void showPrize(double prize) {
        // A currency sign followed by the prize as AppUtils.formatPrice formats it with 2 as its
        // second argument, shown in both the prize text and the footer.
        String won = "\u20b9" + AppUtils.formatPrice(prize, 2);
        prizeText.setText(won);
        prizeText.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);
        wonPrizeText.setText(won);
    }

    public void startCountdown () {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Starting from 10, the ticks show 10 down to 1, one second apart. The tick after
                // 1 finds count at 0 and calls onFinished, about ten seconds after the start.
                if (count <= 0) {
                    if (countdownListener != null) {
                        countdownListener.onFinished();
                    }
                }
                else {
                    prizeText.setText(String.valueOf(count));
                    count--;
                    ViewAnimator.animateOnLayoutDefault(Techniques.Pulse, prizeText);
                    // Tick again after one second
                    new Handler().postDelayed(this, 1000);
                }
            }
        });
    }

    public void showWaiting () {
        prizeText.setVisibility(View.VISIBLE);
        prizeText.setText(R.string.please_wait);
    }

    private void hideDialog() {
        // hide keeps the dialog object, so a later show brings back the same views and state.
        dialog.hide();
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setBitmapListener(ShareBitmapListener bitmapListener) {
        this.bitmapListener = bitmapListener;
    }

    public void captureShareScreen () {
        shareScreen.setDrawingCacheEnabled(true);
        shareScreen.buildDrawingCache ();
        // The copy is taken before the cache is destroyed, so the bitmap outlives it. RGB_565
        // drops alpha, and false makes the copy immutable.
        Bitmap b = shareScreen.getDrawingCache ().copy (Bitmap.Config.RGB_565, false);
        shareScreen.setDrawingCacheEnabled (false);
        shareScreen.destroyDrawingCache ();
        if (bitmapListener != null) {
            bitmapListener.onBitmapCaptured(b);
        }
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public interface ShareBitmapListener {
        void onBitmapCaptured(Bitmap b);
    }

    public interface CountdownListener {
        void onFinished();
    }
}
