/*
 * Gson model of the movie details attached to an ad, mapping each JSON key to a field whose Java
 * name differs from the key.
 */
package com.quanorel.yoteshin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AdsMovieInfo implements Serializable {

    /**
     * Starts as an empty list, so a record without a casts key keeps an empty list rather than
     * null; genresAds works the same way.
     */
    @Expose
    @SerializedName("casts")
    public ArrayList<String> castsAds = new ArrayList<>();
    @Expose
    @SerializedName("certification")
    public String certificationAds;
    @Expose
    @SerializedName("director")
    public String directorAds;
    @Expose
    @SerializedName("language")
    public String languageAds;
    @Expose
    @SerializedName("genre")
    public ArrayList<String> genresAds = new ArrayList<>();
    @Expose
    @SerializedName("overview")
    public String overviewAds;
    /**
     * Primitive int, so it stays 0 when the runtime key is absent.
     */
    @Expose
    @SerializedName("runtime")
    public int runtimeAds;
    @Expose
    @SerializedName("trailer_code")
    public String trailerCode;
    @Expose
    @SerializedName("subtitle")
    public String subtitleAds;
}
