// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.LoginType (the sign-in service is
// shut down).
package com.facebook.accountkit.ui;

public enum LoginType {
    EMAIL,
    PHONE
}
