/*
 * Stores a favourite as a standalone row whose values are copied in through the seven-argument
 * constructor; ORMLite reads rows back through the empty one.
 */
package com.quanorel.yoteshin.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A favourite cinema: its own copy of the cinema's fields, matched to cinemas by cinema_code.
 */
@DatabaseTable(tableName = "fav_cinemas")
public class FavCinema {

    /**
     * The generated id is local, and nothing in this table stops the same cinema_code from being
     * stored twice.
     */
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    private String name;

    @DatabaseField(columnName = "cinema_code")
    private String cinemaCode;

    @DatabaseField
    private String city;

    @DatabaseField
    private String phone;

    @DatabaseField
    private String address;

    @DatabaseField
    private String lat;

    @DatabaseField
    private String lng;

    public FavCinema() {
    }

    /**
     * All seven arguments are Strings, so the compiler does not check their order (name, code,
     * city, phone, address, lat, lng), and that order differs from Cinema's field order.
     */
    public FavCinema(String name, String cinemaCode, String city, String phone, String address, String lat, String lng) {
        this.name = name;
        this.cinemaCode = cinemaCode;
        this.city = city;
        this.phone = phone;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public String getCinemaCode() {
        return cinemaCode;
    }
}
