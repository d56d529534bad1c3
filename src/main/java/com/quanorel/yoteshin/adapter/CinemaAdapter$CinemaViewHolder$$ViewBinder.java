/*
 * ButterKnife binder for CinemaAdapter$CinemaViewHolder: bind looks up the title and movie-count
 * views in the source by id and casts them into the holder's fields, and unbind clears those
 * fields again.
 */
package com.quanorel.yoteshin.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class CinemaAdapter$CinemaViewHolder$$ViewBinder<T extends CinemaAdapter$CinemaViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, and the quoted field name is used in that
    // error.
    view = finder.findRequiredView(source, 2131689705, "field 'cinemaTitle'");
    target.cinemaTitle = finder.castView(view, 2131689705, "field 'cinemaTitle'");
    view = finder.findRequiredView(source, 2131689706, "field 'movieCount'");
    target.movieCount = finder.castView(view, 2131689706, "field 'movieCount'");
  }

  @Override public void unbind(T target) {
    target.cinemaTitle = null;
    target.movieCount = null;
  }
}
