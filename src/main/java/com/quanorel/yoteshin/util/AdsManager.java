/*
 * Shows one ad in a form chosen by its type string. "movie_details" shows a dialog whose layout is
 * bound through ViewUtils. "movie_link" shows a dialog with a title, a linkified description and
 * an image. "direct_link" hands clickUrl to a view intent. Every path records an "ads.seen"
 * analytics event labelled with the ad title; an unknown type does nothing.
 */
package com.quanorel.yoteshin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.model.Ads;

import mm.technomation.tmmtextutilities.mmtext;

public class AdsManager {

    /**
     * These are final and initialised with literals, so they are constant expressions, which lets
     * showAd use them as switch case labels.
     */
    final String detailsType = "movie_details";
    final String movieLinkType = "movie_link";
    final String directLinkType = "direct_link";

    private Ads ads;
    private Context context;
    ViewUtils viewUtils;

    public AdsManager(Ads ads, Context context) {
        this.ads = ads;
        this.context = context;
        viewUtils = new ViewUtils(context);
    }

    public void showAd() {
        // A string switch throws NullPointerException when ads.type is null.
        switch (ads.type) {
            case detailsType:
                showDetailsDialog(ads);
                break;
            case movieLinkType:
                showGeneralDialog(ads);
                break;
            case directLinkType:
                openDirectLink(ads);
                break;
            default:
                break;
        }
    }


    private void openDirectLink(Ads ads) {
        // Uri.parse turns clickUrl into an ACTION_VIEW intent, which
        // Intents.startActivityIfAvailable receives.
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.contents.clickUrl));
        Intents.startActivityIfAvailable(context, browser);
        AnalyticsManager.trackEvent("ads.seen", "banner.ads_direct", ads.contents.title);
    }

    private void showDetailsDialog(Ads ads) {
        // A missing movieInfo is only logged, and the dialog is still built and shown.
        if (ads.movieInfo == null) {
            Log.i("NULL", "movie_details ad without movie info");
        }

        View dialogView = View.inflate(context, R.layout.item_movie_details, null);
        // The cast requires context to be an Activity. Binding is skipped while that Activity is
        // finishing, yet the dialog below is still created.
        if (!((Activity) context).isFinishing()) {
            viewUtils.bindAds(dialogView, ads, false);
        }


        // The OK button only dismisses; the event is tracked as soon as show() returns.
        new AlertDialog.Builder(context)
                .setView(dialogView)
                .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();

        AnalyticsManager.trackEvent("ads.seen", "banner.ads_movie_detail", ads.contents.title);
    }

    private void showGeneralDialog(Ads ads) {


        View dialogView = View.inflate(context, R.layout.ads_custom_dialog, null);

        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView message = (TextView) dialogView.findViewById(R.id.tv_detail);
        ImageView image = (ImageView) dialogView.findViewById(R.id.ads_image);

        title.setText(ads.contents.title);
        message.setText(ads.contents.description);

        message.setLinksClickable(true);
        // Linkify runs after setText, because it scans the text already present in the view.
        Linkify.addLinks(message, Linkify.ALL);

        mmtext.prepareView(dialogView.getContext(), message, 1, true, true);
        // The image loads asynchronously, so the dialog may appear before the picture does.
        Glide.with(context)
                .load(ads.contents.imageUrl).into(image);

        new AlertDialog.Builder(context)
                .setView(dialogView)
                .setNeutralButton(R.string.ads_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();

        AnalyticsManager.trackEvent("ads.seen", "banner.general_ads", ads.contents.title);
    }
}
