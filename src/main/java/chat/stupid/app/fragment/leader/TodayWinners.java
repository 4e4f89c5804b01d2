/*
 * Shows a paged list of today's winners through a LeaderboardAdapter, with the same flow as
 * LifeTimeWinners: list callbacks feed loadPage, which fetches a page from
 * PlayApi.getTodayWinners, parses it with Gson, and sets or appends the rows. Here loadPage leaves
 * the page state alone, so the refresh listener calls resetPage itself before asking for page 0. A
 * failed request marks the list as having no more data.
 */
package chat.stupid.app.fragment.leader;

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
import chat.stupid.app.gson.WinnerData;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LeaderboardAdapter;
import unnamed.LocalStore;
import unnamed.PlayApi;
import unnamed.ResponseCallback;

public class TodayWinners extends Fragment {
    @BindView(R.id.rv_current_winners)
    SwipeRefreshRecyclerView recyclerView;
    @BindView(R.id.avi_tdy_winner)
    AVLoadingIndicatorView avi;
    private LeaderboardAdapter adapter;
    private List<WinnerData.WinnersBean> winners = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_today_winners, container, false);
        ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        adapter = new LeaderboardAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnBottomReached(new SwipeRefreshRecyclerView.OnBottomReachedListener() {
            @Override
            public void loadNextPage(int page) {

                loadPage(page);
            }
        });

        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(0);
            }
        });


        // Calls resetPage itself because loadPage in this class does not; the initial loadPage(0)
        // below runs without a reset.
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.resetPage();
                loadPage(0);
            }
        });
        if (LocalStore.getSavedWinners() != null) {
            LocalStore.getSavedWinners();
        }
        loadPage(0);


        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void loadPage(final int page) {
        recyclerView.showRefreshing();
        PlayApi.getTodayWinners(page, new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                Gson parser = new Gson();
                WinnerData winnerData = parser.fromJson(data, WinnerData.class);
                // Example: page 1 comes back empty while page 0 filled 20 rows, so only
                // markNoMoreData runs; an empty page 0 on an empty adapter also shows the empty
                // view.
                if (winnerData.getWinners().size() == 0) {
                    if (adapter.getItemCount() == 0) {
                        recyclerView.showEmptyView();
                    }
                    recyclerView.markNoMoreData();
                } else {
                    // Page 0 replaces the rows and is stored with LocalStore.saveWinners, the same
                    // call LifeTimeWinners uses for its page 0; later pages are appended.
                    if (page == 0) {
                        adapter.setWinners(winnerData.getWinners());
                        LocalStore.saveWinners(winnerData.getWinners());
                    } else {
                        adapter.addWinners(winnerData.getWinners());
                    }
                    recyclerView.hideEmptyView();
                    recyclerView.onLoadComplete();
                }
                avi.hide();
                recyclerView.hideRefreshing();
            }

            @Override
            public void onError(String message) {
                avi.hide();
                recyclerView.markNoMoreData();
                recyclerView.hideRefreshing();
            }
        });
    }
}
