/*
 * Stand-in of Fast Android Networking's ANError (com.androidnetworking), which no registry serves:
 * the failure handed to a request's onError, with the kind of failure.
 */
package com.androidnetworking.error;

public class ANError extends Exception {
    private final String errorDetail;

    public ANError(String errorDetail, Throwable cause) {
        super(errorDetail + (cause != null ? ": " + cause.getMessage() : ""), cause);
        this.errorDetail = errorDetail;
    }

    /** "connectionError", "responseFromServerError" or "parseError". */
    public String getErrorDetail() {
        return errorDetail;
    }
}
