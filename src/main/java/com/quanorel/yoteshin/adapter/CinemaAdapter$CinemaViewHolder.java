/*
 * Row holder for CinemaAdapter that keeps the title and movie-count TextViews, the owning adapter
 * and the row's root view, which bindCinema uses as the click target.
 */
package com.quanorel.yoteshin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quanorel.yoteshin.R;

import butterknife.Bind;
import butterknife.ButterKnife;

public class CinemaAdapter$CinemaViewHolder extends RecyclerView.ViewHolder {

	@Bind(R.id.cinema_title)
	TextView cinemaTitle;
	@Bind(R.id.movie_count)
	TextView movieCount;

	final CinemaAdapter adapter;
	View rootView;

	public CinemaAdapter$CinemaViewHolder(CinemaAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		rootView = view;
		// Until this runs, the @Bind fields are null.
		ButterKnife.bind(this, view);
	}

}
