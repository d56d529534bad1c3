/*
 * Feeds the show-times list. Each group is a city header and each child is a row for one cinema
 * showing the movie. The fragment builds the groups, passes them in through setGroups and then
 * attaches the adapter. getGroupView and getRealChildView fill new or recycled rows from a
 * GroupItem or ChildItem, keeping the looked-up views in holder objects stored as the row's tag.
 * Child rows reach back into the fragment for the movie, the cinema lookup, the dial action and
 * the now-showing label, and they write the user session value into it.
 */
package com.quanorel.yoteshin.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.db.CinemaDao;
import me.grantland.widget.AutofitTextView;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.AnimatedExpandableListView$AnimatedExpandableListAdapter;
import com.quanorel.yoteshin.util.MySecurePreference;

import java.util.ArrayList;
import java.util.List;

class NowShowingDetailFragment$ExpandableListAdapter extends AnimatedExpandableListView$AnimatedExpandableListAdapter {

    private LayoutInflater inflater;

    /**
     * Starts empty, so the counts are zero until setGroups runs; setGroups stores the caller's
     * list itself, so later changes to that list show through here.
     */
    private List<NowShowingDetailFragment$GroupItem> groups = new ArrayList<>();
    /**
     * Read for movie, cinemaDao, dialPhone and nowShowingInLabel; child rows also write its
     * secureValue.
     */
    final NowShowingDetailFragment fragment;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public NowShowingDetailFragment$ExpandableListAdapter(NowShowingDetailFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    public void setGroups(List<NowShowingDetailFragment$GroupItem> groups) {
        this.groups = groups;
    }

    /**
     * Positions are not range-checked, so an out-of-range group or child position throws
     * IndexOutOfBoundsException from List.get.
     */
    public NowShowingDetailFragment$ChildItem getChildItem(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View recycledView, ViewGroup parent) {

        final NowShowingDetailFragment$ChildItem item = getChildItem(groupPosition, childPosition);

        NowShowingDetailFragment$ChildHolder holder;
        // A null recycledView means a fresh row: inflate it, look up its views once and keep them
        // in a holder on the tag. A reused row gets its holder back from the tag.
        if (recycledView == null) {
            holder = new NowShowingDetailFragment$ChildHolder();
            recycledView = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_cinema_and_showtimes_group, parent, false);
            holder.cityView = (AutofitTextView) recycledView.findViewById(R.id.city_text_view);
            holder.timesView = (AutofitTextView) recycledView.findViewById(R.id.show_times_view);
            holder.nameView = (AutofitTextView) recycledView.findViewById(R.id.cinema_name_view);
            holder.callLayout = (FrameLayout) recycledView.findViewById(R.id.call_button_layout);
            holder.shareLayout= (FrameLayout) recycledView.findViewById(R.id.share_button_layout);
            recycledView.setTag(holder);
        } else {
            holder = (NowShowingDetailFragment$ChildHolder) recycledView.getTag();
        }

        if (item != null) {

            // An unknown cinema code (EMPTY_REC) leaves only the city view shown. The lookup goes by
            // code, so it must not return null.
            if (fragment.cinemaDao.getCinemaNameByCode(item.showTime.getCinemaCode()).equalsIgnoreCase(CinemaDao.EMPTY_REC)) {
                holder.nameView.setVisibility(View.GONE);
                holder.timesView.setVisibility(View.GONE);
                holder.callLayout.setVisibility(View.GONE);
                holder.shareLayout.setVisibility(View.GONE);
            } else {
                // A recycled row may come from such an item, so the views show again.
                holder.nameView.setVisibility(View.VISIBLE);
                holder.timesView.setVisibility(View.VISIBLE);
                holder.callLayout.setVisibility(View.VISIBLE);
                holder.shareLayout.setVisibility(View.VISIBLE);
                holder.nameView.setText(item.cinema.name);
                holder.cityView.setText(item.cinema.city);
                holder.timesView.setText(TextUtils.join(", ", item.showTime.getTimes()));

                // A new listener is set on each bind, so a recycled row shares the cinema of the
                // item it now shows; item is final so the anonymous class can read it.
                holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = fragment.movie.getMovieTitle();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, title);
                        intent.putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, fragment.movie.getMovieTitle());
                        // The shared text names the cinema and ends with a link built from the
                        // movie's slug.
                        intent.putExtra(Intent.EXTRA_TEXT, "Showing in " + item.cinema.getName() + "\nhttp://movies.example/" + fragment.movie.getMovieInfo().getSlug());
                        fragment.startActivity(Intent.createChooser(intent, "Share link!"));

                        AnalyticsManager.trackEvent("btn.click", "showing.share", fragment.movie.getMovieTitle());
                    }
                });

                holder.callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone = item.cinema.phone;

                        // several numbers are joined with '^'
                        if(phone.contains("^")) {
                            // split takes a regex, so the caret is escaped. For example "A^B"
                            // gives two numbers listed in a dialog, where the tapped index picks
                            // the one to dial, while "A^" gives a one-entry dialog. A phone with
                            // no caret is dialed directly.
                            final String[] phoneNumbers = phone.split("\\^");

                            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                            builder.setTitle("Call ");
                            builder.setItems(phoneNumbers, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fragment.dialPhone(phoneNumbers[which]);
                                }

                            }).show();
                        } else {
                            fragment.dialPhone(phone);
                        }


                    }
                });
            }

            // Each bound row that has an item refreshes the fragment's secureValue from the stored
            // user session.
            fragment.secureValue = MySecurePreference.getInstance(BaseFragment.activeContext).getUserSession();
            if(fragment.secureValue == null){
            }
        } else{
            // A null child item hides the fragment's now-showing label.
            fragment.nowShowingInLabel.setVisibility(View.GONE);
        }

        return recycledView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    public NowShowingDetailFragment$GroupItem getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Unlike child rows, header rows inflate through the inflater created from the constructor's
     * context.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        NowShowingDetailFragment$GroupItem item = getGroupItem(groupPosition);

        NowShowingDetailFragment$GroupHolder holder;
        if (convertView == null) {
            holder = new NowShowingDetailFragment$GroupHolder();
            convertView = inflater.inflate(R.layout.now_showing_group_layout, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.city_name_textview);
            holder.indicatorView = (ImageView) convertView.findViewById(R.id.image_indicator);
            holder.dividerView = convertView.findViewById(R.id.expandable_divider);
            convertView.setTag(holder) ;
        } else {
            holder = (NowShowingDetailFragment$GroupHolder) convertView.getTag();
        }

        // Expanded headers hide their divider and show the up arrow, while collapsed ones show the
        // divider and the down arrow. Both branches set both views, so a recycled header does not
        // keep its earlier look.
        if(isExpanded){
            holder.dividerView.setVisibility(View.GONE);
            holder.indicatorView.setImageResource(R.mipmap.arrow_up);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.indicatorView.setImageResource(R.mipmap.arrow_down);
        }
        holder.titleView.setText(item.city);
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
