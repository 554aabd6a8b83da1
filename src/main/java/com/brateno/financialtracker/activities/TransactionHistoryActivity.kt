/*
 * Shows the income and expense records for one selected month and year and lets the user step
 * between months or pick a year from a pop-up list. onCreate builds the helpers and calls init,
 * which sets the selection to the current month and year. Every reload goes through
 * filterRecordsAsYearSelected. That calls fetchDataFromDB, which clears and refills three shared
 * lists: the record list, the expense amounts and the income amounts. Rows that have tNotification
 * rows are expanded into dated occurrences by getRecordsForExpenses, and the other rows are added
 * directly if they fall in the selected month and year. A new ViewPagerAdapter is then built over
 * those same list objects. The arrow and year handlers change intSelectedMonth or intSelectedYear
 * first and then reload, so those two fields must hold the target month and year before any
 * reload.
 */
package com.brateno.financialtracker.activities

import android.annotation.SuppressLint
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

import androidx.viewpager.widget.ViewPager

import com.brateno.financialtracker.CustomViewPager
import com.brateno.financialtracker.Model.TransactionHisModel
import com.brateno.financialtracker.R
import com.brateno.financialtracker.ViewPagerAdapter
import com.brateno.financialtracker.databinding.ActivityTransactionHistoryBinding
import com.brateno.financialtracker.db.DBAssetsHelper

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
 * drawerLayout, tvToolBarTitle, llYearType and tvYearType are not declared in this class and are
 * read as nullable, so each use asserts with !!.
 */
class TransactionHistoryActivity : MyBaseActivity() {

    /**
     * Generated view binding for the screen layout, set in onCreate before anything else touches
     * views.
     */
    private lateinit var binding: ActivityTransactionHistoryBinding
    /**
     * Opened once in onCreate and used for every query, so it must exist before init runs the
     * first reload.
     */
    private lateinit var dbHelper: DBAssetsHelper
    /**
     * Set to the activity itself and passed to the database helper.
     */
    private lateinit var mContext: Context

    /**
     * Looked up in init; onPageSelected and the arrow handlers both read it, so no handler may run
     * before init.
     */
    private lateinit var viewPager: CustomViewPager
    /**
     * Replaced by a fresh adapter on every reload rather than updated in place.
     */
    private lateinit var mViewPagerAdapter: ViewPagerAdapter

    /**
     * Starts at 1 and moves up or down by one with each next or previous tap; nothing else in this
     * class changes it.
     */
    private var currentView: Int = 1
    /**
     * Calendar year (such as 2024) of the month being shown; 0 until init sets it.
     */
    private var intSelectedYear = 0
    /**
     * Month being shown, 1 for January through 12 for December; 0 until init sets it.
     */
    private var intSelectedMonth = 0
    /**
     * Rebuilt by fetchDataFromDB and getRecordsForExpenses on each reload, and handed by reference
     * to the adapter.
     */
    private val trnHistoryArrayList = ArrayList<TransactionHisModel>()
    /**
     * One entry per expense added for the selected month, appended next to its record; cleared at
     * the start of each fetch.
     */
    private val expenseTotal = ArrayList<Double>()
    /**
     * Same as expenseTotal, but for income records.
     */
    private val incomeTotal = ArrayList<Double>()
    /**
     * Written for each tNotification row read in fetchDataFromDB; reading it before any such row
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var type: String

    /**
     * Setup order matters: the binding must be attached and dbHelper created before init, because
     * init ends with the first database reload.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionHistoryBinding.inflate(layoutInflater)
        // The screen's own layout is inserted as child 0 of the drawer layout.
        drawerLayout!!.addView(binding.root, 0)

        tvToolBarTitle!!.visibility = View.VISIBLE
        tvToolBarTitle!!.setText(R.string.transaction_history)
        // The activity title is blanked because tvToolBarTitle carries the title text instead.
        title = ""

        mContext = this
        // dbHelper is created here, before init, because init ends with a reload that queries
        // through it.
        dbHelper = DBAssetsHelper(mContext)

        // init must precede initClickListener, because the click handlers use viewPager, which
        // init assigns.
        init()
        initClickListener()
    }

    /**
     * Sets the starting month and year from today's date, sets the arrow and year labels, wires
     * the page listener, then loads the first month.
     */
    private fun init() {
        llYearType!!.visibility = View.VISIBLE

        val currentDate = currentDateTime()
        Log.d("TAG", "current Date= $currentDate")
        Log.d("TAG", "current Date in to String= ${formatDate(currentDate, "yyyy/MM/dd HH:mm:ss")}")

        val calendar: Calendar = Calendar.getInstance()
        calendar.time = currentDate
        // Moving forward a month, going to day 1 and then back a day lands on the last day of the
        // current month. For example, 15 March goes to 15 April, then 1 April, then 31 March.
        calendar.add(Calendar.MONTH, 1)
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar.add(Calendar.DATE, -1)

        val lastDayOfMonth: Date = calendar.time

        Log.d("TAG", "Last Day of Month: " + SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(lastDayOfMonth))

        // Date.year counts from 1900, so 124 becomes 2024.
        intSelectedYear = lastDayOfMonth.year + 1900
        Log.d("TAG", "intSelectedYear = $intSelectedYear")
        // Date.month is zero-based, so March (2) becomes 3.
        intSelectedMonth = lastDayOfMonth.month + 1
        Log.d("TAG", "intSelectedMonth = $intSelectedMonth")

        // The month title uses the fixed English names from getMonthName, not the device locale.
        binding.tvMonthTitle.text = getMonthName(lastDayOfMonth.month + 1)

        binding.ivPrevious.isEnabled = true
        binding.ivNext.isEnabled = true

        // In January there is no earlier month in the same year, so previous starts disabled.
        if (intSelectedMonth <= 1) {
            binding.ivPrevious.isEnabled = false
        }

        // intSelectedMonth is always lastDayOfMonth.month plus one, and both dates share a year,
        // so this condition holds at start and next begins disabled. Both arrows are re-enabled
        // after the first arrow tap.
        if (intSelectedMonth >= 12 || intSelectedMonth >= lastDayOfMonth.month && intSelectedYear == currentDate.year + 1900) {
            binding.ivNext.isEnabled = false
        }

        // The year label shows today's year; the pop-up later compares against this text to hide
        // the current year.
        tvYearType!!.text = (currentDate.year + 1900).toString()

        viewPager = findViewById<CustomViewPager>(R.id.viewpager)

        viewPager.disableScroll(true)

        // Only page selection matters here. The arrows are hidden or shown by page position, which
        // is separate from the isEnabled flags the click handlers set.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.ivPrevious.visibility = View.INVISIBLE
                } else {
                    binding.ivPrevious.visibility = View.VISIBLE
                }

