/*
 * Connects a NowShowingDetailFragment to its inflated views. bind looks up each view by integer id
 * under source through the Finder and casts it into the matching fragment field. For five of the
 * views it also sets a DebouncingOnClickListener that calls a fragment click method. unbind comes
 * after bind and sets the thirteen view fields back to null. The click listeners stay on the
 * views, since views that carry only a listener are never stored in a field. Each quoted string
 * names the field or method and appears in the error the Finder raises when a required view is
 * missing.
 */
package com.quanorel.yoteshin.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class NowShowingDetailFragment$$ViewBinder<T extends com.quanorel.yoteshin.ui.NowShowingDetailFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view with this id exists under source, so a layout lacking
    // any of these ids fails here during bind rather than leaving a null field for later.
    view = finder.findRequiredView(source, 2131689755, "field 'mNotifyingScrollView'");
    target.mNotifyingScrollView = finder.castView(view, 2131689755, "field 'mNotifyingScrollView'");
    view = finder.findRequiredView(source, 2131689759, "field 'movieTitle'");
    target.movieTitle = finder.castView(view, 2131689759, "field 'movieTitle'");
    // One lookup serves both the poster field and its click handler, hence the combined
    // description; the same view object receives the listener set just below.
    view = finder.findRequiredView(source, 2131689758, "field 'moviePoster' and method 'clickOnPoster'");
    target.moviePoster = finder.castView(view, 2131689758, "field 'moviePoster'");
    // The debouncing listener suppresses a rapid second click, so a fast double tap does not run
    // clickOnPoster twice over.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickOnPoster();
        }
      });
    view = finder.findRequiredView(source, 2131689829, "field 'mFooterWrapper'");
    target.mFooterWrapper = finder.castView(view, 2131689829, "field 'mFooterWrapper'");
    view = finder.findRequiredView(source, 2131689831, "field 'mFooterMovieTitle'");
    target.mFooterMovieTitle = finder.castView(view, 2131689831, "field 'mFooterMovieTitle'");
    view = finder.findRequiredView(source, 2131689830, "field 'footerImg'");
    target.footerImg = finder.castView(view, 2131689830, "field 'footerImg'");
    view = finder.findRequiredView(source, 2131689723, "field 'nowShowingOverviewCard'");
    target.nowShowingOverviewCard = finder.castView(view, 2131689723, "field 'nowShowingOverviewCard'");
    view = finder.findRequiredView(source, 2131689833, "field 'mReadMoreOverviewView'");
    target.mReadMoreOverviewView = finder.castView(view, 2131689833, "field 'mReadMoreOverviewView'");
    view = finder.findRequiredView(source, 2131689832, "field 'movieOverview'");
    target.movieOverview = finder.castView(view, 2131689832, "field 'movieOverview'");
    view = finder.findRequiredView(source, 2131689769, "field 'nowShowingInLabel'");
    target.nowShowingInLabel = finder.castView(view, 2131689769, "field 'nowShowingInLabel'");
    view = finder.findRequiredView(source, 2131689767, "field 'movieReview'");
    target.movieReview = finder.castView(view, 2131689767, "field 'movieReview'");
    view = finder.findRequiredView(source, 2131689768, "field 'mReadMoreReview'");
    target.mReadMoreReview = finder.castView(view, 2131689768, "field 'mReadMoreReview'");
    view = finder.findRequiredView(source, 2131689764, "field 'mReviewAndCommentCard'");
    target.mReviewAndCommentCard = finder.castView(view, 2131689764, "field 'mReviewAndCommentCard'");
    // From here on the views are looked up only to attach listeners; none is kept in a field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, 2131689766, "method 'clickOnReview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickOnReview();
        }
      });
    view = finder.findRequiredView(source, 2131689763, "method 'clickOnOverview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickOnOverview();
        }
      });
    view = finder.findRequiredView(source, 2131689761, "method 'clickOnMovieShareBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickOnMovieShareBtn();
        }
      });
    view = finder.findRequiredView(source, 2131689760, "method 'clickOnMovieDetailBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.clickOnMovieDetailBtn();
        }
      });
  }

  /**
   * Reached from the fragment's onDestroyView through ButterKnife.unbind; clearing the fields
   * drops the fragment's references to the destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.mNotifyingScrollView = null;
    target.movieTitle = null;
    target.moviePoster = null;
    target.mFooterWrapper = null;
    target.mFooterMovieTitle = null;
    target.footerImg = null;
    target.nowShowingOverviewCard = null;
    target.mReadMoreOverviewView = null;
    target.movieOverview = null;
    target.nowShowingInLabel = null;
    target.movieReview = null;
    target.mReadMoreReview = null;
    target.mReviewAndCommentCard = null;
  }
}
