/*
 * Builds a detail screen for one cinema, looked up by the integer id that newInstance stores in
 * the fragment arguments. When the view is created, each movie name listed for the cinema is
 * matched against the movie list loaded from file storage. Matched movies become inflated rows in
 * the wrapper with title, runtime, show times for this cinema and a poster, and unmatched names
 * are skipped. Rows open a zoomable poster dialog or a movie details dialog, while the header
 * offers address and phone dialogs and a star that toggles the cinema in the favourites store. The
 * cinema field set in onCreate is read by onCreateView and the click handlers, so onCreate must
 * run first.
 */
package com.quanorel.yoteshin.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.db.FavCinemaDao;
import com.quanorel.yoteshin.model.Cinema;
import com.quanorel.yoteshin.model.FavCinema;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.model.MovieInfo;
import com.quanorel.yoteshin.model.MovieName;
import me.grantland.widget.AutofitTextView;
import com.quanorel.yoteshin.ui.widget.ForegroundImageView;
import com.quanorel.yoteshin.util.AnalyticsManager;
import com.quanorel.yoteshin.util.FileStorageUtils;
import com.quanorel.yoteshin.util.FontUtils;
import com.quanorel.yoteshin.util.L;
import com.squareup.phrase.Phrase;
import com.quanorel.yoteshin.util.ViewUtils;

import java.sql.SQLException;
import java.util.ArrayList;

import mm.technomation.tmmtextutilities.mmtext;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A fragment representing a single Cinema detail screen.
 */
public class CinemaDetailFragment extends BaseFragment {

    @Bind(R.id.cinemaTitleFragment)
    TextView cinemaTitle;

    @Bind(R.id.cinemaCityFragment)
    TextView cinemaCity;

    @Bind(R.id.cinemaWrapper)
    LinearLayout mCinemaWrapper;

    @Bind(R.id.now_showing_title)
    TextView nowShowingTitle;

    /**
     * Set once in onCreate from the DAO; when it is null, onCreateView only inflates and binds the
     * layout and fills nothing in.
     */
    Cinema cinema;

    @Bind(R.id.fav_cinema_img)
    ImageView favCinemaImg;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CinemaDetailFragment() {
    }

    private static final String TAG = L.tagFor(CinemaDetailFragment.class);

    /**
     * Replaced by a new attacher each time a poster dialog finishes its first load, so only the
     * latest one is kept.
     */
    PhotoViewAttacher mAttacher;

