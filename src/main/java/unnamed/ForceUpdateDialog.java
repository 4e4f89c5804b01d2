/*
 * Shows a dialog that neither back press nor an outside touch can close. Its card opens the app's
 * store listing, looked up by package name.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.View;

import chat.stupid.app.R;

public class ForceUpdateDialog {

    private Context context;
    private Dialog dialog;
    private CardView cardView;

    public ForceUpdateDialog(Context context) {
        this.context = context;
        setupDialog();

    }

    private void setupDialog() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_force_update_v2);
        // With the outside-touch setting below, the card is the only control the dialog itself
        // offers.
        dialog.setCancelable(false);

        cardView = (CardView) dialog.findViewById(R.id.card_force_update);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://play.google.com/store/apps/details" + "?" + "id="+context.getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The dialog is not dismissed here, so it is still shown when the user returns.
                context.startActivity(i);
            }
        });

        dialog.setCanceledOnTouchOutside(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        // Any exception thrown by show is swallowed, so a failed show goes unreported.
        try {
            dialog.show();
        } catch (Exception ignored) {

        }

    }
}
