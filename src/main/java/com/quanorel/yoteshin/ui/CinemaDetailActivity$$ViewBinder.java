/*
 * Looks up three views by id when the target is bound and assigns them to the activity's annotated
 * fields. Unbinding sets them back to null.
 */
package com.quanorel.yoteshin.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class CinemaDetailActivity$$ViewBinder<T extends CinemaDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted string names the field in the error reported if the view is missing from the
    // layout.
    view = finder.findRequiredView(source, 2131689622, "field 'mCinemaPager'");
    target.mCinemaPager = finder.castView(view, 2131689622, "field 'mCinemaPager'");
    view = finder.findRequiredView(source, 2131689621, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131689621, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131689623, "field 'toolBarShadow'");
    target.toolBarShadow = view;
  }

  @Override public void unbind(T target) {
    target.mCinemaPager = null;
    target.mToolbar = null;
    target.toolBarShadow = null;
  }
}
