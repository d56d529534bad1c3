/*
 * Fills five views of the popular movies screen from its layout into the activity's fields,
 * casting where the field type needs it. unbind clears them again.
 */
package com.quanorel.yoteshin.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PopularMoviesActivity$$ViewBinder<T extends com.quanorel.yoteshin.ui.PopularMoviesActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689651, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131689651, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131689654, "field 'toolBarShadow'");
    // Fields typed as View take the found view directly, with no cast.
    target.toolBarShadow = view;
    view = finder.findRequiredView(source, 2131689652, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, 2131689653, "field 'popularMovieWebView'");
    target.popularMovieWebView = finder.castView(view, 2131689653, "field 'popularMovieWebView'");
    view = finder.findRequiredView(source, 2131689650, "field 'coordinate_snack'");
    target.coordinate_snack = finder.castView(view, 2131689650, "field 'coordinate_snack'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references once unbound.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolBarShadow = null;
    target.mProgressView = null;
    target.popularMovieWebView = null;
    target.coordinate_snack = null;
  }
}
