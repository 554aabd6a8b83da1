/*
 * Shows a savings screen for the children of category 5. It has a pager of month pages and header
 * tiles for spent, recurring, balance and goal, each recomputed for a chosen month, year and
 * frequency. onCreate and onResume both reach init, which resets the selection to the current
 * month, loads income into YDelegate.MYSingleton and calls fetchDataForMainCategory. That reads
 * the goal percentage into gP and then calls fetchDataForExpense, which asks
 * checkForRecurringExpenseForPID for each child category's month figures, sums them into the
 * header and installs the adapter picked by `from`. The arrows and the two popups change
 * intSelectedMonth, intSelectedYear or finalSelectedType and rerun that chain; Weekly divides
 * every monthly amount by 4 and Bi-Weekly by 2.
 */
package com.brateno.financialtracker.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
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
import com.brateno.financialtracker.databinding.ActivityLongTermSavingsBinding
import com.brateno.financialtracker.db.DBAssetsHelper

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

class LongTermSavingsActivity : AppCompatActivity() {
    private lateinit var mContext: Context
    private lateinit var binding: ActivityLongTermSavingsBinding
    private lateinit var mViewPagerLTSAdapter: ViewPagerFFAdapter
    private lateinit var mViewPagerLTSRecurringAdapter: ViewPagerFFRecurringAdapter
    private lateinit var mViewPagerLTSSpentAdapter: ViewPagerFFSpentAdapter
    private lateinit var viewPagerLTS: CustomViewPager
    /**
     * The popup anchors and labels below are looked up by id in init and dereferenced in
     * initClickListener, so init has to run first. tvType holds the frequency label that the
     * frequency popup compares against, and tvTypeYear holds the year label.
     */
    var llType: LinearLayout? = null
    var tvType: TextView? = null
    var llYearType: LinearLayout? = null
    var tvTypeYear: TextView? = null
    /**
     * Copied from the launching intent's "from" extra in init. Only "savings" changes behaviour:
     * it whitens the toolbar, shows the next button and sends back navigation to the allocation
     * tutorial.
     */
    private var fromScreen: String = ""
    /**
     * Frequency that scales every monthly amount. "Weekly" divides by 4, "Bi-Weekly" divides by 2,
     * and any other value, including the default "Monthly", leaves amounts unchanged. It is set
     * from the popup label text, so the comparisons depend on those texts.
     */
    var finalSelectedType: String = "Monthly"
    private var currentView = 1
    private var totalGoalAmount = 0.0
    private var totalIncome = 0.0
    private var calculatedNewIncome = 0.0
    private var totalBalAmount = 0.0
    private var totalBudgetAmount = 0.0
    /**
     * Goal percentage from the last row read by fetchDataForMainCategory. It keeps its previous
     * value, initially 0, when that query returns no rows, and a 0 makes the goal amount 0.
     */
    private var gP = 0
    /**
     * Chooses the pager adapter in fetchDataForExpense. "spent" and "recurring" pick their own
     * adapters, while "LTS" and the initial "none" both build the main ViewPagerFFAdapter. The
     * three header tiles set it before refetching.
     */
    private var from = "none"
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    private var dbHelper: DBAssetsHelper? = null
    /**
     * Selected year and month, with the month in 1–12. init resets both to the current month, and
     * the arrows and the year popup change them. checkForRecurringExpenseForPID builds the first
     * day of the month from them.
     */
    private var intSelectedYear: Int? = 0
    private var intSelectedMonth: Int? = 0

    /**
     * Twelve page labels in calendar order, one per month, so the page for month m is at index m −
     * 1.
     */
    private var dateList: ArrayList<String> = ArrayList()

    /**
     * Replaced on each fetchDataForExpense. The first list gets one EleModel per child category,
     * and checkForRecurringExpenseForPID appends to the other two while that fetch runs.
     */
    private var ltsArrayList = ArrayList<EleModel>()
    private var ltsRecurringArrayList = ArrayList<EleRecurringModel>()
    private var ltsSpentArrayList = ArrayList<EleSpentModel>()

    private val arrSpentAmounts = ArrayList<String>()
    private val arrBudgetAmounts = ArrayList<String>()

    /**
     * dbHelper is created before init because init reaches the database through
     * fetchDataForMainCategory. initClickListener comes last because it uses the views that init
     * looks up. onResume calls init again right after this, so the first load happens twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLongTermSavingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        dbHelper = DBAssetsHelper(mContext)
        init()
        initClickListener()
    }

    /**
     * Resets the screen to the current month and year and refetches everything. It is called from
     * onCreate, from onResume through reloadData, and after the frequency popup closes, so each
     * call replaces the page change listener rather than adding another.
     */
    fun init() {
        // Income is loaded into YDelegate.MYSingleton here, before fetchDataForExpense reads it
        // through totalIncomeOfuser.
        YDelegate.MYSingleton.fetchDataForIncome(mContext)
        // A missing extra becomes the text "null" through the string template, which matches none
        // of the checks on fromScreen.
        fromScreen = "${intent.getStringExtra("from")}"
        if (fromScreen == "savings") {
            binding.toolbarTrnHis.setBackgroundColor(resources.getColor(R.color.white))
            binding.tvNext.visibility = View.VISIBLE
            binding.tvNext.setOnClickListener {
                val intent = Intent(mContext, FinancialFreedomSavingsActivity::class.java)
                intent.putExtra("from", "savings")
                startActivity(intent)
            }
        }
        llType = findViewById(R.id.ll_type_LTS)
        tvType = findViewById(R.id.tv_type_LTS)
        llYearType = findViewById(R.id.ll_type_year)
        tvTypeYear = findViewById(R.id.tv_type_year)

        val c = Calendar.getInstance()
        val dtCurrentDate = c.time
        Log.d("TAG", "current Date= $dtCurrentDate")

        var format1 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        val currentDate = format1.format(dtCurrentDate)

        Log.d("TAG", "current Date in to String= $currentDate")

        // Finds the last day of the current month: move one month ahead, go to that month's first
        // day, then step back one day. Example: 10 Feb 2025 → 10 Mar 2025 → 1 Mar 2025 → 28 Feb
        // 2025. Only its year and month are used below.
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = dtCurrentDate
        calendar.add(Calendar.MONTH, 1)
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val lastDayOfMonth: Date = calendar.time
        var format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        println("Last Day of Month: " + format.format(lastDayOfMonth))

        // Date.getYear counts from 1900 and Date.getMonth counts from 0, hence the +1900 and +1.
        // The result is the current year and the current month in 1–12.
        intSelectedYear = lastDayOfMonth.year + 1900
        Log.d("TAG", "intSelectedYear = $intSelectedYear")
        intSelectedMonth = lastDayOfMonth.month + 1

        Log.d("TAG", "intSelectedMonth = $intSelectedMonth")

        binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)

        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true
        // January starts with the previous arrow disabled. The arrow click handlers re-enable both
        // arrows and wrap across years themselves.
        if (intSelectedMonth!! <= 1) {
            binding.ivPrevious.isEnabled = false
        }

        if (intSelectedMonth!! >= 12 || (intSelectedMonth!! >= lastDayOfMonth.month && intSelectedYear == dtCurrentDate.year + 1900)) {
            binding.ivNext.isEnabled = false
        }

        // The year label shows the current year. The year popup later compares this text against
        // its own options to decide which one to hide.
        tvTypeYear!!.text = (dtCurrentDate.year + 1900).toString()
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
        viewPagerLTS = findViewById(R.id.viewPagerLTS)
        viewPagerLTS.disableScroll(true)
        // Loads the goal percentage and, inside the same call, rebuilds the lists and header for
        // the month just set. It has to follow the view lookups above because fetchDataForExpense
        // sets viewPagerLTS's adapter and page.
        fetchDataForMainCategory()


