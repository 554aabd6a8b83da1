/*
 * Builds a savings screen that compares a goal share of the user's income with what was spent and
 * what recurs in one selected month. init sets the month and year to today,
 * fetchDataForMainCategory reads the goal percentage into gP, and fetchDataForExpense walks the
 * child categories, calling checkForRecurringExpenseForPID for each to total one-off and recurring
 * sub-entries. Those totals fill the goal, spent, recurring and balance labels and one of three
 * pager adapters, picked by the field from. Month, year, period type and from are shared fields
 * that the click listeners change before refetching; the Weekly and Bi-Weekly periods divide every
 * amount by 4 and 2.
 */
package com.brateno.financialtracker.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.brateno.financialtracker.CustomViewPager
import com.brateno.financialtracker.Model.EleModel
import com.brateno.financialtracker.Model.EleRecurringModel
import com.brateno.financialtracker.Model.EleSpentModel
import com.brateno.financialtracker.Model.datas
import com.brateno.financialtracker.R
import com.brateno.financialtracker.ViewPagerFFAdapter
import com.brateno.financialtracker.ViewPagerFFRecurringAdapter
import com.brateno.financialtracker.ViewPagerFFSpentAdapter
import com.brateno.financialtracker.YDelegate
import com.brateno.financialtracker.databinding.ActivityFinancialFreedomSavingsBinding
import com.brateno.financialtracker.db.DBAssetsHelper

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Keeps the selection state between refreshes; each refresh rebuilds the three model lists from
 * the database instead of patching them.
 */
class FinancialFreedomSavingsActivity : AppCompatActivity() {

    /**
     * Set in onCreate before dbHelper is built and before init runs, since every query, Intent and
     * dialog uses it.
     */
    private lateinit var mContext : Context
    private lateinit var dbHelper: DBAssetsHelper
    
    /**
     * The four nullable views below are looked up in init and later read with !!, so init has to
     * run before initClickListener attaches listeners to them.
     */
    var llType: LinearLayout? = null
    var tvType: TextView? = null
    var llYearType: LinearLayout? = null
    var tvTypeYear: TextView? = null

    /**
     * Shows one page per entry of dateList; after every refresh its page index is set to the
     * selected month minus one.
     */
    private lateinit var viewPagerFF: CustomViewPager

    /**
     * Only the adapter matching the field from is built on a refresh, so the other two may still
     * be uninitialized; each is read only right after it is assigned.
     */
    private lateinit var mViewPagerFFAdapter: ViewPagerFFAdapter
    private lateinit var mViewPagerFFRecurringAdapter: ViewPagerFFRecurringAdapter
    private lateinit var mViewPagerFFSpentAdapter: ViewPagerFFSpentAdapter

    private lateinit var binding: ActivityFinancialFreedomSavingsBinding

    /**
     * Read from the Intent extra "from"; the value "savings" whitens the toolbar, shows Next, and
     * makes back simply finish.
     */
    private var fromScreen: String = ""
    /**
     * Filled by fetchDataForExpense; TotalIncome is stored already divided for the selected
     * period.
     */
    private var TotalGoalAmount: Double = 0.0
    private var TotalIncome: Double = 0.0
    private var TotalBudgetAmount: Double = 0.0
    private var TotalBalAmount: Double = 0.0

    /**
     * Compared against the literals "Monthly", "Weekly" and "Bi-Weekly". The period popup copies
     * its option text into it, so those texts must match exactly for any division to happen; any
     * other value leaves amounts undivided.
     */
    var finalSelectedType = "Monthly"
    /**
     * Moved up by Next and down by Previous.
     */
    private var currentView = 1
    /**
     * Picks the adapter: "spent" and "recurring" select their own adapters, and any other value,
     * such as the starting "none" or "FF", selects the main one.
     */
    private var from : String = "none"
    /**
     * One-based month and full year that every date filter uses; nullable but assigned in init
     * before any use, hence the !! reads.
     */
    private var intSelectedYear : Int? = 0
    private var intSelectedMonth : Int? = 0
    /**
     * Goal percentage from the tCategory row with pID 4; if that query finds no row it keeps its
     * previous value, 0 at start.
     */
    private var gP = 0
    /**
     * Twelve month labels, one per pager page, rebuilt on each init.
     */
    private var dateList: ArrayList<String> = arrayListOf()
    /**
     * Replaced by empty lists at the start of fetchDataForExpense; checkForRecurringExpenseForPID
     * appends to the spent and recurring lists while it runs.
     */
    private var ffArrayList: ArrayList<EleModel> = arrayListOf()
    private var ffRecurringArrayList: ArrayList<EleRecurringModel> = arrayListOf()
    private var ffSpentArrayList: ArrayList<EleSpentModel> = arrayListOf()

    private var calculatedNewIncome = 0.0

    /**
     * Each entry is the toString of one per-notification map built in
     * checkForRecurringExpenseForPID; both lists are appended to on every refresh.
     */
    private val arrSpentAmounts : ArrayList<String> = ArrayList<String>()
    private val arrBudgetAmounts : ArrayList<String> = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated and set as content before init, which reads views both
        // through the binding and through findViewById.
        binding = ActivityFinancialFreedomSavingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mContext = this
        dbHelper = DBAssetsHelper(mContext)

