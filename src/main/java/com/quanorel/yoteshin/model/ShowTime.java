/*
 * Pairs a cinema_code with that cinema's times as the API lists them. The times stay plain
 * strings, and a missing key leaves the list empty.
 */
package com.quanorel.yoteshin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The times one cinema shows a movie; part of a Movie, so it must be Serializable.
 */
public class ShowTime implements Serializable {

    @SerializedName("cinema_code")
    private String cinemaCode;
    @SerializedName("times")
    private ArrayList<String> times = new ArrayList<>();

    public String getCinemaCode() {
        return cinemaCode;
    }

    public ArrayList<String> getTimes() {
        return times;
    }
}
