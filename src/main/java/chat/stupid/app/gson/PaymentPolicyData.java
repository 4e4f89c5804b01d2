/*
 * Holds one policy line, either built empty and filled through the setter or made directly from
 * its text.
 */
package chat.stupid.app.gson;

/**
 * One payment policy line, shown as HTML.
 */
public class PaymentPolicyData {

    private String policy;

    public PaymentPolicyData() {
    }

    public PaymentPolicyData(String policy) {
        this.policy = policy;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }
}
