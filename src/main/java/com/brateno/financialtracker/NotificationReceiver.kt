/*
 * Posts the same reminder as MonthlyNotificationReceiver, then schedules the next reminder
 * according to the stored type preference. For daily and weekly it adds a fixed span to the stored
 * alarm_time. For monthly it builds the time from the stored year, month, day, hour and minute,
 * and advances the stored month. Each branch re-arms itself with an exact alarm aimed back at this
 * receiver and writes the new time to alarm_time, so the preferences must hold a type and a start
 * time before the first alarm fires.
 */
package com.brateno.financialtracker

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.brateno.financialtracker.activities.DashboardActivity
import java.util.Calendar

class NotificationReceiver : BroadcastReceiver() {
    /**
     * Assigned in whichever branch runs. A type other than daily, weekly or monthly leaves both
     * unset and schedules nothing.
     */
    private lateinit var alarmManager: AlarmManager
    private lateinit var pendingIntentNext: PendingIntent

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("TAG", "onReceive: NotificationReceiver")

        val notificationIntent = Intent(context, DashboardActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context!!, "wealth")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("Wealth Power Financial Tracker")
            .setContentText("Reminder to enter your income and expense")
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(123, builder.build())

        // The !! throws if the type preference comes back null.
        if (YDelegate.MYSingleton.getPrefData("type", context)!! == "daily") {
            val milliseconds = YDelegate.MYSingleton.getPrefLongData("alarm_time", context)
            // 86,400,000 ms fits in an Int, and adding it to the Long alarm_time gives a Long.
            // Because it is added to the stored time rather than to now, the same clock time is
            // kept each day.
            val oneDayInMilliseconds = 24 * 60 * 60 * 1000
            val updatedTimeDaily = milliseconds!! + oneDayInMilliseconds

            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, NotificationReceiver::class.java)
            // The receiver intent and request code 0 are the same each time, so the new alarm
            // replaces any pending one for this receiver instead of adding a second.
            pendingIntentNext = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            // Below API 23 no next alarm is set, although alarm_time is still advanced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    updatedTimeDaily,
                    pendingIntentNext
                )
            }

            Log.d("timeUpdate", "onReceive: $milliseconds")
            Log.d("timeUpdate", "onReceive: $updatedTimeDaily")


            YDelegate.MYSingleton.setPrefLongData("alarm_time", updatedTimeDaily, context)
        } else if (YDelegate.MYSingleton.getPrefData("type", context)!! == "weekly") {

            val milliseconds = YDelegate.MYSingleton.getPrefLongData("alarm_time", context)
            // Seven days is 604,800,000 ms, still below the Int limit of 2,147,483,647.
            val oneDayInMilliseconds = 24 * 60 * 60 * 1000 * 7
            val updatedTimeWeekly = milliseconds!! + oneDayInMilliseconds

            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, NotificationReceiver::class.java)
            pendingIntentNext = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    updatedTimeWeekly,
                    pendingIntentNext
                )
            }

            Log.d("timeUpdate", "onReceive: $milliseconds")
            Log.d("timeUpdate", "onReceive: $updatedTimeWeekly")


            YDelegate.MYSingleton.setPrefLongData("alarm_time", updatedTimeWeekly, context)


        } else if (YDelegate.MYSingleton.getPrefData("type", context)!! == "monthly") {

            // Read only for the log below; the monthly time comes from the separate fields.
            val milliseconds = YDelegate.MYSingleton.getPrefLongData("alarm_time", context)

            val year = YDelegate.MYSingleton.getPrefIntData("monthly_year", context)!!
            val month = YDelegate.MYSingleton.getPrefIntData("monthly_month", context)!!
            val day = YDelegate.MYSingleton.getPrefIntData("monthly_day", context)!!
            val hour = YDelegate.MYSingleton.getPrefIntData("monthly_hour", context)!!
            val minute = YDelegate.MYSingleton.getPrefIntData("monthly_minute", context)!!
            // expanded month by 1
            val calendar = Calendar.getInstance()
            // The indexed set maps to Calendar.set(year, month, day, hour, minute). Month is
            // zero-based, and seconds and milliseconds keep the current values from getInstance.
            calendar[year, month, day, hour] = minute

            val newYear = year
            // Only the stored month moves; the alarm below still uses the values just read.
            // Calendar is lenient by default, so a stored month of 12 later means January of year
            // + 1, and day 31 in a 30-day month rolls into the next month.
            val newMonth = month + 1
            val newDay = day
            val newHour = hour
            val newMinute = minute

            YDelegate.MYSingleton.setPrefIntData("monthly_year", newYear, context)
            YDelegate.MYSingleton.setPrefIntData("monthly_month", newMonth, context)
            YDelegate.MYSingleton.setPrefIntData("monthly_day", newDay, context)
            YDelegate.MYSingleton.setPrefIntData("monthly_hour", newHour, context)
            YDelegate.MYSingleton.setPrefIntData("monthly_minute", newMinute, context)

            // This is the time built from the stored fields before the increment, not one month
            // after it.
            val timeInMillis = calendar.timeInMillis
            val updatedTimeMonthly = timeInMillis

            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(context, NotificationReceiver::class.java)
            pendingIntentNext = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    updatedTimeMonthly,
                    pendingIntentNext
                )
            }

            Log.d("timeUpdate", "onReceive: $milliseconds")
            Log.d("timeUpdate", "onReceive: $updatedTimeMonthly")


            // alarm_time is overwritten with the monthly time, so a later switch to daily or
            // weekly counts from it.
            YDelegate.MYSingleton.setPrefLongData("alarm_time", updatedTimeMonthly, context)

        }
    }
}
