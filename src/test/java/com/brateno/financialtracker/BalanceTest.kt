package com.brateno.financialtracker

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.activities.BalanceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The Balance screen, opened from the Dashboard tile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class BalanceTest {
    private val today = LocalDate.now()
    private val monthStart = today.withDayOfMonth(1)
    private val prev = monthStart.minusMonths(1)


    /** Income, expense, beginning and current balance shown on the page. */
    private fun figures(a: Activity) = listOf(
        a.text(R.id.tv_income_value), a.text(R.id.tv_expense_value),
        a.text(R.id.tv_beg_bal_value), a.text(R.id.tv_current_bal_value))

    private fun openBalance(): BalanceActivity {
        val dashboard = Entries.dashboard()
        dashboard.findViewById<View>(R.id.cl_balance).performClick()
        return TestSupport.follow(dashboard, BalanceActivity::class.java)
    }

    /** Names and amounts the expanded bottom sheet shows. */
    private fun sheet(a: Activity): List<String> {
        a.findViewById<View>(R.id.cl_transaction).performClick()
        TestSupport.idle(1000)
        val rv = a.findViewById<RecyclerView>(R.id.rvBalanceBottomSheet)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tv_eFname).text.toString() + " " +
                it.findViewById<TextView>(R.id.tv_amount).text
        }
    }

    @Test
    fun monthFiguresArrowsAndEntries() {
        val paycheck = Entries.pid("Paycheck", 7)
        val food = Entries.pid("Food", 1)
        Entries.add(7, paycheck, "Salary", 1000f, today)
        Entries.add(7, 8, " ", 200f, today)
        Entries.add(1, food, "Groceries", 300f, today)
        Entries.add(7, paycheck, "Bonus pay", 400f, prev.plusDays(14))
        // monthly, paid last month and this month: next due on the 1st of next month
        val fiber = Entries.add(1, Entries.pid("Internet", 1), "Fiber", 50f, prev)
        Entries.series(fiber, "2", prev, monthStart.plusMonths(1), 50f)

        val balance = openBalance()
        assertEquals(monthName(today), balance.text(R.id.tvMonthTitle))
        // income leaves the existing funds out: 1200 - 200; expense 300 + 50; beginning 400 - 50;
        // current = this month's 1200 - 350 plus the beginning 350
        assertEquals(listOf(money(1000.0), "-" + money(350.0), money(350.0), money(1200.0)), figures(balance))
        assertEquals(money(200.0), balance.text(R.id.tv_existing_funds_value))
        assertEquals(money(650.0), balance.text(R.id.tv_monthly_bal_value))
        val rows = sheet(balance)
        assertTrue(rows.toString(), rows.containsAll(listOf("Salary " + money(1000.0),
            "Groceries -" + money(300.0), "Fiber -" + money(50.0))))

        // Previous is off in January (the screen starts there); the other arrow is used then.
        val back = balance.findViewById<View>(R.id.iv_previous).isEnabled
        balance.findViewById<View>(if (back) R.id.iv_previous else R.id.iv_next).performClick()
        TestSupport.idle()
        if (back) {
            assertEquals(monthName(prev), balance.text(R.id.tvMonthTitle))
            assertEquals(listOf(money(400.0), "-" + money(50.0), money(0.0), money(350.0)), figures(balance))
        } else {
            assertEquals(monthName(today.plusMonths(1)), balance.text(R.id.tvMonthTitle))
            assertEquals(listOf(money(0.0), "-" + money(0.0), money(1200.0), money(1200.0)), figures(balance))
        }
        balance.findViewById<View>(if (back) R.id.iv_next else R.id.iv_previous).performClick()
        TestSupport.idle()
        assertEquals(monthName(today), balance.text(R.id.tvMonthTitle))
        assertEquals(listOf(money(1000.0), "-" + money(350.0), money(350.0), money(1200.0)), figures(balance))
    }

    /** A quarterly series counts once a quarter, not every 15 days as bi-weekly does. */
    @Test
    fun quarterlySeriesCountsOncePerQuarter() {
        val start = monthStart.minusMonths(3)
        val rent = Entries.add(7, Entries.pid("Gigs", 7), "Sublet", 90f, start)
        // received for the quarter before and this one: next due in three months
        Entries.series(rent, "3", start, monthStart.plusMonths(3), 90f)
        val biweekly = Entries.add(1, Entries.pid("Food", 1), "Box", 10f, monthStart)
        Entries.series(biweekly, "1", monthStart, monthStart.plusDays(30), 10f)

        val balance = openBalance()
        // two 15-day Box deliveries this month (1st and 16th), one Sublet payment this month and one before
        assertEquals(listOf(money(90.0), "-" + money(20.0), money(90.0), money(160.0)), figures(balance))
    }
}
