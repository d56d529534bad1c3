/*
 * Posts a system notification for each broadcast while a session token is stored, using the
 * intent's "message" extra as the text. Tapping it opens HomeActivity. With no session token, the
 * broadcast is ignored.
 */
package com.quanorel.yoteshin.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.text.TextUtils;

import com.quanorel.yoteshin.R;
import com.quanorel.yoteshin.product.ui.HomeActivity;
import com.quanorel.yoteshin.util.SharePref;

public class PushReceiver extends BroadcastReceiver {

    /**
     * A single fixed id means each new push replaces the notification still showing instead of
     * stacking a second one.
     */
    private final int notificationId = 315;

    @Override
    public void onReceive(Context context, Intent intent) {

        if(!TextUtils.isEmpty(SharePref.getInstance(context).getSessionToken())){

            // Starts empty so that setContentText receives "" rather than null when the extra is
            // absent.
            String myMessage = "";
            if(intent.getStringExtra("message") != null){
               myMessage = intent.getStringExtra("message");
            }

            if(!TextUtils.isEmpty(myMessage)){

            }

            Intent notificationIntent = new Intent(context, HomeActivity.class);

            // With request code 0 and FLAG_UPDATE_CURRENT, every push reuses one PendingIntent and
            // only updates its extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(context);

            builder.setSmallIcon(R.drawable.transparent).setContentTitle("Yote Shin").setContentIntent(contentIntent);
            // Auto-cancel removes the notification once the user taps it.
            builder.setAutoCancel(true);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            builder.setContentText(myMessage);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            manager.notify(notificationId, builder.build());
        }
    }
}
