package unnamed;

import chat.stupid.app.R;

/**
 * Passes the MyFBKIT style resource to the base theme.
 */
public class FbkitThemeWrapper extends StyledThemeBase {
    public FbkitThemeWrapper() {
        super(R.style.MyFBKIT);
    }
}
