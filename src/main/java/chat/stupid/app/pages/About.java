/*
 * Shows the about screen. The header's back action finishes the activity, and each tapped row
 * opens the play guide, FAQs, trivia submission, app rating, help or the hints dialog, through
 * Navigator, AppUtils or HintsDialog. Clicks reach these methods through the listeners that
 * About_ViewBinding attaches.
 */
package chat.stupid.app.pages;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import unnamed.AppUtils;
import unnamed.HintsDialog;
import unnamed.Navigator;
import unnamed.StatusBarUtil;

public class About extends AppCompatActivity {
    @BindView(R.id.header)
    HeaderView headerView;
    @BindColor(R.color.header)
    int header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }

        headerView.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();
            }
        });
        // The status bar takes the same header color that is bound into header.
        StatusBarUtil.setColor(this, header, 0);
    }

    @OnClick
    void onHowToPlay() {
        Navigator.openPlayGuide(this);
    }

    @OnClick
    void onRateUs() {
        AppUtils.rateApp(this);
    }

    @OnClick
    void onHelp() {
        AppUtils.openHelp(this);
    }

    @OnClick
    void onFAQClicked() {
        Navigator.openFaqs(this);

    }

    @OnClick
    void onHintsClicked() {
        // A new dialog is built on each tap; none is kept between taps.
        new HintsDialog(this).show();
    }

    @OnClick
    void onSubmitTriviaClick() {
        Navigator.openSubmitTrivia(this);
    }
}
