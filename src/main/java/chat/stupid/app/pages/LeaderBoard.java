/*
 * Leaderboard screen with two tabs, today and all time, and a podium showing the top three
 * winners. Swiping is locked, so pages change only through tab taps. Selecting a tab loads that
 * tab's winners. The first three winners fill the podium's avatars, names and prizes: today's list
 * shows each user's outstanding money, and the all-time list shows the total. Those winners' ids
 * are kept so that tapping a badge can open the matching profile, unless it belongs to the
 * signed-in user.
 */
package chat.stupid.app.pages;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.fragment.leader.LifeTimeWinners;
import chat.stupid.app.fragment.leader.TodayWinners;
import chat.stupid.app.gson.WinnerData;
import chat.stupid.app.view.CustomViewPager;
import chat.stupid.app.view.HeaderView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import android.support.v4.view.ViewPager;
import unnamed.TabsPagerAdapter;
import unnamed.PlayApi;
import unnamed.Navigator;
import unnamed.AppUtils;
import unnamed.LocalStore;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;

public class LeaderBoard extends AppCompatActivity {

    @BindView(R.id.tab_host)
    TabLayout tab;
    @BindView(R.id.leader_view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.lifetime_third_winner)
    CircleImageView thirdWinner;
    @BindView(R.id.lifetime_first_winner)
    CircleImageView firstWinner;
    @BindView(R.id.lifetime_second_winner)
    CircleImageView secondWinner;
    @BindView(R.id.first_winner_name)
    TextView firstWinnerName;
    @BindView(R.id.second_winner_name)
    TextView secondWinnerName;
    @BindView(R.id.third_winner_name)
    TextView thirdWinnerName;

    @BindView(R.id.second_winner_prize)
    TextView secondWinnerPrize;
    @BindView(R.id.first_winner_prize)
    TextView firstWinnerPrize;
    @BindView(R.id.third_winner_prize)
    TextView thirdWinnerPrize;
    @BindView(R.id.third_bdg_img)
    ImageView badgeThree;
    @BindColor(R.color.header)
    int color;
    @BindView(R.id.leaderboard_linear)
    LinearLayout leaderboard_linear;
    @BindView(R.id.leader_rl_one)
    RelativeLayout rl_one;
    @BindView(R.id.leader_rl_two)
    RelativeLayout rl_two;
    @BindView(R.id.leader_rl_three)
    RelativeLayout rl_three;
    private TodayWinners todayFragment;
    private LifeTimeWinners lifeTimeFragment;

