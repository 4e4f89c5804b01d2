/*
 * Lists pending friend requests in a paged, pull-to-refresh list. loadRequests fetches a page
 * through ConnectionApi; page 1 replaces the adapter's items and later pages are appended. Reloads
 * of page 1 come from four places: a refresh, onStart, the adapter's OnFriendsChangedListener, and
 * a FRIENDS_UPDATE event on the default EventBus. Those events arrive only between onStart and
 * onStop.
 */
package chat.stupid.app.fragment.friends;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.eventbus.GeneralEventData;
import chat.stupid.app.gson.AllFriendsData;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PendingFriendsAdapter;
import unnamed.OnFriendsChangedListener;
import unnamed.ResponseCallback;
import unnamed.ConnectionApi;

public class PendingFriends extends Fragment {

    @BindView(R.id.rv_pending_friends) SwipeRefreshRecyclerView recyclerView;

    private PendingFriendsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_pending_friends, container, false);
        ButterKnife.bind(this,v);

        // view init
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PendingFriendsAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // set scroll listener
        recyclerView.setOnBottomReached(new SwipeRefreshRecyclerView.OnBottomReachedListener() {
            @Override
            public void loadNextPage(int page) {
                loadRequests(page);
            }
        });

        // set refresh listener
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRequests(1);
            }
        });

        // This handler calls resetPage before page 1, which the handler set just above does not.
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.resetPage();
                loadRequests(1);
            }
        });

        recyclerView.setClickOnNoData(getActivity());

        // Any change the adapter reports reloads page 1, which replaces all appended pages with
        // the first one.
        adapter.setListener(new OnFriendsChangedListener() {
            @Override
            public void onFriendsChanged() {
                loadRequests(1);
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start reloads page 1 and then listens for events until onStop.
        loadRequests(1);
        EventBus.getDefault().register(this);
    }

    // load pending friendsRequest
    private void loadRequests(final int page){
        // Every load shows the spinner, and both callback paths hide it again.
        recyclerView.showRefreshing();
        ConnectionApi.getPendingFriends(page, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                AllFriendsData data = new Gson().fromJson(response,AllFriendsData.class);
                // Page 1 replaces the items. Later pages append. Requests are not friends, so
                // they stay out of the friend cache.
                if (page == 1) {
                    adapter.setFriends(data.getFriends());
                }
                else
                    adapter.addFriends(data.getFriends());

                // list if empty
                if (data.getFriends().size() == 0){
                    if (adapter.getItemCount() == 0){
                        recyclerView.showNoData();
                    }
                    // stop lazy loading
                    recyclerView.setNoData(getString(R.string.no_requests),getString(R.string.build_your_connection),R.drawable.ic_no_requests);
                    recyclerView.markNoMoreData();
                }
                else {
                    recyclerView.hideNoData();
                    recyclerView.onLoadComplete();
                }
                recyclerView.hideRefreshing();
            }

            @Override
            public void onError(String error) {
                // An error marks no more data like an empty page does and leaves the shown
                // requests in place.
                recyclerView.markNoMoreData();
                recyclerView.hideRefreshing();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GeneralEventData event){
        switch (event.getEvent()){
            case FRIENDS_UPDATE:
                loadRequests(1);
                break;

        }
    }
}
