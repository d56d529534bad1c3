/*
 * Minimal RecyclerView holder that wraps a header item view and adds no fields or binding.
 */
package com.quanorel.yoteshin.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CinemaHeaderViewHolder extends RecyclerView.ViewHolder {

    protected CinemaHeaderViewHolder(View itemView) {
        super(itemView);
    }

}
