/*
 * Looks up the upcoming cell's three views by id and stores them in the cell's fields, then clears
 * those fields again on unbind.
 */
package com.quanorel.yoteshin.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanorel.yoteshin.R;

/**
 * Binds the cell's three views when onFinishInflate calls ButterKnife.bind(this). Every id is
 * required, so the cell layout must hold all three.
 */
public class UpcomingItemView$$ViewBinder<T extends UpcomingItemView> implements ViewBinder<T> {
    /**
     * findRequiredView fails on a missing id and castView fails on a wrong view type, and both
     * name the field in their error message.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.upcoming_alert_icon, "field 'alertIcon'");
        target.alertIcon = finder.castView(view, R.id.upcoming_alert_icon, "field 'alertIcon'");
        view = finder.findRequiredView(source, R.id.bitem_movie_poster, "field 'moviePoster'");
        target.moviePoster = finder.castView(view, R.id.bitem_movie_poster, "field 'moviePoster'");
        view = finder.findRequiredView(source, R.id.upcoming_tv_title, "field 'title'");
        target.title = finder.castView(view, R.id.upcoming_tv_title, "field 'title'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields drops the cell's references to its views; binding again fills them
        // back in.
        target.alertIcon = null;
        target.moviePoster = null;
        target.title = null;
    }
}
