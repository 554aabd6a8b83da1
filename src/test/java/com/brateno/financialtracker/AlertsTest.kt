/*
 * Drives the Alerts screen under Robolectric on a 411dp by 1200dp screen. Each test stores
 * recurring entries through Entries, opens the dashboard, taps its alerts item and follows the
 * started AlertsActivity. Rows are checked by their text, then tapped to open a chooser, where
 * Confirm or Edit is clicked. A confirm is checked in the stored series and amounts; an edit is
 * checked in the screen or intent it starts. Every series starts on LocalDate.now(), so its row
 * shows as due on the day the tests run.
 */
package com.brateno.financialtracker

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.activities.AlertsActivity
import com.brateno.financialtracker.activities.RecurringIncomeActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate

/** The Alerts screen, opened from the drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class AlertsTest {
    /**
     * The start date of every series and the base of each expected next date.
     */
    private val today = LocalDate.now()

    private fun openAlerts(): AlertsActivity {
        val dashboard = Entries.dashboard()
        dashboard.findViewById<View>(R.id.ll_alerts).performClick()
        return TestSupport.follow(dashboard, AlertsActivity::class.java)
    }

    private fun list(a: AlertsActivity) = a.findViewById<RecyclerView>(R.id.rvAlert)

    /** Taps the row, then [option] in the chooser the row shows. */
    private fun choose(row: View, option: Int): Dialog {
        // Tapping a row's cl_data opens the chooser. The option is looked up in that latest
        // dialog, so the caller must fetch any dialog the option opens itself, like the edit
        // confirmation.
        row.findViewById<View>(R.id.cl_data).performClick()
        val chooser = ShadowDialog.getLatestDialog()
        chooser.findViewById<View>(option).performClick()
        return chooser
    }

    /**
     * Lowercase yyyy gives the calendar year, which the last test relies on.
     */
    private fun label(d: LocalDate) = SimpleDateFormat("MMMM dd, yyyy").format(Entries.date(d))

    @Test
    fun dueEntriesConfirmedAndEdited() {
        val electricity = Entries.pid("Electricity", 1)
        val power = Entries.add(1, electricity, "Power", 40f, today)
        // The assertions below show what the codes mean: "0" moves the next date by 7 days and
        // checks the weekly button, and "2" moves it by one month.
        Entries.series(power, "0", today, today, 40f)
        val paycheck = Entries.pid("Paycheck", 7)
        val salary = Entries.add(7, paycheck, "Salary", 500f, today)
        Entries.series(salary, "2", today, today, 500f)

        val alerts = openAlerts()
        // Each row comes as a pair whose second part is the row's text, with its fields joined by
        // " | ".
        val rows = Entries.rows(list(alerts)).map { it.second }
        // startsWith lets a row carry more fields after the date, and the full row list is the
        // failure message.
        assertTrue(rows.toString(), rows.any { it.startsWith("Confirm ELE Payment | \$40.00 is due for Electricity / | Power | ${label(today)}") })
        assertTrue(rows.toString(), rows.any { it.startsWith("Confirm Monthly income | \$500.00 is received for Paycheck / | Salary | ${label(today)}") })

        // edit: the recurring screen opens with the series filled in
        choose(Entries.row(list(alerts), "Power"), R.id.tvEdit)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes).performClick()
        val edit = TestSupport.follow(alerts, RecurringPaymentsActivity::class.java)
        assertEquals("Power", edit.findViewById<TextView>(R.id.etExpenseName).text.toString())
        assertEquals("40.0", edit.findViewById<TextView>(R.id.etRecurringAmount).text.toString())
        assertEquals(label(today), edit.findViewById<TextView>(R.id.tvStartDateValue).text.toString())
        assertTrue(edit.findViewById<MaterialButton>(R.id.btnWeekly).isChecked)

        // confirm the payment: next date a week on, the amount added to entry, type and category
        choose(Entries.row(list(alerts), "Power"), R.id.tvConfirmPayment)
        assertEquals("Payment done", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(Entries.stored(today.plusDays(7)), "true"), Entries.seriesOf(power).take(2))
        // Each amount was 40 when added and grows by the series amount of 40 on confirm, giving 40
        // + 40 = 80 in the subcategory row and in both tCategory rows.
        assertEquals(listOf(80.0, 80.0, 80.0),
            listOf(Entries.amountOf("tSubCategories", power), Entries.amountOf("tCategory", electricity), Entries.amountOf("tCategory", 1)))
        assertTrue(Entries.rows(list(alerts)).map { it.second }.toString(), Entries.rows(list(alerts)).any {
            it.second == "ELE Payment | Weekly added | Electricity | / | Power | ${label(today)} | - | \$40.00" })

        // confirm the income: next date a month on
        choose(Entries.row(list(alerts), "Confirm Monthly income"), R.id.tvConfirmPayment)
        assertEquals("Income received", ShadowToast.getTextOfLatestToast())
        assertEquals(Entries.stored(today.plusMonths(1)), Entries.seriesOf(salary)[0])
        // The same sum for income: 500 + 500 = 1000.
        assertEquals(listOf(1000.0, 1000.0, 1000.0),
            listOf(Entries.amountOf("tSubCategories", salary), Entries.amountOf("tCategory", paycheck), Entries.amountOf("tCategory", 7)))
    }

    /** Each frequency moves the next date by its own step; the income edit opens the income screen. */
    @Test
    fun confirmStepsByFrequencyAndIncomeEdit() {
        val gigs = Entries.pid("Gigs", 7)
        val quarterly = Entries.add(7, gigs, "Sublet", 90f, today)
        // Code "3" moves the date by three months, and "1" (used for Box) moves it by 15 days, as
        // the assertions below check.
        Entries.series(quarterly, "3", today, today, 90f)
        val food = Entries.pid("Food", 1)
        val box = Entries.add(1, food, "Box", 10f, today)
        Entries.series(box, "1", today, today, 10f)

        val alerts = openAlerts()
        choose(Entries.row(list(alerts), "Box"), R.id.tvConfirmPayment)
        assertEquals(Entries.stored(today.plusDays(15)), Entries.seriesOf(box)[0])
        // (RecurringIncomeActivity itself takes minutes to lay out under Robolectric: its intent is checked)
        choose(Entries.row(list(alerts), "Confirm Quarterly income"), R.id.tvEdit)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes).performClick()
        // nextStartedActivity gives the intent that was started rather than a running activity.
        val edit = shadowOf(alerts).nextStartedActivity
        assertEquals(RecurringIncomeActivity::class.java.name, edit.component!!.className)
        // The pID extra is the tNotification row for this series, found by pIDOfMainExpense, not
        // the entry id returned by add.
        assertEquals(listOf("edit", TestSupport.rows("SELECT pID FROM tNotification WHERE pIDOfMainExpense=?", "$quarterly")[0][0]),
            listOf(edit.getStringExtra("from"), edit.getIntExtra("pID", 0).toString()))
        choose(Entries.row(list(alerts), "Confirm Quarterly income"), R.id.tvConfirmPayment)
        assertEquals(Entries.stored(today.plusMonths(3)), Entries.seriesOf(quarterly)[0])
    }

    /** Dates are shown with the calendar year, also in the last days of December. */
    @Test
    fun lateDecemberDateShowsItsOwnYear() {
        var dec31 = LocalDate.of(today.year - 1, 12, 31)
        // In a week that starts on Sunday, a Saturday 31 December still belongs to its own week-year.
        while (dec31.dayOfWeek == DayOfWeek.SATURDAY) dec31 = dec31.minusYears(1)
        val rent = Entries.add(1, Entries.pid("Mortgage or Rent", 1), "Flat", 700f, dec31)
        Entries.series(rent, "2", dec31, dec31, 700f)

        val alerts = openAlerts()
        assertEquals("December 31, ${dec31.year}",
            Entries.row(list(alerts), "Flat").findViewById<TextView>(R.id.tv_date).text.toString())
    }
}
