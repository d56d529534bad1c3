/*
 * Groups static view helpers with instance helpers that need a context: crossFadeViews, showDialog
 * and the bind methods, which fill a details layout one row at a time. bindMovie and bindAds read
 * different models but share bindTitle, bindPoster and bindText. Each row is looked up by id and
 * skipped when the layout lacks it, so one binder serves several layouts.
 */
package com.quanorel.yoteshin.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.model.Ads;
import com.quanorel.yoteshin.model.AdsMovieInfo;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.model.MovieInfo;

import java.util.List;

import mm.technomation.tmmtextutilities.mmtext;

/**
 * View helpers: unit conversion, refresh spinners, progress cross-fades, message dialogs, and
 * filling the movie-details layouts (item_movie_details, movie_detail_dialog_view, show_memo).
 */
public class ViewUtils {

    /**
     * Shown in a details row whose value is missing.
     */
    private static final String NOT_AVAILABLE = "N.A";

    /**
     * Used for resources, Glide loads, dialogs and mmtext; AlertDialog needs this to be an
     * Activity context.
     */
    private final Context context;

    public ViewUtils(Context context) {
        this.context = context;
    }

    /**
     * Rounds the density-scaled value: 16 dp at density 2.0 gives 32 px, and 15 dp at density 1.5
     * gives 22.5, which rounds to 23.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * A null layout is ignored, so screens without pull-to-refresh can make the same calls.
     */
    public static void startRefreshing(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    public static void stopRefreshing(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fades the progress view in and the content out (showProgress true), or the reverse.
     */
    public void crossFadeViews(View content, View progress, boolean showProgress) {
        // Both fades use the platform's short animation time, so they run together.
        int duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        fade(progress, showProgress, duration);
        fade(content, !showProgress, duration);
    }

    private static void fade(final View view, final boolean show, int duration) {
        // Visibility is set before the animation starts, so a view that fades in is on screen
        // while its alpha rises.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        // setListener replaces any listener left by an earlier fade, so only the latest call
        // decides the final visibility.
        view.animate().setDuration(duration).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * A message dialog with an OK button; skipped when the activity is already finishing.
     */
    public void showDialog(String title, String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Fills a movie-details layout from the movie. The title row is filled only when showTitle
     * is true (callers that pass false show the title elsewhere) and hidden otherwise.
     */
    public void bindMovie(View root, Movie movie, boolean showTitle) {
        // Title and poster are bound first, so they are set even when the movie has no info.
        bindTitle(root, movie.getMovieTitle(), showTitle);
        bindPoster(root, movie.getPosterUrl());
        MovieInfo info = movie.getMovieInfo();
        // Without info, the detail rows keep whatever text they held before.
        if (info == null) {
            return;
        }
        bindText(root, R.id.detail_genre, join(info.getGenre()));
        bindText(root, R.id.detail_runtime, runtime(info.getRuntime()));
        bindText(root, R.id.detail_director, info.getDirector());
        bindText(root, R.id.detail_cast, join(info.getCasts()));
        bindText(root, R.id.detail_language, info.getLanguage());
        bindText(root, R.id.detail_subtitle, info.getSubtitle());
        bindText(root, R.id.detail_certification, info.getCertification());
        bindText(root, R.id.detail_overview, info.getOverview());
    }

    /**
     * Fills a movie-details layout from an ad's contents and movie details, as bindMovie does.
     */
    public void bindAds(View root, Ads ads, boolean showTitle) {
        // Without contents, the title row keeps its earlier visibility and text, and no poster
        // load starts.
        if (ads.contents != null) {
            bindTitle(root, ads.contents.title, showTitle);
            bindPoster(root, ads.contents.imageUrl);
        }
        AdsMovieInfo info = ads.movieInfo;
        if (info == null) {
            return;
        }
        bindText(root, R.id.detail_genre, join(info.genresAds));
        bindText(root, R.id.detail_runtime, runtime(info.runtimeAds));
        bindText(root, R.id.detail_director, info.directorAds);
        bindText(root, R.id.detail_cast, join(info.castsAds));
        bindText(root, R.id.detail_language, info.languageAds);
        bindText(root, R.id.detail_subtitle, info.subtitleAds);
        bindText(root, R.id.detail_certification, info.certificationAds);
        bindText(root, R.id.detail_overview, info.overviewAds);
    }

    private void bindTitle(View root, String title, boolean showTitle) {
        View titleView = root.findViewById(R.id.detail_title);
        if (titleView != null) {
            // The row is shown or hidden on every call, since the same layout may be bound with
            // either setting.
            titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        }
        if (showTitle) {
            bindText(root, R.id.detail_title, title);
        }
    }

    private void bindPoster(View root, String url) {
        ImageView poster = (ImageView) root.findViewById(R.id.detail_poster);
        // An empty or null URL starts no load, so the view keeps its current image.
        if (poster != null && !TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).fitCenter().into(poster);
        }
    }

    /**
     * Sets a row's value, or "N.A" when it is missing; layouts without the row are left alone.
     * Myanmar text goes through mmtext, other text gets the default font.
     */
    private void bindText(View root, int id, String value) {
        TextView view = (TextView) root.findViewById(id);
        if (view == null) {
            return;
        }
        // The font choice below looks at the value, so a missing value gets the default font for
        // its "N.A".
        view.setText(TextUtils.isEmpty(value) ? NOT_AVAILABLE : value);
        if (value != null && FontUtils.containsMyanmar(value)) {
            // As in NowShowingItemView, the text is set before mmtext prepares the view.
            mmtext.prepareView(context, view, 1, true, true);
        } else {
            FontUtils.applyDefaultFont(context, view);
        }
    }

    private static String join(List<String> values) {
        // Example: [Action, Drama] gives "Action, Drama"; an empty list gives "", which bindText
        // shows as "N.A".
        return values == null ? null : TextUtils.join(", ", values);
    }

    private static String runtime(int minutes) {
        // 0 counts as unknown: 0 gives null, which bindText shows as "N.A", and 120 gives "120
        // min".
        return minutes == 0 ? null : minutes + " min";
    }
}
