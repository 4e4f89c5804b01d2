// Stand-in for Google Play services (com.google.android.gms.common.GooglePlayServicesRepairableException), which cannot run off a device.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
