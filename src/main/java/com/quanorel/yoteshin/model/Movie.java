/*
 * Gson model of a movie listing, with getter and setter pairs for the title, poster URLs, banner
 * URL, nested movie info and post id.
 */
package com.quanorel.yoteshin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Movie implements Serializable {

    @SerializedName("movie_title")
    private String movieTitle;
    @SerializedName("poster_url")
    private String posterUrl;
    /**
     * A separate poster URL read from the poster_large key, held apart from posterUrl.
     */
    @SerializedName("poster_large")
    private String posterLarge;
    /**
     * Nested object parsed from the movie_info key; it stays null when the key is absent.
     */
    @SerializedName("movie_info")
    private MovieInfo movieInfo;
    @SerializedName("banner_url")
    private String bannerUrl;
    /**
     * Bound to the pk_post_id key and read and written through getPkId and setPkId.
     */
    @SerializedName("pk_post_id")
    private String pkId;
    @SerializedName("pyaw_kyi_post_id")
    private String pkPostId;

    public String getMovieTitle() {
        return movieTitle;
    }

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getPosterLarge() {
        return posterLarge;
    }

    public void setPosterLarge(String posterLarge) {
        this.posterLarge = posterLarge;
    }

    public MovieInfo getMovieInfo() {
        return movieInfo;
    }

    public void setMovieInfo(MovieInfo movieInfo) {
        this.movieInfo = movieInfo;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Returns the value parsed from pk_post_id, not the one from pyaw_kyi_post_id.
     */
    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }
}
