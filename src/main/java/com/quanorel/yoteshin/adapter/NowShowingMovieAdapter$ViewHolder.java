/*
 * Holder for a NowShowingItemView row: bind records the movie and passes it, with the adapter's
 * context and position, to the view. The click listener is set once in the constructor and reports
 * the movie that was bound last to the adapter's listener.
 */
package com.quanorel.yoteshin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.ui.widget.NowShowingItemView;

public final class NowShowingMovieAdapter$ViewHolder extends RecyclerView.ViewHolder {

	public final NowShowingItemView movieView;
	Movie movie;
	final NowShowingMovieAdapter adapter;

	public NowShowingMovieAdapter$ViewHolder(NowShowingMovieAdapter adapter, NowShowingItemView view) {
		super(view);
		this.adapter = adapter;
		movieView = view;
		movieView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at tap time, not at bind time.
				NowShowingMovieAdapter$ViewHolder.this.adapter.listener.onMovieClick(movie, v, getAdapterPosition());
			}
		});
	}

	public void bind(Movie movie) {
		this.movie = movie;
		movieView.bindTo(movie, adapter.context, getAdapterPosition());
	}
}
