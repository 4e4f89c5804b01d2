/*
 * Hosts the friends list and the pending requests as two tabs, and keeps the requests tab title
 * showing the pending count. onCreate builds a TabsPagerAdapter with MyFriends at index 0 and
 * PendingFriends at index 1, attaches the adapter and the TabLayout, then fetches the count. While
 * resumed, the activity is registered on the default EventBus, and a FRIENDS_UPDATE event fetches
 * the count again. A caller can open a given tab with the int extra viewPagerPos.
 */
package chat.stupid.app.pages;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.eventbus.GeneralEventData;
import chat.stupid.app.fragment.friends.MyFriends;
import chat.stupid.app.fragment.friends.PendingFriends;
import chat.stupid.app.gson.ExtraData;
import chat.stupid.app.view.CustomViewPager;
import chat.stupid.app.view.HeaderView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConnectionApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabsPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class Friends extends AppCompatActivity {
    @BindView(R.id.tab_friends) TabLayout tabLayout;
    @BindView(R.id.friends_view_pager) CustomViewPager viewPager;
    @BindView(R.id.header) HeaderView header;
    @BindColor(R.color.header) int color;


    private MyFriends friendsFragment;
    private PendingFriends pendingFragment;
    private TabsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }

        header.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                Friends.this.finish();
            }
        });

        StatusBarUtil.setColor(Friends.this, color, 0);
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager());

        friendsFragment = new MyFriends();
        pendingFragment = new PendingFriends();

        // The order of addFragment fixes the tab indices; updateRequestsTab relies on the requests
        // tab being at index 1.
        pagerAdapter.addFragment(friendsFragment, getString(R.string.friends));
        pagerAdapter.addFragment(pendingFragment, getString(R.string.requests));

        viewPager.setAdapter(pagerAdapter);
        setupViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setSwipeLocked(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            // getInt returns 0 when the key is absent, so an intent that has other extras but no
            // viewPagerPos opens the friends tab.
            int tab = bundle.getInt("viewPagerPos");
            viewPager.setCurrentItem(tab);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so events are handled only between
        // onResume and onPause.
        EventBus.getDefault().register(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Only refreshes the requests tab title; the pager's adapter is already set before this is
        // called.
        updateRequestsTab();
    }

    private void updateRequestsTab()
    {
        ConnectionApi.getPendingCount(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                chat.stupid.app.gson.ExtraData data = new Gson().fromJson(response, chat.stupid.app.gson.ExtraData.class);
                // A count of 0 shows the plain label; a count of 3 shows the label followed by
                // "(3)" with no space.
                if (data.getCount() == 0) {
                    pagerAdapter.setTitle(1, getString(R.string.requests));
                } else {
                    pagerAdapter.setTitle(1, getString(R.string.requests) + "("+ data.getCount() + ")");
                }
            }

            @Override
            public void onError(String response) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the tab title update needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GeneralEventData data) {
        switch (data.getEvent()) {
            case FRIENDS_UPDATE:                // An update in pending friends
                updateRequestsTab();
                break;
        }
    }


}
