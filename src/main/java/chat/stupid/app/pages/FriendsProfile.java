/*
 * Shows another user's profile and handles the friendship actions with that user: add, accept or
 * decline a request, chat, unfriend, block and unblock. The target user id comes from the user_id
 * intent extra. Each onResume starts four independent requests that fill the profile fields, the
 * connection count, the rank and the friend button state. loadFriendStatus is the central method:
 * it stores connectionId and rewires the main button and the more menu for the current
 * relationship. The other actions call it again after they succeed, so the screen follows the new
 * state.
 */
package chat.stupid.app.pages;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.gson.ExtraData;
import chat.stupid.app.gson.ProfileData;
import chat.stupid.app.gson.StatusCheckData;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import android.support.v7.app.AlertDialog;
import unnamed.ApiEndpoints;
import unnamed.ConfirmDialogs;
import unnamed.ConnectionApi;
import unnamed.LocalStore;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class FriendsProfile extends AppCompatActivity
{
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.friends_name)
    TextView name;
    @BindView(R.id.friends_avatar)
    CircleImageView avatar;
    @BindView(R.id.friends_age)
    TextView age;
    @BindView(R.id.friends_gender)
    TextView gender;
    @BindView(R.id.friends_rank)
    TextView rank;
    @BindView(R.id.frnd_text)
    TextView friendButtonText;
    @BindView(R.id.bottom_linear_friend)
    LinearLayout acceptDeclineFriend;
    @BindView(R.id.btn_friend_accept)
    TextView accept;
    @BindView(R.id.btn_friend_decline)
    TextView decline;
    @BindView(R.id.total_frnds)
    TextView totalConnections;

    @BindView(R.id.profile_friends_btn)
    RelativeLayout profile_friends_btn;

    @BindView(R.id.friend_profile_more)
    RelativeLayout friend_profile_more;

    @BindColor(R.color.header)
    int color;
    /**
     * Set from the intent in onCreate; every request on this screen is made for this user.
     */
    private String userId;
    /**
     * Id of the connection record from the last successful status check; accept, decline and
     * unfriend send it, so if they run before that check returns they send an empty id.
     */
    private String connectionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_profile);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }

        StatusBarUtil.setColor(this, color, 0);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                FriendsProfile.this.finish();
            }
        });

        Bundle extras = getIntent().getExtras();
        // Calling finish during onCreate skips onResume, so the loaders never run without a user
        // id.
        if (extras == null) {
            finish();
        } else {
            userId = extras.getString("user_id");
            Logger.log(userId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The four requests are independent, and their callbacks may arrive in any order.
        loadProfile();
        loadFriendStatus();
        loadConnections();
        loadRank();
    }

    private void loadProfile()
    {
        ApiEndpoints.getUserProfile(userId, new ResponseCallback()
        {
            @Override
            public void onSuccess(String response)
            {
                ProfileData data = new Gson().fromJson(response, ProfileData.class);
                name.setText(data.getUsername());
                // The age is shown as the number, a space and the localized years word, for
                // example 24 followed by that word.
                age.setText(String.valueOf(data.getProfile().getDob().getAge()) + " " + getString(R.string.years));
                Glide.with(FriendsProfile.this)
                        .load(data.getProfile().getAvatar())
                        .into(avatar);

                // String.valueOf turns a null gender into "null", which matches neither branch, so
                // the gender view keeps its previous text; any other value besides male or female
                // does the same.
                if (String.valueOf(data.getProfile().getGender()).equals("male"))
                {
                    gender.setText(getResources().getString(R.string.male));
                }
                else if (String.valueOf(data.getProfile().getGender()).equals("female"))
                {
                    gender.setText(getResources().getString(R.string.female));
                }
            }




            @Override
            public void onError(String response)
            {

            }
        });
    }

    private void loadFriendStatus()
    {
        ConnectionApi.getConnection(userId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                StatusCheckData data = new Gson().fromJson(response, StatusCheckData.class);
                // Stored before branching, so later accept, decline or unfriend calls target this
                // connection.
                connectionId = data.get_id();
                Logger.log(data.isConnected());

                if (data.isConnected()) {                                   // if already connected open chat
                    friendButtonText.setText(getString(R.string.chat));
                    profile_friends_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Navigator.openChat(FriendsProfile.this, userId);
                        }
                    });

                    friend_profile_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The tapped entry is identified by comparing its label with the
                            // string resources, so the labels built here and the ones in the
                            // comparison must come from the same resources.
                            final CharSequence[] items = {getString(R.string.unfriend), getString(R.string.block)};
                            AlertDialog.Builder builder = new AlertDialog.Builder(FriendsProfile.this);
                            builder.setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {
                                    if (items[item].equals(getString(R.string.unfriend))) {
                                        unfriendUser();

                                    }

                                    else if (items[item].equals(getString(R.string.block)))
                                    {
                                        blockUser();
                                    }

                                }
                            });
                            builder.show();

                        }
                    });
                }

                else                                                        // not connected
                {
                    // from_id shows who sent the pending request: if the current user sent it, the
                    // button shows pending; otherwise the other user sent it and the
                    // accept/decline row appears.
                    if (Objects.equals(LocalStore.getCurrentUser().get_id(), data.getFrom_id()))
                    {
                        friendButtonText.setText(R.string.pending);
                        // A pending request is not sent again.
                        profile_friends_btn.setOnClickListener(null);
                    }

                    else
                    {
                        acceptDeclineFriend.setVisibility(View.VISIBLE);
                    }


                    // The blocked check runs last and overrides the pending or accept/decline
                    // layout: the row is hidden and the main button becomes an unblock button with
                    // the block background.
                    if (data.isBlocked())
                    {
                        friendButtonText.setText(getString(R.string.unblock));
                        acceptDeclineFriend.setVisibility(View.GONE);
                        profile_friends_btn.setBackground(getResources().getDrawable(R.drawable.block_btn_round));
                        profile_friends_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                unblockUser();
                            }
                        });

                    }
                }
            }

            @Override
            public void onError(String response) {
                // Any failed status lookup is treated as no connection: the main button sends a
                // friend request and the more menu offers only blocking.
                friendButtonText.setText(R.string.add_friend);
                profile_friends_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendFriendRequest();
                    }
                });

                friend_profile_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final CharSequence[] items = {getString(R.string.block)};
                        AlertDialog.Builder builder = new AlertDialog.Builder(FriendsProfile.this);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {

                                if (items[item].equals(getString(R.string.block)))
                                {
                                    blockUser();
                                }

                            }
                        });
                        builder.show();

                    }
                });
            }

        });
    }

    /**
     * On success the status check runs again so the button and menu match the new relationship;
     * the accept/decline row is hidden right after that reload starts, before its result arrives.
     */
    @OnClick(R.id.btn_friend_accept) void onAccept() {
        ConnectionApi.acceptRequest(connectionId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                loadFriendStatus();
                acceptDeclineFriend.setVisibility(View.GONE);
            }

            @Override
            public void onError(String response) {
                // The server's error text is shown as it arrived.
                ToastUtil.show(response);
            }
        });
    }

    @OnClick(R.id.btn_friend_decline) void onDecline() {
        // Declining mirrors onAccept and uses the same connectionId, reload and row hiding.
        ConnectionApi.rejectRequest(connectionId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                loadFriendStatus();
                acceptDeclineFriend.setVisibility(View.GONE);
            }

            @Override
            public void onError(String response) {
                ToastUtil.show(response);
            }
        });
    }

    private void blockUser() {

        // Nothing happens unless the user confirms; after confirmation the block request is posted
        // to run 1000 ms later.
        ConfirmDialogs.showConfirm(this, new ConfirmDialogs.ConfirmCallback() {
            @Override
            public void onAnswer(boolean answer) {
                if (answer) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            ConnectionApi.blockUser(userId, new ResponseCallback() {
                                @Override
                                public void onSuccess(String response) {    // blocking success
                                    ToastUtil.show(getString(R.string.blocked_this_user));
                                    // A successful block closes this profile screen.
                                    finish();
                                }

                                @Override
                                public void onError(String response) {
                                    ToastUtil.show(response);
                                }
                            });
                        }
                    }, 1000);


                }
            }
        });
    }

    private void unfriendUser() {

        // Same confirm-then-delay pattern as blockUser; unfriending reuses rejectRequest with the
        // stored connectionId and then reloads the status to rewire the button.
        ConfirmDialogs.showConfirm(this, new ConfirmDialogs.ConfirmCallback() {
            @Override
            public void onAnswer(boolean answer) {
                if (answer) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            ConnectionApi.rejectRequest(connectionId, new ResponseCallback() {      // unfriend by rejecting the existing connection
                                @Override
                                public void onSuccess(String response) {
                                    ToastUtil.show(getString(R.string.unfriended_this_user));
                                    loadFriendStatus();
                                }

                                @Override
                                public void onError(String response) {
                                    ToastUtil.show(response);
                                }
                            });
                        }
                    }, 1000);


                }
            }
        });

    }


    private void unblockUser() {
        ConnectionApi.unblockUser(userId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.show(R.string.unblocked_this_user);
                loadFriendStatus();
                profile_friends_btn.setBackground(getResources().getDrawable(R.drawable.header_round));
            }

            @Override
            public void onError(String response) {

            }
        });

    }

    private void loadConnections() {
        ConnectionApi.getConnectionCount(userId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                chat.stupid.app.gson.ExtraData extraData = new Gson().fromJson(response, chat.stupid.app.gson.ExtraData.class);
                Logger.log("Connection ->" + extraData.getCount());
                // Shows the count, a space and the localized connections word, for example 12
                // followed by that word.
                totalConnections.setText(extraData.getCount() + " " + getString(R.string.connections));

            }

            @Override
            public void onError(String response) {

            }
        });
    }

    private void loadRank() {
        ApiEndpoints.getUserRank(userId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                chat.stupid.app.gson.ExtraData data = new Gson().fromJson(response, chat.stupid.app.gson.ExtraData.class);
                // Concatenating with an empty string gives a String, so setText shows the number
                // instead of looking it up as a resource id.
                rank.setText("" + data.getCount());
            }

            @Override
            public void onError(String response) {

            }
        });
    }

    private void sendFriendRequest() {
        ConnectionApi.addConnection(userId, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // Only the label changes on success; the click listener stays in place until the
                // next status check on resume rewires the button.
                friendButtonText.setText(getString(R.string.sent));
            }

            @Override
            public void onError(String response) {
                ToastUtil.show(response);
            }
        });
    }

}
