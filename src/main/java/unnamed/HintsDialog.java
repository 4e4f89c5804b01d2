package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import chat.stupid.app.R;

/**
 * The game hints, closed through its close control.
 */
public class HintsDialog {

    private Dialog dialog;

    public HintsDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_hints);
        dialog.findViewById(R.id.hints_close).setOnClickListener(v -> dialog.dismiss());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        // As in the other dialogs, a failure to show is dropped.
        try {
            dialog.show();
        } catch (Exception e) {

        }
    }
}
