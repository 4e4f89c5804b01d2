/*
 * Shows a fixed, illustrated guide to playing. onCreate binds the views, styles the system bars,
 * loads two parallel string arrays of titles and texts, makes the back action close the screen,
 * then builds the list. setupGuideList pairs entry i of each array with a fixed drawable, making
 * seven PlayGuideData items. It hands these to a PlayGuideAdapter on a vertical linear layout.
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
import chat.stupid.app.gson.PlayGuideData;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlayGuideAdapter;
import unnamed.StatusBarUtil;

public class PlayGuide extends AppCompatActivity {
    @BindView(R.id.recycler_how_play) SwipeRefreshRecyclerView recyclerView;
    @BindView(R.id.header) HeaderView header;
    @BindColor(R.color.header) int violet;


    private List<PlayGuideData> guides;
    private PlayGuideAdapter adapter;

    private String[] textArray;
    private String[] titleArray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_guide);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, violet, 0);
        // setNavigationBarColor is only available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }

        // Both arrays must be loaded before setupGuideList, which indexes them. They must stay in
        // step, since title i is paired with text i.
        textArray = getResources().getStringArray(R.array.how_to_play_text);
        titleArray = getResources().getStringArray(R.array.how_to_play_title);


        header.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();
            }
        });

        setupGuideList();

    }

    private void setupGuideList() {
        guides = new ArrayList<>();

        // Indices 0 to 6 are fixed, so each array needs at least seven entries or this throws
        // ArrayIndexOutOfBoundsException. Extra entries are ignored, so adding a step means adding
        // a line here with its icon.
        guides.add(new PlayGuideData(titleArray[0], textArray[0], R.drawable.ic_game_join));
        guides.add(new PlayGuideData(titleArray[1], textArray[1], R.drawable.ic_play_time_up));
        guides.add(new PlayGuideData(titleArray[2], textArray[2], R.drawable.ic_wrong_answers));
        guides.add(new PlayGuideData(titleArray[3], textArray[3], R.drawable.ic_all_correct_answers));
        guides.add(new PlayGuideData(titleArray[4], textArray[4], R.drawable.ic_earn_life));
        guides.add(new PlayGuideData(titleArray[5], textArray[5], R.drawable.ic_paytm_reward));
        guides.add(new PlayGuideData(titleArray[6], textArray[6], R.drawable.ic_still_questions));


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlayGuideAdapter(this, guides);
        recyclerView.setAdapter(adapter);

    }
}
