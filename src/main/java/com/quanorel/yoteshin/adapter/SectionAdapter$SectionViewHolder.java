/*
 * Header row holder whose constructor looks up the title TextView by the id that SectionAdapter
 * passes in.
 */
package com.quanorel.yoteshin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class SectionAdapter$SectionViewHolder extends RecyclerView.ViewHolder {

	public TextView titleView;

	public SectionAdapter$SectionViewHolder(View itemView, int textViewId) {
		super(itemView);
		titleView = (TextView) itemView.findViewById(textViewId);
	}
}
