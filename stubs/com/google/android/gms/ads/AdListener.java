// Stand-in for the mobile ad service's AdListener: callbacks do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
