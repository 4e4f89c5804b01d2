/*
 * Outer wrapper around each HTTP reply: status tells whether the call succeeded and error carries
 * the failure text. When encrypted is true, the payload comes as the single string encmsg rather
 * than as plain fields.
 */
package chat.stupid.app.gson;

/**
 * Envelope of every HTTP response: status, optional encrypted payload and error text.
 */
public class RequestHeader {

    private boolean status;
    /**
     * Decides whether encmsg is the field to read.
     */
    private boolean encrypted;
    private String encmsg;
    private String error;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getEncmsg() {
        return encmsg;
    }

    public void setEncmsg(String encmsg) {
        this.encmsg = encmsg;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
