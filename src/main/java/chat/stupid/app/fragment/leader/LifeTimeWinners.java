/*
 * Shows a paged list of all-time winners with pull to refresh. onCreateView binds the views,
 * attaches a LifeTimeAdapter, and routes both the bottom-reached and the refresh callbacks into
 * loadPage before requesting page 0 itself. loadPage fetches one page from
 * PlayApi.getAllTimeWinners and parses the JSON with Gson into WinnerData. It replaces the adapter
 * rows for page 0 and appends them for later pages. Both response callbacks hide the loading
 * indicator and the refresh spinner.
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

import unnamed.LifeTimeAdapter;
import unnamed.LocalStore;
import unnamed.Logger;
import unnamed.PlayApi;
import unnamed.ResponseCallback;

public class LifeTimeWinners extends Fragment {

    @BindView(R.id.rv_life_time)
    SwipeRefreshRecyclerView recyclerView;
    @BindView(R.id.avi_all_winner)
    AVLoadingIndicatorView avi;
    private LifeTimeAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_life_time_winners, container, false);
        // Fills recyclerView and avi from the inflated view; every use of them below depends on
        // this running first, since they are null until then.
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        adapter = new LifeTimeAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // The page number comes from SwipeRefreshRecyclerView; loadPage(0) resets that view's page
        // state, so bottom-reached calls count from the start again.
        recyclerView.setOnBottomReached(new SwipeRefreshRecyclerView.OnBottomReachedListener() {
            @Override
            public void loadNextPage(int page) {
                Logger.log("page no ", page);
                loadPage(page);
            }
        });

        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
        if (page == 0) {
            recyclerView.resetPage();
        }
        recyclerView.showRefreshing();
        PlayApi.getAllTimeWinners(page, new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                Gson parser = new Gson();
                WinnerData winnerData = parser.fromJson(data, WinnerData.class);
                // An empty page ends paging. Example: page 2 returns no winners while 40 rows are
                // listed, so the empty view stays hidden and only markNoMoreData runs; an empty
                // page 0 with no rows also shows the empty view.
                if (winnerData.getWinners().size() == 0) {
                    if (adapter.getItemCount() == 0) {
                        recyclerView.showEmptyView();
                    }
                    recyclerView.markNoMoreData();
                } else {
                   recyclerView.hideEmptyView();
                    recyclerView.onLoadComplete();
                    // Only page 0 is saved through LocalStore.saveWinners.
                    if (page == 0) {
                        adapter.setData(winnerData.getWinners());

                        LocalStore.saveWinners(winnerData.getWinners());
                    } else {
                        adapter.addData(winnerData.getWinners());
                    }
                }
                avi.hide();
                recyclerView.hideRefreshing();
            }

            @Override
            public void onError(String message) {
                avi.hide();
                recyclerView.hideRefreshing();
            }
        });
    }
}
