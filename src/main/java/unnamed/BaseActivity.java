package unnamed;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities; everything it offers comes from AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
