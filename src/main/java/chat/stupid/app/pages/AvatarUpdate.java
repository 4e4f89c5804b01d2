/*
 * Lists the avatars available to the user in a three-column grid and reloads them from the server
 * each time the screen resumes. Each successful response is handed to the adapter, while a failed
 * request changes nothing. Both the header back action and the system back close the screen.
 */
package chat.stupid.app.pages;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Window;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;
import chat.stupid.app.gson.AvatarData;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

import com.google.gson.Gson;

import unnamed.ApiEndpoints;
import unnamed.AvatarAdapter;
import unnamed.ResponseCallback;
import unnamed.StatusBarUtil;

public class AvatarUpdate extends AppCompatActivity {
    @BindView(R.id.rv_avatar)
    SwipeRefreshRecyclerView recyclerView;
    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager with three columns.
     */
    private LinearLayoutManager layoutManager;
    private AvatarAdapter avatarAdapter;
    @BindColor(R.color.header)
    int color;
    @BindView(R.id.header)
    HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar_update);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }
        StatusBarUtil.setColor(this, color, 0);
        headerView.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                // The qualified this is needed because a plain this here would be the anonymous
                // listener.
                AvatarUpdate.this.finish();
            }
        });
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        avatarAdapter = new AvatarAdapter(this);
        recyclerView.setAdapter(avatarAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches the list again.
        loadAvatars();
    }


    /**
     * network call get all available avatars for user
     */
    private void loadAvatars() {

        /*
        fetcg avatars from the api endpoint route
         */
        ApiEndpoints.getAvatars(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                AvatarData avatarData = new Gson().fromJson(response, AvatarData.class);
                // The whole parsed list goes to the adapter in one call; no paging is used here.
                avatarAdapter.setAvatars(avatarData.getAvatars());
            }

            @Override
            public void onError(String response) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
