/*
 * Stand-in of Fast Android Networking's ANError (com.androidnetworking), which no registry serves:
 * the failure handed to a request's onError, with the HTTP code and body when the server answered.
 */
package com.androidnetworking.error;

public class ANError extends Exception {
    private final String errorDetail;
    private final int errorCode;
    private final String errorBody;

    public ANError(String errorDetail, int errorCode, String errorBody, Throwable cause) {
        super(errorDetail + (cause != null ? ": " + cause.getMessage() : ""), cause);
        this.errorDetail = errorDetail;
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    /** "connectionError", "responseFromServerError" or "parseError". */
    public String getErrorDetail() {
        return errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
