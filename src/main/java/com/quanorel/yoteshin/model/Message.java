/*
 * Gson fills message from either kind of body, so success and error handlers both read the text
 * through getMessage.
 */
package com.quanorel.yoteshin.model;

import com.google.gson.annotations.SerializedName;

/**
 * The API's answer text, in both success and error bodies: {"message": "..."}.
 */
public class Message {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
