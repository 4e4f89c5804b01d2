/*
 * Wraps a platform Dialog that shows a game-error layout on a transparent window background. The
 * constructor builds the dialog at once, show() displays it, and tapping the close card calls
 * dismiss(). dismiss() hides the dialog and then notifies any close listener that was registered.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;

import chat.stupid.app.R;

public class ErrorDialog {

    private Context context;
    private Dialog dialog;
    private CardView closeCard;

    private OnCloseListener listener;

    public ErrorDialog(Context context) {
        this.context = context;

        setup();
    }

    private void setup() {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_game_error_v2);
        dialog.setCancelable(true);

        closeCard = dialog.findViewById(R.id.card_close_game_started);

        closeCard.setOnClickListener(v -> {
            dismiss();
        });

        dialog.setCanceledOnTouchOutside(false);
        // This later call overrides the earlier setCancelable(true), so the back press cannot
        // close the dialog; with outside touches also off, it closes only through the card or a
        // direct dismiss() call.
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        try {
            dialog.show();
        } catch (Exception e) {

        }
    }

    public void dismiss() {
        dialog.hide();

        if(listener != null ){
            listener.onClose();
        }
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
