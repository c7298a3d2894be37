/* Stand-in for the Truecaller SDK, which is not served here: it is never usable (isUsable() is always false). */
package com.truecaller.android.sdk;

public class TrueProfile {
    public String payload;
    public String signature;
    public String signatureAlgorithm;
}
