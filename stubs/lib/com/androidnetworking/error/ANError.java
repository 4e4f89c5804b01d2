// Stands in for ANError of Fast Android Networking (com.amitshekhar.android:android-networking, not
// served): the failure of a request, with the server's body, a detail word and the HTTP code.
package com.androidnetworking.error;

public class ANError extends Exception {

    private final String errorBody;
    private final String errorDetail;
    private final int errorCode;

    public ANError(String errorBody, String errorDetail, int errorCode) {
        super(errorDetail);
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
        this.errorCode = errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
