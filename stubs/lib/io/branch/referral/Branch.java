// Stand-in for the Branch referral SDK's io.branch.referral.Branch (a phone-side service that asks
// Branch's servers): the referral parameters are read from the launch link's own query, e.g.
// https://app.example/join?referral_code=ABC gives {"referral_code":"ABC"}.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    public static Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /**
     * Calls back at once: with the link's query parameters and a null error, or with an error when
     * the link has no readable query (an opaque URI such as mailto:x).
     */
    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        if (data == null || data.isOpaque()) {
            callback.onInitFinished(new JSONObject(), new BranchError("No link parameters"));
            return false;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : data.getQueryParameterNames()) {
            params.put(name, data.getQueryParameter(name));
        }
        callback.onInitFinished(new JSONObject(params), null);
        return true;
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
