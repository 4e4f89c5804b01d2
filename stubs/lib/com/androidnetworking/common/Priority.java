// Stands in for Priority of Fast Android Networking (com.amitshekhar.android:android-networking, not
// served): the priority a request is queued with.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
