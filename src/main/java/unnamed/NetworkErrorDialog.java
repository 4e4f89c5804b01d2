/*
 * Shows a non-cancelable network-error dialog. Its enable-internet card calls the retry listener
 * and then hides the dialog. show() reuses the same dialog and swallows any exception the platform
 * throws while showing it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.view.View;

import chat.stupid.app.R;

public class NetworkErrorDialog {

    private Context context;
    private Dialog dialog;
    private CardView enableInternetCard;

    private OnRetryListener listener;

    public NetworkErrorDialog(Context context) {
        this.context = context;

        setup();
    }

    private void setup() {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_network_error_v2);
        dialog.setCancelable(false);

        enableInternetCard = dialog.findViewById(R.id.card_enable_internet);

        enableInternetCard.setOnClickListener((View v) -> {
            // The retry listener runs before the hide. If no listener is set, the card only hides
            // the dialog.
            if(listener != null) {
                listener.onRetry();
            }
            // The dialog is hidden rather than dismissed, so a later show() redisplays this same
            // instance.
            dialog.hide();
        });

        dialog.setCanceledOnTouchOutside(false);

        if(dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        try {
            // Any exception thrown here is discarded, and the dialog simply stays unshown.
            dialog.show();
        } catch (Exception e) {

        }
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.listener = listener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