        // Removing the old listener first keeps exactly one listener on the pager however often
        // init runs.
        pageChangeListener?.let { viewPagerLTS.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Arrow visibility follows the page: page 0 hides previous and the last page hides
            // next. With the twelve labels of dateList, page 0 is January and page 11 is December.
            // This is separate from the enabled state that the click handlers set.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.ivPrevious.visibility = View.INVISIBLE
                } else {
                    binding.ivPrevious.visibility = View.VISIBLE
                }
                // The adapter!! relies on fetchDataForMainCategory having installed an adapter
                // before any page is selected.
                if (position < viewPagerLTS.adapter!!.count - 1) {
                    binding.ivNext.visibility = View.VISIBLE
                } else {
                    binding.ivNext.visibility = View.INVISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        viewPagerLTS.addOnPageChangeListener(pageChangeListener!!)


    }

    /**
     * Wires every tap on the screen. It must run after init, because llType and llYearType are
     * looked up there and are dereferenced with !!.
     */
    private fun initClickListener() {
        // Back goes to the allocation tutorial when the screen was opened from "savings" and to
        // the dashboard otherwise, and both routes close this screen. onBackPressed repeats the
        // same routing.
        binding.ivBack.setOnClickListener {
            if (fromScreen == "savings") {
                val intent = Intent(mContext, TutorialAllocateActivity::class.java)
                intent.putExtra("from", "AllocationGoal")
                startActivity(intent)
                finish()
            } else {
                startActivity(Intent(mContext, DashboardActivity::class.java))
                finish()
            }
        }

        // Opens the frequency popup, a full-screen view that slides in from the top. Its three
        // labels pick Monthly, Weekly or Bi-Weekly.
        llType!!.setOnClickListener {
            val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView: View = inflater.inflate(R.layout.another_view, null)
            val width = LinearLayout.LayoutParams.MATCH_PARENT
            val height = LinearLayout.LayoutParams.MATCH_PARENT
            val popupWindow = PopupWindow(popupView, width, height)
            // elevation and transition
            popupWindow.elevation = 10.0f
            // The slide transitions are set only on API 23 and later, where PopupWindow gained the
            // enter and exit transition setters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                popupWindow.enterTransition = slideIn
                val slideOut = Slide()
                slideOut.slideEdge = Gravity.TOP
                popupWindow.exitTransition = slideOut
            }

            val tvMonthly: TextView = popupView.findViewById(R.id.tv_monthly)
            val tvWeekly: TextView = popupView.findViewById(R.id.tv_weekly)
            val tvBiWeekly: TextView = popupView.findViewById(R.id.tv_bi_weekly)
            val ll: LinearLayout = popupView.findViewById(R.id.linear_layout)
            ll.setOnClickListener { popupWindow.dismiss() }
            // The option matching the current label is hidden and preselected, so closing the
            // popup by tapping the backdrop keeps the current frequency. A label that matches
            // neither Monthly nor Weekly falls into the Bi-Weekly branch.
            var selectedType = ""
            if (tvType!!.text.toString() == tvMonthly.text.toString()) {
                tvMonthly.visibility = View.GONE
                selectedType = tvMonthly.text.toString()
            } else if (tvType!!.text.toString() == tvWeekly.text.toString()) {
                tvWeekly.visibility = View.GONE
                selectedType = tvWeekly.text.toString()
            } else {
                tvBiWeekly.visibility = View.GONE
                selectedType = tvBiWeekly.text.toString()
            }
            tvMonthly.setOnClickListener {
                selectedType = tvMonthly.text.toString()
                popupWindow.dismiss()
            }
            tvWeekly.setOnClickListener {
                selectedType = tvWeekly.text.toString()
                popupWindow.dismiss()
            }
            tvBiWeekly.setOnClickListener {
                selectedType = tvBiWeekly.text.toString()
                popupWindow.dismiss()
            }

            // Every way out of the popup ends here. init then resets the month and year to the
            // current ones before refetching, so a frequency change also drops any month the user
            // had moved to.
            popupWindow.setOnDismissListener {
                tvType!!.text = selectedType
                finalSelectedType = selectedType
                Log.d("TAG", "finalSelectedType=$finalSelectedType")
                init()
            }

            TransitionManager.beginDelayedTransition(binding.clMain)
            popupWindow.showAtLocation(
                binding.clMain,
                Gravity.TOP, 0, 0
            )
        }

        // Opens the year popup, which follows the same layout pattern with four fixed year labels.
        llYearType!!.setOnClickListener {
            val inflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView: View = inflater.inflate(R.layout.another_year_view, null)
            val width = LinearLayout.LayoutParams.MATCH_PARENT
            val height = LinearLayout.LayoutParams.MATCH_PARENT
            val popupWindow = PopupWindow(popupView, width, height)
            // elevation and transition
            popupWindow.elevation = 10.0f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                popupWindow.enterTransition = slideIn
                val slideOut = Slide()
                slideOut.slideEdge = Gravity.TOP
                popupWindow.exitTransition = slideOut
            }

