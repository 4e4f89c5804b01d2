/*
 * Lets the user search for GIFs and hands the tapped one back to the activity that started this
 * screen. Submitting a keyword in the header stores it and loads page 0, but only when the device
 * is connected. Reaching the bottom of the grid loads the page number the recycler view supplies,
 * using the same stored keyword. loadGifs sends the keyword and the page, reads the "gifs" array
 * of the reply, and either replaces or extends the adapter's list. Tapping a GIF sets it as the
 * result with RESULT_OK and closes the screen.
 */
package chat.stupid.app.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.gson.Gif;
import chat.stupid.app.view.SwipeRefreshRecyclerView;
import chat.stupid.app.view.ToolbarHeaderView;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GifAdapter;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.ResponseCallback;
import unnamed.ToastUtil;
import unnamed.ApiEndpoints;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GifSearchActivity extends AppCompatActivity {

    @BindView(R.id.rl_gif_search)
    SwipeRefreshRecyclerView rl_gif_search;
    @BindView(R.id.hv_gif_search)
    ToolbarHeaderView hv_header;
    @BindView(R.id.iv_gif_logo)
    ImageView logo;

    /**
     * The list the adapter is built with. loadGifs never touches this field; it updates the
     * adapter through setGifs and addGifs.
     */
    List<Gif> gifs;
    private GifAdapter adapter;
    /**
     * The last submitted keyword. It stays null until the first submission, and every request
     * sends it, including the ones made when the grid reaches its bottom.
     */
    private String searchQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_search);
        ButterKnife.bind(this);

        //setup header
        hv_header.showSearch();
        hv_header.setOnBackPressListener(new ToolbarHeaderView.OnBackPressListener() {
            @Override
            public void onBackPressed(View v) {
                finish();
            }
        });

        hv_header.showSearch();
        hv_header.setOnSearchResultListen(new ToolbarHeaderView.OnSearchResultListener() {
            @Override
            public void onSearchSubmitted(String searchKeyword) {
                searchQuery = searchKeyword;
                // The keyword is stored before this check, so a later bottom-reached load still
                // uses it even when this submission only shows the no-internet toast.
                if (NetworkUtils.isConnected()) {
                    loadGifs(0);
                    KeyboardUtils.hideKeyboard(GifSearchActivity.this);
                } else ToastUtil.show(getString(R.string.no_internet));
            }
        });
        //setup recyclerView
        gifs = new ArrayList<>();
        adapter = new GifAdapter(gifs);
        // Three GIFs per row.
        rl_gif_search.setLayoutManager(new GridLayoutManager(this, 3));
        rl_gif_search.setAdapter(adapter);
        // The page number comes from the recycler view. loadGifs calls resetPage after a page-0
        // result so that paging starts over for the new search.
        rl_gif_search.setOnBottomReached(new SwipeRefreshRecyclerView.OnBottomReachedListener() {
            @Override
            public void loadNextPage(int page) {
                loadGifs(page);
            }
        });
        adapter.setListener(new GifAdapter.OnGifClickListener() {
            @Override
            public void onGifClick(Gif item) {
                returnGifResult(item);
            }
        });

    }

    private void returnGifResult(Gif item) {
        Intent intent = new Intent();
        // The caller reads the picked Gif from the "gif" extra of the result intent.
        intent.putExtra("gif", item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Starts one request and fills the grid from the reply. Page 0 replaces the current results,
     * any higher page appends to them, and an empty reply stops further paging.
     */
    private void loadGifs(final int page) {
        // Once any search starts, the logo is hidden. Nothing in this class shows it again.
        logo.setVisibility(View.GONE);
        rl_gif_search.showRefreshing();
        Map<String, String> param = new HashMap<>();
        param.put("search", searchQuery);
        // The page goes as a decimal string, so page 2 is sent as "2".
        param.put("page", String.valueOf(page));
        Logger.debug(param);
        ApiEndpoints.searchChatGifs(param, new ResponseCallback() {
            @Override
            public void onSuccess(String responseStr) {
                try {
                    JSONObject response = new JSONObject(responseStr);
                    // The TypeToken carries the element type through Java's generic erasure, so
                    // Gson builds Gif objects rather than maps.
                    List<Gif> loaded = new Gson().fromJson(response.getJSONArray("gifs").toString(), new TypeToken<ArrayList<Gif>>() {
                    }.getType());
                    // An empty page, even page 0, only marks the end of the data and leaves the
                    // adapter showing whatever it showed before.
                    if (loaded.size() == 0) rl_gif_search.markNoMoreData();
                    else {
                        rl_gif_search.onLoadComplete();
                        // For page 0, the new list replaces the old one and the paging counter
                        // goes back to its start. Any later page is added below the existing
                        // items.
                        if (page == 0) {
                            adapter.setGifs(loaded);
                            rl_gif_search.resetPage();
                        } else adapter.addGifs(loaded);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(getString(R.string.wtf));
                }
                // Runs after both a parsed reply and a JSONException, so the spinner stops in
                // either case.
                rl_gif_search.hideRefreshing();
            }

            @Override
            public void onError(String error) {
                // A failed request logs the error and shows the generic toast. The list is left as
                // it was.
                Logger.info(error);
                ToastUtil.show(getString(R.string.wtf));
                rl_gif_search.hideRefreshing();
            }
        });
    }
}
