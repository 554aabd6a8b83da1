/*
 * Checks that each drawer entry on the Dashboard starts its screen and that Feedback sends an
 * email chooser. It also checks that the alert badge counts only series that are due. The
 * top-level helpers are shared with other tests in the package. stored gives a date in the app's
 * stored form at local midnight, pidOf finds a seeded category's pID, and addRecurringExpense
 * writes an expense row and then the monthly tNotification row that points to it.
 */
package com.brateno.financialtracker

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brateno.financialtracker.activities.AlertsActivity
import com.brateno.financialtracker.activities.DashboardActivity
import com.brateno.financialtracker.activities.FutureTransactionsActivity
import com.brateno.financialtracker.activities.InfoActivity
import com.brateno.financialtracker.activities.SettingsActivity
import com.brateno.financialtracker.activities.TransactionHistoryActivity
import com.brateno.financialtracker.activities.TutorialActivity
import com.brateno.financialtracker.activities.TutorialVideoActivity
import com.brateno.financialtracker.db.DBAssetsHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** The app's stored form of a date ("yyyy-MM-dd HH:mm:ss z", local midnight). */
internal fun stored(d: LocalDate): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant()))

/** pID of the seeded category called [name] under [parent]. */
internal fun pidOf(name: String, parent: Int): Int =
    TestSupport.rows("SELECT pID FROM tCategory WHERE fName=? AND parentID=?", name, "$parent")[0][0]!!.toInt()

/**
 * A recurring entry as RecurringPaymentsActivity saves it: the sub-category row, then its
 * tNotification row (monthly, type "2").
 */
internal fun addRecurringExpense(type: String, name: String, amount: Float, start: LocalDate, next: LocalDate,
                                 end: LocalDate? = null) {
    val db = DBAssetsHelper(RuntimeEnvironment.getApplication())
    // The type is looked up under parent 1, so [type] must name a seeded category there.
    db.addSubCategory(pidOf(type, 1), name, amount, stored(start))
    // The row just inserted is taken as the highest pID, which relies on pIDs growing with each
    // insert.
    val sub = TestSupport.rows("SELECT max(pID) FROM tSubCategories")[0][0]!!.toInt()
    // Writes the series for that row, with frequency "2" and stored(next) as the next due date.
    // [end] is passed in stored form when given, and as an empty string when it is null.
    db.addNotification(start.toString(), "9:00 AM", stored(start), "2", 1, "false", "true", "false", "false", "",
        sub, stored(next), amount, end?.let { stored(it) } ?: "", "", 0, "")
}

/** The drawer's entries and the badge of due alerts. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    @Test
    fun everyEntryOpensItsScreenAndFeedbackSendsAnEmail() {
        val dashboard = TestSupport.start(DashboardActivity::class.java)
        // With no series in the database, no alert is due and the badge stays hidden.
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.tv_pending_alert).visibility)
        val entries = listOf(
            R.id.ll_finance_and_saving to DashboardActivity::class.java,
            R.id.ll_transaction_history to TransactionHistoryActivity::class.java,
            R.id.ll_future_transaction to FutureTransactionsActivity::class.java,
            R.id.ll_alerts to AlertsActivity::class.java, R.id.ll_info to InfoActivity::class.java,
            R.id.ll_tutorial to TutorialActivity::class.java,
            R.id.ll_tutorial_videos to TutorialVideoActivity::class.java,
            R.id.ll_settings to SettingsActivity::class.java)
        for ((id, screen) in entries) {
            dashboard.findViewById<View>(id).performClick()
            // Each check consumes the intent it reads, so a click that starts nothing would
            // surface as a missing or wrong intent here.
            assertEquals(screen.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        }
        dashboard.findViewById<View>(R.id.ll_feedback).performClick()
        // Feedback starts a chooser, and the email intent travels inside it as EXTRA_INTENT.
        val chooser = shadowOf(dashboard).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        // The recipient list must hold exactly this one address.
        assertArrayEquals(arrayOf("support@feedback.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The message/rfc822 type limits the chooser to apps that handle email.
        assertEquals("message/rfc822", email.type)
    }

    @Test
    fun badgeCountsOnlyDueAlerts() {
        val today = LocalDate.now()
        // due today, no end: counted
        addRecurringExpense("Cell Phone", "Phone", 40f, today.minusMonths(1), today)
        // same month next year: not due yet
        addRecurringExpense("Internet", "Fibre", 30f, today, today.plusYears(1))
        // past its end date: closed
        addRecurringExpense("Cable TV", "TV", 20f, today.minusMonths(2), today.minusDays(5), today.minusDays(10))
        val dashboard = TestSupport.start(DashboardActivity::class.java)
        val badge = dashboard.findViewById<TextView>(R.id.tv_pending_alert)
        // The badge becomes visible once at least one series is due.
        assertEquals(View.VISIBLE, badge.visibility)
        // Only the phone series counts: the internet series is next due a year ahead, and the TV
        // series ended ten days ago.
        assertEquals("1", badge.text.toString())
    }
}
