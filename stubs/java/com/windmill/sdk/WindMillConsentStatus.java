// Stand-in for the WindMill (ToBid) ad SDK: GDPR consent states.
package com.windmill.sdk;

public enum WindMillConsentStatus {
    UNKNOWN,
    ACCEPT,
    DENIED
}
