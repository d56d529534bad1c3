/*
 * Copies three views from a layout into the fragment's bound fields and clears them again. bind
 * must run once the layout exists, and unbind drops the view references when that layout goes
 * away.
 */
package com.quanorel.yoteshin.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class NowShowingFragment$$ViewBinder<T extends com.quanorel.yoteshin.ui.NowShowingFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689751, "field 'mSwipeRefreshWidget'");
    target.mSwipeRefreshWidget = finder.castView(view, 2131689751, "field 'mSwipeRefreshWidget'");
    view = finder.findRequiredView(source, 2131689753, "field 'nowShowingGrid'");
    target.nowShowingGrid = finder.castView(view, 2131689753, "field 'nowShowingGrid'");
    view = finder.findRequiredView(source, 2131689752, "field 'mLoadingProgress'");
    target.mLoadingProgress = finder.castView(view, 2131689752, "field 'mLoadingProgress'");
  }

  /**
   * Nulls each field that bind set, so the fragment holds no views after its layout is torn down.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshWidget = null;
    target.nowShowingGrid = null;
    target.mLoadingProgress = null;
  }
}
