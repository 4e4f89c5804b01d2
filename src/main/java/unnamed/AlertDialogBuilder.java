/*
 * A Dialog that builds its card view in code: a title, a message and a row of two equal-width
 * buttons inside a rounded CardView on a transparent window. The setters return this so calls can
 * be chained. setStyle and setConfirmStyle choose animations that play on the card during show and
 * dismiss. setListeners returns nothing, so it ends a chain.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.YoYo;

/**
 * A rounded card with a title, a message and two buttons. The button listeners are read at click
 * time, so they may be set after show().
 */
public class AlertDialogBuilder extends Dialog {

    private final CardView card;
    private final TextView title, message, left, right;
    private DialogStyle showStyle, dismissStyle;
    private DialogActionListener leftListener, rightListener;

    public AlertDialogBuilder(Context context) {
        super(context);
        // This must come before setContentView, since a Dialog accepts window features only before
        // its content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is 16 dp in pixels: at a density of 2.0 it is 32 px, and half of that value becomes
        // the card's corner radius.
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);

        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        // There is no bottom padding because the message below adds its own top padding.
        title.setPadding(pad, pad, pad, 0);
        message = new TextView(context);
        message.setPadding(pad, pad, pad, pad);
        left = button(context, pad);
        // With a null listener the button does nothing, and a click never dismisses the dialog by
        // itself, so a listener has to call dismiss.
        left.setOnClickListener(v -> {
            if (leftListener != null) leftListener.onAction();
        });
        right = button(context, pad);
        right.setOnClickListener(v -> {
            if (rightListener != null) rightListener.onAction();
        });

        LinearLayout buttons = new LinearLayout(context);
        // A width of 0 with a weight of 1 on each button splits the row equally between the two.
        buttons.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(title);
        body.addView(message);
        body.addView(buttons);
        card = new CardView(context);
        card.setRadius(pad / 2f);
        card.addView(body);
        setContentView(card);
        // The transparent background lets the card's rounded corners show in place of the window's
        // default frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static TextView button(Context context, int pad) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    public AlertDialogBuilder setMessage(String text) {
        message.setText(text);
        return this;
    }

    public AlertDialogBuilder setTitle(String text) {
        title.setText(text);
        return this;
    }

    /**
     * 1 centres the title; otherwise it starts at the left.
     */
    public AlertDialogBuilder setType(int type) {
        title.setGravity(type == 1 ? Gravity.CENTER : Gravity.START);
        return this;
    }

    /**
     * Title size in sp.
     */
    public AlertDialogBuilder setTextSize(float size) {
        title.setTextSize(size);
        return this;
    }

    public AlertDialogBuilder setButtons(String leftText, String rightText) {
        left.setText(leftText);
        right.setText(rightText);
        return this;
    }

    public AlertDialogBuilder setStyle(DialogStyle style) {
        showStyle = style;
        return this;
    }

    public AlertDialogBuilder setConfirmStyle(DialogStyle style) {
        dismissStyle = style;
        return this;
    }

    public void setListeners(DialogActionListener leftListener, DialogActionListener rightListener) {
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }

    @Override
    public void show() {
        super.show();
        if (showStyle != null) {
            // This runs after super.show() so the card is already attached when the animation is
            // set up.
            ViewAnimator.animateOnLayout(showStyle.technique, card, DialogStyle.DURATION, 0);
        }
    }

    /**
     * Plays the dismiss animation first, when one is set.
     */
    @Override
    public void dismiss() {
        if (dismissStyle == null) {
            super.dismiss();
            return;
        }
        // The card animates out first, and the real dismissal only comes DialogStyle.DURATION
        // later, so the window stays up until the animation ends.
        YoYo.with(dismissStyle.technique).duration(DialogStyle.DURATION).playOn(card);
        // Calling the Dialog method directly avoids going back into this override and starting the
        // animation again.
        card.postDelayed(() -> AlertDialogBuilder.super.dismiss(), DialogStyle.DURATION);
    }
}
