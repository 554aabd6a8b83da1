/*
 * Walks the tutorial chain screen by screen: each step clicks a next view, and TestSupport.follow
 * asserts which activity comes next. TutorialAllocateActivity returns at several steps with a
 * different panel each time, which shown checks. The pay option test first checks that an empty
 * choice and an empty type name are refused. It then checks that the bi-weekly option carries
 * through to the income screen and scales a one-off earning. The video test checks the launch
 * intent of every row in turn.
 */
package com.brateno.financialtracker

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.brateno.financialtracker.activities.AllocationGoalsActivity
import com.brateno.financialtracker.activities.DashboardActivity
import com.brateno.financialtracker.activities.EssentialLivingExpensesActivity
import com.brateno.financialtracker.activities.FinancialFreedomSavingsActivity
import com.brateno.financialtracker.activities.IncomeActivity
import com.brateno.financialtracker.activities.LongTermSavingsActivity
import com.brateno.financialtracker.activities.SelectPayOptionActivity
import com.brateno.financialtracker.activities.TutorialActivity
import com.brateno.financialtracker.activities.TutorialAllocateActivity
import com.brateno.financialtracker.activities.TutorialVideoActivity
import com.brateno.financialtracker.activities.VideoPlayerActivity
import com.brateno.financialtracker.YDelegate.MYSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The tutorial chain, the pay option screen and the tutorial videos. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    /**
     * Clicks the view, then fails unless the given screen was started, and returns that screen
     * running.
     */
    private fun <T : Activity> next(from: Activity, id: Int, screen: Class<T>): T {
        from.findViewById<View>(id).performClick()
        return TestSupport.follow(from, screen)
    }

    /** The step's panel is visible and laid out below its header with room for its text. */
    private fun shown(step: Activity, panel: Int) {
        val view = step.findViewById<View>(panel)
        assertEquals(View.VISIBLE, view.visibility)
        // Comparing with the header's height catches a panel that is visible but has almost no
        // height.
        assertTrue("panel is ${view.height} px high", view.height > step.findViewById<View>(R.id.header_layout).height)
    }

    /** Adds a one-off income on IncomeActivity: tap the type, earning and name, Next, "not recurring". */
    private fun enterIncome(income: IncomeActivity, type: String, earning: String, name: String) {
        // clickRow taps the row that shows the given text, which opens the dialog for the earning
        // and name.
        clickRow(income, type)
        val amount = ShadowDialog.getLatestDialog()
        amount.findViewById<EditText>(R.id.etEarning).setText(earning)
        amount.findViewById<EditText>(R.id.etNameIncome).setText(name)
        amount.findViewById<View>(R.id.tvNext).performClick()
        // Next opens a second dialog asking whether the income recurs, and tvNo keeps it one-off.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNo).performClick()
    }

    @Test
    fun tutorialChainRunsFromTheDrawerToTheDashboard() {
        val dashboard = TestSupport.start(DashboardActivity::class.java)
        val page1 = next(dashboard, R.id.ll_tutorial, TutorialActivity::class.java)
        // Next on the first page starts another TutorialActivity, which shows the second panel.
        val page2 = next(page1, R.id.tvNext, TutorialActivity::class.java)
        assertEquals(View.VISIBLE, page2.findViewById<View>(R.id.cl_main_second).visibility)
        val pay = next(page2, R.id.tvNext, SelectPayOptionActivity::class.java)
        // The Monthly choice made here is what the income screen shows as its type.
        pay.findViewById<View>(R.id.tvMonthly).performClick()
        val income = next(pay, R.id.tvNext, IncomeActivity::class.java)
        assertEquals("Monthly", income.text(R.id.tv_type_income))
        val allocate = next(income, R.id.tvNext, TutorialAllocateActivity::class.java)
        shown(allocate, R.id.cl_allocate)
        val goals = next(allocate, R.id.tvNext, AllocationGoalsActivity::class.java)
        // The goals screen and the two savings screens use tv_Next instead of tvNext.
        val savings = next(goals, R.id.tv_Next, TutorialAllocateActivity::class.java)
        shown(savings, R.id.cl_savings)
        val lts = next(savings, R.id.tvNext, LongTermSavingsActivity::class.java)
        val ff = next(lts, R.id.tv_Next, FinancialFreedomSavingsActivity::class.java)
        // The tutorial screen comes back after each working screen, with a different panel for
        // each step.
        val ele1 = next(ff, R.id.tv_Next, TutorialAllocateActivity::class.java)
        shown(ele1, R.id.cl_ele)
        val ele2 = next(ele1, R.id.tvNext, TutorialAllocateActivity::class.java)
        shown(ele2, R.id.cl_ele2)
        val ele = next(ele2, R.id.tvNext, EssentialLivingExpensesActivity::class.java)
        val last = next(ele, R.id.tv_Next, TutorialAllocateActivity::class.java)
        shown(last, R.id.cl_dashboard)
        // The chain ends back on the dashboard.
        next(last, R.id.tvNext, DashboardActivity::class.java)
    }

    @Test
    fun payOptionReachesIncomeWhereTheEarningIsScaledByIt() {
        val pay = TestSupport.start(SelectPayOptionActivity::class.java)
        // With no option chosen, Next shows a toast and starts nothing.
        pay.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("Select how often you get paid", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(pay).nextStartedActivity)

        pay.findViewById<View>(R.id.ivAdd).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Saving the add dialog while it is empty is refused with a toast; the same dialog is then
        // filled in and saved.
        dialog.findViewById<View>(R.id.tvSave).performClick()
        assertEquals("Enter an income type", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.etIncomeType).setText("Side Job")
        dialog.findViewById<View>(R.id.tvSave).performClick()
        // This is the pID of the new type under parent 7, used below to read only that type's
        // entries.
        val sideJob = pidOf("Side Job", 7)

        pay.findViewById<View>(R.id.tvBiWeekly).performClick()
        val income = next(pay, R.id.tvNext, IncomeActivity::class.java)
        // The "from" extra tells the income screen it was opened from the pay option screen.
        assertEquals("SelectPayOptionActivity", income.intent.getStringExtra("from"))
        assertEquals("Bi-Weekly", income.text(R.id.tv_type_income))
        assertEquals(View.VISIBLE, income.findViewById<View>(R.id.cl_bottom2).visibility)
        enterIncome(income, "Side Job", "500", "Shift")
        // An earning of 500 entered under the bi-weekly option is stored as 1000.00, twice the
        // amount typed.
        assertEquals(listOf(listOf("Shift", "1000.00")),
            TestSupport.rows("SELECT fName, printf('%.2f', amount) FROM tSubCategories WHERE parentID=?", "$sideJob"))
    }

    @Test
    fun eachTutorialVideoRowOpensThePlayerWithItsUrlAndIndex() {
        val dashboard = TestSupport.start(DashboardActivity::class.java)
        val list = next(dashboard, R.id.ll_tutorial_videos, TutorialVideoActivity::class.java)
        // The rows are listed in screen order, so each row's position is the index the player must
        // receive.
        val rows = listOf(R.id.tonboarding_welcome to "wp1-Onboarding.mp4", R.id.tcategories to "wp2-Categories.mp4",
            R.id.tallocation_goals to "wp3-Allocation-Goals.mp4", R.id.trecurring_income to "wp4-Recurring-Income.mp4",
            R.id.trecurring_expenses to "wp5-Recurring-Expenses.mp4", R.id.ttop_boxes to "wp6-Piggies.mp4",
            R.id.tpiggies to "wp7-Piggies.mp4", R.id.tsavings to "wp8-Savings.mp4")
        for ((index, row) in rows.withIndex()) {
            list.findViewById<View>(row.first).performClick()
            // nextStartedActivity removes the intent it returns, so each loop pass sees only the
            // launch from its own click.
            val started = shadowOf(list).nextStartedActivity
            assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
            assertEquals(MYSingleton.videoPath + row.second, started.getStringExtra("url"))
            // The default of -1 makes this check fail if the extra is missing.
            assertEquals(index, started.getIntExtra("index", -1))
        }
        list.findViewById<View>(R.id.tsavings).performClick()
        val player = TestSupport.follow(list, VideoPlayerActivity::class.java)
        // When opened from the last row, the player hides its close button.
        assertEquals(View.GONE, player.findViewById<View>(R.id.exo_close).visibility)
    }
}
