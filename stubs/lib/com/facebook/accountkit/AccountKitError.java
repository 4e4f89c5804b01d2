// Stand-in for Facebook Account Kit's com.facebook.accountkit.AccountKitError (the sign-in service
// is shut down): the reason a stand-in login failed.
package com.facebook.accountkit;

public class AccountKitError {
    private final String message;

    public AccountKitError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
