/*
 * Shows a non-cancelable language picker as soon as it is constructed. The list adapter reports
 * each tapped code into selectedCode. The apply button saves the choice under the Paper "lang" key
 * and closes the dialog. A changed language also emits socket events, clears the cache and
 * restarts the app to the launcher.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import chat.stupid.app.R;

import io.paperdb.Paper;

public class LanguageSelectDialog {

    private Context context;
    private Dialog dialog;

    /**
     * Empty means nothing has been tapped yet. If several entries are tapped, only the last code
     * is kept.
     */
    private String selectedCode = "";

    public LanguageSelectDialog(Context context) {
        this.context = context;

        setup();
    }

    private void setup() {
        dialog = new Dialog(context, R.style.Dialog_NoTitle);

        dialog.setContentView(R.layout.dialog_select_lang);
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        RecyclerView rvLang = dialog.findViewById(R.id.rv_dialog_lang);

        rvLang.setLayoutManager(new LinearLayoutManager(context));
        LanguageAdapter langAdapter = new LanguageAdapter(Languages.languageNames, Languages.languageCodes);
        rvLang.setAdapter(langAdapter);

        langAdapter.setListener(new LanguageAdapter.OnLanguageSelectListener() {
            @Override
            public void onSelect(String code) {
                selectedCode = code;
            }
        });

        RelativeLayout apply = dialog.findViewById(R.id.rv_dialog_lang_select);

        apply.setOnClickListener(v -> {
            saveLanguage();
            dialog.dismiss();
        });

        dialog.show();
    }

    private void saveLanguage() {
        // Making no choice and re-choosing the current language are handled the same way: the
        // current value is written again and no restart happens.
        if (TextUtils.equals(selectedCode, "")) {
            Paper.book().write("lang", LocalStore.getLanguage());
        } else if (TextUtils.equals(selectedCode, LocalStore.getLanguage())) {
            Paper.book().write("lang", LocalStore.getLanguage());
        } else {

            // Emits one "question" event plus one "question_" + code event for every entry in
            // languageCodes, so three codes give four emits.
            SocketClient.emit("question");
            for (String code : Languages.languageCodes) {
                SocketClient.emit("question_" + code);
            }

            AppUtils.clearCache(context);

            // The code is written before the restart so that the relaunched app reads the new
            // value.
            Paper.book().write("lang", selectedCode);
            Navigator.restartToLauncher(context);
        }
    }

}
