// Stand-in for the WindMill (ToBid) ad SDK: the errors this stand-in reports.
package com.windmill.sdk;

public enum WindMillError {
    ERROR_AD_NO_FILL(600100, "no ad fill for this placement"),
    ERROR_AD_NOT_READY(600200, "ad not loaded or sdk not started");

    private final int errorCode;
    private final String message;

    WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "WindMillError{code=" + errorCode + ", message='" + message + "'}";
    }
}
