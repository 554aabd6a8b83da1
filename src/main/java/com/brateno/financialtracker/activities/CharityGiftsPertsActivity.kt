/*
 * Shows one budget category's spending for a selected month and year. It reads the category's goal
 * percentage, walks its child categories, their subcategory expenses and their notification
 * schedules in the database, and fills the summary labels and a month pager. onCreate builds the
 * binding and database helper, then init resolves the current month and calls
 * fetchDataForMainCategory, which caches the goal percentage in gP before fetchDataForExpense
 * computes the totals. fetchDataForExpense resets the model lists, and
 * checkForRecurringExpenseForPID appends to two of them for each child row, so the lists are
 * complete only after its loop ends. The period type, year and month are shared fields that every
 * calculation reads; the arrows, popups and add dialog change them and rerun the fetches.
 */
package com.brateno.financialtracker.activities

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

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager.OnPageChangeListener

import com.brateno.financialtracker.CustomViewPager
import com.brateno.financialtracker.Model.EleModel
import com.brateno.financialtracker.Model.EleRecurringModel
import com.brateno.financialtracker.Model.EleSpentModel
import com.brateno.financialtracker.Model.datas
import com.brateno.financialtracker.R
import com.brateno.financialtracker.ViewPagerELERecurringAdapter
import com.brateno.financialtracker.ViewPagerELESpentAdapter
import com.brateno.financialtracker.ViewPagerFPAdapter
import com.brateno.financialtracker.YDelegate
import com.brateno.financialtracker.databinding.ActivityCharityGiftsPertsBinding
import com.brateno.financialtracker.db.DBAssetsHelper

