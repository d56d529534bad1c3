/*
 * Gson model of a status reply with a code and a message, both read-only after parsing because
 * there are no setters.
 */
package com.quanorel.yoteshin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterDevice {

    @SerializedName("status_code")
    @Expose
    private String status_code;

    @SerializedName("status_message")
    @Expose
    private String status_message;

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_message() {
        return status_message;
    }


}
