package com.quanorel.yoteshin.event;

import com.quanorel.yoteshin.model.Movie;

import java.util.ArrayList;

/**
 * This event is fired when the Now Showing Movies become available.
 */
public class NowShowingMoviesAvailableEvent {

    /**
     * The list is stored by reference, so later changes to it show through.
     */
    public final ArrayList<Movie> nowShowingMovies;

    public NowShowingMoviesAvailableEvent(ArrayList<Movie> movs){
        this.nowShowingMovies = movs;
    }
}
