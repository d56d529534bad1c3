/*
 * Mirrors the user JSON that SharePref stores. Gson fills the four fields and the getters only
 * read them, so a changed profile needs a new object.
 */
package com.quanorel.yoteshin.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as SharePref keeps it in JSON.
 */
public class User {

    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    /**
     * Date of birth as text.
     */
    @SerializedName("dob")
    private String dob;
    @SerializedName("phone")
    private String phone;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getDob() {
        return dob;
    }

    public String getPhone() {
        return phone;
    }
}
