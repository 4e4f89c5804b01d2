/*
 * Shows a fixed, scrolling list of payment rules. onCreate inflates the layout, binds the views
 * and header colour through ButterKnife, styles the system bars, makes the header's back action
 * close the screen, then builds the list. setupRecyclerView turns eight string resources into
 * PaymentPolicyData items and hands them to a PaymentPolicyAdapter on a vertical linear layout.
 * Nothing is fetched at run time, so the list only changes when the resources or this method
 * change.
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
import chat.stupid.app.gson.PaymentPolicyData;
import chat.stupid.app.view.HeaderView;
import chat.stupid.app.view.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PaymentPolicyAdapter;
import unnamed.StatusBarUtil;

public class PaymentPolicy extends AppCompatActivity {
    @BindView(R.id.recycler_payment) SwipeRefreshRecyclerView recyclerView;
    @BindView(R.id.header) HeaderView header;
    @BindColor(R.color.header) int violet;


    private List<PaymentPolicyData> policies;
    private PaymentPolicyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_policy);
        // Must come after setContentView, because it looks the views up in the inflated layout. It
        // must also come before any use of recyclerView, header or violet, which stay unset until
        // then.
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, violet, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setNavigationBarColor exists only from API 21, hence the version check; older
            // devices keep their default bar colour.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }


        header.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();
            }
        });

        setupRecyclerView();


    }

    private void setupRecyclerView() {
        policies = new ArrayList<>();

        policies.add(new PaymentPolicyData(getString(R.string.play_every_week)));
        policies.add(new PaymentPolicyData(getString(R.string.total_amount_everyday)));
        policies.add(new PaymentPolicyData(getString(R.string.transfer_every_monday)));
        policies.add(new PaymentPolicyData(getString(R.string.make_sure_add_paytm)));
        policies.add(new PaymentPolicyData(getString(R.string.disqualified_by_internet_connectivity)));
        policies.add(new PaymentPolicyData(getString(R.string.no_life_at_ten_question)));
        policies.add(new PaymentPolicyData(getString(R.string.prize_question_difficulty)));
        policies.add(new PaymentPolicyData(getString(R.string.contact_stupid)));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaymentPolicyAdapter(this, policies);
        recyclerView.setAdapter(adapter);

    }
}
