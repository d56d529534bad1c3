/*
 * Shows one movie passed in through newInstance: its title, poster, collapsible overview and
 * review cards, a list of show times grouped by city, and a footer ad banner that moves with
 * scrolling. onCreate reads the movie from the arguments and onCreateView binds the views and
 * fills them. onViewCreated wires the scroll-driven footer, onResume picks the ad to show, and
 * onPause resets the stored banner position. The show-times list's height is set by hand from its
 * measured rows and is measured again, for the state a group click will produce, before each
 * animated toggle. The list adapter shares state with the fragment through package-private fields
 * such as movie, secureValue and the bound views.
 */
package com.quanorel.yoteshin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.etiennelawlor.quickreturn.library.enums.QuickReturnViewType;
import com.etiennelawlor.quickreturn.library.listeners.QuickReturnScrollViewOnScrollChangedListener;
import com.etiennelawlor.quickreturn.library.views.NotifyingScrollView;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.db.CommentDao;
import com.quanorel.yoteshin.model.Ads;
import com.quanorel.yoteshin.model.Cinema;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.model.MovieInfo;
import com.quanorel.yoteshin.model.ShowTime;
import me.grantland.widget.AutofitTextView;
import com.quanorel.yoteshin.ui.widget.ExpandingTextView;
import com.quanorel.yoteshin.ui.widget.ForegroundImageView;
import com.quanorel.yoteshin.util.AdsManager;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.AnimatedExpandableListView;
import com.quanorel.yoteshin.util.FileStorageUtils;
import com.quanorel.yoteshin.util.FontUtils;
import com.quanorel.yoteshin.util.L;
import com.quanorel.yoteshin.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import mm.technomation.tmmtextutilities.mmtext;
import uk.co.senab.photoview.PhotoViewAttacher;

public class NowShowingDetailFragment extends BaseFragment {

    private static final String LOG_TAG = L.tagFor(NowShowingDetailFragment.class);

    @Bind(R.id.nowShowingScrollView)
    NotifyingScrollView mNotifyingScrollView;

    @Bind(R.id.movieTitle)
    AutofitTextView movieTitle;

    @Bind(R.id.moviePoster)
    ForegroundImageView moviePoster;

    // footer ad
    @Bind(R.id.footer_wrapper)
    FrameLayout mFooterWrapper;

    @Bind(R.id.footer_movie_title)
    TextView mFooterMovieTitle;

    @Bind(R.id.footer_img)
    ImageView footerImg;

    @Bind(R.id.now_showing_overview_card)
    CardView nowShowingOverviewCard;

    @Bind(R.id.read_more_overview_view)
    TextView mReadMoreOverviewView;

    @Bind(R.id.movie_overview)
    ExpandingTextView movieOverview;

    @Bind(R.id.now_showing_in_label)
    TextView nowShowingInLabel;

    @Bind(R.id.movie_review)
    ExpandingTextView movieReview;

    @Bind(R.id.read_more_review)
    TextView mReadMoreReview;

    // comment view
    @Bind(R.id.review_and_comment_card)
    CardView mReviewAndCommentCard;

    /**
     * Found by hand rather than bound; buildCinemaGroups attaches the adapter and the group click
     * listener to it.
     */
    AnimatedExpandableListView showingsListView;
    NowShowingDetailFragment$ExpandableListAdapter adapter;


    private ViewUtils viewUtils;
    /**
     * Pixel height of the footer, passed as the quick-return footer's minFooterTranslation.
     */
    private int footerHeight;
    /**
     * Package-private so the list adapter can read the title and slug for sharing.
     */
    Movie movie;
    /**
     * Kept in a field so the footer click listener opens whichever ad was chosen last; it keeps
     * its old value when the ad list comes back empty.
     */
    Ads currentAd;
    /**
     * The ad just before currentAd in the stored list, or the same ad when currentAd is first.
     */
    private Ads previousAd;
    /**
     * Set in onCreateView when the text has non-ASCII characters.
     */
    private boolean overviewNonAscii = false;
    private boolean reviewNonAscii = false;
    private CommentDao commentDao;

    /**
     * Written by the list adapter from the stored user session each time it binds a child row.
     */
    String secureValue;

