/* Stand-in for the Truecaller SDK, which is not served here: it is never usable (isUsable() is always false). */
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile profile);

    void onFailureProfileShared(TrueError error);

    void onVerificationRequired(TrueError error);
}
