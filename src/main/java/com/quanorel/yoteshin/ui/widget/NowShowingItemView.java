/*
 * A grid cell that binds a movie's title and poster. bindTo shows the title text, with either the
 * Myanmar text setup or the default font, and then starts a Glide load whose listener hides the
 * title once a poster image arrives. The view fields are looked up in onFinishInflate, so bindTo
 * only works on a cell inflated from its layout.
 */
package com.quanorel.yoteshin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.util.FontUtils;

import mm.technomation.tmmtextutilities.mmtext;

/**
 * One cell of the now-showing grid, the root of row_movie_item: the poster, with the title shown
 * until the poster has loaded and left in place when it fails.
 */
public class NowShowingItemView extends FrameLayout {

    /**
     * Found by id in onFinishInflate, and null until inflation has finished.
     */
    ImageView moviePoster;
    TextView title;

    public NowShowingItemView(Context context) {
        super(context);
    }

    public NowShowingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NowShowingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        moviePoster = (ImageView) findViewById(R.id.movie_poster);
        title = (TextView) findViewById(R.id.movie_title);
    }

    public void bindTo(Movie movie, Context context, int position) {
        // A reused cell starts with its title shown, until this movie's poster arrives.
        title.setVisibility(View.VISIBLE);
        // Myanmar titles get their text first and then mmtext's preparation of the view; other
        // titles get the default font before their text.
        if (FontUtils.containsMyanmar(movie.getMovieTitle())) {
            title.setText(movie.getMovieTitle());
            mmtext.prepareView(context, title, 1, true, true);
        } else {
            FontUtils.applyDefaultFont(context, title);
            title.setText(movie.getMovieTitle());
        }

        // The placeholder shows while the poster loads and again if the load fails.
        Glide.with(context)
                .load(movie.getPosterUrl())
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and show the error drawable, and the
                        // title stays visible over it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        title.setVisibility(View.GONE);
                        // Returning false leaves it to Glide to put the image on the poster.
                        return false;
                    }
                })
                .into(moviePoster);
    }
}
