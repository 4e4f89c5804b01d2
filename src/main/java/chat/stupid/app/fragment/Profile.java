/*
 * Shows the user's profile, earnings, rank, pending friend requests and friend count. All of it is
 * refetched on every resume through four independent requests, each of which fills its own views.
 * Click handlers copy the referral text to the clipboard or move to the settings, edit profile,
 * friends or invite screen. Failures are ignored, and the views stay as they were.
 */
package chat.stupid.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.gson.ExtraData;
import chat.stupid.app.gson.ProfileData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ResponseCallback;
import unnamed.ParsedResponseHandler;
import unnamed.ConnectionApi;
import unnamed.ApiEndpoints;
import unnamed.Navigator;
import unnamed.AppUtils;
import unnamed.ToastUtil;

public class Profile extends Fragment {
    @BindView (R.id.profile_avatar)
    CircleImageView avatar;
    @BindView (R.id.profile_name)
    TextView name;
    @BindView (R.id.profile_age)
    TextView age;
    @BindView (R.id.profile_gender)
    TextView gender;
    @BindView (R.id.profile_earning)
    TextView earning;
    @BindView(R.id.profile_outstanding)
    TextView outstanding;
    @BindView(R.id.profile_rank)
    TextView rank;
    @BindView (R.id.profile_referral)
    TextView referral;
    @BindView (R.id.clip_copy)
    ImageView copy;
    @BindView (R.id.profile_pending_count)
    TextView pendingCount;
    @BindView (R.id.friend_request_linear)
    LinearLayout requestParent;
    @BindView (R.id.profile_total_frnds)
    TextView totalFrnds;

    @BindColor(R.color.header)
    int blue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Reloads all data on every resume, so returning from edit profile or friends shows fresh
     * values.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadProfile();
        loadRequests();
        loadFriendCount();
        AppUtils.trackScreen("Profile", "profile fragment", "profile");
    }

    @OnClick (R.id.clip_copy)
    void onCopy(){
        // Copies whatever the referral view currently shows. loadProfile sets that to the
        // username; before the load finishes it is the layout's default text.
        AppUtils.copyToClipboard(getActivity(), referral.getText().toString());
        ToastUtil.show(R.string.copied);
    }

    @OnClick (R.id.profile_settings)
    void onSettingsClicked(){
        Navigator.openSettings(getActivity());
    }

    @OnClick (R.id.profile_edit)
    void onEditClicked(){
        Navigator.openEditProfile(getActivity());
    }

    /**
     * Makes two requests. The user callback fills the name, age, gender, money, avatar and
     * referral views, and the rank callback fills only the rank.
     */
    private void loadProfile() {
        ApiEndpoints.getUser(new ResponseCallback() {
            @Override public void onSuccess(String response) {
                ProfileData profile = new Gson().fromJson(response, ProfileData.class);
                name.setText(profile.getUsername());
                // The age becomes text such as 25 followed by the localized word for years.
                age.setText(String.format("%s %s", String.valueOf(profile.getProfile().getDob().getAge()), getString(R.string.years)));
                 // String.valueOf turns a null gender into the text "null", so neither branch
                 // matches and the view keeps its earlier text. The same happens for any value
                 // other than male or female.
                 if (String.valueOf(profile.getProfile().getGender()).equals ("male")) {
                   gender.setText (getActivity ().getResources ().getString (R.string.male));
                } else if (String.valueOf (profile.getProfile().getGender()).equals ("female")) {
                   gender.setText (getActivity ().getResources ().getString (R.string.female));
                 }
                // Total and outstanding money go to separate views, and AppUtils.formatMoney
                // formats both.
                earning.setText(AppUtils.formatMoney(profile.getMoney().getTotal()));
                outstanding.setText(AppUtils.formatMoney(profile.getMoney().getOutstanding()));
                if (getActivity() != null) {
                    Glide.with(getActivity()).load(profile.getProfile().getAvatar()).into(avatar);
                }
                // The referral code that is shown and copied is the username.
                referral.setText(profile.getUsername());
            }

            @Override public void onError(String error) {

            }
        });

        ApiEndpoints.getRank(new ParsedResponseHandler.ParsedListener() {
            @Override
            public void onResult(String response) {
                ExtraData extra = new Gson().fromJson(response, ExtraData.class);
                rank.setText(String.valueOf(extra.getCount()));
            }
        });
    }

    @OnClick(R.id.card_invite_friends)
    void invite(){
        Navigator.openExtraLives(getActivity());
    }

    @OnClick(R.id.profile_friends)
    void friends(){
        Navigator.openFriends(getActivity());
    }

    /**
     * The request row is hidden when the count is 0 and shown otherwise. The count is written in
     * either case.
     */
    private void loadRequests() {
        ConnectionApi.getPendingCount(new ResponseCallback() {
            @Override public void onSuccess(String response) {
                ExtraData extra = new Gson().fromJson(response, ExtraData.class);

                if (extra.getCount() == 0){
                    requestParent.setVisibility(View.GONE);
                }else {
                    requestParent.setVisibility(View.VISIBLE);
                }

                pendingCount.setText("" + extra.getCount());

            }

            @Override public void onError(String error) {

            }
        });
    }

    /**
     * Writes the count followed by the localized word, for example 3 friends.
     */
    private void loadFriendCount(){
        ApiEndpoints.getFriendCount(new ResponseCallback() {
            @Override public void onSuccess(String response) {
                ExtraData extra = new Gson().fromJson(response, ExtraData.class);
                 totalFrnds.setText(extra.getCount() + " "+getString(R.string.friends));
            }

            @Override public void onError(String error) {

            }
        });
    }
}
