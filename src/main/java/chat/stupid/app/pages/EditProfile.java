/*
 * Lets the user edit the username, the email and the value in the paytm field. Each onResume loads
 * the profile and payment info from the server, puts them in the three fields, and keeps copies in
 * savedName, savedEmail and savedPaytm. The text watchers compare each field with its saved copy:
 * the save button turns grey when the field is unchanged and header-coloured when it differs. A
 * save sends an update only for fields that differ, and each success reloads the matching data.
 * Tapping the avatar opens the avatar update screen.
 */
package chat.stupid.app.pages;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.gson.ExtraData;
import chat.stupid.app.gson.ProfileData;
import chat.stupid.app.view.HeaderView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ApiEndpoints;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;

public class EditProfile extends AppCompatActivity {
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.edit_avatar)
    CircleImageView avatar;
    @BindView(R.id.edit_name)
    EditText name;
    @BindView(R.id.edit_email)
    EditText email;
    @BindView(R.id.paytm_edit)
    EditText paytm;
    @BindView(R.id.edit_profile_btn)
    RelativeLayout editBtn;
    @BindView(R.id.save_edit_text)
    TextView btnText;
    @BindColor(R.color.header)
    int color;
    private InputMethodManager inputMethodManager;
    /**
     * Values last loaded from the server; a field equal to its copy counts as unchanged. They
     * start empty, so empty fields count as unchanged before the first load returns.
     */
    private String savedName = "";
    private String savedEmail = "";
    private String savedPaytm = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        //status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }
        StatusBarUtil.setColor(this, color, 0);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        headerView.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();

            }
        });
        // Any change to the text, typed or set by code, first resets the label to "save". The new
        // text is then compared with savedName to pick the button background.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                btnText.setText(R.string.save);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.error("Char ->" + s);
                Logger.error("Name ->" + name.getText().toString());
                if (s.toString().equals(savedName)) {
                    editBtn.setBackgroundResource(R.drawable.grey_round);
                } else {
                    editBtn.setBackgroundResource(R.drawable.header_round);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same pattern as the name watcher, compared against savedEmail.
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                btnText.setText(R.string.save);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.error("Char ->" + s);
                if (s.toString().equals(savedEmail)) {
                    editBtn.setBackgroundResource(R.drawable.grey_round);
                } else {
                    editBtn.setBackgroundResource(R.drawable.header_round);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same pattern as the name watcher, compared against savedPaytm.
        paytm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                btnText.setText(R.string.save);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.error("Char ->" + s);
                if (s.toString().equals(savedPaytm)) {
                    editBtn.setBackgroundResource(R.drawable.grey_round);
                } else {
                    editBtn.setBackgroundResource(R.drawable.header_round);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends one independent request per changed field. For example, editing both name and email
     * sends two requests, and each success sets the label to "saved" and reloads. Errors are
     * ignored, so the field and the button stay as they were.
     */
    @OnClick(R.id.edit_profile_btn)
    void onSaveBtn() {
        Logger.error("Username ->" + savedName);
        if (!savedName.equals(name.getText().toString()))
            ApiEndpoints.updateUsername(name.getText().toString(), new ResponseCallback() {
                @Override
                public void onSuccess(String responseMessage) {


                    name.clearFocus();
                    editBtn.setBackgroundResource(R.drawable.header_round);
                    btnText.setText(R.string.saved);
                    loadProfile();
                    // Hides the keyboard once the name update succeeds.
                    inputMethodManager.hideSoftInputFromWindow(name.getWindowToken(), 0);


                }

                @Override
                public void onError(String error) {

                }
            });
        if (!savedEmail.equals(email.getText().toString()))
            ApiEndpoints.updateEmail(email.getText().toString(), new ResponseCallback() {
                @Override
                public void onSuccess(String responseMessage) {

                    email.clearFocus();
                    editBtn.setBackgroundResource(R.drawable.header_round);
                    btnText.setText(R.string.saved);
                    loadProfile();
                    inputMethodManager.hideSoftInputFromWindow(email.getWindowToken(), 0);

                }

                @Override
                public void onError(String error) {

                }
            });
        if (!savedPaytm.equals(paytm.getText().toString()))
            ApiEndpoints.updatePaytmMobile(paytm.getText().toString(), new ResponseCallback() {
                @Override
                public void onSuccess(String responseMessage) {


                    paytm.clearFocus();
                    editBtn.setBackgroundResource(R.drawable.header_round);
                    btnText.setText(R.string.saved);
                    // A paytm change reloads only the payment info, not the profile.
                    loadPaymentInfo();
                    inputMethodManager.hideSoftInputFromWindow(paytm.getWindowToken(), 0);

                }

                @Override
                public void onError(String error) {

                }
            });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also picks up changes made elsewhere, such as from the avatar
        // screen.
        loadProfile();
        loadPaymentInfo();
    }

    @OnClick(R.id.edit_avatar)
    void onAvatarClicked() {
        Navigator.openAvatarUpdate(this);
    }

    private void loadProfile() {
        ApiEndpoints.getUser(new ResponseCallback() {
            @Override
            public void onSuccess(String s) {
                final ProfileData profileData = new Gson().fromJson(s, ProfileData.class);
                // savedName and savedEmail are set before setText, so the watchers see equal text
                // and leave the button grey.
                savedName = profileData.getUsername();
                savedEmail = profileData.getEmail();
                name.setText(profileData.getUsername());
                Glide.with(EditProfile.this).load(profileData.getProfile().getAvatar()).into(avatar);
                email.setText(profileData.getEmail());


            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void loadPaymentInfo() {
        ApiEndpoints.getPaytmDetails(new ResponseCallback() {
            @Override
            public void onSuccess(String s) {
                chat.stupid.app.gson.ExtraData data = new Gson().fromJson(s, chat.stupid.app.gson.ExtraData.class);
                savedPaytm = data.getPaytm();
                // A value of "0" is shown as the not_submitted text, and savedPaytm takes that
                // text too. The unchanged field therefore still compares equal: if the server
                // returns "0", the field shows the not_submitted string and onSaveBtn sends no
                // paytm update.
                if (savedPaytm.equals("0")) {
                    savedPaytm = getString(R.string.not_submitted);
                }
                paytm.setText(savedPaytm);
            }

            @Override
            public void onError(String s) {

            }
        });
    }
}
