/*
 * Comment row holder whose constructor binds the comment text and time TextViews with ButterKnife
 * and keeps the root view; CommentAdapter.bindComment fills both.
 */
package com.quanorel.yoteshin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quanorel.yoteshin.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class CommentAdapter$CommentVH extends RecyclerView.ViewHolder {

	@Bind(R.id.comment)
	TextView mComment;

	@Bind(R.id.commentTime)
	TextView mCommentTime;

	View rootView;

	public CommentAdapter$CommentVH(View rootView) {
		super(rootView);
		this.rootView = rootView;
		ButterKnife.bind(this, rootView);
	}

}
