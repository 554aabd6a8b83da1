/*
 * Binds one row of a list of upcoming recurring incomes and expenses, and handles the actions
 * offered when the row is tapped. bind picks the income or expense path by the model's subtype,
 * and each path fills the row's text views and installs a click listener that opens a four-button
 * dialog. Settling an item early computes a new due date from nType, works out an end date at the
 * end of that date's week or month, stores both through DBAssetsHelper and adds the recurring
 * amount to three category rows. Dates pass through several string patterns, so each parse depends
 * on the exact pattern the step before it produced.
 */
package com.brateno.financialtracker

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.Model.FutureTransactionModel
import com.brateno.financialtracker.activities.ConfirmedTransactionActivity
import com.brateno.financialtracker.activities.FutureTransactionIncomeFragment
import com.brateno.financialtracker.activities.RecurringIncomeActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds one list row; all state lives in locals and in closures captured by the click listeners,
 * so every bind call replaces the listeners and the item they act on.
 */
class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Fills an income row and installs its tap dialog; incomeItem, mContext and the fragment are
     * captured by the nested listeners and used when the buttons are pressed, not at bind time.
     */
    private fun bindIncomeLayout(
        incomeItem: FutureTransactionModel.IncomeLayout,
        mContext: Context,
        adFutureTransactionModel: FutureTransactionIncomeFragment
    ) {
        // Created on every bind but used only inside the receive-income handler, where it writes
        // the notification row and the category amounts.
        val db = DBAssetsHelper(mContext)
        val tvNextDueDate: TextView = itemView.findViewById(R.id.tv_next_due_date)
        val tvssFname: TextView = itemView.findViewById(R.id.tv_ssFname)
        val tvscFname: TextView = itemView.findViewById(R.id.tv_scFname)
        val tvAmount: TextView = itemView.findViewById(R.id.tv_amount_value)
        val tvActDate: TextView = itemView.findViewById(R.id.tv_date)
        val clMain: ConstraintLayout = itemView.findViewById(R.id.cl_main)

        // actDate is read as "yyyy-MM-dd" and shown as a full month name and year; if parsing
        // fails, the exception is printed and the date view keeps whatever text it already had.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        try {
            val d = sdf.parse(incomeItem.actDate)
            val month_date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SimpleDateFormat("MMMM yyyy").format(d!!)
            } else {
                TODO("VERSION.SDK_INT < N")
            }
            tvActDate.text = month_date
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Kept in a val because the receive-income handler parses the same dNextRecurringDate with
        // it again; the trailing "z" expects a time-zone name after the time.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
        try {
            val d1 = dateFormat.parse(incomeItem.dNextRecurringDate)
            val month_date1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SimpleDateFormat("MMMM dd, yyyy").format(d1!!)
            } else {
                TODO("VERSION.SDK_INT < N")
            }
            tvNextDueDate.text = month_date1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvAmount.text = YDelegate.MYSingleton.addFraction(incomeItem.nRecurringAmt).toString()
        tvssFname.text = incomeItem.sFname
        tvscFname.text = incomeItem.eFname

        // Each tap builds a fresh Dialog, so the four buttons below are wired to that dialog
        // instance and each one dismisses it when done.
        clMain.setOnClickListener {
            val dialogFTIncome = Dialog(mContext)
            dialogFTIncome.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogFTIncome.setContentView(R.layout.dialog_ft_income)
            val window = dialogFTIncome.window
            // The transparent window background lets the dialog layout's own drawable show without
            // the default dialog frame behind it.
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialogFTIncome.show()

            val tvReceiveIncome = dialogFTIncome.findViewById<TextView>(R.id.tvReceiveIncome)
            val tvDetails = dialogFTIncome.findViewById<TextView>(R.id.tvDetails)
            val tvEditRecord = dialogFTIncome.findViewById<TextView>(R.id.tvEditRecord)
            val tvCancel = dialogFTIncome.findViewById<TextView>(R.id.tvCancel)

            // receive income
            tvReceiveIncome.setOnClickListener {
                // parses a "yyyy-MM-dd HH:mm:ss z" date and formats it as "MMMM dd, yyyy"
                fun formatDate(dateTimeString: String): String {
                    // Stays empty when the input doesn't match the pattern; on success only the
                    // calendar day survives, because the time and zone are dropped from the
                    // output.
                    var ress: String = ""
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                    try {
                        val d1 = sdf.parse(dateTimeString)
                        val res = SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(d1!!)
                        ress = res
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return ress // Example output: "May 31, 2023"
                }

                // Current instant, taken when the receive button is pressed and not when the row
                // was bound.
                fun getCurrentDateTime(): Date {
                    return Calendar.getInstance().time
                }

                // Formats with the device's default locale unless a locale is passed; it is called
                // here only with the default.
                fun formatDateTime(date: Date, format: String, loc: Locale = Locale.getDefault()): String {
                    val formatter = SimpleDateFormat(format, loc)
                    return formatter.format(date)
                }

                // Keeps the value "none" unless nType is one of "0" to "3"; each branch below
                // overwrites it.
                var newNextRecordedDate="none"
                val typeNextIncome = incomeItem.nType
                // Each branch reduces the current due date to "MMMM dd, yyyy" text and reads it
                // back through Date(String), which yields local midnight of that day, then adds
                // the interval. For example, a due day on the 10th with type "1" becomes the 25th,
                // and with type "2" it becomes the 10th of the next month. Calendar.add clamps to
                // the target month's length, so a due day on the 31st plus one month lands on the
                // 30th of a 30-day month.
                when (typeNextIncome) {
                    "0" -> {
                        val formattedDate = formatDate(incomeItem.dNextRecurringDate)
                        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                        val c = Calendar.getInstance()
                        c.time = Date(formattedDate)
                        c.add(Calendar.DATE, 7)
                        // Written back in the stored "yyyy-MM-dd HH:mm:ss z" shape, with the time
                        // at 00:00:00 and the default zone's short name appended.
                        newNextRecordedDate = sdf1.format(c.time)

                    }
                    "1" -> {
                        val formattedDate = formatDate(incomeItem.dNextRecurringDate)
                        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                        val c = Calendar.getInstance()
                        c.time = Date(formattedDate)
                        // Type "1" moves the due date 15 days ahead rather than a calendar
                        // half-month.
                        c.add(Calendar.DATE, 15)
                        newNextRecordedDate = sdf1.format(c.time)
                    }
                    "2" -> {
                        val formattedDate = formatDate(incomeItem.dNextRecurringDate)
                        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                        val c = Calendar.getInstance()
                        c.time = Date(formattedDate)
                        // Type "2" moves the due date one calendar month ahead.
                        c.add(Calendar.MONTH, 1)
                        newNextRecordedDate = sdf1.format(c.time)
                    }
                    "3" -> {
                        val formattedDate = formatDate(incomeItem.dNextRecurringDate)
                        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                        val c = Calendar.getInstance()
                        c.time = Date(formattedDate)
                        // Type "3" moves the due date three calendar months ahead.
                        c.add(Calendar.MONTH, 3)
                        newNextRecordedDate = sdf1.format(c.time)
                    }
                }

                Log.d("TAG", "newNextRecurringDate=" + newNextRecordedDate)
                // Both the old and new due dates are cut down to "yyyy-MM-dd" so java.time can
                // read them with ISO_DATE below; the two result strings are assigned only after
                // both parses succeed, so on any failure both stay empty together.
                val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                var curremaodateinotherformat: String = ""
                var tempnextdateinotherformat: String = ""
                try {
                    val currentMonDate = dateFormat.parse(incomeItem.dNextRecurringDate)
                    val tempnextdate = sdf1.parse(newNextRecordedDate)
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    val currenmondateotherformat = sdf.format(currentMonDate)
                    val tempnextdateotherformat = sdf.format(tempnextdate)
                    try {
                        Log.d(
                            "TAG",
                            "given Next recurring date for early payment in other format: " + tempnextdateotherformat +
                                    " \n given Next recurring date in other format: " + currenmondateotherformat + " "
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    curremaodateinotherformat = currenmondateotherformat
                    tempnextdateinotherformat = tempnextdateotherformat
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // ISO_DATE reads plain "yyyy-MM-dd" text, the same shape LocalDate.toString
                // produces.
                val formatter: DateTimeFormatter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DateTimeFormatter.ISO_DATE
                } else {
                    TODO("VERSION.SDK_INT < O")
                }
                // date is the current due day and date1 the new one; date feeds the
                // early-settlement test below, while date1 sets the week and month whose end
                // becomes the early-payment end date.
                val date: LocalDate = LocalDate.parse(curremaodateinotherformat, formatter)
                val date1: LocalDate = LocalDate.parse(tempnextdateinotherformat, formatter)
                println("String to Date converted : $date")
                //next recording date
                val sdf10 = SimpleDateFormat("yyyy-MM-dd")
                var dateInCorrectFormatString: String = ""
                try {
                    val dateInCorrectFormat = sdf10.parse(date.toString())
                    val formattedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateInCorrectFormat)
                    dateInCorrectFormatString = formattedDate
                    try {
                        Log.d(
                            "TAG",
                            "given Next recurring date in required other format: " + formattedDate + " "
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // The current moment is formatted without a zone so it matches the pattern of the
                // due-day string it is compared with.
                val calDate = getCurrentDateTime()
                Log.d("TAG", "current Date= " + calDate)
                val currentDate = formatDateTime(calDate, "yyyy-MM-dd HH:mm:ss")
                Log.d("TAG", "current Date in to String= " + currentDate)

                // Week number of date1 under the default locale's week rules; the "%02d" and
                // parseInt round trip leaves the value unchanged, for example 7 becomes "07" and
                // then 7 again.
                val weekNumber = WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear()
                val temp = String.format("%02d", date1.get(weekNumber))
                val weeknum = Integer.parseInt(temp)
                Log.d("TAG", "weeknum= " + weeknum)
                val calendar: Calendar = Calendar.getInstance()
                // The calendar starts at the current instant. The week-based year and week number
                // are taken from date1 before the day of week is set below.
                calendar.set(Calendar.YEAR, date1.get(WeekFields.of(Locale.getDefault()).weekBasedYear()))
                // Setting only year and week keeps the current day-of-week until DAY_OF_WEEK is
                // set explicitly after the recompute.
                calendar.set(Calendar.WEEK_OF_YEAR, weeknum)
                // forces the calendar to recompute its fields
                calendar.time
                // The first day of the week depends on the locale; with Sunday as first day (value
                // 1), the start is Sunday and start plus 6 is 7, Saturday, giving a
                // Sunday-to-Saturday span that contains date1.
                val startDayOfWeekIndex = calendar.firstDayOfWeek
                calendar.set(Calendar.DAY_OF_WEEK, startDayOfWeekIndex)
                val startDate: String =
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).format(calendar.time).toString()
                // The week's last day is taken as the first day's index plus 6.
                calendar.set(Calendar.DAY_OF_WEEK, startDayOfWeekIndex + 6)
                val endDate: String =
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).format(calendar.time).toString()
                Log.d(
                    "TAG",
                    "startDateOfWeek= " + startDate + " \n \"endDateDateOfWeek= " + endDate + " "
                )
                // Last day of date1's month, which accounts for month length and leap years; a new
                // due day in February of a leap year gives the 29th, and one in a 30-day month
                // gives the 30th.
                val yearMonth = YearMonth.from(date1)
                val lastDayOfMonth: LocalDate = yearMonth.atEndOfMonth()
                val lastDate: String = lastDayOfMonth.toString()
                Log.d("TAG", "endOfMonthDate= " + lastDate)
                var changeEndDateOfWeek: String = endDate
                var changeEndDateOfMonth: String = lastDate
                // Both end dates gain a 00:00:00 time so they match the "yyyy-MM-dd HH:mm:ss"
                // formatter used below; if parsing fails, they keep their plain "yyyy-MM-dd"
                // values.
                try {
                    val dateendOfWeek = sdf10.parse(endDate)
                    val dateendOfMonth = sdf10.parse(lastDate)
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

                    changeEndDateOfWeek = sdf.format(dateendOfWeek)
                    changeEndDateOfMonth = sdf.format(dateendOfMonth)
                    Log.d(
                        "TAG",
                        "change end date of week in required other format: " + changeEndDateOfWeek
                    )
                    Log.d(
                        "TAG",
                        "change end date of month in required other format: " + changeEndDateOfMonth
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // nType: '0' every 7 days, '1' every 15 days (end of week),
                // '2' monthly, '3' quarterly (end of month)
                var earlyPaymentEndDate: String = ""
                // One formatter reads both the current moment and the due-day string, which is why
                // both were produced in "yyyy-MM-dd HH:mm:ss".
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val d1 = Date()
                val d2 = Date()
                try {

                    // Parsing the date
                    d1.time = sdf.parse(currentDate).time
                    d2.time = sdf.parse(dateInCorrectFormatString).time
                    // An end date is computed only when midnight of the current due day is still
                    // in the future, that is, when the item is settled before it falls due;
                    // otherwise earlyPaymentEndDate stays empty and is stored empty.
                    if (d2.after(d1)) {
                        Log.d("TAG", "ture")
                        // Weekly and 15-day items end at the last day of the new due date's week;
                        // monthly and quarterly items end at the last day of its month.
                        if (typeNextIncome == "0" || typeNextIncome == "1") {
                            var finalpaymentweekdatedate = ""
                            try {
                                val de = sdf.parse(changeEndDateOfWeek)
                                finalpaymentweekdatedate = SimpleDateFormat("yyyy-MM-dd").format(de)
                                Log.d(
                                    "TAG",
                                    "given earlyPaymentEndDate in other format: " + finalpaymentweekdatedate + " "
                                )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            earlyPaymentEndDate = finalpaymentweekdatedate
                            // The end day is joined with 23:59:59, and LocalDateTime.toString
                            // writes it as "yyyy-MM-ddT23:59:59", with a 'T' separator rather than
                            // the space used by the other stored dates.
                            val localDate3: LocalDate = LocalDate.parse(earlyPaymentEndDate)
                            val localTime = LocalTime.parse("23:59:59")
                            val localDateTime = LocalDateTime.of(localDate3, localTime)
                            Log.d("TAG", "earlyPaymentEndDate with time= " + localDateTime)
                            earlyPaymentEndDate = localDateTime.toString()
                            Log.d("TAG", "final earlyPaymentEndDate to store in db= " + earlyPaymentEndDate)
                        } else if (typeNextIncome == "2" || typeNextIncome == "3") {
                            var finalpaymentweekdatedate = ""
                            try {
                                val de = sdf.parse(changeEndDateOfMonth)
                                finalpaymentweekdatedate = SimpleDateFormat("yyyy-MM-dd").format(de)
                                Log.d(
                                    "TAG",
                                    "given earlyPaymentEndDate in other format: " + finalpaymentweekdatedate + " "
                                )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            earlyPaymentEndDate = finalpaymentweekdatedate
                            val localDate3: LocalDate = LocalDate.parse(earlyPaymentEndDate)
                            val localTime = LocalTime.parse("23:59:59")
                            val localDateTime = LocalDateTime.of(localDate3, localTime)
                            Log.d("TAG", "earlyPaymentEndDate with time= " + localDateTime)
                            earlyPaymentEndDate = localDateTime.toString()
                            Log.d("TAG", "final earlyPaymentEndDate to store in db= " + earlyPaymentEndDate)
                        }

                    } else {
                        Log.d("TAG", "false")
                    }

                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // next recoding date storing in table
                if (newNextRecordedDate != "") {
                    // Stores the new due date, the flag "true" and the early-payment end date for
                    // the recurring record identified by npId.
                    db.updateTNotification(
                        newNextRecordedDate, "true",
                        earlyPaymentEndDate, incomeItem.npId
                    )
                }
                //amount update in table
                val dbAmount = db.writableDatabase
                dbAmount.execSQL(
                    "UPDATE tSubCategories SET amount=" + (incomeItem.eAmount!! + incomeItem.nRecurringAmt) + " WHERE " +
                            "pID" + "=" + incomeItem.epId
                )
                dbAmount.execSQL(
                    "UPDATE tCategory SET amount=" + (incomeItem.sAmount!! + incomeItem.nRecurringAmt) + " WHERE " +
                            "pID" + "=" + incomeItem.eparentId
                )
                dbAmount.execSQL(
                    "UPDATE tCategory SET amount=" + (incomeItem.pAmount!! + incomeItem.nRecurringAmt) + " WHERE " +
                            "pID" + "=" + incomeItem.sparentId
                )
                dbAmount.close()
                Toast.makeText(mContext, "Advance Income received", Toast.LENGTH_LONG).show()
                // Asks the fragment to load its data again via getData before the dialog closes.
                adFutureTransactionModel.getData()
                dialogFTIncome.dismiss()
            }
            // details
            tvDetails.setOnClickListener {
                // Opens the details screen with the item's fields as extras; "from" = "FIncome"
                // marks the income path, while the expense path sends "FExpense" plus pFname.
                val moveToTransaction = Intent(mContext, ConfirmedTransactionActivity::class.java)
                moveToTransaction.putExtra("from", "FIncome")
                moveToTransaction.putExtra("eDate", incomeItem.eDate)
                moveToTransaction.putExtra("type", incomeItem.nType)
                moveToTransaction.putExtra("nextRecurringDate", incomeItem.dNextRecurringDate)
                moveToTransaction.putExtra("recurringAmtDB", incomeItem.nRecurringAmt)
                moveToTransaction.putExtra("weekDay", incomeItem.weekDay)
                moveToTransaction.putExtra("sFname", incomeItem.sFname)
                moveToTransaction.putExtra("eFname", incomeItem.eFname)
                moveToTransaction.putExtra("sExpenseOrIncome", incomeItem.sExpenseOrIncome)
                startActivity(mContext,moveToTransaction,null)
                dialogFTIncome.dismiss()
            }
            // edit
            tvEditRecord.setOnClickListener {
                // Editing is offered only while nEndDate is the empty string; any other value is
                // treated as a closed entry and only shows a toast.
                if (incomeItem.nEndDate == "") {
                    val moveToClosedTransactionActivity = Intent(mContext, RecurringIncomeActivity::class.java)
                    moveToClosedTransactionActivity.putExtra("from", "edit")
                    moveToClosedTransactionActivity.putExtra("pID", incomeItem.npId)
                    moveToClosedTransactionActivity.putExtra(
                        "nNextRecurringDate",
                        incomeItem.dNextRecurringDate
                    )
                    // sparentId and eparentId go out as the main and sub category ids, and epId is
                    // sent under two keys, as the current and the deleted expense id.
                    moveToClosedTransactionActivity.putExtra("intMainExpId", incomeItem.sparentId)
                    moveToClosedTransactionActivity.putExtra("intSubCatId", incomeItem.eparentId)
                    moveToClosedTransactionActivity.putExtra("strSelectedExpName", incomeItem.sFname)
                    moveToClosedTransactionActivity.putExtra("selectedExpDate", incomeItem.eDate)
                    moveToClosedTransactionActivity.putExtra(
                        "intCurrentAddedExpId",
                        incomeItem.epId
                    )
                    moveToClosedTransactionActivity.putExtra(
                        "pastDeletedExpenseId",
                        incomeItem.epId
                    )
                    moveToClosedTransactionActivity.putExtra("strNameExp", incomeItem.eFname)
                    startActivity(mContext,moveToClosedTransactionActivity,null)
                } else {
                    Toast.makeText(mContext, "This is Closed Entry", Toast.LENGTH_LONG).show()
                }

                // The dialog is dismissed whether the edit screen opened or the closed-entry toast
                // was shown.
                dialogFTIncome.dismiss()
            }
            // cancel
            tvCancel.setOnClickListener {
                dialogFTIncome.dismiss()
            }
        }
    }

    /**
     * Follows the income path step for step; it differs in the type-name view filled from pFname,
     * the expense dialog layout, a date parse pattern without a zone, the edit target
     * RecurringPaymentsActivity and the toast texts.
     */
    private fun bindExpenseLayout(
        expenseItem: FutureTransactionModel.ExpenseLayout,
        mContext: Context,
        adFutureTransactionFragment: FutureTransactionIncomeFragment
    ) {
        // Used only inside the pay-expense handler, for the notification update and the three
        // amount writes.
        val db = DBAssetsHelper(mContext)
        val tvNextDueDate: TextView = itemView.findViewById(R.id.tv_next_due_date)
        val tvscFname: TextView = itemView.findViewById(R.id.tv_scFname)
        val tvssFname: TextView = itemView.findViewById(R.id.tv_ssFname)
        val tvAmount: TextView = itemView.findViewById(R.id.tv_amount_value)
        val tvActDate: TextView = itemView.findViewById(R.id.tv_date)
        // Only the expense row has this view; it shows the item's pFname.
        val tvTypeName: TextView = itemView.findViewById(R.id.tv_type_name)
        val clMain: ConstraintLayout = itemView.findViewById(R.id.cl_main)

        // On a failed parse the month-year view keeps its previous text and the error is only
        // printed.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        try {
            val d = sdf.parse(expenseItem.actDate)
            val month_date = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SimpleDateFormat("MMMM yyyy").format(d!!)
            } else {
                TODO("VERSION.SDK_INT < N")
            }
            tvActDate.text = month_date
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reused inside the pay handler to parse the same dNextRecurringDate a second time.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
        try {
            val d1 = dateFormat.parse(expenseItem.dNextRecurringDate)
            val month_date1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SimpleDateFormat("MMMM dd, yyyy").format(d1!!)
            } else {
                TODO("VERSION.SDK_INT < N")
            }
            tvNextDueDate.text = month_date1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvscFname.text = expenseItem.eFname
        tvssFname.text = expenseItem.sFname
        tvAmount.text = YDelegate.MYSingleton.addFraction(expenseItem.nRecurringAmt).toString()
        tvTypeName.text = expenseItem.pFname

        // Each tap creates a new expense dialog whose buttons capture expenseItem from this bind
        // call.
        clMain.setOnClickListener {
            val dialogFTExpense = Dialog(mContext)
            dialogFTExpense.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogFTExpense.setContentView(R.layout.dialog_ft_expense)
            val window = dialogFTExpense.window
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialogFTExpense.show()

            val tvPayExpense = dialogFTExpense.findViewById<TextView>(R.id.tvPayExpense)
            val tvDetails = dialogFTExpense.findViewById<TextView>(R.id.tvDetails)
            val tvEditRecord = dialogFTExpense.findViewById<TextView>(R.id.tvEditRecord)
            val tvCancel = dialogFTExpense.findViewById<TextView>(R.id.tvCancel)

            // payExpense
            tvPayExpense.setOnClickListener {
                // parses a "yyyy-MM-dd HH:mm:ss" date and formats it as "MMMM dd, yyyy"
                fun formatExpenseDate(dateTimeString: String): String {
                    // The pattern has no zone, but DateFormat.parse(String) stops at the end of
                    // the pattern and ignores the trailing zone text, so a stored "... 00:00:00 z"
                    // value still parses, in the default zone.
                    var ress: String = ""
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    try {
                        val d1 = sdf.parse(dateTimeString)
                        val res = SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(d1!!)
                        ress = res
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return ress // Example output: "May 31, 2023"
                }

                fun getCurrentDateTime(): Date {
                    return Calendar.getInstance().time
                }

                fun formatDateTime(date: Date, format: String, loc: Locale = Locale.getDefault()): String {
                    val formatter = SimpleDateFormat(format, loc)
                    return formatter.format(date)
                }

                // Replaced only for nType "0" to "3", using the same intervals as the income path.
                var newNextRecordedDate="none"

                val typeNextExpense = expenseItem.nType
                // As on the income path: 7 days, 15 days, one month or three months, each counted
                // from local midnight of the current due day.
                when (typeNextExpense) {
                    "0" -> {
                        val formattedDate = formatExpenseDate(expenseItem.dNextRecurringDate)
                        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                        val c = Calendar.getInstance()
                        c.time = Date(formattedDate)
                        c.add(Calendar.DATE, 7)
                        newNextRecordedDate = sdf1.format(c.time)

                    }
                    "1" -> {
                        val formattedDate = formatExpenseDate(expenseItem.dNextRecurringDate)
                        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                        val c = Calendar.getInstance()
                        c.time = Date(formattedDate)
                        c.add(Calendar.DATE, 15)
                        newNextRecordedDate = sdf1.format(c.time)
                    }
                    "2" -> {
                        val formattedDate = formatExpenseDate(expenseItem.dNextRecurringDate)
                        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                        val c = Calendar.getInstance()
                        c.time = Date(formattedDate)
                        c.add(Calendar.MONTH, 1)
                        newNextRecordedDate = sdf1.format(c.time)
                    }
                    "3" -> {
                        val formattedDate = formatExpenseDate(expenseItem.dNextRecurringDate)
                        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                        val c = Calendar.getInstance()
                        c.time = Date(formattedDate)
                        c.add(Calendar.MONTH, 3)
                        newNextRecordedDate = sdf1.format(c.time)
                    }

                }

                Log.d("TAG", "newNextRecurringDate=" + newNextRecordedDate)
                // Reduces both due dates to "yyyy-MM-dd"; the two strings are filled only if every
                // parse in this block succeeds.
                val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                var curremaodateinotherformat: String = ""
                var tempnextdateinotherformat: String = ""
                try {
                    val currentMonDate = dateFormat.parse(expenseItem.dNextRecurringDate)
                    val tempnextdate = sdf1.parse(newNextRecordedDate)
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    val currenmondateotherformat = sdf.format(currentMonDate)
                    val tempnextdateotherformat = sdf.format(tempnextdate)
                    try {
                        Log.d(
                            "TAG",
                            "given Next recurring date for early payment in other format: " + tempnextdateotherformat +
                                    " \n given Next recurring date in other format: " + currenmondateotherformat + " "
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    curremaodateinotherformat = currenmondateotherformat
                    tempnextdateinotherformat = tempnextdateotherformat
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val formatter: DateTimeFormatter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    DateTimeFormatter.ISO_DATE
                } else {
                    TODO("VERSION.SDK_INT < O")
                }
                // The current due day decides whether an end date is set; the new due day decides
                // which week or month it falls in.
                val date: LocalDate = LocalDate.parse(curremaodateinotherformat, formatter)
                val date1: LocalDate = LocalDate.parse(tempnextdateinotherformat, formatter)
                println("String to Date converted : $date")
                //next recording date
                val sdf10 = SimpleDateFormat("yyyy-MM-dd")
                var dateInCorrectFormatString: String = ""
                try {
                    val dateInCorrectFormat = sdf10.parse(date.toString())
                    val formattedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateInCorrectFormat)
                    dateInCorrectFormatString = formattedDate
                    try {
                        Log.d(
                            "TAG",
                            "given Next recurring date in required other format: " + formattedDate + " "
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                val calDate = getCurrentDateTime()
                Log.d("TAG", "current Date= " + calDate)
                val currentDate = formatDateTime(calDate, "yyyy-MM-dd HH:mm:ss")
                Log.d("TAG", "current Date in to String= " + currentDate)

                // Week number and week-based year come from the default locale, so the week
                // boundary can differ between devices with different locale settings.
                val weekNumber = WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear()
                val temp = String.format("%02d", date1.get(weekNumber))
                val weeknum = Integer.parseInt(temp)
                Log.d("TAG", "weeknum= " + weeknum)
                val calendar: Calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, date1.get(WeekFields.of(Locale.getDefault()).weekBasedYear()))
                calendar.set(Calendar.WEEK_OF_YEAR, weeknum)
                // forces the calendar to recompute its fields
                calendar.time
                // With Sunday as first day, the span runs Sunday to Saturday around the new due
                // day.
                val startDayOfWeekIndex = calendar.firstDayOfWeek
                calendar.set(Calendar.DAY_OF_WEEK, startDayOfWeekIndex)
                val startDate: String =
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).format(calendar.time).toString()
                calendar.set(Calendar.DAY_OF_WEEK, startDayOfWeekIndex + 6)
                val endDate: String =
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).format(calendar.time).toString()
                Log.d(
                    "TAG",
                    "startDateOfWeek= " + startDate + " \n \"endDateDateOfWeek= " + endDate + " "
                )
                // The month end is taken from the new due date, not the current one.
                val yearMonth = YearMonth.from(date1)
                val lastDayOfMonth: LocalDate = yearMonth.atEndOfMonth()
                val lastDate: String = lastDayOfMonth.toString()
                Log.d("TAG", "endOfMonthDate= " + lastDate)
                var changeEndDateOfWeek: String = endDate
                var changeEndDateOfMonth: String = lastDate
                // The end dates gain a midnight time so the same "yyyy-MM-dd HH:mm:ss" formatter
                // can read them below; they keep the plain form if parsing fails.
                try {
                    val dateendOfWeek = sdf10.parse(endDate)
                    val dateendOfMonth = sdf10.parse(lastDate)
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

                    changeEndDateOfWeek = sdf.format(dateendOfWeek)
                    changeEndDateOfMonth = sdf.format(dateendOfMonth)
                    Log.d(
                        "TAG",
                        "change end date of week in required other format: " + changeEndDateOfWeek
                    )
                    Log.d(
                        "TAG",
                        "change end date of month in required other format: " + changeEndDateOfMonth
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // nType: '0' every 7 days, '1' every 15 days (end of week),
                // '2' monthly, '3' quarterly (end of month)
                var earlyPaymentEndDate: String = ""
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val d1 = Date()
                val d2 = Date()
                try {

                    // Parsing the date
                    d1.time = sdf.parse(currentDate).time
                    d2.time = sdf.parse(dateInCorrectFormatString).time
                    // Set only when the expense is paid before its current due day begins; paid on
                    // or after that midnight, the end date stays empty.
                    if (d2.after(d1)) {
                        Log.d("TAG", "ture")
                        // Types "0" and "1" use the week's last day and types "2" and "3" the
                        // month's last day, each at 23:59:59.
                        if (typeNextExpense == "0" || typeNextExpense == "1") {
                            var finalpaymentweekdatedate = ""
                            try {
                                val de = sdf.parse(changeEndDateOfWeek)
                                finalpaymentweekdatedate = SimpleDateFormat("yyyy-MM-dd").format(de)
                                Log.d(
                                    "TAG",
                                    "given earlyPaymentEndDate in other format: " + finalpaymentweekdatedate + " "
                                )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            earlyPaymentEndDate = finalpaymentweekdatedate
                            val localDate3: LocalDate = LocalDate.parse(earlyPaymentEndDate)
                            val localTime = LocalTime.parse("23:59:59")
                            val localDateTime = LocalDateTime.of(localDate3, localTime)
                            Log.d("TAG", "earlyPaymentEndDate with time= " + localDateTime)
                            earlyPaymentEndDate = localDateTime.toString()
                            Log.d("TAG", "final earlyPaymentEndDate to store in db= " + earlyPaymentEndDate)
                        } else if (typeNextExpense == "2" || typeNextExpense == "3") {
                            var finalpaymentweekdatedate = ""
                            try {
                                val de = sdf.parse(changeEndDateOfMonth)
                                finalpaymentweekdatedate = SimpleDateFormat("yyyy-MM-dd").format(de)
                                Log.d(
                                    "TAG",
                                    "given earlyPaymentEndDate in other format: " + finalpaymentweekdatedate + " "
                                )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            earlyPaymentEndDate = finalpaymentweekdatedate
                            val localDate3: LocalDate = LocalDate.parse(earlyPaymentEndDate)
                            val localTime = LocalTime.parse("23:59:59")
                            val localDateTime = LocalDateTime.of(localDate3, localTime)
                            Log.d("TAG", "earlyPaymentEndDate with time= " + localDateTime)
                            earlyPaymentEndDate = localDateTime.toString()
                            Log.d("TAG", "final earlyPaymentEndDate to store in db= " + earlyPaymentEndDate)
                        }

                    } else {
                        Log.d("TAG", "false")
                    }

                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // next recoding date storing in table
                if (newNextRecordedDate != "") {
                    db.updateTNotification(
                        newNextRecordedDate, "true",
                        earlyPaymentEndDate, expenseItem.npId
                    )
                }
                //amount update in table
                val dbAmount = db.writableDatabase
                // Like the income path, each of the three rows is set to the item's carried amount
                // plus nRecurringAmt; for example, an sAmount of 40 with a recurring amount of 10
                // stores 50.
                dbAmount.execSQL(
                    "UPDATE tSubCategories SET amount=" + (expenseItem.eAmount!! + expenseItem.nRecurringAmt) + " WHERE " +
                            "pID" + "=" + expenseItem.epId
                )
                dbAmount.execSQL(
                    "UPDATE tCategory SET amount=" + (expenseItem.sAmount!! + expenseItem.nRecurringAmt) + " WHERE " +
                            "pID" + "=" + expenseItem.eparentId
                )
                dbAmount.execSQL(
                    "UPDATE tCategory SET amount=" + (expenseItem.pAmount!! + expenseItem.nRecurringAmt) + " WHERE " +
                            "pID" + "=" + expenseItem.sparentId
                )
                dbAmount.close()
                Toast.makeText(mContext, "Advance Payment done", Toast.LENGTH_LONG).show()
                // The fragment reloads through getData after the writes, before the dialog is
                // dismissed.
                adFutureTransactionFragment.getData()
                dialogFTExpense.dismiss()
            }
            // details
            tvDetails.setOnClickListener {
                // "FExpense" tells the details screen which path sent it; pFname is included here
                // and not on the income path.
                val moveToTransaction = Intent(mContext, ConfirmedTransactionActivity::class.java)
                moveToTransaction.putExtra("from", "FExpense")
                moveToTransaction.putExtra("eDate", expenseItem.eDate)
                moveToTransaction.putExtra("type", expenseItem.nType)
                moveToTransaction.putExtra("pFname", expenseItem.pFname)
                moveToTransaction.putExtra("nextRecurringDate", expenseItem.dNextRecurringDate)
                moveToTransaction.putExtra("recurringAmtDB", expenseItem.nRecurringAmt)
                moveToTransaction.putExtra("weekDay", expenseItem.weekDay)
                moveToTransaction.putExtra("sFname", expenseItem.sFname)
                moveToTransaction.putExtra("eFname", expenseItem.eFname)
                moveToTransaction.putExtra("sExpenseOrIncome", expenseItem.sExpenseOrIncome)
                startActivity(mContext, moveToTransaction,null)
                dialogFTExpense.dismiss()
            }
            // edit
            tvEditRecord.setOnClickListener {
                // Only records with an empty nEndDate open the edit screen; others get the
                // closed-entry toast.
                if (expenseItem.nEndDate == "") {
                    val moveToRecurringPayments =
                        Intent(mContext, RecurringPaymentsActivity::class.java)
                    moveToRecurringPayments.putExtra("from", "edit")
                    moveToRecurringPayments.putExtra("pID", expenseItem.npId)
                    moveToRecurringPayments.putExtra(
                        "nNextRecurringDate",
                        expenseItem.dNextRecurringDate
                    )
                    moveToRecurringPayments.putExtra("intMainExpId", expenseItem.sparentId)
                    moveToRecurringPayments.putExtra("intSubCatId", expenseItem.eparentId)
                    moveToRecurringPayments.putExtra("strSelectedExpName", expenseItem.sFname)
                    moveToRecurringPayments.putExtra("selectedExpDate", expenseItem.eDate)
                    // epId is passed under both the current and the deleted expense keys.
                    moveToRecurringPayments.putExtra("intCurrentAddedExpId", expenseItem.epId)
                    moveToRecurringPayments.putExtra("pastDeletedExpenseId", expenseItem.epId)
                    moveToRecurringPayments.putExtra("strNameExp", expenseItem.eFname)
                    startActivity(mContext, moveToRecurringPayments,null)
                } else {
                    Toast.makeText(mContext, "This is Closed Entry", Toast.LENGTH_LONG).show()
                }

                // Dismissed in both branches, so the dialog never stays open after pressing edit.
                dialogFTExpense.dismiss()
            }
            // cancel
            tvCancel.setOnClickListener {
                dialogFTExpense.dismiss()
            }

        }
    }

    /**
     * Chooses the income or expense binding by the model's runtime subtype; a model of neither
     * type leaves the row's views and listeners as they were.
     */
    fun bind(dataModel: FutureTransactionModel, mContext: Context, futureTransactionIncomeFragment: FutureTransactionIncomeFragment) {
        if (dataModel is FutureTransactionModel.IncomeLayout) {
            bindIncomeLayout(dataModel, mContext,futureTransactionIncomeFragment)
        } else if (dataModel is FutureTransactionModel.ExpenseLayout) {
            bindExpenseLayout(dataModel, mContext, futureTransactionIncomeFragment)
        }
    }
}
