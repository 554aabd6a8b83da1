/*
 * Drives the recurring payment and income forms in Robolectric the way a user would, clicking
 * views on activities that TestSupport starts, or follows from the screen that launched them.
 * After each save, the tests read the result from the app's SQLite tables through
 * TestSupport.rows, and from the text on a newly started Alerts or detail screen. The first test
 * takes one expense from creation through an edit of its series, so each step relies on the state
 * left by the one before. The others cover the rule linking automatic withdrawal and mark-as-paid,
 * the next-date sum under a non-default time zone, and whether the frequency labels fit on a
 * narrow screen.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.brateno.financialtracker.activities.AlertsActivity
import com.brateno.financialtracker.activities.EleExpenseDetailActivity
import com.brateno.financialtracker.activities.EssentialLivingExpensesActivity
import com.brateno.financialtracker.activities.RecurringIncomeActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.TimeZone

/**
 * A recurring payment set up after "recurring: yes" on the add-expense dialog, then its
 * series edited from the expense detail screen; the totals and the Alerts list follow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class RecurringPaymentTest {

    /**
     * The tests index rows by column position: 0 is the type, 1 the weekDay, 2 to 5 the four
     * flags, 6 the linked tSubCategories pID, 7 the next date and 8 the amount. substr keeps the
     * first ten characters, so the date compares with LocalDate.toString(). printf turns 120 into
     * "120.0", so the amount can be compared as text.
     */
    private val notification = "SELECT type, weekDay, isNotificationOn, isRecurring, isAutomaticWithDrawal, " +
        "isMarkAsPaid, pIDOfMainExpense, substr(nextRecurringDate, 1, 10), printf('%.1f', recurringAmt) FROM tNotification"

    /**
     * Starts a new AlertsActivity on each call, so the list reflects the database as it stands at
     * that moment.
     */
    private fun alerts(): List<String> = Ele.texts(Ele.root(TestSupport.start(AlertsActivity::class.java)))

    @Test
    fun setUpAfterYesThenEditTheSeries() {
        val ele = TestSupport.start(EssentialLivingExpensesActivity::class.java)
        // addExpense hands back the dialog it left open, and tvYes answers the recurring question;
        // the follow on the next line requires this to start the recurring payment form.
        Ele.addExpense(ele, "Mortgage or Rent", "Rent", "120").findViewById<View>(R.id.tvYes).performClick()
        val pay = TestSupport.follow(ele, RecurringPaymentsActivity::class.java)
        assertEquals("Rent", pay.findViewById<EditText>(R.id.etExpenseName).text.toString())
        // The form is prefilled from the entry: the amount typed as "120" comes back as "120.0".
        assertEquals("120.0", pay.findViewById<EditText>(R.id.etRecurringAmount).text.toString())
        // The start date defaults to today, formatted in the default locale.
        assertEquals(SimpleDateFormat("MMMM dd, yyyy").format(Date()),
            pay.findViewById<TextView>(R.id.tvStartDateValue).text.toString())
        // Picks weekly and turns on the reminder and automatic withdrawal; mark as paid stays off,
        // which row index 5 checks as "false" below.
        pay.findViewById<View>(R.id.btnWeekly).performClick()
        pay.findViewById<View>(R.id.switch_reminder).performClick()
        pay.findViewById<View>(R.id.switch_automatic_withdraw_reminder).performClick()
        pay.findViewById<View>(R.id.tv_save).performClick()
        assertTrue(pay.isFinishing)

        val today = LocalDate.now()
        // Example: Saturday is 6 in java.time, and 6 % 7 + 1 = 7; Sunday is 7, and 7 % 7 + 1 = 1.
        val weekDay = today.dayOfWeek.value % 7 + 1 // Calendar numbering, Sunday = 1
        // The notification row must point at the subcategory row the expense created, so that
        // row's pID is read back rather than assumed.
        val subId = TestSupport.rows("SELECT pID FROM tSubCategories WHERE fName='Rent'")[0][0]
        // "0" is the type a weekly series stores here; the next date is today because the series
        // starts today.
        assertEquals(listOf(listOf("0", "$weekDay", "true", "true", "true", "false", subId, "$today", "120.0")),
            TestSupport.rows(notification))
        val due = alerts()
        // The message is matched as a whole list element, so the two-decimal amount and the
        // trailing slash are part of the check.
        assertTrue(due.toString(), due.contains("$120.00 is due for Mortgage or Rent /"))

        // Edit the series from the detail screen: new amount, same frequency and dates.
        Ele.inRow<View>(Ele.root(ele), "Mortgage or Rent", R.id.iv_image).performClick()
        // Tapping the image in the category's row opens that category's detail screen.
        val detail = TestSupport.follow(ele, EleExpenseDetailActivity::class.java)
        // Counts the weekly dates from today to the end of this month. For example, if today is
        // the 10th of a 30-day month, the dates are the 10th, 17th and 24th, giving 3 weeks and an
        // expected total of 360.00.
        val weeks = generateSequence(today) { it.plusDays(7) }.takeWhile { it.month == today.month }.count()
        // String.format uses the default locale, so the detail screen must format the total the
        // same way.
        assertTrue(Ele.texts(Ele.root(detail)).contains(String.format("%.2f", 120.0 * weeks)))
        // Tapping the entry reopens the recurring form for this series.
        Ele.inRow<View>(Ele.root(detail), "Rent", R.id.cl_entry).performClick()
        val edit = TestSupport.follow(detail, RecurringPaymentsActivity::class.java)
        // The stored weekly frequency is restored on the form.
        assertTrue(edit.findViewById<MaterialButton>(R.id.btnWeekly).isChecked)
        edit.findViewById<EditText>(R.id.etRecurringAmount).setText("90")
        edit.findViewById<EditText>(R.id.etExpenseName).setText("Flat rent")
        edit.findViewById<View>(R.id.tv_save).performClick()

        // The query has no filter, so the size check shows the edit replaced the Rent row instead
        // of adding a second one.
        val newSub = TestSupport.rows("SELECT pID, parentID, printf('%.1f', amount), substr(sDate, 1, 10), fName FROM tSubCategories")
        assertEquals(1, newSub.size)
        // The pID is dropped because the edited row's id is read back, not predicted; the parent
        // id stays 15 and the date stays today.
        assertEquals(listOf("15", "90.0", "$today", "Flat rent"), newSub[0].drop(1))
        val rows = TestSupport.rows(notification)
        assertEquals(1, rows.size)
        // There is still one notification, now linked to the edited row's pID; the frequency,
        // weekday and date are unchanged and the amount is new.
        assertEquals(listOf("0", "$weekDay", newSub[0][0], "$today", "90.0"),
            listOf(rows[0][0], rows[0][1], rows[0][6], rows[0][7], rows[0][8]))
        // Both tCategory rows, pID 1 and 15, now carry 90.0, so the old 120 no longer counts in
        // either total.
        assertEquals(listOf(listOf("90.0"), listOf("90.0")),
            TestSupport.rows("SELECT printf('%.1f', amount) FROM tCategory WHERE pID IN (1, 15) ORDER BY pID"))
        val shown = alerts()
        assertTrue(shown.toString(), shown.contains("$90.00 is due for Mortgage or Rent /"))
        // The old amount must be gone, not shown beside the new one.
        assertFalse(shown.contains("$120.00 is due for Mortgage or Rent /"))
    }

    /** Mark as paid only with automatic withdrawal; marked paid, the next date moves one period on. */
    @Test
    fun markAsPaidNeedsAutomaticWithdrawal() {
        val ele = TestSupport.start(EssentialLivingExpensesActivity::class.java)
        Ele.addExpense(ele, "Mortgage or Rent", "Rent", "120").findViewById<View>(R.id.tvYes).performClick()
        val pay = TestSupport.follow(ele, RecurringPaymentsActivity::class.java)
        val withdrawal = pay.findViewById<CompoundButton>(R.id.switch_automatic_withdraw_reminder)
        val paid = pay.findViewById<CompoundButton>(R.id.switch_mark_as_paid)

        // With automatic withdrawal off, the mark-as-paid switch refuses to turn on and shows the
        // reason in a toast.
        paid.performClick()
        assertFalse(paid.isChecked)
        assertEquals("Mark as Paid can only be on if Automatic Withdrawal is on.", ShadowToast.getTextOfLatestToast())
        withdrawal.performClick()
        paid.performClick()
        assertTrue(paid.isChecked)
        // Turning withdrawal off also turns mark as paid off.
        withdrawal.performClick()
        assertFalse(paid.isChecked)

        withdrawal.performClick()
        paid.performClick()
        pay.findViewById<View>(R.id.btnQuarterly).performClick()
        // plusMonths clamps at the end of a month; for example, November 30 plus three months
        // gives the last day of February.
        val next = LocalDate.now().plusMonths(3)
        // java.sql.Date.valueOf turns the LocalDate into a Date at local midnight, so
        // SimpleDateFormat can format it the way the screen does.
        assertEquals(SimpleDateFormat("MMMM dd, yyyy").format(java.sql.Date.valueOf(next)),
            pay.findViewById<TextView>(R.id.tvNextRecurringDateValue).text.toString())
        pay.findViewById<View>(R.id.tv_save).performClick()
        val row = TestSupport.rows(notification)[0]
        // Reads the type, reminder flag, withdrawal flag, mark-as-paid flag and next date. "3" is
        // the type a quarterly series stores, and the reminder flag is "false" because that switch
        // was never touched.
        assertEquals(listOf("3", "false", "true", "true", "$next"), listOf(row[0], row[2], row[4], row[5], row[7]))
    }

    /** In Paris, Date.toString() writes the zone as "CET", which Date(String) can't read back. */
    @Test
    fun bothFormsWorkOutTheNextDateInParis() {
        val zone = TimeZone.getDefault()
        // The previous default zone is saved first and restored in finally, because the default
        // zone is shared by everything else that runs in this JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        try {
            // An Internet entry dated today gives the forms an entry to open with when they are
            // started with no extras.
            Entries.add(1, Entries.pid("Internet", 1), "Fiber", 50f, LocalDate.now())
            val pay = TestSupport.start(RecurringPaymentsActivity::class.java)
            // Withdrawal must be on before mark as paid will turn on.
            pay.findViewById<View>(R.id.switch_automatic_withdraw_reminder).performClick()
            pay.findViewById<View>(R.id.switch_mark_as_paid).performClick()
            pay.findViewById<View>(R.id.btnQuarterly).performClick()
            assertEquals(SimpleDateFormat("MMMM dd, yyyy").format(java.sql.Date.valueOf(LocalDate.now().plusMonths(3))),
                pay.text(R.id.tvNextRecurringDateValue))
            // The payment form is never saved, so the only tNotification row read below comes from
            // the income form.
            val income = TestSupport.start(RecurringIncomeActivity::class.java)
            income.findViewById<View>(R.id.switch_add_income_automatic_reminder).performClick()
            income.findViewById<View>(R.id.tv_save).performClick()
            // With no frequency picked, the income form saves a next date one month on.
            assertEquals(listOf(listOf("${LocalDate.now().plusMonths(1)}")),
                TestSupport.rows("SELECT substr(nextRecurringDate, 1, 10) FROM tNotification"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** Both recurring forms (jobs 14 and 20) on a 360 dp phone: each frequency reads in full. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun frequencyLabelsReadInFullOnAPhone() {
        Entries.add(1, Entries.pid("Internet", 1), "Fiber", 50f, LocalDate.now()) // the entry the forms open with
        // NATIVE graphics mode measures text with real fonts, and the ellipsis count below depends
        // on that.
        for (form in listOf(TestSupport.start(RecurringPaymentsActivity::class.java), TestSupport.start(RecurringIncomeActivity::class.java))) {
            for (id in listOf(R.id.btnWeekly, R.id.btnBiWeekly, R.id.btnMonthly, R.id.btnQuarterly)) {
                val button = form.findViewById<MaterialButton>(id)
                // getEllipsisCount(0) is the number of characters cut from the first line, so 0
                // means the label fits; the message names the form and the label, so a failure
                // shows which one.
                assertEquals("${form.javaClass.simpleName} ${button.text}", 0, button.layout.getEllipsisCount(0))
            }
        }
    }
}
