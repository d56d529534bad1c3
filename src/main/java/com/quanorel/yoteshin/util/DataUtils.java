/*
 * Wraps each movie title, together with the same cinema, in a MovieName, keeping the list's order;
 * an empty list gives an empty collection.
 */
package com.quanorel.yoteshin.util;

import com.quanorel.yoteshin.model.Cinema;
import com.quanorel.yoteshin.model.MovieName;

import java.util.ArrayList;
import java.util.Collection;

public class DataUtils {

    public static Collection<MovieName> toMovieNames(Cinema cinema, ArrayList<String> movieTitles) {

        Collection<MovieName> namesList = new ArrayList<>();

        for (String name : movieTitles) {
            namesList.add(new MovieName(cinema, name));
        }

        return namesList;
    }



}
