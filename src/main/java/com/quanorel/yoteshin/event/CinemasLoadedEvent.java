/*
 * Event carrying a list of cinemas; the field keeps the caller's list reference, not a copy.
 */
package com.quanorel.yoteshin.event;

import com.quanorel.yoteshin.model.Cinema;

import java.util.ArrayList;

/**
 * Cinemas are loaded
 *
 */
public class CinemasLoadedEvent {
    public final ArrayList<Cinema> loadedCinemas;

    public CinemasLoadedEvent(ArrayList<Cinema> cinemas){
        this.loadedCinemas = cinemas;
    }
}
