// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.AccountKitActivity (the sign-in
// service is shut down): a phone-number form whose Continue button returns RESULT_OK with an
// AccountKitLoginResult whose authorization code is "code_" + the digits typed (country code
// included). An empty number returns a result with an error, and Back returns a cancelled result.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity {
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "account_kit_activity_configuration";

    public enum ResponseType {
        CODE,
        TOKEN
    }

    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AccountKitConfiguration configuration = getIntent().getParcelableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        if (configuration != null && configuration.themeId != 0) {
            setTheme(configuration.themeId);
        }
        super.onCreate(savedInstanceState);

        // Framework ids, so tests can find the field (android.R.id.input) and the button
        // (android.R.id.button1).
        phone = new EditText(this);
        phone.setId(android.R.id.input);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setHint("Phone number");
        if (configuration != null && configuration.defaultCountryCode != null) {
            phone.setText(configuration.defaultCountryCode);
        }
        Button next = new Button(this);
        next.setId(android.R.id.button1);
        next.setText("Continue");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String digits = phone.getText().toString().replaceAll("[^0-9]", "");
                if (digits.isEmpty()) {
                    finishWith(RESULT_OK, new AccountKitLoginResult(null, new AccountKitError("No phone number"), false));
                } else {
                    finishWith(RESULT_OK, new AccountKitLoginResult("code_" + digits, null, false));
                }
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(phone);
        layout.addView(next);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, new AccountKitLoginResult(null, null, true));
    }

    private void finishWith(int resultCode, AccountKitLoginResult result) {
        setResult(resultCode, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, result));
        finish();
    }
}
