/*
 * Feeds city groups and their cinema rows to the animated expandable list. The fragment builds the
 * GroupItems and hands them over through setGroups. Group and child views are inflated once and
 * then reused through holder objects stored in the view tags. Each child row shows its movie count
 * and a favorite star read from FavCinemaDao. Clicking the star adds or removes the favorite,
 * rebuilds the fragment's favorites panel and redraws the list. Clicking the row opens
 * CinemaDetailActivity for that cinema.
 */
package com.quanorel.yoteshin.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.db.FavCinemaDao;
import com.quanorel.yoteshin.model.FavCinema;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.AnimatedExpandableListView$AnimatedExpandableListAdapter;
import com.quanorel.yoteshin.util.Intents;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

class CinemaListFragment$ExpandableListAdapter extends AnimatedExpandableListView$AnimatedExpandableListAdapter {

        private LayoutInflater inflater;
        /**
         * Starts empty, so the group count is zero until setGroups runs. setGroups stores the
         * caller's list itself, not a copy.
         */
        private List<CinemaListFragment$GroupItem> groups = new ArrayList<CinemaListFragment$GroupItem>();
        /**
         * Supplies the activity for Glide, the cinemas list used for position lookup, and the
         * favorite add and refresh calls.
         */
        final CinemaListFragment fragment;
        public CinemaListFragment$ExpandableListAdapter(CinemaListFragment fragment, Context context) {
            this.fragment = fragment;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildItem(groupPosition, childPosition);
        }

        public void setGroups(List<CinemaListFragment$GroupItem> groups) {
            this.groups = groups;
        }

        public CinemaListFragment$ChildItem getChildItem(int groupPosition, int childPosition) {
            // Positions index straight into the group and child lists, so an out-of-range position
            // throws IndexOutOfBoundsException.
            return groups.get(groupPosition).children.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are positions within their own group, so the same id appears in every
            // group.
            return childPosition;
        }

        @Override
        public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                     View convertView, ViewGroup parent) {

            final CinemaListFragment$ChildItem item = getChildItem(groupPosition, childPosition);
            final CinemaListFragment$ChildHolder holder;

            // Only a fresh row inflates the layout and looks up its views. A recycled row takes
            // the holder from its tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                holder = new CinemaListFragment$ChildHolder();
                convertView = inflater.inflate(R.layout.cinema_list_item_normal, parent, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.cinemaName);
                holder.countText = (TextView) convertView.findViewById(R.id.cinemaMovCount);
                holder.favIcon = (ImageView) convertView.findViewById(R.id.cinemaFav);
                convertView.setTag(holder);
            } else {
                holder = (CinemaListFragment$ChildHolder) convertView.getTag();
            }

            //Set Movie count for each cinema seperatly
            if(Integer.parseInt(item.movieCount)> 1)
            holder.countText.setText(item.movieCount +" movies");
            else
            holder.countText.setText(item.movieCount +" movie");
            //Add Icon for Favorite Cinemas
            Glide.clear(holder.favIcon);
            // Clearing any pending Glide load and then setting the grey star resets a recycled
            // icon, so a row that matches no favorite never keeps the star of the cinema it showed
            // before.
            holder.favIcon.setImageDrawable(BaseFragment.activeContext.getResources().getDrawable(R.drawable.star_hourglass_grey));
            try {
                // The whole favorites table is read on every child bind, and a row matches a
                // favorite by exact cinema code. If the query fails, the grey star stays.
                List<FavCinema> favCinemas = FavCinemaDao.getFavCinema();
                if(favCinemas.size() > 0){
                    for(FavCinema cinema : favCinemas){
                        if(cinema.getCinemaCode().equals(item.cinema.getCinemaCode())){
                            holder.favIcon.setVisibility(View.VISIBLE);
                            // show the favorite star
                            Glide.with(fragment.getActivity()).load(R.drawable.star_hourglass).dontAnimate().into(holder.favIcon);
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // toggle favorite when the icon is clicked
            holder.favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                    // The database, not the icon, decides which way the toggle goes: an existing
                    // favorite is removed and shown grey, and anything else is added through the
                    // fragment and shown as the star.
                    if (FavCinemaDao.checkFavCinema(item.cinema.cinema_code)) {
                        Glide.with(fragment.getActivity()).load(R.drawable.star_hourglass_grey).dontAnimate().into(holder.favIcon);
                        new FavCinemaDao().removeFavCinema(item.cinema.getCinemaCode());
                    } else {
                        fragment.addFavorite(item.cinema);
                        Glide.with(fragment.getActivity()).load(R.drawable.star_hourglass).dontAnimate().into(holder.favIcon);
                    }
                    }catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // These run after either branch, and even after a SQLException. The favorites
                    // panel is rebuilt, and notifyDataSetChanged re-runs this method, which reads
                    // the stars again from the database.
                    fragment.refreshFavorites();
                    notifyDataSetChanged();
                }
            });

            holder.nameText.setText(item.name);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stays 0 when no cinema in fragment.cinemas has the same id, so the detail
                    // screen then gets position 0.
                    int position = 0;

                    /*Get the selected Cinema position*/
                    for(int i = 0; i < fragment.cinemas.size(); i++){
                        if(item.cinema.id == fragment.cinemas.get(i).id){
                            position = i;
                            break; // done!
                        }
                    }

                    // The event label joins the prefix and the cinema name, for example "Cinema
                    // List.cinema_name.Thamada".
                    AnalyticsManager.trackEvent("list.touch", "Cinema List.cinema_name."+item.name, item.name);

                    Intent intent = new Intent(BaseFragment.activeContext, CinemaDetailActivity.class);
                    intent.putExtra("position", position);
                    // The "name" extra carries the cinema's id, not its name, next to its index in
                    // fragment.cinemas.
                    intent.putExtra("name", item.cinema.id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // flag_new_task
                    Intents.startActivityIfAvailable(BaseFragment.activeContext, intent);
                }
            });
            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return groups.get(groupPosition).children.size();
        }

        @Override
        public CinemaListFragment$GroupItem getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group ids are positions, which matches how getChildId numbers children.
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            CinemaListFragment$GroupItem item = getGroup(groupPosition);
            CinemaListFragment$GroupHolder holder;

            if(convertView == null) {
                holder = new CinemaListFragment$GroupHolder();
                convertView = inflater.inflate(R.layout.group_item, parent, false);
                holder.nameText = (TextView) convertView.findViewById(R.id.groupName);
                holder.arrowIcon = (ImageView) convertView.findViewById(R.id.groupArrow);
                holder.divider = convertView.findViewById(R.id.clvDivider);
                convertView.setTag(holder);
            } else {
                holder = (CinemaListFragment$GroupHolder) convertView.getTag();
            }

            // An expanded group hides its divider and shows the up arrow. A collapsed group shows
            // the divider and the down arrow.
            if(isExpanded){
                holder.divider.setVisibility(View.GONE);
                holder.arrowIcon.setImageResource(R.mipmap.ic_keyboard_arrow_up_black_24dp);
            }
            else {
                holder.divider.setVisibility(View.VISIBLE);
                holder.arrowIcon.setImageResource(R.mipmap.ic_keyboard_arrow_down_black_24dp);
            }

            holder.nameText.setText(item.city);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