    /**
     * new instance of CinemaDetailFragment
     */
    public static CinemaDetailFragment newInstance(int cinemaId) {
        CinemaDetailFragment fragment = new CinemaDetailFragment();
        Bundle args = new Bundle();
        // onCreate reads this key back from the arguments bundle, so the fragment must be created
        // through this method rather than the bare constructor.
        args.putInt("id", cinemaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int cinemaId = getArguments().getInt("id");
        cinema = cinemaDao.getCinemaById(cinemaId);
        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cinema_detail, container, false);
        // Fills the @Bind fields and the @OnClick handlers through the matching $$ViewBinder
        // class; it must precede any use of those fields below.
        ButterKnife.bind(this, view);

        if (cinema != null) {
            String cinema_title_uni_msg = cinema.name;
            cinemaTitle.setText(cinema_title_uni_msg);
            cinemaCity.setText(cinema.city);
            FontUtils.applyDefaultFont(activeContext, cinemaTitle);
            ArrayList<MovieName> movieNames = new ArrayList<MovieName>(cinema.movies_names);
            // The index drives both the row id and the end-of-list check below; an empty name list
            // adds no rows and leaves the wrapper visible with its layout heading.
            for (int i = 0; i < cinema.movies_names.size(); i++) {
                LinearLayout movie_data = (LinearLayout) inflater.inflate(R.layout.cinema_detail_fragment, null, false);
                // Rows get ids by their position in the name list, so skipped names leave gaps:
                // for names A, B, C with B unmatched, the added rows have ids 0 and 2.
                movie_data.setId(i);

                final LinearLayout show_memo = (LinearLayout) movie_data.findViewById(R.id.show_memo);
                TextView movies_title = (TextView) movie_data.findViewById(R.id.movies_title);
                TextView Show_time = (TextView) movie_data.findViewById(R.id.Show_time);
                final ForegroundImageView movie_poster = (ForegroundImageView) movie_data.findViewById(R.id.movie_poster);
                // The lookup is by exact title string, and findMovieByTitle never returns null.
                final Movie movie = findMovieByTitle(movieNames.get(i).getMovies());

                // Because movie cannot be null here, the title check is the one that can reject a
                // lookup result.
                if (movie != null && movie.getMovieTitle() != null) {
                    L.logWarning(TAG, "movie : " + movie.getMovieTitle());
                    final MovieInfo movieInfo = movie.getMovieInfo();

                    if (movieInfo != null) {
                        CharSequence cinema_title_msg_mm = null;
                        // A runtime of 0 is shown as "N.A"; any other value is inserted as its
                        // number, for example 120 becomes "120".
                        if (movieInfo.getRuntime() == 0) {
                            cinema_title_msg_mm = Phrase.from(activeContext, R.string.cinema_detail_title)
                                    .put("movie_name", movieNames.get(i).getMovies())
                                    .put("min", "N.A")
                                    .format();
                        } else {
                            cinema_title_msg_mm = Phrase.from(activeContext, R.string.cinema_detail_title)
                                    .put("movie_name", movieNames.get(i).getMovies())
                                    .put("min", String.valueOf(movieInfo.getRuntime()))
                                    .format();
                        }

                        movies_title.setText(cinema_title_msg_mm);
                        // Titles with any non-ASCII character go through mmtext.prepareView;
                        // plain ASCII titles get the default font.
                        if (containsNonAscii(cinema_title_msg_mm)) {
                            mmtext.prepareView(activeContext, movies_title, 1, true, true);
                        } else {
                            FontUtils.applyDefaultFont(activeContext, movies_title);
                        }

                        String overview = movie.getMovieInfo().getOverview();

                        // Every show-time entry is compared with this cinema's code; when several
                        // match, each overwrites the text so the last one shows, and when none
                        // match the view is left untouched.
                        for (int k = 0; k < movieInfo.getShowTimes().size(); k++) {

                            String showcinemaCode = movieInfo.getShowTimes().get(k).getCinemaCode();
                            String cinemCode = cinema.getCinemaCode();
                            if (cinemCode.equals(showcinemaCode)) {
                                // Joins the times with a comma and a space, for example ["10:00",
                                // "13:00"] becomes "10:00, 13:00".
                                Show_time.setText(TextUtils.join(", ", movieInfo.getShowTimes().get(k).getTimes()));
                                Log.i("ShowTime CODE", movieInfo.getShowTimes().get(k).getCinemaCode() + " ");
                                Log.i("Cinema CODE", cinemCode + " ");
                            }
                        }
                    } else {
                        Show_time.setText("");
                    }
                    // The poster loads whether or not movie info exists.
                    loadPoster(movie, movie_poster);

                    movie_poster.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsManager.trackEvent("btn.click", "Cinema List.movie_poster", movie.getMovieTitle());

                            final View background_image = View.inflate(activeContext, R.layout.dialog_picture_dialog_image_view, null);
                            final ImageView mAttacherImageView = (ImageView) background_image.findViewById(R.id.imagePreviewIV);
                            final ProgressBar m_dialog_progressBar = (ProgressBar) background_image.findViewById(R.id.dialog_progress_bar_iv);

                            // The large image loads into the dialog's view while the dialog is
                            // still being built; returning false from both callbacks leaves
                            // Glide's own handling of the result in place.
                            Glide.with(activeContext).load(movie.getPosterLarge()).fitCenter().crossFade().listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // Only first-resource events change visibility: a failed first
                                    // load shows the spinner and hides the image view.
                                    if (isFirstResource) {
                                        m_dialog_progressBar.setVisibility(View.VISIBLE);
                                        mAttacherImageView.setVisibility(View.GONE);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // A successful first load hides the spinner, reveals the image
                                    // and attaches zoom to it.
                                    if (isFirstResource) {
                                        m_dialog_progressBar.setVisibility(View.GONE);
                                        mAttacherImageView.setVisibility(View.VISIBLE);
                                        // PhotoViewAttacher adds zoom to the poster image
                                        mAttacher = new PhotoViewAttacher(mAttacherImageView);
                                    }
                                    return false;
                                }
                            }).into(mAttacherImageView);

                            // The dialog has no title and a transparent window, so only the
                            // inflated poster layout is visible.
                            Dialog posterImage = new Dialog(getActivity());
                            posterImage.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            posterImage.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            posterImage.setContentView(background_image);
                            posterImage.show();
                        }
                    });
                    show_memo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMovieDialog(movie, v);
                        }
                    });

                    // Only matched movies add a row, which the child-count check below depends on.
                    mCinemaWrapper.addView(movie_data);
                } else if (i == cinema.movies_names.size() - 1 && mCinemaWrapper.getChildCount() == 0) {
                    // When the last title is unmatched and no row was added, the wrapper is hidden
                    // and the heading replaced. Unmatched titles are otherwise just skipped.
                    mCinemaWrapper.setVisibility(View.GONE);
                    // For names A, B, C where none match, i reaches 2 with zero children, so this
                    // branch runs; if A had matched, the child count would be 1 and the wrapper
                    // would stay visible.
                    String cinema_title_uni_msgs = getString(R.string.no_movie_show_noti);
                    nowShowingTitle.setText(cinema_title_uni_msgs);
                }
            }
            try {
                // The star reflects the stored favourite state at creation; on a SQLException this
                // code sets no image.
                if (FavCinemaDao.checkFavCinema(cinema.cinema_code)) {
                    Glide.with(getContext()).load(R.drawable.ic_action_star_favorite).dontAnimate().into(favCinemaImg);
                } else {
                    Glide.with(getContext()).load(R.drawable.ic_action_star).dontAnimate().into(favCinemaImg);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            favCinemaImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The state is read from the store on each click rather than cached in the
                        // fragment.
                        if (FavCinemaDao.checkFavCinema(cinema.cinema_code)) {
                            Glide.with(getContext()).load(R.drawable.ic_action_star).dontAnimate().into(favCinemaImg);
                            new FavCinemaDao().removeFavCinema(cinema.getCinemaCode());
                        } else {
                            // Saving runs before the icon changes, so if it throws, the catch
                            // skips the icon update.
                            saveFavCinema(cinema);
                            Glide.with(getContext()).load(R.drawable.ic_action_star_favorite).dontAnimate().into(favCinemaImg);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        return view;
    }

    public void saveFavCinema(Cinema cinema) throws SQLException {
        // Copies name, code, city, phone, address, latitude and longitude into the stored record.
        FavCinema favCinema = new FavCinema(cinema.getName(), cinema.getCinemaCode(), cinema.getCity(), cinema.getPhone(), cinema.getAddress(), cinema.getLat(), cinema.getLng());
        FavCinemaDao.saveFavCinema(favCinema);
    }

    /**
     * The no_movie drawable is used both while the poster loads and when the load fails.
     */
    private void loadPoster(Movie movie, ImageView movie_poster) {

        Glide.with(activeContext)
                .load(movie.getPosterUrl())
                .fitCenter()
                .placeholder(R.drawable.no_movie)
                .error(R.drawable.no_movie)
                .crossFade()
                .into(movie_poster);
    }


    /**
     * Calls loadObject for the "movies" entry on every lookup and scans the whole list; it returns
     * the last movie whose title equals the argument, or a newly constructed Movie when none does,
     * never null.
     */
    private Movie findMovieByTitle(String title) {

        Movie theSelectedMovie = new Movie();

        ArrayList<Movie> allMovies = (ArrayList<Movie>) FileStorageUtils.getInstance(activeContext).loadObject("movies");

        for (Movie mov : allMovies) {
            if (mov.getMovieTitle().equals(title)) {
                theSelectedMovie = mov;
            }
        }
        return theSelectedMovie;
    }

    /**
     * Reads cinema.address and cinema.name directly, so it relies on onCreate having found the
     * cinema.
     */
    @OnClick(R.id.cinemaAddressFragment)
    public void clickOnCinemaAddress() {
        // show dialog for address
        final View cinemaAddressView = View.inflate(activeContext, R.layout.cinema_address, null);
        AutofitTextView address = (AutofitTextView) cinemaAddressView.findViewById(R.id.cinema_address);
        address.setText(cinema.address);
        AlertDialog.Builder alert = new AlertDialog.Builder(
                getActivity());
        alert.setView(cinemaAddressView);
        alert.setTitle(cinema.name);
        alert.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dlg = alert.create();
        dlg.show();
    }

    @OnClick(R.id.cinemaPhoneFragment)
    public void clickOnCinemaPhone() {
        // show dialog for phone
        String phone_number = cinema.phone;

        // Several numbers are stored in one string separated by "^"; a string without it is
        // treated as a single number.
        if (phone_number.contains("^")) {
            // "^" is a regex anchor, so it is escaped; "111^222" splits into {"111", "222"}.
            final String[] split = phone_number.split("\\^");
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Call ");
            builder.setItems(split, new DialogInterface.OnClickListener() { //showing dailog of multi phone number
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the index of the tapped item, so it maps straight into split:
                    // tapping the second entry dials "222".
                    dialPhone(split[which]); //call
                }
            }).show();

        } else {
            // A single number is dialled without showing a chooser.
            dialPhone(phone_number);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Adds the share menu; onOptionsItemSelected acts only on the Up/Home item.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Add the main menu
        inflater.inflate(R.menu.menu_share, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                getActivity().onBackPressed();
                break;

            default:
                break;
        }
        // Returns true for every item, including those the switch ignores, so no selection is
        // passed on to other handlers.
        return true;
    }

    /**
     * Builds and shows a details dialog for one movie, then records an analytics event;
     * activeContext must be an Activity, because it is cast for the isFinishing check.
     */
    private void showMovieDialog(Movie movie, View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
        View memo_view = View.inflate(activeContext, R.layout.show_memo, null);

        // Details are bound only while the activity is not finishing; otherwise the dialog still
        // shows with an unfilled memo view.
        if (!((Activity) activeContext).isFinishing()) {
            // fill the movie details
            ViewUtils viewUtils = new ViewUtils(activeContext);
            viewUtils.bindMovie(memo_view, movie, false);
        }
        builder.setView(memo_view);

        //new title show
        View title_view = View.inflate(activeContext, R.layout.show_memo_title, null);
        TextView mTextView = (TextView) title_view.findViewById(R.id.show_moives_tittle);
        mTextView.setText(movie.getMovieTitle());
        // Uses the same non-ASCII rule as the row titles in onCreateView.
        if (containsNonAscii(movie.getMovieTitle())) {
            mmtext.prepareView(activeContext, mTextView, 1, true, true);
        } else {
            FontUtils.applyDefaultFont(activeContext, mTextView);
        }
        builder.setCustomTitle(title_view);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // create alert dialog
        AlertDialog alertDialog = builder.create();
        Window alertWindow = alertDialog.getWindow();
        // Set before show so the slide animation applies to the opening as well.
        alertWindow.setWindowAnimations(R.style.dialog_slide_animation);

        alertDialog.show();

        // The event is logged after the dialog is shown.
        AnalyticsManager.trackEvent("btn.click", "Cinema List.cinema_movie_detail", movie.getMovieTitle());
    }
}
