/*
 * Shows cinemas grouped by city in an expandable list, with a panel of favorite cinemas above it.
 * On view creation it fills the list from cinemaDao and, when online, posts DownloadCinemasEvent.
 * Handling that event downloads the cinemas, keeps those with movies, rewrites the database and
 * posts CinemasLoadedEvent, which rebuilds the groups when the count changed. A pull to refresh
 * runs CheckDataUpdate, whose response event posts download events for cinemas, now-showing and
 * upcoming. Favorites are stored through FavCinemaDao and shown by refreshFavorites, which the
 * adapter also calls after each star toggle. The list's height is set explicitly from measured
 * rows.
 */
package com.quanorel.yoteshin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.j256.ormlite.dao.ForeignCollection;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Subscribe;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.adapter.CinemaAdapter;
import com.quanorel.yoteshin.async.AuthenticateInterceptor;
import com.quanorel.yoteshin.async.CheckDataUpdate;
import com.quanorel.yoteshin.async.CinemaService;
import com.quanorel.yoteshin.db.FavCinemaDao;
import com.quanorel.yoteshin.event.BusProvider;
import com.quanorel.yoteshin.event.CIDataUpdateResponseEvent;
import com.quanorel.yoteshin.event.CinemasLoadedEvent;
import com.quanorel.yoteshin.event.DownloadCinemasEvent;
import com.quanorel.yoteshin.event.DownloadNowShowingEvent;
import com.quanorel.yoteshin.event.DownloadUpcomingEvent;
import com.quanorel.yoteshin.event.LoadCinemasEvent;
import com.quanorel.yoteshin.model.Cinema;
import com.quanorel.yoteshin.model.FavCinema;
import com.quanorel.yoteshin.model.MovieName;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.AnimatedExpandableListView;
import com.quanorel.yoteshin.util.ConnectionUtils;
import com.quanorel.yoteshin.util.FontUtils;
import com.quanorel.yoteshin.util.Intents;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.MyErrorHandler;
import com.quanorel.yoteshin.util.MySecurePreference;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;
import com.quanorel.yoteshin.util.SharePref;
import com.quanorel.yoteshin.util.ViewUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class CinemaListFragment extends BaseFragment {

    /**
     * Tag used for this class's warning logs.
     */
    private static final String logTag = L.tagFor(CinemaListFragment.class);

    // defining to the fields from the resource layout
    @Bind(R.id.cinemaSwipeRefreshLayout) SwipeRefreshLayout cinemaSwipeRefreshLayout;
    /**
     * These bound fields are set by ButterKnife.bind in onCreateView and released by
     * ButterKnife.unbind in onDestroyView, so they are usable only between those calls.
     */
    @Bind(R.id.fav_layout) LinearLayout favLayout;
    @Bind(R.id.fav_image) ImageView favImage;
    @Bind(R.id.fav_holder) LinearLayout favHolder;
    @Bind(R.id.no_cinemas) TextView noCinemas;

    // views
    AnimatedExpandableListView cinemaList;
    /**
     * Kept so refreshFavorites can look up fav_cinema_list after onCreateView has returned.
     */
    View rootView;

    // List
    List<Cinema> cinemas = new ArrayList<Cinema>();

    // Adapters
    private CinemaAdapter cinemaAdapter;
    /**
     * Null until populateCinemaList first runs, which is why onResume checks it, and replaced by a
     * new adapter on every later call.
     */
    CinemaListFragment$ExpandableListAdapter groupAdapter;

    // Requests
    private OkHttpClient httpClient = new OkHttpClient();
    /**
     * Shared by the download callback, its posted runnable and onCinemasLoaded. Each of them
     * replaces or reads this field, not a local copy.
     */
    ArrayList<Cinema> loadedCinemas = new ArrayList<>();

    // to get when data changed
    CheckDataUpdate dataUpdateChecker;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public CinemaListFragment() {}

    /**
     * Attaches an empty arguments bundle; nothing is read from it in this class.
     */
    public static CinemaListFragment newInstance() {
        CinemaListFragment fragment = new CinemaListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from BaseFragment's activeContext; this adapter is not used again in this class.
        cinemaAdapter = new CinemaAdapter(activeContext);
        setHasOptionsMenu(true);
        AnalyticsManager.trackScreen("Cinema List");
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflator.inflate(R.layout.fragment_cinema_list, container, false);
        ButterKnife.bind(this, rootView);

        // views
        cinemaList = (AnimatedExpandableListView) rootView.findViewById(R.id.cinemaList);

        FontUtils.applyDefaultFont(activeContext, noCinemas);
        // Handles the "cinemas" update check and is given the swipe layout so the check can
        // control the spinner. Right after this setup, a connected device posts
        // DownloadCinemasEvent, and an offline one only stops the spinner.
        dataUpdateChecker = new CheckDataUpdate(activeContext, cinemaSwipeRefreshLayout, "cinemas");

        // Set Swipe refresh Listener
        cinemaSwipeRefreshLayout.setColorSchemeResources(
                com.quanorel.yoteshin.R.color.green_floating_button);
        cinemaSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When online, a pull starts the update check, whose response arrives through
                // onCIDataUpdateResponse. When offline, the spinner is stopped at once and a
                // network error toast is shown.
                if(ConnectionUtils.isNetworkAvailable(activeContext))
                    dataUpdateChecker.checkForUpdate();
                else {
                    ViewUtils.stopRefreshing(cinemaSwipeRefreshLayout);
                    Toast.makeText(activeContext, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // download events
        if(ConnectionUtils.isNetworkAvailable(activeContext))
            BusProvider.getBus().post(new DownloadCinemasEvent());
        else ViewUtils.stopRefreshing(cinemaSwipeRefreshLayout);


        // The inflated view is also kept in rootView for refreshFavorites.
        return rootView;
    }

    /**
     * Builds one group per distinct city (ignoring case), in the order cities first appear, each
     * holding that city's cinemas sorted by name. It then installs a new adapter and resizes the
     * list. An empty input gives zero groups.
     */
    public void populateCinemaList(final List<Cinema> cinemas) throws SQLException {
        // group the cinemas by city
        final List<String> cities = new ArrayList<String>();
        // Groups are appended in the same order as cities, so a group's index equals its city's
        // index. The group click listener relies on this.
        final List<CinemaListFragment$GroupItem> items = new ArrayList<CinemaListFragment$GroupItem>();

        for(Cinema cinema : cinemas) {
            boolean listed = false;
            // Matching ignores case and keeps the first spelling seen. With cities "Yangon",
            // "YANGON" and "Mandalay", two groups result, and the first is named "Yangon".
            for (String city : cities) listed |= city.equalsIgnoreCase(cinema.getCity());
            if(!listed)
                cities.add(cinema.getCity());
        }

        for (int i = 0; i < cities.size(); i++) {
            // GroupItem
            CinemaListFragment$GroupItem item = new CinemaListFragment$GroupItem();
            item.city = cities.get(i);

            // Every group scans the whole cinema list, so the work grows with cities times
            // cinemas. A ChildItem is created on every pass but added only on a city match.
            for (int j = 0; j < cinemas.size(); j++) {
                CinemaListFragment$ChildItem child = new CinemaListFragment$ChildItem();
                //adding cinema under a city
                if (cities.get(i).equalsIgnoreCase(cinemas.get(j).getCity())) {
                    child.name = cinemas.get(j).getName();
                    // The count is stored as text and parsed again in the adapter to pick "movie"
                    // or "movies".
                    child.movieCount = String.valueOf(cinemas.get(j).getMoviesNames().size());
                    child.cinema = cinemas.get(j);

                    // feed group item
                    item.cinemas.add(child.cinema);
                    item.children.add(child);
                }
            }

            // The name comparison is case-sensitive compareTo, so "Zenith" sorts before "apollo"
            // because upper-case letters come first.
            if (item.children.size() > 0) {
                // sort cinemas in alphabetical order
                Collections.sort(item.children, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareChildItems((CinemaListFragment$ChildItem) o1, (CinemaListFragment$ChildItem) o2);
                    }

                    public int compareChildItems(CinemaListFragment$ChildItem c1, CinemaListFragment$ChildItem c2) {
                        return c1.cinema.getName().compareTo(c2.cinema.getName());
                    }
                });
            }
            items.add(item);
        }

        // Group Adapter Lab
        groupAdapter = new CinemaListFragment$ExpandableListAdapter(this, getActivity());
        groupAdapter.setGroups(items);

        if(items.size() == 0){
        }

        // The adapter must be installed first, because measureListHeight reads it back through
        // getExpandableListAdapter.
        cinemaList.setAdapter(groupAdapter);

        // measure the list's height
        measureListHeight(cinemaList);

        // The height is resized for the post-toggle state before the animation starts. Returning
        // true consumes the click, so the list's default expand or collapse does not also run.
        // Analytics is recorded only when a group collapses.
        cinemaList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                measureListHeightAroundGroup(parent, groupPosition);
                if(cinemaList.isGroupExpanded(groupPosition)) {
                    AnalyticsManager.trackEvent("list.touch", "Cinema List.city_name."+cities.get(groupPosition), cities.get(groupPosition));
                    cinemaList.collapseGroupAnimated(groupPosition);
                }else cinemaList.expandGroupAnimated(groupPosition);

                return true;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Shows the cinemas already stored before any download finishes. An empty table leaves
            // the list unpopulated and groupAdapter null, and a SQLException is only printed.
            cinemas = (ArrayList<Cinema>) cinemaDao.getAll();
            if(cinemas.size() > 0) {
                populateCinemaList(cinemas);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    // sizes the list to the height of its groups and expanded children
    private void measureListHeight(ExpandableListView listView) {
        // Every group view is measured as expanded with measure(0, 0), which is an UNSPECIFIED
        // size in both directions. Children are added only for groups that are expanded now.
        CinemaListFragment$ExpandableListAdapter exAdapter = (CinemaListFragment$ExpandableListAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;
        for(int i = 0; i < exAdapter.getGroupCount(); i++) {
            // Passing a null convertView inflates a fresh view for measuring, so the rows on
            // screen are not disturbed.
            View groupItem = exAdapter.getGroupView(i, true, null, listView);
            groupItem.measure(0, 0);
            totalHeight += groupItem.getMeasuredHeight();

            if(listView.isGroupExpanded(i)) {
                for(int j = 0; j < exAdapter.getChildrenCount(i); j++) {
                    View listItem = exAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = listView.getDividerHeight();
        // One divider is added between each pair of groups. For example, three groups of 100 px
        // with a 2 px divider give 300 + 2 × 2 = 304.
        params.height = totalHeight + (height*(exAdapter.getGroupCount()-1));

        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    // sizes the list to the height it will have once the given group is toggled
    private void measureListHeightAroundGroup(ExpandableListView listView, int group) {
        CinemaListFragment$ExpandableListAdapter exAdapter = (CinemaListFragment$ExpandableListAdapter) listView.getExpandableListAdapter();

        // obtain full width of list view
        int initWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);

        int totalHeight = 0;
        for(int i = 0; i < exAdapter.getGroupCount(); i++) {
            View groupItem = exAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(initWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += groupItem.getMeasuredHeight();

            // This is an exclusive or: children count for groups that will be expanded after the
            // click. If group 2 is expanded and clicked, its children are dropped; if group 1 is
            // collapsed and clicked, its children are added.
            if((listView.isGroupExpanded(i) && i != group) || (!listView.isGroupExpanded(i) && i == group)) {
                for(int j = 0; j < exAdapter.getChildrenCount(i); j++) {
                    View listItem = exAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(initWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = listView.getDividerHeight();
        totalHeight = totalHeight + (height*(exAdapter.getGroupCount()-1));

        // fall back to a minimum height for a near-empty list
        params.height = totalHeight < 10 ? 200 : totalHeight;

        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Rebuilds the favorites panel from the database on every call, replacing all rows. With
     * favorites present it hides the empty-state layout; with none it shows that layout and the
     * star image.
     */
    public void refreshFavorites(){
        try {
            final List<FavCinema> favCinema;
            // This local shadows the favHolder field (fav_holder). The rows go into
            // fav_cinema_list, which is the view shown and hidden in this method.
            final LinearLayout favHolder = (LinearLayout) rootView.findViewById(R.id.fav_cinema_list);
            if (FavCinemaDao.getFavCinema().size() > 0) {
                favLayout.setVisibility(View.GONE);
                favHolder.removeAllViews();
                favHolder.setVisibility(View.VISIBLE);
                LinearLayout linearLayout;
                TextView nameTv,movieCount;
                ImageView mFavImage;
                View view;
                favCinema = FavCinemaDao.getFavCinema();
                for (int i = 0; i < favCinema.size(); i++) {
                    final int finali = i;
                    // Each favorite gets a freshly inflated row, with its star hidden since every
                    // row here is a favorite.
                    linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.cinema_list_item_normal, null, false);
                    nameTv = (TextView) linearLayout.findViewById(R.id.cinemaName);
                    movieCount = (TextView) linearLayout.findViewById(R.id.cinemaMovCount);
                    mFavImage = (ImageView) linearLayout.findViewById(R.id.cinemaFav);
                    view = linearLayout.findViewById(R.id.clvDivider);
                    mFavImage.setVisibility(View.GONE);
                    nameTv.setText(favCinema.get(i).getName());
                    // Takes the movie count from the matching cinema, comparing codes without
                    // case. With no match, the row keeps the layout's default count text.
                    for(Cinema cinema : cinemas){
                        if(cinema.getCinemaCode().equalsIgnoreCase(favCinema.get(i).getCinemaCode())){
                            if(cinema.getMoviesNames().size() > 1)
                                movieCount.setText(String.valueOf(cinema.getMoviesNames().size()) +" movies");
                            else movieCount.setText(String.valueOf(cinema.getMoviesNames().size()) +" movie");
                        }
                    }
                    // Only the last row hides its divider. With three favorites, the row at i = 2
                    // hides it.
                    if(favCinema.size() == i+1) view.setVisibility(View.GONE);
                    else view.setVisibility(View.VISIBLE);

                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stays 0 when no loaded cinema has the favorite's code.
                            int position = 0;
                            for(int i=0;i<cinemas.size();i++){
                                if(favCinema.get(finali).getCinemaCode().equalsIgnoreCase(cinemas.get(i).getCinemaCode())){
                                    position = i;
                                    break;
                                }
                            }
                            Intent intent = new Intent(activeContext, CinemaDetailActivity.class);
                            intent.putExtra("position", position);
                            // The "name" extra here carries the FavCinema record's id, while the
                            // adapter sends the Cinema's id.
                            intent.putExtra("name", favCinema.get(finali).id);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // flag_new_task
                            Intents.startActivityIfAvailable(activeContext, intent);
                        }
                    });
                    favHolder.addView(linearLayout);
                }
            } else {
                favHolder.setVisibility(View.GONE);
                favLayout.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(R.drawable.star_hourglass).dontAnimate().into(favImage);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the panel from the database on each resume and redraws the rows so their stars
        // match it.
        refreshFavorites();
        if(groupAdapter !=null) {
            groupAdapter.notifyDataSetChanged();
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields. cinemaList and rootView are plain fields and keep their
        // values.
        ButterKnife.unbind(this);
    }

    /*===================
     * OTTO BUS EVENTS*
     ===================*/


    /**
     * @see LoadCinemasEvent
     */
    @Subscribe
    public void onCinemaLoading(LoadCinemasEvent event) throws SQLException {
        // Re-reads all stored cinemas and reposts them as CinemasLoadedEvent, sending the request
        // into the same path a finished download takes.
        ArrayList<Cinema> cList = (ArrayList<Cinema>) cinemaDao.getAll();
        BusProvider.getBus().post(new CinemasLoadedEvent(cList));
    }

    /**
     * After cinemas been loaded from downloaded source
     *
     * @see CinemasLoadedEvent
     */
    @Subscribe
    public void onCinemasLoaded(CinemasLoadedEvent loaded) {

        // The list is rebuilt only when the count changed, also when nothing was shown before.
        // Equal counts keep the existing groups even if their contents differ.
        loadedCinemas = loaded.loadedCinemas;

        // When both lists are empty nothing happens, and the spinner is not stopped here.
        if(cinemas.size() != 0 || loadedCinemas.size() != 0) {
            if (loadedCinemas.size() != cinemas.size()) {

                // From here on, cinemas and loadedCinemas refer to the same list object.
                cinemas = loadedCinemas;
                try {
                    populateCinemaList(loadedCinemas);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                ViewUtils.stopRefreshing(cinemaSwipeRefreshLayout);
                // The list and the no-cinemas text are shown as opposites, based on the new count.
                cinemaList.setVisibility(cinemas.size() > 0 ? View.VISIBLE : View.GONE);
                noCinemas.setVisibility(cinemas.size() > 0 ? View.GONE : View.VISIBLE);
            }
            else {

            // Relies on groupAdapter having been set by populateCinemaList, which has run whenever
            // cinemas is non-empty.
            if(groupAdapter.getGroupCount() > 0)
                {   cinemaList.setVisibility(View.VISIBLE);
                noCinemas.setVisibility(View.GONE);}
            else {cinemaList.setVisibility(View.GONE);
                noCinemas.setVisibility(View.VISIBLE);}
            }
        }

    }

    /**
     * @see DownloadCinemasEvent
     */
    @Subscribe
    public void onDownloadCinema(DownloadCinemasEvent event) {
        // The event is posted by onCreateView and postDownloadEvents.
        L.logWarning(logTag, "about to download cinemas ~");
        downloadCinemas();
    }

    /**
     * Handle a value object after data has been checked if it has updated
     * Also control how the refreshing state operates in any of the result.
     *
     * @see CIDataUpdateResponseEvent
     * @param response Response Object
     */
    @Subscribe
    public void onCIDataUpdateResponse(CIDataUpdateResponseEvent response) {

        // ciData is compared with the update marker saved by an earlier response. Both branches
        // download everything again. They differ only in that equal or null data stops the
        // spinner, while new data stores the new marker and leaves the spinner for downloadCinemas
        // to stop. For example, with "x" saved, "y" downloads and saves "y"; a later "y" downloads
        // and stops the spinner.
        String responseString = response.ciData;
        String saveUpdate = SharePref.getInstance(activeContext).getUpdateCheck();

        L.logWarning(logTag, "response string : " + responseString);
        L.logWarning(logTag, "saved string: " + saveUpdate);

        if(responseString == null || responseString.equals(saveUpdate)) {
            // no new update
            postDownloadEvents();
            ViewUtils.stopRefreshing(cinemaSwipeRefreshLayout); // stop refreshing
        } else {
            // Not same update, proceed download
            postDownloadEvents();
            SharePref.getInstance(activeContext).setUpdateCheck(responseString);
        }

    }


    /**
     * Build a collection of movie names objects for a cinema
     *
     * @return Collection of Movie Names objects
     */
    private Collection<MovieName> buildMovieNames(Cinema cinema, ArrayList<String> movies) {
        // Produces one MovieName per string in order, with duplicates kept; an empty list gives an
        // empty collection.
        Collection<MovieName> movie_names = new ArrayList<>();
        for (String s : movies) {
            movie_names.add(new MovieName(cinema, s));
        }
        return movie_names;
    }


     /**
     * Downloads the cinemas into the phones local database.
     *
     */
    private void downloadCinemas() {
        L.logWarning(logTag, "Downloading cinemas ");

        // start refresh indicator
        ViewUtils.startRefreshing(cinemaSwipeRefreshLayout);

        // A new RestAdapter is built on every download, adding the header from buildAuthHeader
        // through AuthenticateInterceptor.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setRequestInterceptor(new AuthenticateInterceptor(buildAuthHeader()))
                .setEndpoint("https://api.cinemalistings.example/api")
                .setErrorHandler(new MyErrorHandler(logTag))
                .setClient(new OkClient(httpClient))
                .build();
        CinemaService service = restAdapter.create(CinemaService.class);


        try {
            // The filters sent are status "cinema", the device's stored UUID, "unicode" for
            // font_name and, only when the "dashboard" preference is set, custom_date. The default
            // "aa" means no date was chosen.
            Map<String, String> filterOptions = new HashMap<>();

            final String uuid = MySecurePreference.getInstance(activeContext).getRandomUuid();
            String  chosenDate = PreferenceManager.getDefaultSharedPreferences(appContext).getString("dashboard","aa");
            filterOptions.put("status", "cinema");
            Log.i("Cinema Date ", chosenDate);
            L.logWarning(logTag, "UUID CINEMA " + uuid);
            filterOptions.put("uuid", uuid);
            filterOptions.put("font_name", "unicode");
            if(!chosenDate.equals("aa")){
                filterOptions.put("custom_date", chosenDate);
            }

            // Runs asynchronously, and exactly one of success or failure is called.
            service.listCinemas(filterOptions, new Callback<List<Cinema>>() {

                @Override
                public void success(List<Cinema> cinemas, Response response) {
                    handleCinemas(cinemas, response);
                }

                /**
                 * Keeps the downloaded cinemas that have movies, stores them
                 * in the database from a posted runnable and sends an event
                 * to update the list view on the fragment
                 */
                private void handleCinemas(final List<Cinema> cinemas, Response response) {
                    // Replaces the shared field before the filter runs. For example, five
                    // downloaded cinemas of which two have no movies leave three.
                    loadedCinemas = new ArrayList<Cinema>();

                    // Copy over cinemas we can accept into loadedCinemas.
                    for(Cinema c : cinemas){
                        if(c.getMovies().size() > 0){
                            loadedCinemas.add(c);
                        }
                    }

                    // The Handler is tied to the calling thread's looper, so the database rewrite
                    // runs later as a separate message on that thread.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // delete all old cinemas
                            try {cinemaDao.deleteAllCinemas();

                            } catch (SQLException e) {
                                e.printStackTrace();
                            }

                            for (int j = 0; j < loadedCinemas.size(); j++) {

                                Cinema cinema = loadedCinemas.get(j);
                                // Ids are reassigned as 0, 1, 2 and so on in filtered order, and
                                // the click handlers match rows by these ids.
                                cinema.setId(j);
                                // Turns the downloaded list of movie title strings into MovieName
                                // records linked back to this cinema.
                                cinema.movies_names = buildMovieNames(cinema, loadedCinemas.get(j).movies);
                                ForeignCollection<MovieName> names = cinemaDao.getForeignCollection("movies_names");

                                for (final MovieName name : loadedCinemas.get(j).movies_names) {
                                    name.setCinema(cinema);
                                    names.add(name);
                                }
                                // The user name is saved again on each pass of the loop.
                                SharePref.getInstance(activeContext).setUser(getUserName());
                                // Saves each cinema after its names have been added to the foreign
                                // collection.
                                cinemaDao.createOrUpdate(cinema);

                            }// /Loop

                            ViewUtils.stopRefreshing(cinemaSwipeRefreshLayout);

                            // Notify event update any view that is hooked for it.
                            try {
                                // The event carries the cinemas read back from the database, not
                                // the downloaded objects, so it includes the stored ids and movie
                                // names.
                                BusProvider.getBus().post(new CinemasLoadedEvent( (ArrayList<Cinema>) cinemaDao.getAll()));
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }/* end-handleCinemas()*/

                /**
                 * Handle network failure while downloading
                 */
                @Override
                public void failure(RetrofitError error) {
                    L.logWarning("failure", error.getMessage());
                    // A failed download only stops the spinner, and the list keeps the data it
                    // already shows.
                    ViewUtils.stopRefreshing(cinemaSwipeRefreshLayout);
                }
            });
        } catch (RetrofitTimeOutHandler$MyNetworkError e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the cinema download is handled in this class, by onDownloadCinema.
     */
    private void postDownloadEvents() {
        BusProvider.getBus().post(new DownloadCinemasEvent());
        BusProvider.getBus().post(new DownloadNowShowingEvent());
        BusProvider.getBus().post(new DownloadUpcomingEvent());
    }

    /**
     * Copies the cinema's name, code, city, phone, address and coordinates into a new FavCinema
     * and saves it. A SQLException goes back to the adapter's star click handler.
     */
    public void addFavorite(Cinema mCinema) throws SQLException {
        FavCinema addFavCinema = new FavCinema(mCinema.getName(), mCinema.getCinemaCode(), mCinema.getCity(), mCinema.getPhone(), mCinema.getAddress(), mCinema.getLat(), mCinema.getLng());
        FavCinemaDao.saveFavCinema(addFavCinema);

    }
}
