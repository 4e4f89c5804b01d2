/*
 * Passes the MyFBKIT style to the Account Kit BaseUIManager so its screens use that theme.
 */
package unnamed;

import chat.stupid.app.R;

import com.facebook.accountkit.ui.BaseUIManager;

public class FbkitThemeWrapper extends BaseUIManager {
    public FbkitThemeWrapper() {
        super(R.style.MyFBKIT);
    }
}
