/*
 * Callback that CinemaAdapter invokes with the tapped cinema and the row position captured when
 * that row was bound.
 */
package com.quanorel.yoteshin.adapter;

import com.quanorel.yoteshin.model.Cinema;

public interface CinemaAdapter$CinemaItemClickListener {
	public abstract void onCinemaClick(Cinema cinema, int position);
}
