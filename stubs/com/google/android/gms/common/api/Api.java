/*
 * Stand-in for Google Play services, which no registry serves here: names an API that a client
 * connects to.
 */
package com.google.android.gms.common.api;

public final class Api {
}
