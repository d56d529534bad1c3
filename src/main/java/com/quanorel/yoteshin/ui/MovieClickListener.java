/*
 * Callback for a selected movie, given the movie, its view and its list position.
 */
package com.quanorel.yoteshin.ui;

import android.view.View;

import com.quanorel.yoteshin.model.Movie;

public interface MovieClickListener {
    void onMovieClick(Movie seenMovie, View view, int position);
}
