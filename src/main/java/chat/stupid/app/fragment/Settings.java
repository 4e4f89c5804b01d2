/*
 * Shows the signed-in user's profile and stored paytm value, and sends taps on the setting rows to
 * the matching screens and dialogs. onCreateView binds the views and starts loadPaytm and
 * loadProfile, and onStart starts both again. onStart also registers on the default EventBus until
 * onStop, so onMessage can reload the value while the fragment is started. loadPaytm keeps the raw
 * value in paytmNumber, which showPaytmDialog reads to fill its input. A successful save from that
 * dialog reloads once directly and posts PAYTM_UPDATE, which reaches this fragment's own onMessage
 * too and loads a second time.
 */
package chat.stupid.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.eventbus.GeneralEventData;
import chat.stupid.app.gson.ExtraData;
import chat.stupid.app.gson.ProfileData;
import chat.stupid.app.pages.Home;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v7.app.AlertDialog;
import unnamed.LanguageSelectDialog;
import unnamed.ResponseCallback;
import unnamed.ApiEndpoints;
import unnamed.Navigator;
import unnamed.ConfirmDialogs;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.ToastUtil;

public class Settings extends Fragment {

    /**
     * Settings_ViewBinding fills these fields when ButterKnife.bind runs and sets the view fields
     * back to null in its unbind; blue is read once from resources and is never cleared.
     */
    @BindView(R.id.terms_conditions_rl) RelativeLayout TermsAndConditions;
    @BindView(R.id.privacy_rl) RelativeLayout PrivacyPolicy;
    @BindView(R.id.rate_rl) RelativeLayout Rate;
    @BindView(R.id.support_rl) RelativeLayout Support;
    @BindView(R.id.logout_rl) RelativeLayout Logout;
    @BindView(R.id.settings_mobile) TextView mobile;
    @BindView(R.id.settings_Paytm) TextView paytm;
    @BindView(R.id.settings_avatar) CircleImageView avatar;
    @BindView(R.id.settings_username) TextView username;
    @BindView(R.id.paytm_rlayout) RelativeLayout paytm_rlayout;
    @BindColor(R.color.blueScreen) int blue;

