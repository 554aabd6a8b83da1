/*
 * Exercises the six expense-category screens reached from Dashboard tiles, each described by a
 * Screen value holding its tile id, activity class, parent pID, seeded goal percentage, two seeded
 * type names, period selector and savings flag. Rows are seeded directly through DBAssetsHelper,
 * and the screen is opened with the onboarding flag already set. Results are read both from views
 * and from SQL through TestSupport.rows; views are found by a recursive RecyclerView search after
 * a forced measure and layout. Dialog steps are followed with ShadowDialog.getLatestDialog, so
 * each step assumes the newest dialog is the one just shown.
 */
package com.brateno.financialtracker

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.activities.CharityGiftsPertsActivity
import com.brateno.financialtracker.activities.DashboardActivity
import com.brateno.financialtracker.activities.EssentialLivingExpensesActivity
import com.brateno.financialtracker.activities.FinancialFreedomSavingsActivity
import com.brateno.financialtracker.activities.FunAndPlayActivity
import com.brateno.financialtracker.activities.LongTermSavingsActivity
import com.brateno.financialtracker.activities.PersonalGrowthActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import com.brateno.financialtracker.activities.SubscriptionActivity
import com.brateno.financialtracker.db.DBAssetsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The six category screens opened from the Dashboard, adding an expense type, adding
 * an expense (ELE without a subscription check, the other five behind it) and the planned amount
 * of FF and LTS.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryScreensTest {

    /** One category screen: its Dashboard tile, its pID and seeded goal %, two of its types. */
    class Screen(
        val tile: Int, val cls: Class<out Activity>, val pID: Int, val goal: Int,
        val type1: String, val type2: String, val periodView: Int, val savings: Boolean,
    )

    /**
     * ELE adds expenses with no subscription step. Its pID 1 and the pIDs 2 to 6 below follow the
     * same pID order AppStartTest reads: ELE, FP, PG, FF, LTS, CGP.
     */
    private val ele = Screen(R.id.cl_ele, EssentialLivingExpensesActivity::class.java, 1, 55, "Mortgage or Rent", "Gas for Home", R.id.ll_type_ELE, false)
    /**
     * Without a paid subscription, tapping a type on any of these screens opens
     * SubscriptionActivity; the last two are savings screens, whose balance figure shows what was
     * saved rather than what is left.
     */
    private val checked = listOf(
        Screen(R.id.cl_fp, FunAndPlayActivity::class.java, 2, 10, "Restaurants", "Concerts", R.id.ll_type_FP, false),
        Screen(R.id.cl_pg, PersonalGrowthActivity::class.java, 3, 10, "Health Products", "Gym Membership", R.id.ll_type_PG, false),
        Screen(R.id.cl_cgp, CharityGiftsPertsActivity::class.java, 6, 5, "Charity", "Pets", R.id.ll_type_CGP, false),
        Screen(R.id.cl_ff, FinancialFreedomSavingsActivity::class.java, 4, 10, "Stocks", "Gold", R.id.ll_type_FF, true),
        Screen(R.id.cl_lts, LongTermSavingsActivity::class.java, 5, 10, "Long Term Savings", "Emergency Funds", R.id.ll_type_LTS, true),
    )
    /**
     * ELE comes first, then the checked screens, so loops over all visit six screens in this
     * order.
     */
    private val all = listOf(ele) + checked

    /**
     * A new helper is built on each access, bound to the application rather than to any screen the
     * loops open and discard.
     */
    private val db get() = DBAssetsHelper(RuntimeEnvironment.getApplication())
    /**
     * Dates are seeded as text in this pattern, with a time-zone name after the time; income()
     * writes the same pattern without the zone.
     */
    private val stored = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")

    /**
     * Finds a type by its parent pID and name; the !! and [0] make a missing seeded type fail the
     * test at once.
     */
    private fun typeId(s: Screen, name: String) =
        TestSupport.rows("SELECT pID FROM tCategory WHERE parentID=? AND fName=?", "${s.pID}", name)[0][0]!!.toInt()

    /** This month's income, entered under Paycheck (pID 9) as IncomeActivity stores it. */
    private fun income(amount: Float) =
        db.addSubCategory(9, "Salary", amount, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))

    /** Contrast ratio of [id]'s text colour against the first solid background behind it. */
    private fun contrast(a: Activity, id: Int): Double {
        val text = a.findViewById<TextView>(id)
        var v: View = text
        // Climbs parents until a solid colour background is found, because the text view itself
        // may have none.
        while (v.background !is ColorDrawable) v = v.parent as View
        val l = listOf(text.currentTextColor, (v.background as ColorDrawable).color).map { ColorUtils.calculateLuminance(it) }
        // The contrast ratio of the lighter to the darker luminance, each plus 0.05: white on
        // black gives 1.05 / 0.05 = 21, and equal colours give 1.
        return (l.max() + 0.05) / (l.min() + 0.05)
    }

    /** The Dashboard of a user who has seen the onboarding video, then the category tile. */
    private fun open(s: Screen): Activity {
        // commit() writes synchronously, so the watched flag is stored before the Dashboard is
        // created on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.brateno.financialtracker.activities", 0)
            .edit().putBoolean("watched", true).commit()
        // The "from" extra is set to the value the splash sends.
        val dashboard = TestSupport.start(DashboardActivity::class.java, "from" to "MainActivity")
        dashboard.findViewById<View>(s.tile).performClick()
        return TestSupport.follow(dashboard, s.cls)
    }

    /** The rows of the list on the screen's pager, each as the texts it shows. */
    private fun rows(a: Activity): List<List<String>> {
        // Runs posted work first so that adapter updates are bound before the list is read.
        TestSupport.idle()
        // Depth-first search in child order; only the first RecyclerView in the window is used.
        fun find(v: View): RecyclerView? = if (v is RecyclerView) v
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        val rv = find(a.window.decorView)!!
        // An exact 1080 × 4000 measure and layout makes the list bind every row that fits in that
        // height; rows beyond it would not be children to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        fun texts(v: View, out: MutableList<String>): List<String> {
            // Empty TextViews are skipped, so each row is just the texts it visibly shows, in
            // pre-order.
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
            return out
        }
        return (0 until rv.childCount).map { texts(rv.getChildAt(it), ArrayList()) }
    }

    private fun amountOf(a: Activity, name: String) =
        rowView(a, name).findViewById<TextView>(R.id.tv_expense_amount).text.toString()
    private fun rowView(a: Activity, name: String): View {
        // Called only for its idle and layout side effects; the returned rows are not used.
        rows(a)
        fun find(v: View): RecyclerView? = if (v is RecyclerView) v
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        val rv = find(a.window.decorView)!!
        // first throws if no bound row has that name, which fails the test.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_expense_name).text.toString() == name }
    }

    /** Taps a control as a user can: only while it is shown and enabled. */
    private fun click(a: Activity, id: Int) {
        val v = a.findViewById<View>(id)
        // A hidden or disabled control fails here, where performClick would otherwise run its
        // listener anyway.
        assertTrue(v.isShown && v.isEnabled)
        v.performClick()
        TestSupport.idle()
    }

    private fun choosePeriod(a: Activity, s: Screen, period: Int) {
        click(a, s.periodView)
        // The period menu is a PopupWindow; the last one shown is taken and the period option is
        // looked up inside its content.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(period).performClick()
        TestSupport.idle()
    }

    /** Taps the type's row, fills the amount dialog and taps Next: returns the recurring dialog. */
    private fun enterExpense(a: Activity, type: String, amount: String, name: String): android.app.Dialog {
        // With income present and, on checked screens, a paid subscription, this tap opens the
        // amount-and-name dialog.
        rowView(a, type).findViewById<View>(R.id.cl_data).performClick()
        TestSupport.idle()
        val amountDialog = ShadowDialog.getLatestDialog()
        amountDialog.findViewById<EditText>(R.id.etAmount).setText(amount)
        amountDialog.findViewById<EditText>(R.id.etNameExpense).setText(name)
        // After Next, the newest dialog is the recurring question, with Yes and No buttons.
        amountDialog.findViewById<View>(R.id.tvNext).performClick()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun eachCategoryScreenShowsGoalSpentRecurringAndBalanceForTheMonth() {
        // An income of 4000 sets each goal: for example, ELE at 55% gives 2200, the 10% screens
        // 400, and CGP at 5% gives 200.
        income(4000f)
        val today = LocalDate.now()
        // One month ahead; used below as the reminder's next date.
        val nextMonth = Calendar.getInstance().apply { add(Calendar.MONTH, 1) }.time
        for (s in all) {
            // a one-off 100 and a monthly 40 that started today, in two of the category's types
            db.addSubCategory(typeId(s, s.type1), "Lunch", 100f, stored.format(Date()))
            db.addSubCategory(typeId(s, s.type2), "Club", 40f, stored.format(Date()))
            // The highest pID is the Club row just inserted, which the reminder below links to.
            val sub = TestSupport.rows("SELECT max(pID) FROM tSubCategories")[0][0]!!.toInt()
            // neither this month's: the same day last year, and one without a date
            db.addSubCategory(typeId(s, s.type1), "Old", 500f, Entries.stored(today.minusYears(1)))
            db.addSubCategory(typeId(s, s.type1), "Undated", 7f, "")
            // The reminder has repeat code "2" and the Club row's pID, with the next date a month
            // away. This is what makes Club count as a recurring 40.
            db.addNotification(SimpleDateFormat("MMMM dd, yyyy").format(Date()), "9:00 AM", stored.format(Date()),
                "2", 1, "false", "true", "false", "false", "", sub, stored.format(nextMonth), 40f, "", "", 0, "")

            val a = open(s)
            val goal = 4000.0 * s.goal / 100
            val label = s.cls.simpleName
            assertEquals(label, money(goal), a.text(R.id.tv_goal_amount))
            // Spent is 100 + 40 = 140: the Old row from a year back and the Undated row fall
            // outside this month.
            assertEquals(label, money(140.0), a.text(R.id.tv_spent_amount))
            assertEquals(label, money(40.0), a.text(R.id.tv_recurring_expenses_amount))
            assertEquals(label, "${s.goal}%", a.text(R.id.tv_goal_percent))
            // The shown percent is income over goal, rounded by "#". For example, ELE gives 4000 /
            // 2200 ≈ 1.82, shown as "2%"; the 10% screens give "10%", and CGP gives "20%".
            assertEquals(label, DecimalFormat("#").format(4000.0 / goal) + "%", a.text(R.id.tv_recurring_expenses_percent))
            // savings screens show what was saved (plus planned amounts), the others what is left
            assertEquals(label, money(if (s.savings) 140.0 else goal - 140), a.text(R.id.tv_balance_amount))
            // large bold figures: readable at 3:1 against the colour behind them
            for (id in listOf(R.id.tv_spent_amount, R.id.tv_balance_amount)) assertTrue(label, contrast(a, id) >= 3.0)
            // Per-type amounts count only this month: 100 for type1 with Old and Undated left out,
            // and 40 for type2.
            assertEquals(label, "100.00", amountOf(a, s.type1))
            assertEquals(label, "40.00", amountOf(a, s.type2))

            // The spent view lists this month's entries as "type - name" with their amount, in
            // insertion order.
            click(a, R.id.cl_spent)
            assertEquals(label, setOf("${s.type1} - Lunch", "100.00"), rows(a)[0].toSet())
            assertEquals(label, setOf("${s.type2} - Club", "40.00"), rows(a)[1].toSet())
            // Only Club has a reminder, so the recurring list holds one row.
            click(a, R.id.cl_recurring_expenses)
            assertEquals(label, 1, rows(a).size)
            assertTrue(label, rows(a)[0].containsAll(listOf("${s.type2} - Club", "40.00")))

            // The pages are the months of the shown year: the arrows stay within it.
            val back = minOf(2, today.monthValue - 1)
            repeat(back) { click(a, R.id.iv_previous) }
            assertEquals(label, monthName(today.minusMonths(back.toLong())), a.text(R.id.tvMonthTitle))
            // Earlier months of this year hold nothing, since Old is dated a full year back.
            if (back > 0) assertEquals(label, money(0.0), a.text(R.id.tv_spent_amount))
            repeat(back) { click(a, R.id.iv_next) }
            assertEquals(label, monthName(today), a.text(R.id.tvMonthTitle))
            assertEquals(label, money(140.0), a.text(R.id.tv_spent_amount))
            // The following month is checked only when not in January or December; it has no
            // entries, so spent is zero.
            if (back > 0 && today.monthValue < 12) {
                click(a, R.id.iv_next)
                assertEquals(label, monthName(today.plusMonths(1)), a.text(R.id.tvMonthTitle))
                assertEquals(label, money(0.0), a.text(R.id.tv_spent_amount))
            }

            // Weekly divides the monthly figures by 4: goal / 4, spent 140 / 4 = 35, recurring 40
            // / 4 = 10.
            choosePeriod(a, s, R.id.tv_weekly)
            // The selector's first child shows the chosen period's label.
            assertEquals(label, "Weekly", (a.findViewById<ViewGroup>(s.periodView).getChildAt(0) as TextView).text.toString())
            assertEquals(label, money(goal / 4), a.text(R.id.tv_goal_amount))
            assertEquals(label, money(35.0), a.text(R.id.tv_spent_amount))
            assertEquals(label, money(10.0), a.text(R.id.tv_recurring_expenses_amount))
        }
    }

    @Test
    fun addExpenseTypeInEachCategory() {
        for (s in all) {
            val a = open(s)
            // The count comes from the laid-out list, so rows below 4000 px are not counted.
            val before = rows(a).size
            click(a, R.id.iv_add)
            val dialog = ShadowDialog.getLatestDialog()
            // The name includes the pID, so the SQL lookup below finds exactly one row per screen.
            dialog.findViewById<EditText>(R.id.etExpenseType).setText("Pool ${s.pID}")
            dialog.findViewById<View>(R.id.tvSave).performClick()
            TestSupport.idle()

            // The new type is stored as an expense ("E") under the screen's pID.
            assertEquals(listOf(listOf("E", "${s.pID}")),
                TestSupport.rows("SELECT expenseOrIncome, parentID FROM tCategory WHERE fName=?", "Pool ${s.pID}"))
            assertEquals(s.cls.simpleName, before + 1, rows(a).size)
            // A new type starts with no spending.
            assertEquals("0.00", amountOf(a, "Pool ${s.pID}"))
        }
    }

    @Test
    fun addExpenseOnEleStoresOneOffScaledAndOpensRecurringPaymentsOnYes() {
        income(4000f)
        val a = open(ele)
        choosePeriod(a, ele, R.id.tv_weekly)
        // In the weekly view, an entered 25 is a weekly amount.
        val recurring = enterExpense(a, "Food", "25", "Groceries")
        // The recurring step is prefilled with the amount as entered, not as stored.
        assertEquals("25", recurring.findViewById<TextView>(R.id.etRecurringAmount).text.toString())
        // No stores the expense as a one-off.
        recurring.findViewById<View>(R.id.tvNo).performClick()
        TestSupport.idle()

        // a weekly 25 is stored as the monthly 100, and the totals roll up to Food and to ELE
        val food = typeId(ele, "Food")
        // printf('%.2f') turns the stored float into text, so it compares exactly as a string.
        val row = TestSupport.rows("SELECT fName, printf('%.2f', amount), sDate FROM tSubCategories WHERE parentID=?", "$food")
        assertEquals(listOf("Groceries", "100.00"), row[0].take(2))
        // sDate begins with today's ISO date, followed by the time.
        assertEquals(LocalDate.now().toString(), row[0][2]!!.substring(0, 10))
        assertEquals("100.00", TestSupport.rows("SELECT printf('%.2f', amount) FROM tCategory WHERE pID=?", "$food")[0][0])
        assertEquals("100.00", TestSupport.rows("SELECT printf('%.2f', amount) FROM tCategory WHERE pID=1")[0][0])
        // The stored 100 is shown back in the weekly view as 100 / 4 = 25.
        assertEquals(money(25.0), a.text(R.id.tv_spent_amount))

        val again = enterExpense(a, "Electricity", "60", "Power")
        // Yes opens RecurringPaymentsActivity after the row is already saved.
        again.findViewById<View>(R.id.tvYes).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(RecurringPaymentsActivity::class.java.name, next.component!!.className)
        // A weekly 60 is stored as 60 × 4 = 240.
        assertEquals(listOf(listOf("Power", "240.00")), TestSupport.rows(
            "SELECT fName, printf('%.2f', amount) FROM tSubCategories WHERE parentID=?", "${typeId(ele, "Electricity")}"))
    }

    @Test
    fun theRecurringStepReadsTheDateInThePhonesLanguage() {
        income(4000f)
        val a = open(ele)
        val locale = Locale.getDefault()
        // Only the Yes step runs under a French default locale; finally restores the previous
        // default even if the step throws, so later tests are unaffected.
        Locale.setDefault(Locale.FRANCE)
        try {
            enterExpense(a, "Electricity", "60", "Power").findViewById<View>(R.id.tvYes).performClick()
        } finally {
            Locale.setDefault(locale)
        }
        assertEquals(RecurringPaymentsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // The only expense entered here must still start with today's ISO date while the default
        // locale is French.
        assertEquals(LocalDate.now().toString(), TestSupport.rows("SELECT substr(sDate, 1, 10) FROM tSubCategories")[0][0])
    }

    @Test
    fun addExpenseAsksForIncomeFirstThenForAmountAndName() {
        val a = open(ele)
        // No income has been stored in this test.
        rowView(a, "Food").findViewById<View>(R.id.cl_data).performClick()
        // no income yet: a prompt comes first, and its OK still leads on
        val prompt = ShadowDialog.getLatestDialog()
        assertNotNull(prompt.findViewById<View>(R.id.tvOk))
        // OK on the income prompt leads on to the amount dialog instead of closing the flow.
        prompt.findViewById<View>(R.id.tvOk).performClick()
        val amountDialog = ShadowDialog.getLatestDialog()
        assertTrue(amountDialog !== prompt && amountDialog.isShowing)

        // An empty amount is rejected with a toast.
        amountDialog.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("Enter expense", ShadowToast.getTextOfLatestToast())
        // A lone "." is also rejected as an amount, and the same dialog stays open.
        amountDialog.findViewById<EditText>(R.id.etAmount).setText(".")
        amountDialog.findViewById<EditText>(R.id.etNameExpense).setText("Bread")
        amountDialog.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("Enter expense", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog() === amountDialog)
        // A valid amount with an empty name gets its own toast.
        amountDialog.findViewById<EditText>(R.id.etNameExpense).setText("")
        amountDialog.findViewById<EditText>(R.id.etAmount).setText("12")
        amountDialog.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("Enter expense name", ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog() === amountDialog)

        // back from the second step brings the entered values back
        amountDialog.findViewById<EditText>(R.id.etNameExpense).setText("Bread")
        amountDialog.findViewById<View>(R.id.tvNext).performClick()
        // Back on the recurring step opens a new amount dialog refilled with 12 and Bread.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_back).performClick()
        val reopened = ShadowDialog.getLatestDialog()
        assertEquals("12", reopened.findViewById<EditText>(R.id.etAmount).text.toString())
        assertEquals("Bread", reopened.findViewById<EditText>(R.id.etNameExpense).text.toString())
        reopened.findViewById<View>(R.id.tvCancel).performClick()
        // Cancel stores nothing, and with no income call the table stays empty.
        assertEquals(0, TestSupport.rows("SELECT * FROM tSubCategories").size)
    }

    @Test
    fun checkedCategoriesOpenSubscriptionWhileUnpaid() {
        income(4000f)
        for (s in checked) {
            val a = open(s)
            rowView(a, s.type1).findViewById<View>(R.id.cl_data).performClick()
            TestSupport.idle()
            assertEquals(s.cls.simpleName, SubscriptionActivity::class.java.name,
                shadowOf(a).nextStartedActivity.component!!.className)
            // No dialog may have been shown on the way to SubscriptionActivity.
            assertNull(s.cls.simpleName, ShadowDialog.getLatestDialog())
        }
        // Only the income row under Paycheck (pID 9) may exist; no expense was stored.
        assertEquals(0, TestSupport.rows("SELECT * FROM tSubCategories WHERE parentID<>9").size)
    }

    @Test
    @Config(shadows = [PaidBilling::class], instrumentedPackages = ["com.android.billingclient.api"])
    fun checkedCategoriesAddExpenseForASubscriber() {
        income(4000f)
        // a date whose week-based year is the next year ("YYYY" would show that year)
        val lastYear = LocalDate.now().year - 1
        val day = (29..31).map { LocalDate.of(lastYear, 12, it) }.first {
            // Under Sunday-start weeks, if January 1 is a Wednesday, December 29 already lies in
            // week 1 of the next year, so "YYYY" prints the next year.
            SimpleDateFormat("YYYY").format(java.sql.Date.valueOf(it)) != "$lastYear"
        }
        for (s in checked) {
            val a = open(s)
            // Bi-weekly scales the entered amount by 2 when storing it.
            choosePeriod(a, s, R.id.tv_bi_weekly)
            // the first tap on a fresh list already knows the answer
            rowView(a, s.type1).findViewById<View>(R.id.cl_data).performClick()
            TestSupport.idle()
            // A null means nothing was started, so the subscription check passed.
            assertNull(s.cls.simpleName, shadowOf(a).nextStartedActivity)
            val amountDialog = ShadowDialog.getLatestDialog()
            amountDialog.findViewById<View>(R.id.tvDate).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePicker months are zero-based, so December is 11.
            picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            TestSupport.idle()
            // The expected label uses calendar year "yyyy", so it must show the last year.
            val shown = SimpleDateFormat("MMMM dd, yyyy").format(java.sql.Date.valueOf(day))
            assertEquals(s.cls.simpleName, shown, amountDialog.findViewById<TextView>(R.id.tvDate).text.toString())
            amountDialog.findViewById<EditText>(R.id.etAmount).setText("30")
            amountDialog.findViewById<EditText>(R.id.etNameExpense).setText("Treat")
            amountDialog.findViewById<View>(R.id.tvNext).performClick()
            // No stores the expense as a one-off.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNo).performClick()
            TestSupport.idle()

            val type = typeId(s, s.type1)
            val row = TestSupport.rows("SELECT fName, printf('%.2f', amount), sDate FROM tSubCategories WHERE parentID=?", "$type")
            // A bi-weekly 30 is stored as 30 × 2 = 60.
            assertEquals(s.cls.simpleName, listOf("Treat", "60.00"), row[0].take(2))
            // The stored date is the picked day, not today.
            assertEquals(s.cls.simpleName, day.toString(), row[0][2]!!.substring(0, 10))
            assertEquals("60.00", TestSupport.rows("SELECT printf('%.2f', amount) FROM tCategory WHERE pID=?", "$type")[0][0])
            // The total rolls up to both the type and its category.
            assertEquals("60.00", TestSupport.rows("SELECT printf('%.2f', amount) FROM tCategory WHERE pID=?", "${s.pID}")[0][0])
        }
    }

    @Test
    fun plannedAmountOfFfAndLtsIsStoredByDone() {
        income(4000f)
        for (s in checked.filter { it.savings }) {
            val a = open(s)
            choosePeriod(a, s, R.id.tv_weekly)
            // Done stays hidden until a planned amount is edited.
            assertEquals(View.GONE, a.findViewById<View>(R.id.cl_done_editing).visibility)
            rowView(a, s.type2).findViewById<EditText>(R.id.et_pre_existing).setText("25")
            assertEquals(View.VISIBLE, a.findViewById<View>(R.id.cl_done_editing).visibility)
            click(a, R.id.tv_done)

            // a weekly 25 is kept as the monthly 100 and counts in the balance
            assertEquals("100.00", TestSupport.rows("SELECT printf('%.2f', budget) FROM tCategory WHERE pID=?", "${typeId(s, s.type2)}")[0][0])
            assertEquals(View.GONE, a.findViewById<View>(R.id.cl_done_editing).visibility)
            // The weekly view shows the 100 back as 25, added to the balance.
            assertEquals(money(25.0), a.text(R.id.tv_balance_amount))

            // an emptied field is stored as no planned amount
            rowView(a, s.type2).findViewById<EditText>(R.id.et_pre_existing).setText("")
            click(a, R.id.tv_done)
            // Clearing the field and tapping Done stores 0, not the previous 100.
            assertEquals("0.00", TestSupport.rows("SELECT printf('%.2f', budget) FROM tCategory WHERE pID=?", "${typeId(s, s.type2)}")[0][0])
        }
    }
}
