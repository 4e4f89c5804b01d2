/*
 * Receives a request's outcome as text: the response body or an error.
 */
package unnamed;

public interface ResponseCallback {
    public void onSuccess (String response);
    public void onError (String error);
}
