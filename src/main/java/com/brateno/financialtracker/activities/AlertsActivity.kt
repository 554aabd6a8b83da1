/*
 * Builds the list of transaction alerts from the local database, shows it in a RecyclerView, and
 * rebuilds it on every create and resume. getData runs one UNION query. It yields a row for each
 * recurring notification joined to its subcategory and two levels of category, plus a padded row
 * for each subcategory that has no notification. Rows without a next recurring date become
 * one-time expense or income alerts. Recurring rows may put a pending alert at the front of the
 * list, and getRecordsForExpenses then adds after-payed entries for past occurrences up to the end
 * of the current month. The three lists are shared fields: getData empties them before its loop,
 * getRecordsForExpenses fills them during it, and the adapter reads them only after the cursor is
 * closed.
 */
package com.brateno.financialtracker.activities

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.brateno.financialtracker.AlertAdapter
import com.brateno.financialtracker.Model.AlertDataModel
import com.brateno.financialtracker.R
import com.brateno.financialtracker.databinding.ActivityAlertsBinding
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.Locale

class AlertsActivity : MyBaseActivity() {
    private lateinit var mContext: Context
    private lateinit var binding : ActivityAlertsBinding
    /**
     * Rows handed to AlertAdapter. getData replaces it with a new list before each pass, and
     * getRecordsForExpenses adds to it and reorders it during that pass.
     */
    private lateinit var alertArrayList : ArrayList<AlertDataModel>
    /**
     * Created in onCreate before the first getData call; getData dereferences it with !!.
     */
    private var dbHelper: DBAssetsHelper? = null
    /**
     * Collects after-payed expense entries across all rows of one getData pass. Each call to
     * getRecordsForExpenses therefore re-sorts and re-inserts the whole set, not just its own
     * entries.
     */
    private lateinit var alertExpenseAfterPayedArrayList : ArrayList<AlertDataModel.ExpenseAfterPayed>
    private lateinit var alertIncomeAfterPayedArrayList : ArrayList<AlertDataModel.IncomeAfterPayed>
    /**
     * binding and dbHelper are set before init because init calls getData, which reads both.
     * getData runs again from onResume on first start, and that second pass replaces the lists
     * built by the first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        dbHelper = DBAssetsHelper(mContext)
        init()
        initClickListener()
    }

    /**
     * Sets the header title and loads the list for the first time.
     */
    private fun init(){
        binding.layoutHeader.tvTitle.text = getString(R.string.transaction_alerts)
        getData()
    }

    private fun initClickListener(){
        // Back opens DashboardActivity explicitly and finishes this activity, so this screen does
        // not stay on the back stack.
        binding.layoutHeader.ivBack.setOnClickListener {
            startActivity(Intent(mContext,DashboardActivity::class.java))
            finish()
        }
    }

    /**
     * Reloading here picks up database changes made while another screen was in front.
     */
    override fun onResume() {
        getData()
        super.onResume()
    }

