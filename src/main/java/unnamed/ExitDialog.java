/*
 * Builds a non-cancelable dialog from the connection-error layout. Tapping its watch-game text
 * forwards the click to the listener set through setOnClickListener and then hides the dialog,
 * which show() can display again.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import chat.stupid.app.R;

public class ExitDialog {

    private Context context;
    private Dialog dialog;
    private TextView watchGame;

    private View.OnClickListener listener;

    public ExitDialog(Context context) {
        this.context = context;

        setup();
    }

    private void setup() {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_connection_error);
        dialog.setCancelable(false);


        watchGame = dialog.findViewById(R.id.watch_game);

        watchGame.setOnClickListener(v -> {
            // The listener runs before hide(), and a null listener just skips straight to hiding.
            if(listener != null) {
                listener.onClick(v);
            }
            hide();
        });

        // getWindow() can return null, so the transparent background is only applied when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
