/*
 * Keeps one shared object that stores strings, ints, longs and booleans in Android
 * SharedPreferences, reformats date strings and US-dollar amounts, and sums income amounts from a
 * SQLite database opened through DBAssetsHelper. fetchDataForIncome drives the database path: it
 * reads category rows, asks getTotalForSpentAndBalanceForCategory for a pair of totals per
 * category, and adds them into three mutable fields. Those fields only hold results after
 * fetchDataForIncome has run, since it zeroes them first and assigns them at the end. Each totals
 * call opens its own DBAssetsHelper, and the date work inside it needs java.time.
 */
package com.brateno.financialtracker

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The outer class has no members of its own; everything lives in the nested object, reached as
 * YDelegate.MYSingleton.
 */
class YDelegate {

    /**
     * A Kotlin object is created once, on first access, so its var fields act as state shared by
     * every caller that touches it.
     */
    object MYSingleton {

        /**
         * Sum of the first pair value over every category row read by fetchDataForIncome except
         * the one whose id column is 8.
         */
        var totalIncomeOfuser = 0.0
        /**
         * Sum of the second pair value over the same categories, that is, notification amounts
         * that passed the balance test in the totals method.
         */
        var totalIncomeOfUserTillCurrentDate = 0.0
        /**
         * Holds only the first pair value of the category whose id column is 8; that category's
         * second value is dropped.
         */
        var totalIncomeOfUserIncExistingFunds = 0.0


        const val MONTHLY_HOUR = "monthly_hour"
        const val MONTHLY_MINUTE = "monthly_minute"
        const val ALARM_TIME = "alarm_time"
        const val TYPE = "type"
        const val DAILY = "daily"
        const val WEEKLY = "weekly"
        const val MONTHLY = "monthly"
        const val MONTHLY_DAY = "monthly_day"
        const val MONTHLY_MONTH = "monthly_month"
        const val MONTHLY_YEAR = "monthly_year"

        /**
         * 1000*60*60*24 is 86,400,000 ms per day; WEEK_MS is 604,800,000, which still fits in Int.
         */
        const val DAY_MS = 1000*60*60*24
        const val WEEK_MS = DAY_MS*7
        /**
         * The call 30.toLong() binds before the multiply, so Int times Long gives Long:
         * 2,592,000,000, which is above Int's maximum of 2,147,483,647 and could not be held as
         * Int.
         */
        const val MONTH_MS :Long = DAY_MS*30.toLong()

        const val InAppProductID = "wealthpowersubscription1"

        var dbPath = "local external sqlite db path here"
        var videoPath = "https://files.example/videos/"
        var activeItem = "llFinanceAndSaving"

        /**
         * Runs once, when the object is first touched, not when the app starts.
         */
        init {
            println("Singleton class invoked.")
        }


        // region GetData Method
        fun getPrefData(prefName:String?, context: Context): String? {
            // prefName is used both as the preferences file name and as the key inside it, so each
            // value lives in its own file under its own name.
            val sharedPref = context.getSharedPreferences(
                prefName, Context.MODE_PRIVATE)
            // A missing key returns an empty string rather than null.
            return sharedPref.getString(prefName, "")
        }
        // endregion

        // region SetData Method
        fun setPrefData(prefName:String?, value: String?, context: Context?) {

            // With a null context the safe call gives null and the write is skipped without any
            // error.
            var sharedPref = context?.getSharedPreferences(
                prefName, Context.MODE_PRIVATE)

            if (sharedPref != null) {
                with(sharedPref!!.edit())
                {
                    putString(prefName, value)
                    // commit writes synchronously and blocks until the value is stored; its
                    // boolean result is not read.
                    commit()
                }
            }
        }
        // endregion

        // region GetData Method
        fun getPrefIntData(prefName:String?, context: Context): Int? {
            // Same file-and-key pattern as getPrefData.
            val sharedPref = context.getSharedPreferences(
                prefName, Context.MODE_PRIVATE)

            // An absent key reads as 0, so a stored 0 and no stored value return the same thing.
            return sharedPref.getInt(prefName, 0)
        }
        // endregion

