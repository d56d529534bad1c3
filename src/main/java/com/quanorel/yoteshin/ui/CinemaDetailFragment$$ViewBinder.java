/*
 * Connects a CinemaDetailFragment to its layout. bind finds each required view by resource id in
 * the source, casts it to the type of the target field and assigns it, then attaches click
 * listeners that forward to the fragment's address and phone handlers. unbind clears the five view
 * fields again but leaves those listeners on the views.
 */
package com.quanorel.yoteshin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class CinemaDetailFragment$$ViewBinder<T extends com.quanorel.yoteshin.ui.CinemaDetailFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, 2131689732, "field 'cinemaTitle'");
    target.cinemaTitle = finder.castView(view, 2131689732, "field 'cinemaTitle'");
    view = finder.findRequiredView(source, 2131689734, "field 'cinemaCity'");
    target.cinemaCity = finder.castView(view, 2131689734, "field 'cinemaCity'");
    view = finder.findRequiredView(source, 2131689743, "field 'mCinemaWrapper'");
    target.mCinemaWrapper = finder.castView(view, 2131689743, "field 'mCinemaWrapper'");
    view = finder.findRequiredView(source, 2131689741, "field 'nowShowingTitle'");
    target.nowShowingTitle = finder.castView(view, 2131689741, "field 'nowShowingTitle'");
    view = finder.findRequiredView(source, 2131689736, "field 'favCinemaImg'");
    target.favCinemaImg = finder.castView(view, 2131689736, "field 'favCinemaImg'");
    view = finder.findRequiredView(source, 2131689737, "method 'clickOnCinemaAddress'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickOnCinemaAddress();
      }
    });
    view = finder.findRequiredView(source, 2131689738, "method 'clickOnCinemaPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickOnCinemaPhone();
      }
    });
  }

  @Override public void unbind(T target) {
    target.cinemaTitle = null;
    target.cinemaCity = null;
    target.mCinemaWrapper = null;
    target.nowShowingTitle = null;
    target.favCinemaImg = null;
  }
}
