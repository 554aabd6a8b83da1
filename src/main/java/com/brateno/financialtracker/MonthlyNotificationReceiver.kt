/*
 * Posts a reminder notification that opens DashboardActivity in a fresh task when tapped. Unlike
 * NotificationReceiver, it schedules no further alarm.
 */
package com.brateno.financialtracker

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.brateno.financialtracker.activities.DashboardActivity

class MonthlyNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("TAG", "onReceive: MonthlyNotificationReceiver")


        val notificationIntent = Intent(context, DashboardActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Request code 1 keeps this PendingIntent distinct from the one NotificationReceiver
        // builds with code 0 for the same activity.
        val pendingIntent = PendingIntent.getActivity(
            context,
            1,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // On Android 8 and later, the wealth channel must already exist for the notification to
        // show. A null context throws here.
        val builder = NotificationCompat.Builder(context!!, "wealth")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("Wealth Power Financial Tracker")
            .setContentText("Reminder to enter your income and expense")
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)

        val notificationManager = NotificationManagerCompat.from(context)
        // Id 123 is shared with NotificationReceiver, so each post replaces the other's
        // notification if it is still showing.
        notificationManager.notify(123, builder.build())

    }

}
