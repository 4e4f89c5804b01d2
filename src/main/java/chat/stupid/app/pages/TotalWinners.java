/*
 * Paged grid of winners for one batch, whose id must come in the intent extras under "batch_id".
 * Each onResume reloads page 0 and the winner count. The recycler view asks for later pages
 * through its bottom-reached listener, and loadWinners either replaces the adapter's list or
 * appends to it. The header shows the total in its title and the first winner's money as the
 * prize. Leaving through the header arrow or the back key calls Navigator.leaveWinners before
 * finishing.
 */
package chat.stupid.app.pages;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.adapter.TotalWinnersAdapter;
import chat.stupid.app.gson.ExtraData;
import chat.stupid.app.gson.WinnerData;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.PlayApi;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;

public class TotalWinners extends AppCompatActivity {

    @BindColor(R.color.header)
    int blue;

    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.rv_total_winners)
    SwipeRefreshRecyclerView recyclerView;

    @BindView(R.id.avi_total_winners)
    AVLoadingIndicatorView loader;

    private TotalWinnersAdapter adapter;
    private String batchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_winners);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no batch to show, so the screen closes and returns before
        // anything else is set up.
        if (bundle == null) {
            finish();
            return;
        }

        batchId = bundle.getString("batch_id");

        StatusBarUtil.setColor(this, blue, 0);
        header.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                Navigator.leaveWinners(TotalWinners.this);
                finish();
            }
        });

        // Three winners per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new TotalWinnersAdapter(this);
        recyclerView.setAdapter(adapter);
        // The page number comes from SwipeRefreshRecyclerView; onResume loads page 0, and each
        // bottom-reached call fetches the page it reports.
        recyclerView.setOnBottomReached(new SwipeRefreshRecyclerView.OnBottomReachedListener() {
            @Override
            public void loadNextPage(int page) {
                Logger.debug("Page no -> " + page);
                loadWinners(page);
            }
        });
        header.showPrize();
    }

    private void loadWinners(final int page) {
        // The refresh indicator is shown for every page and hidden in both callbacks.
        recyclerView.showRefreshing();
        PlayApi.getNowWinners(batchId, page, new ResponseCallback() {
            @Override
            public void onSuccess(String str) {
                Gson parser = new Gson();
                WinnerData data = parser.fromJson(str, WinnerData.class);

                // An empty page marks the end of the data and leaves the adapter unchanged, so an
                // empty page 0 also keeps whatever list was already shown.
                if (data.getWinners().size() == 0) {
                    recyclerView.markNoMoreData();
                } else {
                    recyclerView.onLoadComplete();

                    // Page 0 goes to setWinners and also resets the recycler view's page counter,
                    // so later bottom-reached calls count on from the start; every other page goes
                    // to addWinners.
                    if (page == 0) {
                        adapter.setWinners(data.getWinners());
                        recyclerView.resetPage();
                    } else {
                        adapter.addWinners(data.getWinners());
                    }
                }

                // loader.hide runs on both paths so the first-load spinner does not stay up after
                // an error.
                loader.hide();
                recyclerView.hideRefreshing();
                // The prize is taken from the first winner of the page, if there is one
                if (!data.getWinners().isEmpty())
                    header.setWinnerPrize(AppUtils.formatMoney(data.getWinners().get(0).getWinner().getMoney()));
            }

            @Override
            public void onError(String str) {
                loader.hide();
                recyclerView.hideRefreshing();
            }
        });
    }

    private void loadWinnerCount() {
        PlayApi.getWinnerCount(batchId, new ResponseCallback() {
            @Override
            public void onSuccess(String str) {
                Gson parser = new Gson();
                chat.stupid.app.gson.ExtraData data = parser.fromJson(str, chat.stupid.app.gson.ExtraData.class);
                // The title becomes the winners label followed by the count in brackets: a count
                // of 42 gives "<label> (42)". On error the title is left as it was.
                header.setTitle(getString(R.string.winners) + " (" + data.getCount() + ")");
            }

            @Override
            public void onError(String str) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen reloads from page 0 and refreshes the
        // count.
        loadWinners(0);
        loadWinnerCount();
    }

    @Override
    public void onBackPressed() {
        // Matches the header's back action, so both ways out call Navigator.leaveWinners.
        Navigator.leaveWinners(this);
        finish();
    }
}
