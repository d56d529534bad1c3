package com.quanorel.yoteshin.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Keeps hasSections in step with the wrapped adapter; owner must be set before this observer is
 * registered.
 */
class SectionAdapter$1 extends RecyclerView.AdapterDataObserver {

	SectionAdapter owner;

	@Override
	public void onChanged() {
		this.owner.hasSections = this.owner.wrappedAdapter.getItemCount() > 0;
		this.owner.notifyDataSetChanged();
	}
}
