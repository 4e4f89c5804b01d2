/*
 * Shows a yes/no confirmation dialog and reports the choice through ConfirmCallback.onAnswer,
 * dismissing the dialog before the callback runs. Both style objects are static, so every dialog
 * shown here shares the same two instances.
 */
package unnamed;

import android.content.Context;

import chat.stupid.app.R;

public class ConfirmDialogs {
    private static DialogStyle defaultStyle = new DefaultDialogStyle();
    private static DialogStyle confirmStyle = new ConfirmDialogStyle();

    public static void showConfirm(Context context, ConfirmCallback callback){
        AlertDialogBuilder dialog = new AlertDialogBuilder(context);
        dialog
                .setMessage(context.getString(R.string.are_you_sure))
                .setTitle(context.getString(R.string.confirm))
                .setType(1)
                .setTextSize(23f)
                .setButtons(context.getString(R.string.yes),context.getString(R.string.no))
                .setStyle(defaultStyle)
                .setConfirmStyle(confirmStyle)
                .show();
        // Touches outside cannot close the dialog, because closing it that way would end it
        // without either listener firing, and onAnswer would never be called.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListeners(new DialogActionListener() {
            @Override
            public void onAction() {
                 dialog.dismiss();
                 callback.onAnswer(true);
            }
        }, new DialogActionListener() {
            @Override
            public void onAction() {
                dialog.dismiss();
                callback.onAnswer(false);
            }
        });

    }

    public interface ConfirmCallback{
        void onAnswer(boolean response);
    }
}