        // region SetData Method
        fun setPrefIntData(prefName: String?, value: Int?, context: Context) {
            var sharedPref = context.getSharedPreferences(
                prefName, Context.MODE_PRIVATE)
            with(sharedPref!!.edit())
            {
                // value!! throws NullPointerException for a null value before anything is put, so
                // nothing is written in that case.
                putInt(prefName, value!!)
                commit()
            }
        }
        // endregion

        // region GetData Method
        fun getPrefLongData(prefName:String?, context: Context): Long? {
            val sharedPref = context.getSharedPreferences(
                prefName, Context.MODE_PRIVATE)

            // An absent key reads as 0L.
            return sharedPref.getLong(prefName, 0)
        }
        // endregion

        // region SetData Method
        fun setPrefLongData(prefName: String?, value: Long?, context: Context) {
            var sharedPref = context.getSharedPreferences(
                prefName, Context.MODE_PRIVATE)
            with(sharedPref!!.edit())
            {
                // value!! throws for a null value, so a null never reaches the editor.
                putLong(prefName, value!!)
                commit()
            }
        }
        // endregion

        // region Set Preferences
        @SuppressLint("ApplySharedPref")
        fun setBooleanPrefData(prefName: String?, value: Boolean, context: Context) {
            // Same file-and-key pattern as the other setters; the lint suppression covers using
            // commit, which blocks, in place of apply.
            var sharedPref = context.getSharedPreferences(
                prefName, Context.MODE_PRIVATE)
            with(sharedPref.edit())
            {
                putBoolean(prefName, value)
                commit()
            }
        }
        // endregion

        // region Get Preferences
        fun getBooleanPrefData(prefName:String?, context: Context): Boolean {
            val sharedPref = context.getSharedPreferences(
                prefName, Context.MODE_PRIVATE)
            // An absent key reads as false.
            return sharedPref.getBoolean(prefName,false)
        }
        // endregion

        // region Show Date
        @SuppressLint("SimpleDateFormat")
        fun showDate(dateFromJSON: String?, expectedFormat: String?, oldFormat: String?) : String? {

            // Stays null when parsing or formatting fails, so callers get null instead of an
            // exception from a bad string.
            var dateFromJSONInNewFormat : String? = null

            val sdf = SimpleDateFormat(oldFormat)
            try {
                // SimpleDateFormat.parse reads from the start of the string and ignores trailing
                // text, so an input with extra time fields after the old pattern still parses; a
                // null input throws here and is caught.
                val date = sdf.parse(dateFromJSON)

                var targetdf = SimpleDateFormat(expectedFormat)
                dateFromJSONInNewFormat = targetdf.format(date)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return dateFromJSONInNewFormat
        }
        // endregion

        // region Add Dollor Symbol & Fractional Format
        fun addFraction(num: Double) : String {
            // Using Locale
            val d: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)

            // Formats with US currency rules: 1234.5 becomes $1,234.50, with the dollar sign,
            // grouping commas and two decimals.
            val output: String = d.format(num)
            return output
        }
        // endregion