        // init fills llType and the other looked-up views that initClickListener needs. onResume
        // also runs init, so on first launch the data is built twice.
        init()
        initClickListener()
    }

    /**
     * Resets the selection to the current month and year, reads the launch mode, rebuilds the
     * month labels and reloads every total through fetchDataForMainCategory. It is called from
     * onResume, reloadData and the period popup, so each of these drops a month or year picked
     * with the arrows or the year popup.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("SetTextI18n", "SimpleDateFormat", "ResourceType")
    fun init() {
        // Runs before any totals are built; fetchDataForExpense later reads totalIncomeOfuser from
        // the same singleton.
        YDelegate.MYSingleton.fetchDataForIncome(mContext)


        // The string template turns a missing extra into the text "null", which never equals
        // "savings", so such launches return to the dashboard on back.
        fromScreen = "${intent.getStringExtra("from")}"
        if (fromScreen == "savings") {
            binding.toolbarTrnHis.setBackgroundColor(resources.getColor(R.color.white))

            binding.tvNext.visibility = View.VISIBLE
            // The listener is attached only in savings mode; it opens the tutorial with its own
            // from value, "FFSavings".
            binding.tvNext.setOnClickListener {
                val i = Intent(mContext, TutorialAllocateActivity::class.java)
                i.putExtra("from", "FFSavings")
                startActivity(i)
            }
        }

        llType = findViewById(R.id.ll_type_FF)
        tvType = findViewById(R.id.tv_type_FF)
        llYearType = findViewById(R.id.ll_type_year)
        tvTypeYear = findViewById(R.id.tv_type_year)

        val currentDateTime = getCurrentDateTime()
        Log.d("TAG", "current Date= $currentDateTime")
        val currentDate = currentDateTime.formatDate("yyyy/MM/dd HH:mm:ss")
        Log.d("TAG", "current Date in to String= $currentDate")

        val cal = Calendar.getInstance()
        cal.time = currentDateTime

        // Finds the month's last day: add a month, go to day 1, step back one day. From 31
        // January, adding a month clamps to the end of February, day 1 gives 1 February, and minus
        // one day gives 31 January; the time of day is kept.
        cal.add(Calendar.MONTH, 1)
        cal[Calendar.DAY_OF_MONTH] = 1
        cal.add(Calendar.DATE, -1)
        val lastDayOfMonth = cal.time
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        println("Last Day of Month: " + sdf.format(lastDayOfMonth))

        // Date.year counts from 1900 and Date.month from 0, so both are shifted; on any day of
        // March this gives month 3 and the current full year.
        intSelectedYear = lastDayOfMonth.year + 1900
        Log.d("TAG", "intSelectedYear = $intSelectedYear")
        intSelectedMonth = lastDayOfMonth.month + 1
        Log.d("TAG", "intSelectedMonth = $intSelectedMonth")
        binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)

        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true

        // January disables Previous and December disables Next. lastDayOfMonth.month is
        // zero-based, so the one-based intSelectedMonth is one larger at this point; with the year
        // equal to the current year, Next starts disabled in the other months too.
        if (intSelectedMonth!! <= 1){
            binding.ivPrevious.isEnabled = false
        }
        if (intSelectedMonth!! >= 12){
            binding.ivNext.isEnabled = false
        }else if (intSelectedMonth!! < 12) {

            if (intSelectedMonth!! >= lastDayOfMonth.month) {
                if (intSelectedYear != null && intSelectedYear == currentDateTime.year + 1900) {
                    binding.ivNext.isEnabled = false
                }
            }
        }

        // Starts at the current year; the year popup hides the option equal to this text and the
        // arrows rewrite it when they cross a year.
        tvTypeYear!!.text = (currentDateTime.year+1900).toString()

        // Twelve labels give the pager twelve pages, so pages 0 to 11 stand for months 1 to 12.
        dateList = arrayListOf()

        dateList.add("Jan 01, 2022")
        dateList.add("Feb 01, 2022")
        dateList.add("Mar 01, 2022")
        dateList.add("Apr 01, 2022")
        dateList.add("May 01, 2022")
        dateList.add("Jun 01, 2022")
        dateList.add("Jul 01, 2022")
        dateList.add("Aug 01, 2022")
        dateList.add("Sep 01, 2022")
        dateList.add("Oct 01, 2022")
        dateList.add("Nov 01, 2022")
        dateList.add("Dec 01, 2022")

        viewPagerFF = findViewById<CustomViewPager>(R.id.viewPagerFF)
        viewPagerFF.disableScroll(true)

        // Sets gP and then, through fetchDataForExpense, installs the adapter and the page; the
        // listener below depends on that adapter for adapter!!.count.
        fetchDataForMainCategory()

        // init runs again on every resume and period change, so old listeners are cleared to stop
        // duplicates stacking. The listener is added after the first page was set, so it reacts
        // only to later page changes.
        viewPagerFF.clearOnPageChangeListeners()
        viewPagerFF.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {    }
            // Hides Previous on page 0 and Next on the last page, page 11 with twelve labels.
            // INVISIBLE keeps each arrow's space in the layout, so the title does not shift.
            override fun onPageSelected(position: Int) {
                if (position == 0){
                    binding.ivPrevious.visibility = View.INVISIBLE
                }else {
                    binding.ivPrevious.visibility = View.VISIBLE
                }
                if (position < viewPagerFF.adapter!!.count-1){
                    binding.ivNext.visibility = View.VISIBLE
                }else {
                    binding.ivNext.visibility = View.INVISIBLE
                }
            }
            override fun onPageScrollStateChanged(state: Int) {    }
        })
    }

    /**
     * Runs right after onCreate and whenever an activity started from here returns, so totals pick
     * up database edits made there.
     */
    override fun onResume() {
        super.onResume()

        reloadData()
    }

    /**
     * Rebuilds the whole screen through init; period type and from survive, while month and year
     * return to today.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("NotifyDataSetChanged")
    fun reloadData(){
        init()
    }

    /**
     * super.onBackPressed runs first; in savings mode the activity then just finishes, otherwise
     * the dashboard is started before finishing.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        if(fromScreen=="savings")
            finish()
        else{
            startActivity(Intent(mContext, DashboardActivity::class.java))
            finish()
        }
    }

    /**
     * Sums every child of category 4 for the selected month and period, writes the four amount
     * labels and installs the adapter named by from. The goal and the recurring percentage depend
     * on gP, so fetchDataForMainCategory must run first at least once; the year popup and the
     * arrows call this directly and keep the earlier gP.
     */
    @SuppressLint("Range", "SetTextI18n", "SimpleDateFormat", "StringFormatInvalid")
    private fun fetchDataForExpense() {

        // A null cursor throws at !!. Columns are read by position, so this relies on tCategory's
        // column order: 0 id, 1 type, 2 parent, 3 name, 6 goal percent, 7 amount, 9 budget amount.
        val dataQuery =
            dbHelper.rawQuery("SELECT * FROM tCategory WHERE parentID=4")!!
        Log.d("TAG", "FFSize=${dataQuery.count}")

        // What each accumulates over the rows: the returned month totals, the returned recurring
        // sums, the returned spent sums (shown as Spent), column 7, the divided preBudgetAmt
        // values, and column 9 (added to the balance and passed to the main adapter).
        var totalAmountForNormalMonthExpenses = 0.0
        var totalAmountForNormalMonthRecurringExpenses = 0.0
        var totalAmountForNormalCurrentMonthExpenses = 0.0
        var totalAmountForNormalCurrentMonthRecurringExpenses = 0.0
        var totalMonthBalancedExpense = 0.0
        var totalMonthBudgetExpense = 0.0

        // Fresh lists are needed before the loop because checkForRecurringExpenseForPID appends
        // its spent and recurring models to the fields directly.
        ffArrayList = arrayListOf()
        ffRecurringArrayList = arrayListOf()
        ffSpentArrayList = arrayListOf()

        // Placing the cursor before the first row lets the while loop visit row 0 first, even if
        // the cursor was already moved.
        dataQuery.moveToPosition(-1)
        while (dataQuery.moveToNext()) {

            val pID = dataQuery.getInt(0)
            val expenseOrIncome = dataQuery.getString(1)
            val parentID = dataQuery.getInt(2)
            val fName = dataQuery.getString(3)
            val fImage = dataQuery.getString(4)
            val fDescription = dataQuery.getString(5)
            val goalPercentage = dataQuery.getInt(6)
            var amount = dataQuery.getDouble(7)
            val sDate = dataQuery.getString(8)
            var budgetAmount = dataQuery.getDouble(9)

            // Amounts are stored monthly and scaled per period; a stored 400 shows as 100 for
            // Weekly and 200 for Bi-Weekly and stays 400 for Monthly.
            if (finalSelectedType == "Weekly") {
                amount /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                amount /= 2
            }
            if (finalSelectedType == "Weekly") {
                budgetAmount /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                budgetAmount /= 2
            }

            // pID goes in twice: as mainPId it filters tSubCategories, and as pid it is stored in
            // the spent and recurring models.
            val datas: datas = checkForRecurringExpenseForPID(
                pID, pID, expenseOrIncome, parentID, fName,
            )

            // Destructuring is by position, so this order must match the constructor call at the
            // end of checkForRecurringExpenseForPID. var is needed because preBudgetAmt is divided
            // below.
            var (isRecurringExpense, isNotificationAdded, preBudgetAmt, totalAmountNormalExp,
                totalAmountRecurringExp, totalMonthExpense, piggyBankImg, nextPaymentDate) = datas

            // preBudgetAmt is built from undivided stored amounts, so it is scaled here, unlike
            // the other returned totals.
            if (finalSelectedType == "Weekly") {
                preBudgetAmt /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                preBudgetAmt /= 2
            }

            // Per category: the spent part (occurrences before the next payment date plus one-off
            // entries), all recurring occurrences in the month, and both together.
            totalMonthBalancedExpense += totalAmountNormalExp
            totalAmountForNormalCurrentMonthRecurringExpenses += totalAmountRecurringExp
            totalAmountForNormalCurrentMonthExpenses += totalMonthExpense
            // The row's model carries the month total rather than column 7, plus the divided
            // budget amount and the piggy icon and next payment date chosen for this category.
            ffArrayList.add(
                EleModel(
                    pID, expenseOrIncome, parentID, fName, goalPercentage, totalMonthExpense,
                    budgetAmount, piggyBankImg, nextPaymentDate
                )
            )
            // Column 7 and column 9 are summed after their period division; preBudgetAmt after its
            // own.
            totalMonthBudgetExpense += amount
            totalAmountForNormalMonthExpenses += preBudgetAmt
            totalAmountForNormalMonthRecurringExpenses += budgetAmount
        }
        dataQuery.close()

        // Income is divided like the amounts so every figure on screen covers the same period.
        TotalIncome = YDelegate.MYSingleton.totalIncomeOfuser
        if (finalSelectedType == "Weekly") {
            TotalIncome /= 4
        }
        if (finalSelectedType == "Bi-Weekly") {
            TotalIncome /= 2
        }

        // Goal: goal percentage of income
        val incomeGoalAmount = (TotalIncome * gP) / 100
        // With income 3000 and gP 20 the goal is 600; for Weekly income becomes 750 and the goal
        // 150.
        TotalGoalAmount = incomeGoalAmount
        // Recurring spend as a share of the goal: 150 recurring against a goal of 600 gives 25. A
        // goal of 0, from zero income or gP 0, yields NaN or Infinity, caught below.
        val BudgetPercrecurring = totalAmountForNormalCurrentMonthRecurringExpenses * 100 / TotalGoalAmount


        val Balanced =
            (totalMonthBudgetExpense - totalAmountForNormalMonthExpenses) * 100 / TotalGoalAmount

        // addFraction formats the spent total; the colour is paid_btn_color, switched to white
        // when the total is exactly zero.
        this.binding.tvSpentAmount.text =
            YDelegate.MYSingleton.addFraction(totalMonthBalancedExpense).toString()
        binding.tvSpentAmount.setTextColor(
            resources.getColor(R.color.paid_btn_color)
        )
        if (totalMonthBalancedExpense.toDouble() == 0.0) {
            binding.tvSpentAmount.setTextColor(
                resources.getColor(R.color.white)
            )
        }

        this.binding.tvRecurringExpensesAmount.text =
            YDelegate.MYSingleton.addFraction(totalAmountForNormalCurrentMonthRecurringExpenses)
                .toString()
        var BudgetPercrecurring2 = ""
        // The pattern "#" drops decimals with DecimalFormat's default half-even rounding, so 24.5
        // prints as 24 and 25.5 as 26.
        val form = DecimalFormat("#")

        BudgetPercrecurring2 = form.format(
            if (BudgetPercrecurring.isNaN() || BudgetPercrecurring.isInfinite()) //handle divide by 0
                0.0
            else BudgetPercrecurring
        )

        this.binding.tvRecurringExpensesPercent.text = "$BudgetPercrecurring2%"

        // Holds the spent total, not the balance shown below.
        this.TotalBalAmount = totalMonthBalancedExpense
        // Balance is the spent total plus the sum of column 9 budget amounts: 200 spent and 300
        // budget show 500. Negative values use paid_btn_color, zero white, and positive
        // balance_color.
        val totalMonthBalancedExpenseWithRecurring =
            totalMonthBalancedExpense + totalAmountForNormalMonthRecurringExpenses


        this.binding.tvBalanceAmount.text =
            YDelegate.MYSingleton.addFraction(totalMonthBalancedExpenseWithRecurring)
                .toString()
        binding.tvBalanceAmount.setTextColor(
            resources.getColor(R.color.balance_color)
        )
        if (totalMonthBalancedExpenseWithRecurring < 0.0) {
            binding.tvBalanceAmount.setTextColor(
                resources.getColor(R.color.paid_btn_color)
            )
        } else if (totalMonthBalancedExpenseWithRecurring == 0.0) {
            binding.tvBalanceAmount.setTextColor(
                resources.getColor(R.color.white)
            )
        }
        TotalBudgetAmount = totalAmountForNormalMonthRecurringExpenses

        // The goal label below uses incomeGoalAmount, computed from TotalIncome, not this field.
        TotalGoalAmount = (calculatedNewIncome * gP) / 100
        this.binding.tvGoalAmount.text =
            YDelegate.MYSingleton.addFraction(incomeGoalAmount).toString()


        Log.d("TAG", "ffArrayList=$ffArrayList")
        Log.d("TAG", "ffRecurringArrayList=$ffRecurringArrayList")
        Log.d("TAG", "ffSpentArrayList=$ffSpentArrayList")
        // "spent" gets the spent models with the spent total, "recurring" gets the recurring
        // models with their total, and every other value gets the category models with period
        // type, income, the column 9 sum, the month total and the Done views.
        if (from == "spent") {
            mViewPagerFFSpentAdapter = ViewPagerFFSpentAdapter(
                mContext, dateList, "FFSpent", ffSpentArrayList,
                totalMonthBalancedExpense as Double
            )
            viewPagerFF.adapter = (mViewPagerFFSpentAdapter)
        } else if (from == "recurring") {
            mViewPagerFFRecurringAdapter = ViewPagerFFRecurringAdapter(
                mContext, dateList, "FF", ffRecurringArrayList,
                totalAmountForNormalCurrentMonthRecurringExpenses as Double
            )
            viewPagerFF.adapter = (mViewPagerFFRecurringAdapter)
        } else {
            mViewPagerFFAdapter = ViewPagerFFAdapter(
                mContext, dateList, finalSelectedType, ffArrayList,
                TotalIncome, "FF", totalAmountForNormalMonthRecurringExpenses,
                totalAmountForNormalCurrentMonthExpenses, binding.clDoneEditing, binding.tvDone
            )
            viewPagerFF.adapter = (mViewPagerFFAdapter)
        }
        // A newly set adapter starts at page 0, so the selected month's page is set after each
        // refresh: month 1 goes to page 0, month 12 to page 11.
        viewPagerFF.currentItem = intSelectedMonth!! - 1
    }

    /**
     * Current time in the default time zone; each call builds a new Calendar.
     */
    private fun getCurrentDateTime(): Date {
        return java.util.Calendar.getInstance().time
    }

    /**
     * Formats with the default locale unless one is given, using a new formatter on each call.
     */
    private fun Date.formatDate(format: String, locale: Locale = Locale.getDefault()): String {
        val formatter = SimpleDateFormat(format, locale)
        return formatter.format(this)
    }

    /**
     * For one category, reads its sub-entries from tSubCategories and, for each, the tNotification
     * rows linked through pIDOfMainExpense. A sub-entry with no notification counts when its sDate
     * falls in the selected month. A recurring notification is expanded into occurrence dates up
     * to the end of the selected year, filtered to the selected month and its end date, and each
     * occurrence adds the divided recurring amount. It appends spent and recurring models to the
     * shared lists and returns the totals, the flags, a piggy icon name and the first next payment
     * date.
     */
    @SuppressLint("SimpleDateFormat")
    @RequiresApi(Build.VERSION_CODES.O)
    private fun checkForRecurringExpenseForPID(
        mainPId: Int, pid: Int,
        expenseOrIncome: String, mainParentID: Int, mainFName: String
    ): datas {

        // isRecurringExpense follows the branch described below; isNotificationAdded becomes true
        // once any notification row is read for any sub-entry.
        var isRecurringExpense = false
        var isNotificationAdded = false

        // totalMonthExpense gets every amount counted in the month; the recurring total gets every
        // occurrence; the normal total gets one-off entries plus occurrences before the next
        // payment date.
        var totalMonthExpense = 0.0
        var totalAmountForNormalCurrentMonthRecurringExpenses = 0.0
        var totalAmountForNormalCurrentMonthExpenses = 0.0

        // Sums undivided stored amounts; the caller divides it for the period.
        var preBudgetAmt = 0.0

        // currentDate has the "yyyy-MM-dd HH:mm:ss z" form: the DateTimeFormatter below parses the
        // whole string, while the "yyyy-MM-dd" SimpleDateFormat parses further down read only its
        // leading date and ignore the rest.
        val currentDateTime = getCurrentDateTime()
        Log.d("TAG", "current Date= $currentDateTime")
        val currentDate = currentDateTime.formatDate("yyyy-MM-dd HH:mm:ss z")
        Log.d("TAG", "current Date in to String= $currentDate")


        var dtStart  : LocalDate

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The month and year of dtStart are compared later; the day is always 1.
            dtStart = LocalDate.of(intSelectedYear!!,intSelectedMonth!!,1)
            Log.d("TAG", "dtStart=$dtStart")
        } else {
            TODO("VERSION.SDK_INT < O")
        }

        // Sub-entries of this category, read by position: 0 id, 1 parent, 2 name, 3 amount, 4
        // date.
        val dataQuery =
            dbHelper.rawQuery("SELECT * FROM tSubCategories WHERE parentID=$mainPId")!!
        Log.d("TAG", "dataSize=${dataQuery.count}")

        // tempCount1 counts occurrences before the next payment date, tempCount occurrences on or
        // after it, tempCount11 one-off entries in the month; together they pick the final icon.
        var tempCount1 = 0
        var tempCount = 0
        var tempCount11 = 0
        // Gathers nextRecurringDate of notifications without an end date, in cursor order; only
        // the first is returned.
        val amtRecurring = arrayListOf<Any>()


        dataQuery.moveToPosition(-1)

        while (dataQuery.moveToNext()) {
            val currentPId = dataQuery.getInt(0)
            val parentID = dataQuery.getInt(1)
            val fName = dataQuery.getString(2)
            var amount = dataQuery.getDouble(3)
            val sDate = dataQuery.getString(4)

            Log.d(
                "TAG",
                "currentPId=$currentPId parentID=$parentID fName=$fName amount=$amount sDate=$sDate"
            )

            // The divided amount is what one-off entries add and what the recurring model stores;
            // preBudgetAmt reads column 3 again undivided.
            if (finalSelectedType == "Weekly") {
                amount /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                amount /= 2
            }

            // All notification rows for this sub-entry; each one is processed separately, so
            // several rows can add several amounts for the same sub-entry.
            val dataQuery2 =
                dbHelper.rawQuery("SELECT * FROM tNotification WHERE pIDOfMainExpense=$currentPId")!!

            Log.d("TAG", "otherDataSize=${dataQuery2.count}")
            dataQuery2.moveToPosition(-1)
            // Set by any notification row, recurring or not; a sub-entry with at least one row is
            // then not counted as a one-off entry below.
            var flag3 = false
            while (dataQuery2.moveToNext()) {
                val pId = dataQuery2.getInt(0)
                val startDate = dataQuery2.getString(1)
                val time = dataQuery2.getString(2)
                val actualDate = dataQuery2.getString(3)
                val type = dataQuery2.getString(4)
                val weekDay = dataQuery2.getInt(5)
                val isNotificationOn = dataQuery2.getString(6)
                val isRecurring = dataQuery2.getString(7)
                val isAutomaticWithDrawal = dataQuery2.getString(8)
                val isMarkAsPaid = dataQuery2.getString(9)
                val eventIdentifier = dataQuery2.getString(10)
                val pIDOfMainExpense = dataQuery2.getInt(11)
                val nextRecurringDate = dataQuery2.getString(12)
                val recurringAmtDB = dataQuery2.getDouble(13)
                val endDate = dataQuery2.getString(14)
                val earlyPaymentEndDate = dataQuery2.getString(15)

                Log.d(
                    "TAG", "pId=$pId startDate=$startDate time=$time actualDate=$actualDate type=$type  " +
                            "weekDay=$weekDay  isNotificationOn=$isNotificationOn  isRecurring=$isRecurring  " +
                            "isAutomaticWithDrawal=$isAutomaticWithDrawal  isMarkAsPaid=$isMarkAsPaid  " +
                            "eventIdentifier=$eventIdentifier  pIDOfMainExpense=$pIDOfMainExpense  " +
                            "nextRecurringDate=$nextRecurringDate  recurringAmtDB=$recurringAmtDB  " +
                            "endDate=$endDate  earlyPaymentEndDate=$earlyPaymentEndDate"
                )

                // Stays null when actualDate is empty, so the calendar below starts from now; when
                // parsing fails it keeps the Date() assigned before the try.
                var endDateDB: java.util.Date? = null
                if (actualDate != "") {
                    if (actualDate.isNotEmpty()) {
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                        endDateDB = Date()

                        try {
                            endDateDB = sdf.parse(actualDate)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                        Log.d("TAG", "end Date= $endDateDB")
                    }
                }

                // Only the year survives from the start value: the year is overwritten and then
                // the day of year, so the result is always the final millisecond of the selected
                // year in local time.
                val calendar = Calendar.getInstance()
                calendar.time = endDateDB ?: Date()
                calendar[Calendar.YEAR] = intSelectedYear!!
                // getActualMaximum gives 365 or 366, so this lands on the last day of the selected
                // year, leap years included.
                calendar[Calendar.DAY_OF_YEAR] =
                    calendar.getActualMaximum(Calendar.DAY_OF_YEAR) //sets calendar to last day of year
                calendar.setTimeToEndofDay()
                val lastDayOfYear = calendar.time
                Log.d("TAG", "last date of year = $lastDayOfYear")

                // Recorded for any row with a next date and no end date, whether or not it is
                // marked recurring.
                if (nextRecurringDate != "") {
                    if (endDate == "") {
                        Log.d("TAG", "dtEndDate : $endDate")
                        amtRecurring.add(nextRecurringDate)
                    }
                }
                if (isRecurring.equals("true")) {
                    if (nextRecurringDate != "") {

                        // Same value as recurringAmtDB, divided for the period; each occurrence in
                        // the month adds it once.
                        var recuuringAmt = dataQuery2.getDouble(13)
                        if (finalSelectedType == "Weekly") {
                            recuuringAmt /= 4
                        }
                        if (finalSelectedType == "Bi-Weekly") {
                            recuuringAmt /= 2
                        }
                        val dtNextDate = nextRecurringDate
                        val dtDBDateFormatted = actualDate
                        var dtNextRecurringDateFormatted : LocalDate
                        val dtCurrentDateFormatted : LocalDate
                        var dtDBDateFormatted1 : LocalDate

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            var formatter   : DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")
                                // All three strings must match the full pattern including the
                                // zone; a mismatch, such as an empty actualDate, throws
                                // DateTimeParseException, which nothing here catches.
                                dtNextRecurringDateFormatted = LocalDate.parse(dtNextDate, formatter)
                                dtCurrentDateFormatted = LocalDate.parse(currentDate, formatter)
                                dtDBDateFormatted1 = LocalDate.parse(dtDBDateFormatted, formatter)
                                Log.d("TAG", "nextRDate=$dtNextRecurringDateFormatted currentDate=$dtCurrentDateFormatted DBDatee=$dtDBDateFormatted1")
                        } else {
                            TODO("VERSION.SDK_INT < O")
                        }
                        // Only the sign is used: positive when the next date is after today,
                        // negative before, zero on today.
                        val isCurrentDateGreater = dtNextRecurringDateFormatted.compareTo(dtCurrentDateFormatted)
                        // The next date is in the future and the DB date has passed, so the entry
                        // counts as recurring. Otherwise an unpaid entry whose next date has
                        // passed adds this sub-entry's stored amount, and automatic withdrawal
                        // adds column 13. Both are undivided, as the caller divides preBudgetAmt.
                        if (isCurrentDateGreater > 0 && actualDate != "" && (dtDBDateFormatted1.compareTo(dtCurrentDateFormatted)<0)) {
                            isRecurringExpense = true
                        } else if (isMarkAsPaid == "false" && isCurrentDateGreater < 0) {
                            preBudgetAmt = preBudgetAmt + dataQuery.getDouble(3)
                        } else if (isAutomaticWithDrawal == "true") {
                            preBudgetAmt = preBudgetAmt + dataQuery2.getDouble(13)
                        }

                        // Reduces actualDate to its leading yyyy-MM-dd part, the first day of the
                        // occurrence walk. If parsing fails BackDate stays "" and the ISO parse
                        // below throws.
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                        var BackDate : String = ""
                        try {
                            val date = simpleDateFormat.parse(actualDate)
                            BackDate = SimpleDateFormat("yyyy-MM-dd").format(date)
                            Log.d("TAG", "given DB date in other format: $BackDate ")
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            TODO("VERSION.SDK_INT < O")
                        }
                        var dBDatee  =  LocalDate.parse(BackDate, DateTimeFormatter.ISO_DATE)
                        val descFormat2 = "String to DB Date converted : $dBDatee"
                        println(descFormat2)
                        try
                        {
                            val date = simpleDateFormat.parse(dBDatee.toString())
                            val finalDateDB = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date)
                            Log.d("TAG", " given DB date in required other format: $finalDateDB ")
                        }
                        catch (e: ParseException) {
                            e.printStackTrace()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        // Maps 1 to 7 onto Sunday to Saturday, the numbering Calendar.DAY_OF_WEEK
                        // uses; any other value falls back to Sunday.
                        val dayOfWeek : DayOfWeek
                        when (weekDay) {
                            1 -> dayOfWeek = DayOfWeek.SUNDAY
                            2 -> dayOfWeek = DayOfWeek.MONDAY
                            3 -> dayOfWeek = DayOfWeek.TUESDAY
                            4 -> dayOfWeek = DayOfWeek.WEDNESDAY
                            5 -> dayOfWeek = DayOfWeek.THURSDAY
                            6 -> dayOfWeek = DayOfWeek.FRIDAY
                            7 -> dayOfWeek = DayOfWeek.SATURDAY
                            else -> dayOfWeek = DayOfWeek.SUNDAY
                        }

                        // Type "0" is weekly, "1" every 15 days, "2" monthly and "3" every three
                        // months; any other type leaves arr empty, so the notification adds
                        // nothing.
                        val arr = ArrayList<LocalDate>()
                        // Weekly walks every day from the DB date and keeps the days that match
                        // the weekday, so the first occurrence is the first matching day on or
                        // after the DB date: a Wednesday DB date with weekDay 2 starts on the next
                        // Monday.
                        if (type == "0")
                        {
                            val dates = ArrayList<LocalDate>()
                            // The bound is the last day of the selected year converted to a local
                            // date in the system zone; occurrences never cross past that year.
                            while (!dBDatee.isAfter(lastDayOfYear.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()))
                            {
                                if (dBDatee.dayOfWeek == dayOfWeek)
                                {
                                    dates.add(dBDatee)
                                }
                                dBDatee = dBDatee.plusDays(1)
                            }

                            for(d in dates) {
                                arr.add(d)
                            }
                            Log.d("TAG","All date out side loop = $arr")
                            Log.d("TAG","All date between db to end date for weekly = $dates")
                        }
                        else {
                            // Steps 15 days from the DB date, including it: 1 January gives 1, 16
                            // and 31 January, then 15 February.
                            if (type == "1") {
                                val dates = ArrayList<LocalDate>()
                                while (!dBDatee.isAfter(lastDayOfYear.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                                    dates.add(dBDatee)
                                    dBDatee = dBDatee.plusDays(15)
                                }

                                for(d in dates) {
                                    arr.add(d)
                                }
                                Log.d("TAG", "All date out side loop = $arr")
                                Log.d("TAG", "All date between db to end date for bi weekly = $dates")
                            }

                            // plusMonths clamps to the month's length. Each step counts from the
                            // first date, so a start on the 31st falls on the 28th or 29th in
                            // February and returns to the 31st in longer months.
                            if (type == "2") {
                                val dates = ArrayList<LocalDate>()
                                val dtFirstDate = dBDatee
                                var monthsAdded = 0L
                                while (!dBDatee.isAfter(lastDayOfYear.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                                    dates.add(dBDatee)
                                    dBDatee = dtFirstDate.plusMonths(++monthsAdded)
                                }

                                for(d in dates) {
                                    arr.add(d)
                                }
                                Log.d("TAG", "All date out side loop = $arr")
                                Log.d("TAG", "All date between db to end date for monthly = $dates")
                            }

                            // Quarterly, like monthly, counts each step from the first date: 31
                            // January gives 30 April, 31 July and 31 October, since plusMonths
                            // clamps to the month's length.
                            if (type == "3") {
                                val dates = ArrayList<LocalDate>()
                                val dtFirstDate = dBDatee
                                var monthsAdded = 0L
                                while (!dBDatee.isAfter(lastDayOfYear.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                                    dates.add(dBDatee)
                                    dBDatee = dtFirstDate.plusMonths(3 * ++monthsAdded)
                                }

                                for(d in dates) {
                                    arr.add(d)
                                }
                                Log.d("TAG", "All date out side loop = $arr")
                                Log.d("TAG", "All date between db to end date for quaterly = $dates")
                            }
                        }

                        // arr holds every date, from the DB date to the end of the selected year, on which the recurring expense fires.
                        // Keep only the dates that fall in the selected month.
                        val arrCurrentMonth = arrayListOf <String> ()
                        // Each occurrence is kept when there is no end date or it does not fall
                        // after the end date, and its month and year equal the selected ones. A
                        // monthly entry on the 15th with end date 1 March adds nothing to March.
                        for (v in arr) {
                            Log.d("TAG","date = $v \n dtStart = $dtStart ")
                            var dat = ""
                            val simpleDateFormat2 = SimpleDateFormat("yyyy-MM-dd")
                            var endDateInOtherFormat = ""
                            try {
                                val givenDate = simpleDateFormat2.parse(v.toString())
                                var endDateParsed: java.util.Date? = null
                                if (endDate != "") {
                                    endDateParsed = simpleDateFormat2.parse(endDate)
                                }
                                dat = simpleDateFormat2.format(givenDate)
                                if (endDateParsed != null) {
                                    endDateInOtherFormat = simpleDateFormat2.format(endDateParsed)
                                }
                                Log.d("TAG", "given date in other format: $dat endDate in other format: $endDateInOtherFormat")
                            }
                            catch (e: Exception) {
                                e.printStackTrace()
                            }
                            var dat2  =  LocalDate.parse(dat, DateTimeFormatter.ISO_DATE)
                            var endDate2  : LocalDate? = null
                            if (endDateInOtherFormat!="")
                                endDate2  =  LocalDate.parse(endDateInOtherFormat, DateTimeFormatter.ISO_DATE)

                            val descFormat3 = "String to Date converted : $dat2"
                            println(descFormat3)

                            if (endDate=="" || !dat2.isAfter(endDate2)) {
                                if (dat2.month == dtStart.month && dat2.year == dtStart.year) // check if the event falls in the selected month
                                {
                                    // if it does, add it to list
                                    arrCurrentMonth.add(dat2.toString())
                                }
                            }
                        }
                        Log.d("TAG","arrCurrentMonth=$arrCurrentMonth")

                        // flag marks any occurrence on or after the next payment date, flag2 any
                        // occurrence after today but before that date; recurringAmtTemp sums
                        // occurrences before that date and recurringAmnt sums them all.
                        var flag = 0
                        var flag2 = 0
                        var recurringAmtTemp = 0.0
                        var recurringAmnt = 0.0
                        for (S1 in arrCurrentMonth) {

                            val simpleDateFormat3 = SimpleDateFormat("yyyy-MM-dd")
                            var dat1 = ""
                            var nextDate = ""
                            var endDateinOtherFormat = ""
                            var currentDateinOtherFormat = ""
                            try {
                                val d1: java.util.Date? = simpleDateFormat3.parse(S1)
                                val d2: java.util.Date? = simpleDateFormat3.parse(nextRecurringDate)
                                var d3: java.util.Date? = null
                                if (earlyPaymentEndDate != "")
                                    d3 = simpleDateFormat3.parse(earlyPaymentEndDate)
                                val d4: java.util.Date? = simpleDateFormat3.parse(currentDate)

                                dat1 = simpleDateFormat3.format(d1)
                                nextDate = simpleDateFormat3.format(d2)
                                if (d3 != null)
                                    endDateinOtherFormat = simpleDateFormat3.format(d3)
                                currentDateinOtherFormat = simpleDateFormat3.format(d4)
                                Log.d("TAG", "given date in other format: $dat1 next recurring date in other format: $nextDate early payment end date in other format: $endDateinOtherFormat")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            var d7  =  LocalDate.parse(dat1, DateTimeFormatter.ISO_DATE)
                            var d8  : LocalDate? = null
                            if (endDateinOtherFormat!="")
                                d8  =  LocalDate.parse(endDateinOtherFormat, DateTimeFormatter.ISO_DATE)
                            val dd  =  LocalDate.parse(nextDate, DateTimeFormatter.ISO_DATE)
                            var d6  =  LocalDate.parse(currentDateinOtherFormat, DateTimeFormatter.ISO_DATE)

                            Log.d("TAG", "String to Date converted : given Date=$d7 early payment end date=$d8 next recurring date=$dd currentDate=$d6")

                            // && binds tighter than ||, and both sides require d7 before dd, so
                            // the outcome is decided by d7.isBefore(dd). With next date the 20th
                            // and weekly amount 50, the 6th adds 50 to both sums and the 20th adds
                            // 50 to recurringAmnt only, setting flag.
                            if (earlyPaymentEndDate != "" && !d6.isAfter(d8) && d7.isBefore(dd) || d7.isBefore(dd))
                            {
                                tempCount1++
                                recurringAmtTemp = recurringAmtTemp + recuuringAmt
                                recurringAmnt = recurringAmnt + recuuringAmt
                            }

                            else {
                                tempCount++
                                recurringAmnt = recurringAmnt + recuuringAmt
                                flag = 1
                            }
                            // flag2 needs an occurrence strictly between today and the next
                            // payment date; it later allows the gold icon.
                            if (d7.isBefore(dd)) {
                                if (d7.isAfter(d6)) {
                                    flag2 = 1
                                }
                            }
                        }

                        // Skipped when nothing fell in the month. Occurrences before the next date
                        // count as spent; all of them count as recurring and in the month total.
                        if (recurringAmnt>0) {
                            totalAmountForNormalCurrentMonthExpenses += recurringAmtTemp
                            totalAmountForNormalCurrentMonthRecurringExpenses += recurringAmnt
                            totalMonthExpense += recurringAmnt

                            // The map is printed once with the spent sum, then samount is
                            // overwritten with the full sum for the recurring model.
                            val dictNormalExp: MutableMap<String, kotlin.Any> = mutableMapOf()
                            dictNormalExp["samount"] = recurringAmtTemp

                            arrSpentAmounts.add(dictNormalExp.toString())
                            // The spent model carries only the part before the next payment date.
                            ffSpentArrayList.add(
                                EleSpentModel(pid, expenseOrIncome, mainParentID, mainFName, currentPId, parentID, fName, recurringAmtTemp, sDate)
                            )

                            dictNormalExp["samount"] = recurringAmnt
                            var nextPaymentDate = ""
                            if (nextRecurringDate != "") {
                                nextPaymentDate = nextRecurringDate
                            }
                            dictNormalExp["strNextPaymentDate"] = nextPaymentDate
                            var piggyBankImg: String
                            // Paid-off when any occurrence is on or after the next payment date,
                            // else blue; the gold check below can still replace either.
                            if (flag != 0) {
                                piggyBankImg = "icon-expense-paid-off"
                                dictNormalExp["piggyBankImg"] =  piggyBankImg
                            } else {
                                piggyBankImg = "icon-expense-paid-on-blue"
                                dictNormalExp["piggyBankImg"] =piggyBankImg
                            }

                            // Each branch steps the next payment date back one period (7 days, 15
                            // days, one month or three months) and only logs the result.
                            // Date(String) throws IllegalArgumentException if formatRecurringDate
                            // returned "".
                            when (type) {
                                "0" -> {
                                    val dtNextDate = nextRecurringDate
                                    var date1 : Date?  = null
                                    var daystoSubtract = 0
                                    run {
                                        daystoSubtract = -7
                                        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        date1 = Date(formatRecurringDate(dtNextDate))
                                        val cal2 = Calendar.getInstance()
                                        cal2.time = date1
                                        cal2.add(Calendar.DAY_OF_MONTH, daystoSubtract)
                                        val dtPastPayment = dateFormatter.format(cal2.time)
                                        Log.d("TAG", "dtPastPayment for week = $dtPastPayment")
                                    }
                                }
                                "1" -> {
                                    val dtNextDate = nextRecurringDate
                                    var date1 : Date?  = null
                                    var daystoSubtract = 0
                                    run {
                                        daystoSubtract = -15
                                        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        date1 = Date(formatRecurringDate(dtNextDate))
                                        val cal2 = Calendar.getInstance()
                                        cal2.time = date1
                                        cal2.add(Calendar.DAY_OF_MONTH, daystoSubtract)
                                        val dtPastPayment = dateFormatter.format(cal2.time)
                                        Log.d("TAG", "dtPastPayment for BiWeekly = $dtPastPayment")
                                    }
                                }
                                "2" -> {
                                    val dtNextDate = nextRecurringDate
                                    var date1 : Date?  = null
                                    var monthtoSubtract = 0
                                    run {
                                        monthtoSubtract = -1
                                        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        date1 = Date(formatRecurringDate(dtNextDate))
                                        val cal2 = Calendar.getInstance()
                                        cal2.time = date1
                                        cal2.add(Calendar.MONTH, monthtoSubtract)
                                        val dtPastPayment = dateFormatter.format(cal2.time)
                                        Log.d("TAG", "dtPastPayment for Monthly = $dtPastPayment")
                                    }
                                }
                                "3" -> {
                                    val dtNextDate = nextRecurringDate
                                    var date1 : Date?  = null
                                    var monthtoSubtract = 0
                                    run {
                                        monthtoSubtract = -3
                                        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        date1 = Date(formatRecurringDate(dtNextDate))
                                        val cal2 = Calendar.getInstance()
                                        cal2.time = date1
                                        cal2.add(Calendar.MONTH, monthtoSubtract)
                                        val dtPastPayment = dateFormatter.format(cal2.time)
                                        Log.d("TAG", "dtPastPayment for Quarterly = $dtPastPayment")
                                    }
                                }
                            }
                            var bd : String = ""
                            var ed : String = ""
                            var fd : String = ""

                            // bd, ed and fd hold ISO forms of the sub-entry date, the
                            // early-payment end date and today; if sDate fails to parse, bd stays
                            // "" and the ISO parse below throws.
                            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                            try {
                                val dbExpDate = simpleDateFormat.parse(sDate)
                                var earlyEndDate: java.util.Date? = null
                                if (earlyPaymentEndDate != "")
                                {
                                    earlyEndDate = simpleDateFormat.parse(earlyPaymentEndDate)
                                }
                                val currDate = simpleDateFormat.parse(currentDate)
                                bd = simpleDateFormat.format(dbExpDate)
                                if (earlyEndDate != null)
                                {
                                    ed = simpleDateFormat.format(earlyEndDate)
                                }
                                fd = simpleDateFormat.format(currDate)
                                Log.d("TAG", " Db Expense date in other format: $bd early payment end date in other format: $ed")
                            }
                            catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                TODO("VERSION.SDK_INT < O")
                            }
                            var dReal : LocalDate? = null
                            if (ed != "")
                                dReal  =  LocalDate.parse(ed, DateTimeFormatter.ISO_DATE)
                            val dEndReal  =  LocalDate.parse(bd, DateTimeFormatter.ISO_DATE)
                            val data  =  LocalDate.parse(fd, DateTimeFormatter.ISO_DATE)
                            Log.d("TAG","String to Date converted : early payment end date=$dReal DB Expense date=$dEndReal currentDate=$data")
                                // Gold needs flag2 and either today on or before the early-payment
                                // end date, or a sub-entry date after today.
                                if (earlyPaymentEndDate != "" && !data.isAfter(dReal) && flag2 != 0)
                                {
                                    piggyBankImg = "icon_gold_piggy"
                                    dictNormalExp["piggyBankImg"] = piggyBankImg
                                } else if (dEndReal.isAfter(data) && flag2 != 0) {
                                    piggyBankImg = "icon_gold_piggy"
                                    dictNormalExp["piggyBankImg"] = piggyBankImg
                                }
                            arrBudgetAmounts.add(dictNormalExp.toString())

                                Log.d("arrBudgetAmounts",arrBudgetAmounts.toString())
                                // fName is passed twice; the casts hold because the map's three
                                // keys were set above with a String, a Double and a String.
                                ffRecurringArrayList.add(
                                    EleRecurringModel(
                                        fName,
                pid,
                expenseOrIncome,
                mainParentID,
                mainFName,
                currentPId,
                parentID,
                fName,
                amount,
                sDate,
                pId,
                startDate,
                time,
                actualDate,
                type,
                weekDay,
                isNotificationOn,
                isRecurring,
                isAutomaticWithDrawal,
                isMarkAsPaid,
                eventIdentifier,
                pIDOfMainExpense,
                dictNormalExp["strNextPaymentDate"] as String,
                dictNormalExp["samount"] as Double,
                dictNormalExp["piggyBankImg"] as String,
                                    )
                                )
                        } //if recurring amount in the selected month
                    } //if nextRecurringDate
                } //isRecurring TRUE
                // Set for every notification row, so a sub-entry with any row is left out of the
                // one-off check below.
                flag3 = true
                isNotificationAdded = true
            } // 2nd loop
            dataQuery2.close()
            // --------------------------- //

            if (!flag3) {
                // Non-notification sub-entries count in the month and year their sDate falls in.
                // If sDate fails to parse, obDate stays "" and the ISO parse throws.
                var obDate = ""
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                try {
                    obDate = simpleDateFormat.format(simpleDateFormat.parse(sDate))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // d5 is null for an empty sDate, which fails the match. A sDate in the selected
                // month adds the divided amount to both totals and one spent model.
                val d5  =  if (sDate != "") LocalDate.parse(obDate, DateTimeFormatter.ISO_DATE) else null
                if (sDate != "" && d5?.month == dtStart.month && d5?.year == dtStart.year)
               {
                    tempCount11++
                    totalAmountForNormalCurrentMonthExpenses = totalAmountForNormalCurrentMonthExpenses + amount
                    totalMonthExpense = totalMonthExpense + amount

                    ffSpentArrayList.add(
                        EleSpentModel(pid, expenseOrIncome, mainParentID, mainFName, currentPId, parentID, fName, amount, sDate)
                    )
                }
            }
        } // 1st loop
        dataQuery.close()



        var finalImage = ""

        // && binds tighter than ||, so yellow means at least two of the three kinds are present.
        // Otherwise only late occurrences give paid-off and only early ones blue: tempCount1 2
        // with the others 0 gives blue.
        if (tempCount1 >= 1 &&
            tempCount >= 1 || tempCount1 >= 1 &&
            tempCount11 >= 1 || tempCount >= 1 &&
            tempCount11 >= 1
        ) {
            finalImage = "icon_piggybank_yellow"

        } else {
            if (tempCount >= 1) {
                finalImage = "icon-expense-paid-off"

            } else {
                if (tempCount1 >= 1) {
                    finalImage = "icon-expense-paid-on-blue"

                }
            }
        }

        // One-off entries alone give no icon; with no entries of any kind the name also stays "".
        if (tempCount11 >= 1 &&
            tempCount1 <= 0 && tempCount <= 0
        ) {
            finalImage = ""
        }

        // The first collected next date, or "" when no notification without an end date had one.
        var strNextPaymentDate = ""
        if (amtRecurring.size > 0) {
            strNextPaymentDate = amtRecurring[0] as String
        }

            // Runs once per category, so after any category is read both arrows are enabled again,
            // replacing the state init set before fetching.
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true


            Log.d("TAG","isRecurringExpense=$isRecurringExpense isNotificationAdded=$isNotificationAdded preBudgetAmt=$preBudgetAmt " +
                    "totalAmountForNormalCurrentMonthExpenses=$totalAmountForNormalCurrentMonthExpenses " +
                    "totalAmountForNormalCurrentMonthRecurringExpenses=$totalAmountForNormalCurrentMonthRecurringExpenses " +
                    "totalMonthExpense=$totalMonthExpense piggyBankImg=$finalImage strNextPaymentDate=$strNextPaymentDate")

            // Argument order must match the destructuring in fetchDataForExpense.
            return datas(isRecurringExpense, isNotificationAdded, preBudgetAmt,
                totalAmountForNormalCurrentMonthExpenses, totalAmountForNormalCurrentMonthRecurringExpenses,
                totalMonthExpense, finalImage, strNextPaymentDate)
    }

    /**
     * Reads the leading "yyyy-MM-dd" part and returns it in the long month form with English month
     * names, or "" if parsing fails.
     */
    private fun formatRecurringDate(dateString: String): String {

        try {
            val date = SimpleDateFormat("yyyy-MM-dd").parse(dateString)

            // dd keeps a leading zero, so day 5 prints as 05.
            val outputDateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US)

            return outputDateFormat.format(date)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }

    /**
     * Reads the category row with pID 4, shows its goal percentage and stores it in gP, then
     * rebuilds all totals through fetchDataForExpense. With several matching rows the last one
     * read wins; with none the label and gP keep their old values.
     */
    @SuppressLint("Range", "SetTextI18n")
    private fun fetchDataForMainCategory() {
        val dataQuery =
            dbHelper.rawQuery("SELECT * FROM tCategory WHERE pID=4")!!
        Log.d("TAG", "ffSize=${dataQuery.count}")


        dataQuery.moveToPosition(-1)
        while (dataQuery.moveToNext()) {

            val pID = dataQuery.getInt(0)
            val expenseOrIncome = dataQuery.getString(1)
            val parentID = dataQuery.getInt(2)
            val fName = dataQuery.getString(3)
            val fImage = dataQuery.getString(4)
            val fDescription = dataQuery.getString(5)
            val goalPercentage = dataQuery.getInt(6)
            val amount = dataQuery.getDouble(7)

            this.binding.tvGoalPercent.text = "$goalPercentage%"
            gP = goalPercentage

            Log.d(
                "TAG",
                "pID=$pID expenseOrIncome=$expenseOrIncome parentID=$parentID fName=$fName fImage=$fImage " +
                        "fDescription=$fDescription goalPercentage=$goalPercentage amount=$amount"
            )

        }
        dataQuery.close()
        // Called last because fetchDataForExpense computes the goal from the gP just set.
        fetchDataForExpense()
    }


    /**
     * Wires back, the period and year popups, the four sections, the month arrows and the add
     * dialog; it relies on init having looked up llType, tvType, llYearType and tvTypeYear.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("SetTextI18n")
    private fun initClickListener() {
        // Same routing as onBackPressed: savings mode only finishes, other launches open the
        // dashboard first.
        binding.ivBack.setOnClickListener {
            if (fromScreen == "savings") {
                finish()
            } else {
                startActivity(Intent(mContext, DashboardActivity::class.java))
                finish()
            }
        }

        // A full-screen popup offers the other two periods; the option equal to the current label
        // is hidden. The slide-from-top transitions are set only on API 23 and up, where
        // PopupWindow supports them.
        llType!!.setOnClickListener {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customView: View = inflater.inflate(R.layout.another_view, null)

            val pWindow = PopupWindow(customView, ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT)
            pWindow.elevation = 10.0F
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                pWindow.enterTransition = slideIn
                val slideOut = Slide()
                slideOut.slideEdge = Gravity.TOP
                pWindow.exitTransition = slideOut
            }

            val tvMonthly = customView.findViewById<View>(R.id.tv_monthly) as TextView
            val tvWeekly = customView.findViewById<View>(R.id.tv_weekly) as TextView
            val tvBiWeekly = customView.findViewById<View>(R.id.tv_bi_weekly) as TextView
            val linearLayout = customView.findViewById<View>(R.id.linear_layout) as LinearLayout

            // Tapping outside the options dismisses without changing the choice, which still
            // triggers the reload below.
            linearLayout.setOnClickListener { pWindow.dismiss() }

            // This local shadows the field; the options change it and the dismiss listener copies
            // it into the field.
            var finalSelectedType: String
            // A label matching neither Monthly nor Weekly falls through to hiding Bi-Weekly.
            if (tvType!!.text.toString() == tvMonthly.text.toString()) {
                tvMonthly.visibility = View.GONE
                finalSelectedType = tvMonthly.text.toString()
            } else {
                if (tvType!!.text.toString() == tvWeekly.text.toString()) {
                    tvWeekly.visibility = View.GONE
                    finalSelectedType = tvWeekly.text.toString()
                } else {
                    tvBiWeekly.visibility = View.GONE
                    finalSelectedType = tvBiWeekly.text.toString()
                }
            }

            tvMonthly.setOnClickListener {
                finalSelectedType = tvMonthly.text.toString()
                pWindow.dismiss()
            }

            tvWeekly.setOnClickListener {
                finalSelectedType = tvWeekly.text.toString()
                pWindow.dismiss()
            }

            tvBiWeekly.setOnClickListener {
                finalSelectedType = tvBiWeekly.text.toString()
                pWindow.dismiss()
            }

            // Fires on every dismissal, whether an option or the background was tapped.
            pWindow.setOnDismissListener {
                tvType!!.text = finalSelectedType

                // Copies the choice into the field read by fetchDataForExpense; the init call then
                // resets month and year to today and reloads all totals.
                this.finalSelectedType = finalSelectedType
                Log.d("TAG", "finalSelectedType=$finalSelectedType")

                // for reload data
                init()
            }

            // Animates the root layout while the popup appears at the top.
            TransitionManager.beginDelayedTransition(binding.clMain as ViewGroup)

            pWindow.showAtLocation(binding.clMain, Gravity.TOP, 0, 0)

        }
        // The chosen year becomes intSelectedYear and the totals are reloaded for it.
        llYearType!!.setOnClickListener {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customView: View = inflater.inflate(R.layout.another_year_view, null)

            val pWindow = PopupWindow(customView, ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT)
            pWindow.elevation = 10.0F
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                pWindow.enterTransition = slideIn
                val slideOut = Slide()
                slideOut.slideEdge = Gravity.TOP
                pWindow.exitTransition = slideOut
            }

            // The four year options reuse the period popup's variable names; the one equal to the
            // year label is hidden, and the last option is the fallback.
            val tvMonthly = customView.findViewById<View>(R.id.tv_year_2022) as TextView
            val tvWeekly = customView.findViewById<View>(R.id.tv_year_2021) as TextView
            val tvBiWeekly = customView.findViewById<View>(R.id.tv_year_2020) as TextView
            val tvBiWeekly2 = customView.findViewById<View>(R.id.tv_year_2019) as TextView
            val linearLayout = customView.findViewById<View>(R.id.linear_layout) as LinearLayout

            linearLayout.setOnClickListener { pWindow.dismiss() }


            var finalSelectedType: String
            if (tvTypeYear!!.text.toString() == tvMonthly.text.toString()) {
                tvMonthly.visibility = View.GONE
                finalSelectedType = tvMonthly.text.toString()
            } else {
                if (tvTypeYear!!.text.toString() == tvWeekly.text.toString()) {
                    tvWeekly.visibility = View.GONE
                    finalSelectedType = tvWeekly.text.toString()
                } else {
                    if (tvTypeYear!!.text.toString() == tvBiWeekly.text.toString()) {
                        tvBiWeekly.visibility = View.GONE
                        finalSelectedType = tvBiWeekly.text.toString()
                    } else {
                        tvBiWeekly2.visibility = View.GONE
                        finalSelectedType = tvBiWeekly2.text.toString()
                    }
                }
            }
            tvMonthly.setOnClickListener {
                finalSelectedType = tvMonthly.text.toString()
                pWindow.dismiss()
            }

            tvWeekly.setOnClickListener {
                finalSelectedType = tvWeekly.text.toString()
                pWindow.dismiss()
            }

            tvBiWeekly.setOnClickListener {
                finalSelectedType = tvBiWeekly.text.toString()
                pWindow.dismiss()
            }

            tvBiWeekly2.setOnClickListener {
                finalSelectedType = tvBiWeekly2.text.toString()
                pWindow.dismiss()
            }

            pWindow.setOnDismissListener {
                tvTypeYear!!.text = finalSelectedType
                // A non-numeric label keeps the previous year. fetchDataForExpense is called
                // directly, so the month and gP stay as they were.
                intSelectedYear = finalSelectedType.toIntOrNull() ?: intSelectedYear
                fetchDataForExpense()
            }

            TransitionManager.beginDelayedTransition(binding.clMain as ViewGroup)

            pWindow.showAtLocation(binding.clMain, Gravity.TOP, 0, 0)
        }
        // Opens the goals or balance screen; onResume reloads the totals on return.
        binding.clGoal.setOnClickListener{
            val intent = Intent(mContext, AllocationGoalsActivity::class.java)
            startActivity(intent)
        }
        binding.clBalance.setOnClickListener {
            val intent = Intent(mContext, BalanceActivity::class.java)
            startActivity(intent)
        }
        // Each section sets from and refetches, which rebuilds the pager with the matching
        // adapter; the title selects the main one.
        binding.clRecurringExpenses.setOnClickListener{
            from = "recurring"
            fetchDataForMainCategory()
        }
        binding.clSpent.setOnClickListener{
            from = "spent"
            fetchDataForMainCategory()
        }
        binding.clTitle.setOnClickListener {
            from = "FF"
            fetchDataForMainCategory()
        }
        binding.ivNext.setOnClickListener{
            // December wraps to January of the next year. The totals are refetched before the
            // pager moves to the selected month's page.
            if (intSelectedMonth!! >= 12) {
                intSelectedMonth = 1
                intSelectedYear = intSelectedYear!! + 1
                tvTypeYear!!.text = intSelectedYear.toString()
            }
            else{
                intSelectedMonth = intSelectedMonth!! + 1
            }
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true
            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
            fetchDataForExpense()
            // Totals are refetched first, then the pager scrolls smoothly to the new month's page:
            // Next from December gives January of the next year on page 0.
            viewPagerFF.setCurrentItem(intSelectedMonth!! - 1,true)
            currentView++
        }
        binding.ivPrevious.setOnClickListener {
            // Mirrors Next: January wraps to December of the previous year, page 11, and the year
            // label follows.
            if (intSelectedMonth!! <= 1) {
                intSelectedMonth = 12
                intSelectedYear = intSelectedYear!!-1
                tvTypeYear!!.text = intSelectedYear.toString()
            }
            else{
                intSelectedMonth = intSelectedMonth!! - 1
            }
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true
            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
            fetchDataForExpense()
            viewPagerFF.setCurrentItem(intSelectedMonth!! - 1,true)
            currentView--
        }
        binding.ivAdd.setOnClickListener {
            addExpenseDialog()
        }
    }

    /**
     * Shows a titleless dialog asking for a new savings type name and stores it under parent 4,
     * the same parent fetchDataForExpense queries.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun addExpenseDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflaterAndroid = layoutInflater
        val view = layoutInflaterAndroid.inflate(R.layout.dialog_enter_new_expense_type, null)
        dialog.setContentView(view)

        (view.findViewById<View>(R.id.tvEnterNewExpenseType) as TextView) //title
            .text = "Enter New Savings Type"
        dialog.show()
        val tvCancel = view.findViewById<View>(R.id.tvCancel) as TextView
        val tvSave = view.findViewById<View>(R.id.tvSave) as TextView
        val etExpenseType = view.findViewById<View>(R.id.etExpenseType) as EditText
        tvSave.setOnClickListener {
            val strExpenseType = etExpenseType.text.toString()
            // Whatever the field holds, including empty text, is passed on.
            dbHelper.addIncomeType(
                "E",
                4,
                strExpenseType,
                "",
                ""
            )
            Toast.makeText(mContext, "Expense Type Added", Toast.LENGTH_LONG).show()

            dialog.dismiss()

            // Rebuilds through init, so month and year return to today after adding.
            reloadData()
        }
        tvCancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Moves to the last millisecond of the day, so the final day of the year stays inside the
     * occurrence bound.
     */
    private fun Calendar.setTimeToEndofDay() {
        this[Calendar.HOUR_OF_DAY] = 23
        this[Calendar.MINUTE] = 59
        this[Calendar.SECOND] = 59
        this[Calendar.MILLISECOND] = 999
    }

    /**
     * One-based month numbers give English names; anything outside 1 to 12 gives "".
     */
    private fun getMonthName(monthNum : Int): String {

        return when (monthNum) {

            1 -> "January"
            2 -> "February"
            3 -> "March"
            4 -> "April"
            5 -> "May"
            6 -> "June"
            7 -> "July"
            8 -> "August"
            9 -> "September"
            10 -> "October"
            11 -> "November"
            12 -> "December"

            else -> ""
        }
    }

}
