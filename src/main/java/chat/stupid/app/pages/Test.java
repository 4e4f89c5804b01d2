/*
 * Shows a WinnerDialog each time the activity resumes and starts its countdown; when the countdown
 * ends, the listener set in onCreate makes the dialog show a prize of 5000.0.
 */
package chat.stupid.app.pages;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.stupid.app.R;

import unnamed.WinnerDialog;

public class Test extends AppCompatActivity {

    @BindView(R.id.aminate_view)
    RelativeLayout animateView;

    WinnerDialog winnerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);

        // The dialog and its listener are made once here, while onResume shows the dialog and
        // restarts the countdown on every return.
        winnerDialog = new WinnerDialog(this);
        winnerDialog.setCountdownListener(new WinnerDialog.CountdownListener() {
            @Override
            public void onFinished() {
                winnerDialog.showPrize(5000.0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        winnerDialog.show();
        winnerDialog.startCountdown();
    }
}