    /**
     * Set by loadProfile on success and null until the first profile response arrives;
     * confirmLogout logs whatever value it holds when the delayed logout runs.
     */
    private String currentUsername;
    /**
     * Raw value from the last details response, where "0" means nothing was submitted;
     * showPaytmDialog turns null or "0" into "" before filling its input.
     */
    private String paytmNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this,v);
        // Loads start here and again in onStart, so a first display requests each endpoint twice.
        loadPaytm();
        loadProfile();
        return v;
    }

    // paytm details dialog
    @OnClick(R.id.paytm_rlayout)
    void onPaytmClick(){
        showPaytmDialog();
    }

    // language
    @OnClick(R.id.rl_settings_lang)
    void onLangClick(){
        openLanguage();
    }

    @OnClick(R.id.terms_conditions_rl)
    void termsConditions(){
        Navigator.openWebView(getActivity(),"http://messenger.example/terms",getString(R.string.terms_and_conditions));
    }

    @OnClick(R.id.privacy_rl)
    void onPrivacy(){
        Navigator.openWebView(getActivity(),"http://messenger.example/privacy",getString(R.string.privacy_policy));
    }

    @OnClick(R.id.rate_rl)
    void onRate(){
        AppUtils.rateApp(getActivity());
    }

    @OnClick(R.id.support_rl)
    void onSupport(){
        AppUtils.openSupport(getActivity());
    }

    @OnClick(R.id.logout_rl)
    void onLogout(){
        confirmLogout();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadPaytm();
        loadProfile();
        // Paired with unregister in onStop; EventBus throws if the same subscriber registers
        // twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);

        AppUtils.trackScreen("Settings","Settings fragment","settings");
    }


    private void confirmLogout(){
        // A negative answer does nothing.
        ConfirmDialogs.showConfirm(getActivity(), new ConfirmDialogs.ConfirmCallback() {
            @Override
            public void onAnswer(boolean answer) {
                if (answer){

                    // Logout runs one second after the user confirms, with the activity the user
                    // answered in, so leaving the screen meanwhile does not lose it.
                    final Activity activity = getActivity();
                    // Handler() binds to the looper of the thread that calls onAnswer, so run
                    // executes on that thread after 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.logEvent("Logout",currentUsername);
                            Navigator.logout(activity);
                        }
                    },1000);
                }
            }
        });
    }

    private void loadProfile(){
        ApiEndpoints.getUser(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // Gson maps the body onto ProfileData; getProfile() must be non-null for the
                // avatar load below.
                ProfileData data = new Gson().fromJson(response,ProfileData.class);
                currentUsername = data.getUsername();
                username.setText(data.getUsername());
                mobile.setText(data.getMobile());
                // Glide needs a live context; once the fragment is detached, getActivity() is null
                // and only the avatar load is skipped, while the text fields above are still set.
                if (getActivity() != null){
                    Glide.with(getActivity())
                            .load(data.getProfile().getAvatar())
                            .into(avatar);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void loadPaytm(){
        ApiEndpoints.getPaytmDetails(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // Example: a paytm field of "0" stores "0" in paytmNumber but shows the
                // not_submitted text, while a ten-digit number is stored and shown unchanged;
                // number must be non-null for equals.
                String number = new Gson().fromJson(response,ExtraData.class).getPaytm();
                paytmNumber = number;
                if (number.equals("0")){
                    number = getString(R.string.not_submitted);
                }
                paytm.setText(number);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so loadPaytm starts its work from the UI
     * thread; any other event type passes through the switch unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GeneralEventData event){
        switch (event.getEvent()){
            case PAYTM_UPDATE:
                loadPaytm();
                break;

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void showPaytmDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // Reuses the referral_dialog layout, relabelling its text and input for this number.
        View dialogView = getLayoutInflater().inflate(R.layout.referral_dialog, null);
        dialogBuilder.setView(dialogView);

        AlertDialog dialog;

        final TextView ref_text = dialogView.findViewById(R.id.add_referral_text);
        final EditText input = dialogView.findViewById(R.id.et_add_referral);
        TextView add_button = dialogView.findViewById(R.id.btn_add_referral);
        TextView cancel_button = dialogView.findViewById(R.id.btn_cancel_referral);

        ref_text.setText(getString(R.string.add_paytm_number));
        // The input accepts only digits, at most 10 of them; AppUtils.isValidMobile decides on
        // submit whether the value is accepted.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)
        });

        // Example: a stored "0" becomes "" so the field starts empty, and paytmNumber itself stays
        // "" until the next successful load.
        if (paytmNumber == null || paytmNumber.equals("0")){
            paytmNumber = "";
        }
        Logger.debug(paytmNumber);
        input.setText(paytmNumber);

        dialog = dialogBuilder.create();
        dialog.show();

        cancel_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }
        );
        add_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String paytm = input.getText().toString();
                        // Invalid input only shows a toast and leaves the dialog open. On a
                        // successful save the dialog closes, this screen reloads, and PAYTM_UPDATE
                        // reaches the other subscribers. A failed save shows the server's error
                        // and keeps the dialog open for another try.
                        if (AppUtils.isValidMobile(paytm)){
                        ApiEndpoints.updatePaytmMobile(paytm, new ResponseCallback() {
                            @Override
                            public void onSuccess(String response) {
                                ToastUtil.show(R.string.paytm_added);
                                dialog.dismiss();
                                loadPaytm();
                                EventBus.getDefault().post(new GeneralEventData(GeneralEventData.GeneralEvent.PAYTM_UPDATE,""));
                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.show(error);
                            }
                        });
                        }
                        else{
                            ToastUtil.show(getString(R.string.mobile_validation));
                        }
                    }
                }
        );
    }

    private void openLanguage(){
        // The host must be Home or the cast throws ClassCastException; a detached fragment gives
        // null, and then no dialog is created.
        Home home = (Home) getActivity();
        if (home != null) {
            new LanguageSelectDialog(home);
        }
    }

}
