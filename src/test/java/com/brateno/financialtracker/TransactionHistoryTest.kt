/*
 * Seeds entries through Entries, opens the history screen from the dashboard and compares each
 * month's page as three parts: its title, its balance and the set of its rows. The month arrows
 * are checked to move one month away and then back to an identical page.
 */
package com.brateno.financialtracker

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.activities.TransactionHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.LocalDate

/** Transaction history, opened from the drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class TransactionHistoryTest {
    /**
     * These dates are computed once per test instance, so every expectation uses the same today.
     */
    private val today = LocalDate.now()
    private val monthStart = today.withDayOfMonth(1)
    /**
     * This is the first day of the previous month.
     */
    private val prev = monthStart.minusMonths(1)

    /**
     * Entries.date turns the LocalDate into a Date for the pattern, matching the screen's date
     * column.
     */
    private fun label(d: LocalDate) = SimpleDateFormat("MMMM dd, yyyy").format(Entries.date(d))

    /** Month title, the page's balance and its rows (name, amount, date). */
    private fun page(a: Activity): List<Any> {
        // Each row becomes "name amount date", and the rows are collected into a set, so their
        // order does not matter.
        val rows = Entries.rows(a.findViewById<RecyclerView>(R.id.rvTrnHistory)).map { (row, _) ->
            listOf(R.id.tv_eFName, R.id.tv_amount, R.id.tv_datee).joinToString(" ") { row.findViewById<TextView>(it).text }
        }
        return listOf(a.text(R.id.tvMonthTitle), a.text(R.id.tv_amount), rows.toSet())
    }

    @Test
    fun monthEntriesBalanceAndArrows() {
        val paycheck = Entries.pid("Paycheck", 7)
        Entries.add(7, paycheck, "Salary", 1000f, today)
        Entries.add(1, Entries.pid("Food", 1), "Groceries", 300.45f, today)
        // This entry is in the same month a year ago and must not appear on this month's page.
        Entries.add(1, Entries.pid("Food", 1), "Last year", 20f, today.minusYears(1))
        Entries.add(7, paycheck, "Bonus pay", 400f, prev.plusDays(14))
        // monthly, paid last month and this month
        val fiber = Entries.add(1, Entries.pid("Internet", 1), "Fiber", 50f, prev)
        // Sets up the series for the Fiber entry, from last month to the start of next month, as
        // the comment above describes.
        Entries.series(fiber, "2", prev, monthStart.plusMonths(1), 50f)

        val dashboard = Entries.dashboard()
        dashboard.findViewById<View>(R.id.ll_transaction_history).performClick()
        val history = TestSupport.follow(dashboard, TransactionHistoryActivity::class.java)
        // The balance is 1000 - 300.45 - 50 = 649.55. Last year's 20 and last month's bonus are
        // left out, and Fiber appears on the first of this month.
        val thisMonth = listOf(monthName(today), money(649.55), setOf("Salary ${money(1000.0)} ${label(today)}",
            "Groceries -${money(300.45)} ${label(today)}", "Fiber -${money(50.0)} ${label(monthStart)}"))
        assertEquals(thisMonth, page(history))

        // Previous is off in January (the screen starts there); the other arrow is used then.
        val back = history.findViewById<View>(R.id.iv_previous).isEnabled
        history.findViewById<View>(if (back) R.id.iv_previous else R.id.iv_next).performClick()
        if (back) {
            // The previous month's balance is 400 - 50 = 350.
            assertEquals(listOf(monthName(prev), money(350.0), setOf("Bonus pay ${money(400.0)} ${label(prev.plusDays(14))}",
                "Fiber -${money(50.0)} ${label(prev)}")), page(history))
        } else {
            // Next month has no entries and no Fiber row.
            assertEquals(listOf(monthName(today.plusMonths(1)), money(0.0), emptySet<String>()), page(history))
        }
        history.findViewById<View>(if (back) R.id.iv_next else R.id.iv_previous).performClick()
        // Going back restores exactly this month's page.
        assertEquals(thisMonth, page(history))
    }
}
