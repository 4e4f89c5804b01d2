// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.BaseUIManager (the sign-in
// service is shut down): a UIManager built from one style resource.
package com.facebook.accountkit.ui;

public class BaseUIManager implements UIManager {
    private final int themeId;

    public BaseUIManager(int themeId) {
        this.themeId = themeId;
    }

    @Override
    public int getThemeId() {
        return themeId;
    }
}