                // viewPager.adapter is asserted non-null; the listener only fires after
                // filterRecordsAsYearSelected has set an adapter.
                if (position < viewPager.adapter!!.count - 1) {
                    binding.ivNext.visibility = View.VISIBLE
                } else {
                    binding.ivNext.visibility = View.INVISIBLE
                }
            }

        })

        // The first reload, made with the month just computed; intSelectedYear is already set, and
        // fetchDataFromDB reads it.
        filterRecordsAsYearSelected(intSelectedMonth)
    }

    /**
     * A new Calendar each call, so the result is the current instant in the default time zone.
     */
    private fun currentDateTime(): Date {
        return Calendar.getInstance().time
    }

    /**
     * The locale defaults to the device's, so month and day names in the output follow it.
     */
    private fun formatDate(date: Date, format: String, locale: Locale = Locale.getDefault()): String {
        val formatter = SimpleDateFormat(format, locale)
        return formatter.format(date)
    }

    /**
     * Wires three handlers: the year label opens a full-screen year picker, and the two arrows
     * step one month, changing the year at the December and January edges.
     */
    private fun initClickListener() {
        llYearType!!.setOnClickListener {
            val layoutInflater: LayoutInflater =
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // The layout is inflated with no parent because a PopupWindow hosts it; the lint
            // warning is suppressed for that reason.
            @SuppressLint("InflateParams") val popupView: View =
                layoutInflater.inflate(R.layout.another_year_view, null)

            // MATCH_PARENT in both directions makes the pop-up cover the whole screen.
            val fullScreenPopupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            fullScreenPopupWindow.elevation = 10.0f

            // Enter and exit transitions on PopupWindow exist only from API 23, so older devices
            // show and hide the pop-up without the slide.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val slideIn = Slide()
                slideIn.slideEdge = Gravity.TOP
                fullScreenPopupWindow.enterTransition = slideIn

                val slideOut = Slide()
                slideOut.slideEdge = Gravity.TOP
                fullScreenPopupWindow.exitTransition = slideOut
            }

            val tv2022 = popupView.findViewById<TextView>(R.id.tv_year_2022)
            val tv2021 = popupView.findViewById<TextView>(R.id.tv_year_2021)
            val tv2020 = popupView.findViewById<TextView>(R.id.tv_year_2020)
            val tv2019 = popupView.findViewById<TextView>(R.id.tv_year_2019)

            // This local hides the activity's llYearType inside this listener; here the name means
            // the pop-up's root layout, and tapping it dismisses without a pick.
            val llYearType = popupView.findViewById<LinearLayout>(R.id.linear_layout)

            llYearType.setOnClickListener {
                fullScreenPopupWindow.dismiss()
            }

            // The year already shown is hidden from the list and becomes the default, so
            // dismissing without a pick keeps it. If the shown text matches none of the
            // entries, none is hidden.
            var selectedType: String? = tvYearType!!.text.toString()
            if (tvYearType!!.text.toString() == tv2022.text.toString()) {
                tv2022.visibility = View.GONE
                selectedType = tv2022.text.toString()
            } else if (tvYearType!!.text.toString() == tv2021.text.toString()) {
                tv2021.visibility = View.GONE
                selectedType = tv2021.text.toString()
            } else if (tvYearType!!.text.toString() == tv2020.text.toString()) {
                tv2020.visibility = View.GONE
                selectedType = tv2020.text.toString()
            } else if (tvYearType!!.text.toString() == tv2019.text.toString()) {
                tv2019.visibility = View.GONE
                selectedType = tv2019.text.toString()
            }

            // Each year tap only stores its text and dismisses; the reload itself runs in the
            // dismiss listener, so a tap and a plain dismiss go through the same path.
            tv2022.setOnClickListener {
                selectedType = tv2022.text.toString()
                fullScreenPopupWindow.dismiss()
            }

            tv2021.setOnClickListener {
                selectedType = tv2021.text.toString()
                fullScreenPopupWindow.dismiss()
            }

            tv2020.setOnClickListener {
                selectedType = tv2020.text.toString()
                fullScreenPopupWindow.dismiss()
            }

            tv2019.setOnClickListener {
                selectedType = tv2019.text.toString()
                fullScreenPopupWindow.dismiss()
            }

            // Every dismissal path ends here, whether a year tap or a tap on linear_layout. The
            // shown year becomes intSelectedYear and the records are reloaded for it.
            fullScreenPopupWindow.setOnDismissListener {
                // The label takes whatever text selectedType holds, even when it is not a number.
                tvYearType!!.text = selectedType
                // If the text is not a number, toIntOrNull gives null and the previous year is
                // kept. The month is not changed, so picking a year such as 2020 while March is
                // shown reloads March 2020.
                intSelectedYear = selectedType?.toIntOrNull() ?: intSelectedYear
                filterRecordsAsYearSelected(intSelectedMonth)
            }

            // This starts a delayed transition on the main layout before the pop-up is shown.
            TransitionManager.beginDelayedTransition(binding.clMain)
            fullScreenPopupWindow.showAtLocation(binding.clMain, Gravity.TOP, 0, 0)
        }

        // Moves to the next month. In December it wraps to January and raises the year, so
        // December 2023 becomes January 2024, and the year label is updated to match.
        binding.ivNext.setOnClickListener {
            if (intSelectedMonth >= 12) {
                intSelectedMonth = 1;
                intSelectedYear++;
                tvYearType!!.text = intSelectedYear.toString()

            } else {
                intSelectedMonth++;
            }

            // Both arrows are re-enabled after every step, whatever the new month is.
            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true

            binding.tvMonthTitle.text = getMonthName(intSelectedMonth)

            // The pager is moved one page forward with animation before the reload;
            // filterRecordsAsYearSelected then sets a new adapter.
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            currentView++

            filterRecordsAsYearSelected(intSelectedMonth)
        }

        // Mirror of the next handler. January wraps to December of the previous year, so January
        // 2024 becomes December 2023.
        binding.ivPrevious.setOnClickListener {
            if (intSelectedMonth <= 1) {
                intSelectedMonth = 12;
                intSelectedYear--;
                tvYearType!!.text = intSelectedYear.toString()

            } else {
                intSelectedMonth--;
            }

            binding.ivPrevious.isEnabled = true
            binding.ivNext.isEnabled = true

            binding.tvMonthTitle.text = getMonthName(intSelectedMonth)

            // The pager moves one page back before the reload replaces its adapter.
            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
            currentView--

            filterRecordsAsYearSelected(intSelectedMonth)
        }
    }

    /**
     * Builds the records for the selected month: one-off rows dated in intSelectedMonth and
     * intSelectedYear are added here, and recurring rows are expanded by getRecordsForExpenses.
     * monthNumber is compared with each row's month, and the year is always read from
     * intSelectedYear.
     */
    @SuppressLint("Range", "SimpleDateFormat")
    private fun fetchDataFromDB(monthNumber: Int) {
        // All three lists are cleared first so a reload never keeps records from the previous
        // month; the adapter holds these same list objects.
        trnHistoryArrayList.clear()
        incomeTotal.clear()
        expenseTotal.clear()

        // Each branch joins a row to its parent category (hp) and to that parent's parent (h), and
        // tags the row with a literal source-table name. UNION drops exact duplicate rows, and the
        // ORDER BY sorts the combined result newest first. The index reads below assume the
        // subcategory and initial-balance tables each have five leading columns and tcategory
        // eleven, so 16 through 22 are the aliased columns pfName through tName.
        val query =
            "SELECT s.*, hp.*,h.fName as pfName,h.fImage as piImage,h.fDescription as pDescription,h.goalPercentage as pgoalPercentage,h.amount as pamount,h.budget as pbudget, 'tsubcategories' as tName FROM tSubCategories s INNER JOIN tcategory hp on s.parentId = hp.pID INNER JOIN tcategory h on hp.parentID = h.pID " +
                    "UNION " +
                    "SELECT s.*, hp.*,h.fName as pfName,h.fImage as piImage,h.fDescription as pDescription,h.goalPercentage as pgoalPercentage,h.amount as pamount,h.budget as pbudget, 'tInitialBal' as tName FROM tInitialBal s INNER JOIN tcategory hp on s.parentId = hp.pID INNER JOIN tcategory h on hp.parentID = h.pID ORDER BY s.sDate DESC"

        val cursor = dbHelper.rawQuery(query)

        // The result of rawQuery is asserted non-null.
        Log.d("TAG", "size=" + cursor!!.count)

        // Resetting to before the first row lets the while loop visit every row, starting with row
        // 0.
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            // Indexes 0 to 4 come from the subcategory or initial-balance row: id, parent id,
            // name, amount and date string.
            val (epId, epparentId) = arrayOf(
                cursor.getInt(0), cursor.getInt(1)
            )
            val eFname = cursor.getString(2)
            val eAmount = cursor.getDouble(3)
            val eDate = cursor.getString(4)
            val (spId, sparentId) = arrayOf(
                cursor.getInt(5),
                cursor.getInt(7)
            )
            val (sExpenseOrIncome, sFname, sFImage, sFDec) = arrayOf(
                cursor.getString(6),
                cursor.getString(8),
                cursor.getString(9),
                cursor.getString(10)
            )
            val (sGoalPer, sDisplayOrder) = arrayOf(
                cursor.getInt(11),
                cursor.getInt(15)
            )
            val sAmount = cursor.getDouble(12)
            val sFImageWhite = cursor.getString(13)
            val sBudget = cursor.getDouble(14)
            val (pFname, pFImage, pFDec) = arrayOf(
                cursor.getString(16),
                cursor.getString(17),
                cursor.getString(18)
            )
            val pGoalPer = cursor.getInt(19)
            val pAmount = cursor.getDouble(20)
            val pBudget = cursor.getDouble(21)
            val tableName = cursor.getString(22)

            // Dates are stored as yyyy-MM-dd; this lenient parser also accepts unpadded values
            // such as 2024-3-5.
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")
            var actDate = ""
            try {
                val sdfDestination = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                // For a stored date of 2024-03-05 this gives 2024-03-05 00:00:00 followed by the
                // zone name. If parsing fails, actDate stays empty.
                actDate = sdfDestination.format(inputDateFormat.parse(eDate))
                Log.d(
                    "TAG",
                    "given date in yyyy-MM-dd HH:mm:ss z format: $actDate "
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // parse reads only the leading yyyy-MM-dd and ignores the time and zone suffix. An
            // empty actDate makes it throw a ParseException, which is not caught here.
            val strDate: Date = inputDateFormat.parse(actDate)

            val calendarPayment = Calendar.getInstance()
            calendarPayment.time = strDate
            // Calendar months are zero-based, so March 5 gives 3 here.
            val monthNum = calendarPayment[Calendar.MONTH] + 1

            Log.d("MONTHNUM", "monthNumber= $monthNumber  monthNum = $monthNum")

            var monthName = ""
            try {
                // The full month name uses the default locale, for example March.
                val sdfDestination = SimpleDateFormat("MMMM")
                monthName = sdfDestination.format(inputDateFormat.parse(actDate))
                Log.d(
                    "TAG",
                    "given date in MMMM format: $monthName"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // From here to the end of the loop body, Date names this string, for example Mar 05,
            // 2024, and not the java.util.Date class.
            var Date = ""
            try {
                val sdfDestination = SimpleDateFormat("MMM dd, yyyy")
                Date = sdfDestination.format(inputDateFormat.parse(actDate))
                Log.d(
                    "TAG",
                    "given date in MMM dd, YYYY format: $Date"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Log.d(
                "TAG",
                "epId= $epId eparentId= $epparentId eFname= $eFname eAmount=$eAmount eDate= $eDate spId=$spId sExpenseOrIncome=$sExpenseOrIncome sparentId=$sparentId sFname=$sFname sFImage=$sFImage sFDec=$sFDec sGoalPer=$sGoalPer sAmount=$sAmount sFImageWhite=$sFImageWhite sBudget=$sBudget pFname=$pFname pFImage=$pFImage pFDec=$pFDec pGoalPer=$pGoalPer pAmount=$pAmount pBudget=$pBudget monthName=$monthName Date=$Date actDate=$actDate tableName=$tableName sDisplayOrder=$sDisplayOrder"
            )

            // Any tNotification row that points at this record marks it as recurring or scheduled.
            val queryForOtherInfo =
                "SELECT * FROM tNotification WHERE pIDOfMainExpense=$epId"

            val otherSubCatCursor = dbHelper.rawQuery(queryForOtherInfo)

            Log.d("TAG", "otherDataSize=" + otherSubCatCursor!!.count)

            otherSubCatCursor.moveToPosition(-1)

            // Counts the tNotification rows; zero means the record is treated as a one-off
            // transaction below.
            var check = 0

            while (otherSubCatCursor.moveToNext()) {

                check++

                val (pID, startDate, time, actualDate) = arrayOf(
                    otherSubCatCursor.getInt(0),
                    otherSubCatCursor.getString(1),
                    otherSubCatCursor.getString(2),
                    otherSubCatCursor.getString(3)
                )

                // Index 4 selects the repeat pattern used by getRecordsForExpenses: 0 weekly, 2
                // monthly, 3 quarterly, anything else every 15 days.
                type = otherSubCatCursor.getString(4)
                // Index 5 is a weekday number, 1 for Sunday through 7 for Saturday, used only by
                // the weekly pattern.
                val weekDay = otherSubCatCursor.getInt(5)
                val (isNotificationOn, isRecurring) = arrayOf(
                    otherSubCatCursor.getString(6),
                    otherSubCatCursor.getString(7)
                )
                val isAutomaticWithDrawal = otherSubCatCursor.getString(8)
                val (isMarkAsPaid, eventIdentifier, pIDOfMainExpense, nextRecurringDate, recurringAmt) = arrayOf(
                    otherSubCatCursor.getString(9),
                    otherSubCatCursor.getString(10),
                    otherSubCatCursor.getInt(11),
                    otherSubCatCursor.getString(12),
                    otherSubCatCursor.getDouble(13)
                )
                val nEndDate = otherSubCatCursor.getString(14)
                val earlyPaymentEndDate = otherSubCatCursor.getString(15)

                Log.d(
                    "TAG",
                    "pID=" + pID + " startDate=" + startDate + " time=" + time + "  actualDate=" + actualDate
                            + " type=" + type + " weekDay=" + weekDay + " isNotificationOn" + isNotificationOn
                            + " isRecurring=" + isRecurring + " isAutomaticWithDrawal=" + isAutomaticWithDrawal
                            + " isMarkAsPaid=" + isMarkAsPaid + " eventIdentifier" + eventIdentifier
                            + " pIDOfMainExpense=" + pIDOfMainExpense + " nextRecurringDate=" + nextRecurringDate
                            + " recurringAmtDB=" + recurringAmt + " nEndDate=" + nEndDate
                )

                // getRecordsForExpenses runs while this log message is built, and that call is
                // what adds the recurring occurrences. Removing the log statement would remove
                // them from the history.
                Log.d(
                    "TAG", "DATA= " + getRecordsForExpenses(type, actualDate as String, nextRecurringDate as String,
                        recurringAmt as Double, weekDay
                        , sExpenseOrIncome, earlyPaymentEndDate, nEndDate, eFname, pFname, sFname)

                )
            }
            // The per-row notification cursor is closed before moving on, so one cursor does not
            // stay open for each record.
            otherSubCatCursor.close()
            // Only one-off rows, those without a tNotification row, dated in the selected month
            // and year are added here.
            if (monthNumber == monthNum && calendarPayment[Calendar.YEAR] == intSelectedYear) {
                // Entries without notification rows are added as single transactions
                if (check == 0) {

                    var finalMonthName = ""
                    try {
                        val sdfDestination = SimpleDateFormat("MMMM")
                        finalMonthName = sdfDestination.format(inputDateFormat.parse(actDate))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    var finalMonthNum = ""
                    try {
                        // The M pattern gives the month without padding, for example 3, which
                        // Integer.parseInt turns into the model's month number.
                        val sdfDestination = SimpleDateFormat("M")
                        finalMonthNum = sdfDestination.format(inputDateFormat.parse(actDate))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    var finalYear = ""
                    try {
                        val sdfDestination = SimpleDateFormat("yyyy")
                        finalYear = sdfDestination.format(inputDateFormat.parse(actDate))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    Log.d("TAG", "Month Name: $finalMonthName \nMonth Num: $finalMonthNum \nYear: $finalYear")

                    if (sExpenseOrIncome == "E") {
                        trnHistoryArrayList.add(
                            TransactionHisModel.ForExpense(
                                year = finalYear,
                                monthNum = Integer.parseInt(finalMonthNum),
                                monthName = finalMonthName,
                                dbDate = actDate,
                                strDate = Date,
                                type = sExpenseOrIncome,
                                amount = eAmount,
                                fName = eFname,
                                pName = pFname,
                                sName = sFname
                            )
                        )
                        // The amount is appended here, alongside its record, so that expenseTotal
                        // holds one entry per expense record added.
                        expenseTotal.add(eAmount)
                        Log.d("TAG", "expenseTotal=$expenseTotal")
                    }

                    if (sExpenseOrIncome == "I") {
                        trnHistoryArrayList.add(
                            TransactionHisModel.ForIncome(
                                year = finalYear,
                                monthNum = Integer.parseInt(finalMonthNum),
                                monthName = finalMonthName,
                                dbDate = actDate,
                                strDate = Date,
                                type = sExpenseOrIncome,
                                amount = eAmount,
                                fName = eFname,
                                pName = pFname,
                                sName = sFname
                            )
                        )
                        // Same pairing for income: one incomeTotal entry per income record added.
                        incomeTotal.add(eAmount)
                        Log.d("TAG", "incomeTotal=$incomeTotal")
                    }
                }
            }
        }
        // The outer cursor is closed only after every row, and each row's notification query, has
        // been processed.
        cursor.close()
    }

    /**
     * Expands one recurring entry into occurrence dates. They run from dbDate up to the end of the
     * current month, or to the expense end date if that is earlier. An entry is appended for each
     * occurrence in the selected month before dtNextRecurringDate. Callers get results only through
     * trnHistoryArrayList, expenseTotal and incomeTotal. Below API 26 it throws NotImplementedError.
     */
    private fun getRecordsForExpenses(
        type: String,
        dbDate: String,
        dtNextRecurringDate: String,
        recurringAmt: Double,
        weekDay: Int,
        sExpenseOrIncome: String,
        dtEarlyPaymentEndDate: String,
        dtExpenseEndDate: String,
        eFname: String,
        pFname: String,
        sFname: String
    ): List<Int> {

        val recordsList = ArrayList<Int>()

        var givenDBDate = ""
        var givenNextRecurringDate = ""
        var givenExpenseEndDate = ""
        var givenEarlyPaymentEndDate = ""

        // Parsing leniently and formatting again with the same pattern pads the dates, so 2024-3-5
        // becomes 2024-03-05, the strict form DateTimeFormatter.ISO_DATE needs below.
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            val sdfDestination = SimpleDateFormat("yyyy-MM-dd")
            givenDBDate = sdfDestination.format(inputDateFormat.parse(dbDate))
            // An empty string stands for a missing date and passes through unchanged; the same
            // holds for the two end dates.
            givenNextRecurringDate = if (dtNextRecurringDate != "") {
                sdfDestination.format(inputDateFormat.parse(dtNextRecurringDate))
            } else {
                ""
            }
            givenExpenseEndDate  = if (dtExpenseEndDate != ""){
                sdfDestination.format(inputDateFormat.parse(dtExpenseEndDate))
            }else{
                ""
            }
            givenEarlyPaymentEndDate = if (dtEarlyPaymentEndDate != ""){
                sdfDestination.format(inputDateFormat.parse(dtEarlyPaymentEndDate))
            } else {
                ""
            }

            Log.d(
                "TAG",
                "given DB date in other format: " + givenDBDate + " " +
                        "\ngiven Next recurring date in other format: " + givenNextRecurringDate + " " +
                        "\ngiven expense end date in other format: " + givenExpenseEndDate + " " +
                        "\n given early payment end date in other format: " + givenEarlyPaymentEndDate + " "
            )
        } catch (e: Exception) {
            // If any date fails to parse, all four are blanked. With givenDBDate empty,
            // LocalDate.parse below then throws DateTimeParseException.
            givenDBDate = ""
            givenNextRecurringDate = ""
            givenExpenseEndDate = ""
            givenEarlyPaymentEndDate = ""
            e.printStackTrace()
        }

        if (givenExpenseEndDate == null) {
            givenExpenseEndDate = ""
        }
        if (givenEarlyPaymentEndDate == null) {
            givenEarlyPaymentEndDate = ""
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val formatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE
            // dbDate is a var because the weekly and 15-day loops move it forward day by day; it
            // hides the String parameter of the same name.
            var dbDate: LocalDate = LocalDate.parse(givenDBDate, formatter)
            // A null LocalDate here means there is no next recurring date; the empty-string check
            // later returns before any occurrence is added.
            val convertedNextRecurringDate: LocalDate? = if (givenNextRecurringDate != "") {
                LocalDate.parse(givenNextRecurringDate, formatter)
            } else {
                null
            }

            val dtExpenseEndDate: LocalDate? = if (givenExpenseEndDate != "") {
                LocalDate.parse(givenExpenseEndDate, formatter)
            } else {
                null
            }
            val dtEarlyPaymentEndDate: LocalDate?
            if (givenEarlyPaymentEndDate != "") {
                dtEarlyPaymentEndDate = LocalDate.parse(givenEarlyPaymentEndDate, formatter)
            } else {
                dtEarlyPaymentEndDate = null
            }

            println(
                "String to DB Date converted : $dbDate" +
                        " \n String to Recurring Date converted : $convertedNextRecurringDate" +
                        " \n String to Expense End Date converted : $dtExpenseEndDate" +
                        " \n String to Early Payment End Date converted : $dtEarlyPaymentEndDate"
            )

            // This block only logs. When there is no next recurring date, toString gives "null",
            // parse fails, and the catch just prints the trace.
            try {
                val sdfDestination = SimpleDateFormat("yyyy/MM/dd HH:mm:ss z")
                val finalDateDB = sdfDestination.format(inputDateFormat.parse(dbDate.toString()))
                val finalDateNR = sdfDestination.format(inputDateFormat.parse(convertedNextRecurringDate.toString()))

                Log.d(
                    "TAG",
                    "given Next recurring date in required other format: $finalDateNR \n given DB date in required other format: $finalDateDB "
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val currentDate = currentDateTime()
            Log.d("TAG", "current Date= $currentDate")
            Log.d("TAG", "current Date in to String= ${formatDate(
                currentDate,
                "yyyy/MM/dd HH:mm:ss z"
            )}")

            // The same last-day-of-month steps as init: for any day in March 2024 this gives 31
            // March 2024, with today's time of day kept.
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = currentDate
            calendar.add(Calendar.MONTH, 1)
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar.add(Calendar.DATE, -1)

            val lastDayOfMonth: Date = calendar.time

            Log.d("TAG", "Last Day of month in date format: $lastDayOfMonth")
            Log.d("TAG", "Last Day of Month: " + SimpleDateFormat("yyyy/MM/dd HH:mm:ss z").format(lastDayOfMonth))

            // Because the end never passes the current month's last day, browsing to a later month
            // finds no recurring occurrences.
            var endDate = lastDayOfMonth

            // The end date replaces the month end only when it is strictly earlier. For example,
            // on 15 March 2024 an end date of 10 March makes 10 March the last date considered,
            // while 10 April leaves it at 31 March.
            if (null != dtExpenseEndDate && dtExpenseEndDate.isBefore(
                    lastDayOfMonth.toInstant().atZone(
                        ZoneId.systemDefault()
                    ).toLocalDate()
                )
            ) {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                endDate = sdf.parse(dtExpenseEndDate.toString())
            }

            // The numbers run from 1 for Sunday to 7 for Saturday, and any other value falls back
            // to Sunday.
            var day: DayOfWeek = DayOfWeek.SUNDAY
            when (weekDay) {
                1 -> day = DayOfWeek.SUNDAY
                2 -> day = DayOfWeek.MONDAY
                3 -> day = DayOfWeek.TUESDAY
                4 -> day = DayOfWeek.WEDNESDAY
                5 -> day = DayOfWeek.THURSDAY
                6 -> day = DayOfWeek.FRIDAY
                7 -> day = DayOfWeek.SATURDAY
            }

            val mainList = ArrayList<LocalDate>()

            // The weekly pattern keeps only the days, from the start date through endDate
            // inclusive, whose weekday matches.
            if (type.equals("0")) {
                val intermediateList = ArrayList<LocalDate>()
                // Each pass moves one day. For example, a start on Wednesday 6 March 2024 with
                // weekDay 2 (Monday) and an end of 31 March gives 11, 18 and 25 March.
                while (!dbDate.isAfter(endDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                    if (dbDate.dayOfWeek == day) {
                        intermediateList.add(dbDate)
                    }
                    dbDate = dbDate.plusDays(1)
                }

                for (date in intermediateList) {
                    mainList.add(date)
                }

                Log.d("TAG", "All date out side loop = $mainList");
                Log.d("TAG", "All date between db to end date for weekly = $intermediateList")
            } else if (type.equals("2")) {
                val intermediateList = ArrayList<LocalDate>()
                // The start date is kept so that each step is counted from it instead of from the
                // previous, possibly clamped, date.
                val firstDBDate = dbDate
                var monthsAdded = 0L
                while (!dbDate.isAfter(endDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                    intermediateList.add(dbDate)
                    // Each step counts from the first date, so a start on the 31st returns to the
                    // 31st after a shorter month.
                    dbDate = firstDBDate.plusMonths(++monthsAdded)
                }

                for (date in intermediateList) {
                    mainList.add(date)
                }

                Log.d("TAG", "All date out side loop = $mainList")
                Log.d("TAG", "All date between db to end date for monthly = $intermediateList")
            } else if (type.equals("3")) {
                val intermediateList = ArrayList<LocalDate>()
                val firstDBDate = dbDate
                var monthsAdded = 0L
                while (!dbDate.isAfter(endDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                    intermediateList.add(dbDate)
                    // Quarterly steps count three months from the first date each time. For
                    // example, 15 January 2024 gives 15 April and then 15 July, while the dates
                    // stay within endDate.
                    dbDate = firstDBDate.plusMonths(3 * ++monthsAdded)
                }

                for (date in intermediateList) {
                    mainList.add(date)
                }

                Log.d("TAG", "All date out side loop = $mainList")
                Log.d("TAG", "All date between db to end date for quaterly = $intermediateList")
            } else {
                // Any type other than 0, 2 or 3, including 1, steps a fixed 15 days. For example,
                // 1 March 2024 gives 16 March and 31 March.
                val intermediateList = ArrayList<LocalDate>()
                while (!dbDate.isAfter(endDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
                    intermediateList.add(dbDate)
                    dbDate = dbDate.plusDays(15)
                }

                for (date in intermediateList) {
                    mainList.add(date)
                }

                Log.d("TAG", "All date out side loop = $mainList");
                Log.d("TAG", "All date between db to end date for bi weekly = $intermediateList")
            }

            // Without a next recurring date the function returns before adding anything, so such
            // an entry adds no occurrences to the history.
            if (dtNextRecurringDate == "") {
                return recordsList
            } else {
                for (date in mainList) {

                    Log.d(
                        "TAG",
                        "date : $date dtNextRecurringDate : $dtNextRecurringDate"
                    )

                    // This hides the outer inputDateFormat; both use the same yyyy-MM-dd pattern.
                    val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")
                    var strdate = ""
                    var strDate = ""
                    try {
                        val sdfDestination = SimpleDateFormat("yyyy-MM-dd")
                        // LocalDate.toString is already yyyy-MM-dd, so strDate matches date's
                        // text, and strdate is the display form, for example Mar 15, 2024.
                        strDate = sdfDestination.format(inputDateFormat.parse(date.toString()))
                        val sdfDate = SimpleDateFormat("MMM dd, yyyy")
                        strdate = sdfDate.format(inputDateFormat.parse(date.toString()))
                        Log.d("TAG", "given Strdate in other format: $strdate")
                    } catch (e: Exception) {
                        strDate = ""
                        strdate = ""
                        e.printStackTrace()
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // This re-parsed date hides the loop variable and holds the same day.
                        val date: LocalDate = LocalDate.parse(strDate, formatter)
                        println("String to Date converted : $date")

                        // mainList is ascending, so the first occurrence on or after
                        // dtNextRecurringDate ends the loop. Only occurrences strictly before it
                        // in the selected month are added, each with recurringAmt.
                        if (date.isBefore(convertedNextRecurringDate!!)) {
                            // Earlier or other-year occurrences are skipped but do not stop the
                            // loop. For example, a monthly entry from 15 January 2024 with a next
                            // date of 1 April 2024 and March 2024 selected skips 15 January and 15
                            // February and adds 15 March.
                            if (date.monthValue != intSelectedMonth || date.year != intSelectedYear) continue
                            var monthName = ""
                            try {
                                val sdfDestination = SimpleDateFormat("MMMM")
                                monthName = sdfDestination.format(inputDateFormat.parse(strDate))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            var monthNum = ""
                            try {
                                val sdfDestination = SimpleDateFormat("M")
                                monthNum = sdfDestination.format(inputDateFormat.parse(strDate))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            var year = ""
                            try {
                                val sdfDestination = SimpleDateFormat("yyyy")
                                year = sdfDestination.format(inputDateFormat.parse(strDate))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            Log.d("TAG", "Month Name: $monthName \nMonth Num: $monthNum \nYear: $year")

                            if (dtEarlyPaymentEndDate != null && date.isAfter(dtEarlyPaymentEndDate)) {
                                if (sExpenseOrIncome == "E") {
                                    trnHistoryArrayList
                                        .add(
                                            TransactionHisModel.ForExpense(
                                                year = year,
                                                monthNum = Integer.parseInt(monthNum),
                                                monthName = monthName,
                                                dbDate = strDate,
                                                strDate = strdate,
                                                type = sExpenseOrIncome,
                                                amount = recurringAmt,
                                                fName = eFname,
                                                pName = pFname,
                                                sName = sFname
                                            )
                                        )
                                    // Each added occurrence contributes recurringAmt, not the
                                    // stored row amount, to the totals.
                                    expenseTotal.add(recurringAmt)
                                }
                                if (sExpenseOrIncome == "I") {
                                    trnHistoryArrayList
                                        .add(
                                            TransactionHisModel.ForIncome(
                                                year = year,
                                                monthNum = Integer.parseInt(monthNum),
                                                monthName = monthName,
                                                dbDate = strDate,
                                                strDate = strdate,
                                                type = sExpenseOrIncome,
                                                amount = recurringAmt,
                                                fName = eFname,
                                                pName = pFname,
                                                sName = sFname
                                            )
                                        )
                                    incomeTotal.add(recurringAmt)
                                }

                            } else {
                                if (sExpenseOrIncome == "E") {
                                    trnHistoryArrayList
                                        .add(
                                            TransactionHisModel.ForExpense(
                                                year = year,
                                                monthNum = Integer.parseInt(monthNum),
                                                monthName = monthName,
                                                dbDate = strDate,
                                                strDate = strdate,
                                                type = sExpenseOrIncome,
                                                amount = recurringAmt,
                                                fName = eFname,
                                                pName = pFname,
                                                sName = sFname
                                            )
                                        )
                                    expenseTotal.add(recurringAmt)
                                }
                                if (sExpenseOrIncome == "I") {
                                    trnHistoryArrayList
                                        .add(
                                            TransactionHisModel.ForIncome(
                                                year = year,
                                                monthNum = Integer.parseInt(monthNum),
                                                monthName = monthName,
                                                dbDate = strDate,
                                                strDate = strdate,
                                                type = sExpenseOrIncome,
                                                amount = recurringAmt,
                                                fName = eFname,
                                                pName = pFname,
                                                sName = sFname
                                            )
                                        )
                                    incomeTotal.add(recurringAmt)
                                }
                            }
                        } else {
                            break;
                        }
                    } else {
                        throw NotImplementedError("An operation is not implemented: VERSION.SDK_INT < O")
                    }
                }
            }

            System.out.print(recordsList)
            return recordsList
        } else {
            throw NotImplementedError("An operation is not implemented: VERSION.SDK_INT < O")
        }
    }

    /**
     * The parameter hides the field of the same name, while the year comes from the
     * intSelectedYear field inside fetchDataFromDB, so callers must set the year before calling.
     */
    private fun filterRecordsAsYearSelected(intSelectedMonth: Int) {
        val monthName = getMonthName(intSelectedMonth)

        // The lists must be filled before the adapter is built, because the adapter is given these
        // same list objects.
        fetchDataFromDB(intSelectedMonth)

        mViewPagerAdapter =
            ViewPagerAdapter(
                mContext = this,
                trnHisArrayList = trnHistoryArrayList,
                dateGivenMonthName = monthName,
                expenseTotal = expenseTotal,
                incomeTotal = incomeTotal
            )
        // Setting a new adapter replaces the pager's pages with those built from the reloaded
        // lists.
        viewPager.adapter = mViewPagerAdapter
    }

    /**
     * Maps 1 through 12 to English month names. Any other number, including 0 before init runs,
     * gives an empty string.
     */
    private fun getMonthName(monthNum: Int): String {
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
