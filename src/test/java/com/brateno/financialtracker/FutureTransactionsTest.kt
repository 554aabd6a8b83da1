/*
 * Checks the Future Transactions screen reached from the drawer, plus the confirmed-transactions
 * screen for one entry. Series are seeded through Entries with chosen next dates. The tests then
 * check each tab's rows, and that receiving or paying early moves the next date and adds one more
 * amount to the entry, type and main-category totals. Edits go to the recurring screen, which
 * refuses closed entries and turns a saved edit into a new series linked to the first one.
 * Selecting tabs and then reading rows keeps the pager and fragment state in step.
 */
package com.brateno.financialtracker

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brateno.financialtracker.activities.ConfirmedTransactionActivity
import com.brateno.financialtracker.activities.FutureTransactionIncomeFragment
import com.brateno.financialtracker.activities.FutureTransactionsActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.LocalDate

/** Future transactions (from the drawer) and the confirmed transactions of an entry. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class FutureTransactionsTest {
    /**
     * JUnit creates a new test instance for each test, so these dates are taken once per test.
     */
    private val today = LocalDate.now()
    private val monthStart = today.withDayOfMonth(1)

    /**
     * Rows show the next date in this long form and the series' start as month and year.
     */
    private fun label(d: LocalDate) = SimpleDateFormat("MMMM dd, yyyy").format(Entries.date(d))
    private fun month(d: LocalDate) = SimpleDateFormat("MMMM yyyy").format(Entries.date(d))

    private fun openFuture(): FutureTransactionsActivity {
        val dashboard = Entries.dashboard()
        dashboard.findViewById<View>(R.id.ll_future_transaction).performClick()
        return TestSupport.follow(dashboard, FutureTransactionsActivity::class.java)
    }

    /** The list of tab [index] (0 Income, 1 Expense), after selecting that tab. */
    private fun tab(a: FutureTransactionsActivity, index: Int): RecyclerView {
        // Selecting the tab drives the pager; the assertion checks that it followed before the
        // list is read.
        a.findViewById<TabLayout>(R.id.tab_futureTransaction).getTabAt(index)!!.select()
        TestSupport.idle(100)
        val page = a.findViewById<ViewPager>(R.id.vp_futureTransaction).currentItem
        assertEquals(index, page)
        // Both tabs use FutureTransactionIncomeFragment, and the fragment manager is expected to
        // list them in tab order.
        return (a.supportFragmentManager.fragments[index] as FutureTransactionIncomeFragment).recyclerView
    }

    /** Taps the row holding [text], then [option] in the dialog it shows. */
    private fun choose(rv: RecyclerView, text: String, option: Int) {
        // Tapping cl_main opens the options dialog, and [option] is the button id pressed in it.
        Entries.row(rv, text).findViewById<View>(R.id.cl_main).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
    }

    @Test
    fun tabsPayEarlyDetailsAndEdit() {
        val paycheck = Entries.pid("Paycheck", 7)
        val salary = Entries.add(7, paycheck, "Salary", 500f, today)
        // Weekly salary, next due in seven days, so its row shows that date.
        Entries.series(salary, "0", today, today.plusDays(7), 500f)
        val internet = Entries.pid("Internet", 1)
        // paid for two months before this one and for this one
        val fiber = Entries.add(1, internet, "Fiber", 50f, monthStart.minusMonths(2))
        Entries.series(fiber, "2", monthStart.minusMonths(2), monthStart.plusMonths(1), 50f)
        val phone = Entries.add(1, Entries.pid("Cell Phone", 1), "Old plan", 30f, monthStart.minusMonths(1))
        Entries.series(phone, "2", monthStart.minusMonths(1), monthStart, 30f, Entries.stored(today))

        val future = openFuture()
        val income = tab(future, 0)
        assertEquals(listOf("${label(today.plusDays(7))} | Paycheck | Salary | \$500.00 | ${month(today)}"),
            Entries.rows(income).map { it.second })

        // receive early: works as a confirm in Alerts
        choose(income, "Salary", R.id.tvReceiveIncome)
        assertEquals("Advance Income received", ShadowToast.getTextOfLatestToast())
        // Receiving early moves the next date one week on, to today + 14, and sets the paid flag.
        assertEquals(listOf(Entries.stored(today.plusDays(14)), "true"), Entries.seriesOf(salary).take(2))
        // Each total is 1000 = 500 + 500; salary is the only income entry, so the sub-category,
        // type and main category agree.
        assertEquals(listOf(1000.0, 1000.0, 1000.0),
            listOf(Entries.amountOf("tSubCategories", salary), Entries.amountOf("tCategory", paycheck), Entries.amountOf("tCategory", 7)))
        assertEquals(label(today.plusDays(14)), Entries.rows(income)[0].second.substringBefore(" |"))

        val expense = tab(future, 1)
        // Compared as a set because the order of the two expense rows is not fixed.
        assertEquals(setOf("${label(monthStart.plusMonths(1))} | Internet | Fiber | ELE | \$50.00 | ${month(monthStart.minusMonths(2))}",
            "${label(monthStart)} | Cell Phone | Old plan | ELE | \$30.00 | ${month(monthStart.minusMonths(1))}"),
            Entries.rows(expense).map { it.second }.toSet())

        // details: the confirmed occurrences of the entry
        choose(expense, "Fiber", R.id.tvDetails)
        val details = TestSupport.follow(future, ConfirmedTransactionActivity::class.java)
        // Three occurrences of 50, oldest first, one for each month from two months ago up to this
        // one.
        assertEquals((2 downTo 0).map { "ELE Payment | Monthly added | Internet | / | Fiber | ${label(monthStart.minusMonths(it.toLong()))} | - | \$50.00" },
            Entries.rows(details.findViewById(R.id.rvConfirmTransaction)).map { it.second })

        // edit: the recurring screen with the series; a closed entry is refused
        choose(expense, "Fiber", R.id.tvEditRecord)
        val edit = TestSupport.follow(future, RecurringPaymentsActivity::class.java)
        assertEquals("Fiber", edit.findViewById<TextView>(R.id.etExpenseName).text.toString())
        assertEquals("50.0", edit.findViewById<TextView>(R.id.etRecurringAmount).text.toString())
        choose(expense, "Old plan", R.id.tvEditRecord)
        assertEquals("This is Closed Entry", ShadowToast.getTextOfLatestToast())
        // The refusal starts no activity.
        assertNull(shadowOf(future).nextStartedActivity)

        // pay early
        choose(expense, "Fiber", R.id.tvPayExpense)
        assertEquals("Advance Payment done", ShadowToast.getTextOfLatestToast())
        // Paying early moves the next date one month on.
        assertEquals(Entries.stored(monthStart.plusMonths(2)), Entries.seriesOf(fiber)[0])
        assertEquals(listOf(100.0, 100.0), listOf(Entries.amountOf("tSubCategories", fiber), Entries.amountOf("tCategory", internet)))
        // Main category 1 holds 130 = 100 for Fiber + 30 for Old plan.
        assertEquals(130.0, Entries.amountOf("tCategory", 1), 0.0)

        // edit and save: the old series ends and the new amount starts on the next date
        choose(expense, "Fiber", R.id.tvEditRecord)
        val change = TestSupport.follow(future, RecurringPaymentsActivity::class.java)
        change.findViewById<EditText>(R.id.etRecurringAmount).setText("75")
        change.findViewById<View>(R.id.tv_save).performClick()
        val next = monthStart.plusMonths(2)
        // Saving the edit creates exactly one linked series, which starts on the old next date
        // with the new amount of 75.
        assertEquals(listOf(listOf(label(next), Entries.stored(next), "75.0")), TestSupport.rows(
            "SELECT startDate, actualDate, printf('%.1f', recurringAmt) FROM tNotification WHERE previousParentId > 0"))

        // edited again: the newest series still points at the first one and its start
        val again = openFuture()
        // The edited series is found by its new amount and saved again unchanged.
        choose(tab(again, 1), "\$75.00", R.id.tvEditRecord)
        TestSupport.follow(again, RecurringPaymentsActivity::class.java).findViewById<View>(R.id.tv_save).performClick()
        val first = TestSupport.rows("SELECT pID FROM tNotification WHERE pIDOfMainExpense=?", "$fiber")[0][0]
        // The newest series points back to the first series of the entry, not to the one in
        // between, and keeps the first start date.
        assertEquals(listOf(listOf(first, Entries.stored(monthStart.minusMonths(2)))), TestSupport.rows(
            "SELECT previousParentId, mainFirstEntryStartDate FROM tNotification ORDER BY pID DESC LIMIT 1"))
    }

    /** The details of an income list each received week up to the next date. */
    @Test
    fun confirmedTransactionsOfAWeeklyIncome() {
        val start = today.minusDays(21)
        val tips = Entries.add(7, Entries.pid("Tips", 7), "Cafe", 20f, start)
        // Weekly tips from three weeks ago, next due a week from now.
        Entries.series(tips, "0", start, today.plusDays(7), 20f)

        val future = openFuture()
        choose(tab(future, 0), "Cafe", R.id.tvDetails)
        val details = TestSupport.follow(future, ConfirmedTransactionActivity::class.java)
        // Four received weeks, at 21, 14, 7 and 0 days ago, oldest first; the next date itself is
        // not listed.
        assertEquals((21 downTo 0 step 7).map { "Weekly income added | Tips | / | Cafe | ${label(today.minusDays(it.toLong()))} | \$20.00" },
            Entries.rows(details.findViewById(R.id.rvConfirmTransaction)).map { it.second })

        // Rebuilt by the system, as when the phone is turned, the income tab still lists it.
        val turned = Robolectric.buildActivity(FutureTransactionsActivity::class.java).setup().recreate().get()
        // row fails the test if no Cafe row is laid out in the rebuilt income tab.
        Entries.row(tab(turned, 0), "Cafe")
    }
}
