/*
 * List widget that combines a RecyclerView inside a SwipeRefreshLayout with an empty-list text and
 * a no-data panel, all inflated from one layout. Pull to refresh starts disabled and turns on when
 * a refresh listener is set; with softEnable it is enabled only while the indicator is shown.
 * setOnBottomReached adds endless paging: a scroll listener asks for the next page once the last
 * visible row is within threshold rows of the end. The loading flag then blocks further requests
 * until onLoadComplete, or, after markNoMoreData, until resetPage.
 */
package chat.stupid.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;

import unnamed.Navigator;

public class SwipeRefreshRecyclerView extends RelativeLayout {

    /**
     * When true, showRefreshing and hideRefreshing enable and disable the layout around each
     * refresh.
     */
    private boolean softEnable = false;


    @BindView(R.id.text_empty_winners)
    TextView emptyWinners;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.no_data)
    RelativeLayout noDataParent;

    @BindView(R.id.no_data_img)
    ImageView noDataImage;

    @BindView(R.id.no_data_title)
    TextView noDataTitle;

    @BindView(R.id.no_data_text)
    TextView noDataText;

    @BindView(R.id.no_data_btn)
    CardView noDataBtn;

    @BindView(R.id.no_data_btn_text)
    TextView noDataBtnText;

    private int noDataImageRes;
    private String noDataMessage = "";
    /**
     * Not assigned anywhere, so the no-data title starts empty until setNoData replaces it.
     */
    private String title;
    private String attrText = null;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * The first loadNextPage call receives 1, the next receives 2, and so on.
     */
    private int page = 1; // initial page to load data
    private LinearLayoutManager linearLayoutManager;
    private OnBottomReachedListener bottomReachedListener;
    /**
     * True from the moment a page is requested until onLoadComplete clears it.
     */
    private boolean loading = false;
    private int threshold = 5; // number of item left before loading new page
    private int totalItemCount;
    private int lastVisibleItem;

    private boolean noMoreData = false;


    public SwipeRefreshRecyclerView(Context context) {
        super(context);
        initView();
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two-argument constructor reads attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeRefreshRecyclerView);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.SwipeRefreshRecyclerView_srv_text:
                    attrText = a.getString(attr);
                    break;
            }
        }
        a.recycle();
        initView();
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.custom_recycler_view, this);
        ButterKnife.bind(this);
        noDataTitle.setText(title);
        noDataText.setText(noDataMessage);
        noDataImage.setImageResource(noDataImageRes);

        // A LinearLayoutManager is installed by default, so setOnBottomReached can cast it unless
        // another type has been set.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Stays disabled until setOnRefreshListener, so a pull does nothing while no listener
        // exists.
        swipeRefreshLayout.setEnabled(false);

        if (attrText != null) {

        }
    }

    public void setClickOnNoData(final Context context) {
        noDataBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openHomeViewPager(context);
            }
        });
    }

    /**
     * After markNoMoreData, loading stays true, so loadNextPage is not called again until resetPage
     * and the next onLoadComplete.
     */
    public void onLoadComplete() {
        if (!noMoreData) {
            loading = false;
        }
    }

    public void markNoMoreData() {
        noMoreData = true;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        this.swipeRefreshLayout.setOnRefreshListener(this.refreshListener);
        // This overrides the initial disabled state, but with softEnable the next hideRefreshing
        // turns it off again.
        this.swipeRefreshLayout.setEnabled(true);
    }

    public void showRefreshing() {
        if (softEnable) {
            // Enables the layout only so the indicator can show; hideRefreshing switches it back
            // off.
            swipeRefreshLayout.setEnabled(true);
        }
        swipeRefreshLayout.setRefreshing(true);
    }

    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
        if (softEnable) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * return recycler view object
     *
     * @return recycler view
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * set recylcer layout manager
     *
     * @param layoutManager LinearLayoutManager | GridLayoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Call this before setOnBottomReached, which captures whichever manager is present at that
        // time.
        this.recyclerView.setLayoutManager(this.layoutManager);
    }

    public void showEmptyView() {
        // Swaps the list for the empty text and leaves the no-data panel as it is; showNoData
        // controls that panel separately.
        this.recyclerView.setVisibility(GONE);
        this.emptyWinners.setVisibility(VISIBLE);
    }

    public void hideEmptyView() {
        this.recyclerView.setVisibility(VISIBLE);
        this.emptyWinners.setVisibility(GONE);
    }

    public void setOnBottomReached(final OnBottomReachedListener listener) {
        this.bottomReachedListener = listener;

        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager. The scroll
        // listener keeps this instance even if the manager is replaced later.
        linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Each call adds another listener, and the earlier ones stay attached.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With threshold 5 and lastVisibleItem 10, this fires once totalItemCount is 15
                // or less.
                if (totalItemCount <= lastVisibleItem + threshold) {
                    // End has been reached
                    if (!loading) {
                        // The page passed is the value before the increment. loading is set at
                        // once, so later scroll events near the end do not request the page again.
                        listener.loadNextPage(page);
                        page++;
                        loading = true;
                    }
                }
            }
        });
    }

    /**
     * if set to true then enable swipe refresh only if refresh in progress
     */
    public void setSoftEnable(boolean enable) {
        this.softEnable = enable;
    }

    /**
     * Starts paging over: the counter and noMoreData are reset, and loading keeps its value until
     * the next onLoadComplete.
     */
    public void resetPage() {
        page = 1;
        noMoreData = false;
    }

    public interface OnBottomReachedListener {
        void loadNextPage(int page);
    }

    public void showNoData() {
        // Hides the swipe layout and shows the no-data panel in its place; hideNoData reverses
        // both.
        this.swipeRefreshLayout.setVisibility(GONE);
        noDataParent.setVisibility(VISIBLE);
    }

    public void hideNoData() {
        this.swipeRefreshLayout.setVisibility(VISIBLE);
        noDataParent.setVisibility(GONE);
    }

    public void setNoData(String titleText, String textMessage, int image) {
        this.noDataTitle.setText(titleText);
        this.noDataText.setText(textMessage);
        // The image argument is a drawable resource id.
        this.noDataImage.setImageResource(image);
    }

    public void setNoDataTitleColor(int color){
        if (getContext() != null) {
            // The argument is a color resource id resolved through the context's resources, not a
            // color value.
            this.noDataTitle.setTextColor(getContext().getResources().getColor(color));
        }
    }

    public void setNoDataTextColor(int color){
        if (getContext() != null) {
            this.noDataText.setTextColor(getContext().getResources().getColor(color));
        }
    }

}
