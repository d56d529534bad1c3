/*
 * Carries a movie's details, read by Gson from the API and then written to storage inside Movie
 * lists with Java serialization. Lists start empty, so a key missing from the JSON still yields an
 * empty list; missing scalar fields fall back to 0 or null. showTimes links the movie to cinemas
 * through each ShowTime's cinema code. Adding or removing fields changes the computed serial form,
 * so lists written earlier may no longer read back.
 */
package com.quanorel.yoteshin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The movie_info object of a Movie. Movie lists are written with ObjectOutputStream, so this and
 * everything it holds must be Serializable.
 */
public class MovieInfo implements Serializable {

    /**
     * The server's movie id; 0 when the key is missing.
     */
    @SerializedName("movie_id")
    private int movieId;
    @SerializedName("overview")
    private String overview;
    /**
     * May be null; "N.A" also marks a missing review.
     */
    @SerializedName("review")
    private String review;
    /**
     * "showing" or "upcoming".
     */
    @SerializedName("schedule_type")
    private String scheduleType;
    @SerializedName("slug")
    private String slug;
    /**
     * Minutes; 0 when unknown.
     */
    @SerializedName("runtime")
    private int runtime;
    /**
     * The field is declared as ArrayList, which implements Serializable, so the whole object stays
     * writable.
     */
    @SerializedName("show_times")
    private ArrayList<ShowTime> showTimes = new ArrayList<>();
    @SerializedName("casts")
    private ArrayList<String> casts = new ArrayList<>();
    @SerializedName("certification")
    private String certification;
    @SerializedName("director")
    private String director;
    @SerializedName("language")
    private String language;
    @SerializedName("genre")
    private ArrayList<String> genre = new ArrayList<>();
    @SerializedName("subtitle")
    private String subtitle;

    public int getMovieId() {
        return movieId;
    }

    public String getOverview() {
        return overview;
    }

    public String getReview() {
        return review;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public String getSlug() {
        return slug;
    }

    public int getRuntime() {
        return runtime;
    }

    public ArrayList<ShowTime> getShowTimes() {
        return showTimes;
    }

    public ArrayList<String> getCasts() {
        return casts;
    }

    public String getCertification() {
        return certification;
    }

    public String getDirector() {
        return director;
    }

    public String getLanguage() {
        return language;
    }

    public ArrayList<String> getGenre() {
        return genre;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
