/*
 * Stand-in for Google's ads library, which no registry serves here: what an ad tells the game.
 */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
