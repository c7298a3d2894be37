/* Stand-in for the Truecaller SDK, which is not served here: it is never usable (isUsable() is always false). */
package com.truecaller.android.sdk;

public class TrueError {
    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
