/*
 * RecyclerView adapter that lists cinemas by name with a pluralised movie count. setCinemas swaps
 * in a new list and refreshes every row. onCreateViewHolder inflates a row_cinema row, and
 * onBindViewHolder casts the holder to CinemaAdapter$CinemaViewHolder and fills it through
 * bindCinema, which also applies the default font and installs a click handler. Taps are forwarded
 * to itemClickListener once one has been set.
 */
package com.quanorel.yoteshin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.model.Cinema;
import com.quanorel.yoteshin.util.FontUtils;
import com.squareup.phrase.Phrase;

import java.util.Collections;
import java.util.List;

public class CinemaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setCinemas is called.
     */
    private List<Cinema> cinemas = Collections.emptyList();
    private Context context;

    public CinemaAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int item) {
        return createCinemaViewHolder(parent, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCinema((CinemaAdapter$CinemaViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // setCinemas may store null, which is reported as zero rows.
        return cinemas != null ? cinemas.size() : 0;
    }


    public void setCinemas(List<Cinema> cinemas) {
        // The caller's list is kept as is, not copied.
        this.cinemas = cinemas;
        notifyDataSetChanged();
    }

    public CinemaAdapter$CinemaViewHolder createCinemaViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the RecyclerView's context, which the font call
        // in bindCinema later uses.
        context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.row_cinema, parent, false);
        return new CinemaAdapter$CinemaViewHolder(this, view);
    }

    public void bindCinema(CinemaAdapter$CinemaViewHolder holder, int position) {

        final Cinema cinema = cinemas.get(position);
        holder.cinemaTitle.setText(cinema.getName());
        if (cinema != null) {
            holder.cinemaTitle.setText(cinema.getName());
            holder.movieCount.setVisibility(View.VISIBLE);

            // A single movie gives "1 movie"; any other size, e.g. 0 or 4, gives "0 movies" or "4
            // movies".
            if (cinema.getMoviesNames().size() == 1) {
                holder.movieCount.setText(
                        Phrase.from("{count} movie")
                                .put("count", cinema.getMoviesNames().size())
                                .format());
            } else {
                holder.movieCount.setText(
                        Phrase.from("{count} movies")
                                .put("count", cinema.getMoviesNames().size())
                                .format());
            }
            // Apply the custom font
            FontUtils.applyDefaultFont(context, holder.cinemaTitle);
        }

        // A new listener is set on every bind, capturing this bind's cinema and position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) itemClickListener.onCinemaClick(cinema, position);
            }
        });
    }

    // Every row gets its own view type
    @Override
    public int getItemViewType(int position) {
        // Because the type equals the position, RecyclerView pools holders per row, so a holder
        // made for one position is never reused for another position.
        return position;
    }

    /**
     * Null until assigned; until then clicks are ignored.
     */
    CinemaAdapter$CinemaItemClickListener itemClickListener;
}
