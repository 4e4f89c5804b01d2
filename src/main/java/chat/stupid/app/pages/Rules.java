/*
 * Shows the game rules on a screen of their own. onCreate sets up the layout, status and
 * navigation bar colours, the header's back action and the list's adapter. Each onResume fetches
 * the rules again and hands them to the same adapter, so the list is refreshed whenever the screen
 * comes back. A failed fetch leaves the list as it was.
 */
package chat.stupid.app.pages;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.gson.RulesData;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

import com.google.gson.Gson;

import unnamed.PlayApi;
import unnamed.ResponseCallback;
import unnamed.RulesAdapter;
import unnamed.StatusBarUtil;

public class Rules extends AppCompatActivity {
    @BindView(R.id.recycler_rules)
    SwipeRefreshRecyclerView recyclerView;
    @BindView(R.id.header)
    HeaderView header;
    /**
     * Colour resolved at bind time and used for the status bar.
     */
    @BindColor(R.color.header)
    int violet;
    private RulesAdapter rulesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, violet, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }
        // Back in the header closes this screen.
        header.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();
            }
        });

        setupList();
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rulesAdapter = new RulesAdapter(this);
        recyclerView.setAdapter(rulesAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRules();
    }

    /**
     * Runs on every resume, after setupList has created the adapter in onCreate.
     */
    private void loadRules() {
        PlayApi.getRules(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                bindRules(response);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Parses the JSON reply with Gson and replaces the adapter's rules with the parsed list.
     */
    private void bindRules(String response) {
        RulesData rulesData = new Gson().fromJson(response, RulesData.class);
        rulesAdapter.setRules(rulesData.getRules());
    }
}
