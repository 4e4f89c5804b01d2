/*
 * Shows the conversation with one partner, whose id arrives as the intent extra "from_id".
 * onCreate loads the partner's name and avatar, opens a Realm, queries that partner's stored
 * messages into a live sorted list, and wires the list, input and menu listeners. onResume marks
 * the chat read on the server and locally, then starts a status poll that repeats every
 * pollIntervalMs until onPause removes it. Text, or a GIF picked in GifSearchActivity, goes
 * through sendMessage, which writes the server's reply to Realm so that the live query picks it
 * up. onDestroy stops polling, drops the change listeners and closes the realm opened in onCreate.
 */
package chat.stupid.app.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.gson.ChatData;
import chat.stupid.app.gson.ChatSendResponseData;
import chat.stupid.app.gson.Gif;
import chat.stupid.app.gson.LastSeen;
import chat.stupid.app.gson.ProfileData;
import chat.stupid.app.view.ToolbarHeaderView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ChatAdapter;
import unnamed.ChatCleaner;
import unnamed.ConfirmDialogs;
import unnamed.ConnectionApi;
import unnamed.Languages;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.ApiEndpoints;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.UserProfile;
import unnamed.KeyboardUtils;
import unnamed.ViewUtils;

public class ChatActivity extends AppCompatActivity {

    /**
     * The partner of the chat screen in front: each onResume sets it. FCMMessageService reads it
     * together with Languages.chatInForeground.
     */
    public static String openChatUserId;
    /**
     * This screen's partner, from its own intent, so a second chat screen cannot change it.
     */
    private String chatUserId;
    @BindView(R.id.rv_chat)
    RecyclerView rv_chat;

    @BindView(R.id.iv_chat_send)
    ImageView iv_chat_send;

    @BindView(R.id.iv_chat_add)
    ImageView iv_chat_add;

    @BindView(R.id.et_chat_message)
    EditText et_chat_message;

    @BindColor(R.color.header)
    int color;

    @BindView(R.id.thv_chat_header)
    ToolbarHeaderView thv_header;

    @BindView(R.id.ll_msg_type)
    View msg_type_view;

    @BindView(R.id.iv_chat_new_message)
    ImageView iv_chat_new_message;

    /**
     * Opened in onCreate only when the intent carries from_id, and closed in onDestroy. It stays
     * null otherwise, and onDestroy checks for that.
     */
    private Realm realm;
    /**
     * Built over messages. It is also passed to ViewUtils.scrollToBottom everywhere the list jumps
     * to its end.
     */
    private ChatAdapter adapter;
    /**
     * Live Realm results for this partner, oldest first. Null when from_id was missing, which is
     * how onResume knows to skip the local read update.
     */
    private RealmResults<ChatData> messages;
    private int unreadCount;
    /**
     * Starts false. The scroll listener sets it, and the change listener reads it to decide
     * whether new data scrolls the list to its end.
     */
    boolean isAtBottom = false;
    /**
     * Created with the activity on the main thread, so the status poll runnables posted to it run
     * on that thread.
     */
    Handler handler = new Handler();
    /**
     * Self-rescheduling status poll. Each onResume replaces it with a new instance, and onPause
     * and onDestroy remove it from handler.
     */
    Runnable statusPollRunnable;
    /**
     * Delay between status polls: 1000 * 15 = 15000 ms, that is 15 seconds.
     */
    int pollIntervalMs = 1000 * 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Fills the @BindView fields and color through ChatActivity_ViewBinding. It must follow
        // setContentView, which inflates the views it looks up, and precede the read of color
        // below.
        ButterKnife.bind(this);
        //status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }
        StatusBarUtil.setColor(this, color, 0);
        thv_header.setOnBackPressListener(new ToolbarHeaderView.OnBackPressListener() {

            @Override
            public void onBackPressed(View v) {
                finish();
            }
        });

        // Without this extra the screen only shows a toast and wires nothing, so realm, messages
        // and adapter stay null.
        chatUserId = getIntent().getStringExtra("from_id");

