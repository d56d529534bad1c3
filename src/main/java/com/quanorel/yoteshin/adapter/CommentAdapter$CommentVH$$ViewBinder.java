/*
 * ButterKnife binder for CommentAdapter$CommentVH: bind finds the comment and comment-time views
 * by id in the source and casts them into the holder's fields; unbind sets both fields back to
 * null.
 */
package com.quanorel.yoteshin.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class CommentAdapter$CommentVH$$ViewBinder<T extends CommentAdapter$CommentVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689876, "field 'mComment'");
    target.mComment = finder.castView(view, 2131689876, "field 'mComment'");
    view = finder.findRequiredView(source, 2131689877, "field 'mCommentTime'");
    target.mCommentTime = finder.castView(view, 2131689877, "field 'mCommentTime'");
  }

  @Override public void unbind(T target) {
    target.mComment = null;
    target.mCommentTime = null;
  }
}
