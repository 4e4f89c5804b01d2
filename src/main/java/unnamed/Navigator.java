/*
 * Collects the app's screen changes and share actions as static methods that build an Intent,
 * attach any extras and start it from the given Context. Only restartToLauncher adds
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a non-Activity context, so the
 * other methods expect an Activity. logout clears stored data and then reuses restartToLauncher.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;

import chat.stupid.app.R;
import chat.stupid.app.launchers.Launcher;
import chat.stupid.app.launchers.MainActivity;
import chat.stupid.app.pages.About;
import chat.stupid.app.pages.AvatarUpdate;
import chat.stupid.app.pages.BlockedUsers;
import chat.stupid.app.pages.ChatActivity;
import chat.stupid.app.pages.EditProfile;
import chat.stupid.app.pages.ExtraLives;
import chat.stupid.app.pages.FAQs;
import chat.stupid.app.pages.Friends;
import chat.stupid.app.pages.FriendsProfile;
import chat.stupid.app.pages.Home;
import chat.stupid.app.pages.LeaderBoard;
import chat.stupid.app.pages.PermissionPage;
import chat.stupid.app.pages.PlayGuide;
import chat.stupid.app.pages.PlayNowSocket;
import chat.stupid.app.pages.SettingsPage;
import chat.stupid.app.pages.SignUp;
import chat.stupid.app.pages.SubmitTrivia;
import chat.stupid.app.pages.TotalWinners;
import chat.stupid.app.pages.WebView;

import io.paperdb.Paper;

public class Navigator {

    public static void openMainActivity(Context context){
        Intent intent = new Intent(context,MainActivity.class);
        context.startActivity(intent);
    }
    public static void openSignUp(Context context){
        context.startActivity(new Intent(context,SignUp.class));
    }
    public static void openHome(Context context){
        context.startActivity(new Intent(context,Home.class));
    }
    public static void openHomeWithRedirect(Context context,String redirect){
        context.startActivity(new Intent(context,Home.class).putExtra("redirect",redirect));
    }
    public static void openPlayNow(Context context, String batchId){
        Intent intent = new Intent(context,PlayNowSocket.class);
        // Extras go under fixed keys such as "batch_id", "redirect", "uri" and "user_id"; the
        // receiving screen must look them up under the same strings.
        intent.putExtra("batch_id",batchId);
        context.startActivity(intent);
    }
    public static void openLauncher(Context context){
        Intent intent = new Intent(context, Launcher.class);
        // NO_HISTORY keeps the launcher out of the back stack once the user leaves it, and
        // CLEAR_TOP finishes any activities above an existing launcher instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    public static void openLeaderBoard(Context context){
        context.startActivity(new Intent(context,LeaderBoard.class));
    }
    public static void openExtraLives(Context context){
        context.startActivity(new Intent(context, ExtraLives.class));
    }
    public static void openTotalWinners(Context context, String batchId){
        Intent intent = new Intent(context,TotalWinners.class);
        intent.putExtra("batch_id",batchId);
        context.startActivity(intent);
    }
    public static void openWebView(Context context,String uri,String title){
        Intent intent = new Intent(context, WebView.class);
        intent.putExtra("uri",uri);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    public static void logout(Context context){
        // Stored Paper data and the session are wiped before the restart, so the launcher starts
        // with nothing left from the old login.
        Paper.book().destroy();
        SessionStore.clear();
        restartToLauncher(context);
    }

    public static void restartToLauncher(Context context){
        Intent i  = new Intent(context, Launcher.class);
        // NEW_TASK with CLEAR_TASK finishes every activity in the task, so Back cannot return to a
        // screen from before the restart.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }
    public static void openPlayGuide(Context context){
        context.startActivity(new Intent(context, PlayGuide.class));
    }

    public static void shareWithReferral(Context context, String refID, String user){
        String shareStart = context.getString(R.string.share_with_ref_start);
        String shareEnd = context.getString(R.string.share_with_ref_end);
        // The user name is quoted between the two string resources; for user "sam" the text is the
        // start string, then " 'sam' ", then the end string.
        String shareMessage = shareStart+" '"+user+"' "+shareEnd;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.share_screen);

        // The bundled share_screen image is written out to get a Uri for EXTRA_STREAM. A null Uri
        // means nothing is shared, and a toast is shown instead.
        Uri path = AppUtils.saveBitmap(context, bitmap);


        if(path != null){
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM,path);
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            intent.setType("image/png");
            context.startActivity(intent);
        } else{
            ToastUtil.show(context.getString(R.string.unable_to_share_error));
        }

    }

    public static void openAppSettings(Context context){
        ToastUtil.show(context.getString(R.string.allow_required_permissions));
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" Uri carrying this app's package name opens the app's own details page,
        // where the user can grant the permissions the toast asks for.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);

    }

    public static void shareImage(Context context, Uri uri,String url) {
       String message = context.getString(R.string.share_view_join_me_with_url)+url;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT,message);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            // The chooser lets the user pick the target app; if no activity can take the intent,
            // the exception is only printed.
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)));
        }catch (ActivityNotFoundException ex){
            ex.printStackTrace();
        }

    }



    public static void openSubmitTrivia(Context context){
        context.startActivity(new Intent(context, SubmitTrivia.class));
    }

    public static void openFriends(Context context){
        context.startActivity(new Intent(context,Friends.class));
    }

    public static void openFriendsTab(Context context,int position){
        // Friends takes its tab index under "viewPagerPos", a different key from the
        // "viewpager_position" used for Home.
        context.startActivity(new Intent(context,Friends.class).putExtra("viewPagerPos",position));
    }

    public static void openFriendProfile(Context context,String userId){
        Intent intent = new Intent(context,FriendsProfile.class);
        intent.putExtra("user_id",userId);
        context.startActivity(intent);
    }

    public static void openAbout(Context context){
        context.startActivity(new Intent(context, About.class));
    }

    public static void openSettings(Context context){
       context.startActivity(new Intent(context,SettingsPage.class));
    }

    public static void openBlockedUsers(Context context){
        context.startActivity(new Intent(context,BlockedUsers.class));
    }

    public static void openChat(Context context,String from_id){
        Intent intent = new Intent(context,ChatActivity.class);
        intent.putExtra("from_id",from_id);
        context.startActivity(intent);
    }

    public static void openEditProfile(Context context){
        context.startActivity(new Intent(context,EditProfile.class));
    }

    public static void openAvatarUpdate(Context context){
        context.startActivity(new Intent(context, AvatarUpdate.class));
    }

    public static void openPermissions(Context context){
        context.startActivity(new Intent(context, PermissionPage.class));
    }

    public static void leaveWinners(Context context){
        // CLEAR_TOP with SINGLE_TOP returns to an existing Home, finishing the screens above it
        // and handing it this intent instead of creating a new Home.
        context.startActivity(new Intent(context, Home.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static void openFaqs(Context context){
        context.startActivity(new Intent(context, FAQs.class));
    }

    public static void openHomeViewPager(Context context) {
        Intent intent = new Intent(context,Home.class);
        intent.putExtra("viewpager_position", 1);
        // After Home starts, the caller is cast to Activity and finished, so context must be an
        // Activity or the cast throws.
        context.startActivity(intent);
        ((Activity)context).finish();
    }
}
