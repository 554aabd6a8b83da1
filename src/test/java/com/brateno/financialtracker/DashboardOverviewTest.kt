/*
 * Checks that income and expenses reach the Dashboard's totals and per-category figures, and that
 * the period picker rescales every amount. Entries are seeded either straight through
 * DBAssetsHelper or by driving the ELE screen's add dialogs and going back. The second test adds
 * dated, undated and prior-year entries, plus rent paid ahead for next month. It then checks that
 * the balance takes the advance only once, even after a pause and resume. clickRow is shared with
 * other tests: it scrolls each list until a text shows, then taps the row that holds it.
 */
package com.brateno.financialtracker

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.activities.AllocationGoalsActivity
import com.brateno.financialtracker.activities.BalanceActivity
import com.brateno.financialtracker.activities.CharityGiftsPertsActivity
import com.brateno.financialtracker.activities.DashboardActivity
import com.brateno.financialtracker.activities.EssentialLivingExpensesActivity
import com.brateno.financialtracker.activities.FinancialFreedomSavingsActivity
import com.brateno.financialtracker.activities.FunAndPlayActivity
import com.brateno.financialtracker.activities.IncomeActivity
import com.brateno.financialtracker.activities.LongTermSavingsActivity
import com.brateno.financialtracker.activities.PersonalGrowthActivity
import com.brateno.financialtracker.db.DBAssetsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Taps the list row (cl_data) that shows [text] on [activity]'s screen. */
internal fun clickRow(activity: Activity, text: String) {
    // Depth-first search for a TextView whose whole text equals [text]; returns null when no view
    // in the tree matches.
    fun find(v: View): View? {
        if (v is TextView && v.text.toString() == text) return v
        // Children are searched in index order, and the first match found in any subtree is
        // returned at once.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    // Collects the RecyclerViews in the tree; a RecyclerView's own children are not searched, so
    // lists nested inside a list are not collected.
    fun lists(v: View): List<RecyclerView> = if (v is RecyclerView) listOf(v)
        else if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
    // Lets pending layout run first, so rows already on screen are bound before the first search.
    TestSupport.idle()
    var found = find(activity.window.decorView)
    // A RecyclerView only lays out the rows that fit, so each position is scrolled into view in
    // turn until the text appears; the search stops at the first hit.
    for (list in lists(activity.window.decorView)) for (i in 0 until list.adapter!!.itemCount) {
        if (found != null) break
        list.scrollToPosition(i)
        TestSupport.idle(50)
        found = find(activity.window.decorView)
    }
    // When no list holds the text, the test fails with that text in the message.
    var row: View = found ?: throw AssertionError("no row \"$text\"")
    // The click listener sits on the cl_data row, so the walk climbs parents until it reaches that
    // id; the text must be inside such a row, because the loop has no other stop.
    while (row.id != R.id.cl_data) row = row.parent as View
    row.performClick()
}

/**
 * The Dashboard's totals and category figures from entered income and expenses. A phone-sized
 * screen, so the category screen's list has room for its rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DashboardOverviewTest {

    /**
     * Each amount is given at its monthly value and divided by [scale] before formatting; with
     * scale 4, income 4000 must show as money(1000.0).
     */
    private fun assertFigures(d: DashboardActivity, scale: Double) {
        val s = { v: Double -> money(v / scale) }
        assertEquals(s(4000.0), d.text(R.id.tv_income_value))
        assertEquals(s(400.0), d.text(R.id.tv_spent_value))
        assertEquals(s(3600.0), d.text(R.id.tv_balance_value))
        // The goals 2200, 400, 400, 200, 400 and 400 are 55%, 10%, 10%, 5%, 10% and 10% of the
        // 4000 income. "18%" is 400/2200 ≈ 18.2%; it is not passed through s because the ratio is
        // the same in every period.
        assertEquals(listOf(s(2200.0), s(400.0), s(1800.0), "18%"), listOf(d.text(R.id.tv_ele_goal_amount),
            d.text(R.id.tv_ele_spent_amount), d.text(R.id.tv_ele_balance_amount), d.text(R.id.tv_ele_spent_per)))
        assertEquals(listOf(s(400.0), s(0.0), s(400.0)), listOf(d.text(R.id.tv_fp_goal_amount),
            d.text(R.id.tv_fp_spent_amount), d.text(R.id.tv_fp_balance_amount)))
        // Nothing is spent in PG or CGP, so each balance equals its goal.
        assertEquals(listOf(s(400.0), s(400.0), s(200.0), s(200.0)), listOf(d.text(R.id.tv_pg_goal_amount),
            d.text(R.id.tv_pg_balance_amount), d.text(R.id.tv_cgp_goal_amount), d.text(R.id.tv_cgp_balance_amount)))
        assertEquals(listOf(s(400.0), s(0.0), s(400.0), s(0.0)), listOf(d.text(R.id.tv_ff_goal_amount),
            d.text(R.id.tv_ff_saved_amount), d.text(R.id.tv_lts_goal_amount), d.text(R.id.tv_lts_total_savings_amount)))
    }

    private fun choosePeriod(d: DashboardActivity, id: Int) {
        d.findViewById<View>(R.id.ll_type).performClick()
        // Takes the period popup that the ll_type tap just showed, the latest one Robolectric
        // recorded.
        val popup = shadowOf(d.application).latestPopupWindow
        popup.contentView.findViewById<View>(id).performClick()
        // Idles so the Dashboard recomputes its figures for the chosen period before they are
        // read.
        TestSupport.idle()
    }

    @Test
    fun enteredIncomeAndExpenseShowOnTheDashboardAndThePeriodRescalesThem() {
        // Income as IncomeActivity's "not recurring" saves it (its dialogs are run in TutorialTest).
        DBAssetsHelper(RuntimeEnvironment.getApplication())
            .addSubCategory(pidOf("Paycheck", 7), "Salary", 4000f, stored(LocalDate.now()))
        var dashboard = TestSupport.start(DashboardActivity::class.java)
        dashboard.findViewById<View>(R.id.cl_ele).performClick()
        val ele = TestSupport.follow(dashboard, EssentialLivingExpensesActivity::class.java)
        // Adds the 400 Rent entry through the amount dialog, then answers tvNo on the next dialog
        // so no recurring screen opens.
        clickRow(ele, "Mortgage or Rent")
        val amount = ShadowDialog.getLatestDialog()
        amount.findViewById<EditText>(R.id.etAmount).setText("400")
        amount.findViewById<EditText>(R.id.etNameExpense).setText("Rent")
        amount.findViewById<View>(R.id.tvNext).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNo).performClick()
        ele.findViewById<View>(R.id.iv_back).performClick()
        // Back from ELE starts a new Dashboard, which is followed so its figures come from the
        // updated database.
        dashboard = TestSupport.follow(ele, DashboardActivity::class.java)

        assertFigures(dashboard, 1.0)
        choosePeriod(dashboard, R.id.tv_weekly)
        assertEquals("Weekly", dashboard.text(R.id.tv_type))
        assertFigures(dashboard, 4.0)
        choosePeriod(dashboard, R.id.tv_bi_weekly)
        assertFigures(dashboard, 2.0)

        val tiles = listOf(
            R.id.cl_income to IncomeActivity::class.java, R.id.cl_balance to BalanceActivity::class.java,
            R.id.cl_allocation_goal to AllocationGoalsActivity::class.java,
            R.id.cl_ele to EssentialLivingExpensesActivity::class.java, R.id.cl_fp to FunAndPlayActivity::class.java,
            R.id.cl_pg to PersonalGrowthActivity::class.java, R.id.cl_cgp to CharityGiftsPertsActivity::class.java,
            R.id.cl_ff to FinancialFreedomSavingsActivity::class.java, R.id.cl_lts to LongTermSavingsActivity::class.java)
        for ((id, screen) in tiles) {
            dashboard.findViewById<View>(id).performClick()
            // nextStartedActivity takes the intent off Robolectric's queue, so each check sees
            // only the activity its own tile started.
            assertEquals(screen.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        }
        dashboard.findViewById<View>(R.id.iv_info).performClick()
        val info = ShadowDialog.getLatestDialog()
        assertTrue(info.isShowing)
        info.findViewById<View>(R.id.tv_done).performClick()
        assertTrue(!info.isShowing)
    }

    @Test
    fun advancePaymentCountsOnceAcrossReloadsAndUndatedOrExistingFundsEntriesStayOut() {
        val db = DBAssetsHelper(RuntimeEnvironment.getApplication())
        val today = LocalDate.now()
        db.addSubCategory(pidOf("Paycheck", 7), "Salary", 4000f, stored(today))
        // This 1000 row under parent 8 must stay out of income, which is still expected to read
        // 4000.
        db.addSubCategory(8, " ", 1000f, stored(today))
        // Entries with an empty date string (100 income, 50 expense) must count nowhere.
        db.addSubCategory(pidOf("Gigs", 7), "Cash", 100f, "")
        db.addSubCategory(pidOf("Food", 1), "Groceries", 50f, "")
        // the same month last year is not this month
        db.addSubCategory(pidOf("Gigs", 7), "Old gig", 70f, stored(today.minusYears(1)))
        db.addSubCategory(pidOf("Food", 1), "Old groceries", 80f, stored(today.minusYears(1)))
        // next month's rent paid ahead: an advance expense, in the balance once
        val nextMonth = today.withDayOfMonth(1).plusMonths(1)
        // Rent of 300 starting next month, next due a month after that; it is in neither this
        // month's income nor its spending.
        addRecurringExpense("Mortgage or Rent", "Rent", 300f, nextMonth, nextMonth.plusMonths(1))

        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val dashboard = controller.get()
        assertEquals(money(4000.0), dashboard.text(R.id.tv_income_value))
        assertEquals(money(0.0), dashboard.text(R.id.tv_spent_value))
        // Balance 3700 = 4000 − 300: the advance rent comes off the balance, while spent stays 0.
        assertEquals(money(3700.0), dashboard.text(R.id.tv_balance_value))
        // Pause and resume make the Dashboard reload; the balance must stay 3700, not 3400, so the
        // advance is taken once.
        controller.pause().resume()
        assertEquals(money(3700.0), dashboard.text(R.id.tv_balance_value))
    }
}
