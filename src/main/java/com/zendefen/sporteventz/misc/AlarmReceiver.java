/*
 * Shows a reminder notification for a match when the broadcast arrives, using the match id and the
 * text carried in the intent extras. Tapping it opens MatchDetailActivity with those same extras,
 * on top of that activity's parent stack, so Back leads to the parent screen.
 */
package com.zendefen.sporteventz.misc;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.matchDetail.MatchDetailActivity;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int matchIdKey;

        Intent newintent = new Intent(context, MatchDetailActivity.class);

        // The incoming intent must carry extras, because the getExtras() reads below fail without
        // them.
        newintent.replaceExtras(intent.getExtras());

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MatchDetailActivity.class);
        stackBuilder.addNextIntent(newintent);
        matchIdKey = intent.getExtras().getInt("match_info_id_key", 0);
        // The match id doubles as the request code, so each match keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras when the same match fires again.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(matchIdKey, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.dont_miss_a_match))
                .setContentText(intent.getExtras().getString("match_info_key", ""))
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_se_notification)
                .setContentIntent(resultPendingIntent)
                .build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Using the match id as the notification id means a second alarm for the same match
        // replaces the first notification.
        notificationManager.notify(intent.getIntExtra("match_info_id_key", 0), notification);
    }
}
