/*
 * Shows the user's blocked accounts as a paged list. Page 1 is loaded on resume, on
 * pull-to-refresh and whenever the adapter reports a change. Reaching the bottom requests the page
 * number that the recycler supplies. Page 1 replaces the adapter's list and later pages are
 * appended. An empty page marks paging finished, and if the list is then empty, the no-blocks
 * message is shown.
 */
package chat.stupid.app.pages;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Window;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.gson.BlockedUserData;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

import com.google.gson.Gson;

import unnamed.BlockedUsersAdapter;
import unnamed.ConnectionApi;
import unnamed.OnFriendsChangedListener;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;

public class BlockedUsers extends AppCompatActivity {
    @BindView(R.id.rv_block_users)
    SwipeRefreshRecyclerView recyclerView;
    private BlockedUsersAdapter userAdapter;
    @BindView(R.id.header)
    HeaderView headerView;
    @BindColor(R.color.header)
    int header;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocked_users);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }

        StatusBarUtil.setColor(this, header, 0);
        headerView.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new BlockedUsersAdapter(this);
        recyclerView.setAdapter(userAdapter);
        // The page number comes from the recycler's own counter, which the resetPage calls in this
        // class restart.
        recyclerView.setOnBottomReached(new SwipeRefreshRecyclerView.OnBottomReachedListener() {
            @Override
            public void loadNextPage(int pageNo) {
                loadUsers(pageNo);
            }
        });
        // Any change reported by the adapter reloads from page 1, and paging starts over.
        userAdapter.setListener(new OnFriendsChangedListener() {
            @Override
            public void onFriendsChanged() {
                recyclerView.resetPage();
                loadUsers(1);
            }
        });
        recyclerView.setClickOnNoData(this);
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUsers(1);
            }
        });
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.resetPage();
                loadUsers(1);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paging is reset before page 1 is loaded, so bottom-reached loading continues from page
        // 1.
        recyclerView.resetPage();
        loadUsers(1);
    }

    private void loadUsers(final int page) {
        // The spinner appears for each request and is hidden on both success and error.
        recyclerView.showRefreshing();

        /*
        route to fetch blocked friends having pagination
         */
        ConnectionApi.getBlockedFriends(page, new ResponseCallback() {

            @Override
            public void onSuccess(String res) {
                BlockedUserData friendData = new Gson().fromJson(res, BlockedUserData.class);

                // Page 1 replaces the adapter's contents, and any other page appends to them.
                if (page == 1) {
                    userAdapter.setFriends(friendData.getFriends());
                } else {
                    userAdapter.addFriends(friendData.getFriends());
                }

                // An empty page ends paging. For example, if page 3 returns no items while 40 are
                // loaded, paging is marked finished and the 40 stay. An empty page 1 leaves zero
                // items, so the no-data view appears. The no-data text and icon are set in both
                // cases, but they are shown only when the adapter holds nothing.
                if (friendData.getFriends().size() == 0) {
                    if (userAdapter.getItemCount() == 0) {
                        recyclerView.showNoData();
                    }
                    recyclerView.setNoData(getString(R.string.no_blocks), getString(R.string.build_your_connection_find_users), R.drawable.ic_no_blocks);
                    recyclerView.markNoMoreData();
                } else {
                    recyclerView.hideNoData();
                    recyclerView.onLoadComplete();
                }
                recyclerView.hideRefreshing();
            }

            @Override
            public void onError(String response) {
                // A failed request also marks paging finished, and it stays so until the next
                // resetPage.
                recyclerView.markNoMoreData();
                recyclerView.hideRefreshing();
            }
        });
    }

}