            val tvYear2022: TextView = popupView.findViewById(R.id.tv_year_2022)
            val tvYear2021: TextView = popupView.findViewById(R.id.tv_year_2021)
            val tvYear2020: TextView = popupView.findViewById(R.id.tv_year_2020)
            val tvYear2019: TextView = popupView.findViewById(R.id.tv_year_2019)
            val ll: LinearLayout = popupView.findViewById(R.id.linear_layout)
            ll.setOnClickListener { popupWindow.dismiss() }
            var selectedType = ""
            // The current year's option is hidden and preselected. A label that matches none of
            // the first three options falls to the last branch, which hides the fourth option and
            // preselects it.
            if (tvTypeYear!!.text.toString() == tvYear2022.text.toString()) {
                tvYear2022.visibility = View.GONE
                selectedType = tvYear2022.text.toString()
            } else if (tvTypeYear!!.text.toString() == tvYear2021.text.toString()) {
                tvYear2021.visibility = View.GONE
                selectedType = tvYear2021.text.toString()
            } else if (tvTypeYear!!.text.toString() == tvYear2020.text.toString()) {
                tvYear2020.visibility = View.GONE
                selectedType = tvYear2020.text.toString()
            } else {
                tvYear2019.visibility = View.GONE
                selectedType = tvYear2019.text.toString()
            }
            tvYear2022.setOnClickListener {
                selectedType = tvYear2022.text.toString()
                popupWindow.dismiss()
            }
            tvYear2021.setOnClickListener {
                selectedType = tvYear2021.text.toString()
                popupWindow.dismiss()
            }
            tvYear2020.setOnClickListener {
                selectedType = tvYear2020.text.toString()
                popupWindow.dismiss()
            }
            tvYear2019.setOnClickListener {
                selectedType = tvYear2019.text.toString()
                popupWindow.dismiss()
            }
            // The chosen year becomes intSelectedYear and the totals are reloaded for it.
            popupWindow.setOnDismissListener {
                tvTypeYear!!.text = selectedType
                intSelectedYear = selectedType.toIntOrNull() ?: intSelectedYear
                fetchDataForExpense()
            }
            TransitionManager.beginDelayedTransition(binding.clMain)
            popupWindow.showAtLocation(
                binding.clMain,
                Gravity.TOP, 0, 0
            )
        }

        // The goal and balance tiles open other screens. The three tiles below only set `from` and
        // rebuild, which swaps the pager adapter while keeping the selected month.
        binding.clGoal.setOnClickListener {
            startActivity(Intent(mContext, AllocationGoalsActivity::class.java))
        }
        binding.clBalance.setOnClickListener {
            startActivity(Intent(mContext, BalanceActivity::class.java))
        }
        binding.clRecurringExpenses.setOnClickListener {
            from = "recurring"
            fetchDataForMainCategory()
        }
        binding.clSpent.setOnClickListener {
            from = "spent"
            fetchDataForMainCategory()
        }
        binding.clTitle.setOnClickListener {
            from = "LTS"
            fetchDataForMainCategory()
        }

        // Moves to the next month, wrapping December to January of the following year and updating
        // the year label. Example: December 2024 → January 2025, page index 0.
        binding.ivNext.setOnClickListener {
            if (intSelectedMonth!! >= 12) {
                intSelectedMonth = 1
                intSelectedYear = intSelectedYear!! + 1
                tvTypeYear!!.text = intSelectedYear.toString()
            } else {
                intSelectedMonth = intSelectedMonth!! + 1
            }

            // Both arrows are re-enabled here; only their visibility is then driven by
            // onPageSelected.
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true
            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)

            // fetchDataForExpense must run before setCurrentItem. It installs a fresh adapter for
            // the new month and already jumps to month − 1, so the smooth call that follows lands
            // on the same page.
            fetchDataForExpense()
            viewPagerLTS.setCurrentItem(intSelectedMonth!! - 1, true)
            currentView += 1
        }

        // Moves to the previous month, wrapping January to December of the year before and
        // updating the year label. Example: January 2025 → December 2024, page index 11.
        binding.ivPrevious.setOnClickListener {
            if (intSelectedMonth!! <= 1) {
                intSelectedMonth = 12
                intSelectedYear = intSelectedYear!! - 1
                tvTypeYear!!.text = intSelectedYear.toString()
            } else {
                intSelectedMonth = intSelectedMonth!! - 1
            }
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true
            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)

            fetchDataForExpense()
            viewPagerLTS.setCurrentItem(intSelectedMonth!! - 1, true)
            currentView -= 1
        }

        binding.ivAdd.setOnClickListener {
            addExpenseDialog()
        }
    }

    /**
     * Every return to this screen rebuilds it through init, which also puts the selection back on
     * the current month and year.
     */
    override fun onResume() {
        super.onResume()
        reloadData()
    }

    /**
     * Also called after a new savings type is saved, so the new category is read on the rebuild.
     */
    fun reloadData() {
        init()
    }

    /**
     * super.onBackPressed runs first. Then the same routing as the back arrow starts the next
     * screen and finishes this one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (fromScreen == "savings") {
            val intent = Intent(mContext, TutorialAllocateActivity::class.java)
            intent.putExtra("from", "AllocationGoal")
            startActivity(intent)
            finish()
        } else {
            startActivity(Intent(mContext, DashboardActivity::class.java))
            finish()
        }
    }


    /**
     * Rebuilds the three lists and all header totals for the selected month and frequency. It then
     * installs a new adapter chosen by `from` and moves the pager to the selected month's page.
     */
    private fun fetchDataForExpense() {
        // Reads the children of category 5, while fetchDataForMainCategory reads category 5
        // itself. Each child row gives one EleModel and one call to
        // checkForRecurringExpenseForPID.
        val query = "SELECT * FROM tCategory WHERE parentID=5"
        val mCursorLTS: Cursor = dbHelper!!.rawQuery(query)!!
        Log.d("TAG", "LTSSize=" + mCursorLTS.count)
        // The three lists are replaced before the loop because checkForRecurringExpenseForPID
        // appends to ltsSpentArrayList and ltsRecurringArrayList. Without this reset, rows from
        // earlier months or frequencies would stay in the pager.
        ltsArrayList = ArrayList()
        ltsRecurringArrayList = ArrayList()
        ltsSpentArrayList = ArrayList()
        // Placing the cursor before the first row lets the first moveToNext read row 0.
        mCursorLTS.moveToPosition(-1)
        var totalForLTS = 0.0
        var totalForLTSForRecurring = 0.0
        var totalForLTSForSpent = 0.0
        var totalForLTSBudget = 0.0
        var totalForLTSBalance = 0.0
        var totalMonthLTSExpense = 0.0
        var totalMonthLTSPreBudget = 0.0
        while (mCursorLTS.moveToNext()) {
            var lpmainID: Int = mCursorLTS.getInt(0)
            var lpexpenseOrIncome: String = mCursorLTS.getString(1)
            var lpmainParentID: Int = mCursorLTS.getInt(2)
            var lpmainFName: String = mCursorLTS.getString(3)
            var lpfImage = mCursorLTS.getString(4)
            var lpfDescription = mCursorLTS.getString(5)
            var lpgoalPercentage: Int = mCursorLTS.getInt(6)
            // Column 7 feeds totalForLTS. Column 9 (lpparentID1) is the per-category budget that
            // is summed into totalForLTSBudget and handed to EleModel.
            var lpmamount: Double = mCursorLTS.getDouble(7)
            var lpparentID = mCursorLTS.getString(8)
            var lpparentID1: Double = mCursorLTS.getDouble(9)

            // Both amounts are stored monthly and are scaled here to the chosen frequency.
            // Example: 600 becomes 150 for Weekly and 300 for Bi-Weekly.
            if (finalSelectedType == "Weekly") {
                lpmamount /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                lpmamount /= 2
            }

            if (finalSelectedType == "Weekly") {
                lpparentID1 /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                lpparentID1 /= 2
            }

            // The returned datas is destructured in the order it was built: two flags, the
            // pre-budget sum, normal spent, recurring total, month total, icon name and next
            // payment date. The first argument selects sub-categories by parentID; the second is
            // only copied into the list rows.
            var (isRecurringExpense, isNotificationAdded, preBudgetAmt, totalMonthNormalExpense,
                totalMonthRecurringExpense, totalMonthExpense, piggyBankImg, strNextPaymentDate) =
                checkForRecurringExpenseForPID(
                    lpmainID,
                    lpmainID,
                    lpexpenseOrIncome,
                    lpmainParentID,
                    lpmainFName
                )
            // preBudgetAmt is summed from unscaled columns inside checkForRecurringExpenseForPID,
            // so the frequency divisor is applied to it here once. The other returned totals come
            // back already scaled.
            if (finalSelectedType == "Weekly") {
                preBudgetAmt /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                preBudgetAmt /= 2
            }
            // Spent collects unpaid reminder occurrences plus plain expenses of the month.
            // Recurring collects all reminder occurrences, and the month total collects both
            // kinds.
            totalForLTSForSpent += totalMonthNormalExpense
            totalForLTSForRecurring += totalMonthRecurringExpense
            totalMonthLTSExpense += totalMonthExpense
            // Each EleModel gets the month total for this child category, its scaled budget, and
            // the icon and next date chosen by checkForRecurringExpenseForPID.
            ltsArrayList.add(
                EleModel(
                    lpmainID,
                    lpexpenseOrIncome,
                    lpmainParentID,
                    lpmainFName,
                    lpgoalPercentage,
                    totalMonthExpense,
                    lpparentID1,
                    piggyBankImg,
                    strNextPaymentDate
                )
            )
            totalForLTS += lpmamount
            totalMonthLTSPreBudget += preBudgetAmt
            totalForLTSBudget += lpparentID1
        }
        mCursorLTS.close()
        // Income comes from the singleton that init filled. It is scaled like every other amount,
        // so the goal below is per week or per fortnight when those frequencies are chosen.
        totalIncome = YDelegate.MYSingleton.totalIncomeOfuser
        if (finalSelectedType == "Weekly") {
            totalIncome /= 4
        }
        if (finalSelectedType == "Bi-Weekly") {
            totalIncome /= 2
        }
        // Goal = income × percentage / 100. Example: income 4000 and gP 10 give 400; with Weekly
        // chosen, income first becomes 1000, which gives 100.
        totalGoalAmount = (totalIncome * gP) / 100

        // Computes the share of the goal already taken by recurring occurrences, in percent.
        // Example: recurring 100 against a goal of 400 gives 25. A goal of 0 makes 0/0 NaN or x/0
        // infinite, and both show as 0.
        var totalForSpent = 100 * totalForLTSForRecurring
        totalForSpent /= totalGoalAmount
        if (totalForSpent.isNaN()) {
            totalForSpent = 0.0
        }
        if (totalForSpent.isInfinite()) {
            totalForSpent = 0.0
        }
        var res = totalForLTS - totalMonthLTSPreBudget
        res = (res * 100) / totalGoalAmount
        if (res.isNaN()) {
            res = 0.0
        }

        // Spent is shown in paid_btn_color and switches to white when it is exactly zero.
        binding.tvSpentAmount.text =
            YDelegate.MYSingleton.addFraction(totalForLTSForSpent).toString()
        binding.tvSpentAmount.setTextColor(
            resources.getColor(R.color.paid_btn_color)
        )
        if (totalForLTSForSpent == 0.0) {
            binding.tvSpentAmount.setTextColor(resources.getColor(R.color.white))
        }

        binding.tvRecurringExpensesAmount.text =
            YDelegate.MYSingleton.addFraction(totalForLTSForRecurring).toString()

        // DecimalFormat("#") prints no fraction digits and rounds half to even. So 12.5 shows as
        // "12%" and 13.5 shows as "14%".
        val df = DecimalFormat("#")
        val totalSpentAmt = df.format(totalForSpent)
        binding.tvRecurringExpensesPercent.text = "$totalSpentAmt%"

        totalBalAmount = totalForLTSForSpent
        // Balance = spent + budget. Example: spent 120 and budget 500 give 620. The colour is
        // balance_color when the balance is positive, paid_btn_color when it is negative and white
        // when it is exactly zero.
        totalForLTSBalance = 0.0 + totalForLTSForSpent
        totalForLTSBalance += totalForLTSBudget
        binding.tvBalanceAmount.text =
            YDelegate.MYSingleton.addFraction(totalForLTSBalance).toString()

        binding.tvBalanceAmount.setTextColor(
            resources.getColor(
                R.color.balance_color
            )
        )
        if (totalForLTSBalance < 0.00) {
            binding.tvBalanceAmount.setTextColor(resources.getColor(R.color.paid_btn_color))
        } else if (totalForLTSBalance == 0.00) {
            binding.tvBalanceAmount.setTextColor(resources.getColor(R.color.white))
        }
        totalBudgetAmount = totalForLTSBudget

        totalGoalAmount = calculatedNewIncome * gP / 100
        // The goal tile shows the scaled income times gP / 100, the same figure the percentage
        // above was divided by.
        binding.tvGoalAmount.text =
            YDelegate.MYSingleton.addFraction(totalIncome * gP / 100).toString()

        Log.d("TAG", "ltsArrayList=$ltsArrayList")
        Log.d("TAG", "ltsRecurringArrayList=$ltsRecurringArrayList")
        Log.d("TAG", "ltsSpentArrayList=$ltsSpentArrayList")
        // Each branch builds a new adapter from the lists just rebuilt, so the pager always shows
        // the latest fetch. "LTS" and any other value of `from` take the same main adapter, which
        // also gets the budget and month totals and the done-editing views.
        if (from == "spent") {
            mViewPagerLTSSpentAdapter = ViewPagerFFSpentAdapter(
                mContext,
                dateList,
                "LTSSpent",
                ltsSpentArrayList,
                totalForLTSForSpent
            )
            viewPagerLTS.adapter = mViewPagerLTSSpentAdapter
        } else if (from == "recurring") {
            mViewPagerLTSRecurringAdapter = ViewPagerFFRecurringAdapter(
                mContext,
                dateList,
                "LTS",
                ltsRecurringArrayList,
                totalForLTSForRecurring
            )
            viewPagerLTS.adapter = mViewPagerLTSRecurringAdapter
        } else if (from == "LTS") {
            mViewPagerLTSAdapter = ViewPagerFFAdapter(
                mContext,
                dateList,
                finalSelectedType,
                ltsArrayList,
                totalIncome,
                "LTS", totalForLTSBudget, totalMonthLTSExpense,
                binding.clDoneEditing,
                binding.tvDone
            )
            viewPagerLTS.adapter = mViewPagerLTSAdapter
        } else {
            mViewPagerLTSAdapter = ViewPagerFFAdapter(
                mContext,
                dateList,
                finalSelectedType,
                ltsArrayList,
                totalIncome,
                "LTS", totalForLTSBudget, totalMonthLTSExpense,
                binding.clDoneEditing,
                binding.tvDone
            )
            viewPagerLTS.adapter = mViewPagerLTSAdapter
        }
        // The page index is month − 1, matching the twelve entries of dateList. Setting it after
        // the adapter keeps the selected month in view.
        viewPagerLTS.currentItem = intSelectedMonth!! - 1
    }

    /**
     * Totals the selected month's spending for one category id from its sub-categories. A
     * sub-category with reminder rows in tNotification contributes the reminder occurrences that
     * fall in the month. One without reminders counts as a plain expense when its own date is in
     * the month. Rows are appended to ltsSpentArrayList and ltsRecurringArrayList along the way,
     * and the sums, flags, icon and next date come back as a datas.
     */
    private fun checkForRecurringExpenseForPID(
        pID: Int,
        mainID: Int,
        expenseOrIncome: String,
        mainParentID: Int,
        mainFName: String
    ): datas {
        val c = Calendar.getInstance()
        val dtCurrentDate = c.time
        Log.d("TAG", "current Date= $dtCurrentDate")

        // Today's timestamp in this pattern is parsed again below. DateTimeFormatter reads it with
        // the same pattern, and a "yyyy-MM-dd" SimpleDateFormat reads only its leading date.
        val format1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
        val currentDate = format1.format(dtCurrentDate)

        Log.d("TAG", "current Date in to String= $currentDate")

        // Collects the next recurring dates of reminders that have no end date, in cursor order.
        // The first one becomes the category's next payment date.
        val arrNextPayments = ArrayList<String>()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            TODO("VERSION.SDK_INT < O")
        }
        // First day of the selected month. Its month and year are compared against occurrence and
        // expense dates below.
        val dtStart: LocalDate = LocalDate.of(intSelectedYear!!, intSelectedMonth!!, 1)
        Log.d("TAG", "dtStart=$dtStart")

        // LTS
        val mCursorLTSForCSubID: Cursor =
            dbHelper!!.rawQuery("SELECT * FROM tSubCategories WHERE parentID=$pID")!!
        Log.d("TAG", "dataSize=" + mCursorLTSForCSubID.count)
        mCursorLTSForCSubID.moveToPosition(-1)

        // reminder counts for the selected month
        var monthReminderUnpaidCount = 0
        var monthReminderPaidCount = 0
        // Counts plain expenses, meaning sub-categories without reminders, dated in the selected
        // month. It is used with the two reminder counts to pick the category icon.
        var normalCurrentMonthExpenses = 0

        var totalMonthExpense = 0.0
        var isRecurringExpense = false
        var isNotificationAdded = false
        // Sum of amounts already committed: overdue unpaid reminders and automatic withdrawals
        // that are not in that state. Both are taken unscaled.
        var preBudgetAmt = 0.0
        var totalAmountForNormalCurrentMonthExpenses = 0.0
        var totalAmountForNormalCurrentMonthRecurringExpenses = 0.0
        // Each sub-category row gives id, parent id, name, monthly amount and date string in
        // columns 0–4. The amount is scaled to the frequency before use.
        while (mCursorLTSForCSubID.moveToNext()) {
            var pId = mCursorLTSForCSubID.getInt(0)
            var parentID = mCursorLTSForCSubID.getInt(1)
            var fName = mCursorLTSForCSubID.getString(2)
            var amount = mCursorLTSForCSubID.getDouble(3)
            var sDate = mCursorLTSForCSubID.getString(4)
            Log.d(
                "TAG",
                "currentPId=$pId parentID=$parentID fName=$fName amount=$amount sDate=$sDate"
            )
            if (finalSelectedType == "Weekly") {
                amount /= 4
            }
            if (finalSelectedType == "Bi-Weekly") {
                amount /= 2
            }
            // Reminders are linked to the sub-category through pIDOfMainExpense. One cursor is
            // opened and closed for each sub-category.
            val mCursorLTSForCubSubId: Cursor =
                dbHelper!!.rawQuery("SELECT * FROM tNotification WHERE pIDOfMainExpense=$pId")!!
            Log.d("TAG", "otherDataSize=" + mCursorLTSForCubSubId.count)
            mCursorLTSForCubSubId.moveToPosition(-1)
            // Stays 0 when this sub-category has no reminder rows, which sends it down the
            // plain-expense path after the loop.
            var checkSkipped = 0
            while (mCursorLTSForCubSubId.moveToNext()) {
                checkSkipped = 1
                isNotificationAdded = true
                var lppid = mCursorLTSForCubSubId.getInt(0)
                var lpstartDate = mCursorLTSForCubSubId.getString(1)
                var lptime = mCursorLTSForCubSubId.getString(2)
                var lpactualDate = mCursorLTSForCubSubId.getString(3)
                var lptype = mCursorLTSForCubSubId.getString(4)
                var lpweekDay = mCursorLTSForCubSubId.getInt(5)
                var lpisNotificationOn = mCursorLTSForCubSubId.getString(6)
                var lpisRecurring = mCursorLTSForCubSubId.getString(7)
                var lpisAutomaticWithDrawal = mCursorLTSForCubSubId.getString(8)
                var lpisMarkAsPaid = mCursorLTSForCubSubId.getString(9)
                var lpeventIdentifier = mCursorLTSForCubSubId.getString(10)
                var lppIDOfMainExpense = mCursorLTSForCubSubId.getInt(11)
                val lpnextRecurringDate = mCursorLTSForCubSubId.getString(12)
                val lpamount = mCursorLTSForCubSubId.getDouble(13)
                var lpendDate = mCursorLTSForCubSubId.getString(14)
                var lpearlyPaymentEndDate = mCursorLTSForCubSubId.getString(15)
                Log.d(
                    "TAG",
                    "pId=$lppid startDate=$lpstartDate time=$lptime actualDate=$lpactualDate type=$lptype  weekDay=$lpweekDay  isNotificationOn=$lpisNotificationOn  isRecurring=$lpisRecurring  isAutomaticWithDrawal=$lpisAutomaticWithDrawal  isMarkAsPaid=$lpisMarkAsPaid  eventIdentifier=$lpeventIdentifier  pIDOfMainExpense=$lppIDOfMainExpense  nextRecurringDate=$lpnextRecurringDate  recurringAmtDB=$lpamount  endDate=$lpendDate  earlyPaymentEndDate=$lpearlyPaymentEndDate"
                )

                if (finalSelectedType == "Weekly") {
                }
                if (finalSelectedType == "Bi-Weekly") {
                }

                // lpactualDate is the reminder's stored date in "yyyy-MM-dd HH:mm:ss z". If it is
                // empty or fails to parse, the current time is used instead. dtEndDate only feeds
                // the year-end calculation below.
                var dtEndDate: Date? = null
                if (lpactualDate.isNotEmpty()) {
                    val end = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                    dtEndDate = Date()
                    try {
                        dtEndDate = end.parse(lpactualDate)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    Log.d("TAG", "end Date= $dtEndDate")
                }

                // The occurrence range runs from the stored date to the end of the selected year.
                // Example: selected year 2025 gives 31 December 2025, 23:59:59.999.
                val cal = Calendar.getInstance()
                cal.time = dtEndDate ?: Date()
                cal[Calendar.YEAR] = intSelectedYear!!
                cal[Calendar.DAY_OF_YEAR] = cal.getActualMaximum(Calendar.DAY_OF_YEAR)

                setTimeToEndofDay(cal)

                val ldOfY = cal.time
                Log.d("TAG", "last date of year = $ldOfY")

                // Only reminders without an end date offer their next recurring date as the
                // category's next payment date.
                if (lpnextRecurringDate != "" && lpendDate == "") {
                    Log.d("TAG", "dtEndDate : $lpendDate")
                    arrNextPayments.add(lpnextRecurringDate)
                }

                // Only recurring reminders that have a next date are expanded into occurrences.
                // Other reminder rows only set isNotificationAdded and checkSkipped.
                if (lpisRecurring.equals("true") && lpnextRecurringDate != "") {
                    // Column 13 is the reminder's own amount, scaled to the frequency. Each
                    // occurrence in the month adds it once.
                    var recurringAmount = mCursorLTSForCubSubId.getDouble(13)
                    if (finalSelectedType == "Weekly") {
                        recurringAmount /= 4
                    }
                    if (finalSelectedType == "Bi-Weekly") {
                        recurringAmount /= 2
                    }

                    val strNextRDate = lpnextRecurringDate.toString()
                    val strToday = lpactualDate.toString()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss z")
                        val nextRDate = LocalDate.parse(strNextRDate, formatter)
                        val today = LocalDate.parse(currentDate, formatter)
                        val DBDate = LocalDate.parse(strToday, formatter)
                        Log.d(
                            "TAG",
                            "nextRDate=$nextRDate currentDate=$today DBDatee=$DBDate"
                        )
                        // Holds the values handed to the recurring row: samount,
                        // strNextPaymentDate and piggyBankImg. A new map is made for each reminder
                        // row.
                        val datemap: MutableMap<String, Any> = LinkedHashMap()
                        // A reminder whose next date is after today and whose stored date is
                        // before today marks the category as recurring. Otherwise it may add to
                        // preBudgetAmt: an unpaid reminder whose next date has passed adds the
                        // sub-category amount, and an automatic withdrawal not in that state adds
                        // the reminder amount.
                        if (nextRDate > today && lpactualDate != "" && DBDate < today) {
                            isRecurringExpense = true
                        } else {
                            // false while an unpaid reminder is already overdue
                            var isNotOverdue: Boolean
                            if (lpisMarkAsPaid == "false" && nextRDate < today) {
                                preBudgetAmt += mCursorLTSForCSubID.getDouble(3)
                                isNotOverdue = false
                            } else {
                                isNotOverdue = true
                            }
                            if (lpisAutomaticWithDrawal == "true" && isNotOverdue) {
                                preBudgetAmt += mCursorLTSForCubSubId.getDouble(13)
                            }
                        }

                        // The stored date is cut to its leading "yyyy-MM-dd" and turned into a
                        // LocalDate, which starts the occurrence walk. If lpactualDate does not
                        // begin with such a date, strDbDate stays empty and LocalDate.parse
                        // throws.
                        val olDbFormatter = SimpleDateFormat("yyyy-MM-dd")
                        var strDbDate = ""
                        val MyDate: Date
                        try {
                            MyDate = olDbFormatter.parse(lpactualDate)
                            val newFormat = SimpleDateFormat("yyyy-MM-dd")
                            strDbDate = newFormat.format(MyDate)
                            Log.d(
                                "TAG",
                                "given DB date in other format: $strDbDate "
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val formatterToParse = DateTimeFormatter.ISO_DATE
                        var dtDB = LocalDate.parse(strDbDate, formatterToParse)
                        val dataToPrint = "String to DB Date converted : $dtDB"
                        println(dataToPrint)

                        // This conversion only feeds the log.
                        try {
                            val convertedDB = olDbFormatter.parse(dtDB.toString())
                            val newFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                            val dbWithTime = newFormat.format(convertedDB)
                            Log.d(
                                "TAG", " given DB date in required other format: $dbWithTime "
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Weekday numbers follow Calendar.DAY_OF_WEEK, from 1 = Sunday to 7 =
                        // Saturday, and any other value falls back to Sunday. Only weekly
                        // reminders use the result.
                        val dow = when (lpweekDay) {
                            1 -> DayOfWeek.SUNDAY
                            2 -> DayOfWeek.MONDAY
                            3 -> DayOfWeek.TUESDAY
                            4 -> DayOfWeek.WEDNESDAY
                            5 -> DayOfWeek.THURSDAY
                            6 -> DayOfWeek.FRIDAY
                            7 -> DayOfWeek.SATURDAY
                            else -> DayOfWeek.SUNDAY
                        }
                        // Collects every occurrence from the stored date to the end of the
                        // selected year, filtered to the selected month after the type branches. A
                        // type other than "0" to "3" leaves it empty, so that reminder adds
                        // nothing.
                        val datesBetween = ArrayList<LocalDate>()

                        // Reminder type "0" is weekly. Every day from the stored date to the last
                        // day of the selected year is walked, and only days matching dow are kept.
                        if (lptype == "0") {
                            val dates = ArrayList<LocalDate>()

                            // Example: a stored date of Wednesday 1 Jan 2025 with weekDay 4 keeps
                            // 1, 8, 15, … January through 31 December 2025. A stored date in an
                            // earlier year starts the walk there, and one after the selected year
                            // yields no dates.
                            while (!dtDB.isAfter(
                                    ldOfY.toInstant().atZone(ZoneId.systemDefault())
                                        .toLocalDate()
                                )
                            ) {
                                if (dtDB.getDayOfWeek() === dow) {
                                    dates.add(dtDB)
                                }
                                dtDB = dtDB.plusDays(1)
                            }

                            for (i in dates) {
                                datesBetween.add(i)
                            }

                            Log.d("TAG", "All date out side loop = $datesBetween")
                            Log.d(
                                "TAG",
                                "All date between db to end date for weekly = $dates"
                            )
                        } else {
                            // Type "1" steps a fixed 15 days from the stored date. Example: 10 Mar
                            // gives 10 Mar, 25 Mar, 9 Apr and so on.
                            if (lptype == "1") {
                                val dates = ArrayList<LocalDate>()

                                while (!dtDB.isAfter(
                                        ldOfY.toInstant().atZone(ZoneId.systemDefault())
                                            .toLocalDate()
                                    )
                                ) {
                                    dates.add(dtDB)
                                    dtDB = dtDB.plusDays(15)
                                }

                                for (i in dates) {
                                    datesBetween.add(i)
                                }

                                Log.d("TAG", "All date out side loop = $datesBetween")
                                Log.d(
                                    "TAG",
                                    "All date between db to end date for bi weekly = $dates"
                                )
                            }
                            // plusMonths clamps to the month's last day, and each step counts from
                            // the stored date. Example: a stored day of 31 goes to 28 or 29 in
                            // February and returns to 31 in longer months.
                            if (lptype == "2") {
                                val dates = ArrayList<LocalDate>()
                                val dtFirstDB = dtDB
                                var monthsAdded = 0L
                                while (!dtDB.isAfter(
                                        ldOfY.toInstant().atZone(ZoneId.systemDefault())
                                            .toLocalDate()
                                    )
                                ) {
                                    dates.add(dtDB)
                                    // Counting from dtFirstDB rather than from the last result
                                    // lets a clamped day recover. Stepping from the previous
                                    // result would keep 28 after February.
                                    dtDB = dtFirstDB.plusMonths(++monthsAdded)
                                }
                                for (i in dates) {
                                    datesBetween.add(i)
                                }
                                Log.d("TAG", "All date out side loop = $datesBetween")
                                Log.d(
                                    "TAG",
                                    "All date between db to end date for monthly = $dates"
                                )
                            }
                            // Type "3" steps three months at a time from the stored date, with the
                            // same clamping. Example: 31 Jan gives 31 Jan, 30 Apr, 31 Jul and 31
                            // Oct.
                            if (lptype == "3") {
                                val dates = ArrayList<LocalDate>()
                                val dtFirstDB = dtDB
                                var monthsAdded = 0L
                                while (!dtDB.isAfter(
                                        ldOfY.toInstant().atZone(ZoneId.systemDefault())
                                            .toLocalDate()
                                    )
                                ) {
                                    dates.add(dtDB)
                                    dtDB = dtFirstDB.plusMonths(3 * ++monthsAdded)
                                }
                                for (i in dates) {
                                    datesBetween.add(i)
                                }
                                Log.d("TAG", "All date out side loop = $datesBetween")
                                Log.d(
                                    "TAG",
                                    "All date between db to end date for quaterly = $dates"
                                )
                            }
                        }
                        // Occurrence dates are round-tripped through "yyyy-MM-dd" text. The
                        // reminder's end date is read from the leading date of lpendDate, and when
                        // lpendDate is empty, dtEndDE is null and no end limit applies.
                        val arrCurrentMonth = ArrayList<String>()
                        for (i in datesBetween) {
                            Log.d("TAG", "date = $i \n dtStart = $dtStart ")
                            val newFormat = SimpleDateFormat("yyyy-MM-dd")
                            val MyDate1: Date
                            var strEndDate = ""
                            var newDateString = ""
                            try {
                                MyDate1 = olDbFormatter.parse(i.toString())
                                if (lpendDate != "") {
                                    val EndDate = olDbFormatter.parse(lpendDate)
                                    strEndDate = newFormat.format(EndDate)
                                }
                                newDateString = newFormat.format(MyDate1)

                                Log.d(
                                    "TAG",
                                    "given date in other format: $newDateString endDate in other format: $strEndDate"
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val formatterToParse1 = DateTimeFormatter.ISO_DATE
                            val orderedDate = LocalDate.parse(newDateString, formatterToParse1)
                            val dtEndDE = if (strEndDate != "") LocalDate.parse(
                                strEndDate,
                                formatterToParse1
                            ) else null
                            val dataToPrint1 = "String to Date converted : $orderedDate"
                            println(dataToPrint1)
                            // An occurrence is kept only if it is not after the reminder's end
                            // date (when one is set) and it falls in the selected month and year.
                            if ((lpendDate == "" || !orderedDate.isAfter(dtEndDE)) && orderedDate.getMonth() == dtStart.getMonth() && orderedDate.year == dtStart.year) {
                                arrCurrentMonth.add(orderedDate.toString())
                            }
                        }
                        Log.d("TAG", "arrCurrentMonth=$arrCurrentMonth")

                        // isPaymentOpen becomes true once any occurrence counts as paid.
                        // isFutureOpen becomes true once an occurrence lies after today but before
                        // the next recurring date. totalPeriod sums every occurrence, and amount1
                        // sums only the unpaid ones.
                        var isPaymentOpen = false
                        var isFutureOpen = false
                        var totalPeriod = 0.0
                        var amount1 = 0.0
                        var iterator = arrCurrentMonth.iterator()
                        while (iterator.hasNext()) {
                            val i = iterator.next()
                            val format = SimpleDateFormat("yyyy-MM-dd")
                            var given = ""
                            var nextPaymentDate = ""
                            var earlyDate = ""
                            var strCurrentDate = ""

                            try {
                                val date = format.parse(i)
                                val nextPaymentDate1 = format.parse(lpnextRecurringDate)
                                val earlyPaymentEndDate =
                                    if (lpearlyPaymentEndDate != "") format.parse(
                                        lpearlyPaymentEndDate
                                    ) else null
                                val currentDate1 = format.parse(currentDate)
                                val newFormat = SimpleDateFormat("yyyy-MM-dd")
                                given = newFormat.format(date)
                                nextPaymentDate = newFormat.format(nextPaymentDate1)
                                earlyDate = if (earlyPaymentEndDate != null) {
                                    newFormat.format(earlyPaymentEndDate)
                                } else {
                                    ""
                                }
                                strCurrentDate = newFormat.format(currentDate1)
                                Log.d(
                                    "TAG",
                                    "given date in other format: $given next recurring date in other format: $nextPaymentDate early payment end date in other format: $earlyDate"
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val formatterToParse1 = DateTimeFormatter.ISO_DATE
                            val givenDate = LocalDate.parse(given, formatterToParse1)
                            val earlyPaymentEndDate =
                                if (earlyDate != "") LocalDate.parse(
                                    earlyDate,
                                    formatterToParse1
                                ) else null
                            val nextPaymentDate1 =
                                LocalDate.parse(nextPaymentDate, formatterToParse1)
                            val currentDate1 =
                                LocalDate.parse(strCurrentDate, formatterToParse1)
                            Log.d(
                                "TAG",
                                "String to Date converted : given Date=" + givenDate + " early payment end date=" + earlyPaymentEndDate + " next recurring date=" + nextPaymentDate1 + " currentDate=" + currentDate1
                            )
                            // Both sides of the || require givenDate before nextPaymentDate1, so
                            // an occurrence before the stored next recurring date counts as unpaid
                            // and any other counts as paid. Example: weekly amount 50 with
                            // occurrences on the 1st, 8th, 15th and 22nd and a next date of the
                            // 15th gives two unpaid (amount1 100), two paid, and totalPeriod 200.
                            if (lpearlyPaymentEndDate != "" && !currentDate1.isAfter(
                                    earlyPaymentEndDate
                                ) && givenDate.isBefore(
                                    nextPaymentDate1
                                )
                                || givenDate.isBefore(nextPaymentDate1)
                            ) {
                                monthReminderUnpaidCount++
                                amount1 += recurringAmount
                                totalPeriod += recurringAmount
                            } else {
                                isPaymentOpen = true
                                monthReminderPaidCount++
                                totalPeriod += recurringAmount
                            }
                            // Applies only to occurrences strictly between today and the next
                            // recurring date. The result is used below for the gold piggy icon.
                            if (givenDate.isBefore(nextPaymentDate1) && givenDate.isAfter(
                                    currentDate1
                                )
                            ) {
                                isFutureOpen = true
                            }

                        }
                        // Only reminders with at least one occurrence in the month and a positive
                        // amount produce rows and add to the totals.
                        if (totalPeriod > 0) {
                            totalAmountForNormalCurrentMonthExpenses += amount1
                            totalAmountForNormalCurrentMonthRecurringExpenses += totalPeriod
                            totalMonthExpense += totalPeriod
                            // samount first holds the unpaid part for the spent row. It is then
                            // overwritten with the whole period's total for the recurring row.
                            datemap["samount"] = amount1
                            arrSpentAmounts.add(datemap.toString())
                            ltsSpentArrayList.add(
                                EleSpentModel(
                                    mainID,
                                    expenseOrIncome,
                                    mainParentID,
                                    mainFName,
                                    pId,
                                    parentID,
                                    fName,
                                    amount1,
                                    sDate
                                )
                            )
                            datemap["samount"] = totalPeriod
                            val stringNextPaymentDate =
                                if (lpnextRecurringDate != "") lpnextRecurringDate else ""
                            datemap["strNextPaymentDate"] = stringNextPaymentDate
                            // Sets the recurring row's icon: paid-off when any occurrence counted
                            // as paid, paid-on-blue otherwise. The gold piggy checks below can
                            // still replace it.
                            if (isPaymentOpen) {
                                datemap["piggyBankImg"] = "icon-expense-paid-off"
                            } else {
                                datemap["piggyBankImg"] = "icon-expense-paid-on-blue"
                            }

                            // For each reminder type, the payment before the next recurring date
                            // is found by stepping back one period: 7 days, 15 days, 1 month or 3
                            // months. The result is only written to the log.
                            if (lptype != null) {
                                when (lptype) {
                                    "0" -> {
                                        val dateStr = formatRecurringDate(lpnextRecurringDate)
                                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        val cal = Calendar.getInstance()
                                        cal.time = Date(dateStr)
                                        cal.add(Calendar.DATE, -7)
                                        val dtPastPayment = format.format(cal.time)
                                        Log.d(
                                            "TAG",
                                            "dtPastPayment for week = $dtPastPayment"
                                        )
                                    }

                                    "1" -> {
                                        val dateStr = formatRecurringDate(lpnextRecurringDate)
                                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        val cal1 = Calendar.getInstance()
                                        cal1.time = Date(dateStr)
                                        cal1.add(Calendar.DATE, -15)
                                        val dtPastPayment = format.format(cal1.time)
                                        Log.d(
                                            "TAG",
                                            "dtPastPayment for BiWeekly = $dtPastPayment"
                                        )
                                    }

                                    "2" -> {
                                        val dateStr = formatRecurringDate(lpnextRecurringDate)
                                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        val cal2 = Calendar.getInstance()
                                        cal2.time = Date(dateStr)
                                        cal2.add(
                                            Calendar.MONTH,
                                            -1
                                        )
                                        val dtpastPayment = format.format(cal2.time)
                                        Log.d(
                                            "TAG",
                                            "dtPastPayment for Monthly = $dtpastPayment"
                                        )
                                    }

                                    "3" -> {
                                        val dateStr =
                                            formatRecurringDate(lpnextRecurringDate)
                                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                        val cal3 = Calendar.getInstance()
                                        cal3.time = Date(dateStr)
                                        cal3.add(
                                            Calendar.MONTH,
                                            -3
                                        )
                                        val dtPastPayment = format.format(cal3.time)
                                        Log.d(
                                            "TAG",
                                            "dtPastPayment for Quarterly = $dtPastPayment"
                                        )
                                    }
                                }
                            }

                            // The sub-category's own date and the reminder's early-payment end
                            // date are reduced to LocalDate values for the gold piggy checks. An
                            // sDate without a leading "yyyy-MM-dd" date leaves strdbExpDate empty,
                            // and LocalDate.parse then throws.
                            val dbDateFormat = SimpleDateFormat("yyyy-MM-dd")
                            var strdbExpDate = ""
                            var strEarlyPaymentEndDate = ""
                            var stgcurrentDate = ""
                            try {
                                val date1 = dbDateFormat.parse(sDate)
                                val earlyPaymentEndDate =
                                    if (lpearlyPaymentEndDate != "") dbDateFormat.parse(
                                        lpearlyPaymentEndDate
                                    ) else null
                                val currentDate1 = dbDateFormat.parse(currentDate)
                                val oldFormat = SimpleDateFormat("yyyy-MM-dd")
                                strdbExpDate = oldFormat.format(date1)
                                strEarlyPaymentEndDate = if (earlyPaymentEndDate != null) {
                                    oldFormat.format(earlyPaymentEndDate)
                                } else {
                                    ""
                                }
                                stgcurrentDate = oldFormat.format(currentDate1)
                                Log.d(
                                    "TAG",
                                    " Db Expense date in other format: $strdbExpDate early payment end date in other format: $strEarlyPaymentEndDate"
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            val formatterToParse1 = DateTimeFormatter.ISO_DATE
                            val earlyPaymentEndDate =
                                if (strEarlyPaymentEndDate != "") LocalDate.parse(
                                    strEarlyPaymentEndDate,
                                    formatterToParse1
                                ) else null
                            val dbdate = LocalDate.parse(
                                strdbExpDate,
                                formatterToParse1
                            )
                            val currentDate1 = LocalDate.parse(stgcurrentDate, formatterToParse1)
                            Log.d(
                                "TAG",
                                "String to Date converted : early payment end date=$earlyPaymentEndDate DB Expense date=$dbdate currentDate=$currentDate1"
                            )

                            // Gold piggy replaces the icon when a future occurrence exists and
                            // either the early-payment window is still open, meaning today is not
                            // after its end, or the sub-category date is still ahead of today.
                            if (lpearlyPaymentEndDate != "" && !currentDate1.isAfter(
                                    earlyPaymentEndDate
                                ) && isFutureOpen
                            ) {
                                datemap["piggyBankImg"] = "icon_gold_piggy"
                            } else if (dbdate.isAfter(currentDate1) && isFutureOpen) {
                                datemap["piggyBankImg"] = "icon_gold_piggy"
                            }
                            arrBudgetAmounts.add(datemap.toString())
                            val mapPiggyBankImg = datemap["piggyBankImg"]
                            val mapNextPaymentDate = datemap["strNextPaymentDate"]
                            val mapAmount = datemap["samount"]
                            Log.d(
                                "arrBudgetAmounts",
                                arrBudgetAmounts.toString()
                            )
                            // The recurring row carries the sub-category's scaled amount and every
                            // reminder column. From the map it takes the next date, the reminder's
                            // month total and the icon. fName is passed twice: first, and again in
                            // the sub-category name slot.
                            ltsRecurringArrayList.add(
                                EleRecurringModel(
                                    fName,
                                    mainID,
                                    expenseOrIncome,
                                    mainParentID,
                                    mainFName,
                                    pId,
                                    parentID,
                                    fName,
                                    amount,
                                    sDate,
                                    lppid,
                                    lpstartDate,
                                    lptime,
                                    lpactualDate,
                                    lptype,
                                    lpweekDay,
                                    lpisNotificationOn,
                                    lpisRecurring,
                                    lpisAutomaticWithDrawal,
                                    lpisMarkAsPaid,
                                    lpeventIdentifier,
                                    lppIDOfMainExpense,
                                    mapNextPaymentDate as String,
                                    mapAmount as Double,
                                    mapPiggyBankImg as String
                                )
                            )
                        }

                    } else {
                        TODO("VERSION.SDK_INT < O")
                    }
                }

            }
            mCursorLTSForCubSubId.close()
            if (checkSkipped == 0) {
                // no reminder rows: count the sub-category as a normal expense of the selected month
                val dbMonthFormat = SimpleDateFormat("yyyy-MM-dd")
                var findDBDate = ""
                try {
                    val date1 = dbMonthFormat.parse(sDate)
                    findDBDate = dbMonthFormat.format(date1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    TODO("VERSION.SDK_INT < O")
                }
                val formatterToParse1 = DateTimeFormatter.ISO_DATE
                // An empty sDate gives no date and is skipped; otherwise its leading yyyy-MM-dd
                // decides. A date in the selected month and year adds the scaled amount to spent
                // and to the month total and appends a spent row.
                val dbdate = if (sDate != "") LocalDate.parse(findDBDate, formatterToParse1) else null
                if (dbdate != null && dbdate.getMonth() == dtStart.getMonth() && dbdate.year == dtStart.year) {
                    normalCurrentMonthExpenses++
                    totalAmountForNormalCurrentMonthExpenses += amount
                    totalMonthExpense += amount
                    ltsSpentArrayList.add(
                        EleSpentModel(
                            mainID,
                            expenseOrIncome,
                            mainParentID,
                            mainFName,
                            pId,
                            parentID,
                            fName,
                            amount,
                            sDate
                        )
                    )

                }
            }
        }

        mCursorLTSForCSubID.close()
        var piggyBankImg = ""
        // Picks the whole category's icon from the month's counts, which count occurrences for
        // reminders. Any two kinds present give yellow, only paid occurrences give paid-off, and
        // only unpaid give paid-on-blue. No occurrences, or only plain expenses, give an empty
        // name. Example: one paid and two unpaid occurrences give yellow.
        piggyBankImg = if ((monthReminderUnpaidCount >= 1 && monthReminderPaidCount >= 1)
            || (monthReminderUnpaidCount >= 1 && normalCurrentMonthExpenses >= 1)
            || (monthReminderPaidCount >= 1 && normalCurrentMonthExpenses >= 1)
        ) {
            "icon_piggybank_yellow"
        } else if (monthReminderPaidCount >= 1) {
            "icon-expense-paid-off"
        } else if (monthReminderUnpaidCount >= 1) {
            "icon-expense-paid-on-blue"
        } else {
            ""
        }
        if (normalCurrentMonthExpenses >= 1 && monthReminderUnpaidCount <= 0 && monthReminderPaidCount <= 0) {
            piggyBankImg = ""
        }
        var strNextPaymentDate: String
        strNextPaymentDate = if (arrNextPayments.size > 0) {
            arrNextPayments[0]
        } else {
            ""
        }
        // Both month arrows are enabled again once every sub-category of this category has been
        // processed.
        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true

        Log.d(
            "TAG",
            "isRecurringExpense=" + isRecurringExpense + " isNotificationAdded=" + isNotificationAdded + " preBudgetAmt=" + preBudgetAmt + " totalAmountForNormalCurrentMonthExpenses=" + totalAmountForNormalCurrentMonthExpenses + " totalAmountForNormalCurrentMonthRecurringExpenses=" + totalAmountForNormalCurrentMonthRecurringExpenses + " totalMonthExpense=" + totalMonthExpense + " piggyBankImg=" + piggyBankImg + " strNextPaymentDate=" + strNextPaymentDate
        )
        return datas(
            isRecurringExpense,
            isNotificationAdded,
            preBudgetAmt,
            totalAmountForNormalCurrentMonthExpenses,
            totalAmountForNormalCurrentMonthRecurringExpenses,
            totalMonthExpense,
            piggyBankImg,
            strNextPaymentDate
        )
    }

    /**
     * Reads the leading "yyyy-MM-dd" part and returns a full month name in English,
     * such as "March 05, …". It returns "" when parsing fails.
     */
    private fun formatRecurringDate(date: String): String {
        var newDate = ""
        try {
            val fromFormatReminder = SimpleDateFormat("yyyy-MM-dd")
            val MyDateReminder = fromFormatReminder.parse(date)
            val toFormatReminder = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
            newDate = toFormatReminder.format(MyDateReminder)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return newDate
    }

    /**
     * Reads category 5 itself (pID=5), shows its goal percentage and stores it in gP, then
     * rebuilds the month through fetchDataForExpense. With several matching rows the last one
     * wins; with none, gP and the label keep their previous values.
     */
    private fun fetchDataForMainCategory() {
        val fileListFlat: Cursor = dbHelper!!.rawQuery("SELECT * FROM tCategory WHERE pID=5")!!
        Log.d("TAG", "ltsSize=" + fileListFlat.count)
        fileListFlat.moveToPosition(-1)
        while (fileListFlat.moveToNext()) {
            val mainID: Int = fileListFlat.getInt(0)
            val expenseOrIncome = fileListFlat.getString(1)
            val mainParentID: Int = fileListFlat.getInt(2)
            val mainFName = fileListFlat.getString(3)
            val fImage = fileListFlat.getString(4)
            val fDescription = fileListFlat.getString(5)
            val goalPercentage: Int = fileListFlat.getInt(6)
            val amount: Double = fileListFlat.getDouble(7)
            Log.d(
                "TAG",
                "pID=" + mainID + " expenseOrIncome=" + expenseOrIncome + " parentID=" + mainParentID + " fName=" + mainFName + " fImage=" + fImage + " fDescription=" + fDescription + " goalPercentage=" + goalPercentage + " amount=" + amount
            )
            // The percent label is rewritten for each row read, so it ends on the same row as gP.
            binding.tvGoalPercent.text = "$goalPercentage%"
            gP = goalPercentage
        }
        fileListFlat.close()
        // gP must be set first because fetchDataForExpense multiplies income by it for the goal
        // amount and the recurring percentage.
        fetchDataForExpense()
    }

    /**
     * Asks for a name and stores it as a new category under parent 5 with type "E". It then
     * reloads, so the new child is read by fetchDataForExpense. The text is passed as typed, with
     * no check here for an empty or repeated name.
     */
    private fun addExpenseDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val windowView = layoutInflater.inflate(R.layout.dialog_enter_new_expense_type, null)
        dialog.setContentView(windowView)
        windowView.findViewById<TextView>(R.id.tvEnterNewExpenseType).text = "Enter New Savings Type"
        dialog.show()

        val tvCancel: TextView = windowView.findViewById(R.id.tvCancel)
        val tvSave: TextView = windowView.findViewById(R.id.tvSave)
        val etExpenseType: EditText = windowView.findViewById(R.id.etExpenseType)

        tvSave.setOnClickListener {
            val stringSavingType = etExpenseType.text.toString()
            dbHelper!!.addIncomeType("E", 5, stringSavingType, "", "")
            Toast.makeText(mContext, "Expense Type Added", Toast.LENGTH_LONG).show()
            dialog.dismiss()
            reloadData()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Moves the calendar to the last millisecond of its day, 23:59:59.999, keeping the date. The
     * year end built from it is therefore inclusive of 31 December.
     */
    private fun setTimeToEndofDay(c: Calendar) {
        c[Calendar.HOUR_OF_DAY] = 23
        c[Calendar.MINUTE] = 59
        c[Calendar.SECOND] = 59
        c[Calendar.MILLISECOND] = 999
    }

    /**
     * Returns "" for numbers outside 1–12, which would leave the month title blank.
     */
    private fun getMonthName(monthNum: Int): String {
        var month = ""
        when (monthNum) {
            1 -> month = "January"
            2 -> month = "February"
            3 -> month = "March"
            4 -> month = "April"
            5 -> month = "May"
            6 -> month = "June"
            7 -> month = "July"
            8 -> month = "August"
            9 -> month = "September"
            10 -> month = "October"
            11 -> month = "November"
            12 -> month = "December"
        }
        return month
    }

}
