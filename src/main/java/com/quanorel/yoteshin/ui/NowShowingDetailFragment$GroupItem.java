/*
 * Holds one city and its rows. children pairs each show time with its cinema, while showTimes and
 * cinemas hold the same entries as parallel lists.
 */
package com.quanorel.yoteshin.ui;

import com.quanorel.yoteshin.model.Cinema;
import com.quanorel.yoteshin.model.ShowTime;

import java.util.ArrayList;
import java.util.List;

class NowShowingDetailFragment$GroupItem {

    String city;
    List<ShowTime> showTimes = new ArrayList<ShowTime>();
    List<NowShowingDetailFragment$ChildItem> children = new ArrayList<NowShowingDetailFragment$ChildItem>();
    List<Cinema> cinemas = new ArrayList<Cinema>();
}
