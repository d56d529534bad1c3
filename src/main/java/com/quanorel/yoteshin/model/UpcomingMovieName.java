/*
 * OrmLite entity for the next_movies table, pairing a cinema code with a string of upcoming
 * movies.
 */
package com.quanorel.yoteshin.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "next_movies")
public class UpcomingMovieName {

    /**
     * Generated by the database on insert, and 0 before that.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Mapped to a column named next_movies rather than cinema_code, and as the only uniqueCombo
     * field here it makes the table refuse two rows with the same code.
     */
    @DatabaseField(canBeNull = true, columnName = "next_movies", uniqueCombo = true)
    private String cinema_code;

    @DatabaseField
    private String upcoming;

    public UpcomingMovieName() {
    }

    public UpcomingMovieName(String cinema_code, String upcoming) {
        this.cinema_code = cinema_code;
        this.upcoming = upcoming;

        // Sets id to its own default of 0, leaving the real value to the database.
        setId(id);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(String upcoming) {
        this.upcoming = upcoming;
    }

    public String getCinema_code() {
        return cinema_code;
    }

    public void setCinema_code(String cinema_code) {
        this.cinema_code = cinema_code;
    }
}
