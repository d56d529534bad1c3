/*
 * Binds the three views InitialActivity uses for its loading screen and clears them again. bind
 * looks up each view by resource id in source, and findRequiredView fails with the quoted field
 * description if a view is missing. castView then converts each view to its field's type, and
 * unbind nulls the same fields.
 */
package com.quanorel.yoteshin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class InitialActivity$$ViewBinder<T extends InitialActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689626, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131689626, "field 'progressBar'");
    view = finder.findRequiredView(source, 2131689628, "field 'initialStatus'");
    target.initialStatus = finder.castView(view, 2131689628, "field 'initialStatus'");
    view = finder.findRequiredView(source, 2131689627, "field 'errorCloud'");
    target.errorCloud = finder.castView(view, 2131689627, "field 'errorCloud'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.initialStatus = null;
    target.errorCloud = null;
  }
}