        // region Fetch Income Of User
        @SuppressLint("Range")
        fun fetchDataForIncome(mContext: Context){
            // A fresh helper for this query; each getTotalForSpentAndBalanceForCategory call below
            // opens another one of its own.
            val database = DBAssetsHelper(mContext)
            // Zeroed up front, so if the query throws, the fields are left at 0 instead of keeping
            // sums from an earlier run.
            totalIncomeOfuser = 0.0
            totalIncomeOfUserTillCurrentDate = 0.0
            totalIncomeOfUserIncExistingFunds = 0.0
            // Category rows whose parentID is 7; column 0 of each is then passed on as the
            // parentID for tSubCategories.
            val query = "SELECT * FROM tCategory WHERE parentID=7"
            val data = database.rawQuery(query)!!
            Log.d("TAG", "incomeTypeSize="+data.count)
            var count = 0.0
            var count2 = 0.0
            var count3 = 0.0
            // Moves before the first row so the moveToNext loop starts at row 0 whatever position
            // the cursor had.
            data.moveToPosition(-1)
            while (data.moveToNext()) {
                val parentID = data.getInt(0)
                val totalForSpentAndBalanceForCategory =  this.getTotalForSpentAndBalanceForCategory(parentID,mContext)
                val totalAmtForNCategory = totalForSpentAndBalanceForCategory.first
                val totalAmtForBalancecategory = totalForSpentAndBalanceForCategory.second
                // Example: pairs (100, 40) for id 9 and (30, 10) for id 8 give totalIncomeOfuser
                // 100, totalIncomeOfUserTillCurrentDate 40 and totalIncomeOfUserIncExistingFunds
                // 30.
                if (parentID == 8){
                    count3 += totalAmtForNCategory
                } else {
                    count += totalAmtForNCategory
                    count2 += totalAmtForBalancecategory
                }
            }
            data.close()
            // The fields stay 0 while the loop runs and receive the full sums only here.
            totalIncomeOfuser = count
            totalIncomeOfUserTillCurrentDate = count2
            totalIncomeOfUserIncExistingFunds = count3
        }
        // endregion

