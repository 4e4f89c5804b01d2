// Stands in for com.google.firebase.iid.FirebaseInstanceId: Firebase cannot run here (it needs
// Google Play services).
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Hands out this app instance's push token: one random token per process.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
