// Stands in for com.google.firebase.messaging.FirebaseMessaging: Firebase cannot run here (it needs
// Google Play services).
package com.google.firebase.messaging;

/**
 * Topic subscriptions live on the push server, which does not exist here, so they are accepted
 * and change nothing.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }

    public void unsubscribeFromTopic(String topic) {
    }
}
