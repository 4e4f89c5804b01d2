// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.UIManager (the sign-in service is
// shut down): styles the stand-in login screen.
package com.facebook.accountkit.ui;

public interface UIManager {
    /**
     * Style resource applied to the login screen, or 0 for the app's theme.
     */
    int getThemeId();
}
