/*
 * OrmLite entity for the movie_names table, storing a string of movies per row with an optional
 * link to a Cinema row.
 */
package com.quanorel.yoteshin.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "movie_names")
public class MovieName {

    /**
     * The database assigns this on insert because generatedId is set, and it is 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Stored as the Cinema's id, and foreignAutoRefresh makes OrmLite load the full Cinema
     * whenever a MovieName is read.
     */
    @DatabaseField(foreign = true, canBeNull = true, foreignAutoRefresh = true)
    public Cinema cinema;

    @DatabaseField
    public String movies;

    public MovieName() {
    }

    public MovieName(Cinema cinema, String movies) {
        this.cinema = cinema;
        this.movies = movies;

        // Passes the field's own value back, so id stays 0 and is left for the database to
        // generate.
        setId(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    public Cinema getCinema() {
        return cinema;
    }

    public void setCinema(Cinema cinema) {
        this.cinema = cinema;
    }

    public String getMovies() {
        return movies;
    }

    public void setMovies(String movies) {
        this.movies = movies;
    }
}
