/*
 * Connects the five view fields of CinemaListFragment to views found in a source by id, and
 * releases them again. bind looks up each id with findRequiredView and then casts the view to the
 * field's type. The quoted field description names the field in the error raised when an id is
 * missing.
 */
package com.quanorel.yoteshin.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quanorel.yoteshin.R;

public class CinemaListFragment$$ViewBinder<T extends CinemaListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines does a required lookup and then a cast, so a layout without one of these
    // ids fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.no_cinemas, "field 'noCinemas'");
    target.noCinemas = finder.castView(view, R.id.no_cinemas, "field 'noCinemas'");
    view = finder.findRequiredView(source, R.id.fav_image, "field 'favImage'");
    target.favImage = finder.castView(view, R.id.fav_image, "field 'favImage'");
    view = finder.findRequiredView(source, R.id.fav_layout, "field 'favLayout'");
    target.favLayout = finder.castView(view, R.id.fav_layout, "field 'favLayout'");
    view = finder.findRequiredView(source, R.id.fav_holder, "field 'favHolder'");
    target.favHolder = finder.castView(view, R.id.fav_holder, "field 'favHolder'");
    view = finder.findRequiredView(source, R.id.cinemaSwipeRefreshLayout, "field 'cinemaSwipeRefreshLayout'");
    target.cinemaSwipeRefreshLayout = finder.castView(view, R.id.cinemaSwipeRefreshLayout, "field 'cinemaSwipeRefreshLayout'");
  }

  /**
   * Nulls the same five fields that bind set, so the fragment no longer holds these views once
   * they are unbound.
   */
  @Override public void unbind(T target) {
    target.noCinemas = null;
    target.favImage = null;
    target.favLayout = null;
    target.favHolder = null;
    target.cinemaSwipeRefreshLayout = null;
  }
}
