/*
 * One cinema row: display name, movie count as text, source cinema.
 */
package com.quanorel.yoteshin.ui;

import com.quanorel.yoteshin.model.Cinema;

class CinemaListFragment$ChildItem {
    String name;
    String movieCount;
    Cinema cinema;
}
