/*
 * Lists the dates on which a recurring income or expense falls between its entry date and its next
 * recurring date, and shows each date as a row. onCreate inflates the view binding and then calls
 * init, which sets the header title and calls getData. getData reads the recurrence from the
 * launching intent's extras and passes it to getRecordsForEntries. That method turns both dates
 * into LocalDate values and walks forward from the entry date in steps set by the type code. For
 * each date before the next recurring date it adds a ConfirmedTrnModel row to
 * confirmedTrnArrayList and reattaches the adapter, so rows build up in date order.
 */
package com.brateno.financialtracker.activities

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateno.financialtracker.ConfirmedTransactionAdapter
import com.brateno.financialtracker.Model.ConfirmedTrnModel
import com.brateno.financialtracker.R
import com.brateno.financialtracker.databinding.ActivityConfirmedTransactionBinding
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ConfirmedTransactionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityConfirmedTransactionBinding
    private lateinit var mContext: Context

    private var from = ""
    private var eDate = ""
    private var nNextRecurringDate = ""
    private var nType = ""
    /**
     * nRecurringAmt becomes every row's amount; nWeekDay matters only for the weekly type "0".
     */
    private var nRecurringAmt = 0.0
    private var nWeekDay = 0
    private var sFname = ""
    private var eFname = ""
    private var pFname = ""
    private var sExpenseOrIncome = ""
    /**
     * Rows shown by ConfirmedTransactionAdapter. getRecordsForEntries appends to it in date order
     * and never clears it, so a second call would add to the rows already there.
     */
    private val confirmedTrnArrayList = ArrayList<ConfirmedTrnModel>()
    private lateinit var dbHelper: DBAssetsHelper

    /**
     * The binding must be inflated and set as the content before init runs, because init writes
     * the title into the header and fills the RecyclerView through the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmedTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this@ConfirmedTransactionActivity
        dbHelper = DBAssetsHelper(mContext)
        init()
        initClickListener()
    }

    private fun init() {
        binding.layoutHeader.tvTitle.text = getString(R.string.confirmed_transactions)
        getData()
    }

    private fun initClickListener() {
        // The back arrow only closes this screen.
        binding.layoutHeader.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Reads the extras by key. The amount defaults to 0.0 and the weekday to 0 when their extras
     * are absent.
     */
    private fun getData() {
        val bundle = intent
        // A missing extra yields null, and the string template turns that into the text "null", so none of
        // these fields is ever null.
        from = "${bundle.getStringExtra("from")}"
        eDate = "${bundle.getStringExtra("eDate")}"
        nRecurringAmt = bundle.getDoubleExtra("recurringAmtDB", 0.0)
        nWeekDay = bundle.getIntExtra("weekDay", 0)
        nType = "${bundle.getStringExtra("type")}"
        nNextRecurringDate = "${bundle.getStringExtra("nextRecurringDate")}"
        sFname = "${bundle.getStringExtra("sFname")}"
        eFname = "${bundle.getStringExtra("eFname")}"
        pFname = "${bundle.getStringExtra("pFname")}"
        sExpenseOrIncome = "${bundle.getStringExtra("sExpenseOrIncome")}"

        val updatedDict = mutableMapOf<String, Any>()
        println("updatedDict.isEmpty() is " + updatedDict.isEmpty())
        // The key is always present. It holds the next recurring date text unless that text is
        // empty, in which case it holds an empty string.
        updatedDict["actualNextRecurringDate"] = ""
        if (nNextRecurringDate != "") {
            updatedDict["actualNextRecurringDate"] = nNextRecurringDate
        }
        println(updatedDict)

        // The returned list is only logged; the rows on screen come from what getRecordsForEntries
        // adds to confirmedTrnArrayList along the way.
        Log.d(
            "TAG", "DATA= " + getRecordsForEntries(
                nType,
                eDate,
                nNextRecurringDate,
                nRecurringAmt,
                nWeekDay,
                updatedDict, sFname, eFname, sExpenseOrIncome, pFname
            )
        )
    }

    /**
     * Returns one element for each listed date, and fills confirmedTrnArrayList and the
     * RecyclerView as it goes. An unreadable date returns early, and an unknown type leaves the
     * candidate list empty, so both give an empty result and no rows.
     */
    private fun getRecordsForEntries(
        type: String,
        DBDate: String,
        dtNextRecurringDate: String,
        recurringAmt: Double,
        weekDay: Int,
        dict: MutableMap<String, Any>,
        sFname: String,
        eFname: String,
        sExpenseOrIncome: String,
        pFname: String
    ): MutableList<Int> {
        val arr = mutableListOf<Int>()
        Log.d(
            "TAG",
            "DBDate=$DBDate dtNextRecurringDate=$dtNextRecurringDate "
        )

        // Both date strings must match "yyyy-MM-dd HH:mm:ss z", which is a date, a time and a zone
        // such as a zone name. Only the date part survives the reformat below.
        val input = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
        val output = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        var sourceFormattedDBDate = ""
        var sourceFormattedNextRecDate = ""
        // If either parse fails, no dates are listed and the empty list is returned.
        try {
            val oneWayTripDate = input.parse(DBDate)                 // parse input
            val roundTripDate = input.parse(dtNextRecurringDate)

            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // sdf uses the device's default time zone, so the day written out is the day of that
            // instant in the device zone. It can differ from the day in the text when the text
            // carries another zone.
            sourceFormattedDBDate = sdf.format(oneWayTripDate)
            sourceFormattedNextRecDate = sdf.format(roundTripDate)
            Log.d(
                "TAG",
                "given DB date in other format: " + sourceFormattedDBDate + " \n" +
                        "given Next recurring date in other format: " + sourceFormattedNextRecDate
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return arr
        }

        // This is a var because the type loops below advance it; after a loop it sits past
        // myDateRecurring.
        var myDate: LocalDate
        val myDateRecurring: LocalDate
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The yyyy-MM-dd text built above is exactly the ISO_DATE form, so this parse matches
            // it.
            myDate =
                LocalDate.parse(sourceFormattedDBDate, DateTimeFormatter.ISO_DATE)

            myDateRecurring =
                LocalDate.parse(sourceFormattedNextRecDate, DateTimeFormatter.ISO_DATE)
        } else {
            TODO("VERSION.SDK_INT < O")
        }
        println("String to DB Date converted : $myDate \n String to Recurring Date converted : $myDateRecurring")
        val sdf = SimpleDateFormat("yyyy-MM-dd")

        try {
            val oneWayTripDate = sdf.parse(myDate.toString())                 // parse input
            val roundTripDate = sdf.parse(myDateRecurring.toString())

            val sdf1 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            val sourceFormattedDBDate = sdf1.format(oneWayTripDate)
            val sourceFormattedNextRecDate = sdf1.format(roundTripDate)
            Log.d(
                "TAG",
                "given Next recurring date in required other format: " + sourceFormattedNextRecDate + " \n" +
                        " given DB date in required other format: " + sourceFormattedDBDate + " "
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val currentDate = currentDateTime()
        Log.d("TAG", "current Date= " + currentDate)

        val dateText = currentDate.toString(
            "yyyy/MM/dd HH:mm:ss"
        )

        Log.d("TAG", "current Date in to String= $dateText")

        // 1 maps to Sunday through 7 to Saturday, the same numbering as Calendar.DAY_OF_WEEK. The
        // value 0, which a missing extra gives, and any other number fall back to Sunday.
        val pickedDate = when (weekDay) {
            1 -> DayOfWeek.SUNDAY

            2 -> DayOfWeek.MONDAY

            3 -> DayOfWeek.TUESDAY

            4 -> DayOfWeek.WEDNESDAY

            5 -> DayOfWeek.THURSDAY

            6 -> DayOfWeek.FRIDAY

            7 -> DayOfWeek.SATURDAY

            else -> DayOfWeek.SUNDAY

        }
        // Holds the candidate dates for every type, not only weekly; only the types "0" to "3"
        // fill it.
        val weekdays = ArrayList<LocalDate>()

        // type: "0" weekly, "1" every 15 days, "2" monthly, "3" quarterly
        if (type == "0") {
            // Checks each day from the entry date to the next recurring date, both ends included,
            // and keeps the days that fall on the picked weekday. Example: the entry is on a
            // Monday, the next recurring date is fourteen days later, and weekDay is 2. The start
            // Monday, the Monday a week later and the end Monday are kept, three dates in all.
            while (!myDate.isAfter(myDateRecurring)) {
                if (myDate.dayOfWeek == pickedDate) {
                    weekdays.add(myDate)
                }
                myDate = myDate.plusDays(1)
            }
            val allDatesNewList = ArrayList<LocalDate>()

            weekdays.forEach { date ->
                allDatesNewList.add(date)
            }

            Log.d("TAG", "All date out side loop = $allDatesNewList")
            Log.d("TAG", "All date between db to end date for weekly = $weekdays")
        }

        if (type == "1") {
            // Steps 15 days from the entry date while the date is not past the end. With the end
            // 40 days later it keeps days 0, 15 and 30; with the end exactly 30 days later, day 30
            // is kept as well.
            while (!myDate.isAfter(myDateRecurring)) {
                weekdays.add(myDate)
                myDate = myDate.plusDays(15)
            }

            val allDatesNewList = ArrayList<LocalDate>()

            weekdays.forEach { date ->
                allDatesNewList.add(date)
            }
            Log.d(
                "TAG",
                "All date out side loop = $allDatesNewList"
            )
            Log.d(
                "TAG",
                "All date between db to end date for bi weekly = $weekdays"
            )
        }

        if (type == "2") {
            // plusMonths clamps to the month's last day. Starting on the 31st, the next step lands
            // on the 28th or 29th of February; each step counts from the start date, so later
            // steps go back to the 31st where the month has one.
            val startDate = myDate
            var monthCount = 0L
            // Keeps each date from the entry date up to and including the next recurring date, one
            // month apart. With both dates on the 10th and four months apart, five dates are kept,
            // the last being the end date itself.
            while (!myDate.isAfter(myDateRecurring)) {
                weekdays.add(myDate)
                monthCount++
                myDate = startDate.plusMonths(monthCount)
            }

            val allDatesNewList = ArrayList<LocalDate>()

            weekdays.forEach { date ->
                allDatesNewList.add(date)
            }
            Log.d(
                "TAG",
                "All date out side loop = $allDatesNewList"
            )
            Log.d(
                "TAG",
                "All date between db to end date for monthly = $weekdays"
            )
        }

        if (type == "3") {
            // Same clamping as monthly, at three months per step, also counted from the start date.
            val startDate = myDate
            var monthCount = 0L
            // Example: with the end seven months after the entry, the dates at months 0, 3 and 6
            // are kept.
            while (!myDate.isAfter(myDateRecurring)) {
                weekdays.add(myDate)
                monthCount += 3
                myDate = startDate.plusMonths(monthCount)
            }

            val allDatesNewList = ArrayList<LocalDate>()

            weekdays.forEach { date ->
                allDatesNewList.add(date)
            }

            Log.d(
                "TAG",
                "All date out side loop = $allDatesNewList"
            )
            Log.d(
                "TAG",
                "All date between db to end date for quaterly = $weekdays"
            )
        }

        if (dtNextRecurringDate == "") {
            return arr
        } else {
            // The candidates are in ascending order, so the first date on or after the next
            // recurring date stops the loop; every later candidate would fail the same test.
            for (date in weekdays) {
                Log.d("TAG", "date = $date \n dtNextRecurringDate = $myDateRecurring")
                // date.toString() gives ISO yyyy-MM-dd text, and the same pattern formats it back,
                // so myDateString equals date.
                val input = SimpleDateFormat("yyyy-MM-dd")
                var sourceFormattedDate = ""
                try {
                    val oneWayTripDate = input.parse(date.toString())                 // parse input
                    sourceFormattedDate = SimpleDateFormat("yyyy-MM-dd").format(oneWayTripDate)
                    Log.d("TAG", "given date in other format: " + sourceFormattedDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val myDateString: LocalDate
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    myDateString =
                        LocalDate.parse(sourceFormattedDate, DateTimeFormatter.ISO_DATE)
                } else {
                    TODO("VERSION.SDK_INT < O")
                }
                println("String to Date converted : $myDateString")

                // Taken together the two tests mean "not before", so a date equal to the next
                // recurring date also stops the loop. The end date that the loops above kept is
                // therefore never listed. In the weekly example the two earlier Mondays are listed
                // and the end Monday is not.
                if (myDateString.isAfter(myDateRecurring) || !myDateString.isBefore(
                        myDateRecurring
                    )
                ) {
                    // Out of range
                    break
                } else {
                    // One key is set for each of the four types, and only those types reach this
                    // point, so the map always holds exactly one entry.
                    val nextDateDict = mutableMapOf<String, Any>()

                    if (type == "0") {
                        nextDateDict["nNextRecurringDate"] = myDateString
                    }
                    if (type == "1") {
                        nextDateDict["nNextRecurringDate"] = myDateString
                    }
                    if (type == "2") {
                        nextDateDict["nNextRecurringDate"] = myDateString
                    }
                    if (type == "3") {
                        nextDateDict["nNextRecurringDate"] = myDateString
                    }

                    // "I" builds an income row without pFname, and "E" builds an expense row with
                    // it. Any other value adds no row, but the date still counts in arr below.
                    if (sExpenseOrIncome == "I") {
                        confirmedTrnArrayList.add(
                            ConfirmedTrnModel.CTIncome(
                                type,
                                sFname,
                                recurringAmt,
                                myDateString.toString(),
                                eFname
                            )
                        )
                    }

                    if (sExpenseOrIncome == "E") {
                        confirmedTrnArrayList.add(
                            ConfirmedTrnModel.CTExpense(
                                type,
                                sFname,
                                recurringAmt,
                                myDateString.toString(),
                                eFname,
                                pFname
                            )
                        )
                    }
                    // A new adapter over the whole list is attached after each date, so once the
                    // loop ends the view shows every row added.
                    val adapter = ConfirmedTransactionAdapter(mContext, confirmedTrnArrayList)
                    binding.rvConfirmTransaction.adapter = adapter
                    binding.rvConfirmTransaction.layoutManager =
                        LinearLayoutManager(mContext)

                    // Adds 1 for each listed date, so the size of the result is the number of
                    // dates listed, for example 2 in the weekly example.
                    arr.add(nextDateDict.count())
                }
            }
            print(arr.count())
            print(arr)
            return arr
        }
    }

    /**
     * Returns the current moment from a Calendar in the default time zone and locale.
     */
    private fun currentDateTime(): Date {
        return Calendar.getInstance().time
    }

    /**
     * Because it takes a pattern, this is an overload next to Date's own no-argument toString and
     * does not replace it.
     */
    private fun Date.toString(
        format: String,
        locale: Locale = Locale.getDefault()
    ): String {
        val formatter = SimpleDateFormat(format, locale)
        return formatter.format(this)
    }
}