    /**
     * These stay empty until a reply with at least three winners arrives, and an empty id makes
     * its badge tap do nothing. Each tab's load overwrites them, so they always describe the
     * podium shown last.
     */
    private String firstWinnerId = "";
    private String secondWinnerId = "";
    private String thirdWinnerId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }


        header.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();
            }
        });
        StatusBarUtil.setColor(this, color, 0);
        setupViewPager(viewPager);

        tab.setupWithViewPager(viewPager);
        // With swiping locked, the pager changes pages only through tab taps, so every page change
        // passes through the tab listener below.
        viewPager.setSwipeLocked(true);
        // The listener below is attached after the first tab is already selected, so it never
        // fires for that tab. This call fills the podium for the starting page.
        loadTodayWinners(0);

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabItem) {
                // The positions follow the order of pages in setupViewPager: 0 is today and 1 is
                // all time.
                if (tabItem.getPosition() == 0) {
                    loadTodayWinners(0);
                } else if (tabItem.getPosition() == 1) {
                    loadLifeTimeWinners(0);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabItem) {

            }

            // Tapping the tab that is already selected does not reload the podium.
            @Override
            public void onTabReselected(TabLayout.Tab tabItem) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The adapter order fixes the tab positions the tab listener relies on.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        todayFragment = new TodayWinners();
        lifeTimeFragment = new LifeTimeWinners();
        adapter.addFragment(todayFragment, getString(R.string.today));
        adapter.addFragment(lifeTimeFragment, getString(R.string.all_time));
        viewPager.setAdapter(adapter);
    }

    /**
     * Fills the podium from today's winners. This class always requests page 0.
     */
    private void loadTodayWinners(int page) {
        PlayApi.getTodayWinners(page, new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                WinnerData winner = new Gson().fromJson(data, WinnerData.class);
                // the podium needs three entries
                if (winner.getWinners().size() >= 3) {
                    // Index 0 is first place, 1 is second and 2 is third. The ids set here are the
                    // ones the badge taps read.
                    firstWinnerId = winner.getWinners().get(0).getUser().get_id();
                    secondWinnerId = winner.getWinners().get(1).getUser().get_id();
                    thirdWinnerId = winner.getWinners().get(2).getUser().get_id();

                    Glide.with(LeaderBoard.this).load(winner.getWinners().get(2).getUser().getProfile().getAvatar()).into(thirdWinner);
                    Glide.with(LeaderBoard.this).load(winner.getWinners().get(0).getUser().getProfile().getAvatar()).into(firstWinner);
                    Glide.with(LeaderBoard.this).load(winner.getWinners().get(1).getUser().getProfile().getAvatar()).into(secondWinner);
                    firstWinnerName.setText(winner.getWinners().get(0).getUser().getUsername());
                    secondWinnerName.setText(winner.getWinners().get(1).getUser().getUsername());
                    thirdWinnerName.setText(winner.getWinners().get(2).getUser().getUsername());
                    // Today's prizes use the outstanding amount; the all-time tab shows the total
                    // instead.
                    firstWinnerPrize.setText(AppUtils.formatMoney(winner.getWinners().get(0).getUser().getMoney().getOutstanding()));
                    secondWinnerPrize.setText(AppUtils.formatMoney(winner.getWinners().get(1).getUser().getMoney().getOutstanding()));
                    thirdWinnerPrize.setText(AppUtils.formatMoney(winner.getWinners().get(2).getUser().getMoney().getOutstanding()));
                }
            }

            // A failed request leaves the podium as it was.
            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Same podium fill as loadTodayWinners, but from the all-time list and with each user's total
     * money as the prize.
     */
    private void loadLifeTimeWinners(int page) {
        PlayApi.getAllTimeWinners(page, new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                WinnerData winner = new Gson().fromJson(data, WinnerData.class);
                // the podium needs three entries
                if (winner.getWinners().size() < 3) return;
                firstWinnerId = winner.getWinners().get(0).getUser().get_id();
                secondWinnerId = winner.getWinners().get(1).getUser().get_id();
                thirdWinnerId = winner.getWinners().get(2).getUser().get_id();

                Glide.with(LeaderBoard.this).load(winner.getWinners().get(2).getUser().getProfile().getAvatar()).into(thirdWinner);
                Glide.with(LeaderBoard.this).load(winner.getWinners().get(0).getUser().getProfile().getAvatar()).into(firstWinner);
                Glide.with(LeaderBoard.this).load(winner.getWinners().get(1).getUser().getProfile().getAvatar()).into(secondWinner);
                firstWinnerName.setText(winner.getWinners().get(0).getUser().getUsername());
                secondWinnerName.setText(winner.getWinners().get(1).getUser().getUsername());
                thirdWinnerName.setText(winner.getWinners().get(2).getUser().getUsername());
                firstWinnerPrize.setText(AppUtils.formatMoney(winner.getWinners().get(0).getUser().getMoney().getTotal()));
                secondWinnerPrize.setText(AppUtils.formatMoney(winner.getWinners().get(1).getUser().getMoney().getTotal()));
                thirdWinnerPrize.setText(AppUtils.formatMoney(winner.getWinners().get(2).getUser().getMoney().getTotal()));
            }

            // A failed request leaves the podium as it was.
            @Override
            public void onError(String error) {

            }
        });
    }


    @OnClick(R.id.third_bdg_img)
    void onThirdBadgeClick() {
        // Tapping your own badge, or one not filled yet, does nothing, and any other winner's badge
        // opens that winner's profile.
        if (!thirdWinnerId.isEmpty() && !thirdWinnerId.equals(LocalStore.getCurrentUser().get_id()))
            Navigator.openFriendProfile(this, thirdWinnerId);
    }

    @OnClick(R.id.first_badge_img)
    void onfirstBadgeClick() {
        // Same rule as the third badge: nothing happens while the id is empty or when it is the
        // signed-in user's own id.
        if (!firstWinnerId.isEmpty() && !firstWinnerId.equals(LocalStore.getCurrentUser().get_id()))
            Navigator.openFriendProfile(this, firstWinnerId);
    }

    @OnClick(R.id.second_bdg_img)
    void onSecondBadgeClick() {
        // Same rule as the other badges, applied to the second-place id.
        if (!secondWinnerId.isEmpty() && !secondWinnerId.equals(LocalStore.getCurrentUser().get_id()))
            Navigator.openFriendProfile(this, secondWinnerId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
