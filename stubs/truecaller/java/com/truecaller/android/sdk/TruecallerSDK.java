/* Stand-in for the Truecaller SDK, which is not served here: it is never usable (isUsable() is always false). */
package com.truecaller.android.sdk;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

public class TruecallerSDK {
    private static final TruecallerSDK INSTANCE = new TruecallerSDK();

    public static void init(TruecallerSdkScope scope) {
    }

    public static TruecallerSDK getInstance() {
        return INSTANCE;
    }

    public static void clear() {
    }

    public boolean isUsable() {
        return false;
    }

    /** Never reached while isUsable() is false. */
    public void getUserProfile(FragmentActivity activity) {
        throw new IllegalStateException("Truecaller is not available in this build");
    }

    public boolean onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
