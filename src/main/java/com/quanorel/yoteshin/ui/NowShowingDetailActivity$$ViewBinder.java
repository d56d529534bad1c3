/*
 * Binds NowShowingDetailActivity's toolbar, toolbar shadow and movie pager by resource id, failing
 * with the quoted field description if any of them is missing, and nulls all three in unbind.
 */
package com.quanorel.yoteshin.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class NowShowingDetailActivity$$ViewBinder<T extends NowShowingDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689646, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131689646, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131689648, "field 'toolBarShadow'");
    // The shadow field is a plain View, so it is assigned without a cast.
    target.toolBarShadow = view;
    view = finder.findRequiredView(source, 2131689647, "field 'mMoviePager'");
    target.mMoviePager = finder.castView(view, 2131689647, "field 'mMoviePager'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolBarShadow = null;
    target.mMoviePager = null;
  }
}
