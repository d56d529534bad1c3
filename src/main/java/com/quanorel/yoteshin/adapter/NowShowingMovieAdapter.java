/*
 * RecyclerView adapter for the now-showing movie rows. setMovies replaces the list and refreshes
 * all rows. onCreateViewHolder inflates row_movie_item as a NowShowingItemView, and
 * onBindViewHolder passes the movie at that position to the holder's bind. The holder reads the
 * package-private context and listener fields for binding and click handling.
 */
package com.quanorel.yoteshin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.ui.MovieClickListener;
import com.quanorel.yoteshin.ui.widget.NowShowingItemView;
import com.quanorel.yoteshin.util.L;

import java.util.Collections;
import java.util.List;

public class NowShowingMovieAdapter extends RecyclerView.Adapter<NowShowingMovieAdapter$ViewHolder> {

    Context context;
    MovieClickListener listener;

    private static final String TAG = L.tagFor(NowShowingMovieAdapter.class);

    /**
     * Starts empty so the count is 0 before setMovies; setMovies must not be given null, since
     * getItemCount calls size directly.
     */
    private List<Movie> movies = Collections.emptyList();

    public NowShowingMovieAdapter(Context context, MovieClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setMovies(List<Movie> movies) {
        this.movies = movies;
        notifyDataSetChanged();
    }

    @Override
    public NowShowingMovieAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a NowShowingItemView or this cast throws.
        final NowShowingItemView movieView = (NowShowingItemView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_movie_item, parent, false);
        return new NowShowingMovieAdapter$ViewHolder(this, movieView);
    }

    @Override
    public void onBindViewHolder(NowShowingMovieAdapter$ViewHolder holder, int position) {
        holder.bind(movies.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, e.g. row 3 has id 3 whatever movie it shows.
        return position;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}
