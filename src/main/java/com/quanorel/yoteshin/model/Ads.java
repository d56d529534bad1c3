/*
 * Gson model of one ad record: each field is bound to the JSON key named in its SerializedName,
 * with nested movie details and display contents objects.
 */
package com.quanorel.yoteshin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ads implements Serializable {
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("app")
    public String app;
    @Expose
    @SerializedName("movie_details")
    public AdsMovieInfo movieInfo;
    @Expose
    @SerializedName("contents")
    public Contents contents;
}
