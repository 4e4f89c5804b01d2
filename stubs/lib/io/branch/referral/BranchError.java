// Stand-in for the Branch referral SDK's io.branch.referral.BranchError (a phone-side service):
// why a stand-in session could not read its link.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
