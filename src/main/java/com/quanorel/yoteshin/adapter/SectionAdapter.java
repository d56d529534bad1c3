/*
 * Wraps another RecyclerView adapter and adds section header rows between its items. Headers live
 * in a SparseArray keyed by outer position. View type 0 is reserved for headers, and every wrapped
 * type is shifted up by one, then shifted back when the wrapped holder is created.
 * toWrappedPosition maps an outer position to the wrapped one. A HasSectionsObserver on the
 * wrapped adapter updates hasSections and refreshes this adapter when the wrapped data changes,
 * and SectionComparator orders Section objects by sortKey.
 */
package com.quanorel.yoteshin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Comparator;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int headerLayoutRes;
    private int headerTextViewId;
    private SparseArray<SectionAdapter$Section> sections;
    boolean hasSections;

    RecyclerView.Adapter wrappedAdapter;

    public SectionAdapter(Context context, int headerLayoutRes, int headerTextViewId, RecyclerView.Adapter wrappedAdapter) {
        this.context = context;
        this.headerLayoutRes = headerLayoutRes;
        this.headerTextViewId = headerTextViewId;
        this.sections = new SparseArray<SectionAdapter$Section>();
        this.wrappedAdapter = wrappedAdapter;
        HasSectionsObserver observer = new HasSectionsObserver();
        // owner is set before registering, since onChanged dereferences it.
        observer.owner = this;
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int item) {
        if (item == 0) {
            View inflate = LayoutInflater.from(context).inflate(headerLayoutRes, parent, false);
            return new SectionAdapter$SectionViewHolder(inflate, headerTextViewId);
        } else {
            // Undoes the +1 from getItemViewType, e.g. outer type 3 creates wrapped type 2.
            return wrappedAdapter.onCreateViewHolder(parent, item - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeader(position)) {
            SectionAdapter$SectionViewHolder sectionVH = (SectionAdapter$SectionViewHolder) holder;
            SectionAdapter$Section section = sections.get(position);
            sectionVH.titleView.setText(section.title);
        } else {
            wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isSectionHeader(position)) {
            return 0;
        } else {
            return wrappedAdapter.getItemViewType(toWrappedPosition(position)) + 1;
        }
    }

    public int toWrappedPosition(int position) {
        if (isSectionHeader(position)) {
            return -1;
        } else {
            // Counts headers at or before the position as negatives. The break assumes ascending
            // order, which SparseArray keys keep, and that each Section's position equals its key.
            // With headers at 0 and 3, outer position 5 maps to 3.
            int sectionCount = 0;
            for (int i = 0; i < sections.size(); i++) {
                if (sections.valueAt(i).position <= position) {
                    --sectionCount;
                } else {
                    break;
                }
            }
            return position + sectionCount;
        }
    }

    public boolean isSectionHeader(int position) {
        return sections.get(position) != null;
    }

    @Override
    public long getItemId(int position) {
        if (isSectionHeader(position)) {
            // Header ids count down from Integer.MAX_VALUE by header index: the first header gets
            // 2147483647 and the second 2147483646.
            return Integer.MAX_VALUE - sections.indexOfKey(position);
        } else {
            return wrappedAdapter.getItemId(toWrappedPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // Zero until onChanged has seen at least one wrapped item; otherwise, e.g., 5 wrapped
        // items and 2 headers give 7 rows.
        return hasSections ? wrappedAdapter.getItemCount() + sections.size() : 0;
    }

    static class HasSectionsObserver extends RecyclerView.AdapterDataObserver {

        SectionAdapter owner;

        /**
         * Only this whole-set callback is overridden, so range notifications from the wrapped
         * adapter leave hasSections and this adapter untouched.
         */
        @Override
        public void onChanged() {
            this.owner.hasSections = this.owner.wrappedAdapter.getItemCount() > 0;
            this.owner.notifyDataSetChanged();
        }
    }

    static class SectionComparator implements Comparator<SectionAdapter$Section> {

        public int compare(SectionAdapter$Section first, SectionAdapter$Section second) {
            return first.sortKey == second.sortKey ? 0 : first.sortKey < second.sortKey ? -1 : 1;
        }
    }
}
