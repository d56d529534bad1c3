package com.quanorel.yoteshin.event;

import com.quanorel.yoteshin.model.Movie;

import java.util.ArrayList;

/**
 * This event is fired when the Upcoming Movies become available.
 */
public class UpComingMoviesAvailableEvent {

    /**
     * The list is stored by reference, so later changes to it show through.
     */
    public final ArrayList<Movie> upComingMovies;

    public UpComingMoviesAvailableEvent(ArrayList<Movie> movs){
        this.upComingMovies = movs;
    }
}
