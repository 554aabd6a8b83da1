/*
 * Tests the reminder screen end to end: the tests set switches, pick a time or date through the
 * real picker dialogs and save. They then read the alarm recorded by Robolectric's AlarmManager
 * shadow and the values written to two preference stores. Firing an alarm sends its PendingIntent
 * and idles the main looper, so the receiver has run before the checks look at the posted
 * notification and the next alarm it set. Times are compared in whole minutes, so seconds and
 * milliseconds in a trigger time do not matter.
 */
package com.brateno.financialtracker

import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.brateno.financialtracker.activities.ReminderActivity
import com.brateno.financialtracker.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar

/** Reminders stored in preferences, set as alarms, cleared; the receivers when fired. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    /**
     * These are getters, so each access looks up the application, the service and its shadow
     * again.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    /**
     * The screen keeps its own choices in this preference file: the time label, the day flags and
     * "saved". The type and alarm time are kept in YDelegate's preferences instead.
     */
    private val screenPrefs get() = app.getSharedPreferences("com.brateno.financialtracker.activities", Context.MODE_PRIVATE)

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()
    /**
     * Converts a local date-time to epoch milliseconds in the JVM's default zone.
     */
    private fun millis(t: LocalDateTime) = t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    /**
     * Gives whole minutes since the epoch; for example, 90_000 ms gives 1, so two times within the
     * same minute compare equal.
     */
    private fun minute(ms: Long) = ms / 60_000

    /** Switch on, pick a repeat mode and a time, as the user does. */
    private fun setUp(reminder: ReminderActivity, mode: Int, hour: Int, minute: Int) {
        click(reminder, R.id.switch_reminder)
        click(reminder, mode)
        click(reminder, R.id.tvChooseTime)
        // tvChooseTime opens a TimePickerDialog, which is the latest dialog at this point.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        // The positive button passes the picked time to the screen, as a user's OK would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Sends the intent the alarm holds, as the system does when it goes off. */
    private fun fire(alarm: ScheduledAlarm) {
        // The !! makes the test fail at once if the alarm holds no PendingIntent.
        alarm.operation!!.send()
        // Sending only queues the broadcast, so the main looper is idled to run the receiver
        // before the caller checks anything.
        TestSupport.idle()
    }

    private fun onlyAlarm(): ScheduledAlarm {
        // Requires exactly one alarm, so a rescheduled alarm must replace the previous one rather
        // than sit beside it.
        assertEquals(1, alarms.scheduledAlarms.size)
        return alarms.scheduledAlarms[0]
    }

    @Test
    fun dailyReminderIsStoredSetFiredAndCleared() {
        val settings = TestSupport.start(SettingsActivity::class.java)
        click(settings, R.id.treminders)
        val reminder = TestSupport.follow(settings, ReminderActivity::class.java)
        setUp(reminder, R.id.btnDaily, 7, 5)
        // 7 and 5 are shown in 12-hour form with a two-digit minute.
        assertEquals("7:05 AM", reminder.text(R.id.tvChooseTime))
        click(reminder, R.id.tv_save)

        // The next 7:05: today, or tomorrow once it has passed.
        val next = LocalDate.now().atTime(7, 5).let { if (it.isAfter(LocalDateTime.now())) it else it.plusDays(1) }
        // The expected time is computed from "now" in the test and the trigger comes from the app,
        // so the two are compared in whole minutes.
        val alarm = onlyAlarm()
        assertEquals(minute(millis(next)), minute(alarm.triggerAtTime))
        assertEquals("daily", YDelegate.MYSingleton.getPrefData("type", app))
        assertEquals("7:05 AM", screenPrefs.getString("chooseTime", ""))
        assertTrue(screenPrefs.getBoolean("Daily", false))

        fire(alarm)
        assertEquals("Reminder to enter your income and expense",
            shadowOf(notifications.allNotifications.single()).contentText)
        // After firing, the next daily alarm is exactly one INTERVAL_DAY after the fired one, and
        // the same time is saved as alarm_time.
        assertEquals(alarm.triggerAtTime + AlarmManager.INTERVAL_DAY, onlyAlarm().triggerAtTime)
        assertEquals(alarm.triggerAtTime + AlarmManager.INTERVAL_DAY,
            YDelegate.MYSingleton.getPrefLongData("alarm_time", app))

        // A new visit shows what was stored.
        val again = TestSupport.start(ReminderActivity::class.java)
        // A newly started screen restores the switch and both time labels from what was stored.
        assertTrue(again.findViewById<SwitchCompat>(R.id.switch_reminder).isChecked)
        assertEquals("7:05 AM", again.text(R.id.tvChooseTime))
        assertEquals("7:05 AM", again.text(R.id.valTime))

        // Clearing cancels the alarm, empties the stored type, resets the time label and removes
        // the "saved" key.
        click(again, R.id.tvClearData)
        assertEquals(0, alarms.scheduledAlarms.size)
        assertEquals("", YDelegate.MYSingleton.getPrefData("type", app))
        assertEquals("Choose Time", again.text(R.id.tvChooseTime))
        assertEquals(false, screenPrefs.contains("saved"))

        // Fired with no reminder type left, it still posts but sets no next alarm.
        fire(alarm)
        // The old PendingIntent still reaches the receiver, but with the type cleared nothing is
        // rescheduled.
        assertEquals(0, alarms.scheduledAlarms.size)

        // A time of day already past is set for tomorrow, not fired at once.
        val past = LocalDateTime.now().minusMinutes(1)
        val later = TestSupport.start(ReminderActivity::class.java)
        // One minute ago is a time of day that has surely passed by the time it is saved.
        setUp(later, R.id.btnDaily, past.hour, past.minute)
        click(later, R.id.tv_save)
        // The expected alarm is the same time tomorrow; for example, a reminder saved at 14:32 for
        // 14:31 is set for 14:31 the next day.
        assertEquals(minute(millis(past.plusDays(1))), minute(onlyAlarm().triggerAtTime))
    }

    @Test
    fun weeklyReminderOnTheChosenDay() {
        val reminder = TestSupport.start(ReminderActivity::class.java)
        // With the switch off nothing is saved.
        click(reminder, R.id.tv_save)
        // With the switch off, this save shows the toast; the single alarm found after the weekly
        // save shows that this save added none.
        assertEquals("Turn on switch to save reminder", ShadowToast.getTextOfLatestToast())
        setUp(reminder, R.id.btnWeekly, 21, 30)
        click(reminder, R.id.btnWe)
        click(reminder, R.id.tv_save)

        val alarm = onlyAlarm()
        // Calendar reads the trigger time in the default zone, so the day and hour checked are
        // local.
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(Calendar.WEDNESDAY, at[Calendar.DAY_OF_WEEK])
        assertEquals(21, at[Calendar.HOUR_OF_DAY])
        assertEquals(30, at[Calendar.MINUTE])
        // The trigger must lie within one week of now, either side.
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis()) < 7 * AlarmManager.INTERVAL_DAY)
        assertEquals("weekly", YDelegate.MYSingleton.getPrefData("type", app))
        assertTrue(screenPrefs.getBoolean("Wednesday", false))
        // The default passed is true, so this check passes only if Monday was written as false,
        // not merely left out.
        assertEquals(false, screenPrefs.getBoolean("Monday", true))

        fire(alarm)
        assertEquals(1, notifications.allNotifications.size)
        // A weekly reminder is rescheduled exactly seven INTERVAL_DAYs after the fired time.
        assertEquals(alarm.triggerAtTime + 7 * AlarmManager.INTERVAL_DAY, onlyAlarm().triggerAtTime)
    }

    @Test
    fun monthlyReminderOnTheChosenDateRollsIntoTheNextYear() {
        // A 31 December that falls on a Tuesday lies in week 1 of the next year, in US and ISO weeks.
        val year = (LocalDate.now().year + 1..LocalDate.now().year + 8)
            .first { LocalDate.of(it, 12, 31).dayOfWeek == DayOfWeek.TUESDAY }
        val reminder = TestSupport.start(ReminderActivity::class.java)

        // Monthly needs a date as well as a time.
        setUp(reminder, R.id.btnMonthly, 8, 15)
        click(reminder, R.id.tv_save)
        // A monthly reminder saved with a time but no date sets no alarm.
        assertEquals(0, alarms.scheduledAlarms.size)

        click(reminder, R.id.tvChooseDate)
        // tvChooseDate opens a DatePickerDialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar.DECEMBER is 11, because the picker counts months from 0.
        picker.updateDate(year, Calendar.DECEMBER, 31)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The looper is idled so the date label is updated by the pick before it is read.
        TestSupport.idle()
        assertEquals("December 31, $year", reminder.text(R.id.tvChooseDate))
        click(reminder, R.id.tv_save)

        val alarm = onlyAlarm()
        assertEquals(minute(millis(LocalDateTime.of(year, 12, 31, 8, 15))), minute(alarm.triggerAtTime))
        assertEquals("monthly", YDelegate.MYSingleton.getPrefData("type", app))
        // The stored month is 12, counted from 1, unlike the picker's 11.
        assertEquals(12, YDelegate.MYSingleton.getPrefIntData("monthly_month", app))

        // Reopened and saved again without picking the date, it keeps the stored one.
        click(TestSupport.start(ReminderActivity::class.java), R.id.tv_save)
        // A newly started screen, saved without a new pick, gives the same trigger minute, so the
        // stored date is used.
        assertEquals(minute(alarm.triggerAtTime), minute(onlyAlarm().triggerAtTime))
        assertEquals(31, YDelegate.MYSingleton.getPrefIntData("monthly_day", app))

        fire(alarm)
        assertEquals(1, notifications.allNotifications.size)
        // Fired on December 31, the reminder sets its next alarm for January 31 of the following
        // year at the same time: the month and year both roll over and day 31 is kept.
        assertEquals(minute(millis(LocalDateTime.of(year + 1, 1, 31, 8, 15))), minute(onlyAlarm().triggerAtTime))
    }

    /** Nothing schedules MonthlyNotificationReceiver: when fired it only posts the reminder. */
    @Test
    fun monthlyNotificationReceiverPostsTheReminderOnly() {
        // The intent names the receiver class directly, so the broadcast reaches it without any
        // alarm.
        app.sendBroadcast(Intent(app, MonthlyNotificationReceiver::class.java))
        TestSupport.idle()
        val posted = shadowOf(notifications.allNotifications.single())
        assertEquals("Wealth Power Financial Tracker", posted.contentTitle)
        // The receiver sets no further alarm.
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
