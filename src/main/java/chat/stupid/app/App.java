package chat.stupid.app;

import android.app.Application;
import android.content.Context;

import io.paperdb.Paper;

import unnamed.AppInitializer;
import unnamed.LocalStore;
import unnamed.SessionStore;

/**
 * The application: keeps its context for the helpers that take none, opens the Paper store and
 * restores the session saved at the last sign-in.
 */
public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Paper.init(context);
        SessionStore.saveToken(LocalStore.getStoredToken());
        AppInitializer.init();
    }
}
