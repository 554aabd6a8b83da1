/*
 * Builds a month-by-month balance screen from the local database. Every category entry is loaded,
 * entries with notification rows are expanded into recurring occurrences, and income, expense and
 * carried-over totals for the selected month are handed to a new pager adapter. onCreate calls
 * init, which derives intSelectedYear and intSelectedMonth from today and runs
 * filterRecordsAsYearSelected. ivNext and ivPrevious shift those two fields and run it again. Each
 * pass rebuilds balanceArrayList and balanceBottomSheetArrayList in fetchDataFromDB first, and
 * every later filter and total reads those lists and the two selected-date fields.
 */
package com.brateno.financialtracker.activities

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
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brateno.financialtracker.BalanceBottomSheetAdapter
import com.brateno.financialtracker.CustomViewPager
import com.brateno.financialtracker.Model.BalanceBottomModel
import com.brateno.financialtracker.Model.BalanceModel
import com.brateno.financialtracker.R
import com.brateno.financialtracker.ViewPagerBalanceAdapter
import com.brateno.financialtracker.databinding.ActivityBalanceBinding
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BalanceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBalanceBinding
    /**
     * Source of every query; it is created in onCreate before init so the first filter pass can
     * read from it.
     */
    private lateinit var dbHelper: DBAssetsHelper
    private lateinit var mContext: Context
    /**
     * The pager whose adapter is replaced on every filter pass; the arrow handlers move it one
     * page at a time with setCurrentItem.
     */
    private lateinit var viewPagerBalance: CustomViewPager
    private lateinit var mViewPagerBalanceAdapter: ViewPagerBalanceAdapter
    /**
     * Goes up by one on each ivNext tap and down by one on each ivPrevious tap, starting from 1.
     */
    private var currentView = 1
    private lateinit var dateList: ArrayList<String>
    /**
     * Full four-digit year of the month on screen; nullable, but init sets it before any reader,
     * and readers unwrap it with !! or ?.let.
     */
    private var intSelectedYear: Int? = 0
    /**
     * Selected month as 1 to 12, the range getMonthName and LocalDate.of expect; ivNext and
     * ivPrevious wrap it across year ends.
     */
    private var intSelectedMonth: Int? = 0
    /**
     * Every single entry and every expanded recurring occurrence, rebuilt from scratch by
     * fetchDataFromDB at the start of each filter pass; all totals filter this list.
     */
    private lateinit var balanceArrayList: ArrayList<BalanceModel>
    /**
     * Rows for the bottom sheet list: single entries dated on or after the selected month's first
     * day, plus each recurring occurrence that getRecordsForExpenses keeps.
     */
    private lateinit var balanceBottomSheetArrayList: ArrayList<BalanceBottomModel>
    private lateinit var headerTransaction: RelativeLayout
    private lateinit var sheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var rvBalanceBottomSheet: RecyclerView
    /**
     * Income minus expense for all records dated up to the end of the month before the selected
     * one, set by getBalanceUpTillLastMonth.
     */
    private var totalBalance: Double = 0.0
    private var totalAdvanceExpensesPaidForCurrentMonth = 0.0
    private var totalAdvanceIncomeReceivedForCurrentMonth = 0.0
    /**
     * Reset to 0.0 on each pass; filterRecordsAsYearSelected declares a local totalIncome that
     * shadows this field, so the adapter gets the local value.
     */
    private var totalIncome = 0.0
    private var totalExistingFunds = 0.0
    private var totalExpenses = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance)

        binding = ActivityBalanceBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // mContext and dbHelper must exist before init runs, because init ends in
        // filterRecordsAsYearSelected, which queries dbHelper.
        mContext = this
        dbHelper = DBAssetsHelper(mContext)

        // current month and year selected
        init()

        // All click listeners
        initClickListener()
    }

    private fun initCurrentDateTime(): Date {
        return Calendar.getInstance().time
    }

    /**
     * Formats a Date with a SimpleDateFormat pattern; the locale defaults to the device locale,
     * which affects any month or day names in the pattern.
     */
    private fun initToString(
        date: Date,
        pattern: String,
        locale: Locale = Locale.getDefault()
    ): String {
        val formatter = SimpleDateFormat(pattern, locale)
        return formatter.format(date)
    }

    private fun init() {
        val date = initCurrentDateTime()
        val dateInString = initToString(date, "yyyy/MM/dd HH:mm:ss")
        Log.d("TAG", "current Date= $date")
        Log.d("TAG", "current Date in to String= $dateInString")


        // Finds the last day of the current month at the current time of day. Example: in a 30-day
        // month, today moves forward one month, is set to day 1 of that month, then steps back one
        // day to day 30.
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, 1) //set to next month(original value +1)
        calendar[Calendar.DATE] = 1 //set to first day of that month
        calendar.add(Calendar.DATE, -1) //subtract 1 day will go back to the last day(last day of current month)

        val endDate = calendar.time

        val df: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

        println("Last Day of Month: " + df.format(endDate))

        // java.util.Date counts years from 1900 and months from 0, hence the +1900 and the +1; a
        // December date gives month 12.
        intSelectedYear = endDate.year + 1900
        Log.d("TAG", "intSelectedYear = $intSelectedYear")
        val monthNum = endDate.month
        intSelectedMonth = monthNum + 1
        Log.d("TAG", "intSelectedMonth = $intSelectedMonth")
        val monthName = getMonthName(monthNum + 1)
        binding.tvMonthTitle.text = monthName
        // Both arrows are enabled first and then switched off case by case; January disables
        // ivPrevious.
        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true
        if (intSelectedMonth!! <= 1) {
            binding.ivPrevious.isEnabled = false
        }
        val isSelectedMonthIsWithinTheYear = intSelectedMonth!! < 12

        val isSameMonth = intSelectedMonth!! >= endDate.month
        val isSameYear = intSelectedYear == date.year + 1900
        // ivNext is disabled in December, where isSelectedMonthIsWithinTheYear is false, or when
        // both the month check and the same-year check against today pass.
        if (!isSelectedMonthIsWithinTheYear || (isSameMonth && isSameYear)) {
            binding.ivNext.isEnabled = false
        }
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
        // The arrow handlers move this pager with setCurrentItem after each data refresh.
        viewPagerBalance = findViewById(R.id.viewPagerBalance)
        viewPagerBalance.disableScroll(true)
        viewPagerBalance.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Hides ivPrevious on the first page and ivNext on the last. Example: with 3 pages,
            // page 0 hides previous, page 1 shows both arrows, page 2 hides next.
            override fun onPageSelected(position: Int) {
                if (position == 0) {

                    binding.ivPrevious.visibility = View.INVISIBLE
                } else {
                    binding.ivPrevious.visibility = View.VISIBLE
                }
                // The adapter!! relies on filterRecordsAsYearSelected having set an adapter, which
                // happens at the end of init.
                if (position < viewPagerBalance.adapter!!
                        .count - 1
                ) {
                    binding.ivNext.visibility = View.VISIBLE
                } else {
                    binding.ivNext.visibility = View.INVISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // init the bottom sheet behavior
        sheetBehavior = BottomSheetBehavior.from(binding.rowTrnLayout.clBottomSheetLayout)
        rvBalanceBottomSheet =
            binding.rowTrnLayout.clBottomSheetLayout.findViewById(R.id.rvBalanceBottomSheet)

        // change the state of the bottom sheet
        headerTransaction = findViewById(R.id.cl_transaction)
        // Tapping the header expands the sheet from any state other than expanded, and collapses
        // it when it is already expanded.
        headerTransaction.setOnClickListener {
            if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        // First load for the month derived above; it also sets both the pager adapter and the list
        // adapter.
        filterRecordsAsYearSelected()
    }

    private fun initClickListener(){
        // Leaves by starting DashboardActivity and finishing this one, the same path onBackPressed
        // takes.
        binding.ivBack.setOnClickListener {
            startActivity(Intent(mContext, DashboardActivity::class.java))
            finish()
        }

        binding.ivInfo.setOnClickListener {
            openDialog()
        }

        // Opens a full-screen popup listing years. The choice is written only into tvTypeYear when
        // the popup closes; intSelectedYear is not changed here.
        binding.llTypeYear.setOnClickListener {
            val inflater =
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Inflate the custom layout/view
            val customView = inflater.inflate(R.layout.another_year_view, null)
            // instantiate popup window
            val popupWindow = PopupWindow(
                customView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )

            // Set an elevation value for popup window
            popupWindow.elevation = 10.0f
            // Slide transitions are set only on API 23 and above; older devices show the popup
            // without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val enterTransition = Slide()
                enterTransition.slideEdge = Gravity.TOP
                popupWindow.enterTransition = enterTransition

                val exitTransition = Slide()
                exitTransition.slideEdge = Gravity.TOP
                popupWindow.exitTransition = exitTransition
            }


            val year2022 = customView.findViewById<TextView>(R.id.tv_year_2022)
            val year2021 = customView.findViewById<TextView>(R.id.tv_year_2021)
            val year2020 = customView.findViewById<TextView>(R.id.tv_year_2020)
            val year2019 = customView.findViewById<TextView>(R.id.tv_year_2019)
            // Tapping the outer layout dismisses without a pick, so the dismiss listener writes
            // back the year already shown.
            val linearLayout = customView.findViewById<LinearLayout>(R.id.linear_layout)
            linearLayout.setOnClickListener {
                popupWindow.dismiss()
            }
            // The year currently shown is hidden from the list and becomes the default result. If
            // the label matches none of the first three entries, year2019 is hidden, whatever the
            // label says.
            var selectedType = ""
            selectedType = if (binding.tvTypeYear.text.toString() == year2022.text.toString()) {
                year2022.visibility = View.GONE
                year2022.text.toString()
            } else if (binding.tvTypeYear.text.toString() == year2021.text.toString()) {
                year2021.visibility = View.GONE
                year2021.text.toString()
            } else if (binding.tvTypeYear.text.toString() == year2020.text.toString()) {
                year2020.visibility = View.GONE
                year2020.text.toString()
            } else {
                year2019.visibility = View.GONE
                year2019.text.toString()
            }
            // Each year tap stores its label and dismisses; every dismissal, by a pick or by an
            // outside tap, copies selectedType into tvTypeYear.
            year2022.setOnClickListener {
                selectedType = year2022.text.toString()
                popupWindow.dismiss()
            }
            year2021.setOnClickListener {
                selectedType = year2021.text.toString()
                popupWindow.dismiss()
            }
            year2020.setOnClickListener {
                selectedType = year2020.text.toString()
                popupWindow.dismiss()
            }
            year2019.setOnClickListener {
                selectedType = year2019.text.toString()
                popupWindow.dismiss()
            }

            popupWindow.setOnDismissListener { binding.tvTypeYear.text = selectedType }
            val layout = binding.clMain
            TransitionManager.beginDelayedTransition(layout)
            //display the popup window
            popupWindow.showAtLocation(
                binding.clMain,
                Gravity.TOP,
                0,
                0
            )
        }

        // Advances one month; month 12 wraps to month 1 and the year goes up by one. The data is
        // refreshed before the pager moves, so the page change happens on the new adapter.
        binding.ivNext.setOnClickListener {
            if (intSelectedMonth!! >= 12) {
                intSelectedMonth = 1
                intSelectedYear = intSelectedYear!! + 1
            } else {
                intSelectedMonth = intSelectedMonth!! + 1
            }
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true
            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
            filterRecordsAsYearSelected()
            viewPagerBalance.setCurrentItem(viewPagerBalance.currentItem + 1, true)
            currentView++
        }

        // Steps back one month; month 1 wraps to month 12 of the previous year, then the same
        // refresh and pager move run in the opposite direction.
        binding.ivPrevious.setOnClickListener {
            if (intSelectedMonth!! <= 1) {
                intSelectedMonth = 12
                intSelectedYear = intSelectedYear!! - 1
            } else {
                intSelectedMonth = intSelectedMonth!! - 1
            }
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true
            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
            filterRecordsAsYearSelected()
            viewPagerBalance.setCurrentItem(viewPagerBalance.currentItem - 1, true)
            currentView--
        }
    }

    /**
     * Same navigation as ivBack, run after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(mContext, DashboardActivity::class.java))
        finish()
    }


    /**
     * Current time, used by filterRecordsAsYearSelected for logging and for its month-end
     * calculation.
     */
    private fun filterCurrentDateTime(): Date {
        return Calendar.getInstance().time
    }

    private fun filterToString(
        date: Date,
        pattern: String,
        locale: Locale = Locale.getDefault()
    ): String {
        val formatter = SimpleDateFormat(pattern, locale)
        return formatter.format(date)
    }


    /**
     * Recomputes every figure for the selected month. Order matters: fetchDataFromDB replaces
     * balanceArrayList, getAdvanceIncomeAndExpenseTotal and getBalanceUpTillLastMonth read it, and
     * the adapters are built last from the results.
     */
    private fun filterRecordsAsYearSelected() {
        fetchDataFromDB()
        val arrFutureRecords = getAdvanceIncomeAndExpenseTotal()
        Log.d("arrFutureRecords", "$arrFutureRecords")

        // These fields are reset here; getBalanceUpTillLastMonth, called below, resets totalIncome
        // and totalExistingFunds again.
        totalExistingFunds = 0.0;
        totalIncome = 0.0;
        totalExpenses = 0.0;

        val date = filterCurrentDateTime()
        val dateInString = filterToString(date, "yyyy/MM/dd HH:mm:ss")
        Log.d("TAG", "current Date= $date")
        Log.d("TAG", "current Date in to String= $dateInString")


        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MONTH, 1) //set to next month(original value +1)
        calendar[Calendar.DATE] = 1 //set to first day of that month
        calendar.add(Calendar.DATE, -1) //subtract 1 day will go back to the last day(last day of current month)

        val endDate = calendar.time

        val df: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        println("Last Day of Month: " + df.format(endDate))

        // Sets totalBalance from records up to the previous month's end before the adapter reads
        // it.
        getBalanceUpTillLastMonth();
        // filterByMonth ignores the year, so the extra filter keeps only records whose Date year,
        // counted from 1900, equals intSelectedYear. Example: for month 3 it drops month-3 records
        // from every other year.
        val arrFilteredResultByMonth: List<BalanceModel> =
            filterByMonth(balanceArrayList, intSelectedMonth!!).filter { it.date.year + 1900 == intSelectedYear }
        val arrExpense = filterBysExpenseOrIncome(arrFilteredResultByMonth, "E")
        Log.d("TAGExpense", "Expense=$arrExpense")
        val arrIncome = filterBysExpenseOrIncome(arrFilteredResultByMonth, "I")
        Log.d("TAGIncome", "Income=$arrIncome")

        var totalExpense = 0.0
        for (model in arrExpense) {
            totalExpense += model.total
        }


        Log.d("TAG", "totalExpense=$totalExpense")
        var totalExistingFund = 0.0
        val filterExistingFund = filterById(arrFilteredResultByMonth, 8)
        for (model in filterExistingFund) {
            totalExistingFund += model.total
        }
        Log.d("TAG", "totalExistingFund=$totalExistingFund")

        // This local shadows the totalIncome field; the adapter receives this month-only sum.
        var totalIncome = 0.0
        for (model in arrIncome) {
            totalIncome += model.total
        }

        Log.d("TAG", "totalIncome=$totalIncome")
        // Holds the selected month's net only: income minus expense. Example: 500 income and 320
        // expense give 180.
        val totalNetIncomeTillLastMonth = totalIncome - totalExpense

        // Records dated after the selected month's last day, split into the advance expense and
        // income sums passed to the adapter.
        val arrFilteredResultByMonth1: List<BalanceModel> = arrFutureRecords
        val arrExpense1 = filterBysExpenseOrIncome(arrFilteredResultByMonth1, "E")
        Log.d("TAGArrExpense", "arrExpense=$arrExpense1")
        val arrIncome1 = filterBysExpenseOrIncome(arrFilteredResultByMonth1, "I")
        Log.d("TAGArrIncome", "arrIncome=$arrIncome1")

        var totalExpense1 = 0.0
        for (models1 in arrExpense1) {
            totalExpense1 += models1.total
        }


        Log.d("TAG", "totalAdvanceExpensesPaidForCurrentMonth=$totalExpense1")


        var totalIncome1 = 0.0
        for (models1 in arrIncome1) {
            totalIncome1 += models1.total
        }
        Log.d(
            "TAG",
            "totalAdvanceIncomeReceivedForCurrentMonth=$totalIncome1"
        )

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            TODO("VERSION.SDK_INT < O")
        }
        // First day of the selected month; LocalDate.of throws DateTimeException for a month
        // outside 1 to 12.
        val dateSelectedTemp: LocalDate = intSelectedYear?.let {
            LocalDate.of(it, intSelectedMonth!!,1)
        }!!
        Log.d("TAG", "sendDate=$dateSelectedTemp")
        // Month net plus the carried balance. Example: a net of 180 plus a carried 1000 gives
        // 1180.
        val totalBalanceIncludingADV = totalNetIncomeTillLastMonth + totalBalance
        Log.d("balanceArrayList", balanceArrayList.toString())
        // A new adapter is built on each pass from these positional arguments, so their order must
        // match the ViewPagerBalanceAdapter constructor.
        mViewPagerBalanceAdapter = ViewPagerBalanceAdapter(
            mContext,
            dateSelectedTemp.toString(),
            totalIncome,
            totalExpense,
            totalIncome1,
            totalExpense1,
            totalNetIncomeTillLastMonth,
            totalBalance,
            totalBalanceIncludingADV,
            totalExistingFund
        )
        viewPagerBalance.setAdapter(mViewPagerBalanceAdapter)


        Log.d("balBottomSheetArrList", balanceBottomSheetArrayList.toString())
        // The list adapter is also replaced on each pass and reads the list that fetchDataFromDB
        // has just rebuilt.
        val mViewExpenseAdapter =
            BalanceBottomSheetAdapter(mContext, balanceBottomSheetArrayList)
        rvBalanceBottomSheet.adapter = mViewExpenseAdapter
        rvBalanceBottomSheet.layoutManager = LinearLayoutManager(mContext)
        rvBalanceBottomSheet.setHasFixedSize(true)

        // Re-enables both arrows after every refresh, which overrides the limits init set.
        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true
    }


    private fun balanceCurrentDateTime(): Date {
        return Calendar.getInstance().time
    }

    private fun balanceToString(
        date: Date,
        pattern: String,
        locale: Locale = Locale.getDefault()
    ): String {
        val formatter = SimpleDateFormat(pattern, locale)
        return formatter.format(date)
    }
    /**
     * Sets totalBalance to income minus expense over all records dated up to the last day of the
     * month before the selected one.
     */
    private fun getBalanceUpTillLastMonth() {
        totalIncome = 0.0;
        totalExistingFunds = 0.0;
        val date = balanceCurrentDateTime()
        val dateInString = balanceToString(date, "yyyy/MM/dd HH:mm:ss")
        Log.d("TAG", "current Date= $date")
        Log.d("TAG", "current Date in to String= $dateInString")


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            TODO("VERSION.SDK_INT < O")
        }
        val dateSelectedTemp: LocalDate = intSelectedYear?.let {
            LocalDate.of(it, intSelectedMonth!!,1)
        }!!
        Log.d("TAG", "datee=$dateSelectedTemp")

        // Turns the ISO date into a long form such as "March 01, 2024" that the Date(String)
        // constructor below can parse; an empty result from a failed parse makes that constructor
        // throw IllegalArgumentException.
        val strCurrentDate = balanceFormatDate(dateSelectedTemp.toString())

        val format1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
        val cal = Calendar.getInstance()
        cal.time = Date(strCurrentDate)
        // Steps back one month from the selected month's first day. Example: for month 3 this
        // gives day 1 of month 2.
        cal.add(Calendar.MONTH, -1)
        val dtPrevMonth = cal.time
        val dtPrevMonthStr = format1.format(dtPrevMonth)
        Log.d("TAG", "dtPrevMonth=$dtPrevMonthStr")

        // Last day of that earlier month at midnight. Example: day 1 of month 2 goes to day 1 of
        // month 3, then back one day to the last day of month 2.
        val calendar1 = Calendar.getInstance()
        calendar1.time = dtPrevMonth
        calendar1.add(Calendar.MONTH, 1) //set to next month(original value +1)
        calendar1.set(Calendar.DATE, 1) //set to first day of that month
        calendar1.add(Calendar.DATE, -1) //subtract 1 day will go back to the last day(last day of current month)
        val dtEnd = calendar1.time
        Log.d(
            "TAG",
            "Final end date dtEnd: " + SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(dtEnd)
        )
        val endDate = SimpleDateFormat("yyyy-MM-dd").parse(dateSelectedTemp.toString())
        val calendar = Calendar.getInstance()
        calendar.time = endDate
        calendar.add(Calendar.MONTH, 1) //set to next month(original value +1)
        calendar.set(Calendar.DATE, 1) //set to first day of that month
        calendar.add(
            Calendar.DATE,
            -1
        ) //subtract 1 day will go back to the last day(last day of current month)

        val dtEndOfMonth = calendar1.time
        Log.d(
            "TAG", "dtEndOfMonth: " + SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(dtEndOfMonth)
        )

        // Keeps records dated on or before dtEnd; record dates are at midnight, so entries on that
        // last day are included.
        val arrResult = filterByDate1(balanceArrayList,dtEnd)
        val arrExpense = filterBysExpenseOrIncome(arrResult, "E")
        Log.d("TAGExpense", "Expense=$arrExpense")
        val arrIncome = filterBysExpenseOrIncome(arrResult, "I")
        Log.d("TAGIncome", "Income=$arrIncome")
        var totalExpense = 0.0
        for (model in arrExpense) {
            totalExpense += model.total
        }

        Log.d("TAG", "totalExpense=$totalExpense")

        var totalIncome1 = 0.0
        for (model in arrIncome) {
            totalIncome1 += model.total
        }

        Log.d("TAG", "totalIncome=$totalIncome1")
        // Example: 2000 income and 1200 expense up to that point give a totalBalance of 800.
        totalBalance = totalIncome1 - totalExpense
    }

    /**
     * Converts yyyy-MM-dd to the English long form. Example: "2024-03-01" becomes "March
     * 01, 2024". Returns "" if parsing fails.
     */
    private fun balanceFormatDate(dateString: String?): String {
        val spf = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
        try {
            val date = SimpleDateFormat("yyyy-MM-dd").parse(dateString)
            return spf.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    private fun getAdvanceIncomeAndExpenseTotal(): ArrayList<BalanceModel> {
        totalAdvanceExpensesPaidForCurrentMonth = 0.0
        totalAdvanceIncomeReceivedForCurrentMonth = 0.0

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            TODO("VERSION.SDK_INT < O")
        }
        val dateSelectedTemp: LocalDate = intSelectedYear?.let {
            LocalDate.of(it, intSelectedMonth!!,1)
        }!!
        Log.d("TAG", "datee=$dateSelectedTemp")
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Month end at midnight. Example: for month 4 the start is day 1, it moves to day 1 of
        // month 5, then steps back to day 30 of month 4.
        val startDateOfMonth = sdf.parse(dateSelectedTemp.toString())
        val calendar = Calendar.getInstance()
        calendar.time = startDateOfMonth
        calendar.add(Calendar.MONTH, 1) //set to next month(original value +1)
        calendar.set(Calendar.DATE, 1) //set to first day of that month
        calendar.add(
            Calendar.DATE,
            -1
        ) //subtract 1 day will go back to the last day(last day of current month)

        val dtEnd = calendar.time
        Log.d("TAG", "dtEnd=$dtEnd")
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        println("Last Day of Month: " + df.format(dtEnd))
        // filterByDate keeps dates strictly after dtEnd, so a record on the last day stays out of
        // the advance list.
        val futureRecords = filterByDate(balanceArrayList, dtEnd)
        // Copied into an ArrayList to match the declared return type.
        val arrFutureRecords = ArrayList<BalanceModel>()
        for (model in futureRecords) {
            arrFutureRecords.add(model)
        }
        Log.d("arrFutureRecords", "$arrFutureRecords")
        val arrFilteredResultByMonth: List<BalanceModel> = arrFutureRecords
        val arrExpense = filterBysExpenseOrIncome(arrFilteredResultByMonth, "E")
        val arrIncome = filterBysExpenseOrIncome(arrFilteredResultByMonth, "I")
        for (models in arrExpense) {
            models.total
        }
        for (models in arrIncome) {
            models.total
        }
        return arrFutureRecords
    }

    /**
     * Shows the info sheet. peekHeight is in pixels, and tvDone is looked up after show and may be
     * null, hence the safe call.
     */
    private fun openDialog() {
        val bottomSheetDialog = BottomSheetDialog(mContext)
        bottomSheetDialog.setContentView(R.layout.row_layout_balance_info)
        bottomSheetDialog.behavior.peekHeight = 1400
        bottomSheetDialog.show()
        val tvDone: TextView? = bottomSheetDialog.findViewById<TextView>(R.id.tv_done)
        tvDone?.setOnClickListener { bottomSheetDialog.dismiss() }
    }

    /**
     * Rebuilds both lists from scratch. Each category entry row becomes one BalanceModel, unless
     * tNotification has rows for it; in that case getRecordsForExpenses expands each such row into
     * occurrences instead.
     */
    private fun fetchDataFromDB() {
        balanceArrayList = ArrayList()
        balanceBottomSheetArrayList = ArrayList()
        // Both halves join an entry s to its category hp and to that category's parent h, and tag
        // the row with its source table name. The reads below go by position 0 to 22, so they
        // treat s as five columns and hp as eleven.
        val query = "SELECT s.*, " +
                "hp.*," +
                "h.fName as pfName," +
                "h.fImage as piImage," +
                "h.fDescription as pDescription," +
                "h.goalPercentage as pgoalPercentage," +
                "h.amount as pamount," +
                "h.budget as pbudget," +
                " 'tsubcategories' as tName FROM tsubcategories s" +
                " INNER JOIN tcategory hp on s.parentId = hp.pID" +
                " INNER JOIN tcategory h on hp.parentID = h.pID" +
                " UNION " +
                "SELECT s.*," +
                " hp.*," +
                "h.fName as pfName," +
                "h.fImage as piImage," +
                "h.fDescription as pDescription," +
                "h.goalPercentage as pgoalPercentage," +
                "h.amount as pamount," +
                "h.budget as pbudget," +
                " 'tInitialBal' as tName FROM tInitialBal s" +
                " INNER JOIN tCategory hp on s.parentId = hp.pID" +
                " INNER JOIN tcategory h on hp.parentID = h.pID ORDER BY s.sDate DESC"
        // The result of rawQuery is unwrapped with !!, so a null cursor throws
        // NullPointerException here.
        val rs = dbHelper.rawQuery(query)!!
        Log.d("TAG", "balanceSize=" + rs.count)
        if (rs.count > 0) {
            // Moves to before the first row so that moveToNext visits every row, starting from the
            // first.
            rs.moveToPosition(-1)
            while (rs.moveToNext()) {
                val epId = rs.getInt(0)
                val eParentId = rs.getInt(1)
                val eFname = rs.getString(2)
                val eAmount = rs.getDouble(3)
                val eDate = rs.getString(4)

                val spId = rs.getInt(5)
                val sExpenseOrIncome = rs.getString(6)
                val sParentId = rs.getInt(7)
                val sFname = rs.getString(8)
                val sFImage = rs.getString(9)
                val sFDec = rs.getString(10)
                val sGoalPer = rs.getInt(11)
                val sAmount = rs.getDouble(12)
                val sFImageWhite = rs.getString(13)
                val sBudget = rs.getDouble(14)
                val sDisplayOrder = rs.getInt(15)

                val pFname = rs.getString(16)
                val pFImage = rs.getString(17)
                val pFDec = rs.getString(18)
                val pGoalPer = rs.getInt(19)
                val pAmount = rs.getDouble(20)
                val pBudget = rs.getDouble(21)
                val tableName = rs.getString(22)
                var monthName = ""
                var Date = ""
                var actDate = ""
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                // Each of the three formats below falls back to an empty string if eDate does not
                // parse as yyyy-MM-dd.
                try {
                    actDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").format(
                        simpleDateFormat.parse(
                            eDate
                        )
                    )
                    Log.d("TAG", "given date in yyyy-MM-dd HH:mm:ss z format: $actDate ")
                } catch (e: Exception) {
                    actDate = ""
                    e.printStackTrace()
                }
                try {
                    monthName = SimpleDateFormat("MMMM").format(simpleDateFormat.parse(eDate))
                    Log.d("TAG", "given date in MMMM format: $monthName")
                } catch (e: Exception) {
                    monthName = ""
                    e.printStackTrace()
                }
                try {
                    Date = SimpleDateFormat("MMM dd, yyyy").format(simpleDateFormat.parse(eDate))
                    Log.d("TAG", "given date in MMM dd, YYYY format: $Date")
                } catch (e: Exception) {
                    Date = ""
                    e.printStackTrace()
                }
                Log.d(
                    "TAG",
                    ("epId= " + epId + " eparentId= " + eParentId + " eFname= " + eFname + " eAmount" +
                            "=" + eAmount + " eDate= " + eDate + " spId" +
                            "=" + spId + " sExpenseOrIncome=" + sExpenseOrIncome + " sparentId" +
                            "=" + sParentId + " sFname=" + sFname + " sFImage=" + sFImage + " sFDec=" + sFDec +
                            " sGoalPer=" + sGoalPer + " sAmount=" + sAmount + " sFImageWhite=" + sFImageWhite +
                            " sBudget=" + sBudget + " pFname=" + pFname + " pFImage=" + pFImage + " pFDec=" + pFDec +
                            " pGoalPer=" + pGoalPer + " pAmount=" + pAmount + " pBudget=" + pBudget + " monthName=" +
                            monthName + " Date=" + Date + " actDate=" + actDate + " tableName=" + tableName + " sDisplayOrder" +
                            "=" + sDisplayOrder)
                )

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    TODO("VERSION.SDK_INT < O")
                }
                // Computed per row; dtCurrentGet is the selected month's first day at midnight,
                // used below to choose bottom-sheet rows.
                val dateSelectedTemp: LocalDate = intSelectedYear?.let {
                    LocalDate.of(it, intSelectedMonth!!,1)
                }!!
                Log.d("TAG", "datee=$dateSelectedTemp")
                val dtCurrentGet = SimpleDateFormat("yyyy-MM-dd").parse(dateSelectedTemp.toString())
                val eDateInDate = SimpleDateFormat("yyyy-MM-dd").parse(eDate)
                Log.d("TAGCheck", "dtCurrentGet=$dtCurrentGet eDateInDate=$eDateInDate")
                // Looks up the recurring settings for this entry; epId is an Int, so the
                // concatenated SQL holds only a number.
                val rsNotification =
                    dbHelper.rawQuery("SELECT * FROM tNotification WHERE pIDOfMainExpense=$epId")!!
                Log.d("TAG", "size=" + rsNotification.count)
                // flag stays true only when the entry has no notification row; each row found
                // appends its expanded occurrences and clears the flag.
                var flag = true
                if (rsNotification.count > 0) {
                    rsNotification.moveToPosition(-1)
                    while (rsNotification.moveToNext()) {
                        val pID = rsNotification.getInt(0)
                        val startDate = rsNotification.getString(1)
                        val time = rsNotification.getString(2)
                        val actualDate = rsNotification.getString(3)
                        val type = rsNotification.getString(4)
                        val weekDay = rsNotification.getInt(5)
                        val isNotificationOn = rsNotification.getString(6)
                        val isRecurring = rsNotification.getString(7)
                        val isAutomaticWithDrawal = rsNotification.getString(8)
                        val isMarkAsPaid = rsNotification.getString(9)
                        val eventIdentifier = rsNotification.getString(10)
                        val pIDOfMainExpense = rsNotification.getInt(11)
                        val nextRecurringDate = rsNotification.getString(12)
                        val recurringAmtDB = rsNotification.getDouble(13)
                        val nEndDate = rsNotification.getString(14)
                        Log.d(
                            "TAG",
                            ("pID=" + pID + " startDate=" + startDate + " time=" + time + " actualDate=" + actualDate + " " +
                                    "type=" + type + " weekDay=" + weekDay + " isNotificationOn=" + isNotificationOn + " " +
                                    "isRecurring=" + isRecurring + " isAutomaticWithDrawal=" + isAutomaticWithDrawal + " isMarkAsPaid=" + isMarkAsPaid + " " +
                                    "eventIdentifier=" + eventIdentifier + " pIDOfMainExpense=" + pIDOfMainExpense + " nextRecurringDate=" + nextRecurringDate + " " +
                                    "recurringAmtDB=" + recurringAmtDB + " nEndDate=" + nEndDate)
                        )
                        val arrExpenseData = getRecordsForExpenses(
                            eParentId,
                            type,
                            actualDate,
                            nextRecurringDate,
                            recurringAmtDB,
                            weekDay,
                            sExpenseOrIncome,
                            nEndDate,
                            eFname,
                            sFname,
                            pFname
                        )
                        Log.d("TAG", "DATA= $arrExpenseData")
                        balanceArrayList.addAll(arrExpenseData)
                        flag = false
                    }
                }
                rsNotification.close()
                // entries without a notification row are added as single records
                if (flag) {
                    var startDate = ""
                    var startMonth = ""
                    var startYear = ""
                    try {
                        startDate = SimpleDateFormat("MMMM").format(
                            simpleDateFormat.parse(
                                actDate
                            )
                        )
                        startMonth =
                            SimpleDateFormat("M").format(simpleDateFormat.parse(actDate))
                        startYear = SimpleDateFormat("yyyy").format(
                            simpleDateFormat.parse(
                                actDate
                            )
                        )
                        Log.d(
                            "TAG",
                            "Month Name: $startDate \nMonth Num: $startMonth \nYear: $startYear"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // SimpleDateFormat.parse reads from the start and ignores the trailing time
                    // and zone in actDate. If eDate failed to parse, actDate is empty and this
                    // throws ParseException; the toInt below throws NumberFormatException on an
                    // empty month.
                    val date = SimpleDateFormat("yyyy-MM-dd").parse(actDate)
                    balanceArrayList.add(
                        BalanceModel(
                            startYear, startMonth.toInt(), startDate, date,
                            Date, sExpenseOrIncome, eAmount, eParentId
                        )
                    )
                    if (dtCurrentGet <= eDateInDate) {
                        if (sExpenseOrIncome == "E") {
                            balanceBottomSheetArrayList.add(
                                BalanceBottomModel.Expense(
                                    eFname,
                                    eAmount,
                                    eDate,
                                    sFname,
                                    pFname
                                )
                            )
                            Log.d(
                                "BalanceBExpense",
                                "$eFname, $eAmount, $eDate, $sFname, $pFname"
                            )
                        }
                        if (sExpenseOrIncome == "I") {
                            balanceBottomSheetArrayList.add(
                                BalanceBottomModel.Income(
                                    eFname,
                                    eAmount,
                                    eDate,
                                    sFname,
                                    pFname
                                )
                            )
                            Log.d(
                                "BalanceBIncome",
                                "$eFname, $eAmount, $eDate, $sFname, $pFname"
                            )
                        }
                    }
                }
            }
        }
        rs.close()
    }

    private fun fetchDataToString(
        date: Date,
        pattern: String,
        locale: Locale = Locale.getDefault()
    ): String {
        val formatter = SimpleDateFormat(pattern, locale)
        return formatter.format(date)
    }

    private fun filterBysExpenseOrIncome(
        records: List<BalanceModel>,
        sExpenseOrIncome: String
    ): List<BalanceModel> {
        val collection: MutableList<BalanceModel> =
            ArrayList()
        for (model in records) {
            if (model.expenseOrIncome == sExpenseOrIncome) {
                collection.add(model)
            }
        }
        return collection
    }

    /**
     * Strictly after: a record dated exactly at dtExpenseEndDate is left out.
     */
    private fun filterByDate(
        records: List<BalanceModel>,
        dtExpenseEndDate: Date
    ): List<BalanceModel> {
        val collection: MutableList<BalanceModel> =
            ArrayList()
        for (model in records) {
            if (model.date.compareTo(dtExpenseEndDate) > 0) {
                collection.add(model)
            }
        }
        return collection
    }

    /**
     * On or before: the complement of filterByDate for the same cutoff.
     */
    private fun filterByDate1(
        records: List<BalanceModel>,
        dtExpenseEndDate: Date
    ): List<BalanceModel> {
        val collection: MutableList<BalanceModel> =
            ArrayList()
        for (model in records) {
            if (model.date.compareTo(dtExpenseEndDate) <= 0) {
                collection.add(model)
            }
        }
        return collection
    }

    /**
     * Matches the month number only, across all years.
     */
    private fun filterByMonth(records: List<BalanceModel>, month: Int): List<BalanceModel> {
        val collection: MutableList<BalanceModel> =
            ArrayList()
        for (model in records) {
            if (model.monthNumber == month) {
                collection.add(model)
            }
        }
        return collection
    }

    /**
     * Matches sparentId exactly; no other field is checked.
     */
    private fun filterById(records: List<BalanceModel>, id: Int): List<BalanceModel> {
        val collection: MutableList<BalanceModel> =
            ArrayList()
        for (model in records) {
            if (model.sparentId == id) {
                collection.add(model)
            }
        }
        return collection
    }

    /**
     * Expands one notification row into dated occurrences from the stored start date and keeps
     * those before the next recurring date. Each kept occurrence goes into the returned list and
     * is also appended to balanceBottomSheetArrayList.
     */
    private fun getRecordsForExpenses(
        parentId: Int, type: String, dtDBStartDate: String, dtNextRecurringDate: String,
        cRecurringAmount: Double, nWeekDayBWNextDate: Int, sExpenseOrIncome: String,
        dtExpenseEndDate: String, eFname: String, sFname: String, pFname: String
    ): ArrayList<BalanceModel> {
        var StrDBDate = ""
        var strDtNextRecurringDate: String
        var strDtExpenseEndDate: String
        val sdf = SimpleDateFormat("yyyy-MM-dd")

        val arrMainData = ArrayList<BalanceModel>()
        // An empty next recurring date yields no occurrences, before any parsing is attempted.
        if (dtNextRecurringDate == "") {
            return arrMainData
        }
        var DBDate: Date? = null
        var NextRecurringDate: Date? = null
        var ExpenseEndDate: Date? = null
        // Round-trips each stored date through yyyy-MM-dd. On any parse failure all three strings
        // become empty, and LocalDate.parse below then throws DateTimeParseException.
        try {
            DBDate = sdf.parse(dtDBStartDate)
            NextRecurringDate = sdf.parse(dtNextRecurringDate)
            if (dtExpenseEndDate != "") {
                ExpenseEndDate = sdf.parse(dtExpenseEndDate)
            }

            val formatter = SimpleDateFormat("yyyy-MM-dd")
            StrDBDate = formatter.format(DBDate)
            val nexRecurringDate = formatter.format(NextRecurringDate)
            var strDtExpenseEndDate1 = ""
            if (ExpenseEndDate != null) {
                strDtExpenseEndDate1 = formatter.format(ExpenseEndDate)
            }
            strDtNextRecurringDate = nexRecurringDate
            strDtExpenseEndDate = strDtExpenseEndDate1
            Log.d(
                "TAG",
                "given DB date in other format: $StrDBDate \ngiven Next recurring date in other format: $strDtNextRecurringDate \ngiven expense end date in other format: $strDtExpenseEndDate"
            )
        } catch (e1: Exception) {
            StrDBDate = ""
            strDtNextRecurringDate = ""
            strDtExpenseEndDate = ""
            e1.printStackTrace()
        }
        if (strDtExpenseEndDate == "") {
            strDtExpenseEndDate = ""
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            TODO("VERSION.SDK_INT < O")
        }
        // ISO_DATE accepts the yyyy-MM-dd strings produced above.
        val formatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE
        val DBDate1: LocalDate = LocalDate.parse(StrDBDate, formatter)
        val NextRecurringDate1: LocalDate = LocalDate.parse(strDtNextRecurringDate, formatter)
        var ExpenseEndDate1: LocalDate? = null
        if (strDtExpenseEndDate != "") {
            ExpenseEndDate1 = LocalDate.parse(strDtExpenseEndDate, formatter)
        }
        println(
            "String to DB Date converted : " + DBDate1 +
                    " \n String to Recurring Date converted : " + NextRecurringDate1 + " \n String to Expense End Date converted : " + ExpenseEndDate1
        )


        //Date to STRING yyyy/MM/dd HH:mm:ss format
        try {
            val Date1 = sdf.parse(DBDate1.toString()) //DBDate1
            val Date2 = sdf.parse(NextRecurringDate1.toString()) //NextRecurringDate1

            val formatter3 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            val DBdate4RequiredOtherFormat = formatter3.format(Date1)
            val NextRecurringdate4RequiredOtherFormat = formatter3.format(Date2)
            Log.d(
                "TAG",
                "given Next recurring date in required other format: $NextRecurringdate4RequiredOtherFormat \n given DB date in required other format: $DBdate4RequiredOtherFormat "
            )
        } catch (e1: Exception) {
            e1.printStackTrace()
        }



        // Outside Loop date

        // Declare and initialize date
        val date = recordsCurrentDateTime()
        val dateInString = recordsToString(date, "yyyy/MM/dd HH:mm:ss")
        Log.d("TAG", "current Date= $date")
        Log.d("TAG", "current Date in to String= $dateInString")


        //Calendar instance
        val calendar = Calendar.getInstance()

        //set time of calendar to given date
        calendar.time = date
        calendar.add(Calendar.MONTH, 1) //set to next month(original value +1)
        calendar[Calendar.DATE] = 1 //set to first day of that month
        calendar.add(Calendar.DATE, -1) //subtract 1 day will go back to the last day(last day of current month)


        //convert calendar to date
        var dateObj = calendar.time
        Log.d("TAG", "Last Day of month in date fromat: $dateObj")


        //convert date to required output format
        val df: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        Log.d("TAG", "Last Day of Month: " + df.format(dateObj))


        // nextRecurring end date

        //Calendar instance
        val calendar1 = Calendar.getInstance()

        //set time of calendar to given date
        val sdf1 = SimpleDateFormat("yyyy-MM-dd")
        val date4RequiredOtherFormat: Date =
            sdf1.parse(NextRecurringDate1.toString()) //NextRecurringDate1
        calendar1.time = date4RequiredOtherFormat
        calendar1[Calendar.DAY_OF_MONTH] = 31
        calendar1[Calendar.MONTH] = 11
        val endDate = calendar1.time
        Log.d("TAG", "Last Day of year in date fromat: $endDate")

        //convert date to required output format
        val df1: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        Log.d("TAG", "Last Day of year: " + df1.format(endDate))
        // dtNextRecurringDate was checked to be non-empty at the start, so dateObj always becomes
        // the year-end date here.
        dateObj = if (dtNextRecurringDate != "") {
            endDate
        } else {
            dateObj
        }


        //Local Expense end date

        val localDate = ExpenseEndDate1
        // An end date before the horizon moves the horizon back to it. Example: with the horizon
        // at the end of month 12 and an end date in month 6, the loops stop in month 6.
        if (localDate?.isBefore(dateObj.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()) == true) {
            val date4RequiredOtherFormat2 =
                sdf1.parse(ExpenseEndDate1.toString())
            dateObj = date4RequiredOtherFormat2
        }

        // Day of week
        val dayOfWeek: DayOfWeek = when (nWeekDayBWNextDate) {
            1 -> {
                DayOfWeek.SUNDAY
            }
            2 -> {
                DayOfWeek.MONDAY
            }
            3 -> {
                DayOfWeek.TUESDAY
            }
            4 -> {
                DayOfWeek.WEDNESDAY
            }
            5 -> {
                DayOfWeek.THURSDAY
            }
            6 -> {
                DayOfWeek.FRIDAY
            }
            7 -> {
                DayOfWeek.SATURDAY
            }
            else -> DayOfWeek.SUNDAY
        }

        // create an empty List to hold each date
        val allDateBetweenModel = ArrayList<LocalDate>()

        // Weekly
        var localDateLoop: LocalDate = DBDate1
        // Type "0" scans every day from DBDate1 through the horizon and keeps the days that fall
        // on dayOfWeek. Example: a Monday start with WEDNESDAY yields the Wednesday two days
        // later, then every seventh day.
        if (type == "0") {
            val allDateBetweenWeekly = ArrayList<LocalDate>()
            while (!localDateLoop.isAfter(dateObj.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                if (localDateLoop.dayOfWeek == dayOfWeek) allDateBetweenWeekly.add(localDateLoop)
                localDateLoop = localDateLoop.plusDays(1)
            }
            for (date1 in allDateBetweenWeekly) {
                allDateBetweenModel.add(date1)
            }
            Log.d("TAG", "All date out side loop = $allDateBetweenModel")
            Log.d("TAG", "All date between db to end date for weekly = $allDateBetweenWeekly")
        } else if (type == "2" || type == "3") {
            //Monthly, or quarterly in steps of three months
            val allDateBetweenMonthly = ArrayList<LocalDate>()
            val firstLoopDate = localDateLoop
            var monthsAdded = 0L
            while (!localDateLoop.isAfter(dateObj.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                allDateBetweenMonthly.add(localDateLoop)
                // plusMonths clamps to the last valid day, and each step counts from the start
                // date. Example: 2024-01-31 gives 2024-02-29 and then 2024-03-31.
                monthsAdded += if (type == "3") 3 else 1
                localDateLoop = firstLoopDate.plusMonths(monthsAdded)
            }
            for (date1 in allDateBetweenMonthly) {
                allDateBetweenModel.add(date1)
            }
            Log.d("TAG", "All date out side loop = $allDateBetweenModel")
            Log.d("TAG", "All date between db to end date for monthly = $allDateBetweenMonthly")
        } else {
            //Bi weekly
            val allDateBetweenBiWeekly = ArrayList<LocalDate>()
            while (!localDateLoop.isAfter(dateObj.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                allDateBetweenBiWeekly.add(localDateLoop)
                // Any type other than "0", "2" or "3" steps a fixed 15 days from the start. Example:
                // 2024-03-01, 03-16, 03-31.
                localDateLoop = localDateLoop.plusDays(15)
            }
            for (date1 in allDateBetweenBiWeekly) {
                allDateBetweenModel.add(date1)
            }
            Log.d("TAG", "All date out side loop = $allDateBetweenModel")
            Log.d("TAG", "All date between db to end date for bi weekly = $allDateBetweenBiWeekly")
        }
        if (dtNextRecurringDate == "") {
            return arrMainData
        }
        // allDateBetweenModel is in ascending order, so the loop can stop at the first date that
        // is not before NextRecurringDate1.
        for (date1 in allDateBetweenModel) {


            var strDate = ""
            var newDateString = ""
            // strDate holds the time-and-zone form stored in each row; newDateString is the plain
            // yyyy-MM-dd form parsed below.
            try {
                val date33 = sdf1.parse(date1.toString())

                val formatter5 = SimpleDateFormat("yyyy-MM-dd")
                newDateString = formatter5.format(date33)

                val formatter4 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                strDate = formatter4.format(date33)
                Log.d("TAG", "given Strdate in other format: $strDate")
            } catch (e: Exception) {
                e.printStackTrace()
            }


            //STRING to LocalDate
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                TODO("VERSION.SDK_INT < O")
            }
            val formatter2: DateTimeFormatter = DateTimeFormatter.ISO_DATE
            val date11: LocalDate = LocalDate.parse(newDateString, formatter2)
            println("String to Date converted : $date11")
            // Only occurrences before the next recurring date are kept. Example: weekly from day
            // 5, with the next recurring date on day 26 of the same month, keeps days 5, 12 and
            // 19.
            if (date11.isBefore(NextRecurringDate1)) {
                var startDate = ""
                var startMonth = ""
                var startYear = ""
                try {
                    val startingDate2 = sdf1.parse(newDateString)
                    startDate = SimpleDateFormat("MMMM").format(startingDate2)
                    startMonth = SimpleDateFormat("M").format(startingDate2)
                    startYear = SimpleDateFormat("yyyy").format(startingDate2)
                    Log.d(
                        "TAG",
                        "Month Name: $startDate \nMonth Num: $startMonth \nYear: $startYear"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val startDate1 = sdf1.parse(newDateString)
                // Each occurrence carries the notification's recurring amount, not the entry's own
                // amount.
                arrMainData.add(
                    BalanceModel(
                        startYear, startMonth.toInt(), startDate, startDate1,
                        strDate, sExpenseOrIncome, cRecurringAmount, parentId
                    )
                )
                // Unlike single entries, these are added to the bottom sheet list without a check
                // against the selected month.
                if (sExpenseOrIncome == "E") {
                    balanceBottomSheetArrayList.add(
                        BalanceBottomModel.Expense(eFname, cRecurringAmount, strDate, sFname, pFname)
                    )
                }
                if (sExpenseOrIncome == "I") {
                    balanceBottomSheetArrayList.add(
                        BalanceBottomModel.Income(eFname, cRecurringAmount, strDate, sFname, pFname)
                    )
                }
            } else {
                break
            }
        }
        print(arrMainData.size)
        return arrMainData
    }

    private fun recordsCurrentDateTime(): Date {
        return Calendar.getInstance().time
    }

    private fun recordsToString(
        date: Date,
        pattern: String,
        locale: Locale = Locale.getDefault()
    ): String {
        val formatter = SimpleDateFormat(pattern, locale)
        return formatter.format(date)
    }

    /**
     * Maps 1 to 12 to English month names; any other number gives an empty string.
     */
    private fun getMonthName(montNum: Int) = when (montNum) {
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
