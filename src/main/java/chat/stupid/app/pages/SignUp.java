/*
 * Registration screen where the user fills in a username, email and age, may add a phone number
 * and a referral code, and taps one of two gender icons. onSignUp validates the fields and marks
 * bad ones with inline errors. Only when all checks pass does it build the parameter map. A
 * non-empty referral code is sent first, and whatever its result the user is then posted through
 * submitSignUp. After a successful post the phone number is sent if it is valid, the username is
 * saved, home opens and this screen closes.
 */
package chat.stupid.app.pages;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.widget.EditText;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ApiEndpoints;
import unnamed.AppUtils;
import unnamed.Navigator;
import unnamed.PlayApi;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class SignUp extends AppCompatActivity {

    @BindColor(R.color.header)
    int barColor;

    @BindColor(R.color.white)
    int white;

    @BindColor(R.color.transparent)
    int transparent;

    @BindView(R.id.paytmno)
    EditText paytm;

    @BindView(R.id.referral_code)
    EditText referral_code;

    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.male)
    CircleImageView male;

    @BindView(R.id.female)
    CircleImageView female;

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.age)
    EditText age;

    @BindView(R.id.username)
    EditText username;

    @BindView(R.id.next)
    CardView next;

    /**
     * Stays null until a gender icon is tapped, and onSignUp refuses to go on while it is null; it
     * holds the localized label text, not a code.
     */
    private String gender = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));

        StatusBarUtil.setColor(this, barColor, 0);
        header.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();
            }
        });
    }

    @OnClick
    void onTermsClick() {
        Navigator.openWebView(this, "http://app.example/terms", getString(R.string.terms_and_conditions));
    }

    @OnClick
    void male() {
        // Swaps both icons so only the chosen gender looks active, then stores that gender's
        // string resource as the value to send.
        male.setImageResource(R.drawable.ic_active_male);
        female.setImageResource(R.drawable.ic_inactive_female);
        gender = getString(R.string.male);
    }

    @OnClick
    void female() {
        female.setImageResource(R.drawable.ic_active_female);
        male.setImageResource(R.drawable.ic_inactive_male);
        gender = getString(R.string.female);
    }

    @OnClick
    void onSignUp() {
        // Lowercased before validation and before submission, so mixed-case input still fits the
        // lowercase-only username pattern: "John_1" becomes "john_1" and passes.
        String username = this.username.getText().toString().toLowerCase();
        // A bad username or email only gets an error here, with no return, so every bad field is
        // marked in one tap; the combined check further down stops the flow.
        if (!isValidUsername(username))
            this.username.setError(getString(R.string.invalid_user_name));

        final String email = this.email.getText().toString();
        if (!isValidEmail(email))
            this.email.setError(getString(R.string.invalid_email_id));

        // An empty age ends the flow at once, before Integer.valueOf below is reached.
        if (age.getText().toString().isEmpty()) {
            this.age.setError(getString(R.string.invalid_age));
            return;
        }

        String phone = paytm.getText().toString();
        // The phone is optional: an empty field is skipped, and an invalid one is only marked and
        // does not block; submitSignUp sends it later only if it matches.
        if (!phone.equals("") && !isValidPhone(phone))
            this.paytm.setError(getString(R.string.invalid_phone_no));

        int age = Integer.valueOf(this.age.getText().toString());
        // An age under 13 gets a toast and nothing is sent; 12 stops here, 13 goes on.
        if (age < 13) {
            ToastUtil.show(R.string.age_must_be_thirteen);
            return;
        }

        // Re-checks the two fields marked earlier; if either fails, the flow ends with their
        // inline errors already showing.
        if (!(isValidUsername(username) && isValidEmail(email)))
            return;

        final Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("email", email);
        params.put("age", String.valueOf(age));

        // Checked after the map is built, so a missing gender is reported only once the other
        // fields pass.
        if (gender == null) {
            ToastUtil.show(R.string.gender_not_selected);
            return;
        }

        params.put("gender", gender);

        // The referral code is sent before the user; submitSignUp runs after both success and
        // error, so a rejected code never blocks registration.
        if (!referral_code.getText().toString().equals("")) {
            PlayApi.addReferralCode(referral_code.getText().toString(), new ResponseCallback() {
                @Override
                public void onSuccess(String str) {
                    submitSignUp(params);
                }

                @Override
                public void onError(String str) {
                    submitSignUp(params);
                }
            });
        } else {
            submitSignUp(params);
        }
    }

    private void submitSignUp(final Map<String, String> params) {
        // On error the response text is shown as a toast and the screen stays open, so the user
        // can tap next again.
        ApiEndpoints.postUser(params, new ResponseCallback() {
            @Override
            public void onSuccess(String str) {
                // Reads the phone field again when the response arrives and sends it only if it
                // matches isValidPhone; that call's result does not hold up opening home.
                if (isValidPhone(paytm.getText().toString())) {
                    ApiEndpoints.updatePaytmMobile(paytm.getText().toString(), new ResponseCallback() {
                        @Override
                        public void onSuccess(String str) {
                        }

                        @Override
                        public void onError(String str) {
                            ToastUtil.show(str);
                        }
                    });
                }
                // The saved name is the posted one, lowercased.
                AppUtils.saveUsername(params.get("username"));
                // finish after opening home removes the sign-up screen, so back does not return to
                // it.
                Navigator.openHome(SignUp.this);
                finish();
            }

            @Override
            public void onError(String str) {
                ToastUtil.show(str);
            }
        });
    }


    private boolean isValidEmail(String email) {
        // Requires a local part of letters, digits, _, - or +, with optional dotted segments, then
        // @, a domain, and a last dotted segment of two or more letters; a string with no such
        // suffix after the domain fails. The pattern is compiled again on every call.
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        return pattern.matcher(email).matches();
    }

    public boolean isValidPhone(String phone) {
        // Allows one leading digit or +, or one to three digits in parentheses, followed by 9 to
        // 15 digits, hyphens, dots or spaces: "+" plus 12 digits matches, while 5 digits fail
        // because only 4 follow the first.
        String PHONE_PATTERN = "^([0-9\\+]|\\(\\d{1,3}\\))[0-9\\-\\. ]{9,15}$";
        Pattern pattern = Pattern.compile(PHONE_PATTERN);
        return pattern.matcher(phone).matches();
    }

    public boolean isValidUsername(String username) {
        // Allows 3 to 15 characters from lowercase letters, digits, _ and -: "ab" fails on length,
        // "john_doe" passes.
        String USERNAME_PATTERN = "^[a-z0-9_-]{3,15}$";
        Pattern pattern = Pattern.compile(USERNAME_PATTERN);
        return pattern.matcher(username).matches();
    }
}
