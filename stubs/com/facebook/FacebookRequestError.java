package com.facebook;

/** Stand-in for the Facebook SDK's Graph error: the message of the answer's error object. */
public class FacebookRequestError {
    private final String errorMessage;

    public FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
