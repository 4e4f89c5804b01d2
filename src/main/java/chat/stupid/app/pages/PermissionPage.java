/*
 * Asks the user for fine and coarse location access. onCreate binds the views, styles the system
 * bars, makes the back action close the screen and starts a looping Lottie animation. A tap on the
 * permission button requests both permissions through Dexter. If both are granted, the app
 * restarts at its launcher and this screen closes; a permanent denial opens the app's settings
 * instead.
 */
package chat.stupid.app.pages;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chat.stupid.app.R;
import chat.stupid.app.view.HeaderView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import unnamed.Navigator;
import unnamed.PermissionHelper;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import unnamed.StatusBarUtil;

public class PermissionPage extends AppCompatActivity{
    @BindView(R.id.lottie_permission) LottieAnimationView lottie;
    @BindView(R.id.header) HeaderView headerView;
    @BindColor(R.color.header) int color;
    boolean locationGranted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission_page);
        ButterKnife.bind(this);

        headerView.setOnBackPressListner(new HeaderView.OnBackPressListener() {
            @Override
            public void onBackPress() {
                finish();
            }
        });

        StatusBarUtil.setColor(this, color, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_color));
        }

        // Loaded by asset file name, so that file must be present in the app's assets.
        lottie.setAnimation("bouncy_mapmaker.json");
        lottie.loop(true);
        lottie.playAnimation();

    }

    @OnClick(R.id.permission_btn)
    void onLocationPerm(){
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport result) {
                        // Both permissions are needed; granting only coarse location falls into
                        // the else branch.
                        if(result.areAllPermissionsGranted()){
                            locationGranted = true;
                            Navigator.restartToLauncher(PermissionPage.this);
                            finish();
                        }else {
                            locationGranted = false;
                        }

                        // Checked separately from the branch above, so a result where one
                        // permission was granted and the other permanently denied still opens the
                        // settings screen.
                        if(result.isAnyPermissionPermanentlyDenied()){
                            Navigator.openAppSettings(PermissionPage.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token) {
                        // Goes straight on to the system dialog without showing an explanation of
                        // its own; Dexter waits until the token is answered.
                        token.continuePermissionRequest();
                    }
                })
                .check();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a permission changed in the settings screen is picked up when
        // the user returns here.
        refreshPermissionState();
    }

    private void refreshPermissionState(){
        if(PermissionHelper.isGranted(this)){
            locationGranted = true;
        }else {
            locationGranted = false;
        }
    }
}