        if (chatUserId != null) {
            Logger.info("From id->" + chatUserId);

            // Fills the header title and avatar from the partner's profile. A failure is only
            // logged, and the header keeps whatever the layout set.
            ApiEndpoints.getUserById(chatUserId, new ResponseCallback() {
                @Override
                public void onSuccess(String s) {
                    final ProfileData partnerProfile = new Gson().fromJson(s, ProfileData.class);
                    thv_header.setTitleText(partnerProfile.getUsername());
                    Glide.with(ChatActivity.this).load(partnerProfile.getProfile().getAvatar()).into(thv_header.getAvatarImageView());
                }

                @Override
                public void onError(String s) {
                    Logger.error(s);
                }
            });

            // This instance belongs to the screen and is closed in onDestroy. sendMessage opens a
            // separate one for its writes.
            realm = Realm.getDefaultInstance();

            // Matches from_id against the partner and sorts by create_date ascending, so the
            // newest message is the last row and scrolling to the bottom shows it. Realm keeps
            // these results live, so later writes for this partner appear without a new query.
            messages = realm.where(ChatData.class).equalTo("from_id", chatUserId).findAll().sort("create_date", Sort.ASCENDING);

            if (messages != null) {
                adapter = new ChatAdapter(messages);

                rv_chat.setLayoutManager(new LinearLayoutManager(this));
                rv_chat.setAdapter(adapter);
                // Opens the view at the newest message.
                ViewUtils.scrollToBottom(rv_chat, adapter);
                rv_chat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Runs when the list's bottom edge moves up, such as when the soft
                        // keyboard takes space. The 10 ms post scrolls back to the last message
                        // after the current layout pass rather than inside it.
                        if (bottom < oldBottom) {
                            rv_chat.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ViewUtils.scrollToBottom(rv_chat, adapter);
                                }
                            }, 10);
                        }
                    }
                });
                rv_chat.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Scrolling toward older messages (negative dy) hides the keyboard.
                        if (dy < 0) {
                            KeyboardUtils.hideKeyboard(ChatActivity.this);
                        }

                        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        final int totalItemCount = layoutManager.getItemCount();
                        // Counts as at the bottom within 5 items of the end. For example, with 40
                        // items this is true once findLastVisibleItemPosition() returns 35 or more.
                        final boolean lastItem = (layoutManager.findLastVisibleItemPosition() + 5) >= totalItemCount;

                        // The totalItemCount > 0 test matters. With an empty list,
                        // findLastVisibleItemPosition() returns -1, and -1 + 5 >= 0 would
                        // otherwise count as being at the bottom.
                        if (totalItemCount > 0 && lastItem) {
                            isAtBottom = true;
                            // Reaching the bottom clears the unread count and hides the
                            // new-message button.
                            unreadCount = 0;
                            iv_chat_new_message.setVisibility(View.GONE);
                        } else {
                            isAtBottom = false;

                        }
                    }

                });
                // Fires after every change to the live results, including rows written by
                // sendMessage. It follows new rows only when the user was already at the bottom,
                // so reading older messages is not interrupted.
                messages.addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<ChatData>>() {
                    @Override
                    public void onChange(RealmResults<ChatData> collection, OrderedCollectionChangeSet changeSet) {
                        if (isAtBottom) {
                            ViewUtils.scrollToBottom(rv_chat, adapter);
                        }

                    }
                });
                iv_chat_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the field's text as type "text". The TextWatcher below shows this
                        // button only while the trimmed text is non-empty.
                        sendMessage(chatUserId, "text", et_chat_message.getText().toString());

                    }
                });
                iv_chat_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1 is matched in onActivityResult, which sends the chosen
                        // GIF.
                        startActivityForResult(new Intent(ChatActivity.this, GifSearchActivity.class), 1);
                    }
                });
                thv_header.setOnDotClickListener(new ToolbarHeaderView.OnDotClickListener() {
                    @Override
                    public void onDotClicked(View view) {
                        PopupMenu popupMenu = new PopupMenu(ChatActivity.this, view);
                        popupMenu.getMenuInflater().inflate(R.menu.chat_menu, popupMenu.getMenu());

                        // The click listener is set right after show(), on the same thread, so no
                        // item click can be delivered before it is in place.
                        popupMenu.show();
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {

                                switch (item.getItemId()) {
                                    case R.id.menu_chat_block:
                                        // Block asks for confirmation. On yes, the server block
                                        // call runs one second later, and only its success deletes
                                        // the chat and closes the screen. A server error is shown
                                        // as a long toast, and the chat stays.
                                        ConfirmDialogs.showConfirm(ChatActivity.this, new ConfirmDialogs.ConfirmCallback() {
                                            @Override
                                            public void onAnswer(boolean answer) {
                                                if (answer) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ConnectionApi.blockUser(chatUserId, new ResponseCallback() {
                                                                @Override
                                                                public void onSuccess(String responseMessage) {
                                                                    ToastUtil.showLong(R.string.blocked_this_user);
                                                                    deleteAndExit();

                                                                }

                                                                @Override
                                                                public void onError(String error) {
                                                                    ToastUtil.showLong(error);
                                                                }
                                                            });
                                                        }
                                                    }, 1000);


                                                }
                                            }
                                        });
                                        break;
                                    case R.id.menu_chat_clear:
                                        // Clear asks the same confirmation, then deletes the local
                                        // chat one second later without any server call.
                                        ConfirmDialogs.showConfirm(ChatActivity.this, new ConfirmDialogs.ConfirmCallback() {
                                            @Override
                                            public void onAnswer(boolean answer) {
                                                if (answer) {
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            deleteAndExit();
                                                        }
                                                    }, 1000);

                                                }
                                            }
                                        });
                                        break;
                                    default:
                                        break;
                                }
                                // Returning true marks every item click as handled, including
                                // unknown ids.
                                return true;
                            }
                        });
                    }
                });
                thv_header.setOnProfileClickListener(new ToolbarHeaderView.OnProfileClickListener() {
                    @Override
                    public void onProfileClicked() {
                        Navigator.openFriendProfile(ChatActivity.this, chatUserId);
                    }
                });
                iv_chat_new_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Jumps to the newest message; once the list is there, the scroll listener
                        // hides this button.
                        ViewUtils.scrollToBottom(rv_chat, adapter);

                    }
                });

                et_chat_message.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                        // Whitespace-only text counts as empty. For example, "   " trims to "" and
                        // swaps the send button back for the add button.
                        if (charSequence.toString().trim().equalsIgnoreCase("")) {
                            setSendButtonVisible(false);
                        } else {
                            setSendButtonVisible(true);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

            } else {
                ToastUtil.show(getString(R.string.no_message));
            }


        } else {
            // With no from_id, only a short toast appears and the screen stays open with nothing
            // wired.
            Toast.makeText(this, R.string.wtf, Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        openChatUserId = chatUserId;
        // Tells the server this chat is read on every resume, separately from the local update
        // below.
        markChatRead(chatUserId);
        // messages is null when from_id was missing, because the realm was never opened.
        if (messages != null) {
            // Inside one realm.executeTransaction block, every incoming message (not isMe) gets status 3 and the
            // partner profile's unread count becomes 0. Outgoing messages keep their status.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (ChatData message : messages) {
                        if (!message.isMe()) {
                            message.setStatus(3);
                        }
                    }
                    UserProfile profile = realm.where(UserProfile.class).equalTo("_id", chatUserId).findFirst();
                    if (profile != null) {
                        profile.setLevel(0);
                    }
                }
            });
        }
        // Each run asks for the partner's last-seen value and shows either "online" or that time
        // in the subtitle; a request error shows "offline". The runnable then posts itself again
        // pollIntervalMs later, and the chain continues until onPause or onDestroy removes it.
        statusPollRunnable = new Runnable() {
            @Override
            public void run() {
                ApiEndpoints.getChatOnlineStatus(chatUserId, new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LastSeen seen = new Gson().fromJson(response, LastSeen.class);
                        // AppUtils.isOnline decides from the last-seen value whether to show the
                        // online text or the time itself.
                        if (AppUtils.isOnline(seen.getLast())) {
                            thv_header.setSubTitle(getResources().getString(R.string.online));

                        } else {
                            thv_header.setSubTime(seen.getLast());
                        }
                        Logger.log("onlineStatus: ", response);

                    }

                    @Override
                    public void onError(String error) {
                        thv_header.setSubTitle(getResources().getString(R.string.offline));

                    }
                });
                // Rescheduled immediately rather than after the reply, so a poll still fires every
                // 15 s even when a reply is slow or never arrives.
                handler.postDelayed(this, pollIntervalMs);

            }
        };
        // Uses post rather than postDelayed, so the first check runs as soon as the screen
        // resumes.
        handler.post(statusPollRunnable);

    }

    /**
     * The server result is only logged. The local read state is updated separately in onResume.
     */
    private void markChatRead(String chatUserId) {


        ApiEndpoints.markChatRead(chatUserId, new ResponseCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.info(s);
            }

            @Override
            public void onError(String s) {
                Logger.error(s);
            }
        });
    }

    /**
     * Sends one message of the given type ("text" or "gif") and stores the server's echo locally.
     * Without a network connection it only shows a toast, and input stays enabled.
     */
    private void sendMessage(String userId, String type, String message) {

        if (NetworkUtils.isConnected()) {
            Map<String, String> params = new HashMap<>();

            params.put("user_id", userId);
            params.put("type", type);
            params.put("data", message);
            // Both buttons stay disabled until the reply arrives, so a second tap cannot send
            // again. Each callback re-enables them.
            disableInput();
            ApiEndpoints.sendChatMessage(params, new ResponseCallback() {
                @Override
                public void onSuccess(String s) {
                    Logger.info(s);
                    // The reply carries the stored chat record, whose fields are copied into a new
                    // ChatData for Realm.
                    ChatSendResponseData responseData = new Gson().fromJson(s, ChatSendResponseData.class);
                    final ChatSendResponseData.ChatBean chatBean = responseData.getChat();

                    final ChatData chatData = new ChatData();
                    chatData.set_id(chatBean.get_id());
                    // To and from are swapped. The screen's query matches from_id against the
                    // partner, so when the reply's to_id names the partner (as the request's
                    // user_id did), the sent message lands in this chat's results.
                    chatData.setTo_id(chatBean.getFrom_id());
                    chatData.setFrom_id(chatBean.getTo_id());
                    chatData.setType(chatBean.getType());
                    chatData.setData(chatBean.getData());
                    chatData.set__v(String.valueOf(chatBean.get__v()));
                    chatData.setCreate_date(chatBean.getCreate_date());
                    chatData.setUpdate_date(chatBean.getUpdate_date());
                    // isMe true marks the message as outgoing, so the read update in onResume
                    // leaves its status of 1 alone.
                    chatData.setMe(true);
                    chatData.setStatus(1);

                    final UserProfile userProfile = new UserProfile();
                    userProfile.setUserName(chatBean.getTo_id());
                    userProfile.setEmail(chatBean.get_id());
                    userProfile.setPhone(chatBean.getData());
                    userProfile.setCountry(chatBean.getType());
                    userProfile.setBio(chatBean.getCreate_date());

                    // The reply may come after onDestroy closed this screen's realm, so it is
                    // stored through an instance of its own.
                    Realm store = Realm.getDefaultInstance();
                    store.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // copyToRealmOrUpdate overwrites any record with the same primary key,
                            // so storing the same reply twice keeps a single row.
                            realm.copyToRealmOrUpdate(chatData);
                            realm.copyToRealmOrUpdate(userProfile);
                        }
                    });
                    // Closed at once. The written rows stay visible through the screen's own live
                    // results.
                    store.close();

                    // Clearing the field fires the TextWatcher, which swaps the send button back
                    // for the add button.
                    et_chat_message.setText("");
                    ViewUtils.scrollToBottom(rv_chat, adapter);

                    enableInput();
                }

                @Override
                public void onError(String s) {
                    Logger.error(s);
                    // Every send error shows this same message, whatever the cause.
                    ToastUtil.show(R.string.user_not_available);
                    enableInput();
                }
            });

        } else {
            ToastUtil.show(getResources().getString(R.string.no_internet));
        }

    }

    /**
     * Shows exactly one of the two buttons. INVISIBLE keeps the hidden button's layout space.
     */
    private void setSendButtonVisible(boolean visible) {
        if (visible) {
            iv_chat_add.setVisibility(View.INVISIBLE);
            iv_chat_send.setVisibility(View.VISIBLE);
        } else {
            iv_chat_add.setVisibility(View.VISIBLE);
            iv_chat_send.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Languages.chatInForeground is true only between onPostResume and onPause.
        Languages.chatInForeground = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        Languages.chatInForeground = false;
        // Stops the status poll while the screen is not in front; the next onResume starts a new
        // chain.
        handler.removeCallbacks(statusPollRunnable);

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(statusPollRunnable);
        // Without the extra, onCreate never opened the realm.
        if (realm != null) {
            // Detaches the scroll-on-change listener before the realm that owns these results
            // closes.
            messages.removeAllChangeListeners();
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on a successful return from the request started by the add button; a cancelled
        // pick sends nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Gif gif = data.getParcelableExtra("gif");

            // Sends the GIF's URL as a message of type "gif".
            sendMessage(chatUserId, "gif", gif.getUrl());


        }
    }

    /**
     * Blocks both the send and GIF buttons while a send is in flight.
     */
    private void disableInput() {
        iv_chat_send.setEnabled(false);
        iv_chat_add.setEnabled(false);
    }

    private void enableInput() {
        iv_chat_send.setEnabled(true);
        iv_chat_add.setEnabled(true);
    }

    private void deleteAndExit() {
        // Deletes the chat locally through ChatCleaner, then closes the screen. Both the block and
        // clear menu items use it.
        ChatCleaner.clearChat(chatUserId);
        finish();
    }


}
