// Stand-in for the unserved crash-reporting library (com.google.firebase.crash): a report goes to
// the device log instead of a reporting service.
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {

    private static final String TAG = "FirebaseCrash";

    private FirebaseCrash() {
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "non-fatal report", throwable);
    }
}
