/*
 * Shows the user's friends in a paged, pull-to-refresh list. loadFriends fetches one page through
 * ConnectionApi and parses it with Gson. For page 1 it replaces the adapter's items and the local
 * friend cache; for later pages it appends. The list view asks for further pages as its bottom is
 * reached, and a refresh asks for page 1 again. onStart loads page 1 and registers on the default
 * EventBus until onStop, so a FRIENDS_UPDATE event reloads the first page only while the fragment
 * is started.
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
import chat.stupid.app.gson.ProfileData;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FriendsListAdapter;
import unnamed.ResponseCallback;
import unnamed.ConnectionApi;
import unnamed.LocalStore;

public class MyFriends extends Fragment {

    @BindView(R.id.rv_my_friends) SwipeRefreshRecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private FriendsListAdapter adapter;

    List<ProfileData> friends = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_my_friends, container, false);
        ButterKnife.bind(this,v);

        // initialize view
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FriendsListAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // set scroll listener
        recyclerView.setOnBottomReached(new SwipeRefreshRecyclerView.OnBottomReachedListener() {
            @Override
            public void loadNextPage(int page) {
                loadFriends(page);
            }
        });

        // set refresh listener
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFriends(1);
            }
        });

        recyclerView.setClickOnNoData(getActivity());
        // This handler calls resetPage before asking for page 1, which the handler set just above
        // does not.
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.resetPage();
                loadFriends(1);
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads page 1, which replaces any pages appended before.
        loadFriends(1);
        EventBus.getDefault().register(this);
    }

    private void loadFriends(final int page){
        // Every load shows the spinner, and both callback paths hide it again.
        recyclerView.showRefreshing();
        ConnectionApi.getFriends(page, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                AllFriendsData data = new Gson().fromJson(response,AllFriendsData.class);

                // Only page 1 goes to LocalStore, so the cache holds the first page and not every
                // page loaded.
                if (page == 1){
                    adapter.setFriends(data.getFriends());
                    LocalStore.cacheFriends(data.getFriends());
                }
                else
                    adapter.addFriends(data.getFriends());

                // An empty page ends paging, but the placeholder is shown only when the adapter is
                // empty as well. Example: page 3 returning 0 items after 40 were loaded keeps
                // those 40 on screen.
                if (data.getFriends().size() == 0){
                    // list is empty
                    if (adapter.getItemCount() == 0) {
                        recyclerView.showNoData();
                    }

                    recyclerView.setNoData(getString(R.string.you_have_no_friends), getString(R.string.build_your_connection), R.drawable.ic_no_friends);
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
                // An error marks no more data just as an empty page does, and keeps the items
                // already shown.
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
                loadFriends(1);
                break;
        }
    }
}
