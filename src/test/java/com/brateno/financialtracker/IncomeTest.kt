/*
 * Drives the Income screen through Robolectric the way a user would: each test starts the
 * Dashboard, taps its Income tile, and then works the list, dialogs, popups and date pickers. Each
 * test checks both the text on screen and the rows written to tCategory, tSubCategories and
 * tNotification, read through TestSupport.rows. The helpers run in a fixed order: openIncome comes
 * first, choosePeriod sets the list's period, and tapRow or enterIncome opens the add dialog.
 * latestDialog reads whichever dialog Robolectric showed last, so each step must finish before the
 * next dialog is looked up.
 */
package com.brateno.financialtracker

import android.app.Dialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.activities.AlertsActivity
import com.brateno.financialtracker.activities.DashboardActivity
import com.brateno.financialtracker.activities.FutureTransactionsActivity
import com.brateno.financialtracker.activities.IncomeActivity
import com.brateno.financialtracker.activities.RecurringIncomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * The income list, adding income (one-off and Existing Funds) and recurring income,
 * run from the Dashboard's Income tile as a user does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class IncomeTest {

    /**
     * Read when each test instance is created. Every expected date below is derived from it, so
     * the checks follow the real current day rather than a fixed one.
     */
    private val today = LocalDate.now()
    /**
     * Renders a date in the pattern of the app's date fields: full month name in US English,
     * two-digit day, comma, four-digit year.
     */
    private fun shown(d: LocalDate) = d.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US))
    /** How the app stores a date: local midnight, "yyyy-MM-dd HH:mm:ss z". */
    private fun stored(d: LocalDate) = "$d 00:00:00"

    /** A user past the onboarding video, so the Dashboard opens no player. */
    @Before
    fun watched() {
        // Writes to the same preferences file and key that OnboardingVideoTest reads. commit()
        // writes synchronously, so the flag is in place before openIncome starts the Dashboard and
        // it plays no video.
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.brateno.financialtracker.activities", Context.MODE_PRIVATE)
            .edit().putBoolean("watched", true).commit()
    }

    /**
     * Starts the Dashboard, taps its Income tile and hands the launched screen to
     * TestSupport.follow. The final idle lets posted main-looper work finish before any test reads
     * rows or the month title.
     */
    private fun openIncome(): IncomeActivity {
        val dashboard = TestSupport.start(DashboardActivity::class.java)
        dashboard.findViewById<View>(R.id.cl_income).performClick()
        val income = TestSupport.follow(dashboard, IncomeActivity::class.java)
        TestSupport.idle()
        return income
    }

    /**
     * The period selector opens a popup window, and the option id (such as R.id.tv_weekly or
     * R.id.tv_bi_weekly) is looked up in the latest popup's content. The click on ll_type_income
     * must therefore come first, or an older popup, or none, would be read.
     */
    private fun choosePeriod(income: IncomeActivity, id: Int) {
        income.findViewById<View>(R.id.ll_type_income).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<View>(id).performClick()
    }

    /** Taps a type, fills the add-income dialog and goes on to the "recurring?" question. */
    private fun enterIncome(income: IncomeActivity, type: String, earning: String, name: String): Dialog {
        // First asserts that the add dialog defaults to today's date. After tvNext, the latest
        // dialog is the recurring question with tvYes and tvNo if the input passed, or still this
        // same dialog if a toast rejected it.
        tapRow(income, type)
        val d = latestDialog()
        assertEquals(shown(today), d.findViewById<TextView>(R.id.tvDate).text.toString())
        d.findViewById<EditText>(R.id.etEarning).setText(earning)
        d.findViewById<EditText>(R.id.etNameIncome).setText(name)
        d.findViewById<View>(R.id.tvNext).performClick()
        return latestDialog()
    }

    /**
     * Collects text from a depth-first walk. EditText and buttons count because they extend
     * TextView, and a TextView ends the recursion because it is not a ViewGroup.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first row on screen under [root] with id [rowId] that shows [text]. */
    private fun rowWith(root: View, rowId: Int, text: String): View {
        // Idles 50 ms first so pending layout is on screen. The walk visits a parent before its
        // children, so when both a container and a nested view carry rowId and the text, the outer
        // one is returned.
        TestSupport.idle(50)
        val found = ArrayList<View>()
        fun walk(v: View) {
            if (v.id == rowId && text in texts(v)) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        // An absent row fails the test with an AssertionError naming the text instead of returning
        // null.
        return found.firstOrNull() ?: throw AssertionError("no row shows $text")
    }

    /**
     * Formats in SQL with printf('%.2f'), so a stored 1000 compares as the string "1000.00". The
     * [0][0] access throws if no tCategory row has that pID.
     */
    private fun amount(pID: Int) =
        TestSupport.rows("SELECT printf('%.2f', amount) FROM tCategory WHERE pID=?", pID.toString())[0][0]

    /** The rows of the income list on screen: type name to the amount it shows. */
    private fun rows(income: IncomeActivity): Map<String, String> {
        // Only rows attached as RecyclerView children are read, so a type not laid out on screen
        // is missing from the map.
        TestSupport.idle(50)
        val rv = income.findViewById<RecyclerView>(R.id.rvIncome)
        // A LinkedHashMap keeps screen order for keys.toList(). If two rows showed the same type
        // name, only the last amount would remain.
        val out = LinkedHashMap<String, String>()
        for (i in 0 until rv.childCount) {
            val row = rv.getChildAt(i)
            out[row.findViewById<TextView>(R.id.tv_type_name).text.toString()] =
                row.findViewById<EditText>(R.id.et_data).text.toString()
        }
        return out
    }

    private fun tapRow(income: IncomeActivity, name: String) {
        TestSupport.idle(50)
        val rv = income.findViewById<RecyclerView>(R.id.rvIncome)
        // first throws NoSuchElementException when no visible row has that type name. The click
        // goes to the row's cl_data area, which opens that type's add dialog.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_type_name).text.toString() == name }
        row.findViewById<View>(R.id.cl_data).performClick()
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun incomeListShowsTheTypesAndAddsANewOne() {
        // Expects seven default types in a fixed order. A custom type saved through iv_add must
        // then appear last and be stored as an income ("I") category under parentID 7, the parent
        // whose total the other tests see rise with each income.
        val income = openIncome()
        val month = today.month.getDisplayName(TextStyle.FULL, Locale.US)
        assertEquals(month, income.findViewById<TextView>(R.id.tvMonthTitle).text.toString())
        assertEquals(
            listOf("Existing Funds", "Paycheck", "Gigs", "Freelance Work", "Gifts", "Bonuses", "Tips"),
            rows(income).keys.toList())
        // Paycheck shows an empty field, not 0.00, while it has no income.
        assertEquals("", rows(income)["Paycheck"])

        income.findViewById<View>(R.id.iv_add).performClick()
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.etIncomeType).setText("Rent Income")
        dialog.findViewById<View>(R.id.tvSave).performClick()

        assertEquals("Rent Income", rows(income).keys.last())
        assertEquals(listOf(listOf("I", "7")),
            TestSupport.rows("SELECT expenseOrIncome, parentID FROM tCategory WHERE fName=?", "Rent Income"))
    }

    @Test
    fun weeklyIncomeIsStoredTimesFourAndRolledUpToTheListAndDashboard() {
        // Enters 250 with the Weekly period and declines recurrence. Storage holds 250 × 4 =
        // 1000.00 on the sub-entry, on Paycheck (pID 9) and on the income parent (pID 7). The list
        // divides back to 250.00, the total shows an unformatted 250.0, and the Dashboard shows
        // the monthly $1,000.00.
        val income = openIncome()
        choosePeriod(income, R.id.tv_weekly)
        assertEquals("Weekly", income.findViewById<TextView>(R.id.tv_type_income).text.toString())

        enterIncome(income, "Paycheck", "250", "Salary").findViewById<View>(R.id.tvNo).performClick()

        val row = TestSupport.rows("SELECT parentID, fName, printf('%.2f', amount), sDate FROM tSubCategories")
        assertEquals(listOf("9", "Salary", "1000.00"), row.single().take(3))
        // sDate holds more than the day, so only the prefix for today at midnight is compared.
        assertTrue(row.single()[3]!!.startsWith(stored(today)))
        assertEquals("1000.00", amount(9))
        assertEquals("1000.00", amount(7))
        // Weekly view: a quarter of the monthly amount.
        assertEquals("250.00", rows(income)["Paycheck"])
        assertEquals("250.0", income.findViewById<TextView>(R.id.tv_amount_Total).text.toString())

        // The back arrow returns to the Dashboard, where the income tile shows the stored monthly
        // amount rather than the weekly view.
        income.findViewById<View>(R.id.iv_back).performClick()
        val dashboard = TestSupport.follow(income, DashboardActivity::class.java)
        assertEquals("$1,000.00", dashboard.findViewById<TextView>(R.id.tv_income_value).text.toString())
    }

    @Test
    fun existingFundsTakeABalanceOutsideTheIncomeTotal() {
        // With the Bi-Weekly period, 500.25 is doubled to 1000.50 in storage. The row halves it
        // back to 500.25, while the total leaves Existing Funds out and stays 0.0, so the screen
        // also toasts "No Income added".
        val income = openIncome()
        choosePeriod(income, R.id.tv_bi_weekly)
        tapRow(income, "Existing Funds")
        val d = latestDialog()
        // Saving with an empty balance only toasts and keeps the dialog open, so the same dialog
        // is filled and saved again.
        d.findViewById<View>(R.id.tvSave).performClick()
        assertEquals("Enter balance", ShadowToast.getTextOfLatestToast())
        d.findViewById<EditText>(R.id.etBalance).setText("500.25")
        d.findViewById<View>(R.id.tvSave).performClick()
        assertTrue(ShadowToast.showedToast("Existing balance added"))

        // The Existing Funds entry is stored under parentID 8 with a one-space name, since its
        // dialog asks for a balance only.
        assertEquals(listOf(listOf("8", " ", "1000.50")),
            TestSupport.rows("SELECT parentID, fName, printf('%.2f', amount) FROM tSubCategories"))
        assertEquals("1000.50", amount(8))
        assertEquals("1000.50", amount(7))
        // Saving shows a confirmation, and its tvOk must be dismissed before the list is read.
        latestDialog().findViewById<View>(R.id.tvOk).performClick()
        // Bi-Weekly view: half of it on the row; the income total leaves Existing Funds out.
        assertEquals("500.25", rows(income)["Existing Funds"])
        assertEquals("0.0", income.findViewById<TextView>(R.id.tv_amount_Total).text.toString())
        assertEquals("No Income added", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyEarningOrNameIsAskedForAndNothingIsStored() {
        val income = openIncome()
        // A lone "." counts as no earning and is refused with "Enter income". An earning with a
        // blank name gets "Enter income name" instead.
        val first = enterIncome(income, "Gigs", ".", "Band")
        assertEquals("Enter income", ShadowToast.getTextOfLatestToast())
        first.findViewById<EditText>(R.id.etEarning).setText("80")
        first.findViewById<EditText>(R.id.etNameIncome).setText("")
        first.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("Enter income name", ShadowToast.getTextOfLatestToast())
        // The add dialog is still the latest, which shows that the recurring question never
        // opened, and tSubCategories stays empty.
        assertTrue(first === latestDialog())
        assertEquals(emptyList<Any>(), TestSupport.rows("SELECT * FROM tSubCategories"))
    }

    @Test
    fun recurringIncomeIsSavedShownAndEdited() {
        val income = openIncome()
        // Answering Yes opens the recurring form prefilled from the dialog: the name, the amount
        // as the float string "250.0", and today as the start date.
        enterIncome(income, "Paycheck", "250", "Salary").findViewById<View>(R.id.tvYes).performClick()
        val rec = TestSupport.follow(income, RecurringIncomeActivity::class.java)
        TestSupport.idle(50)
        // getGlobalVisibleRect returns true only when part of the view is visible, so the name
        // field is not hidden or scrolled off.
        assertTrue(rec.findViewById<View>(R.id.etIncomeName).getGlobalVisibleRect(Rect()))
        assertEquals("Salary", rec.findViewById<EditText>(R.id.etIncomeName).text.toString())
        assertEquals("250.0", rec.findViewById<EditText>(R.id.etRecurringAmount).text.toString())
        assertEquals(shown(today), rec.findViewById<TextView>(R.id.tvStartDateValue).text.toString())
        // Chooses Monthly, turns on the automatic switch and saves. The confirmation's OK then
        // finishes the form.
        rec.findViewById<View>(R.id.btnMonthly).performClick()
        rec.findViewById<View>(R.id.switch_add_income_automatic_reminder).performClick()
        rec.findViewById<View>(R.id.tv_save).performClick()
        latestDialog().findViewById<View>(R.id.tvOk).performClick()
        assertTrue(rec.isFinishing)

        val sub = TestSupport.rows("SELECT pID FROM tSubCategories")[0][0]!!
        // The single tNotification row ties the series to the sub-entry through pIDOfMainExpense.
        // It keeps startDate as displayed text, but actualDate and nextRecurringDate as stored
        // timestamps. type reads "2" after Monthly, and both flags read "true".
        val n = TestSupport.rows("SELECT pID, startDate, actualDate, type, isAutomaticWithDrawal, isMarkAsPaid, " +
            "pIDOfMainExpense, nextRecurringDate, printf('%.2f', recurringAmt) FROM tNotification").single()
        assertEquals(listOf(shown(today), "2", "true", "true", sub, "250.00"), listOf(n[1], n[3], n[4], n[5], n[6], n[8]))
        assertTrue(n[2]!!.startsWith(stored(today)))
        // A monthly series has its next date one calendar month after today.
        val next = today.plusMonths(1)
        assertTrue(n[7]!!.startsWith(stored(next)))

        // Alerts lists the month's received occurrence; Future transactions shows the series.
        val alerts = TestSupport.start(AlertsActivity::class.java)
        // The Alerts list holds one item: this month's occurrence of the new series.
        assertEquals(1, alerts.findViewById<RecyclerView>(R.id.rvAlert).adapter!!.itemCount)
        // Edit the series from Future transactions: 300 from its next date on.
        val future = TestSupport.start(FutureTransactionsActivity::class.java)
        // The Future transactions row for Salary lists type, amount and next date. Tapping it
        // opens a menu whose tvEditRecord reopens the recurring form with the old amount.
        val series = rowWith(future.window.decorView, R.id.cl_main, "Salary")
        assertTrue(texts(series).containsAll(listOf("Paycheck", "$250.00", shown(next))))
        series.performClick()
        latestDialog().findViewById<View>(R.id.tvEditRecord).performClick()
        val edit = TestSupport.follow(future, RecurringIncomeActivity::class.java)
        assertEquals("250.0", edit.findViewById<EditText>(R.id.etRecurringAmount).text.toString())
        edit.findViewById<EditText>(R.id.etRecurringAmount).setText("300")
        edit.findViewById<View>(R.id.tv_save).performClick()
        latestDialog().findViewById<View>(R.id.tvOk).performClick()

        // The old series ends the day before its next date; the new one starts on that date.
        assertTrue(TestSupport.rows("SELECT endDate FROM tNotification WHERE pID=?", n[0]!!)[0][0]!!
            .startsWith(stored(next.minusDays(1))))
        // Editing splits the series at its next date. If today is the 10th, the old row ends on
        // the 9th of next month, and a new Paycheck sub-entry of 300 starts on the 10th.
        val added = TestSupport.rows("SELECT pID, parentID, fName, printf('%.2f', amount), sDate FROM tSubCategories WHERE pID<>?", sub).single()
        assertEquals(listOf("9", "Salary", "300.00"), added.subList(1, 4))
        assertTrue(added[4]!!.startsWith(stored(next)))
        // The new tNotification row points back to the old one. previousParentId is the old pID,
        // mainFirstEntryStartDate is the old actualDate, pIDOfMainExpense is the new sub-entry,
        // and recurringAmt is 300.00.
        val m = TestSupport.rows("SELECT startDate, actualDate, nextRecurringDate, previousParentId, " +
            "mainFirstEntryStartDate, pIDOfMainExpense, printf('%.2f', recurringAmt) FROM tNotification WHERE pID<>?", n[0]!!).single()
        assertEquals(shown(next), m[0])
        assertTrue(m[1]!!.startsWith(stored(next)))
        assertTrue(m[2]!!.startsWith(stored(next.plusMonths(1))))
        assertEquals(listOf(n[0], n[2], added[0], "300.00"), m.subList(3, 7))
        // The stored totals for Paycheck and the income parent both add the two sub-entries: 250 +
        // 300 = 550.00.
        assertEquals("550.00", amount(9))
        assertEquals("550.00", amount(7))
    }

    /**
     * DatePickerDialog.updateDate takes a zero-based month, hence monthValue - 1. The positive
     * button applies the date, and the idle lets the screen's listener update its field.
     */
    private fun pickDate(d: LocalDate) {
        val picker = latestDialog() as DatePickerDialog
        picker.updateDate(d.year, d.monthValue - 1, d.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
    }

    @Test
    fun anIncomeDatedLastMonthCountsInLastMonthOnly() {
        // Seeds a Gifts entry from a year ago. The row stays empty this month and shows only 40.00
        // last month, so that older entry counts in neither.
        Entries.add(7, Entries.pid("Gifts", 7), "Last year", 25f, today.minusYears(1))
        val income = openIncome()
        val lastMonth = today.minusMonths(1)
        tapRow(income, "Gifts")
        val d = latestDialog()
        // Tapping the date opens the picker that pickDate reads as the latest dialog.
        d.findViewById<View>(R.id.tvDate).performClick()
        pickDate(lastMonth)
        assertEquals(shown(lastMonth), d.findViewById<TextView>(R.id.tvDate).text.toString())
        d.findViewById<EditText>(R.id.etEarning).setText("40")
        d.findViewById<EditText>(R.id.etNameIncome).setText("Aunt")
        d.findViewById<View>(R.id.tvNext).performClick()
        latestDialog().findViewById<View>(R.id.tvNo).performClick()

        assertEquals("", rows(income)["Gifts"])
        // iv_previous moves the list back one month, and the title shows that month's name.
        income.findViewById<View>(R.id.iv_previous).performClick()
        assertEquals(lastMonth.month.getDisplayName(TextStyle.FULL, Locale.US),
            income.findViewById<TextView>(R.id.tvMonthTitle).text.toString())
        assertEquals("40.00", rows(income)["Gifts"])
    }

    @Test
    fun theRecurringStartDateKeepsTheCalendarYearAndWeekday() {
        val income = openIncome()
        // Reaches the recurring form the same way as the series test, then checks that the shown
        // date keeps the picked calendar year and that the matching weekday button is selected.
        enterIncome(income, "Tips", "15", "Cafe").findViewById<View>(R.id.tvYes).performClick()
        val rec = TestSupport.follow(income, RecurringIncomeActivity::class.java)
        // Monday, December 29, 2025 lies in the first week of 2026.
        rec.findViewById<View>(R.id.tvStartDateValue).performClick()
        pickDate(LocalDate.of(2025, 12, 29))
        assertEquals("December 29, 2025", rec.findViewById<TextView>(R.id.tvStartDateValue).text.toString())
        assertTrue(rec.findViewById<RadioButton>(R.id.btnMo).isChecked)
    }
}
