// Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesNotAvailableException), which cannot run off a device.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