import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CharityGiftsPertsActivity : AppCompatActivity() {
    private lateinit var mContext: Context
    private lateinit var dbHelper: DBAssetsHelper
    private lateinit var binding: ActivityCharityGiftsPertsBinding
    /**
     * Assigned in init, so the click handlers that page it rely on init having run in onCreate
     * before initClickListener.
     */
    private lateinit var viewPagerCGP: CustomViewPager
    /**
     * Only one adapter is attached at a time; fetchDataForExpense builds a new one of the kind
     * `from` selects on every call and assigns it to viewPagerCGP.
     */
    private var mViewPagerCGPAdapter: ViewPagerFPAdapter? = null
    private var mViewPagerCGPSpentAdapter: ViewPagerELESpentAdapter? = null
    private var mViewPagerCGPRecurringAdapter: ViewPagerELERecurringAdapter? = null
    /**
     * Holds the listener added by the latest init call so the next call can remove it first; init
     * runs from onCreate, onResume and the period popup, and without this each run would stack
     * another listener.
     */
    private var registeredPageChangeListener: OnPageChangeListener? = null
    /**
     * Looked up with findViewById in init rather than read from binding; initClickListener
     * dereferences them with !!, so it must run after init.
     */
    var llType: LinearLayout? = null
    var tvType: TextView? = null
    var llYearType: LinearLayout? = null
    var tvTypeYear: TextView? = null
    /**
     * Goal amount minus the spent total, recomputed on every fetchDataForExpense call.
     */
    private var TotalBalAmount = 0.0
    private var TotalIncome = 0.0
    private var TotalGoalAmount = 0.0
    /**
     * Goal percentage of the main category row, written by fetchDataForMainCategory and read by
     * fetchDataForExpense. Month and year changes call only the latter, so they reuse the cached
     * value; it stays 0 until a matching row is read.
     */
    private var gP = 0
    /**
     * Selected reporting period. "Weekly" divides every stored amount by 4 and "Bi-Weekly" by 2;
     * "Monthly" or any other text leaves amounts as stored.
     */
    var finalSelectedType: String = "Monthly"
    private var currentView = 1
    /**
     * Chooses the pager adapter in fetchDataForExpense: "spent", "recurring", or any other value,
     * which gets the per-child overview adapter.
     */
    private var from = "none"
    private var TotalBudgetAmount = 0.0
    private var calculatedNewIncome = 0.0
    /**
     * Selected year and 1-based month, where 1 is January. Both are read with !! throughout; init
     * sets them before any read.
     */
    private var intSelectedYear: Int? = 0
    private var intSelectedMonth: Int? = 0
    /**
     * Twelve month labels, one per pager page, so the page index is the month minus one.
     */
    private var dateList = ArrayList<String>()
    /**
     * Replaced with new lists at the start of each fetchDataForExpense call and then filled row by
     * row; the recurring and spent lists are filled inside checkForRecurringExpenseForPID.
     */
    private var cgpArrayList = ArrayList<EleModel>()
    private var cgpRecurringArrayList = ArrayList<EleRecurringModel>()
    private var cgpSpentArrayList = ArrayList<EleSpentModel>()
    /**
     * Receive the string form of the per-schedule amount map built in
     * checkForRecurringExpenseForPID, which appends to them.
     */
    private val arrSpentAmounts = ArrayList<String>()
    private val arrBudgetAmounts = ArrayList<String>()
    /**
     * binding and dbHelper must exist before init, which reads the database and sets labels, and
     * init must come before initClickListener, which uses the views init looks up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCharityGiftsPertsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this@CharityGiftsPertsActivity
        dbHelper = DBAssetsHelper(mContext)
        init()
        initClickListener()
    }

    /**
     * Resets the selection to the current month and year, rebuilds the month labels, reloads the
     * data and re-registers the page listener. Because every call resets the month, changing the
     * period type or returning to the screen brings the view back to the current month.
     */
    fun init() {
        // Requested here so it precedes the read of YDelegate.MYSingleton.totalIncomeOfuser in
        // fetchDataForExpense, later in the same call chain.
        YDelegate.MYSingleton.fetchDataForIncome(mContext)
        llType = findViewById<LinearLayout>(R.id.ll_type_CGP)
        tvType = findViewById<TextView>(R.id.tv_type_CGP)
        llYearType = findViewById<LinearLayout>(R.id.ll_type_year)
        tvTypeYear = findViewById<TextView>(R.id.tv_type_year)
        val mCurrentDateTime: Date = this.currentDateTime
        Log.d("TAG", "current Date= $mCurrentDateTime")
        Log.d("TAG", "current Date in to String= " + this.formatDate(mCurrentDateTime, "yyyy/MM/dd HH:mm:ss"))
        // Finds the month's last day: move one month ahead, go to that month's first day, step
        // back one day. From any day in March this reaches April 1 and then the last day of March,
        // so the year and month read below are the current ones.
        val cal = Calendar.getInstance()
        cal.time = mCurrentDateTime
        cal.add(Calendar.MONTH, 1)
        cal[Calendar.DAY_OF_MONTH] = 1
        cal.add(Calendar.DATE, -1)
        val lastDayOfMonth = cal.time
        val sdf: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        println("Last Day of Month: " + sdf.format(lastDayOfMonth))
        // Date.year counts from 1900 and Date.month is 0-based, hence +1900 for the calendar year
        // and +1 for a month from 1 to 12.
        intSelectedYear = lastDayOfMonth.year + 1900
        Log.d("TAG", "intSelectedYear = " + intSelectedYear)
        intSelectedMonth = lastDayOfMonth.month + 1
        Log.d("TAG", "intSelectedMonth = " + intSelectedMonth)
        binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
        // Both arrows are enabled first so the checks below only have to disable them.
        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true

        // Previous starts disabled when the selected month is January.
        if (intSelectedMonth!! <= 1) {
            binding.ivPrevious.isEnabled = false
        }
        if (intSelectedMonth!! >= 12 || intSelectedMonth!! >= mCurrentDateTime.month && intSelectedYear as Int == mCurrentDateTime.year + 1900) {
            binding.ivNext.isEnabled = false
        }

        // The year label shows the current year, the same year just stored in intSelectedYear.
        tvTypeYear!!.text = (mCurrentDateTime.year + 1900).toString()

        // A new list on each call, so repeated init runs never append a second set of twelve
        // labels.
        dateList = ArrayList()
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
        viewPagerCGP = findViewById<CustomViewPager>(R.id.viewPagerCGP)
        viewPagerCGP.disableScroll(true)
        // Loads the data for the month set above; the chain ends by moving the pager to page
        // intSelectedMonth - 1.
        fetchDataForMainCategory()

        val pageChangeListener: OnPageChangeListener = object : OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            // Hides the arrow that has no page to move to: previous on page 0 and next on the
            // adapter's last page. INVISIBLE keeps the arrow's layout space, so the title does not
            // shift.
            override fun onPageSelected(i: Int) {
                if (i == 0) {
                    binding.ivPrevious.visibility = View.INVISIBLE
                } else {
                    binding.ivPrevious.visibility = View.VISIBLE
                }
                if (i < viewPagerCGP.adapter!!.count - 1) {
                    binding.ivNext.visibility = View.VISIBLE
                } else {
                    binding.ivNext.visibility = View.INVISIBLE
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        }
        // Removing the earlier listener before adding this one keeps exactly one active, however
        // many times init runs.
        registeredPageChangeListener?.let { viewPagerCGP.removeOnPageChangeListener(it) }
        viewPagerCGP.addOnPageChangeListener(pageChangeListener)
        registeredPageChangeListener = pageChangeListener
    }

    /**
     * A new Calendar on each read, so every access returns the time at that moment.
     */
    private val currentDateTime: Date
        get() {
            val cal = Calendar.getInstance()
            return cal.time
        }

    /**
     * Uses the device locale unless a locale is passed in.
     */
    private fun formatDate(date: Date, dateFormat: String, locale: Locale = Locale.getDefault()): String {
        val sdf = SimpleDateFormat(dateFormat, locale)
        return sdf.format(date)
    }

    /**
     * Wires the buttons once from onCreate. Each handler changes the shared selection fields and
     * then calls fetchDataForMainCategory, fetchDataForExpense or init to redraw.
     */
    private fun initClickListener() {
        // Back opens the dashboard and closes this screen rather than returning to an earlier one.
        binding.ivBack.setOnClickListener {
            startActivity(Intent(mContext, DashboardActivity::class.java))
            finish()
        }
        // The period popup slides in from the top; tapping the background or any option dismisses
        // it, and the dismiss listener applies whatever typeString holds then.
        llType!!.setOnClickListener {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.another_view, null)
            // MATCH_PARENT in both directions makes the popup fill the screen, so linear_layout
            // takes taps outside the options and dismisses it.
            val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popupWindow.elevation = 10.0f

            // Popup enter and exit transitions need API 23, so older devices show the popup
            // without the slide.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val slideTransition = Slide()
                slideTransition.setSlideEdge(Gravity.TOP)
                popupWindow.enterTransition = slideTransition
                val slideTransition2 = Slide()
                slideTransition2.setSlideEdge(Gravity.TOP)
                popupWindow.exitTransition = slideTransition2
            }
            val tvMonthly = popupView.findViewById<TextView>(R.id.tv_monthly)
            val tvWeekly = popupView.findViewById<TextView>(R.id.tv_weekly)
            val tvBiWeekly = popupView.findViewById<TextView>(R.id.tv_bi_weekly)
            val linearBG = popupView.findViewById<LinearLayout>(R.id.linear_layout)
            linearBG.setOnClickListener {
                popupWindow.dismiss()
            }
            // typeString starts as the current period, so dismissing by tapping the background
            // re-applies the same type. The current option is hidden, leaving only the others; a
            // label matching neither Monthly nor Weekly hides Bi-Weekly.
            var typeString: String? = null
            if (tvType!!.text.toString() == tvMonthly.text.toString()) {
                tvMonthly.visibility = View.GONE
                typeString = tvMonthly.text.toString()
            } else if (tvType!!.text.toString() == tvWeekly.text.toString()){
                tvWeekly.visibility = View.GONE
                typeString = tvWeekly.text.toString()
            } else {
                tvBiWeekly.visibility = View.GONE
                typeString = tvBiWeekly.text.toString()
            }
            tvMonthly.setOnClickListener { typeString = tvMonthly.text.toString()
                popupWindow.dismiss()
            }
            tvWeekly.setOnClickListener { typeString = tvWeekly.text.toString()
                popupWindow.dismiss()
            }
            tvBiWeekly.setOnClickListener { typeString = tvBiWeekly.text.toString()
                popupWindow.dismiss()
            }
            // Runs for every way of dismissing. init then recomputes all amounts with the new
            // divisor, and it also resets the month and year to the current ones.
            popupWindow.setOnDismissListener {
                tvType!!.text = typeString
                finalSelectedType = typeString.toString()
                Log.d("TAG", "finalSelectedType=$finalSelectedType")
                init()
            }
            TransitionManager.beginDelayedTransition(binding.clMain)
            popupWindow.showAtLocation(binding.clMain, Gravity.TOP, 0, 0)
        }
        // Same pattern as the period popup over four year options: the option matching the year
        // label is hidden and becomes the default choice if the background is tapped.
        llYearType!!.setOnClickListener {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.another_year_view, null)
            val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            popupWindow.elevation = 10.0f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val slideTransition = Slide()
                slideTransition.setSlideEdge(Gravity.TOP)
                popupWindow.enterTransition = slideTransition
                val slideTransition2 = Slide()
                slideTransition2.setSlideEdge(Gravity.TOP)
                popupWindow.exitTransition = slideTransition2
            }
            val tvYear2022 = popupView.findViewById<TextView>(R.id.tv_year_2022)
            val tvYear2021 = popupView.findViewById<TextView>(R.id.tv_year_2021)
            val tvYear2020 = popupView.findViewById<TextView>(R.id.tv_year_2020)
            val tvYear2019 = popupView.findViewById<TextView>(R.id.tv_year_2019)
            val linearBG = popupView.findViewById<LinearLayout>(R.id.linear_layout)
            linearBG.setOnClickListener {
                popupWindow.dismiss()
            }
            var typeString: String? = null
            if (tvTypeYear!!.text.toString() == tvYear2022.text.toString()) {
                tvYear2022.visibility = View.GONE
                typeString = tvYear2022.text.toString()
            } else if (tvTypeYear!!.text.toString() == tvYear2021.text.toString()){
                tvYear2021.visibility = View.GONE
                typeString = tvYear2021.text.toString()
            } else if (tvTypeYear!!.text.toString() == tvYear2020.text.toString()){
                tvYear2020.visibility = View.GONE
                typeString = tvYear2020.text.toString()
            } else {
                tvYear2019.visibility = View.GONE
                typeString = tvYear2019.text.toString()
            }
            tvYear2022.setOnClickListener { typeString = tvYear2022.text.toString()
                popupWindow.dismiss()
            }
            tvYear2021.setOnClickListener { typeString = tvYear2021.text.toString()
                popupWindow.dismiss()
            }
            tvYear2020.setOnClickListener { typeString = tvYear2020.text.toString()
                popupWindow.dismiss()
            }
            tvYear2019.setOnClickListener { typeString = tvYear2019.text.toString()
                popupWindow.dismiss()
            }
            // The chosen year becomes intSelectedYear and the totals are reloaded for it.
            popupWindow.setOnDismissListener {
                tvTypeYear!!.text = typeString
                // toIntOrNull keeps the earlier year when the label text is not a number. Only
                // fetchDataForExpense reruns, so gP and the selected month stay as they were.
                intSelectedYear = typeString?.toIntOrNull() ?: intSelectedYear
                fetchDataForExpense()
            }
            TransitionManager.beginDelayedTransition(binding.clMain)
            popupWindow.showAtLocation(binding.clMain, Gravity.TOP, 0, 0)
        }
        binding.clGoal.setOnClickListener {
            startActivity(Intent(mContext, AllocationGoalsActivity::class.java))
        }
        binding.clBalance.setOnClickListener { startActivity(Intent(mContext, BalanceActivity::class.java)) }
        // Each of these three sets `from` and reloads from the main category, which swaps the
        // pager adapter while keeping the selected month and year.
        binding.clRecurringExpenses.setOnClickListener {
            from = "recurring"
            fetchDataForMainCategory()
        }
        binding.clSpent.setOnClickListener {
            from = "spent"
            fetchDataForMainCategory()
        }
        binding.clTitle.setOnClickListener {
            from = "CGP"
            fetchDataForMainCategory()
        }
        // Next wraps December to January of the following year and updates the year label;
        // otherwise it adds one month. Example: month 12 of year Y becomes month 1 of Y+1. Only
        // fetchDataForExpense reruns, reusing gP, and then the pager moves to the new month.
        binding.ivNext.setOnClickListener {
            if (intSelectedMonth!! >= 12) {
                intSelectedMonth = 1
                intSelectedYear = (intSelectedYear as Int) + 1
                tvTypeYear!!.text = intSelectedYear.toString()
            } else {
                intSelectedMonth = (intSelectedMonth as Int) + 1
            }
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true
            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
            fetchDataForExpense()
            // The pager index is the month minus one, so January is page 0 and December page 11.
            viewPagerCGP.setCurrentItem(intSelectedMonth!! - 1, true)
            currentView++
        }
        // Mirror of next: January wraps to December of the previous year and the year label
        // follows.
        binding.ivPrevious.setOnClickListener {
            if (intSelectedMonth!! <= 1) {
                intSelectedMonth = 12
                intSelectedYear = (intSelectedYear as Int) - 1
                tvTypeYear!!.text = intSelectedYear.toString()
            } else {
                intSelectedMonth = (intSelectedMonth as Int) - 1
            }
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true
            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
            fetchDataForExpense()
            viewPagerCGP.setCurrentItem(intSelectedMonth!! - 1, true)
            currentView--
        }
        binding.ivAdd.setOnClickListener { addExpenseDialog() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(mContext, DashboardActivity::class.java))
        finish()
    }

    /**
     * Shows a titleless dialog for a new expense type name. Save stores the typed text through
     * dbHelper.addIncomeType with 6, the same value the category queries here filter on, shows a
     * toast and closes the dialog.
     */
    private fun addExpenseDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_enter_new_expense_type, null)
        dialog.setContentView(dialogView)
        dialog.show()
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        val tvSave = dialogView.findViewById<TextView>(R.id.tvSave)
        val etExpenseType = dialogView.findViewById<EditText>(R.id.etExpenseType)
        tvSave.setOnClickListener {
            val text = etExpenseType.text.toString()
            dbHelper.addIncomeType("E", 6, text, "", "")
            Toast.makeText(mContext, "Expense Type Added", Toast.LENGTH_LONG).show()
            dialog.dismiss()
            // reloadData reruns init, so the whole screen is recalculated and the month returns to
            // the current one.
            reloadData()
        }
        tvCancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Also runs right after onCreate, so a fresh start calls init twice; the listener swap in init
     * keeps that from doubling the page listener.
     */
    override fun onResume() {
        super.onResume()
        reloadData()
    }

    fun reloadData() {
        init()
    }

    //fetch the goal percentage of the main category
    private fun fetchDataForMainCategory() {
        // Reads the main category row. If several rows match, the last one's goal percentage wins;
        // if none match, gP and the label keep their earlier values. Columns are read by position,
        // so this depends on tCategory's column order.
        val queryMainCat = "SELECT * FROM tCategory WHERE pID=6"
        val CGPSizeCursor = dbHelper.rawQuery(queryMainCat)

        Log.d("TAG", "cgpSize=" + CGPSizeCursor.count)
        // Position -1 is before the first row, so the moveToNext loop starts at row 0 and reads
        // every row.
        CGPSizeCursor.moveToPosition(-1)
        // Loop through all Results
        while (CGPSizeCursor.moveToNext()) {
            val pID = CGPSizeCursor.getInt(0)
            val expenseOrIncome = CGPSizeCursor.getString(1)
            val parentID = CGPSizeCursor.getInt(2)
            val fName = CGPSizeCursor.getString(3)
            val fImage = CGPSizeCursor.getString(4)
            val fDescription = CGPSizeCursor.getString(5)
            val goalPercentage = CGPSizeCursor.getInt(6)
            val amount = CGPSizeCursor.getDouble(7)

            Log.d(
                "TAG",
                "pID=" + pID + " expenseOrIncome=" + expenseOrIncome + " parentID=" + parentID + " fName=" + fName + " fImage=" + fImage + " fDescription=" + fDescription + " goalPercentage=" + goalPercentage + " amount=" + amount
            )
            binding.tvGoalPercent.text = "$goalPercentage%"
            gP = goalPercentage
        }
        CGPSizeCursor.close()
        // The expense totals need gP, so they are fetched only after the loop has set it.
        fetchDataForExpense()
    }

    /**
     * Rebuilds every total for the selected period, year and month from the child categories,
     * updates the summary labels and colors, and attaches a new pager adapter. Each child row is
     * scaled to the period and passed to checkForRecurringExpenseForPID, whose returned sums feed
     * the totals and whose side effects fill the recurring and spent lists.
     */
    private fun fetchDataForExpense() {
        // Captured before the loop because each row declares its own goalPercentage, which shadows
        // this one inside the loop; the goal amount after the loop uses this value.
        val goalPercentage = gP
        val query = "SELECT * FROM tCategory WHERE parentID=6"
        val CGPSizeCursor = dbHelper.rawQuery(query)

        Log.d("TAG", "CGPSize=" + CGPSizeCursor.count)
        // Setting the data to an Array List
        cgpArrayList = ArrayList()
        cgpRecurringArrayList = ArrayList()
        cgpSpentArrayList = ArrayList()
        // totalAmount and totalBudgetAmount sum the scaled category columns, totalPreBudgetAmount
        // sums the scaled budgets returned per child, and the other three sum the spent, recurring
        // and month totals returned per child.
        var totalAmount = 0.0
        var totalBudgetAmount = 0.0
        var totalPreBudgetAmount = 0.0
        var totalAmountForCurrentMonthNormalExpenses = 0.0
        var totalAmountForCurrentMonthRecurringExpenses = 0.0
        var totalSpentAmount = 0.0
        CGPSizeCursor.moveToPosition(-1)
        // Loop through all Results
        while (CGPSizeCursor.moveToNext()) {
            val pID = CGPSizeCursor.getInt(0)
            val expenseOrIncome = CGPSizeCursor.getString(1)
            val parentID = CGPSizeCursor.getInt(2)
            val fName = CGPSizeCursor.getString(3)
            val fImage = CGPSizeCursor.getString(4)
            val fDescription = CGPSizeCursor.getString(5)
            val goalPercentage = CGPSizeCursor.getInt(6)
            var amount = CGPSizeCursor.getDouble(7)
            val colorCode = CGPSizeCursor.getString(8)
            var budgetAmount = CGPSizeCursor.getDouble(9)

            // Weekly takes a quarter and Bi-Weekly a half of the stored values. Example: amount
            // 400 and budget 80 become 100 and 20 for Weekly, 200 and 40 for Bi-Weekly.
            if (finalSelectedType == "Weekly") {
                amount = amount / 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                amount = amount / 2
            }

            if (finalSelectedType == "Weekly") {
                budgetAmount = budgetAmount / 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                budgetAmount = budgetAmount / 2
            }

            //Calculating amounts based on recurring Expenses added and checked mark as paid
            val data = checkForRecurringExpenseForPID(pID, pID, expenseOrIncome, parentID, fName)
            // These sums come from the datas that checkForRecurringExpenseForPID builds for this
            // child. pID is passed twice, once for its subcategory query and once for the models
            // it creates.
            val preBudgetAmt = data.preBudgetAmt!!.toDouble()
            val totalAmountForNormalCurrentMonthExpenses = data.totalAmountForNormalCurrentMonthExpenses!!.toDouble()
            val totalAmountForNormalCurrentMonthRecurringExpenses = data.totalAmountForNormalCurrentMonthRecurringExpenses!!.toDouble()
            val totalMonthExpense = data.totalMonthExpense!!.toDouble()
            val piggyBankImg: String?= data.piggyBankImg!!
            val strNextPaymentDate: String?= data.strNextPaymentDate!!

            // preBudgetAmt is summed from unscaled amounts inside checkForRecurringExpenseForPID,
            // so it is divided for the period here; the spent, recurring and month totals come
            // back already scaled and are added as they are.
            var preBudgetAmt1 = preBudgetAmt

            if (finalSelectedType == "Weekly") {
                preBudgetAmt1 = preBudgetAmt / 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                preBudgetAmt1 = preBudgetAmt / 2
            }

            totalSpentAmount += totalAmountForNormalCurrentMonthExpenses
            totalAmountForCurrentMonthRecurringExpenses += totalAmountForNormalCurrentMonthRecurringExpenses
            totalAmountForCurrentMonthNormalExpenses += totalMonthExpense

            // One overview model per child, carrying the child's own goal percentage, its month
            // total, the scaled budget, the icon name and the next payment date.
            cgpArrayList.add(EleModel(pID, expenseOrIncome, parentID, fName, goalPercentage, totalMonthExpense, budgetAmount, piggyBankImg!!, strNextPaymentDate!!))


            // Calculations for goals fields
            totalAmount += amount
            totalPreBudgetAmount += preBudgetAmt1
            totalBudgetAmount += budgetAmount
        }
        CGPSizeCursor.close()

        // Calculations for goals fields
        TotalIncome = YDelegate.MYSingleton.totalIncomeOfuser.toDouble()

        if (finalSelectedType == "Weekly") {
            TotalIncome = TotalIncome / 4
        }
        if (finalSelectedType == "Bi-Weekly") {
            TotalIncome = TotalIncome / 2
        }

        // Example: income 2000 with gP 10 gives a goal of 200; with Weekly the income first
        // becomes 500 and the goal 50.
        TotalGoalAmount = (TotalIncome * goalPercentage) / 100
        val goalAmount = TotalGoalAmount

        // Recurring total as a share of the goal. Example: 50 recurring against a 200 goal gives
        // 25. A zero goal yields NaN or Infinity, which is replaced by 0 so the label reads 0%.
        var pTotalCostPercent = (totalAmountForCurrentMonthRecurringExpenses * 100) / TotalGoalAmount
        if (pTotalCostPercent.isNaN() || pTotalCostPercent.isInfinite()) pTotalCostPercent = 0.0

        var amountMinusBudget = totalAmount
        amountMinusBudget -= totalPreBudgetAmount
        var totalMaintenanceExpensePercentage = ((TotalGoalAmount - amountMinusBudget) * 100) / TotalGoalAmount
        if (totalMaintenanceExpensePercentage.isNaN() || totalMaintenanceExpensePercentage.isInfinite()) totalMaintenanceExpensePercentage = 0.0

        // The spent total is shown in paid_btn_color, or in white when it is exactly zero.
        binding.tvSpentAmount.text = YDelegate.MYSingleton.addFraction(totalSpentAmount).toString()
        binding.tvSpentAmount.setTextColor(resources.getColor(R.color.paid_btn_color))
        if (totalSpentAmount == 0.0) {
            binding.tvSpentAmount.setTextColor(resources.getColor(R.color.white))
        }
        binding.tvRecurringExpensesAmount.text = YDelegate.MYSingleton.addFraction(totalAmountForCurrentMonthRecurringExpenses).toString()
        // DecimalFormat("#") prints no decimals, rounding the value, so 24.6 is shown as 25.
        binding.tvRecurringExpensesPercent.text = DecimalFormat("#").format(pTotalCostPercent) + "%"

        // Balance is goal minus spent plus the scaled budget sum. Example: goal 200, spent 120 and
        // budget 30 give 110, shown in balance_color; a negative balance uses paid_btn_color and
        // exactly zero uses white.
        TotalBalAmount = TotalGoalAmount - totalSpentAmount
        val balanceAmount = TotalBalAmount + totalBudgetAmount

        binding.tvBalanceAmount.text = YDelegate.MYSingleton.addFraction(balanceAmount).toString()
        binding.tvBalanceAmount.setTextColor(resources.getColor(R.color.balance_color))
        if (balanceAmount < 0) {
            binding.tvBalanceAmount.setTextColor(resources.getColor(R.color.paid_btn_color))
        } else if (balanceAmount == 0.0) {
            binding.tvBalanceAmount.setTextColor(resources.getColor(R.color.white))
        }
        TotalBudgetAmount = totalBudgetAmount

        TotalGoalAmount = (calculatedNewIncome * goalPercentage) / 100
        // The label uses goalAmount, the goal computed from the period-scaled income.
        binding.tvGoalAmount.text = YDelegate.MYSingleton.addFraction(goalAmount).toString()
        Log.d("TAG", "cgpArrayList=$cgpArrayList")
        Log.d("TAG", "cgpRecurringArrayList=$cgpRecurringArrayList")
        Log.d("TAG", "cgpSpentArrayList=$cgpSpentArrayList")
        // The spent adapter receives the spent models and spent total, the recurring adapter the
        // recurring models and recurring total, and every other value of `from` the per-child
        // overview models with the scaled income and month total.
        if (from == "spent") {
            mViewPagerCGPSpentAdapter = ViewPagerELESpentAdapter(
                mContext,
                dateList,
                "CGPSpent",
                cgpSpentArrayList,
                totalSpentAmount
            )
            viewPagerCGP.adapter = mViewPagerCGPSpentAdapter
        } else if (from == "recurring") {
            mViewPagerCGPRecurringAdapter = ViewPagerELERecurringAdapter(
                mContext,
                dateList,
                "CGP",
                cgpRecurringArrayList,
                totalAmountForCurrentMonthRecurringExpenses
            )
            viewPagerCGP.adapter = mViewPagerCGPRecurringAdapter
        } else if (from == "CGP") {
            mViewPagerCGPAdapter = ViewPagerFPAdapter(
                mContext,
                dateList,
                finalSelectedType,
                cgpArrayList,
                TotalIncome,
                "CGP", totalAmountForCurrentMonthNormalExpenses
            )
            viewPagerCGP.adapter = mViewPagerCGPAdapter

        } else {
            mViewPagerCGPAdapter = ViewPagerFPAdapter(
                mContext,
                dateList,
                finalSelectedType,
                cgpArrayList,
                TotalIncome,
                "CGP",totalAmountForCurrentMonthNormalExpenses
            )
            viewPagerCGP.adapter = mViewPagerCGPAdapter

        }
        // Reopens the page of the selected month after the new adapter is attached.
        viewPagerCGP.currentItem = intSelectedMonth!! - 1
    }

    /**
     * For one child category, walks its subcategory expenses and their notification rows to find
     * what falls in the selected month. Expenses without notification rows count once if dated in
     * that month; recurring ones get a timeline of dates from their start through the selected
     * year's end, and the dates inside the month are split into paid and due. It appends spent and
     * recurring models as a side effect and returns the sums, a summary icon name and the first
     * next payment date.
     */
    private fun checkForRecurringExpenseForPID(pIDTest: Int, pID: Int, expenseOrIncome: String, parentID: Int, categoryName: String): datas {
        // BudgetAmount collects unscaled amounts, which the caller scales; totalSpentAmount sums
        // paid and one-off amounts, totalSpentAmountRecurring every recurring amount in the month,
        // and totalMonthExpense both kinds.
        var BudgetAmount = 0.0
        var totalSpentAmount = 0.0
        var totalSpentAmountRecurring = 0.0
        var totalMonthExpense = 0.0
        var nextRecurringAmount = 0.0
        var isRecurringExpense = false
        var isNotificationAdded = false //false means normal payment

        // currentDate keeps time and zone; later steps either parse it with this full pattern or
        // read only its leading yyyy-MM-dd part.
        val mCurrentDateTime: Date = currentDateTime
        Log.d("TAG", "current Date= $mCurrentDateTime")
        val currentDate = formatDate(mCurrentDateTime, "yyyy-MM-dd HH:mm:ss z")
        Log.d("TAG", "current Date in to String= $currentDate")
        // Next recurring dates of schedules with no end date, in the order read; the first becomes
        // strNextPaymentDate.
        val arrMonthlyDates = ArrayList<String>()

        // get first date of month
        val yearApi26 = intSelectedYear
        val monthApi26 = intSelectedMonth
        var dtStart: LocalDate? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Timeline dates are compared with dtStart's month and year.
            dtStart = LocalDate.of(yearApi26!!, monthApi26!!, 1)
            Log.d("TAG", "dtStart=$dtStart")
        } else {
            TODO("VERSION.SDK_INT < O")
        }
        // Subcategories of this child: column 3 is each one's amount and column 4 its date string.
        val queryMainCat = "SELECT * FROM tSubCategories WHERE parentID=$pIDTest"
        val CGMSizeCursor = dbHelper.rawQuery(queryMainCat)
        Log.d("TAG", "dataSize=" + CGMSizeCursor.count)
        // Loop through all Results
        CGMSizeCursor.moveToPosition(-1)
        // Counters for the summary icon: totalMonthlyExpense counts one-off expenses in the month,
        // totalPaidExpense the timeline dates before the next recurring date, and totalDueExpense
        // the remaining timeline dates.
        var totalMonthlyExpense = 0
        var totalPaidExpense = 0
        var totalDueExpense = 0
        while (CGMSizeCursor.moveToNext()) {
            val currentPID = CGMSizeCursor.getInt(0)
            val subParentID = CGMSizeCursor.getInt(1)
            val fName = CGMSizeCursor.getString(2)
            var amount = CGMSizeCursor.getDouble(3)

            val sDate = CGMSizeCursor.getString(4)

            Log.d("TAG", "currentPId=$currentPID parentID=$subParentID fName=$fName amount=$amount sDate=$sDate")
            // Scaled like the category amounts: a quarter for Weekly, a half for Bi-Weekly.
            if (finalSelectedType == "Weekly") {
                amount = amount / 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                amount = amount / 2
            }
            // Notification rows belong to a subcategory through pIDOfMainExpense, so this reads
            // the schedule of the current subcategory only.
            val otherQuery = "SELECT * FROM tNotification WHERE pIDOfMainExpense=$currentPID"
            val otherDataCursor = dbHelper.rawQuery(otherQuery)
            Log.d("TAG", "otherDataSize=" + otherDataCursor.count)
            otherDataCursor.moveToPosition(-1)

            // noData becomes true once any notification row is read; only subcategories with none
            // reach the one-off branch after this loop. isNotificationAdded stays true for the
            // rest of the call once any subcategory has a row.
            var noData = false
            while (otherDataCursor.moveToNext()) {
                noData = true
                isNotificationAdded = true
                val pId = otherDataCursor.getInt(0)
                val startDate = otherDataCursor.getString(1)
                val time = otherDataCursor.getString(2)
                val actualDate = otherDataCursor.getString(3)
                val type = otherDataCursor.getString(4)
                val weekDay = otherDataCursor.getInt(5)
                val isNotificationOn = otherDataCursor.getString(6)
                val isRecurring = otherDataCursor.getString(7)
                val isAutomaticWithDrawal = otherDataCursor.getString(8)
                val isMarkAsPaid = otherDataCursor.getString(9)
                val eventIdentifier = otherDataCursor.getString(10)
                val pIDOfMainExpense = otherDataCursor.getInt(11)
                val nextRecurringDate = otherDataCursor.getString(12)
                val recurringAmount = otherDataCursor.getDouble(13)
                val endDate = otherDataCursor.getString(14)
                val earlyPaymentEndDate = otherDataCursor.getString(15)


                Log.d(
                    "TAG", "pId=" + pId + " startDate=" + startDate + " time=" + time + " actualDate=" + actualDate +
                        " type=" + type + "  weekDay=" + weekDay + "  isNotificationOn=" + isNotificationOn +
                        "  isRecurring=" + isRecurring + "  isAutomaticWithDrawal=" + isAutomaticWithDrawal +
                        "  isMarkAsPaid=" + isMarkAsPaid + "  eventIdentifier=" + eventIdentifier + "  pIDOfMainExpense=" +
                        pIDOfMainExpense + "  nextRecurringDate=" + nextRecurringDate + "  recurringAmtDB=" + recurringAmount + "  endDate=" + endDate + "  earlyPaymentEndDate=" + earlyPaymentEndDate
                )
                var dtEndDate: Date? = null
                // An empty actualDate leaves dtEndDate null, and the year end below is then built
                // from the current time.
                if (actualDate.isNotEmpty()) {
                    val sdformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                    var d2: Date? = Date()
                    try {
                        // A parse failure leaves d2 at the current time.
                        d2 = sdformat.parse(actualDate)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    Log.d("TAG", "end Date= $d2")
                    dtEndDate = d2
                }


                // Calendar gets last date of the selected year
                val newCalendar = Calendar.getInstance()
                newCalendar.time = dtEndDate ?: currentDateTime
                // The year is set before the day of year is moved to that year's maximum, so a
                // leap year gives day 366 and other years 365; the end-of-day time makes
                // yearEndDate the last moment of the selected year.
                newCalendar[Calendar.YEAR] = intSelectedYear!!
                newCalendar[Calendar.DAY_OF_YEAR] = newCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                setTimeToEndofDay(newCalendar) // Set time to end of the day

                val yearEndDate = newCalendar.time
                Log.d("TAG", "last date of year = $yearEndDate")
                // Recorded for any notification with a next date and no end date, whether or not
                // it is marked recurring.
                if (nextRecurringDate != "" && endDate == "") {
                    Log.d("TAG", "dtEndDate : $endDate")
                    arrMonthlyDates.add(nextRecurringDate)
                }
                // Only rows marked recurring that have a next date build a timeline; other
                // notification rows add nothing further.
                if (isRecurring == "true") {
                    if (nextRecurringDate != "") {

                        // The recurring amount is scaled for the period here, unlike the values
                        // added to BudgetAmount further down.
                        val txtRecurringAmount = otherDataCursor.getDouble(13)
                        var nextRecurringmt = txtRecurringAmount

                        if (finalSelectedType == "Weekly") {
                            nextRecurringmt = txtRecurringAmount / 4
                        }
                        if (finalSelectedType == "Bi-Weekly") {
                            nextRecurringmt = txtRecurringAmount / 2
                        }

                        val dtNextRecurringDate = nextRecurringDate
                        val dtDBDate = actualDate

                        // String -----> LocalDate
                        var nextRDate: LocalDate? = null
                        var currentDate1: LocalDate? = null
                        var DBDate: LocalDate? = null

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")
                            // All three strings must match this pattern, zone included; java.time
                            // raises DateTimeParseException otherwise, and nothing in this method
                            // catches it.
                            nextRDate = LocalDate.parse(dtNextRecurringDate, formatter)
                            currentDate1 = LocalDate.parse(currentDate, formatter)
                            DBDate = LocalDate.parse(dtDBDate, formatter)
                        } else {
                            TODO("VERSION.SDK_INT < O")
                        }
                        Log.d("TAG", "nextRDate=$nextRDate currentDate=$currentDate1 DBDatee=$DBDate")

                        val datas: MutableMap<String, Any> = LinkedHashMap()
                        // A schedule whose next date is after today while its actual date is
                        // before today marks the child as a recurring expense. Otherwise an unpaid
                        // schedule whose next date has passed adds the subcategory's unscaled
                        // amount to BudgetAmount, and an automatic withdrawal that did not take
                        // that path adds its unscaled recurring amount.
                        if (nextRDate!!.compareTo(currentDate1) > 0 && actualDate != "" && DBDate!!.compareTo(currentDate1) < 0) {
                            isRecurringExpense = true
                        } else {
                            var isRemoveRecurring = true
                            if (isMarkAsPaid == "false" && nextRDate.compareTo(currentDate1) < 0) {
                                BudgetAmount += CGMSizeCursor.getDouble(3)
                                isRemoveRecurring = false
                            }

                            if (isAutomaticWithDrawal == "true" && isRemoveRecurring) {
                                nextRecurringAmount = otherDataCursor.getDouble(13)
                                BudgetAmount += nextRecurringAmount
                            }
                        }

                        val source = actualDate
                        // parse reads only the leading yyyy-MM-dd and ignores the time and zone
                        // after it, so formattedDate is the date part of actualDate; the timeline
                        // starts from that date.
                        val input = SimpleDateFormat("yyyy-MM-dd")
                        var formattedDate = ""
                        try{
                            val date = input.parse(source)  // parse input
                            formattedDate = SimpleDateFormat("yyyy-MM-dd").format(date)    // format output
                            Log.d("TAG", "given DB date in other format: "+formattedDate+" ")
                        }
                        catch (e:Exception){
                            formattedDate = ""
                            e.printStackTrace()
                        }
                        var date: LocalDate? = null
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            date = LocalDate.parse(formattedDate, DateTimeFormatter.ISO_DATE)
                            println("String to DB Date converted : $date")
                        } else {
                            TODO("VERSION.SDK_INT < O")
                        }
                        try{
                            val date2 = input.parse(date.toString())
                            val formattedDate2 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date2)    // format output
                            Log.d("TAG", " given DB date in required other format: "+formattedDate2+" ")

                        }
                        catch (e:Exception){
                            e.printStackTrace()
                        }
                        var dayOfWeek: DayOfWeek? = null
                        // weekDay follows java.util.Calendar numbering, 1 for Sunday through 7 for
                        // Saturday; any other number is treated as Sunday.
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

                        // createTimeline
                        val listOutside = ArrayList<LocalDate>()
                        // Weekly schedules step one day at a time from the start date through the
                        // year end, keeping days that fall on dayOfWeek. Example: a Wednesday
                        // start with weekDay 2 yields the following Monday and every Monday after
                        // it; a start that is itself a Monday is included.
                        if (type == "0") {
                            val seventimes: MutableList<LocalDate> = ArrayList()
                            while (!date!!.isAfter(yearEndDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                                if (date.dayOfWeek == dayOfWeek) {
                                    seventimes.add(date)
                                }
                                date = date.plusDays(1)
                            }
                            for (date1 in seventimes) listOutside.add(date1)
                            Log.d("TAG", "All date out side loop = $listOutside")
                            Log.d("TAG", "All date between db to end date for weekly = $seventimes")
                        } else if (type == "1") {
                            // create 15 days distance times
                            val timefifteendays: MutableList<LocalDate> = ArrayList()
                            // Bi-weekly schedules step 15 days from the start date with no weekday
                            // alignment: a start on the 1st of a 31-day month gives the 1st, the
                            // 16th and the 31st, and so on to the year end.
                            while (!date!!.isAfter(yearEndDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                                timefifteendays.add(date)
                                date = date.plusDays(15)
                            }
                            for (date1 in timefifteendays) listOutside.add(date1)
                            Log.d("TAG", "All date out side loop = $listOutside")
                            Log.d("TAG", "All date between db to end date for bi weekly = $timefifteendays")
                        }
                        // Type "2" is monthly and type "3" quarterly; a type outside "0" to "3"
                        // leaves the timeline empty, so this row adds nothing to the month.
                        if (type == "2") {
                            // create 1 month distance times
                            val timemonth: MutableList<LocalDate> = ArrayList()
                            val dtFirstDate = date!!
                            var monthsAdded = 0L
                            while (!date!!.isAfter(yearEndDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                                timemonth.add(date)
                                // plusMonths clamps to the month's last day, and each step counts
                                // from the first date. A schedule on the 31st therefore falls on
                                // the 30th in a 30-day month and returns to the 31st after it.
                                date = dtFirstDate.plusMonths(++monthsAdded)
                            }
                            for (date1 in timemonth) listOutside.add(date1)
                            Log.d("TAG", "All date out side loop = $listOutside")
                            Log.d("TAG", "All date between db to end date for monthly = $timemonth")
                        }
                        if (type == "3") {
                            // create 3 month distance times
                            val timequarterly: MutableList<LocalDate> = ArrayList()
                            // Quarterly dates lie 3, 6, 9 and more months from the start, each
                            // counted from the anchor as in the monthly case. Example: a January
                            // start gives January, April, July and October, then stops once the
                            // next date passes the year end.
                            val dtFirstDate = date!!
                            var monthsAdded = 0L
                            while (!date!!.isAfter(yearEndDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                                timequarterly.add(date)
                                date = dtFirstDate.plusMonths(3 * ++monthsAdded)
                            }
                            for (date1 in timequarterly) listOutside.add(date1)
                            Log.d("TAG", "All date out side loop = $listOutside")
                            Log.d("TAG", "All date between db to end date for quaterly = $timequarterly")
                        }


                        // collect the timeline dates that fall in the selected month
                        val arrCurrentMonth = ArrayList<String>()
                        // Keeps the timeline dates that are not after endDate, when one is set,
                        // and that fall in dtStart's month and year.
                        for (currentDay in listOutside) {

                            Log.d("TAG", "date = " + currentDay + " \n dtStart = " +dtStart+ " ")

                            val input1 = SimpleDateFormat("yyyy-MM-dd")
                            var formattedindate1 = ""
                            var formattedninenddate = ""
                            try{
                                // Both dates go through the yyyy-MM-dd formatter, so the date part
                                // of endDate is read even when a time follows it.
                                val indate1 = input1.parse(currentDay.toString())     // parse input
                                val ninenddate = if (endDate != "") {
                                    input1.parse(endDate)     // parse input
                                } else{
                                    null
                                }
                                formattedindate1 = SimpleDateFormat("yyyy-MM-dd").format(indate1)
                                formattedninenddate = if (ninenddate != null) {
                                    SimpleDateFormat("yyyy-MM-dd").format(ninenddate)
                                } else {
                                    ""
                                }
                                Log.d("TAG", "given date in other format: "+formattedindate1+" endDate in other format: "+formattedninenddate)

                            }
                            catch (e:Exception){
                                formattedninenddate = ""
                                formattedindate1 = ""
                                e.printStackTrace()
                            }

                            var nineNDate: LocalDate? = null
                            var currentDateDate: LocalDate? = null
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                currentDateDate = LocalDate.parse(formattedindate1, DateTimeFormatter.ISO_DATE)
                                nineNDate = if (formattedninenddate != "") {
                                    LocalDate.parse(formattedninenddate, DateTimeFormatter.ISO_DATE)
                                }else{
                                    null
                                }
                                println("String to Date converted : $currentDateDate")
                            } else {
                                TODO("VERSION.SDK_INT < O")
                            }

                            // if given date is month according to current open month
                            if ((endDate == "") || !currentDateDate!!.isAfter(nineNDate)) {
                                if (currentDateDate!!.month == dtStart!!.month && currentDateDate.year == dtStart!!.year) {
                                    arrCurrentMonth.add(currentDateDate.toString())
                                }
                            }
                        }
                        Log.d("TAG", "arrCurrentMonth=$arrCurrentMonth")
                        var remainingRecurringPayment = 0.0
                        var remainingRecurringPaymentInSpentPan = 0.0
                        var isRemoveRecurringFalse = false //true means recurring payment must be remove
                        var isRecurringFound = false

                        // Each kept date counts as paid when it falls before the next recurring
                        // date, otherwise as due. Example: Monthly type, recurring amount 100,
                        // next date on the 15th and dates on the 3rd, 10th, 17th and 24th: two are
                        // paid, the spent part is 200 and the remaining total 400.
                        if (arrCurrentMonth.size > 0) {
                            for (currentDay in arrCurrentMonth) {

                                val input1 = SimpleDateFormat("yyyy-MM-dd")
                                var formattedindate1 = ""
                                var formattedEnddate = ""
                                var formattedninenddate = ""
                                var formattedCurrentDateDate = ""
                                try{
                                    val indate1 = input1.parse(currentDay)     // parse input
                                    val nextRDateTest = input1.parse(nextRecurringDate)     // parse input
                                    val ninenddate = if(earlyPaymentEndDate != "")
                                    {
                                        input1.parse(earlyPaymentEndDate)
                                    }else{
                                        null
                                    }
                                    val currentDateDate = input1.parse(currentDate)
                                    formattedindate1 = SimpleDateFormat("yyyy-MM-dd").format(indate1)
                                    formattedEnddate = SimpleDateFormat("yyyy-MM-dd").format(nextRDateTest)
                                    formattedninenddate = if(ninenddate != null){
                                        SimpleDateFormat("yyyy-MM-dd").format(ninenddate)
                                    }else{
                                        ""
                                    }
                                    formattedCurrentDateDate = SimpleDateFormat("yyyy-MM-dd").format(currentDateDate)
                                    Log.d("TAG", "given date in other format: "+formattedindate1+" next recurring date in other format: "+formattedEnddate+" early payment end date in other format: "+formattedninenddate)
                                }
                                catch (e:Exception){
                                    formattedCurrentDateDate = ""
                                    formattedEnddate = ""
                                    formattedninenddate = ""
                                    formattedindate1 = ""
                                    e.printStackTrace()
                                }

                                var date: LocalDate? = null
                                var nextRecurringDateDate: LocalDate? = null
                                var earlyDate: LocalDate? = null
                                var currentDateTest: LocalDate? = null
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    date = LocalDate.parse(formattedindate1, DateTimeFormatter.ISO_DATE)
                                    earlyDate = if (formattedninenddate != "")
                                    {
                                        LocalDate.parse(formattedninenddate, DateTimeFormatter.ISO_DATE)
                                    }else{
                                        null
                                    }
                                    nextRecurringDateDate = LocalDate.parse(formattedEnddate, DateTimeFormatter.ISO_DATE)
                                    currentDateTest = LocalDate.parse(formattedCurrentDateDate, DateTimeFormatter.ISO_DATE)
                                    Log.d("TAG", "String to Date converted : given Date="+date+" early payment end date="+earlyDate+" next recurring date="+nextRecurringDateDate+" currentDate="+currentDateTest)
                                } else {
                                    TODO("VERSION.SDK_INT < O")
                                }

                                // A paid date adds to both the spent part and the remaining total;
                                // a due date adds only to the remaining total and flags the
                                // schedule for the unpaid icon.
                                if((earlyPaymentEndDate != "") && !currentDateTest!!.isAfter(earlyDate) && date!!.isBefore(nextRecurringDateDate) || date!!.isBefore(nextRecurringDateDate))
                                {
                                    totalPaidExpense++
                                    remainingRecurringPaymentInSpentPan += nextRecurringmt
                                    remainingRecurringPayment += nextRecurringmt
                                } else {
                                    totalDueExpense++
                                    remainingRecurringPayment += nextRecurringmt
                                    isRemoveRecurringFalse = true
                                }
                                // A date before the next recurring date but still after today
                                // means a payment made ahead of time, which can switch the icon to
                                // the gold piggy bank below.
                                if (date!!.isBefore(nextRecurringDateDate) && date.isAfter(currentDateTest)) {
                                    isRecurringFound = true
                                }

                            }
                            // Only schedules with something in this month produce models. The paid
                            // part goes to the spent totals and a spent model; the full remaining
                            // amount goes to the recurring total and the month total.
                            if (remainingRecurringPayment > 0.0) {
                                totalSpentAmount += remainingRecurringPaymentInSpentPan
                                totalSpentAmountRecurring += remainingRecurringPayment
                                totalMonthExpense += remainingRecurringPayment
                                datas["samount"] = remainingRecurringPaymentInSpentPan
                                arrSpentAmounts.add(datas.toString())
                                val modelCGPSpent = EleSpentModel(
                                    pID,
                                    expenseOrIncome,
                                    parentID,
                                    categoryName,
                                    currentPID,
                                    subParentID,
                                    fName,
                                    remainingRecurringPaymentInSpentPan,
                                    sDate
                                )
                                cgpSpentArrayList.add(modelCGPSpent)
                                //add recurring payment
                                datas["samount"] = remainingRecurringPayment

                                if (nextRecurringDate == "") {
                                    datas["strNextPaymentDate"] = ""
                                } else {
                                    datas["strNextPaymentDate"] = nextRecurringDate
                                }
                                // Any due date in the month gives the unpaid icon; otherwise the
                                // paid icon.
                                if (isRemoveRecurringFalse) {
                                    datas["piggyBankImg"] = "icon-expense-paid-off"
                                } else {
                                    datas["piggyBankImg"] = "icon-expense-paid-on-blue"
                                }


                                when (type) {
                                    "0" -> {
                                        val getDBdate = formatRecurringDate(nextRecurringDate)
                                        val formatter2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        val c = Calendar.getInstance()
                                        val df = Date(getDBdate)
                                        c.time = df
                                        c.add(Calendar.DATE, -7)
                                        val dtPastPayment = formatter2.format(c.time)

                                        Log.d("TAG", "dtPastPayment for week = $dtPastPayment")
                                    }
                                    "1" -> {
                                        val getDBdate1 = formatRecurringDate(nextRecurringDate)
                                        val formatter3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        val c1 = Calendar.getInstance()
                                        val df1 = Date(getDBdate1)
                                        c1.time = df1
                                        c1.add(Calendar.DATE, -15)
                                        val dtPastPayment1 = formatter3.format(c1.time)
                                        Log.d("TAG", "dtPastPayment for BiWeekly = $dtPastPayment1")
                                    }
                                    "2" -> {
                                        val getDBdate2 = formatRecurringDate(nextRecurringDate)
                                        val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        val c2 = Calendar.getInstance()
                                        val df2 = Date(getDBdate2)
                                        c2.time = df2
                                        c2.add(Calendar.MONTH, -1)
                                        val dtPastPayment2 = sdf2.format(c2.time)
                                        Log.d("TAG", "dtPastPayment for Monthly = $dtPastPayment2")
                                    }
                                    "3" -> {
                                        val getDBdate3 = formatRecurringDate(nextRecurringDate)
                                        val sdf3 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        val c3 = Calendar.getInstance()
                                        val df3 = Date(getDBdate3)
                                        c3.time = df3
                                        c3.add(Calendar.MONTH, -3)
                                        val dtPastPayment3 = sdf3.format(c3.time)
                                        Log.d("TAG", "dtPastPayment for Quarterly = $dtPastPayment3")
                                    }
                                }


                                // sDate, earlyPaymentEndDate and today's date are cut to
                                // yyyy-MM-dd for the gold piggy bank check below.
                                val source3 = sDate
                                val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                                var formattedDate4 = ""
                                var formattedDate5 = ""
                                var formattedCurrentDate = ""
                                try{
                                    val date3 = inputFormat.parse(source3)
                                    val date4 = if(earlyPaymentEndDate != ""){
                                        inputFormat.parse(earlyPaymentEndDate)
                                    }else{
                                        null
                                    }
                                    val date5 = inputFormat.parse(currentDate)
                                    formattedDate4 = SimpleDateFormat("yyyy-MM-dd").format(date3)    // format output
                                    formattedDate5 = if(date4 != null) {
                                        SimpleDateFormat("yyyy-MM-dd").format(date4)
                                    }else{
                                        ""
                                    }
                                    formattedCurrentDate = SimpleDateFormat("yyyy-MM-dd").format(date5)
                                    Log.d("TAG", " Db Expense date in other format: "+formattedDate4+" early payment end date in other format: "+formattedDate5+"")

                                } catch (e: Exception) {
                                    formattedDate4 = ""
                                    formattedDate5 = ""
                                    formattedCurrentDate = ""
                                    e.printStackTrace()
                                }
                                var date3: LocalDate? = null
                                var earlyPaymentDateDate3: LocalDate? = null
                                var CurrenDate3: LocalDate? = null
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    earlyPaymentDateDate3 = if(formattedDate5 != "")
                                    {
                                        LocalDate.parse(formattedDate5, DateTimeFormatter.ISO_DATE)
                                    } else {
                                        null
                                    }
                                    date3 = LocalDate.parse(formattedDate4, DateTimeFormatter.ISO_DATE)
                                    CurrenDate3 = LocalDate.parse(formattedCurrentDate, DateTimeFormatter.ISO_DATE)
                                    Log.d("TAG", "String to Date converted : early payment end date="+earlyPaymentDateDate3+" DB Expense date="+date3+" currentDate="+CurrenDate3)
                                } else {
                                    TODO("VERSION.SDK_INT < O")
                                }

                                // a recurring payment found ahead of the next recurring date shows the gold piggy bank
                                if((earlyPaymentEndDate != "") && !CurrenDate3!!.isAfter(earlyPaymentDateDate3) && isRecurringFound)
                                {
                                    datas["piggyBankImg"] = "icon_gold_piggy"
                                } else if (date3!!.isAfter(CurrenDate3) && isRecurringFound) {
                                    datas["piggyBankImg"] = "icon_gold_piggy"
                                }

                                arrBudgetAmounts.add(datas.toString())
                                // The map holds the three keys set above, so these casts read back
                                // the icon name, the next date and the amount.
                                val piggyBankImg = datas["piggyBankImg"] as String
                                val strNextPaymentDate = datas["strNextPaymentDate"] as String
                                val samount = datas["samount"] as Double
                                Log.d("arrBudgetAmounts", arrBudgetAmounts.toString())
                                // Each recurring schedule with amounts in the month yields one
                                // recurring model carrying the scaled subcategory amount, the
                                // notification fields and this schedule's month total.
                                cgpRecurringArrayList.add(
                                    EleRecurringModel(
                                        fName, pID, expenseOrIncome,
                                        parentID, categoryName, currentPID, subParentID, fName, amount, sDate, pId, startDate, time,
                                        actualDate, type, weekDay, isNotificationOn, isRecurring,
                                        isAutomaticWithDrawal, isMarkAsPaid, eventIdentifier,
                                        pIDOfMainExpense, strNextPaymentDate, samount, piggyBankImg
                                    )
                                )
                            }
                        }
                    }
                }
            }
            otherDataCursor.close()
            if (!noData) {
                // sDate is cut to yyyy-MM-dd the same way; an empty sDate leaves date6 null, and
                // the check below tests sDate before reading date6.
                val source4 = sDate
                val input2 = SimpleDateFormat("yyyy-MM-dd")
                var formattedDate6 = ""
                try{
                    val date6 = input2.parse(source4)
                    formattedDate6 = SimpleDateFormat("yyyy-MM-dd").format(date6)    // format output

                } catch (e: Exception) {
                    e.printStackTrace()
                    formattedDate6 = ""
                }
                var date6: LocalDate? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    date6 = if (sDate != "") LocalDate.parse(formattedDate6, DateTimeFormatter.ISO_DATE) else null
                } else {
                    TODO("VERSION.SDK_INT < O")
                }
                // A subcategory with no notification rows is a one-off expense. It counts only
                // when sDate's month and year equal the selected ones, and then its whole amount
                // goes to the spent and month totals.
                if (sDate != "" && date6!!.month === dtStart!!.month && date6!!.year == dtStart!!.year) {
                    totalMonthlyExpense++
                    totalSpentAmount += amount
                    totalMonthExpense += amount

                    val modelCGPSpent = EleSpentModel(
                        pID,
                        expenseOrIncome,
                        parentID,
                        categoryName,
                        currentPID,
                        subParentID,
                        fName,
                        amount,
                        sDate
                    )
                    cgpSpentArrayList.add(modelCGPSpent)
                }
            }
        }

        CGMSizeCursor.close()
        var piggyBankImg = ""

        // Summary icon for the child: any two kinds present give yellow, only due dates give the
        // unpaid icon, only paid dates the paid icon. Example: 2 paid, 0 due and 1 one-off give
        // yellow; 0 paid, 0 due and 1 one-off give an empty name, as does having none at all.
        if (totalPaidExpense >= 1 && totalDueExpense >= 1 || totalPaidExpense >= 1 && totalMonthlyExpense >= 1 || totalDueExpense >= 1 && totalMonthlyExpense >= 1) {
            piggyBankImg = "icon_piggybank_yellow"
        } else if (totalDueExpense >= 1) {
            piggyBankImg = "icon-expense-paid-off"
        } else if (totalPaidExpense >= 1) {
            piggyBankImg = "icon-expense-paid-on-blue"
        }
        if (totalMonthlyExpense >= 1 && totalPaidExpense <= 0 && totalDueExpense <= 0) {
            piggyBankImg = ""
        }

        var strNextPaymentDate = ""
        // The first recorded next date, or empty when no schedule recorded one.
        if (arrMonthlyDates.size > 0) {
            strNextPaymentDate = arrMonthlyDates[0]
        }

        //re-enable the month navigation buttons
        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true
        Log.d(
            "TAG", "isRecurringExpense=" + isRecurringExpense + " isNotificationAdded=" + isNotificationAdded + " preBudgetAmt=" + BudgetAmount + " totalAmountForNormalCurrentMonthExpenses=" +
                totalSpentAmount + " totalAmountForNormalCurrentMonthRecurringExpenses=" + totalSpentAmountRecurring + " totalMonthExpense=" + totalMonthExpense + " piggyBankImg=" + piggyBankImg + " strNextPaymentDate=" + strNextPaymentDate
        )

        // Returns the two flags, the unscaled budget sum, the spent, recurring and month totals,
        // the icon name and the next payment date to fetchDataForExpense.
        return datas(isRecurringExpense, isNotificationAdded, BudgetAmount, totalSpentAmount, totalSpentAmountRecurring, totalMonthExpense, piggyBankImg, strNextPaymentDate)
    }

    /**
     * Turns a date that begins with "yyyy-MM-dd" into "MMMM dd, yyyy", with English month
     * names. It returns an empty string when parsing fails.
     */
    private fun formatRecurringDate(Dates: String): String {
        var FineDate = ""
        try{
            val indate2 = SimpleDateFormat("yyyy-MM-dd").parse(Dates)     // parse input
            FineDate = SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(indate2)
        } catch (e: Exception) {
            FineDate = ""
            e.printStackTrace()
        }
        return FineDate
    }

    /**
     * Moves the calendar to the last millisecond of its day, 23:59:59.999.
     */
    private fun setTimeToEndofDay(c: Calendar) {
        with(c) {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
    }

    /**
     * Months 1 to 12 map to English names; any other number gives an empty title.
     */
    private fun getMonthName(monthNum: Int): String {
        when (monthNum) {
            1 -> return "January"
            2 -> return "February"
            3 -> return "March"
            4 -> return "April"
            5 -> return "May"
            6 -> return "June"
            7 -> return "July"
            8 -> return "August"
            9 -> return "September"
            10 -> return "October"
            11 -> return "November"
            12 -> return "December"
            else -> return ""
        }
    }
}