    public NowShowingDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The movie travels in the arguments bundle under "movie", so it is kept when the fragment is
     * recreated; onCreate reads it back.
     */
    public static NowShowingDetailFragment newInstance(Movie movie) {
        NowShowingDetailFragment fragment = new NowShowingDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("movie", movie);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get returns null when the key is absent and later calls on movie would then fail, so the
        // fragment must be created through newInstance.
        movie = (Movie) getArguments().get("movie");
        commentDao = new CommentDao(activeContext);
        // Lets onOptionsItemSelected receive the home and share items.
        setHasOptionsMenu(true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_now_showing_detail, container, false);
        // Binding must come before any use of the @Bind fields below.
        ButterKnife.bind(this, view);
        showingsListView = (AnimatedExpandableListView) view.findViewById(R.id.show_times_listview);
        viewUtils = new ViewUtils(activeContext);

        String title = movie.getMovieTitle();
        String overview = movie.getMovieInfo().getOverview();
        String review = movie.getMovieInfo().getReview();

        if(containsNonAscii(overview)) overviewNonAscii = true;
        if(containsNonAscii(review)) reviewNonAscii = true;

        // overview must not be null here because equalsIgnoreCase is called on it; the value "N.A"
        // marks a missing overview and hides its card. The review is checked for null first.
        if(overview.equalsIgnoreCase("N.A")) {
            nowShowingOverviewCard.setVisibility(View.GONE);
        }

        if(review != null && !review.equalsIgnoreCase("N.A")) {
            // review is ok
            mReviewAndCommentCard.setVisibility(View.VISIBLE);
        } else {
            mReviewAndCommentCard.setVisibility(View.GONE);
        }

        movieTitle.setText(title);
        setOverviewAndReview(overview, review);

        // Text with non-ASCII characters is prepared by mmtext.prepareView, while plain ASCII text
        // gets the default font; the same choice is made for the overview and the title.
        if(reviewNonAscii)
            mmtext.prepareView(activeContext, movieReview, 1, true, true);
        else
            FontUtils.applyDefaultFont(activeContext, movieReview);

        if(overviewNonAscii)
            mmtext.prepareView(activeContext, movieOverview, 1, true, true);
        else
            FontUtils.applyDefaultFont(activeContext, movieOverview);

        if(containsNonAscii(title))
            mmtext.prepareView(activeContext, movieTitle, 1, true, true);
        else
            FontUtils.applyDefaultFont(activeContext, movieTitle);

        // Poster
        Glide.with(activeContext).load(movie.getPosterLarge())
                .fitCenter()
                .placeholder(R.drawable.ic_broken_image_grey_50dp)
                .error(R.drawable.ic_broken_image_grey_50dp)
                .crossFade()
                .into(moviePoster);

        // Runs after the views are bound because it attaches the adapter to showingsListView and
        // scrolls mNotifyingScrollView.
        buildCinemaGroups(movie.getMovieInfo(), inflater);

        return view;
    }

    /**
     * The read-more label shows only while the review is collapsed; each tap flips the state and
     * logs an analytics event.
     */
    @OnClick(R.id.read_more_review_view)
    public void clickOnReview(){
        if(movieReview.isExpanded()) {
            movieReview.collapse();
            mReadMoreReview.setVisibility(View.VISIBLE);
        } else {
            movieReview.expand();
            mReadMoreReview.setVisibility(View.GONE);
        }

        AnalyticsManager.trackEvent("btn.click", "showing.review", movie.getMovieTitle());
    }

    /**
     * Same toggle as clickOnReview, applied to the overview text and its read-more label.
     */
    @OnClick(R.id.read_more_overview)
    public void clickOnOverview(){
        if(movieOverview.isExpanded()) {
            movieOverview.collapse();
            mReadMoreOverviewView.setVisibility(View.VISIBLE);
        } else {
            movieOverview.expand();
            mReadMoreOverviewView.setVisibility(View.GONE);
        }

        AnalyticsManager.trackEvent("btn.click", "showing.overview", movie.getMovieTitle());
    }

    /**
     * Opens a borderless dialog with the large poster. The load starts before the dialog is shown,
     * and the listener swaps the progress bar for the image once it arrives.
     */
    @OnClick(R.id.moviePoster)
    public void clickOnPoster(){
        AnalyticsManager.trackEvent("btn.click", "showing.movie_poster", movie.getMovieTitle());

        View dialogView = View.inflate(activeContext, R.layout.full_view_poster_activity, null);
        FrameLayout posterLayout = (FrameLayout) dialogView.findViewById(R.id.poster_layout);
        final ImageView fullPosterImg = (ImageView) dialogView.findViewById(R.id.fullPosterImg);
        final ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);

