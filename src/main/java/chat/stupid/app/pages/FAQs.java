/*
 * Shows a fixed list of questions and answers, taken from string-array resources, in a
 * RecyclerView. onCreate loads faq_title and faq_text. setupList then pairs the two arrays by
 * index into FaqItem objects and hands the list to FaqAdapter.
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
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

import java.util.ArrayList;

import unnamed.FaqAdapter;
import unnamed.FaqItem;
import unnamed.StatusBarUtil;

public class FAQs extends AppCompatActivity {

    @BindView(R.id.rv_faqs)
    SwipeRefreshRecyclerView recyclerView;
    @BindView(R.id.header) HeaderView headerView;
    @BindColor(R.color.header) int header;


    /**
     * Parallel arrays: answers[i] belongs to titles[i], and both must be loaded before setupList
     * runs.
     */
    String[] answers;
    String[] titles;

    private FaqAdapter adapter;
    private ArrayList<FaqItem> faqItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }

        // Both arrays need at least ten entries, or setupList throws
        // ArrayIndexOutOfBoundsException; entries past index 9 are not shown.
        answers = getResources().getStringArray(R.array.faq_text);
        titles = getResources().getStringArray(R.array.faq_title);

        StatusBarUtil.setColor(FAQs.this, header, 0);
        headerView.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                FAQs.this.finish();
            }
        });

        setupList();
    }

    private void setupList() {
        faqItems = new ArrayList<>();

        // Items are built from indices 0 to 9 in order, so the list order matches the resource
        // order.
        faqItems.add(new FaqItem(titles[0], answers[0]));
        faqItems.add(new FaqItem(titles[1], answers[1]));
        faqItems.add(new FaqItem(titles[2], answers[2]));
        faqItems.add(new FaqItem(titles[3], answers[3]));
        faqItems.add(new FaqItem(titles[4], answers[4]));
        faqItems.add(new FaqItem(titles[5], answers[5]));
        faqItems.add(new FaqItem(titles[6], answers[6]));
        faqItems.add(new FaqItem(titles[7], answers[7]));
        faqItems.add(new FaqItem(titles[8], answers[8]));
        faqItems.add(new FaqItem(titles[9], answers[9]));

        // The RecyclerView lays out no rows until it has a layout manager; this one gives a
        // vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FaqAdapter(this, faqItems);
        recyclerView.setAdapter(adapter);
    }
}
