/*
 * Orders Cinema objects by city, ignoring case, from Z to A. For cities "Bago" and "Yangon",
 * "Yangon" sorts first.
 */
package com.quanorel.yoteshin.ui;

import com.quanorel.yoteshin.model.Cinema;

import java.util.Comparator;

public class CinemaListFragment$CustomComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast to Cinema, so any other type throws ClassCastException.
        return compareCities( (Cinema) o1, (Cinema) o2);
    }

    public int compareCities(Cinema o1, Cinema o2) {
        // sort cities in reverse alphabetical order
        return o2.city.compareToIgnoreCase(o1.city);
    }
}
