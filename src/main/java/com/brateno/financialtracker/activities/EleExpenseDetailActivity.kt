/*
 * Shows, for one parent category, a month-by-month detail screen built from database rows, with
 * one pager page per month. init reads the intent extras, resets the selected month and year to
 * today's, styles the header from the "from" extra and calls getData. getData walks the
 * subcategories and their notification rows and expands each recurring row into dates in the
 * selected month. It tags each date with an icon, sums the amounts and installs a new pager
 * adapter. The arrow buttons and the year popup change the shared intSelectedMonth and
 * intSelectedYear fields and then call getData, and onResume runs init again, which returns the
 * screen to the current month.
 */
package com.brateno.financialtracker.activities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.brateno.financialtracker.CustomViewPager
import com.brateno.financialtracker.Model.ExpenseDetailsModel
import com.brateno.financialtracker.Model.InnerModel
import com.brateno.financialtracker.R
import com.brateno.financialtracker.ViewPagerELEDetailAdapter
import com.brateno.financialtracker.databinding.ActivityEleExpenseDetailBinding
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Its fields are shared by init, getData and the click listeners. intSelectedYear and
 * intSelectedMonth are the only inputs that decide which month getData builds.
 */
class EleExpenseDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityEleExpenseDetailBinding
    private lateinit var mContext: Context
    private lateinit var llYearType: LinearLayout
    private lateinit var tvTypeYear: TextView
    private lateinit var viewPagerELEDetail: CustomViewPager
    private lateinit var mViewPagerELEDetailAdapter: ViewPagerELEDetailAdapter
    /**
     * Twelve month labels, one per pager page: page index i shows label i, which is why the pager
     * is moved to intSelectedMonth - 1.
     */
    private var dateList = ArrayList<String>()
    /**
     * Only the arrow listeners change this, by plus or minus one per tap, and init does not reset
     * it.
     */
    private var currentView = 1
    /**
     * Declared nullable, but init assigns both before any reader runs, so the !! reads elsewhere
     * depend on init having run first.
     */
    private var intSelectedYear:Int? = 0
    private var intSelectedMonth:Int? = 0
    private var from:String="abc"
    /**
     * parentId picks which tSubCategories rows getData loads; it comes from the "pID" extra and is
     * 0 when that extra is missing.
     */
    private var parentId: Int? = null
    /**
     * A nonzero npId makes the spent view list only the one-time subcategory whose ID equals it; 0
     * means no single entry was asked for.
     */
    private var npId: Int? = null
    /**
     * Created fresh at the start of every getData call and handed to the adapter built at the end
     * of that call.
     */
    private lateinit var expenseDetailsArrayList: ArrayList<ExpenseDetailsModel>
    /**
     * Collects every InnerModel created during one getData call, across all subcategories and
     * notification rows.
     */
    private lateinit var innerDetailArrayList: ArrayList<InnerModel>
    /**
     * Set to true only in the income branch when parentId is 8. Nothing in this class sets it back
     * to false, and it is passed to the adapter.
     */
    private var isExitingFunds:Boolean = false
    /**
     * Set by the "...Spent" values of from. In getData it leaves out future and already-due
     * entries and makes each row's total come from secondTempamount.
     */
    private var isShowingSpentView = false
    private lateinit var dbHelper: DBAssetsHelper
    /**
     * Raw text of the "mpID" extra. Recurring rows convert it with toInt, so it must hold an
     * integer string there or NumberFormatException is thrown.
     */
    private var mpID = ""
    /**
     * Holds the listener registered by the last init call so that the next call can remove it
     * first. Without this, every onResume would stack one more listener on the pager.
     */
    private var activePageChangeListener: ViewPager.OnPageChangeListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEleExpenseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        // dbHelper has to exist before init, because init ends in getData, which queries it.
        dbHelper = DBAssetsHelper(mContext)
        init()
        // Runs after init because it uses llYearType and tvTypeYear, which init assigns with
        // findViewById. Calling it first would throw UninitializedPropertyAccessException.
        initClickListener()
    }

    /**
     * Runs from onCreate, from every onResume and from reloadData. Each run looks the views up
     * again, re-reads all extras, resets the month and year to the current ones and rebuilds the
     * data through getData.
     */
    private fun init() {
        llYearType = findViewById(R.id.ll_type_year)
        tvTypeYear = findViewById(R.id.tv_type_year)
        val curr = getCurrentDateTime()
        Log.d(
            "TAG",
            "current Date= $curr"
        )
        val curDate = curr.formatDate("yyyy/MM/dd HH:mm:ss")
        Log.d(
            "TAG",
            "current Date in to String= $curDate"
        )

        // Finds the last day of the current month: move one month ahead, set day 1, then step back
        // one day. Any day in March becomes April 1st and then March 31st, and any day in December
        // lands on December 31st of the same year.
        val calendar = Calendar.getInstance()
        calendar.time = curr
        calendar.add(Calendar.MONTH, 1)
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val lastDayOfMonth = calendar.time
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        println("Last Day of Month: " + format.format(lastDayOfMonth))

        //initial year
        intSelectedYear = lastDayOfMonth.year + 1900
        Log.d("TAG", "intSelectedYear = $intSelectedYear")
        //initial month
        intSelectedMonth = lastDayOfMonth.month + 1
        Log.d("TAG", "intSelectedMonth = $intSelectedMonth")
        // Date.year counts years since 1900 and Date.month counts from 0, hence the +1900 and +1
        // above. A date in March has month 2, so intSelectedMonth becomes 3 and the title reads
        // "March".
        binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)

        // These enabled states last only until getData, which ends by enabling both arrows again.
        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true

        if (intSelectedMonth!! <= 1) {
            binding.ivPrevious.isEnabled = false
        }
        if ((intSelectedMonth!! >= 12) || ((intSelectedMonth!! >= lastDayOfMonth.month) && (intSelectedYear == curr.year + 1900))) {
            binding.ivNext.isEnabled = false
        }


        // The year popup finds the label to hide by comparing against this text, so it has to stay
        // a plain year string.
        tvTypeYear.text = (curr.year + 1900).toString()
        // The list is rebuilt on every init, so repeated onResume calls do not append duplicate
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

        viewPagerELEDetail = findViewById(R.id.viewPagerELEDetail)

        viewPagerELEDetail.disableScroll(true)

        // Shows or hides the arrows by page position: previous is hidden on page 0 and next is
        // hidden on the last page. The last page is read from the adapter count, which getData
        // sets.
        val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.ivPrevious.visibility = View.INVISIBLE
                } else {
                    binding.ivPrevious.visibility = View.VISIBLE
                }
                if (position < viewPagerELEDetail.adapter!!.count - 1) {
                    binding.ivNext.visibility = View.VISIBLE
                } else {
                    binding.ivNext.visibility = View.INVISIBLE
                }
            }
        }
        // Removes the listener that the previous init added before adding the new one, so that
        // only one listener reacts to page changes.
        activePageChangeListener?.let { viewPagerELEDetail.removeOnPageChangeListener(it) }
        viewPagerELEDetail.addOnPageChangeListener(pageChangeListener)
        activePageChangeListener = pageChangeListener


        // A missing extra comes back as null, and the string template turns it into "null". That matches
        // none of the branches below, so getData never runs and the pager gets no adapter.
        from = "${intent.getStringExtra("from")}"
        // Either name may be null, and the heading template then prints it as the text "null".
        val expenseName = intent.getStringExtra("expenseName")
        val incomeName = intent.getStringExtra("incomeName")

        // getIntExtra returns the default 0 when the extra is absent.
        parentId = intent.getIntExtra("pID", 0)
        npId = intent.getIntExtra("npId", 0)
        mpID = "${intent.getStringExtra("mpID")}"

        // Picks the header title, colour and heading from the value of from, and every matching
        // branch ends in getData. Only one branch of this chain can run.
        if (from == "ELE") {
            binding.tvTitle.text = "ELE"
            binding.clHead.setBackgroundColor(resources.getColor(R.color.ele_color))
            binding.tvHeading.text = "$expenseName Details"
            getData()
        } else if (from == "income") {
            // A parentId of 8 gives the "Balance" title and sets isExitingFunds before loading.
            // Any other parentId gives the "Income" title.
            if (parentId != 8) {
                binding.tvTitle.text = "Income"
                binding.clHead.setBackgroundColor(resources.getColor(R.color.green))
                binding.tvHeading.text = "$incomeName Details"
                getData()
            }else{
                binding.tvTitle.text = "Balance"
                binding.clHead.setBackgroundColor(resources.getColor(R.color.green))
                binding.tvHeading.text = "$incomeName Details"
                isExitingFunds = true
                getData()
            }
        } else if (from == "FP") {
            binding.tvTitle.text = "FP"
            binding.clHead.setBackgroundColor(resources.getColor(R.color.fp_color))
            binding.tvHeading.text = "$expenseName Details"
            getData()
        } else if (from == "PG") {
            binding.tvTitle.text = "PG"
            binding.clHead.setBackgroundColor(resources.getColor(R.color.pg_color))
            binding.tvHeading.text = "$expenseName Details"
            getData()
        } else if (from == "CGP") {
            binding.tvTitle.text = "CGP"
            binding.clHead.setBackgroundColor(resources.getColor(R.color.cgp_color))
            binding.tvHeading.text = "$expenseName Details"
            getData()
        } else if (from == "FF") {
            binding.tvTitle.text = "FF"
            binding.clHead.setBackgroundColor(resources.getColor(R.color.ff_color))
            binding.tvHeading.text = "$expenseName Details"
            getData()
        } else if (from == "LTS") {
            binding.tvTitle.text = "LTS"
            binding.clHead.setBackgroundColor(resources.getColor(R.color.lts_color))
            binding.tvHeading.text = "$expenseName Details"
            getData()
        }
        // The "Spent" checks are separate ifs after the chain, but from holds a single value, so
        // at most one branch of the whole block runs and getData runs at most once per init.
        if (from == "ELESpent") {
            binding.tvTitle.text = "ELE"
            binding.clHead.setBackgroundColor(resources.getColor(R.color.ele_color))
            binding.tvHeading.text = "$expenseName Details"
            isShowingSpentView = true
            getData()
        }
        if (from == "FPSpent") {
            binding.tvTitle.text = "FP"
            binding.clHead.setBackgroundColor(resources.getColor(R.color.fp_color))
            binding.tvHeading.text = "$expenseName Details"
            isShowingSpentView = true
            getData()
        }
        if (from == "PGSpent") {
            binding.tvTitle.text = "PG"
            binding.clHead.setBackgroundColor(resources.getColor(R.color.pg_color))
            binding.tvHeading.text = "$expenseName Details"
            isShowingSpentView = true
            getData()
        }
        if (from == "CGPSpent") {
            binding.tvTitle.text = "CGP"
            binding.clHead.setBackgroundColor(resources.getColor(R.color.cgp_color))
            binding.tvHeading.text = "$expenseName Details"
            isShowingSpentView = true
            getData()
        }
        if (from == "FFSpent") {
            binding.tvTitle.text = "FF"
            binding.clHead.setBackgroundColor(resources.getColor(R.color.ff_color))
            binding.tvHeading.text = "$expenseName Details"
            isShowingSpentView = true
            getData()
        }
        if (from == "LTSSpent") {
            binding.tvTitle.text = "LTS"
            binding.clHead.setBackgroundColor(resources.getColor(R.color.lts_color))
            binding.tvHeading.text = "$expenseName Details"
            isShowingSpentView = true
            getData()
        }
    }


    /**
     * Returns the current moment from a default-zone Calendar.
     */
    private fun getCurrentDateTime(): Date {
        return Calendar.getInstance().time
    }

    /**
     * Builds a new SimpleDateFormat on every call, with the default locale unless another one is
     * passed.
     */
    private fun Date.formatDate(pattern: String, locale: Locale = Locale.getDefault()): String {
        val formatter = SimpleDateFormat(pattern, locale)
        return formatter.format(this)
    }

    /**
     * Rebuilds the whole month view for intSelectedYear and intSelectedMonth. For each subcategory
     * of parentId it reads that subcategory's notification rows. A recurring row is expanded into
     * dates, the dates are filtered to the selected month and end date, and each one is
     * classified. A subcategory without notification rows goes through the one-time path. The
     * result replaces the pager adapter.
     */
    private fun getData() {
        // The recurring and one-time totals are both summed for the whole call and handed to the
        // adapter.
        var totalRecurringAmount = 0.0
        // Both lists start empty on every call, so data from an earlier month or year never
        // carries over.
        expenseDetailsArrayList = ArrayList()
        innerDetailArrayList = ArrayList()

        //current datetime
        val curr = getCurrentDateTime()
        Log.d(
            "TAG",
            "current Date= $curr"
        )
        // Holds date, time and zone, and is later parsed with a "yyyy-MM-dd" pattern, which reads
        // only its leading day part.
        val curDate = curr.formatDate("yyyy-MM-dd HH:mm:ss z")
        Log.d(
            "TAG",
            "current Date in to String= $curDate"
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            TODO("VERSION.SDK_INT < O")
        }
        // Only the month and year of this first-of-month date are used, to filter both recurring
        // dates and one-time entries.
        val dtStart = LocalDate.of(intSelectedYear!!, intSelectedMonth!!, 1)
        Log.d("TAG", "dtStart=$dtStart")
        // Column values are read by position 0 to 4 below, so they follow the table's column
        // order. The !! makes a null cursor throw right away.
        val cIncome = dbHelper.rawQuery("SELECT * FROM tSubCategories WHERE parentID=$parentId")!!

        Log.d("TAG", "size=" + cIncome.count)
        // Puts the cursor before the first row, so the first moveToNext lands on row 0 and the
        // loop visits every row.
        cIncome.moveToPosition(-1)

        var totalOneTimeAmount = 0.0
        while (cIncome.moveToNext()) {
            val currentPId = cIncome.getInt(0)
            val parentID = cIncome.getInt(1)
            val fName = cIncome.getString(2)
            val amount = cIncome.getFloat(3)
            val sDate = cIncome.getString(4)
            Log.d(
                "TAG",
                "currentPId=$currentPId parentID=$parentID fName=$fName amount=$amount sDate=$sDate"
            )


            // Each subcategory's notification rows are read by position from 0 to 17.
            val cOtherIncome =
                dbHelper.rawQuery("SELECT * FROM tNotification WHERE pIDOfMainExpense=$currentPId")!!
            Log.d("TAG", "otherSize=" + cOtherIncome.count)
            cOtherIncome.moveToPosition(-1)
            // Set by any notification row, recurring or not. A subcategory that has even one such
            // row never reaches the one-time path below.
            var isRecDataFound = false
            while (cOtherIncome.moveToNext()) {
                val pID = cOtherIncome.getInt(0)
                val startDate = cOtherIncome.getString(1)
                val time = cOtherIncome.getString(2)
                val actualDate = cOtherIncome.getString(3)
                val type = cOtherIncome.getString(4)
                val weekDay = cOtherIncome.getInt(5)
                val isNotificationOn = cOtherIncome.getString(6)
                val isRecurring = cOtherIncome.getString(7)
                val isAutomaticWithDrawal = cOtherIncome.getString(8)
                val isMarkAsPaid = cOtherIncome.getString(9)
                val eventIdentifier = cOtherIncome.getString(10)
                val pIDOfMainExpense = cOtherIncome.getInt(11)
                val nextRecurringDate = cOtherIncome.getString(12)
                val recurringAmt = cOtherIncome.getDouble(13)
                val endDate = cOtherIncome.getString(14)
                val earlyPaymentEndDate = cOtherIncome.getString(15)
                val previousParentId = cOtherIncome.getInt(16)
                val mainFirstEntryStartDate = cOtherIncome.getString(17)

                Log.d("TAG", "pID=$pID startDate=$startDate time=$time actualDate=$actualDate type=$type weekDay=$weekDay isNotificationOn=$isNotificationOn isRecurring=$isRecurring isAutomaticWithDrawal=$isAutomaticWithDrawal" +
                        " isMarkAsPaid=$isMarkAsPaid eventIdentifier=$eventIdentifier pIDOfMainExpense=$pIDOfMainExpense nextRecurringDate=$nextRecurringDate recurringAmt=$recurringAmt endDate=$endDate earlyPaymentEndDate=$earlyPaymentEndDate previousParentId=$previousParentId mainFirstEntryStartDate=$mainFirstEntryStartDate")


                isRecDataFound = true
                // If actualDate is empty or fails to parse, this stays at the current moment.
                var  dtEndDate = Date()
                if(actualDate!="") {
                    if (actualDate.isNotEmpty()) {
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                        try {
                           dtEndDate = sdf.parse(actualDate)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        Log.d("TAG", "end Date= $dtEndDate")
                    }
                }
                // Builds the last millisecond of the selected year: getActualMaximum gives
                // day 365 or 366. All generated occurrences stop at this bound, which follows
                // the selected year.
                val calendar = getCalendarForNow()
                calendar.set(Calendar.YEAR, intSelectedYear!!)
                calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR))

                setTimeToEndofDay(calendar)
                val firstTimeSlotOfPresentYear = calendar.time
                Log.d("TAG", "last date of year = $firstTimeSlotOfPresentYear")


                Log.d("TAG","pId="+pID+" dtEndDate="+endDate+" endDate="+ endDate+" fname="+fName)
                // Only rows whose isRecurring text is "true" and whose nextRecurringDate is not
                // empty produce entries. Other rows produce nothing, yet they still block the
                // one-time path.
                if (isRecurring.equals("true")) {
                    if (nextRecurringDate != "") {
                        // Column 13 read again, the same value as recurringAmt. inneramounts keeps
                        // that single-occurrence amount for the model, while the sums below grow
                        // with each occurrence.
                        val amt = cOtherIncome.getDouble(13)
                        var inneramounts = amt
                        // Created per row, and used only to carry this row's total and list into
                        // the model.
                        val map: MutableMap<String, Any> = mutableMapOf()
                        val list = ArrayList<InnerModel>()
                        val outputFormat = SimpleDateFormat("yyyy-MM-dd")
                        var dtSpentDate: String? = ""
                        try {
                            // parse(String) reads only the leading "yyyy-MM-dd" part and ignores
                            // the time and zone text after it, so only the day is kept. If parsing
                            // fails, the row is skipped.
                            val s: Date = outputFormat.parse(actualDate)
                            dtSpentDate = SimpleDateFormat("yyyy-MM-dd").format(s)
                            Log.d("TAG", "given DB date in other format: $dtSpentDate ")

                        } catch (e: Exception) {
                            e.printStackTrace()
                            continue
                        }
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            TODO("VERSION.SDK_INT < O")
                        }

                        //string to localdate
                        val nextDateFormat = DateTimeFormatter.ISO_DATE
                        // Dates are generated starting from the day of actualDate.
                        var dtDBdate = LocalDate.parse(dtSpentDate, nextDateFormat)
                        println("String to DB Date converted : $dtDBdate")

                        // weekDay counts from 1 for Sunday to 7 for Saturday. Any other number
                        // falls back to Sunday, and the value is used only by the weekly type.
                        val dayOfWeek = when (weekDay) {
                            1 -> DayOfWeek.SUNDAY
                            2 -> DayOfWeek.MONDAY
                            3 -> DayOfWeek.TUESDAY
                            4 -> DayOfWeek.WEDNESDAY
                            5 -> DayOfWeek.THURSDAY
                            6 -> DayOfWeek.FRIDAY
                            7 -> DayOfWeek.SATURDAY
                            else -> DayOfWeek.SUNDAY
                            // 1 day is sunday and 7 is saturday
                        }
                        // Collects every occurrence from the start date through the end of the
                        // selected year, including earlier years. Later filters keep only the
                        // selected month. A type outside "0" to "3" leaves it empty, so the row
                        // adds nothing.
                        val allDates = ArrayList<LocalDate>()
                        //all weekly recurring date
                        if (type == "0") {
                            // Weekly scan: one day at a time, keeping the days whose weekday
                            // matches. The first date kept can come after the start date: a start
                            // on a Wednesday with weekDay 2 first yields the following Monday.
                            val weeklyDates = ArrayList<LocalDate>()
                            while (!dtDBdate.isAfter(
                                    firstTimeSlotOfPresentYear.toInstant().atZone(ZoneId.systemDefault())
                                        .toLocalDate()
                                )
                            ) {
                                if (dtDBdate.dayOfWeek == dayOfWeek) {
                                    weeklyDates.add(dtDBdate)
                                }
                                dtDBdate = dtDBdate.plusDays(1)

                            }
                            for (date in weeklyDates) {
                                allDates.add(date)
                            }
                            Log.d("TAG", "All date out side loop = $allDates")
                            Log.d("TAG", "All date between db to end date for weekly = $weeklyDates")
                        }
                        //all biweekly recurring date
                        else if (type == "1") {
                            // Steps of 15 days, and the start date itself is included. Starting on
                            // the 1st of a 31-day month gives the 1st, 16th and 31st of that
                            // month.
                            val biweeklyDates = ArrayList<LocalDate>()
                            while (!dtDBdate.isAfter(
                                    firstTimeSlotOfPresentYear.toInstant().atZone(ZoneId.systemDefault())
                                        .toLocalDate()
                                )
                            ) {
                                biweeklyDates.add(dtDBdate)
                                dtDBdate = dtDBdate.plusDays(15)
                            }
                            for (date in biweeklyDates) {
                                allDates.add(date)
                            }
                            Log.d("TAG", "All date out side loop = $allDates")
                            Log.d("TAG", "All date between db to end date for bi weekly = $biweeklyDates")

                        }
                        //all  monthLy recurring date
                        if (type == "2") {
                            // The loop stops at the first date past the year-end bound, and that
                            // date is not kept.
                            val monthlyDates = ArrayList<LocalDate>()
                            val dtFirstMonthlyDate = dtDBdate
                            var monthsAdded = 0L
                            while (!dtDBdate.isAfter(
                                    firstTimeSlotOfPresentYear.toInstant().atZone(ZoneId.systemDefault())
                                        .toLocalDate()
                                )
                            ) {
                                monthlyDates.add(dtDBdate)
                                // plusMonths clamps to the last valid day, and each step counts
                                // from the first date. A start on the 31st therefore gives the
                                // 31st, then the 28th of February in a common year, then the 31st
                                // of March, then the 30th of April.
                                monthsAdded++
                                dtDBdate = dtFirstMonthlyDate.plusMonths(monthsAdded)
                            }
                            for (date in monthlyDates) {
                                allDates.add(date)
                            }
                            Log.d("TAG", "All date out side loop = $allDates")
                            Log.d("TAG", "All date between db to end date for monthly = $monthlyDates")

                        }
                        //all  quarterly  recurring date
                        if (type == "3") {
                            // The loop stops the same way, at the first step past the year-end
                            // bound.
                            val q = ArrayList<LocalDate>()
                            val dtFirstQuarterlyDate = dtDBdate
                            var monthsAdded = 0L
                            while (!dtDBdate.isAfter(
                                    firstTimeSlotOfPresentYear.toInstant().atZone(ZoneId.systemDefault())
                                        .toLocalDate()
                                )
                            ) {
                                q.add(dtDBdate)
                                // Three months per step, counted from the first date as monthly.
                                // A start on the 10th of February gives the 10th of February, May,
                                // August and November before the year-end bound.
                                monthsAdded += 3
                                dtDBdate = dtFirstQuarterlyDate.plusMonths(monthsAdded)

                            }
                            for (date in q) {
                                allDates.add(date)
                            }
                            Log.d("TAG", "All date out side loop = $allDates")
                            Log.d("TAG", "All date between db to end date for quaterly = $q")

                        }


                        //current month list
                        val arrCurrentMonth = ArrayList<String?>()
                        // Each generated date is turned back into text and parsed into LocalDate
                        // again, alongside the optional end date from column 14. An empty endDate
                        // gives a null dtEndDate11, and the check below skips isAfter when endDate
                        // is empty.
                        for (date in allDates) {
                            Log.d("TAG", "date = $date dtStart = $dtStart endate = $endDate")
                            val sdUltimate = SimpleDateFormat("yyyy-MM-dd")
                            var d: Date? = null
                            var endDateFormatStr:String = ""
                            var dateFormatStr:String = ""
                            try {
                                d = sdUltimate.parse(date.toString())
                                val se: Date?
                                if (endDate!=""){
                                    se = sdUltimate.parse(endDate.toString())
                                }else{
                                    se = null
                                }
                                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                                dateFormatStr = simpleDateFormat.format(d)
                                endDateFormatStr = if (se != null) simpleDateFormat.format(se) else ""


                                Log.d("TAG", "given date in other format: " + dateFormatStr + " endDate in other format: " + endDateFormatStr)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                TODO("VERSION.SDK_INT < O")
                            }

                            //String to Date form date
                            val nextDateFormat = DateTimeFormatter.ISO_DATE
                            var dtRecurringDate = LocalDate.parse(dateFormatStr, nextDateFormat)
                            var dtEndDate11 = if (endDateFormatStr!="") {
                               LocalDate.parse(endDateFormatStr, nextDateFormat)
                            }else{
                                null
                            }
                            Log.d("TAG", "String to Date converted : $dtRecurringDate")

                            // An occurrence is kept when no end date is stored or it falls on or
                            // before the end date, and its month and year equal the selected ones.
                            // The endDate check must come first so isAfter never receives a null.
                            if (!(endDate!="" && dtRecurringDate.isAfter(dtEndDate11))){
                                if (dtRecurringDate.month == dtStart.month && dtRecurringDate.year == dtStart.year){
                                    arrCurrentMonth.add(dtRecurringDate.toString())
                                }
                            }
                        }
                        Log.d("TAG", "arrCurrentMonth=$arrCurrentMonth")
                        // sAmount sums every occurrence listed for the normal view.
                        // secondTempamount sums only those classed as paid or prepaid, and the
                        // spent view uses it.
                        var sAmount = 0.0
                        var secondTempamount = 0.0
                        var iconName = ""
                        // Each occurrence is compared with today, nextRecurringDate,
                        // earlyPaymentEndDate and the subcategory's sDate. Example with amt 50,
                        // nextRecurringDate in the future and no early payment: two occurrences
                        // before today get the blue paid icon and one after today gets
                        // "icon-expense-paid-off". That gives sAmount 150 and secondTempamount
                        // 100. The normal view lists all three and the spent view lists only the
                        // two paid ones.
                        for (s in arrCurrentMonth) {
                            Log.d(
                                "TAG",
                                "date : $s dtNextRecurringDate : $nextRecurringDate"
                            )
                            val sdUltimate = SimpleDateFormat("yyyy-MM-dd")
                            var d: Date? = null
                            var eEndDate:String = ""
                            var dd:String = ""
                            var nRecDate:String = ""
                            var cDate:String = ""
                            var dbExpDate:String = ""
                            try {
                                d = sdUltimate.parse(s)
                                val cRecDate = sdUltimate.parse(nextRecurringDate)
                                val  epStringDate = if (earlyPaymentEndDate!="") {
                                    sdUltimate.parse(earlyPaymentEndDate)
                                }else{
                                    null
                                }
                                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                                // curDate carries time and zone text, and this "yyyy-MM-dd" parse
                                // keeps only its day.
                                val currentDate = dateFormat.parse(curDate)
                                val spaDate = dateFormat.parse(sDate)
                                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                                eEndDate = simpleDateFormat.format(d)
                                nRecDate = simpleDateFormat.format(cRecDate)
                                dd = if (epStringDate != null) simpleDateFormat.format(epStringDate) else ""
                                cDate = simpleDateFormat.format(currentDate)
                                dbExpDate = simpleDateFormat.format(spaDate)
                                Log.d("TAG", "given date in other format: " + eEndDate + " next recurring date in other format: " + nRecDate +" early payment end date in other format: "+ dd)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                TODO("VERSION.SDK_INT < O")
                            }

                            //String to Date form date
                            val nextDateFormat = DateTimeFormatter.ISO_DATE
                            var dtRecurringDate = LocalDate.parse(eEndDate, nextDateFormat)
                            var dtEarlyPaymentEndDate = if(dd!="") {
                                LocalDate.parse(dd, nextDateFormat)
                            }else{
                                null
                            }
                            // The next due date. Occurrences before it count as paid in the
                            // branches below.
                            var dtStartPaidDate1 = LocalDate.parse(nRecDate, nextDateFormat)
                           //String to currentDate form date
                            var dtaDate = LocalDate.parse(cDate, nextDateFormat)
                            var sDateTime = LocalDate.parse(dbExpDate, nextDateFormat)
                            Log.d("TAG", "String to Date converted : given Date=$dtRecurringDate early payment end date=$dtEarlyPaymentEndDate next recurring date=$dtStartPaidDate1 currentDate=$dtaDate")

                            // Early-payment window: earlyPaymentEndDate is set, today is on or
                            // before it, and the occurrence comes before the next due date. The
                            // occurrence is then counted as paid in both sums, with the gold piggy
                            // icon when it lies after today and the blue paid icon otherwise.
                            if ((earlyPaymentEndDate != "") && !dtaDate.isAfter(dtEarlyPaymentEndDate) && (dtRecurringDate.isBefore(dtStartPaidDate1) )){
                                if (dtRecurringDate.isAfter(dtaDate)){
                                    iconName = "icon_gold_piggy"
                                }else{
                                    iconName = "icon-expense-paid-on-blue"
                                }
                                list.add(InnerModel(dtRecurringDate.toString(),amt,iconName))
                                innerDetailArrayList.add(InnerModel(dtRecurringDate.toString(),amt,iconName))
                                sAmount += amt
                                secondTempamount += amt
                            }else if ((sDateTime.isAfter(dtaDate)  && (dtRecurringDate.isBefore(dtStartPaidDate1)))){
                                list.add(InnerModel(dtRecurringDate.toString(),amt,"icon_gold_piggy"))
                                innerDetailArrayList.add(InnerModel(dtRecurringDate.toString(),amt,"icon_gold_piggy"))
                                sAmount += amt
                                secondTempamount += amt
                            }else{
                                // A future occurrence. In the normal view it is listed with the
                                // "icon-expense-paid-off" icon and added to sAmount only. In the
                                // spent view it is left out.
                                if (dtRecurringDate.isAfter(dtaDate)){
                                    if(!isShowingSpentView) {
                                        list.add(
                                            InnerModel(
                                                dtRecurringDate.toString(),
                                                amt,
                                                "icon-expense-paid-off"
                                            )
                                        )
                                        innerDetailArrayList.add(
                                            InnerModel(
                                                dtRecurringDate.toString(),
                                                amt,
                                                "icon-expense-paid-off"
                                            )
                                        )
                                        sAmount += amt
                                    }
                                }else if(!dtRecurringDate.isBefore(dtStartPaidDate1)){
                                    if(!isShowingSpentView) {
                                        list.add(
                                            InnerModel(
                                                dtRecurringDate.toString(),
                                                amt,
                                                "icon-expense-paid-off"
                                            )
                                        )
                                        innerDetailArrayList.add(
                                            InnerModel(
                                                dtRecurringDate.toString(),
                                                amt,
                                                "icon-expense-paid-off"
                                            )
                                        )
                                        sAmount += amt
                                    }
                                }else{
                                    list.add(
                                        InnerModel(
                                            dtRecurringDate.toString(),
                                            amt,
                                            "icon-expense-paid-on-blue"
                                        )
                                    )
                                    innerDetailArrayList.add(
                                        InnerModel(
                                            dtRecurringDate.toString(),
                                            amt,
                                            "icon-expense-paid-on-blue"
                                        )
                                    )
                                    sAmount += amt
                                    secondTempamount += amt
                                }
                            }
                        }
                        // A row is added only when its total is above zero. A row with no
                        // occurrence in the month, or with an amount of 0, adds no entry.
                        if(!isShowingSpentView){
                            if (sAmount > 0) {
                                map["samount"] = sAmount
                                map["arrInner"] = list
                                // The model receives this row's own list. The amount goes through
                                // toString() to become a Float, so 150.0 becomes "150.0" and then
                                // 150.0f.
                                expenseDetailsArrayList.add(
                                    ExpenseDetailsModel.ExpenseDetailsModelRecurring(
                                        currentPId,
                                        parentID,
                                        fName,
                                        map["samount"].toString().toFloat(),
                                        sDate,
                                        actualDate,
                                        pID,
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
                                        list,
                                        inneramounts,
                                        nextRecurringDate,
                                        mpID.toInt(),
                                    )
                                )
                                // Because the list holds exactly the occurrences added to sAmount,
                                // this adds the same amount as sAmount to the running total.
                                for (i in 0 until list.size) {
                                    totalRecurringAmount += list[i].amount
                                }
                            }
                        }else{
                            // In the spent view the list holds only the paid entries, so its sum
                            // equals secondTempamount.
                            if (secondTempamount > 0) {
                                map["samount"] = secondTempamount
                                map["arrInner"] = list
                                expenseDetailsArrayList.add(
                                    ExpenseDetailsModel.ExpenseDetailsModelRecurring(
                                        currentPId,
                                        parentID,
                                        fName,
                                        map["samount"].toString().toFloat(),
                                        sDate,
                                        actualDate,
                                        pID,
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
                                        list,
                                        inneramounts,
                                        nextRecurringDate,
                                        mpID.toInt(),

                                        )
                                )
                                for (i in 0 until list.size) {
                                    totalRecurringAmount += list[i].amount
                                }
                            }
                        }


                    }

                }
            }
            // Each subcategory's cursor is closed before the next subcategory opens its own.
            cOtherIncome.close()
            if (!isRecDataFound) {

                // An npId of 0 means no single entry was requested. One-time entries are listed
                // when the month and year of sDate equal the selected ones.
                if(npId ==0){
                    // If sDate fails to parse, dtSpentDate stays empty, dtDBdate becomes null and
                    // the entry is skipped.
                    val outputFormat = SimpleDateFormat("yyyy-MM-dd")
                    var dtSpentDate: String? = ""
                    try {
                        val s: Date = outputFormat.parse(sDate)
                        dtSpentDate = SimpleDateFormat("yyyy-MM-dd").format(s)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        TODO("VERSION.SDK_INT < O")
                    }

                    //string to localdate
                    val nextDateFormat = DateTimeFormatter.ISO_DATE
                    var dtDBdate = if (dtSpentDate != "") LocalDate.parse(dtSpentDate, nextDateFormat) else null
                    if(dtDBdate != null){
                        if (dtDBdate.month == dtStart.month && dtDBdate.year == dtStart.year) {
                            expenseDetailsArrayList.add(ExpenseDetailsModel.ExpenseDetailsModelOneTime(
                                    currentPId,
                                    parentID,
                                    fName,
                                    amount,
                                    sDate,
                                    mpID
                                )
                            )
                            totalOneTimeAmount += amount
                        }
                    }

                }

                // A nonzero npId lists only the subcategory with that ID, whatever its month, and
                // only in the spent view. With a nonzero npId in the normal view, no one-time
                // entries are added.
                if(npId!=0 && isShowingSpentView) {
                    if(npId == currentPId) {
                        expenseDetailsArrayList.add(
                            ExpenseDetailsModel.ExpenseDetailsModelOneTime(
                                currentPId,
                                parentID,
                                fName,
                                amount,
                                sDate,
                                mpID
                            )
                        )
                        totalOneTimeAmount += amount
                    }
                }
            }

        }
        // Both arrows are enabled again after every load, whatever init set before.
        cIncome.close()
        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true
        Log.d("expenseDetailsArrayList", expenseDetailsArrayList.toString())
        Log.d("TAG", "totalRecurringAmount=$totalRecurringAmount")
        Log.d("TAG", "totalOneTimeAmount=$totalOneTimeAmount")
        // A new adapter is built on every call and replaces the old one, which is how month and
        // year changes reach the pager.
        mViewPagerELEDetailAdapter = ViewPagerELEDetailAdapter(
            mContext,
            dateList,
            expenseDetailsArrayList,
            from,
            isExitingFunds,
            totalOneTimeAmount,
            totalRecurringAmount
        )
        viewPagerELEDetail.adapter = mViewPagerELEDetailAdapter
        // The page index is the month minus one, so month 3 opens page 2.
        viewPagerELEDetail.currentItem = intSelectedMonth!! - 1
    }

    /**
     * Needs llYearType and tvTypeYear, so it can run only after init.
     */
    private fun initClickListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Opens a full-screen year picker. Whichever way it is dismissed, the picked or unchanged
        // year is applied and the data reloads.
        llYearType.setOnClickListener {
            val inflater: LayoutInflater =  getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null root because the PopupWindow, not a parent view, sets its size
            // to match the parent in both directions.
            val customView: View = inflater.inflate(R.layout.another_year_view, null)
            val mPopupWindow = PopupWindow(
                customView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            mPopupWindow.elevation = 10.0f

            // set transitions from api >= 23
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val slidE_TRANSITION = Slide()
                slidE_TRANSITION.slideEdge = Gravity.TOP
                mPopupWindow.enterTransition = slidE_TRANSITION
                val slide = Slide()
                slide.slideEdge = Gravity.TOP
                mPopupWindow.exitTransition = slide
            }
            val tv2022 = customView.findViewById<TextView>(R.id.tv_year_2022)
            val tv2021 = customView.findViewById<TextView>(R.id.tv_year_2021)
            val tv2020 = customView.findViewById<TextView>(R.id.tv_year_2020)
            val tv2019 = customView.findViewById<TextView>(R.id.tv_year_2019)
            // Tapping the background dismisses the popup without changing selectedYear, so the
            // dismiss listener reloads the same year.
            val linearLayout = customView.findViewById<LinearLayout>(R.id.linear_layout)
            linearLayout.setOnClickListener { mPopupWindow.dismiss() }
            var selectedYear: String? = null

            // Hides the label equal to the shown year so it can't be picked again. When none of
            // the first three labels match, the last label is hidden and its text becomes the
            // default, even if it differs from the shown year.
            if (tvTypeYear.text.toString() == tv2022.text.toString()) {
                tv2022.visibility = View.GONE
                selectedYear = (tv2022.text.toString())
            } else if (tvTypeYear.text.toString() == tv2021.text.toString()) {
                tv2021.visibility = View.GONE
                selectedYear = tv2021.text.toString()
            } else if (tvTypeYear.text.toString() == tv2020.text.toString()) {
                tv2020.visibility = View.GONE
                selectedYear = (tv2020.text.toString())
            } else {
                tv2019.visibility = View.GONE
                selectedYear = (tv2019.text.toString())
            }

            tv2022.setOnClickListener {
                selectedYear = (tv2022.text.toString())
                mPopupWindow.dismiss()
            }
            tv2021.setOnClickListener {
                selectedYear = tv2021.text.toString()
                mPopupWindow.dismiss()
            }
            tv2020.setOnClickListener {
                selectedYear = (tv2020.text.toString())
                mPopupWindow.dismiss()
            }
            tv2019.setOnClickListener {
                selectedYear = (tv2019.text.toString())
                mPopupWindow.dismiss()
            }
            // Runs on every dismissal. It writes selectedYear into the title and reloads the data,
            // and the month stays as it was. toIntOrNull keeps the previous year when the text is
            // not a number.
            mPopupWindow.setOnDismissListener {
                tvTypeYear.text = selectedYear
                intSelectedYear = selectedYear?.toIntOrNull() ?: intSelectedYear
                getData()
            }

            // Slide animation for popupWindow
            TransitionManager.beginDelayedTransition(binding.clMain)
            // Anchored to the top of the main layout, with zero offset.
            mPopupWindow.showAtLocation(binding.clMain, Gravity.TOP, 0, 0)
        }
        // Moves one month ahead and updates the title. getData runs before setCurrentItem, so the
        // pager moves within the new adapter. No upper year limit is enforced.
        binding.ivNext.setOnClickListener { v: View? ->

            if(intSelectedMonth!! >= 12) {
                // Month 12 wraps to month 1 of the next year, and the year label is updated to
                // match.
                intSelectedMonth = 1
                intSelectedYear = intSelectedYear!! + 1
                tvTypeYear.text = intSelectedYear.toString()
            } else {
                intSelectedMonth = intSelectedMonth!! + 1
            }
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true
            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
            getData()
            viewPagerELEDetail.setCurrentItem(intSelectedMonth!! - 1, true)
            currentView++
        }

        // Moves one month back, in the same order as the next arrow: shared fields and title
        // first, then getData, then the pager.
        binding.ivPrevious.setOnClickListener { v: View? ->
            if(intSelectedMonth!! <= 1) {
                // Month 1 wraps to month 12 of the previous year, so the pager lands on page 11.
                intSelectedMonth = 12
                intSelectedYear = intSelectedYear!! - 1
                tvTypeYear.text = intSelectedYear.toString()
            } else {
                intSelectedMonth = intSelectedMonth!! - 1
            }
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true

            binding.tvMonthTitle.text = getMonthName(intSelectedMonth!!)
            getData()
            viewPagerELEDetail.setCurrentItem(intSelectedMonth!! - 1, true)
            currentView--
        }
    }
    /**
     * onCreate and onResume both run init, so the first start loads the data twice. Returning to
     * the screen always resets it to the current month.
     */
    override fun onResume() {
        super.onResume()
        init()
    }
    /**
     * A public way for other code to run init: the extras are re-read and the screen reloads at
     * the current month.
     */
    fun reloadData() {
        init()
    }
    /**
     * Changes the Calendar passed in, moving it to the last millisecond of its day in the
     * calendar's own time zone.
     */
    private fun setTimeToEndofDay(calendar: Calendar) {
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
    }

 
    /**
     * GregorianCalendar.getInstance returns a Calendar for the default zone and locale, set here
     * to the current moment.
     */
    private fun getCalendarForNow(): Calendar {
        val calendar: Calendar = GregorianCalendar.getInstance()
        calendar.time = Date()
        return calendar
    }
    /**
     * Maps 1 to 12 to English month names. Any other number returns an empty string, which leaves
     * the title blank.
     */
    private fun getMonthName(monthNum: Int): String{
        var isMonthName: String = ""
        when (monthNum) {
            1 -> {
                isMonthName = "January"
            }
            2 -> {
                isMonthName = "February"
            }
            3 -> {
                isMonthName = "March"
            }
            4 -> {
                isMonthName = "April"
            }
            5 -> {
                isMonthName = "May"
            }
            6 -> {
                isMonthName = "June"
            }
            7 -> {
                isMonthName = "July"
            }
            8 -> {
                isMonthName = "August"
            }
            9 -> {
                isMonthName = "September"
            }
            10 -> {
                isMonthName = "October"
            }
            11 -> {
                isMonthName = "November"
            }
            12 -> {
                isMonthName = "December"

            }
        }
        return isMonthName
    }
}
