/*
 * Stand-in for Google's ads library, which no registry serves here: a banner's size.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** As wide as the screen. */
    public static final AdSize SMART_BANNER = new AdSize();
}
