/*
 * Stand-in for Google's User Messaging Platform, a consent service that can't be had here: why a
 * form could not be shown.
 */
package com.google.android.ump;

public final class FormError {
    public static final class ErrorCode {
        public static final int INVALID_OPERATION = 3;
    }

    private final String message;

    /**
     * Drops the error code, which UMP's FormError keeps for getErrorCode.
     */
    public FormError(int errorCode, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
