/*
 * Binds one Movie into a tile made of a poster, a fallback title and an alert bell, and opens a
 * detail screen when the tile is tapped. onFinishInflate fills the view fields, so bindMovie can
 * run only after inflation. bindMovie first resets visibility. It then starts an asynchronous
 * Glide load, and that load's listener later decides whether the title and bell appear. The bell's
 * state comes from an id list saved through FileStorageUtils under "alert_movie_id_list". Each
 * tile reloads that list before reading it and saves it back when the bell is tapped, so tiles
 * share the saved list rather than the in-memory field.
 */
package com.quanorel.yoteshin.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.ui.UpComingFragment;
import com.quanorel.yoteshin.ui.UpcomingDetailActivity;
import com.quanorel.yoteshin.util.FileStorageUtils;
import com.quanorel.yoteshin.util.FontUtils;
import com.quanorel.yoteshin.util.L;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;
import mm.technomation.tmmtextutilities.mmtext;

public class UpcomingItemView extends FrameLayout {

    private static final String TAG = L.tagFor(UpcomingItemView.class);

    @Bind(R.id.upcoming_alert_icon)
    public ForegroundImageView alertIcon;

    @Bind(R.id.bitem_movie_poster)
    ForegroundImageView moviePoster;

    @Bind(R.id.upcoming_tv_title)
    AutofitTextView title;

    OnAlertListener alertListener;
    /**
     * Last loaded copy of the saved alert id list. Each read in bindMovie replaces it with a fresh
     * load first, so the empty initial list is never consulted.
     */
    ArrayList<Integer> alertMovieIds = new ArrayList<>();

    public UpcomingItemView(Context context) {
        super(context);
    }

    public UpcomingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpcomingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @Bind fields once the children exist; bindMovie dereferences them, so calling
        // it before inflation finishes would hit null views.
        ButterKnife.bind(this);
    }

    public void bindMovie(final Movie movie, final Context context, final int position) {

        final int movieId = movie.getMovieInfo().getMovieId();

        // Resets the tile so state from a previously bound movie does not linger. The title shows
        // until a poster arrives, and the bell stays hidden until the Glide listener decides.
        title.setVisibility(View.VISIBLE);
        alertIcon.setVisibility(View.GONE);


        // The placeholder is used for both loading and error. Both listener methods return false,
        // so Glide still applies its own drawable to moviePoster.
        Glide.with(context)
                .load(movie.getPosterUrl())
                .centerCrop().placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // No poster could be loaded, so the title stays as the only label. An
                        // "upcoming" movie gets the bell in the off state without the saved list
                        // being checked.
                        if (isFirstResource) {
                            title.setVisibility(View.VISIBLE);
                            if (movie.getMovieInfo().getScheduleType().equals("upcoming")) {
                                alertIcon.setVisibility(View.VISIBLE);
                                alertIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_alert_off));
                                alertIcon.setColorFilter(context.getResources().getColor(R.color.alert_icon_color));
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The poster now carries the movie visually, so the title is hidden. For
                        // an "upcoming" movie the saved list picks the bell state; for example,
                        // with the list [12, 40] and movieId 40, the bell shows as on.
                        if (isFirstResource) {
                            title.setVisibility(View.GONE);
                            if (movie.getMovieInfo().getScheduleType().equals("upcoming")) {
                                alertIcon.setVisibility(View.VISIBLE);
                                alertMovieIds = (ArrayList<Integer>) FileStorageUtils.getInstance(context).loadObject
                                        ("alert_movie_id_list");
                                if (alertMovieIds.contains(movieId)) {
                                    alertIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_alert_on));
                                    alertIcon.setColorFilter(context.getResources().getColor(R.color.alert_on_color));
                                } else {
                                    alertIcon.setColorFilter(context.getResources().getColor(R.color.alert_icon_color));
                                    alertIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_alert_off));
                                }
                            }
                        }
                        return false;
                    }
                })
                .into(moviePoster);


        // Myanmar titles are set first and then passed to mmtext.prepareView. Other titles get the
        // default font before the text is set.
        if (FontUtils.containsMyanmar(movie.getMovieTitle())) {
            title.setText(movie.getMovieTitle());
            mmtext.prepareView(context, title, 1, true, true);
        } else {
            FontUtils.applyDefaultFont(context, title);
            title.setText(movie.getMovieTitle());
        }

        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position extra stays unchanged when movieList holds exactly one movie.
                // Otherwise an "upcoming" movie sends position - 1 (tile 3 sends 2), and any other
                // movie sends position as is.
                Intent i = new Intent(context, UpcomingDetailActivity.class);
                i.putExtra("movie", movie);
                if (UpComingFragment.movieList.size() == 1) {
                    i.putExtra("position",position);
                } else if (movie.getMovieInfo().getScheduleType().equals("upcoming")) {
                    i.putExtra("position",position - 1);
                }
                else i.putExtra("position", position);
                // NEW_TASK lets startActivity succeed when context is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });


        moviePoster.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same position rule as the title click. The poster click also adds the "alert"
                // extra "showingnext" for a non-upcoming movie in a list of more than one.
                Intent i = new Intent(context, UpcomingDetailActivity.class);
                i.putExtra("movie", movie);
                if (UpComingFragment.movieList.size() == 1) {
                    i.putExtra("position",position);
                } else if (movie.getMovieInfo().getScheduleType().equals("upcoming")) {
                    i.putExtra("position",position - 1);
                }
                else {
                    i.putExtra("position", position);
                    i.putExtra("alert", "showingnext");
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

        alertIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloading before the toggle picks up changes other tiles have saved since this
                // one was bound.
                alertMovieIds = (ArrayList<Integer>) FileStorageUtils.getInstance(context).loadObject
                        ("alert_movie_id_list");
                if (alertMovieIds.contains(movieId)) {
                    alertIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_alert_off));
                    alertIcon.setColorFilter(context.getResources().getColor(R.color.alert_icon_color));
                    // Removes by index because passing the int id straight to remove(int) would
                    // delete by position, not by value. For example, [7, 40] with movie 40 becomes
                    // [7].
                    alertMovieIds.remove(alertMovieIds.indexOf(movie.getMovieInfo().getMovieId()));
                } else {
                    alertIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_alert_on));
                    alertIcon.setColorFilter(context.getResources().getColor(R.color.alert_on_color));
                    alertMovieIds.add(movie.getMovieInfo().getMovieId());
                }
                // Writes the whole list back under the same key that the loads read.
                FileStorageUtils.getInstance(context).saveObject
                        ("alert_movie_id_list", alertMovieIds);
            }
        });
    }

    public void setOnBindAlertListener(OnAlertListener onBindAlertListener){
        this.alertListener = onBindAlertListener;
    }

    /**
     * Declares no methods; setOnBindAlertListener accepts it as the callback type.
     */
    public interface OnAlertListener {
    }

}
