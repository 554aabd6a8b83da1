/*
 * Builds the list of future and still-recurring income or expense entries for one tab, chosen by
 * the text passed to the constructor. getData reads every entry with its category and the parent
 * of that category in one query. For each entry it looks up the entry's rows in tNotification to
 * get the recurrence type, weekday, amount, next date and end date. It also derives month, year
 * and display strings from the entry date, and adds an IncomeLayout or ExpenseLayout to
 * incomeArrayList when the entry passes the date tests. getData runs from onCreateView once the
 * RecyclerView and dbHelper are set, and again on every onResume, each time starting from a fresh
 * list.
 */
package com.brateno.financialtracker.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.FutureTransactionIncomeAdapter
import com.brateno.financialtracker.Model.FutureTransactionModel
import com.brateno.financialtracker.R
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

// the fragment initialization parameters
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class FutureTransactionIncomeFragment() : Fragment() {
    // s goes into the arguments, which the system keeps when it rebuilds the fragment through the
    // constructor without arguments, as on turning the phone.
    constructor(context: Context, s: String) : this() {
        arguments = Bundle().apply { putString(ARG_PARAM1, s) }
    }
    /**
     * dbHelper and recyclerView are assigned in onCreateView, which the fragment lifecycle runs
     * before onResume, so both getData calls find them set.
     */
    lateinit var dbHelper: DBAssetsHelper
    lateinit var recyclerView: RecyclerView
    /**
     * getData compares this with the income string resource. An equal value shows only income
     * entries; any other value, null included, shows only expense entries.
     */
    private var from:String?=null
    private  var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * The hosting activity, taken in onCreateView and passed to the layout manager, the helper and
     * every adapter.
     */
    private lateinit var  activity: Context
    /**
     * Holds income and expense models alike. getData replaces it with a new list before reading
     * any rows, so rows are never doubled across runs.
     */
    private lateinit var  incomeArrayList: ArrayList<FutureTransactionModel>

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // from is the value given to the constructor. A bundle without ARG_PARAM1 leaves it
            // null.
            arguments?.let {
                from = it.getString(ARG_PARAM1)

            }
        }

    /**
     * On first display getData has already run from onCreateView, so it runs twice; the second run
     * rebuilds the same list.
     */
    override fun onResume() {
        super.onResume()

        getData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view=inflater.inflate(R.layout.fragment_furture_transaction_income, container, false)
        // requireActivity throws when the fragment is not attached, which is never the case while
        // onCreateView runs.
        activity=requireActivity()
        recyclerView=view.findViewById(R.id.rvFutureTransactionIncome)
        // The layout manager is set only here; getData only swaps adapters.
        recyclerView.layoutManager=LinearLayoutManager(activity)
        // The helper is bound to the hosting activity before the getData call just below.
        dbHelper=DBAssetsHelper(activity)
        getData()
        return  view
    }
    /**
     * Reads all entries, decides for each whether it is listed, and reattaches the adapter as
     * entries are handled. Both cursors are closed here: c12 after each entry and c1 at the end.
     */
    @SuppressLint("Recycle")
    fun getData() {
        var currentRecurringDate: LocalDate? = null
        // Both halves of the UNION select the same columns, and the reads below treat indexes 0 to
        // 4 as entry columns, 5 to 15 as the hp category, 16 to 21 as the aliased parent columns
        // and 22 as the table name. UNION drops identical rows, and the ORDER BY sorts the whole
        // result by sDate. The !! throws if the helper returns null.
        val c1 = dbHelper.rawQuery(
            "SELECT s.*, hp.*,h.fName as pfName,h.fImage as piImage,h.fDescription as pDescription," +
                    "h.goalPercentage as pgoalPercentage,h.amount as pamount,h.budget as pbudget, 'tsubcategories' as tName " +
                    "FROM tSubCategories s INNER JOIN tcategory hp on s.parentId = hp.pID " +
                    "INNER JOIN tcategory h on hp.parentID = h.pID " +
                    "UNION SELECT s.*, hp.*,h.fName as pfName,h.fImage as piImage,h.fDescription as pDescription," +
                    "h.goalPercentage as pgoalPercentage,h.amount as pamount,h.budget as pbudget, 'tInitialBal' as tName " +
                    "FROM tInitialBal s INNER JOIN tcategory hp on s.parentId = hp.pID " +
                    "INNER JOIN tcategory h on hp.parentID = h.pID ORDER BY s.sDate"
        )!!

        Log.d("TAG", "size=" + c1.count)
        // Places the cursor before the first row, so the loop's first moveToNext lands on row 0;
        // an empty result skips the loop entirely.
        c1.moveToPosition(-1)
        incomeArrayList = ArrayList<FutureTransactionModel>()
        // Clears the shown list; if no entry qualifies, the view stays empty.
        recyclerView.adapter = null
        // These are declared outside the row loop, so an entry without notification rows keeps the
        // values left by an earlier entry.
        var pID = 0
        var type = ""
        var weekDay = 0
        var recurringAmtDB = 0.0
        var nEndDate = ""
        while (c1.moveToNext()) {
            val epId = c1.getInt(0)
            val eparentId = c1.getInt(1)
            val eFname = c1.getString(2)
            val eAmount = c1.getDouble(3)
            val eDate = c1.getString(4)
            val spId = c1.getInt(5)
            val sExpenseOrIncome = c1.getString(6)
            val sparentId = c1.getInt(7)
            val sFname = c1.getString(8)
            val sFImage = c1.getString(9)
            val sFDec = c1.getString(10)
            val sGoalPer = c1.getInt(11)
            val sAmount = c1.getDouble(12)
            val sFImageWhite = c1.getString(13)
            val sBudget = c1.getDouble(14)
            val sDisplayOrder = c1.getInt(15)
            val pFname = c1.getString(16)
            val pFImage = c1.getString(17)
            val pFDec = c1.getString(18)
            val pGoalPer = c1.getInt(19)
            val pAmount = c1.getDouble(20)
            val pBudget = c1.getDouble(21)
            val pTablName = c1.getString(22)
            // eDate is read as yyyy-MM-dd and written with a midnight time and the default zone
            // name. Any parse failure gives an empty string.
            val actDate: String = try {
                val inputDate = eDate
                val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                val date = inputFormat.parse(inputDate)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                val output = outputFormat.format(date)
                Log.d("TAG", "given date in yyyy-MM-dd HH:mm:ss z format: $output ")
                output
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // SimpleDateFormat.parse reads only as much text as its pattern needs, so the date
            // part of actDate parses and the time and zone after it are ignored. An empty actDate
            // throws, which gives an empty string here and in the two blocks below.
            val finalMonth: String = try {
                val inputDate = actDate
                val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                val date = inputFormat.parse(inputDate)
                // Gives the full month name in the default locale, for example "March" under
                // English.
                val outputFormat = SimpleDateFormat("MMMM")
                val output = outputFormat.format(date)
                Log.d("TAG", "given date in MMMM format: $output")
                output
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val finalYear: String = try {
                val inputDate = actDate
                val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                val date = inputFormat.parse(inputDate)
                val outputFormat = SimpleDateFormat("yyyy")
                val output = outputFormat.format(date)
                Log.d("TAG", "given date in YYYY format: $output")
                output
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            val finalDate: String = try {
                val inputDate = actDate
                val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                val date = inputFormat.parse(inputDate)
                // Gives the abbreviated month, a two-digit day, a comma and the year; a March 5th
                // entry gives "Mar 05," followed by the year.
                val outputFormat = SimpleDateFormat("MMM dd, yyyy")
                val output = outputFormat.format(date)
                Log.d("TAG", "given date in MMM dd, YYYY format: $output")
                output
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Fetches the notification rows for this entry, matched on the entry's first column.
            val c12 = dbHelper.rawQuery("SELECT * FROM tNotification WHERE pIDOfMainExpense=" + epId)!!
            Log.d("TAG", "size=" + c12.count)
            c12.moveToPosition(-1)
            // These are reset for each entry. When the entry has no notification rows,
            // nextRecurringDate stays null and isNormalRecord stays true.
            var nextRecurringDate: LocalDate? = null
            var isEndedAndNeverReceivedORPaid = false
            var isNormalRecord = true
            // When several rows match, each one overwrites pID, type, weekDay, recurringAmtDB,
            // nEndDate and nextRecurringDate, so the last row wins. The ended flag, once any row
            // sets it, stays set for the entry.
            while (c12.moveToNext()) {
                pID = c12.getInt(0)
                val startDate = c12.getString(1)
                val time = c12.getString(2)
                val actualDateValue = c12.getString(3)
                type = c12.getString(4)
                weekDay = c12.getInt(5)
                val isNotificationOn = c12.getString(6)
                val isRecurring = c12.getString(7)
                val isAutomaticWithDrawal = c12.getString(8)
                val isMarkAsPaid = c12.getString(9)
                val eventIdentifier = c12.getString(10)
                val recurringPID = c12.getInt(11)
                val nextDate = c12.getString(12)
                recurringAmtDB = c12.getDouble(13)
                nEndDate = c12.getString(14)
                // Index 15 is not read.
                val mParentNextRecurDt = c12.getInt(16)
                val mFirstOneStartDateValue = c12.getString(17)

                // Bring the actual, next recurring, end and entry dates into yyyy-MM-dd form
                val originalFormat = SimpleDateFormat("yyyy-MM-dd")
                val targetFormat = SimpleDateFormat("yyyy-MM-dd")
                var actualDateStr = ""
                var formattedDateStr = ""
                var endDateStr = ""
                var eDateStr = ""
                try {
                    actualDateStr = targetFormat.format(originalFormat.parse(actualDateValue))
                    Log.d("TAG", "given actual date in other format: $actualDateStr ")
                    formattedDateStr = targetFormat.format(originalFormat.parse(nextDate))
                    Log.d("TAG", "given next recurring date in other format: $formattedDateStr ")
                    // An empty end date means no end; endDateStr then stays empty and becomes null
                    // below.
                    if (nEndDate != "") {
                        val parsedEndDate = originalFormat.parse(nEndDate)
                        if (parsedEndDate != null) {
                            endDateStr = targetFormat.format(parsedEndDate)
                        }
                        Log.d("TAG", "given end date in other format: $endDateStr ")
                    }
                    eDateStr = targetFormat.format(originalFormat.parse(eDate))
                    Log.d("TAG", "given eDate in other format: $eDateStr ")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val formatter = DateTimeFormatter.ISO_DATE
                    // Empty strings stand for missing dates and become null, so ISO parsing is
                    // never tried on them.
                    val actualDate: LocalDate? = if (actualDateStr != "") LocalDate.parse(actualDateStr, formatter) else null
                    nextRecurringDate = if (formattedDateStr != "") LocalDate.parse(formattedDateStr, formatter) else null
                    val eLocalDate: LocalDate? = if (eDateStr != "") LocalDate.parse(eDateStr, formatter) else null
                    val endLocalDate: LocalDate? = if (endDateStr != "") LocalDate.parse(endDateStr, formatter) else null
                    println("String to Date converted actual : $actualDate \n String to Date converted next recurring : $nextRecurringDate \n String to Date converted end date : $endLocalDate \n String to Date converted Edate : $eLocalDate")
                    // The flag is set only when both dates exist and the end date is strictly
                    // before the actual date. An equal or missing end date leaves it false.
                    if (endLocalDate != null && actualDate != null && endLocalDate.isBefore(actualDate)) {
                        Log.d("TAG", "isEndedAndNeverReceivedORPaid = true")
                        isEndedAndNeverReceivedORPaid = true
                    }
                } else {
                    TODO("VERSION.SDK_INT < O")
                }
                Log.d("TAG", "pID=" + pID + " startDate=" + startDate + " time=" + time + " actualDate=" + actualDateValue + " type=" + type + " weekDay=" + weekDay + " isNotificationOn=" + isNotificationOn + " isRecurring=" + isRecurring + " isAutomaticWithDrawal" +
                        "=" + isAutomaticWithDrawal + " isMarkAsPaid=" + isMarkAsPaid + " eventIdentifier=" + eventIdentifier + " pIDOfMainExpense=" + recurringPID + " nextRecurringDate=" + nextDate + " recurringAmtDB=" + recurringAmtDB + " nEndDate=" + nEndDate + " previousParentId=" + mParentNextRecurDt + " mainFirstEntryStartDate=" + mFirstOneStartDateValue)
                // Any notification row marks the entry as recurring; the models receive this value
                // as the text "true" or "false".
                isNormalRecord = false
            }
            c12.close()
            Log.d("TAG", "epId= " + epId + " eparentId= " + eparentId + " eFname= " + eFname + " eAmount=" + eAmount + " eDate= " + eDate +
                    " spId=" + spId + " sExpenseOrIncome=" + sExpenseOrIncome + " sparentId=" + sparentId +
                    " sFname=" + sFname + " sFImage=" + sFImage + " sFDec=" + sFDec + " sGoalPer=" + sGoalPer + " sAmount=" + sAmount +
                    " sFImageWhite=" + sFImageWhite + " sBudget=" + sBudget + " pFname=" + pFname + " pFImage=" + pFImage + " pFDec=" + pFDec + " pGoalPer=" + pGoalPer + " pAmount=" + pAmount + " pBudget=" + pBudget + " monthName=" + finalMonth + " Date=" + finalDate + " actDate=" + actDate + " tableName=" + pTablName + " sDisplayOrder=" + sDisplayOrder)

            // Create OBject of SimpleDateFormat class and decide the format
            val sdf = SimpleDateFormat("yyyy-MM-dd")

            //parsing the given String to Date object
            var dDate = ""
            var nextRecurringDateStr = ""
            // dDate is actDate again in "yyyy-MM-dd HH:mm:ss z" form, at midnight.
            // nextRecurringDateStr is the next recurring date in the same form, or an empty string
            // when there is none. LocalDate.toString gives ISO yyyy-MM-dd, which sdf can parse.
            try {
                val dDate1 = sdf.parse(actDate)
                val nextRecurringDate1 = if (nextRecurringDate != null) sdf.parse(nextRecurringDate.toString()) else null
                val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                val output = outputFormat.format(dDate1)
                val nextOutput = if (nextRecurringDate1 != null) outputFormat.format(nextRecurringDate1) else ""
                dDate = output
                nextRecurringDateStr = nextOutput
                Log.d("TAG", "given  Ddate in same as current date format: $dDate \n given next recurring in  same as current date  format: $nextRecurringDateStr")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //creating an instance of Calendar using getInstance() method of Calendar class, which gets the calendar with default time zone & locale
            val currentDateTime = getCurrentDateTime()
            Log.d("TAG", "current Date= $currentDateTime")

            // Define date format
            val strDateFormat = "yyyy-MM-dd HH:mm:ss"
            // The current time is written to the second and parsed back, so currentParsedDate is
            // the present moment without milliseconds.
            val currentDateAfterAddingRecurringDate = formatDate(currentDateTime, strDateFormat)
            Log.d("TAG", "current Date in to String= $currentDateAfterAddingRecurringDate")
            val currentDateFromFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var currentParsedDate = Date()
            var actulNextDate = Date()
            try {
                currentParsedDate = currentDateFromFormat.parse(currentDateAfterAddingRecurringDate)
                // The pattern has no zone, and parse ignores the zone text at the end of dDate, so
                // this is midnight of the entry date in the default zone. An empty dDate throws
                // ParseException, which is caught below, and the entry is skipped.
                actulNextDate = currentDateFromFormat.parse(dDate)
                // An entry dated today sits at midnight, which is not after the current time. So
                // only entries dated tomorrow or later take this branch; today's and earlier
                // entries go to the else branch.
                if (actulNextDate.after(currentParsedDate)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Today's date, taken from the same current time.
                        currentRecurringDate = LocalDate.parse(formatDate(currentDateTime, "yyyy-MM-dd"), DateTimeFormatter.ISO_DATE)
                    } else {
                        TODO("VERSION.SDK_INT < O")
                    }
                    // A future entry is listed only when it has a next recurring date later than
                    // today. An entry with no notification row has a null next date and is never
                    // listed here.
                    if (actulNextDate != null && nextRecurringDate != null) {
                        if (nextRecurringDate.isAfter(currentRecurringDate)) {
                            // Both branches apply the same kind test: the income tab keeps "I"
                            // rows and any other tab keeps "E" rows.
                            if (from == getString(R.string.income)) {
                                if (sExpenseOrIncome.equals("I")) {
                                    Log.d("TAG PASS", "epId= " + epId + " eparentId= " + eparentId + " eFname= " + eFname + " eAmount=" + eAmount + " eDate= " + eDate +
                                            " spId=" + spId + " sExpenseOrIncome=" + sExpenseOrIncome + " sparentId=" + sparentId +
                                            " sFname=" + sFname + " sFImage=" + sFImage + " sFDec=" + sFDec + " sGoalPer=" + sGoalPer + " sAmount=" + sAmount +
                                            " sFImageWhite=" + sFImageWhite + " sBudget=" + sBudget + " pFname=" + pFname + " pFImage=" + pFImage + " pFDec=" + pFDec + " pGoalPer=" + pGoalPer + " pAmount=" + pAmount + " pBudget=" + pBudget + " monthName=" + finalMonth + " Date=" + finalDate + " actDate=" + actDate + " tableName=" + pTablName + " sDisplayOrder=" + sDisplayOrder + " isNormalRecord= " + isNormalRecord +
                                            " nextRecurringDate =" + nextRecurringDateStr + " pID=" + pID + " type=" + type + " recurringAmtDB=" + recurringAmtDB + " weekDay=" + weekDay + " nEndDate=" + nEndDate)

                                    // actulNextDate.month is Date.getMonth, which counts from 0,
                                    // so a January entry passes 0.
                                    incomeArrayList.add(FutureTransactionModel.IncomeLayout(
                                        epId, eparentId, eFname, eAmount, eDate, spId, sExpenseOrIncome,
                                        sparentId, sFname, sGoalPer, sAmount, sBudget, pFname,
                                        pGoalPer, pAmount, pBudget, finalMonth, actulNextDate.month, finalYear, finalDate, actDate, pTablName, sDisplayOrder, isNormalRecord.toString(), nextRecurringDateStr, pID, type, recurringAmtDB, weekDay, nEndDate
                                    )
                                    )
                                }
                                // The adapter is rebuilt with the whole list and the income label
                                // after every entry that reaches this point, whether or not that
                                // entry was added.
                                recyclerView.adapter =
                                    FutureTransactionIncomeAdapter(activity, incomeArrayList, getString(R.string.income),this)
                            } else {
                                if (sExpenseOrIncome.equals("E")) {
                                    Log.d("TAG PASS", "epId= " + epId + " eparentId= " + eparentId + " eFname= " + eFname + " eAmount=" + eAmount + " eDate= " + eDate +
                                            " spId=" + spId + " sExpenseOrIncome=" + sExpenseOrIncome + " sparentId=" + sparentId +
                                            " sFname=" + sFname + " sFImage=" + sFImage + " sFDec=" + sFDec + " sGoalPer=" + sGoalPer + " sAmount=" + sAmount +
                                            " sFImageWhite=" + sFImageWhite + " sBudget=" + sBudget + " pFname=" + pFname + " pFImage=" + pFImage + " pFDec=" + pFDec + " pGoalPer=" + pGoalPer + " pAmount=" + pAmount + " pBudget=" + pBudget + " monthName=" + finalMonth + " Date=" + finalDate + " actDate=" + actDate + " tableName=" + pTablName + " sDisplayOrder=" + sDisplayOrder + " isNormalRecord" +
                                            "= " + isNormalRecord + " nextRecurringDate =" + nextRecurringDateStr + " pID=" + pID + " type=" + type + " recurringAmtDB=" + recurringAmtDB + " weekDay=" + weekDay + " nEndDate=" + nEndDate)

                                    incomeArrayList.add(FutureTransactionModel.ExpenseLayout(
                                        epId, eparentId, eFname, eAmount, eDate, spId, sExpenseOrIncome,
                                        sparentId, sFname, sGoalPer, sAmount, sBudget, pFname,
                                        pGoalPer, pAmount, pBudget, finalMonth, actulNextDate.month, finalYear, finalDate, actDate, pTablName, sDisplayOrder, isNormalRecord.toString(), nextRecurringDateStr, pID, type, recurringAmtDB, weekDay, nEndDate
                                    )
                                    )
                                }
                                recyclerView.adapter =
                                    FutureTransactionIncomeAdapter(
                                        activity,
                                        incomeArrayList,
                                        getString(R.string.expense),
                                        this
                                    )
                            }
                        }
                    }
                } else {
                    // Past records are only listed while their recurrence is still running
                    if (actulNextDate != null && !isEndedAndNeverReceivedORPaid) {
                        // A past or today's entry is listed when its recurrence has not ended
                        // before its actual date and it has a next recurring date. Unlike the
                        // future branch, the next date is not compared with today.
                        run {
                            if (!nextRecurringDateStr.equals("")) {
                                if (from == getString(R.string.income)) {
                                    if (sExpenseOrIncome.equals("I")) {
                                        Log.d("TAG PASS", "epId= " + epId + " eparentId= " + eparentId + " eFname= " + eFname + " eAmount=" + eAmount + " eDate= " + eDate +
                                                " spId=" + spId + " sExpenseOrIncome=" + sExpenseOrIncome + " sparentId=" + sparentId +
                                                " sFname=" + sFname + " sFImage=" + sFImage + " sFDec=" + sFDec + " sGoalPer=" + sGoalPer + " sAmount=" + sAmount +
                                                " sFImageWhite=" + sFImageWhite + " sBudget=" + sBudget + " pFname=" + pFname + " pFImage=" + pFImage + " pFDec=" + pFDec + " pGoalPer=" + pGoalPer + " pAmount=" + pAmount + " pBudget=" + pBudget + " monthName=" + finalMonth + " Date=" + finalDate + " actDate=" + actDate + " tableName=" + pTablName + " sDisplayOrder=" + sDisplayOrder + " isNormalRecord= " + isNormalRecord +
                                                " nextRecurringDate =" + nextRecurringDateStr + " pID=" + pID + " type=" + type + " recurringAmtDB=" + recurringAmtDB + " weekDay=" + weekDay + " nEndDate=" + nEndDate)
                                        incomeArrayList.add(
                                            FutureTransactionModel.IncomeLayout(
                                                epId, eparentId, eFname, eAmount, eDate,
                                                spId, sExpenseOrIncome, sparentId, sFname, sGoalPer, sAmount, sBudget, pFname,
                                                pGoalPer, pAmount, pBudget, finalMonth, actulNextDate.month, finalYear, finalDate, actDate, pTablName, sDisplayOrder, isNormalRecord.toString(), nextRecurringDateStr, pID, type, recurringAmtDB, weekDay, nEndDate
                                            )
                                        )
                                    }
                                    recyclerView.adapter =
                                        FutureTransactionIncomeAdapter(
                                            activity,
                                            incomeArrayList,
                                            getString(R.string.income),this
                                        )
                                } else {
                                    if (sExpenseOrIncome.equals("E")) {
                                        Log.d("TAG PASS", "epId= " + epId + " eparentId= " + eparentId + " eFname= " + eFname + " eAmount=" + eAmount + " eDate= " + eDate +
                                                " spId=" + spId + " sExpenseOrIncome=" + sExpenseOrIncome + " sparentId=" + sparentId +
                                                " sFname=" + sFname + " sFImage=" + sFImage + " sFDec=" + sFDec + " sGoalPer=" + sGoalPer + " sAmount=" + sAmount +
                                                " sFImageWhite=" + sFImageWhite + " sBudget=" + sBudget + " pFname=" + pFname + " pFImage=" + pFImage + " pFDec=" + pFDec + " pGoalPer=" + pGoalPer + " pAmount=" + pAmount + " pBudget=" + pBudget + " monthName=" + finalMonth + " Date=" + finalDate + " actDate=" + actDate + " tableName=" + pTablName + " sDisplayOrder=" + sDisplayOrder + " isNormalRecord" +
                                                "= " + isNormalRecord + " nextRecurringDate =" + nextRecurringDateStr + " pID=" + pID + " type=" + type + " recurringAmtDB=" + recurringAmtDB + " weekDay=" + weekDay + " nEndDate=" + nEndDate)
                                        incomeArrayList.add(
                                            FutureTransactionModel.ExpenseLayout(
                                                epId, eparentId, eFname, eAmount, eDate,
                                                spId, sExpenseOrIncome, sparentId, sFname, sGoalPer, sAmount, sBudget, pFname,
                                                pGoalPer, pAmount, pBudget, finalMonth, actulNextDate.month, finalYear, finalDate, actDate, pTablName, sDisplayOrder, isNormalRecord.toString(), nextRecurringDateStr, pID, type, recurringAmtDB, weekDay, nEndDate
                                            )
                                        )
                                    }
                                    recyclerView.adapter =
                                        FutureTransactionIncomeAdapter(
                                            activity,
                                            incomeArrayList,
                                            getString(R.string.expense),this
                                        )
                                }
                            }
                        }
                    }
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // c1 is closed only after every entry has been handled.
        c1.close()
    }
    /**
     * Returns the current moment from a Calendar in the default time zone.
     */
    private fun getCurrentDateTime(): Date {
        val cal = Calendar.getInstance();
        return cal.time
    }
    /**
     * Formats with a new SimpleDateFormat on each call; the locale defaults to the device's.
     */
    private fun formatDate( date: Date, pattern: String, locale:Locale=Locale.getDefault()): String {
        return SimpleDateFormat(pattern, locale).format(date)
    }


}
