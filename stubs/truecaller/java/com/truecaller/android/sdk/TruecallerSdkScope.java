/* Stand-in for the Truecaller SDK, which is not served here: it is never usable (isUsable() is always false). */
package com.truecaller.android.sdk;

import android.content.Context;

public class TruecallerSdkScope {
    /** Takes every option and ignores it. */
    public static class Builder {
        public Builder(Context context, ITrueCallback callback) {
        }

        public Builder consentMode(int v) { return this; }
        public Builder buttonColor(int v) { return this; }
        public Builder buttonTextColor(int v) { return this; }
        public Builder loginTextPrefix(int v) { return this; }
        public Builder loginTextSuffix(int v) { return this; }
        public Builder ctaTextPrefix(int v) { return this; }
        public Builder buttonShapeOptions(int v) { return this; }
        public Builder privacyPolicyUrl(String v) { return this; }
        public Builder termsOfServiceUrl(String v) { return this; }
        public Builder footerType(int v) { return this; }
        public Builder consentTitleOption(int v) { return this; }
        public Builder sdkOptions(int v) { return this; }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope();
        }
    }
}
