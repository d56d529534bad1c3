package com.quanorel.yoteshin.ui;

import com.quanorel.yoteshin.model.Cinema;

import java.util.ArrayList;
import java.util.List;

/**
 * One city header. children and cinemas are filled together with the same cinemas, but only
 * children is sorted.
 */
class CinemaListFragment$GroupItem {
    String city;

    List<CinemaListFragment$ChildItem> children = new ArrayList<CinemaListFragment$ChildItem>();
    List<Cinema> cinemas = new ArrayList<Cinema>();
}
