/*
 * Pairs one show time with the cinema found for its cinema code.
 */
package com.quanorel.yoteshin.ui;

import com.quanorel.yoteshin.model.Cinema;
import com.quanorel.yoteshin.model.ShowTime;

class NowShowingDetailFragment$ChildItem {

    Cinema cinema;
    ShowTime showTime;
}