    /**
     * Reads every row, turns each one into alert models in cursor order, closes the cursor and
     * attaches a new adapter. Because it sets the RecyclerView adapter directly, it has to run on
     * the main thread.
     */
    fun getData() {

        // Assigned a fresh map for each recurring row. It holds the computed flag and the
        // formatted next recurring date, and is passed on to getRecordsForExpenses.
        var updatedDict : MutableMap<String,Any>
            // Both halves of the UNION must return the same number of columns. The first half
            // returns notification, subcategory, category and parent-category columns, then the
            // literals E and ND. The second half fills the 18 notification positions with -1, ''
            // or 0 and ends with N and ND. The cursor indexes below depend on this column order,
            // because SELECT * expands to every table column; a column added to any of these
            // tables moves all later indexes.
            val queryString =
                "SELECT " +
                        " tNotification.*, tSubCategories.*, tCategory.*, t2.*," +
                        "'E','ND' " +
                        " FROM tNotification, tSubCategories, tCategory, tCategory t2 " +
                        "WHERE isRecurring = 'true' " +
                        "AND tNotification.pIDOfMainExpense = tSubCategories.pID " +
                        "AND tSubCategories.parentId = tCategory.pID " +
                        "AND tCategory.parentId = t2.pID " +
                        " UNION " +
                        "SELECT DISTINCT " +
                        " -1,'','','','',-1,'','','','','',-1,'',0.0," +
                        "'','',0,'', tSubCategories.*, tCategory.*, t2.*," +
                        "'N','ND' " +
                        " FROM " +
                        " tSubCategories, tCategory, tCategory t2 " +
                        "WHERE tSubCategories.parentId = tCategory.pID " +
                        "AND tCategory.parentId = t2.pID " +
                        "AND tSubCategories.pID not in (" +
                        " select  tNotification.pIDOfMainExpense from  tNotification)" +
                        " ORDER BY sDate DESC"

            // The !! turns a null result from rawQuery into a NullPointerException instead of an
            // empty list.
            val cursor: Cursor = dbHelper!!.rawQuery(queryString)!!

            Log.d("TAG", "size=" + cursor.count)
            // Placing the cursor before the first row lets the moveToNext loop start with row 0.
            cursor.moveToPosition(-1)
        // The lists are emptied before reading, because getRecordsForExpenses appends to them
        // while the loop runs.
        alertExpenseAfterPayedArrayList = ArrayList()
        alertIncomeAfterPayedArrayList = ArrayList()
        alertArrayList = ArrayList()
            while (cursor.moveToNext()) {

                // Indexes 0 to 17 are the notification columns; on padded subcategory rows they
                // read -1, '', 0.0 or 0.
                val npID : Int = cursor.getInt(0)

                val nStartDate = cursor.getString(1)
                val nTime = cursor.getString(2)
                val nActualDate = cursor.getString(3)
                val nType = cursor.getString(4)
                val nWeekDay : Int = cursor.getInt(5)
                val nIsNotificationOn = cursor.getString(6)
                val nIsRecurring =  cursor.getString(7)
                val nIsAutomaticWithDrawal = cursor.getString(8)
                val nIsMarkAsPaid = cursor.getString(9)
                val nEventID = cursor.getString(10)
                val nPidOfMainExp : Int = cursor.getInt(11)
                val nNextRecurringDate = cursor.getString(12)
                val nRecurringAmt : Double = cursor.getDouble(13)
                val nEndDate = cursor.getString(14)
                val nEarlyPaymentEndDate = cursor.getString(15)
                val previousParentId : Int = cursor.getInt(16)
                val mainFirstEntryStartDate = cursor.getString(17)

                Log.d(
                    "Notification - n",
                    "npID=$npID nStartDate=$nStartDate nTime=$nTime nActualDate=$nActualDate nType=$nType nWeekDay=$nWeekDay nIsNotificationOn=$nIsNotificationOn nIsRecurring=$nIsRecurring nIsAutomaticWithDrawal=$nIsAutomaticWithDrawal nIsMarkAsPaid=$nIsMarkAsPaid nEventID=$nEventID nPidOfMainExp=$nPidOfMainExp nNextRecurringDate=$nNextRecurringDate nRecurringAmt=$nRecurringAmt nEndDate=$nEndDate nEarlyPaymentEndDate=$nEarlyPaymentEndDate previousParentId=$previousParentId mainFirstEntryStartDate=$mainFirstEntryStartDate"
                )

                // Indexes 18 to 22 are the subcategory columns.
                val scpId : Int = cursor.getInt(18)
                val scparentId : Int = cursor.getInt(19)
                val scFname = cursor.getString(20)
                val scAmount : Double = cursor.getDouble(21)
                val scSDate = cursor.getString(22)

                Log.d(
                    "SubCategory - sc",
                    "scpId=$scpId scparentId=$scparentId scFname=$scFname scAmount=$scAmount scSDate=$scSDate"
                )

                // Indexes 23 to 33 are the category the subcategory points to through parentId;
                // its ssExpeOrInc value decides whether the row is an expense or an income.
                val sspID : Int = cursor.getInt(23)
                val ssExpeOrInc = cursor.getString(24)
                val ssParentId : Int = cursor.getInt(25)
                val ssFname = cursor.getString(26)
                val ssFImage : String? = cursor.getString(27)
                val ssFDesc : String? = cursor.getString(28)
                val ssGoalPer : Int? = cursor.getInt(29)
                val ssAmount : Double = cursor.getDouble(30)
                val ssFImageWhite = cursor.getString(31)
                val ssBudget : Double = cursor.getDouble(32)
                val ssDisplayOrder : Int  = cursor.getInt(33)

                Log.d(
                    "SCR-ss",
                    "sspID=$sspID ssExpeOrInc=$ssExpeOrInc ssParentId=$ssParentId ssFname=$ssFname ssFImage=$ssFImage ssFDesc=$ssFDesc ssGoalPer=$ssGoalPer ssAmount=$ssAmount ssFImageWhite=$ssFImageWhite ssBudget=$ssBudget ssDisplayOrder=$ssDisplayOrder"
                )

                // Indexes 34 to 44 are the parent of that category, joined as t2.
                val cpID : Int = cursor.getInt(34)
                val cExpeOrInc = cursor.getString(35)
                val cParentId : Int = cursor.getInt(36)
                val cFname = cursor.getString(37)
                val cFImage : String? = cursor.getString(38)
                val cFDesc : String?  = cursor.getString(39)
                val cGoalPer : Int? = cursor.getInt(40)
                val cAmount : Double = cursor.getDouble(41)
                val cFImageWhite = cursor.getString(42)
                val cBudget : Double = cursor.getDouble(43)
                val cDisplayOrder : Int  = cursor.getInt(44)

                Log.d(
                    "MCR-ss",
                    "cpID=$cpID cExpeOrInc=$cExpeOrInc cParentId=$cParentId cFname=$cFname cFImage=$cFImage cFDesc=$cFDesc cGoalPer=$cGoalPer cAmount=$cAmount cFImageWhite=$cFImageWhite cBudget=$cBudget cDisplayOrder=$cDisplayOrder"
                )
                // Index 45 is the literal E for notification rows and N for padded subcategory
                // rows; index 46 is the constant ND.
                val recordFlag = cursor.getString(45)
                val builderMainFirstEntryStartDate = cursor.getString(46)



                if (nNextRecurringDate == "") {
                    if (ssExpeOrInc == "E") {
                        val arrAlerts = alertArrayList
                        arrAlerts.add(
                            AlertDataModel.ExpenseOneTime(
                                scFname, scAmount,
                                scSDate, ssFname, cFname
                            )
                        )
                        alertArrayList = arrAlerts
                    }
                    if (ssExpeOrInc == "I") {
                        val arrAlerts = alertArrayList
                        arrAlerts.add(
                            AlertDataModel.IncomeOneTime(
                                scFname,
                                scAmount,
                                scSDate,
                                ssFname
                            )
                        )
                        alertArrayList = arrAlerts
                    }
                }
                if (nNextRecurringDate != "") { //Condition for recurring
                    //Date conversion from yyyy-MM-dd to yyyy-MM-dd HH:mm:ss z
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                    val date: Date
                    val dateNextRecurringDate: Date
                    var dateEndDate: Date? = null
                    var date_MainFirstEntryStartDate: Date? = null
                    var dbDate = ""
                    var dtNextRecurringDate = ""
                    var dtMainFirstEntryStartDate = ""
                    var dtEndDate = ""
                    try {
                        date = dateFormat.parse(scSDate)
                        dateNextRecurringDate = dateFormat.parse(nNextRecurringDate)
                        if (mainFirstEntryStartDate != "") {
                            date_MainFirstEntryStartDate =
                                dateFormat.parse(mainFirstEntryStartDate)
                        }
                        if (nEndDate != "") {
                            dateEndDate = dateFormat.parse(nEndDate)
                        }
                        // The days are rewritten at local midnight as yyyy-MM-dd HH:mm:ss z.
                        // dbDate and dtNextRecurringDate keep this form for the rest of the loop
                        // and pass it to the alert models.
                        val dateFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                        dbDate = dateFormat1.format(date)
                        dtNextRecurringDate = dateFormat1.format(dateNextRecurringDate)
                        if (mainFirstEntryStartDate != "") {
                            dtMainFirstEntryStartDate =
                                dateFormat1.format(date_MainFirstEntryStartDate)
                        }
                        if (nEndDate != "") {
                            dtEndDate = dateFormat1.format(dateEndDate)
                        }
                        Log.d("TAG", "dbDate = $dbDate")
                        Log.d(
                            "TAG",
                            "dtNextRecurringDate = $dtNextRecurringDate"
                        )
                        Log.d(
                            "TAG",
                            "dtMainFirstEntryStartDate = $dtMainFirstEntryStartDate"
                        )
                        Log.d("TAG", "dtEndDate = $dtEndDate")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // convert next recurring date string to required date format
                    var strNextRecurringDate = ""
                    try {
                        // Parsing dtNextRecurringDate with the yyyy-MM-dd parser stops after the
                        // day part and ignores the time and zone, so this recovers the plain
                        // yyyy-MM-dd day that LocalDate.parse expects.
                        val dateNextRecurringDate1 = dateFormat.parse(dtNextRecurringDate)
                        val dateFormat1 = SimpleDateFormat("yyyy-MM-dd")
                        strNextRecurringDate =
                            dateFormat1.format(dateNextRecurringDate1)
                        Log.d(
                            "TAG",
                            "given Next recurring date in other format: $strNextRecurringDate "
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // convert next recurring date string to date
                    lateinit var dateNextRecurringDate2: LocalDate
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        dateNextRecurringDate2 = LocalDate.parse(strNextRecurringDate,DateTimeFormatter.ISO_DATE)
                        println("String to Date converted : $dateNextRecurringDate2")
                    } else TODO("VERSION.SDK_INT < O")
                    var strNextRecur = "demo"
                    try {
                        // The day goes back to a Date at local midnight and is written as
                        // yyyy/MM/dd HH:mm:ss, the same pattern used for the current time, so one
                        // formatter below can read both.
                        val dateNextRecurringDate3: Date = dateFormat.parse(
                            dateNextRecurringDate2.toString()
                        )
                        val dateFormat4 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                        strNextRecur = dateFormat4.format(dateNextRecurringDate3)
                        Log.d(
                            "TAG",
                            "given Next recurring date in required other format: $strNextRecur "
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val currentDate = currentDateTime
                    Log.d("TAG", "current Date= $currentDate")
                    // Round-tripping now through yyyy/MM/dd HH:mm:ss drops the milliseconds but
                    // keeps the time of day.
                    val strCurrentDate = formatDate(currentDate, "yyyy/MM/dd HH:mm:ss")
                    Log.d("TAG", "current Date in to String= $strCurrentDate")

                    //convert string to date
                    lateinit var currentDate2: Date
                    lateinit var dateNextRecurringDate4: Date
                    var dateEndDate2 = Date()
                    var isNeedToShowPaidLayout = false
                    try {
                        val dateFormat1 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                        // currentDate2 carries the current time while dateNextRecurringDate4 sits
                        // at midnight, so a next recurring date of today counts as not after now.
                        currentDate2 = dateFormat1.parse(strCurrentDate)
                        dateNextRecurringDate4 = dateFormat1.parse(strNextRecur)
                        if (dtEndDate != "") {
                            dateEndDate2 = dateFormat.parse(dtEndDate)
                        }
                        // First rule: a due date of today or earlier sets the flag only when there
                        // is no end date. For example, a next recurring date on the 5th with today
                        // the 20th and no end date gives true; with an end date it gives false
                        // here.
                        if ((dtNextRecurringDate != "") && !dateNextRecurringDate4.after(currentDate2))
                            if ((dtEndDate == "")) {
                                isNeedToShowPaidLayout = true
                                Log.d("TAG", "isNeedToShowPaidLayout = $isNeedToShowPaidLayout")
                            } else {
                                isNeedToShowPaidLayout = false
                            }
                        // The < compares the two strings. Both come from the same yyyy-MM-dd
                        // HH:mm:ss z pattern and zone, so character order follows date order. When
                        // the end date is still later and the due date is today or earlier, this
                        // overrides the false set just above.
                        if ((dtNextRecurringDate != "") && ((dtEndDate != "") && (dtNextRecurringDate < dtEndDate)) && !dateNextRecurringDate4!!.after(
                                currentDate2
                            )
                        ) {
                            isNeedToShowPaidLayout = true
                            Log.d("TAG", "isNeedToShowPaidLayout = $isNeedToShowPaidLayout")
                        }

                        //Next Recurring date and current date are same month and year
                        val recurring: Calendar = Calendar.getInstance()
                        val today: Calendar = Calendar.getInstance()
                        recurring.time = dateNextRecurringDate4!!
                        today.time = Date()
                        if ((recurring
                                .get(1) == today.get(1)
                                    ) && (recurring.get(2) == today.get(2)) && ((dtNextRecurringDate != "") && (dtNextRecurringDate != ""))
                        ) {
                            isNeedToShowPaidLayout = true
                            Log.d("TAG", "isNeedToShowPaidLayout = $isNeedToShowPaidLayout")
                        }
                        // Runs last, so when it applies it overrides every earlier rule: a next
                        // recurring date after the end date clears the flag. For example, today
                        // the 20th, next recurring the 25th and an end date in the next month give
                        // true through the month rule, and this rule leaves it true.
                        if ((dtEndDate != "") && ((dtNextRecurringDate != "") && dateNextRecurringDate4!!.after(
                                dateEndDate2
                            ))
                        ) {
                            isNeedToShowPaidLayout = false
                            Log.d("TAG", "isNeedToShowPaidLayout = $isNeedToShowPaidLayout")
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    // The map holds the flag and the next recurring date string, or '' when that
                    // date is missing.
                    updatedDict = LinkedHashMap()
                    println("updatedDict.isEmpty() is " + updatedDict.isEmpty())


                    updatedDict["isNeedToShowPaidLayout"] = isNeedToShowPaidLayout
                    updatedDict["actualNextRecurringDate"] = ""
                    if (dtNextRecurringDate != "") {
                        updatedDict["actualNextRecurringDate"] = dtNextRecurringDate
                    }
                    println(updatedDict)
                    // A pending recurring item is inserted at index 0. Each later one therefore
                    // lands ahead of earlier ones, and these items end up in reverse query order
                    // at the top of the list.
                    if (isNeedToShowPaidLayout || recordFlag == "N") {
                        if (ssExpeOrInc == "E") {
                            if (nIsRecurring == "true") {
                                alertArrayList.add(
                                    0,
                                    AlertDataModel.Expense(
                                        scFname, scAmount, dtNextRecurringDate, ssFname,
                                        nType, npID, scparentId, nRecurringAmt,
                                        scpId, ssAmount, cAmount, ssParentId, cFname, cpID, dbDate
                                    )
                                )


                            }
                        }
                        if (ssExpeOrInc == "I") {
                            if (nIsRecurring == "true") {
                                alertArrayList.add(
                                    0,
                                    AlertDataModel.Income(
                                        nType, scFname, nRecurringAmt, dtNextRecurringDate, ssFname,
                                        npID, scparentId, scpId, ssAmount, cAmount, ssParentId, scAmount, cpID, dbDate
                                    )
                                )
                            }
                        }
                    }
                    // Called for every recurring row, whatever the flag. dbDate serves both as the
                    // start date and as strActualDate, and the returned list is only logged.
                    val arr: List<Int> = getRecordsForExpenses(
                        nType,
                        dbDate,
                        dtNextRecurringDate,
                        nEndDate,
                        nRecurringAmt,
                        nWeekDay,
                        updatedDict,
                        scFname,
                        ssFname,
                        npID,
                        ssExpeOrInc,
                        cFname,
                        scpId,
                        cpID,
                        dbDate,
                        scparentId
                    )
                    Log.d("TAG", "DATA= $arr")
                }

            }
            cursor.close()
        // Attaching a new adapter after the loop is what shows the rebuilt list; a new
        // LinearLayoutManager is set on each call.
        val adapter = AlertAdapter(mContext,alertArrayList)
        binding.rvAlert.adapter = adapter
        binding.rvAlert.layoutManager = LinearLayoutManager(mContext)
    }

    /**
     * Each read returns a new Date for the present instant.
     */
    private val currentDateTime: Date
        private get() {
            return Calendar.getInstance().time
        }

    /**
     * Builds a new SimpleDateFormat on every call, using the given pattern and, by default, the
     * device locale.
     */
    private fun formatDate(date: Date, format: String?, locale: Locale? = Locale.getDefault()): String {
        val formatter = SimpleDateFormat(format, locale)
        return formatter.format(date)
    }

    /**
     * Expands one recurring notification into occurrence dates, then adds after-payed entries for
     * those that fall on or before the last day of the current month and strictly before the next
     * recurring date. nType picks the step: 0 is weekly on nWeekDay, 1 is every 15 days, 2 is
     * monthly and 3 is quarterly; any other value yields no dates. It writes into the shared
     * lists, so it only works inside a getData pass after they were reset. It returns one element
     * per kept occurrence.
     */
    private fun getRecordsForExpenses(
        nType: String,
        dbDate: String,
        dtNextRecurringDate: String,
        nEndDate: String,
        nRecurringAmt: Double,
        nWeekDay: Int,
        updatedDict: Map<String, Any>,
        scFname: String,
        ssFname: String,
        npID: Int,
        ssExpeOrInc: String,
        cFname: String,
        scpId: Int,
        cpID: Int,
        strActualDate: String,
        scparentId: Int
    ): List<Int> {

        var expenseArr: ArrayList<Int> = ArrayList()


        var dateFormat = SimpleDateFormat("yyyy-MM-dd")
        var date_DBDate: Date
        var date_NextRecurringDate: Date
        var strDBDate = ""
        var strNextRecurringDate = ""
        try {
            // Both inputs arrive as yyyy-MM-dd HH:mm:ss z strings; the yyyy-MM-dd parser keeps
            // only the day part, which gives ISO day strings for LocalDate.parse below.
            date_DBDate = dateFormat.parse(dbDate)
            date_NextRecurringDate = dateFormat.parse(dtNextRecurringDate!!)
            dateFormat = SimpleDateFormat("yyyy-MM-dd")
            strDBDate = dateFormat.format(date_DBDate)
            strNextRecurringDate = dateFormat.format(date_NextRecurringDate)
            Log.d(
                "TAG",
                "given DB date in other format: $strDBDate \ngiven Next recurring date in other format: $strNextRecurringDate"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // convert db date string to date
        lateinit var dateDBDate: LocalDate
        lateinit var dateNextRecurringDate: LocalDate

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dateDBDate = LocalDate.parse(strDBDate,DateTimeFormatter.ISO_DATE)
            dateNextRecurringDate = LocalDate.parse(strNextRecurringDate,DateTimeFormatter.ISO_DATE)
            println("String to DB Date converted : $dateDBDate \n String to Recurring Date converted : $dateNextRecurringDate")
        } else TODO("VERSION.SDK_INT < O")
        try {
            date_DBDate = dateFormat.parse(dateDBDate.toString())
            date_NextRecurringDate = dateFormat.parse(dateNextRecurringDate.toString())
            dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            strDBDate = dateFormat.format(date_DBDate)
            strNextRecurringDate = dateFormat.format(date_NextRecurringDate)
            Log.d("TAG", "given Next recurring date in required other format: $strNextRecurringDate \n given DB date in required other format: $strDBDate ")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val currentDate = currentDateTime
        Log.d("TAG", "current Date= $currentDate")
        Log.d("TAG", "current Date in to String= " + formatDate(currentDate, "yyyy/MM/dd HH:mm:ss"))
        // nEndDate is read with the full yyyy-MM-dd HH:mm:ss z pattern. On a ParseException,
        // dateEndDate keeps the current time assigned just before the parse.
        var dateEndDate: Date? = null
        if (nEndDate == "" || nEndDate == null || nEndDate!!.isEmpty()) {
        } else {
            dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
            dateEndDate = Date()
            try {
                dateEndDate = dateFormat.parse(nEndDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            Log.d("TAG", "end Date= $dateEndDate")
        }
        // currentCalendar returns a new calendar, so moving it to the last day of the month at
        // 23:59:59.999 changes no shared state. Any day in a 30-day month gives the 30th, and
        // getActualMaximum gives 28 or 29 in February.
        val calDate: Calendar = currentCalendar
        calDate[Calendar.DAY_OF_MONTH] = calDate.getActualMaximum(Calendar.DAY_OF_MONTH)
        setTimeToEndofDay(calDate)
        val lastDateOfCurrentMonth: Date = calDate.getTime()
        Log.d("TAG", "last date of month = $lastDateOfCurrentMonth")
        val dowLocalWeekly: DayOfWeek
        // 1 through 7 map to Sunday through Saturday, the numbering Calendar.DAY_OF_WEEK uses. Any
        // other value falls back to Sunday.
        dowLocalWeekly = when (nWeekDay) {
            1 -> DayOfWeek.SUNDAY
            2 -> DayOfWeek.MONDAY
            3 -> DayOfWeek.TUESDAY
            4 -> DayOfWeek.WEDNESDAY
            5 -> DayOfWeek.THURSDAY
            6 -> DayOfWeek.FRIDAY
            7 -> DayOfWeek.SATURDAY
            else -> DayOfWeek.SUNDAY
        }
        val arrayDates = ArrayList<LocalDate>()
        // Walks one day at a time from the start date through the last day of the current month,
        // keeping days on the chosen weekday, so the work grows with the days since the start. For
        // example, a start on a Wednesday the 3rd with nWeekDay 2 in a 30-day month keeps the 8th,
        // 15th, 22nd and 29th.
        if (nType == "0") {
            val arrayWeeklyDates = ArrayList<LocalDate>()
            while (!dateDBDate.isAfter(
                    lastDateOfCurrentMonth.toInstant().atZone(ZoneId.systemDefault())
                        .toLocalDate()
                )
            ) {
                if (dateDBDate.dayOfWeek == dowLocalWeekly) {
                    arrayWeeklyDates.add(dateDBDate)
                }
                dateDBDate = dateDBDate.plusDays(1)
            }
            for (date in arrayWeeklyDates) {
                arrayDates.add(date)
            }
            Log.d("TAG", "All date out side loop = $arrayDates")
            Log.d("TAG", "All date between db to end date for weekly = $arrayWeeklyDates")
        }
        // Steps 15 days at a time, and the start date itself is included. A start on the 1st of a
        // 31-day month gives the 1st, 16th and 31st.
        if (nType == "1") {
            val arrayBiWeeklyDates = ArrayList<LocalDate>()
            while (!dateDBDate.isAfter(
                    lastDateOfCurrentMonth.toInstant().atZone(ZoneId.systemDefault())
                        .toLocalDate()
                )
            ) {
                arrayBiWeeklyDates.add(dateDBDate)
                dateDBDate = dateDBDate.plusDays(15)
            }
            for (date in arrayBiWeeklyDates) {
                arrayDates.add(date)
            }
            Log.d("TAG", "All date out side loop = $arrayDates")
            Log.d("TAG", "All date between db to end date for bi weekly = $arrayBiWeeklyDates")
        }
        // A start on the 10th, three months before the current one, gives four dates: the 10th of
        // each month up to and including this one.
        if (nType == "2") {
            val arrayMonthlyDates = ArrayList<LocalDate>()
            val dateFirstDBDate = dateDBDate
            var monthsAdded = 0L
            while (!dateDBDate.isAfter(
                    lastDateOfCurrentMonth.toInstant().atZone(ZoneId.systemDefault())
                        .toLocalDate()
                )
            ) {
                arrayMonthlyDates.add(dateDBDate)
                // plusMonths clamps to the last valid day of the month. Each step counts from the
                // start date, so a start on the 31st gives the 28th or 29th in February and the
                // 31st again in months that have one.
                dateDBDate = dateFirstDBDate.plusMonths(++monthsAdded)
            }
            for (date in arrayMonthlyDates) {
                arrayDates.add(date)
            }
            Log.d("TAG", "All date out side loop = $arrayDates")
            Log.d("TAG", "All date between db to end date for monthly = $arrayMonthlyDates")
        }
        // A start on the 15th, six months back, gives three dates: at zero, three and six months.
        if (nType == "3") {
            val arrayQuaterlyDates = ArrayList<LocalDate>()
            val dateFirstDBDate = dateDBDate
            var monthsAdded = 0L
            while (!dateDBDate.isAfter(
                    lastDateOfCurrentMonth.toInstant().atZone(ZoneId.systemDefault())
                        .toLocalDate()
                )
            ) {
                arrayQuaterlyDates.add(dateDBDate)
                // Three-month steps clamp the same way, also counted from the start date. A start
                // on the 31st moves to the 30th in a 30-day month and back to the 31st after.
                dateDBDate = dateFirstDBDate.plusMonths(3 * ++monthsAdded)
            }
            for (date in arrayQuaterlyDates) {
                arrayDates.add(date)
            }
            Log.d("TAG", "All date out side loop = $arrayDates")
            Log.d("TAG", "All date between db to end date for quaterly = $arrayQuaterlyDates")
        }
        // Without a next recurring date there is no cut-off for the filter below, so nothing is
        // added.
        if (dtNextRecurringDate == "") {
            return expenseArr
        }
        // Each date goes through a string round trip that yields the same ISO day; strMonth stays
        // empty if parsing fails.
        for (date in arrayDates) {
            Log.d("TAG", "date = $date \n dtNextRecurringDate = $dateNextRecurringDate dtEndDate : $dateEndDate")
            val yearFormatterMonth = SimpleDateFormat("yyyy-MM-dd")
            var strMonth = ""
            try {
                val dateMonth: Date = yearFormatterMonth.parse(date.toString())
                val dateFormat1 = SimpleDateFormat("yyyy-MM-dd")
                strMonth = dateFormat1.format(dateMonth)
                Log.d("TAG", "given date in other format: $strMonth")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val dateStr: LocalDate = LocalDate.parse(strMonth,DateTimeFormatter.ISO_DATE)
                println("String to Date converted : $dateStr")
                // Keeps occurrences strictly before the next recurring date. For example, monthly
                // from the 5th three months ago, with the next recurring date on the 5th of last
                // month, keeps only the first two dates.
                if (!dateStr.isAfter(
                        lastDateOfCurrentMonth.toInstant().atZone(ZoneId.systemDefault())
                            .toLocalDate()
                    ) && dateStr.isBefore(dateNextRecurringDate)
                ) {
                    var updatedDict: MutableMap<String, Any?>
                    updatedDict = LinkedHashMap()
                    // Every handled nType stores the same key and value. The map therefore has one
                    // entry, and the size added to expenseArr is 1.
                    if (nType == "0") {
                        updatedDict["nNextRecurringDate"] = date
                    } else if (nType == "1") {
                        updatedDict["nNextRecurringDate"] = date
                    } else if (nType == "2") {
                        updatedDict["nNextRecurringDate"] = date
                    } else if (nType == "3") {
                        updatedDict["nNextRecurringDate"] = date
                    }
                    println(updatedDict)
                    val yearFormatter = SimpleDateFormat("yyyy-MM-dd")
                    val dbDate: Date
                    var finalDate = ""
                    try {
                        // finalDate is the occurrence at local midnight in yyyy-MM-dd HH:mm:ss z,
                        // the same form dbDate and dtNextRecurringDate have in getData.
                        dbDate = yearFormatter.parse(date.toString())
                        val dateFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                        finalDate = dateFormat1.format(dbDate)
                        Log.d("TAG", "finalDate in other format to send: $finalDate")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (ssExpeOrInc == "E") {
                        // After the new entry joins the shared list and the list is re-sorted,
                        // each entry is removed from alertArrayList, matched by equals, and
                        // appended again. Every after-payed expense thus moves to the end of
                        // alertArrayList in sorted order, and each pass does work proportional to
                        // both lists.
                        alertExpenseAfterPayedArrayList.add(
                            AlertDataModel.ExpenseAfterPayed(
                                scFname, nRecurringAmt, finalDate,
                                ssFname, nType, npID, cFname, scpId, cpID, strActualDate, scparentId
                            )
                        )
                        sortArrayE(alertExpenseAfterPayedArrayList)
                        for (i in 0..alertExpenseAfterPayedArrayList.lastIndex) {
                            if (alertArrayList.contains(alertExpenseAfterPayedArrayList.get(i))) {
                                alertArrayList.remove(alertExpenseAfterPayedArrayList.get(i))
                            }
                            alertArrayList.add(alertExpenseAfterPayedArrayList.get(i))
                        }
                        Log.d("alertArrOutLoopExpense", "" + alertArrayList.toString())
                    }
                    // Income entries follow the same add, sort and move-to-end steps, using the
                    // income list and sortArrayI.
                    if (ssExpeOrInc == "I") {
                        alertIncomeAfterPayedArrayList.add(
                            AlertDataModel.IncomeAfterPayed(
                                scFname, nRecurringAmt, finalDate,
                                ssFname, nType, npID, scpId, cpID, strActualDate, scparentId
                            )
                        )
                        sortArrayI(alertIncomeAfterPayedArrayList)
                        for (i in 0..alertIncomeAfterPayedArrayList.lastIndex) {
                            if (alertArrayList.contains(alertIncomeAfterPayedArrayList.get(i))) {
                                alertArrayList.remove(alertIncomeAfterPayedArrayList.get(i))
                            }
                            alertArrayList.add(alertIncomeAfterPayedArrayList.get(i))
                        }
                        Log.d("alertArrayOutLoopIncome", "" + alertArrayList.toString())
                    }
                    // Adds one element per kept occurrence, whether it was an expense or an
                    // income, so three kept dates return [1, 1, 1].
                    expenseArr.add(updatedDict.size)
                }
            } else TODO("VERSION.SDK_INT < O")
        }
        print(expenseArr.size)
        print(expenseArr)
        return expenseArr
    }

    /**
     * Sorts in place by comparing scSDate strings in reverse, so for yyyy-MM-dd HH:mm:ss z values
     * later days come first. Collections.sort is stable, so equal strings keep their insertion
     * order.
     */
    private fun sortArrayE(arraylist: ArrayList<AlertDataModel.ExpenseAfterPayed>) {
        Collections.sort(arraylist,object : Comparator<AlertDataModel.ExpenseAfterPayed>{
            override fun compare(first: AlertDataModel.ExpenseAfterPayed?, second: AlertDataModel.ExpenseAfterPayed?): Int {
                // Newest first, by the date string
                try {
                    return second!!.scSDate.compareTo(first!!.scSDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    return 0
                }
            }
        })
    }

    /**
     * Income counterpart of sortArrayE, using the same ordering.
     */
    private fun sortArrayI(arraylist: ArrayList<AlertDataModel.IncomeAfterPayed>) {
        Collections.sort(arraylist,object  : Comparator<AlertDataModel.IncomeAfterPayed>{
            override fun compare(first: AlertDataModel.IncomeAfterPayed?, second: AlertDataModel.IncomeAfterPayed?): Int {
                // Newest first, by the date string
                try {
                    return second!!.scSDate.compareTo(first!!.scSDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    return 0
                }
            }
        })
    }

    /**
     * Moves the calendar to the last millisecond of its current day, so a comparison against it
     * includes that whole day.
     */
    private fun setTimeToEndofDay(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
    }

    /**
     * Each read builds a new GregorianCalendar set to now, so callers can change its fields
     * without affecting other reads.
     */
    private val currentCalendar: Calendar
        private get() {
            val calendar = GregorianCalendar.getInstance()
            calendar.time = Date()
            return calendar
        }
}
