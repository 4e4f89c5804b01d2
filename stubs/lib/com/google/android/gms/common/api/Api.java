// Stand-in for Google Play services (com.google.android.gms.common.api.Api), which cannot run off a device.
package com.google.android.gms.common.api;

/** Names a Play services API that a GoogleApiClient can be built with. */
public final class Api {
}
