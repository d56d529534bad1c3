/*
 * Gson model of an ad's display content: a title, a description, an image, a banner image and the
 * URL to open on click, each bound to its JSON key.
 */
package com.quanorel.yoteshin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Contents implements Serializable {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("image_url")
    public String imageUrl;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("click_url")
    public String clickUrl;
    @Expose
    @SerializedName("banner_image_url")
    public String bannerUrl;
}