        // region Get Total Value For Spent & Balance For Category
        @SuppressLint("Range", "NewApi")
        fun getTotalForSpentAndBalanceForCategory(pID: Int, mContext: Context): Pair<Double,Double>{
            // First result value: recurring notification amounts whose occurrence falls before the
            // early payment end date, plus plain subcategory amounts entered this month.
            var totalAmtForNCategory = 0.0
            // Second result value: filled only from notification rows, never from plain
            // subcategory amounts.
            var totalAmtForBalancecategory = 0.0

            val database = DBAssetsHelper(mContext)
            // One timestamp is taken up front, so every row below is compared against the same
            // moment.
            val currentDate: Date = currentDateTime()
            Log.d("TAG", "current Date= $currentDate")
            // Full date-time text; later parsing with the yyyy-MM-dd pattern reads only its
            // leading date part.
            val fetchDateString = formatDate(currentDate, "yyyy-MM-dd HH:mm:ss")
            Log.d("TAG", "current Date in to String= $fetchDateString")
            // pID is an Int, so the concatenated SQL text can only hold digits after the equals
            // sign.
            val query = "SELECT * FROM tSubCategories WHERE parentID="+pID
            val data1 = database.rawQuery(query)!!
            Log.d("TAG", "data1Size="+data1.count)
            data1.moveToPosition(-1)
            while (data1.moveToNext()) {
                // Column 0 is the subcategory id that links to tNotification, column 3 its amount
                // and column 4 its entry date text.
                val _id = data1.getInt(0)
                val _amount = data1.getDouble(3)
                val entryDateInString = data1.getString(4)

                val query = "SELECT * FROM tNotification WHERE pIDOfMainExpense="+_id
                val data = database.rawQuery(query)!!
                Log.d("TAG", "data2Size="+data.count)
                // Set by the first notification row; any match means the subcategory's own _amount
                // is never added, and if it stays false the plain-amount path below runs instead.
                var notificationDataExist = false
                data.moveToPosition(-1)
                while (data.moveToNext()) {
                    notificationDataExist = true

                    //region Declaration
                    val dbDate = data.getString(3)
                    // Columns read: 3 start date, 4 recurrence type as text, 5 weekday number, 7
                    // override flag, 12 early payment end date; column 13 holds the amount.
                    val expenseType = data.getString(4)
                    val dayType = data.getInt(5)
                    val overrideRecurring = data.getString(7)
                    val earlyPaymentEndDate = data.getString(12)
                    //endregion

                    //region End date of current month.
                    val today = Calendar.getInstance()
                    today.time = currentDate
                    // Last day of the current month, keeping today's time of day: move ahead a
                    // month, set day 1, then step back a day. Example: from day 15 of a 30-day
                    // month this goes to day 15 of the next, then its day 1, then back to day 30.
                    today.add(Calendar.MONTH, 1)
                    today[Calendar.DAY_OF_MONTH] = 1
                    today.add(Calendar.DATE, -1)
                    val endOfMonth = today.time
                    Log.d("TAG", "Last Day of Month: " + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(endOfMonth))
                    //endregion


                    //region Total Amount Of  Notifications Expenses
                    //Total Notification Expenses
                    if (overrideRecurring.equals("true") && earlyPaymentEndDate != "") {
                        val notificationTotAmt = data.getDouble(13)

                        //region Convert dbDate = String To Date and time to DAte only for Notification
                        var dbDateToOtherDateFormat: String
                        try {
                            val sdf1 = SimpleDateFormat("yyyy-MM-dd")
                            // Parsing with yyyy-MM-dd keeps only the date part of a stored
                            // date-time, and the result is written back as yyyy-MM-dd text.
                            val date1 = sdf1.parse(dbDate)
                            val otherDateFormatDateString = sdf1.format(date1)
                            dbDateToOtherDateFormat = otherDateFormatDateString
                            Log.d("TAG","given DB date in other format: $otherDateFormatDateString ")
                        }catch ( e:Exception){
                            // An empty string makes LocalDate.parse below throw
                            // DateTimeParseException, and nothing in this method catches it.
                            dbDateToOtherDateFormat = ""
                            e.printStackTrace()
                        }
                        //endregion
                        //Convert DB Date String to Date for Notification
                        val dbDateStringToDate = if (android.os.Build.VERSION.SDK_INT>=26){
                            LocalDate.parse(dbDateToOtherDateFormat, DateTimeFormatter.ISO_DATE)
                        }else {
                            throw NotImplementedError("An operation is not implemented: " + "VERSION.SDK_INT < O")
                        }
                        println("String to DB Date converted : $dbDateStringToDate")


                        //For All MonthWise or day Between for Weekly or Monthly
                        var chekingDateLocal : DayOfWeek? = null
                        // dayType uses 1 for Sunday through 7 for Saturday; any other value falls
                        // back to Sunday. Only the weekly branch reads the result.
                        chekingDateLocal = when (dayType) {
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
                            else -> {
                                DayOfWeek.SUNDAY
                            }
                        }
                        // Only one of the four expenseType branches can match; any other type
                        // leaves this list empty, so the row adds nothing.
                        var allDatesBetweenRange = ArrayList<LocalDate>()

                        //If recurring Type is Weekly or BiWeekly
                        if(expenseType == "0" ){
                            //weekly
                            var localAllDatesBetweenRange = ArrayList<LocalDate>()
                            var newDate = dbDateStringToDate
                            val endDate =
                                    endOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                            // Walks day by day from the start date through month end, keeping days
                            // on the chosen weekday. Example: a start on a Monday with dayType 4
                            // keeps the Wednesday two days later and every seventh day after; a
                            // start after month end yields nothing.
                            while (!newDate.isAfter(endDate)) {
                                if(newDate.getDayOfWeek() == chekingDateLocal) {
                                    localAllDatesBetweenRange.add(newDate)
                                }
                                newDate = newDate.plusDays(1)
                            }
                            allDatesBetweenRange.addAll(localAllDatesBetweenRange)
                            Log.d("TAG", "All date out side loop = $allDatesBetweenRange")
                            Log.d("TAG", "All date between db to end date for weekly = $localAllDatesBetweenRange")
                        }
                        if(expenseType == "1" ){
                            //biweekly
                            var localAllDatesBetweenRange = ArrayList<LocalDate>()
                            var newDate = dbDateStringToDate
                            val endDate =
                                    endOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                            // Keeps the start date and every 15th day after it up to month end;
                            // dayType is not used here.
                            while (!newDate.isAfter(endDate)) {
                                localAllDatesBetweenRange.add(newDate)
                                newDate = newDate.plusDays(15)
                            }
                            allDatesBetweenRange.addAll(localAllDatesBetweenRange)
                            Log.d("TAG", "All date out side loop = $allDatesBetweenRange")
                            Log.d("TAG", "All date between db to end date for bi weekly = $localAllDatesBetweenRange")
                        }

                        if(expenseType == "2" ){
                            //monthly
                            var localAllDatesBetweenRange = ArrayList<LocalDate>()
                            var newDate = dbDateStringToDate
                            var monthsAdded = 0L
                            val endDate =
                                    endOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                            while (!newDate.isAfter(endDate)) {
                                localAllDatesBetweenRange.add(newDate)
                                // plusMonths clamps to the month's length. Each step counts from the
                                // start date, so a start on the 31st falls on the last day of shorter
                                // months and returns to the 31st in longer ones.
                                newDate = dbDateStringToDate.plusMonths(++monthsAdded)
                            }
                            allDatesBetweenRange.addAll(localAllDatesBetweenRange)
                            Log.d("TAG", "All date out side loop = $allDatesBetweenRange")
                            Log.d("TAG", "All date between db to end date for monthly = $localAllDatesBetweenRange")
                        }

                        if(expenseType == "3" ){
                            //quarterly
                            var localAllDatesBetweenRange = ArrayList<LocalDate>()
                            var newDate = dbDateStringToDate
                            var monthsAdded = 0L
                            val endDate =
                                    endOfMonth.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                            while (!newDate.isAfter(endDate)) {
                                localAllDatesBetweenRange.add(newDate)
                                // Quarterly steps three months, clamps and counts from the start
                                // date the same way.
                                monthsAdded += 3
                                newDate = dbDateStringToDate.plusMonths(monthsAdded)
                            }
                            allDatesBetweenRange.addAll(localAllDatesBetweenRange)
                            Log.d("TAG", "All date out side loop = $allDatesBetweenRange")
                            Log.d("TAG", "All date between db to end date for quaterly = $localAllDatesBetweenRange")
                        }
                        //Convert DB Date String to Date for Expenses
                        val arrCurrentMonth = ArrayList<String>()
                        // Occurrences run from the start date, which may lie in earlier months;
                        // this loop keeps only those in today's month and year, including days
                        // still ahead of today.
                        for (n in allDatesBetweenRange)
                        {
                             //region Convert dbDate = String To Date and time to DAte only
                            var dbDateAllToOtherDateFormat: String
                            var currentDateToOtherDateFormat: String
                            val endDateOtherFormat = ""
                            try {
                                val sdf1 = SimpleDateFormat("yyyy-MM-dd")
                                // n.toString() is ISO yyyy-MM-dd, so this parse-and-format round
                                // trip returns the same text.
                                val date1 = sdf1.parse(n.toString())
                                // Parsed with the date-only pattern, the current timestamp yields
                                // just today's date.
                                val date2 = sdf1.parse(fetchDateString)
                                val sdf = SimpleDateFormat("yyyy-MM-dd")
                                val otherDateFormat = sdf.format(date1)
                                val currentDateFormat = sdf.format(date2)
                                dbDateAllToOtherDateFormat = otherDateFormat
                                currentDateToOtherDateFormat = currentDateFormat
                                Log.d("TAG","given date in other format: $otherDateFormat endDate in other format: $endDateOtherFormat")
                            }catch ( e:Exception){
                                dbDateAllToOtherDateFormat = ""
                                currentDateToOtherDateFormat = ""

                                e.printStackTrace()
                            }
                            //endregion
                            //Convert DB Date String to Date for Notification
                            val dbDateStringToDateAll = if (android.os.Build.VERSION.SDK_INT>=26){
                                LocalDate.parse(dbDateAllToOtherDateFormat, DateTimeFormatter.ISO_DATE)
                            }else {
                                throw NotImplementedError("An operation is not implemented: " + "VERSION.SDK_INT < O")
                            }

                            val EEPDbDateStringToDateAll = if (endDateOtherFormat != ""){
                                LocalDate.parse(endDateOtherFormat, DateTimeFormatter.ISO_DATE)
                            }else {
                               null
                            }


                            val currentDateStringToDateAll = if (android.os.Build.VERSION.SDK_INT>=26){
                                LocalDate.parse(currentDateToOtherDateFormat, DateTimeFormatter.ISO_DATE)
                            }else {
                                throw NotImplementedError("An operation is not implemented: " + "VERSION.SDK_INT < O")
                            }

                            Log.d("TAG", "String to Date converted= given date: $dbDateStringToDateAll endDate: $EEPDbDateStringToDateAll current:$currentDateStringToDateAll")
                            // Comparing the month alone would match the same month of any year, so
                            // the year is compared too.
                            if (dbDateStringToDateAll.month == currentDateStringToDateAll.month && dbDateStringToDateAll.year == currentDateStringToDateAll.year){
                                arrCurrentMonth.add(dbDateStringToDateAll.toString())
                            }
                        }
                        Log.d("TAG", "arrCurrentMonth=$arrCurrentMonth")
                        // check feeds the first total and check1 the second; both restart at 0 for
                        // each notification row.
                        var check = 0.0
                        var check1 = 0.0
                        for (n in arrCurrentMonth) {
                            //region Convert earlyPaymentEndDate = String To Date and time to DAte only
                            var fetchDateToOtherDateFormat: String
                            var nextRecurringDateOtherFormat: String
                            var earlyPaymentDateOtherFormat: String
                            val eepDateOtherFormat = ""

                            try {
                                val sdf1 = SimpleDateFormat("yyyy-MM-dd")
                                // Tracing the assignments: dbDateStringToDateChek below holds
                                // occurrence n, NextDbDateStringToDateChek the early payment end
                                // date and currentDbDateStringToDateChek today.
                                val date1 = sdf1.parse(n)
                                val date2 = sdf1.parse(earlyPaymentEndDate)
                                val date3 = sdf1.parse(fetchDateString)
                                val sdf = SimpleDateFormat("yyyy-MM-dd")
                                val otherDateFormat = sdf.format(date1)
                                val otherDateFormat1 = sdf.format(date2)
                                val fetchDateFormatted = sdf.format(date3)

                                fetchDateToOtherDateFormat = fetchDateFormatted
                                nextRecurringDateOtherFormat = otherDateFormat1
                                earlyPaymentDateOtherFormat = otherDateFormat

                                Log.d("TAG","given date in other format: $otherDateFormat next recurring date in other format: $otherDateFormat1 early payment end date in other format: $eepDateOtherFormat")
                            }catch ( e:Exception){
                                fetchDateToOtherDateFormat = ""
                                earlyPaymentDateOtherFormat = ""
                                nextRecurringDateOtherFormat = ""
                                e.printStackTrace()
                            }
                            //endregion
                            //Convert DB Date String to Date for Notification
                            val dbDateStringToDateChek = if (android.os.Build.VERSION.SDK_INT>=26){
                                LocalDate.parse(earlyPaymentDateOtherFormat, DateTimeFormatter.ISO_DATE)
                            }else {
                                throw NotImplementedError("An operation is not implemented: " + "VERSION.SDK_INT < O")
                            }

                            val EEPDbDateStringToDateChek = if (eepDateOtherFormat != ""){
                                LocalDate.parse(eepDateOtherFormat, DateTimeFormatter.ISO_DATE)
                            }else {
                               null
                            }

                            val NextDbDateStringToDateChek = if (android.os.Build.VERSION.SDK_INT>=26){
                                LocalDate.parse(nextRecurringDateOtherFormat, DateTimeFormatter.ISO_DATE)
                            }else {
                                throw NotImplementedError("An operation is not implemented: " + "VERSION.SDK_INT < O")
                            }

                            val currentDbDateStringToDateChek = if (android.os.Build.VERSION.SDK_INT>=26){
                                LocalDate.parse(fetchDateToOtherDateFormat, DateTimeFormatter.ISO_DATE)
                            }else {
                                throw NotImplementedError("An operation is not implemented: " + "VERSION.SDK_INT < O")
                            }


                            Log.d("TAG", "String to Date converted : given Date=$dbDateStringToDateChek early payment end date=$EEPDbDateStringToDateChek next recurring date=$NextDbDateStringToDateChek currentDate=$currentDbDateStringToDateChek")
                            // check counts occurrences strictly before the early payment end date;
                            // check1 counts those not strictly between today and that end date.
                            // Example: amount 50, occurrences on days 3, 10, 17 and 24, today day
                            // 5, end day 20: check is 150 from days 3, 10 and 17, check1 is 100
                            // from days 3 and 24.
                            if(dbDateStringToDateChek.isBefore(NextDbDateStringToDateChek)){
                                check = notificationTotAmt + check
                            }
                            if (! (dbDateStringToDateChek.isAfter(currentDbDateStringToDateChek) && dbDateStringToDateChek.isBefore(NextDbDateStringToDateChek)) ) {
                                check1 = notificationTotAmt + check1
                            }

                        }
                        // Sums of zero or below are not added, so a negative or zero notification
                        // amount never changes the totals.
                        if(check > 0) totalAmtForNCategory += check
                        if(check1 > 0) totalAmtForBalancecategory+=check1
                    }
                    //endregion

                }
                // Closed once per subcategory; the next subcategory opens a new cursor.
                data.close()
                // With no notification rows the subcategory counts once, by its entry date, and
                // only toward the first total.
                if (notificationDataExist == false) {
                    var dbDateFormatted: String
                    var currentDateFormatted: String

                    //region Convert dbDate = String To Date and time to DAte only
                    val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    var date1 : Date? = null
                    var date2 : Date? = null
                    try {
                        // This needs a full "yyyy-MM-dd HH:mm:ss" string. An empty or date-only
                        // value fails here, leaving "" so the row is skipped below.
                        date1 = sdf1.parse(entryDateInString)
                        date2 = sdf1.parse(fetchDateString)
                        val otherDateFormat = sdf.format(date1)
                        val currentDateFormat = sdf.format(date2)
                        dbDateFormatted = otherDateFormat
                        currentDateFormatted = currentDateFormat
                    }catch ( e:Exception){
                        dbDateFormatted = ""
                        // Today's date is still formatted from the Date object, so the
                        // current-month comparison can run; only the entry date is left empty.
                        currentDateFormatted = sdf.format(currentDate)
                        e.printStackTrace()
                    }
                    //endregion

                    //Convert DB Date String to Date for Non-Notification
                    val dbDateStringToDateNonNotification = if (dbDateFormatted == "") null else if (android.os.Build.VERSION.SDK_INT>=26){
                        LocalDate.parse(dbDateFormatted, DateTimeFormatter.ISO_DATE)
                    }else {
                        throw NotImplementedError("An operation is not implemented: " + "VERSION.SDK_INT < O")
                    }

                    val currentDateStringToDateNonNotification = if (android.os.Build.VERSION.SDK_INT>=26){
                        LocalDate.parse(currentDateFormatted, DateTimeFormatter.ISO_DATE)
                    }else {
                        throw NotImplementedError("An operation is not implemented: " + "VERSION.SDK_INT < O")
                    }


                    //region Non - Notification Expenses which belong to current month
                    if(entryDateInString != "" && dbDateStringToDateNonNotification != null && dbDateStringToDateNonNotification.month == currentDateStringToDateNonNotification.month && dbDateStringToDateNonNotification.year == currentDateStringToDateNonNotification.year) {
                        totalAmtForNCategory += _amount
                    }
                    //endregion
                }
            }
            data1.close()
            Log.d("totalAmtForNCMExpenses", totalAmtForNCategory.toString())
            // first and second map to the two per-category sums that fetchDataForIncome reads.
            return Pair(totalAmtForNCategory,totalAmtForBalancecategory)
        }
        // endregion

        private fun currentDateTime(): Date {
            // The current moment from a default Calendar, in the device's time zone.
            return Calendar.getInstance().time
        }

        private fun formatDate(date: Date, format: String,
                               locale: Locale? = Locale.getDefault()): String {
            // Uses the given locale, or the device default when the caller leaves it out, as the
            // totals method does.
            val inFormat = SimpleDateFormat(format, locale)
            return inFormat.format(date)
        }

    }

}