        Glide.with(activeContext)
                .load(movie.getPosterLarge())
                .fitCenter()
                .crossFade()
                .listener(new RequestListener<String, GlideDrawable>() {
                    // On a failed first load the image stays hidden and the progress bar visible.
                    // Returning false here and below lets Glide go on with its normal handling of
                    // the target.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if(isFirstResource) {
                            progressBar.setVisibility(View.VISIBLE);
                            fullPosterImg.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if(isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            fullPosterImg.setVisibility(View.VISIBLE);
                            // PhotoViewAttacher adds pinch-zoom and panning to the loaded image.
                            new PhotoViewAttacher(fullPosterImg);
                        }
                        return false;
                    }
                })
                .into(fullPosterImg);

        // A title-less window with a transparent background leaves only the poster layout visible.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(dialogView);
        dialog.show();

    }

    /**
     * The share text is the title on one line and a link built from the slug on the next; the
     * chooser lets the user pick the receiving app.
     */
    @OnClick(R.id.movie_share_button)
    public void clickOnMovieShareBtn(){
        String title = movie.getMovieTitle();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, movie.getMovieTitle());
        intent.putExtra(Intent.EXTRA_TEXT, movie.getMovieTitle() + "\nhttp://movies.example/" + movie.getMovieInfo().getSlug());
        startActivity(Intent.createChooser(intent, "Share link!"));

        AnalyticsManager.trackEvent("btn.click", "showing.share_movie", movie.getMovieTitle());
    }

    @OnClick(R.id.movie_detail_button)
    public void clickOnMovieDetailBtn(){

        View movieDetailDialogView = View.inflate(activeContext, R.layout.movie_detail_dialog_view, null);

        // The cast requires activeContext to be an Activity. When that activity is finishing, the
        // dialog is still built and shown but without movie data bound.
        if (!((Activity)activeContext).isFinishing()) {
            viewUtils.bindMovie(movieDetailDialogView, movie, false);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(movieDetailDialogView)
                .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();

        AnalyticsManager.trackEvent("btn.click", "showing.movie_details", movie.getMovieTitle());

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // footer ad
        footerHeight = getResources().getDimensionPixelSize(R.dimen.footer_height);
        QuickReturnScrollViewOnScrollChangedListener quickReturnListener = new QuickReturnScrollViewOnScrollChangedListener.Builder(QuickReturnViewType.FOOTER)
                .footer(mFooterWrapper)
                .minFooterTranslation(footerHeight)
                .build();

        mNotifyingScrollView.setOnScrollChangedListener(quickReturnListener);
        mNotifyingScrollView.setSmoothScrollingEnabled(true);
        mNotifyingScrollView.setOverScrollEnabled(false);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the footer ad is chosen again each time the fragment returns to
        // the foreground.
        showFooterAd();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every item, including those passed to super. The share item
        // only records an analytics event.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            case R.id.action_share:
                AnalyticsManager.trackEvent("btn.click", "showing.share_movie", movie.getMovieTitle());
                break;
            default:
                super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every @Bind field through the binder's unbind; the fragment must not touch them
        // again until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Storing -1 makes the next showFooterAd draw a random index instead of stepping on from
        // the last position.
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putInt("Banner_Pos", -1).apply();
    }

    /**
     * Groups show times by city. showTimes and cinemas are filled in step, so index j in one
     * belongs to index j in the other. Cities keep the order in which they are first seen, and
     * names that differ only in case make one city.
     */
    private void buildCinemaGroups(MovieInfo movieInfo, LayoutInflater layoutInflater){
        // A null movieInfo leaves the list without an adapter or click listener.
        if(movieInfo != null) {

            List<String> cities = new ArrayList<>();
            List<Cinema> cinemas = new ArrayList<>();
            List<ShowTime> showTimes = new ArrayList<>();

            // build cities and cinemas
            for(int i=0; i<movieInfo.getShowTimes().size(); i++){
                ShowTime sTime = movieInfo.getShowTimes().get(i);

                // every cinema and showtime corresponds to each other
                Cinema cinema = cinemaDao.getCinemaByCode(sTime.getCinemaCode());
                // Show times whose cinema code is not found are dropped. Index j stays aligned
                // because both lists grow only together.
                if(cinema != null){
                    showTimes.add(sTime);
                    cinemas.add(cinema);

                    boolean listed = false;
                    // A linear case-insensitive scan: cinemas in "North", "south", "South" give
                    // cities ["North", "south"], with the first spelling kept.
                    for (String city : cities) listed |= city.equalsIgnoreCase(cinema.getCity());
                    if(!listed){
                        cities.add(cinema.getCity());
                    }
                }
            }

            // populate groups based on cities
            List<NowShowingDetailFragment$GroupItem> items = new ArrayList<>();

            for(int i = 0 ; i<cities.size() ; i++){
                NowShowingDetailFragment$GroupItem item = new NowShowingDetailFragment$GroupItem();
                item.city = cities.get(i);

                // Each city scans every cinema, so the grouping costs cities times cinemas
                // comparisons. A ChildItem is made for each j but kept only on a city match.
                for(int j=0; j<cinemas.size(); j++){
                    NowShowingDetailFragment$ChildItem childItem = new NowShowingDetailFragment$ChildItem();
                    if(cities.get(i).equalsIgnoreCase(cinemas.get(j).getCity())){
                        childItem.showTime = showTimes.get(j);
                        childItem.cinema = cinemas.get(j);

                        item.showTimes.add(childItem.showTime);
                        item.cinemas.add(childItem.cinema);
                        item.children.add(childItem);
                    }
                }

                // Each city came from some cinema, so each group gets at least one child.
                // String.compareTo orders names by character code, so uppercase sorts before
                // lowercase: "Zeta" comes before "alpha".
                if(item.children.size() > 0 ) {
                    Collections.sort(item.children, new Comparator() {
                        @Override
                        public int compare(Object lhs, Object rhs) {
                            return compareByCinemaName((NowShowingDetailFragment$ChildItem) lhs, (NowShowingDetailFragment$ChildItem) rhs);
                        }

                        public int compareByCinemaName(NowShowingDetailFragment$ChildItem lhs, NowShowingDetailFragment$ChildItem rhs) {
                            return lhs.cinema.getName().compareTo(rhs.cinema.getName());
                        }
                    });
                }

                items.add(item);

            }

            // getContext supplies the inflater for header rows; child rows inflate from their
            // parent's context.
            adapter = new NowShowingDetailFragment$ExpandableListAdapter(this, getContext());
            adapter.setGroups(items);
            showingsListView.setAdapter(adapter);
            // Sized once right after setAdapter, while no group of the new adapter is expanded, so
            // only header heights and dividers count.
            measureListHeight(showingsListView);

            // Scrolls the outer view back to the top once the list height has been set.
            mNotifyingScrollView.smoothScrollTo(0,0);

            // Returning true consumes the click, so the default toggle does not run and the
            // animated expand or collapse is used instead. The height is set first, for the state
            // the click will produce.
            showingsListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    measureListHeightWithToggle(parent, groupPosition);

                    if (showingsListView.isGroupExpanded(groupPosition)) {
                        showingsListView.collapseGroupAnimated(groupPosition);
                    } else {
                        showingsListView.expandGroupAnimated(groupPosition);
                    }
                    return true;
                }
            });

        }
    }

    /**
     * Fixes the list's height to the sum of its rows, so the whole list is laid out at once. Each
     * row is freshly inflated and measured with measure(0, 0), which passes UNSPECIFIED for both
     * dimensions.
     */
    private void measureListHeight(ExpandableListView listView){

        NowShowingDetailFragment$ExpandableListAdapter adapter = (NowShowingDetailFragment$ExpandableListAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;

        // Get total height of all group items
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // The true flag only picks the header look used for measuring; whether children count
            // depends on isGroupExpanded below.
            View groupItem = adapter.getGroupView(i, true, null, listView);
            groupItem.measure(0, 0);
            totalHeight += groupItem.getMeasuredHeight();

            if (listView.isGroupExpanded(i)) {
                // Get total height of all child items
                for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                    View listItem = adapter.getChildView(i, j, false, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
        }

        // Get total height of all item dividers
        int dividerTotalHeight;
        // One divider between each pair of groups: 4 groups give 3 dividers, and no groups none.
        dividerTotalHeight = listView.getDividerHeight() * Math.max(0, adapter.getGroupCount() - 1);
        totalHeight += dividerTotalHeight;

        // Set list height.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();

    }

    /**
     * Computes the height the list will need after groupPosition toggles, and is called before the
     * toggle happens. Rows are measured at the list's exact width with unbounded height, so
     * wrapped text counts in full.
     */
    private void measureListHeightWithToggle(ExpandableListView listView, int groupPosition){

        NowShowingDetailFragment$ExpandableListAdapter adapter = (NowShowingDetailFragment$ExpandableListAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);

        // Get total height of all group items
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View groupItem = adapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += groupItem.getMeasuredHeight();

            // expanded groups other than current toggled group
            // collapse groups other than current toggled group
            if ((listView.isGroupExpanded(i) && i != groupPosition) || (!listView.isGroupExpanded(i) && i == groupPosition)) {
                // Get total height of all child items
                for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                    View listItem = adapter.getChildView(i, j, false, null, listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }

        }

        // Get total height of all item dividers
        int dividerTotalHeight;
        // Dividers count once per gap between headers: 3 groups give 2.
        dividerTotalHeight = listView.getDividerHeight() * (adapter.getGroupCount() - 1);
        totalHeight += dividerTotalHeight;

        // Set list height.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A total under 10 pixels is replaced by 200, so the list keeps a visible minimum height.
        params.height = (totalHeight < 10 ? 200 : totalHeight);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Returns a uniform index into the stored ad list, for example 0 to 4 with five ads, or 0 when
     * the list is empty.
     */
    private int pickRandomAdIndex() {
        int adIndex;
        ArrayList<Ads> nowShowingAds = (ArrayList<Ads>) FileStorageUtils.getInstance(activeContext).loadObject("general_ads");
        if(nowShowingAds.size()>0){
            Random random = new Random();
            adIndex = random.nextInt(nowShowingAds.size());
        } else {
            adIndex = 0;
        }
        return adIndex;
    }

    /**
     * Both views start collapsed and not clickable, so only the read-more handlers change their
     * state.
     */
    private void setOverviewAndReview(String overviewStr, String reviewStr){

        // overview
        movieOverview.setClickable(false);

        movieOverview.setText(overviewStr);

        movieOverview.collapse();

        // review
        movieReview.setClickable(false);

        movieReview.setText(reviewStr);

        movieReview.collapse();

    }

    private void showFooterAd(){

        // Ads come from local storage under "general_ads"; the stored banner position decides
        // which one shows.
        ArrayList<Ads> nowShowingAds = (ArrayList<Ads>) FileStorageUtils.getInstance(activeContext).loadObject("general_ads");
        int tempPos = PreferenceManager.getDefaultSharedPreferences(appContext).getInt("Banner_Pos", -1);

        int adPos;
        // A negative stored position draws a random index; otherwise the index steps forward and
        // wraps. With three ads, 0 goes to 1, 1 goes to 2, and 2 goes back to 0.
        if (tempPos < 0) {
            adPos = pickRandomAdIndex();
        } else if(tempPos < nowShowingAds.size()-1) {
            adPos = tempPos + 1;
        } else {
            adPos = 0;
        }

        // The chosen index is saved before the ad is read, and onPause later overwrites it with
        // -1.
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putInt("Banner_Pos", adPos).apply();

        // With no ads, adPos is 0 and currentAd keeps its earlier value; on the first call that
        // value is null, which hides the footer below.
        if(nowShowingAds.size() > 0) {
            currentAd = nowShowingAds.get(adPos);
        }

        // previousAd becomes the ad just before the current one, or the current ad itself at index
        // 0.
        if(adPos > 0){
            previousAd = nowShowingAds.get(adPos-1);
        } else if(adPos == 0 && nowShowingAds.size() > 0){
            previousAd = nowShowingAds.get(adPos);
        }

        if (currentAd != null) {
            CharSequence prevTitle = previousAd.contents.title;
            CharSequence title = currentAd.contents.title;

            // A banner address of "N.A" means text only: the title shows on a fixed background.
            // Otherwise the title is made invisible while keeping its space, and Glide loads the
            // banner image.
            if (currentAd.contents.bannerUrl.equals("N.A")) {
                mFooterMovieTitle.setVisibility(View.VISIBLE);
                mFooterMovieTitle.setText(title);
                footerImg.setBackgroundResource(R.drawable.amber_banner_bg);
            } else {
                mFooterMovieTitle.setVisibility(View.INVISIBLE);
                Glide.with(activeContext).load(currentAd.contents.bannerUrl).into(footerImg);
            }

            if(containsNonAscii(title.toString()))
                mmtext.prepareView(activeContext, mFooterMovieTitle, 1, true, true);

            // The title recorded is that of the ad shown.
            AnalyticsManager.trackEvent("banner.screen", "showing.ads", title.toString());
            Log.i("banner.screen", "showing.ads" + title.toString());

            // The listener reads the field when tapped, so it opens whichever ad currentAd holds
            // at that moment.
            mFooterWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AdsManager(currentAd, activeContext).showAd();
                }
            });
        } else {
            mFooterWrapper.setVisibility(View.GONE);
        }
    }
}
