/*
 * Maps the API's cinema JSON through Gson and the cinemas table through ORMLite, using the same
 * fields for both. The id must be set with setId before storing, because it is the primary key and
 * is not generated. Reading a cinema back also loads its MovieName rows into movies_names. lat and
 * lng are kept as text, so callers must parse them.
 */
package com.quanorel.yoteshin.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A cinema as the API sends it and as the cinemas table keeps it. The id is not the server's: the
 * code assigns the list index before storing. movies (titles from the JSON) is not stored; the
 * titles are kept as MovieName rows in movies_names.
 */
@DatabaseTable(tableName = "cinemas")
public class Cinema {

    /**
     * id = true uses the assigned value as the primary key with no generation, so it must be
     * unique per stored cinema.
     */
    @DatabaseField(id = true)
    @SerializedName("id")
    public int id;

    @DatabaseField
    @SerializedName("name")
    public String name;

    @DatabaseField
    @SerializedName("city")
    public String city;

    /**
     * Several numbers are joined by '^'.
     */
    @DatabaseField
    @SerializedName("phone")
    public String phone;

    @DatabaseField
    @SerializedName("address")
    public String address;

    /**
     * Uses the same JSON key as ShowTime's cinema_code, and the same column name that FavCinema
     * uses.
     */
    @DatabaseField(columnName = "cinema_code")
    @SerializedName("cinema_code")
    public String cinema_code;

    @DatabaseField
    @SerializedName("lat")
    public String lat;

    @DatabaseField
    @SerializedName("lng")
    public String lng;

    /**
     * Titles of the movies showing here, from the JSON only.
     */
    @SerializedName("movies")
    public ArrayList<String> movies = new ArrayList<>();

    /**
     * Rows of movie_names whose cinema is this one; filled when the cinema is read back.
     */
    @ForeignCollectionField(eager = true)
    public Collection<MovieName> movies_names;

    /**
     * ORMLite needs this no-argument constructor to build the rows it reads.
     */
    public Cinema() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCinemaCode() {
        return cinema_code;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public ArrayList<String> getMovies() {
        return movies;
    }

    public Collection<MovieName> getMoviesNames() {
        // Null on an object that came from Gson alone; ORMLite fills it only when the cinema is
        // read from the table.
        return movies_names;
    }
}
