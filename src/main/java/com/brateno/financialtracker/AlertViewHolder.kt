/*
 * Renders one alert row for the six AlertDataModel subtypes handled in bind, and for pending
 * recurring income and payments it also carries out the confirmation. bind picks a bind method by
 * the model's runtime type. That method fills the row's views and, for the tappable kinds,
 * installs listeners that open dialogs. Editing sends the row's ids, names and dates as Intent
 * extras to RecurringIncomeActivity or RecurringPaymentsActivity. Confirming reads the matching
 * tNotification rows through DBAssetsHelper and advances the next recurring date by one period. It
 * works out an early-payment end date when the due day is still ahead, writes both back, adds the
 * amount to subcategory and category totals and asks an AlertsActivity host to reload. Dates
 * travel as strings between several SimpleDateFormat patterns and java.time types, so those
 * patterns must stay in step with each other.
 */
package com.brateno.financialtracker

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.Model.AlertDataModel
import com.brateno.financialtracker.activities.AlertsActivity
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
 * Nothing but itemView persists between bindings: every bind call looks up its views by id again
 * and replaces the click listeners. Each bind method uses only the ids it needs, so the inflated
 * layout must contain those ids for the matching model type. findViewById returns null for a
 * missing id, and setting text on it then throws.
 */
class AlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Fills a pending recurring-income row and turns a tap on cl_data into an option dialog with
     * edit, confirm and cancel paths. A fresh DBAssetsHelper is created on every bind, and only
     * the confirm listener uses it.
     */
    private fun bindIncome(item: AlertDataModel.Income, mContext: Context) {
        val helper = DBAssetsHelper(mContext)
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        val tvinfoDetail = itemView.findViewById<TextView>(R.id.tv_info_detail)
        val tvDate = itemView.findViewById<TextView>(R.id.tv_date)
        val clData = itemView.findViewById<ConstraintLayout>(R.id.cl_data)
        val tvscFname = itemView.findViewById<TextView>(R.id.tv_scFname)
        var typeRe = "none"

        // Maps the stored recurrence code to a label: "0" Weekly, "1" Bi-Weekly, "2" Monthly, "3"
        // Quarterly. Any other value becomes "none", which then appears as-is in the title and in
        // the dialog text, e.g. "Confirm none income".
        typeRe = when(item.nType){
            "0" -> "Weekly"
            "1" -> "Bi-Weekly"
            "2" -> "Monthly"
            "3" -> "Quarterly"
            else -> "none"
        }
        title.text = "Confirm $typeRe income"
        tvinfoDetail.text = "${YDelegate.MYSingleton.addFraction(item.nRecurringAmt.toDouble())} is received for ${item.ssFname} /"
        tvscFname.text = item.scFname
        // Input date string
        val inputDateString = item.nNextRecurringDate
        // Create a SimpleDateFormat instance with the input date format
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")

        // The stored next date must be yyyy-MM-dd, e.g. "2024-01-31" shows as "January 31, 2024"
        // with the month name in the default locale. On a parse failure the exception is only
        // printed, and tv_date keeps the text from its previous binding.
        try {
            // Parse the input date string
            val date: Date = inputDateFormat.parse(inputDateString)!!

            // Create a SimpleDateFormat instance with the desired output date format
            val outputDateFormat = SimpleDateFormat("MMMM dd, yyyy")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // Format the date into the desired format
                val formattedDate: String = outputDateFormat.format(date)

                tvDate.text = formattedDate

            } else {
                TODO("VERSION.SDK_INT < N")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The listener captures item, typeRe, helper and inputDateFormat from this bind call, so a
        // tap always acts on the item that was bound when the listener was set.
        clData.setOnClickListener {
            val cdd = Dialog(mContext)
            cdd.requestWindowFeature(Window.FEATURE_NO_TITLE)
            cdd.setContentView(R.layout.row_layout_choose_option_dialogue)
            val window = cdd.window!!
            window.setBackgroundDrawableResource(android.R.color.transparent)
            cdd.show()
            // These views belong to the dialog's own layout, so they are looked up from cdd after
            // setContentView and not from itemView.
            val tvEdit = cdd.findViewById<TextView>(R.id.tvEdit)
            val tvConfirmPayment = cdd.findViewById<TextView>(R.id.tvConfirmPayment)
            val tvCancel = cdd.findViewById<TextView>(R.id.tvCancel)
            // With code "2" this reads "Confirm Monthly Income Received".
            tvConfirmPayment.text = "Confirm $typeRe Income Received"
            // Edit opens a second yes/no dialog and dismisses the option dialog as soon as the
            // second one is shown, so only one dialog stays open.
            tvEdit.setOnClickListener {
                val cddEdit = Dialog(mContext)
                cddEdit.requestWindowFeature(Window.FEATURE_NO_TITLE)
                cddEdit.setContentView(R.layout.dialog_edit_details)
                val window = cddEdit.window!!
                window.setBackgroundDrawableResource(android.R.color.transparent)
                cddEdit.show()

                val tvYes = cddEdit.findViewById<TextView>(R.id.tvYes)
                val tvNo = cddEdit.findViewById<TextView>(R.id.tvNo)

                // Yes opens RecurringIncomeActivity in edit mode with the row's ids, names and
                // dates. scpId is sent under both intCurrentAddedExpId and pastDeletedExpenseId.
                // These extra keys are what the target activity has to read, so renaming one here
                // means renaming it there as well.
                tvYes.setOnClickListener {
                    var intent = Intent(mContext, RecurringIncomeActivity::class.java)
                    intent.putExtra("from", "edit")
                    intent.putExtra("pID", item.npId)
                    intent.putExtra("nNextRecurringDate", item.nNextRecurringDate)
                    intent.putExtra("intMainExpId", item.cpID)
                    intent.putExtra("intSubCatId", item.scparentId)
                    intent.putExtra("strSelectedExpName", item.ssFname)
                    intent.putExtra("selectedExpDate", item.dbDate)
                    intent.putExtra("intCurrentAddedExpId", item.scpId)
                    intent.putExtra("pastDeletedExpenseId", item.scpId)
                    intent.putExtra("strNameExp", item.scFname)
                    // ContextCompat.startActivity launches from mContext with no options bundle,
                    // and the edit dialog is dismissed afterwards.
                    startActivity(mContext, intent, null)
                    cddEdit.dismiss()
                }
                tvNo.setOnClickListener {
                    cddEdit.dismiss()
                }
                cdd.dismiss()
            }
            // Confirming reads the notification rows whose pID equals npId and advances each row's
            // next date by one period. It computes an early-payment end date, writes both back,
            // adds the item's amount to three totals, asks the host to reload and shows a toast.
            tvConfirmPayment.setOnClickListener {
                val cursor: Cursor =
                    helper.rawQuery("SELECT * FROM tNotification WHERE pID =" + item.npId)!!
                Log.d("TAG", "size=" + cursor.count)
                // Resets the cursor to before the first row, so the loop's moveToNext visits every
                // matching row from the start.
                cursor.moveToPosition(-1)
                while (cursor.moveToNext()) {
                    // Columns are read by position, so these indexes depend on tNotification's
                    // column order, e.g. 0 is pID, 4 is the type code and 12 is the next recurring
                    // date. Only pID, nType and nNextRecurringDate are used beyond the log line.
                    val pID = cursor.getInt(0)
                    val scStartsDate = cursor.getString(1)
                    val scTime = cursor.getString(2)
                    val scActualDate = cursor.getString(3)
                    val nType = cursor.getString(4)
                    val nWeekDay = cursor.getInt(5)
                    val nIsNotificationOn = cursor.getString(6)
                    val nIsRecurring = cursor.getString(7)
                    val nIsAutomaticWithDrawal = cursor.getString(8)
                    val nIsMarkAsPaid = cursor.getString(9)
                    val nEventIdentifier = cursor.getString(10)
                    val nPIDOfMainExpense = cursor.getInt(11)
                    val nNextRecurringDate = cursor.getString(12)
                    val nRecurringAmt = cursor.getFloat(13)
                    val nEndDate = cursor.getString(14)
                    val nEarlyPaymentEndDate = cursor.getString(15)
                    val nPreviousParentId = cursor.getInt(16)
                    val mainFirstEntryStartDate = cursor.getString(17)
                    Log.d(
                        "TAG",
                        "pID=" + pID + " startDate=" + scStartsDate + " time=" + scTime + " actualDate=" + scActualDate + " type=" + nType + " weekDay=" + nWeekDay + " isNotificationOn=" + nIsNotificationOn + " isRecurring=" + nIsRecurring + " isAutomaticWithDrawal=" + nIsAutomaticWithDrawal + " isMarkAsPaid=" + nIsMarkAsPaid + " eventIdentifier=" + nEventIdentifier + " pIDOfMainExpense=" + nPIDOfMainExpense + " nextRecurringDate=" + nNextRecurringDate + " recurringAmt=" + nRecurringAmt + " endDate=" + nEndDate + " earlyPaymentEndDate=" + nEarlyPaymentEndDate + " previousParentId=" + nPreviousParentId + " mainFirstEntryStartDate=" + mainFirstEntryStartDate
                    )
                    // Advances the stored date by one period, chosen by the type code read from
                    // the table rather than item.nType. The steps are 7 days, 15 days, 1 month or
                    // 3 months. Each branch goes from yyyy-MM-dd through formatDate's "MMMM dd,
                    // yyyy" text and Date(String) at local midnight to Calendar.add. The result is
                    // formatted as "yyyy-MM-dd HH:mm:ss z", e.g. "2024-02-07 00:00:00 UTC" under a
                    // UTC default zone. Unknown or null codes give "none".
                    val newNextRecurringDate: String =
                        if (nType != null) {
                            when(nType){
                                "0" -> {
                                    // Date(String) reads formatDate's English text such as
                                    // "January 31, 2024" as midnight in the default time zone.
                                    val  inputDate = formatDate(nNextRecurringDate)
                                    // Create a SimpleDateFormat object to define the desired date format
                                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    // Parse the input date string into a Date object
                                    val date = Date(inputDate)
                                    // Create a Calendar object and set its time to the parsed date
                                    val calendar = Calendar.getInstance()
                                    calendar.setTime(date)
                                    // The day add rolls over month and year ends, e.g. 2024-01-31
                                    // plus 7 days gives 2024-02-07, and 2023-12-28 gives
                                    // 2024-01-04.
                                    calendar.add(Calendar.DAY_OF_MONTH, 7)
                                    // Format the new date as a string using the defined date format
                                    dateFormat.format(calendar.getTime())
                                }
                                "1" -> {
                                    val  inputDate = formatDate(nNextRecurringDate)
                                    // Create a SimpleDateFormat object to define the desired date format
                                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    // Parse the input date string into a Date object
                                    val date = Date(inputDate)
                                    // Create a Calendar object and set its time to the parsed date
                                    val calendar = Calendar.getInstance()
                                    calendar.setTime(date)
                                    // For code "1" the same 2024-01-31 moves 15 days ahead to
                                    // 2024-02-15.
                                    calendar.add(Calendar.DAY_OF_MONTH, 15)
                                    // Format the new date as a string using the defined date format
                                    dateFormat.format(calendar.getTime())
                                }
                                "2" -> {
                                    val  inputDate = formatDate(nNextRecurringDate)
                                    // Create a SimpleDateFormat object to define the desired date format
                                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    // Parse the input date string into a Date object
                                    val date = Date(inputDate)
                                    // Create a Calendar object and set its time to the parsed date
                                    val calendar = Calendar.getInstance()
                                    calendar.setTime(date)
                                    // Adding a month keeps the day of month when it exists and
                                    // otherwise clamps to the month's last day, e.g. 2024-01-31
                                    // becomes 2024-02-29.
                                    calendar.add(Calendar.MONTH, 1)
                                    // Format the new date as a string using the defined date format
                                    dateFormat.format(calendar.getTime())
                                }
                                "3" -> {
                                    val  inputDate = formatDate(nNextRecurringDate)
                                    // Create a SimpleDateFormat object to define the desired date format
                                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    // Parse the input date string into a Date object
                                    val date = Date(inputDate)
                                    // Create a Calendar object and set its time to the parsed date
                                    val calendar = Calendar.getInstance()
                                    calendar.setTime(date)
                                    // Three months also clamp and roll the year, e.g. 2024-11-30
                                    // becomes 2025-02-28 and 2024-01-31 becomes 2024-04-30.
                                    calendar.add(Calendar.MONTH, 3)
                                    // Format the new date as a string using the defined date format
                                    dateFormat.format(calendar.getTime())
                                }
                                else -> {
                                    "none"
                                }
                            }
                        }else{
                            "none"
                        }
                    Log.d("TAG", "newNextRecurringDate=" + newNextRecurringDate)
                    // Both strings get real values only if both parses below succeed, because the
                    // assignments come after the two parse calls.
                    var actualFormatDate = "abc"
                    var newFormatDate = ""
                    try {
                        // parse(String) reads from the start and ignores trailing text, so the
                        // yyyy-MM-dd pattern takes just the date part of newNextRecurringDate,
                        // e.g. "2024-02-29 00:00:00 UTC" becomes 2024-02-29. Re-formatting then
                        // turns both values into plain yyyy-MM-dd for LocalDate.
                        val date = inputDateFormat.parse(nNextRecurringDate)
                        val date1 = inputDateFormat.parse(newNextRecurringDate)
                        val dateFormat1 = SimpleDateFormat("yyyy-MM-dd")
                        actualFormatDate = dateFormat1.format(date);
                        newFormatDate = dateFormat1.format(date1);
                        Log.d("TAG", "given Next recurring date in other format: $actualFormatDate ");
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                    // Everything from here through the table updates runs only on API 26 or later,
                    // where java.time is available.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val formatter = DateTimeFormatter.ISO_DATE
                        // ISO_DATE accepts the plain yyyy-MM-dd strings built above. convertedDate
                        // is the current due date and convertedDateRE the advanced one.
                        val convertedDate = LocalDate.parse(actualFormatDate, formatter)
                        val convertedDateRE = LocalDate.parse(newFormatDate, formatter)
                        println("String to Date converted : $convertedDate")
                        // demo becomes the current due date at midnight in "yyyy-MM-dd HH:mm:ss",
                        // e.g. "2024-01-31 00:00:00", for the comparison with now further down.
                        var demo = "demo"
                        try {
                            val date = inputDateFormat.parse(convertedDate.toString())
                            val dateFormat1: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                             demo =
                                dateFormat1.format(date)
                            Log.d("TAG", "given Next recurring date in required other format: $demo ");
                        } catch (e: Exception) {
                            e.printStackTrace();
                        }

                        // The current moment, cut to whole seconds by the string round-trip
                        // through toFormattedString and the parse below, is the reference point
                        // for deciding whether the confirmation is early.
                        val currentDate = getCurrentDateTime()
                        Log.d("TAG", "current Date= $currentDate")
                        val dateOfCurrentDate = currentDate.toFormattedString("yyyy-MM-dd HH:mm:ss")
                        Log.d("TAG", "current Date in to String= $dateOfCurrentDate")


                        // Week numbering follows the device locale. With en-US, weeks start on
                        // Sunday and the week containing 1 January is week 1.
                        val weekFields = WeekFields.of(Locale.getDefault())
                        val weekNumber = weekFields.weekOfWeekBasedYear()
                        // Formatting with %02d and parsing back leaves the number unchanged, e.g.
                        // 6 becomes "06" and then 6 again.
                        val formattedWeekNumber = String.format("%02d", convertedDateRE.get(weekNumber)).toInt()
                        Log.d("TAG", "weeknum= $formattedWeekNumber")

                        // cal starts at the current moment, and the week number from the new date
                        // is applied in that date's week-based year. Reading cal.time commits WEEK_OF_YEAR
                        // before DAY_OF_WEEK is set. Without it, the two field sets would be
                        // resolved together.
                        val cal = Calendar.getInstance()
                        cal[Calendar.YEAR] = convertedDateRE.get(weekFields.weekBasedYear())
                        cal[Calendar.WEEK_OF_YEAR] = formattedWeekNumber
                        cal.time
                        // firstDayOfWeek comes from the Calendar's default locale. For en-US it is
                        // Calendar.SUNDAY (1), and the week end is 1 + 6 = 7, Calendar.SATURDAY.
                        // For a new date of Wednesday 2024-02-07 (week 6 of 2024), dateString1 is
                        // 2024-02-04 and dateString2 is 2024-02-10.
                        val sundayDate = cal.firstDayOfWeek
                        cal[Calendar.DAY_OF_WEEK] = sundayDate

                        val pattern = "yyyy-MM-dd"
                        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
                        val dateString1 = sdf.format(cal.time)
                        val saturdayDate = sundayDate + 6
                        cal[Calendar.DAY_OF_WEEK] = saturdayDate
                        val dateString2 = sdf.format(cal.time)
                        Log.d("TAG", "startDateOfWeek= $dateString1 \n \"endDateDateOfWeek= $dateString2 ");

                        // The month end of the advanced date serves the monthly and quarterly
                        // types, e.g. a new date of 2024-02-15 gives "2024-02-29".
                        val yearMonth = YearMonth.from(convertedDateRE)
                        val lastDayOfMonth = yearMonth.atEndOfMonth()
                        val endOfMonthDate = lastDayOfMonth.toString()
                        Log.d("TAG", "endOfMonthDate= $endOfMonthDate")
                        // If the reformatting below fails, these keep the plain yyyy-MM-dd
                        // strings.
                        var changeDateFormatdateString2 = dateString2
                        var changeDateFormatendOfMonthDate = endOfMonthDate
                        try {
                            // Appends midnight to the week end and month end, e.g. "2024-02-10"
                            // becomes "2024-02-10 00:00:00", which matches the pattern
                            // dateFormatterrr uses when it reads them back.
                            val date2 = inputDateFormat.parse(dateString2)
                            val date3 = inputDateFormat.parse(endOfMonthDate)
                            val dateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            changeDateFormatdateString2 = dateFormat2.format(date2)
                            changeDateFormatendOfMonthDate = dateFormat2.format(date3)
                            Log.d(
                                "TAG",
                                "change end date of week in required other format: $changeDateFormatdateString2"
                            );
                            Log.d(
                                "TAG",
                                "change end date of month in required other format: $changeDateFormatendOfMonthDate"
                            );
                        } catch (e: Exception) {
                            e.printStackTrace();
                        }

                        // dateFormatterrr parses the current-time string, demo and the two end
                        // dates, so all of them must stay in "yyyy-MM-dd HH:mm:ss".
                        val dateFormatterrr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val dateObjList = Date()
                        val dateObjRe = Date()
                        // endearlydate stays empty unless the due day is still ahead and the type
                        // code is "0" to "3". That empty value is what gets written when the row
                        // is confirmed on or after its due day.
                        var endearlydate = ""
                        try {
                            dateObjList.time = dateFormatterrr.parse(dateOfCurrentDate).time
                            dateObjRe.time = dateFormatterrr.parse(demo).time
                            // demo is the due date at 00:00:00, so this is true only when that
                            // midnight is later than now, meaning the due day is tomorrow or
                            // later. Confirming a 2024-01-31 due date at 09:00 on 2024-01-31 takes
                            // the false branch.
                            if (dateObjRe.after(dateObjList)) {
                                Log.d("TAG", "ture")
                                // Weekly and bi-weekly types end the early window on the last day
                                // of the week that holds the new date. The check uses the type
                                // code read from the table.
                                if (nType==("0") || nType==("1")) {
                                    var endDateExtract = ""
                                    try {
                                        val date3 = dateFormatterrr.parse(changeDateFormatdateString2)
                                        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                                        endDateExtract = dateFormat.format(date3)
                                        Log.d(
                                            "TAG",
                                            "given Next recurring date in other format: $endDateExtract ");
                                    } catch (e: Exception) {
                                        e.printStackTrace();
                                    }
                                    // Joins the date with 23:59:59. LocalDateTime.toString gives
                                    // the ISO form with a T, e.g. "2024-02-10T23:59:59", and that
                                    // exact text is passed to updateTNotification.
                                    val localDate = LocalDate.parse(endDateExtract)
                                    val localTime = LocalTime.parse("23:59:59")
                                    val localDateTime = LocalDateTime.of(localDate, localTime)
                                    Log.d("TAG", "earlyPaymentEndDate with time= $localDateTime")
                                    endearlydate = localDateTime.toString()
                                    Log.d(
                                        "TAG",
                                        "final earlyPaymentEndDate to store in db= $endearlydate"
                                    )
                                } else if (nType ==("2") || nType ==("3")) {
                                    var endDateExtract = ""
                                    try {
                                        val date3 = dateFormatterrr.parse(changeDateFormatendOfMonthDate)

                                        val dateFormat = SimpleDateFormat("yyyy-MM-dd")

                                        endDateExtract = dateFormat.format(date3)
                                        Log.d(
                                            "TAG",
                                            "given Next recurring date in other format: $endDateExtract ");
                                    } catch (e: Exception) {
                                        e.printStackTrace();
                                    }
                                    val localDate = LocalDate.parse(endDateExtract)
                                    val localTime = LocalTime.parse("23:59:59")
                                    val localDateTime = LocalDateTime.of(localDate, localTime)
                                    Log.d("TAG", "earlyPaymentEndDate with time= $localDateTime")
                                    endearlydate = localDateTime.toString()
                                    Log.d(
                                        "TAG",
                                        "final earlyPaymentEndDate to store in db= $endearlydate"
                                    )
                                }
                            } else Log.d("TAG", "false")
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }


                        // Passes the advanced date string with its time and zone, the literal
                        // "true", the early end date (possibly empty) and the row's pID, in the
                        // order of updateTNotification's parameters.
                        helper.updateTNotification(newNextRecurringDate, "true", endearlydate, pID)
                        // The amount and ids used below come from the item captured at bind time,
                        // not from the cursor's column 13.
                        val sqLiteDatabase = helper.writableDatabase
                        // The recurring amount is added to the totals stored in the table.
                        // Confirming twice before the list refreshes adds it twice, e.g.
                        // 100 + 25 + 25 = 150. These statements run once per cursor row.
                        sqLiteDatabase.execSQL("UPDATE tSubCategories SET amount=amount+? WHERE pID=?", arrayOf<Any>(item.nRecurringAmt, item.scpId))
                        // The parent category scparentId and the category ssParentId each receive
                        // the amount. When both ids name the same row, that row gets it twice,
                        // e.g. 40 becomes 40 + 10 + 10.
                        sqLiteDatabase.execSQL("UPDATE tCategory SET amount=amount+? WHERE pID=?", arrayOf<Any>(item.nRecurringAmt, item.scparentId))
                        sqLiteDatabase.execSQL("UPDATE tCategory SET amount=amount+? WHERE pID=?", arrayOf<Any>(item.nRecurringAmt, item.ssParentId))
                        // Only an AlertsActivity host gets the getData call; any other context
                        // gets no reload call.
                        if (mContext is AlertsActivity) {
                            mContext.getData()
                        }
                        Toast.makeText(mContext,"Income received",Toast.LENGTH_LONG).show()
                        // The option dialog is dismissed inside the loop, once per matching row.
                        cdd.dismiss()
                    } else {
                        TODO("VERSION.SDK_INT < O")
                    }
                }
                // The cursor is closed once every matching row has been processed.
                cursor.close()

            }
            tvCancel.setOnClickListener {
                cdd.dismiss()
            }
        }

    }
    /**
     * Converts "2024-01-31" to the English "January 31, 2024" for the Date(String) calls above. It
     * returns "" when the input is not yyyy-MM-dd.
     */
    private fun formatDate(dateString: String): String {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
            // Locale.US keeps the month name in English whatever the device locale is, which the
            // Date(String) calls need when they parse the text back.
            val outputFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
            val date = inputFormat.parse(dateString)
            return outputFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
    /**
     * Returns the current moment. The confirm flows turn it into a seconds-precision string before
     * comparing it with the due date.
     */
    private fun getCurrentDateTime(): Date {
        return Calendar.getInstance().time
    }
    /**
     * Formats a Date with the given pattern and locale. The confirm flows call it with "yyyy-MM-dd
     * HH:mm:ss" so that dateFormatterrr can parse the result back.
     */
    @SuppressLint("SimpleDateFormat")
    private fun Date.toFormattedString(pattern: String, locale: Locale = Locale.getDefault()): String {
        val formatter = SimpleDateFormat(pattern, locale)
        return formatter.format(this)
    }
    /**
     * Same flow as bindIncome, for a recurring payment. The title uses cFname, the option text
     * asks "Confirm <type> Payment?", edit opens RecurringPaymentsActivity and confirming shows
     * "Payment done". Confirming adds nRecurringAmt to the same three totals as the income flow.
     */
    private fun bindExpense(item: AlertDataModel.Expense, mContext: Context) {
        val helper = DBAssetsHelper(mContext)
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        val tvinfoDetail = itemView.findViewById<TextView>(R.id.tv_info_detail)
        val tvDate = itemView.findViewById<TextView>(R.id.tv_date)
        val clData = itemView.findViewById<ConstraintLayout>(R.id.cl_data)
        val tvscFname = itemView.findViewById<TextView>(R.id.tv_scFname)
        title.text = "Confirm ${item.cFname} Payment"
        tvinfoDetail.text = "${YDelegate.MYSingleton.addFraction(item.nRecurringAmt.toDouble())} is due for ${item.ssFname} /"
        tvscFname.text = item.scFname
        // Input date string
        val inputDateString = item.nNextRecurringDate
        // Create a SimpleDateFormat instance with the input date format
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")

        // Same yyyy-MM-dd display as the income row. A parse failure leaves tv_date with the text
        // from its previous binding.
        try {
            // Parse the input date string
            val date: Date = inputDateFormat.parse(inputDateString)!!

            // Create a SimpleDateFormat instance with the desired output date format
            val outputDateFormat = SimpleDateFormat("MMMM dd, yyyy")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // Format the date into the desired format
                val formattedDate: String = outputDateFormat.format(date)

                tvDate.text = formattedDate

            } else {
                TODO("VERSION.SDK_INT < N")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var typeRe = "none"
        // Same code-to-label map as bindIncome. It is computed before the click listener is set,
        // and the listener captures the label for the dialog text, e.g. "Confirm Quarterly
        // Payment?".
        typeRe = when(item.nType){
            "0" -> "Weekly"
            "1" -> "Bi-Weekly"
            "2" -> "Monthly"
            "3" -> "Quarterly"
            else ->  "none"
        }

        // The tap opens the same option dialog layout as the income row, with edit, confirm and
        // cancel.
        clData.setOnClickListener {
            val cdd = Dialog(mContext)
            cdd.requestWindowFeature(Window.FEATURE_NO_TITLE)
            cdd.setContentView(R.layout.row_layout_choose_option_dialogue)
            val window = cdd.window!!
            window.setBackgroundDrawableResource(android.R.color.transparent)
            cdd.show()
            val tvEdit = cdd.findViewById<TextView>(R.id.tvEdit)
            val tvConfirmPayment = cdd.findViewById<TextView>(R.id.tvConfirmPayment)
            val tvCancel = cdd.findViewById<TextView>(R.id.tvCancel)
            tvConfirmPayment.text = "Confirm $typeRe Payment?"
            // Edit follows the income path but opens RecurringPaymentsActivity with the same extra
            // keys, including scpId under two keys.
            tvEdit.setOnClickListener {
                val cddEdit = Dialog(mContext)
                cddEdit.requestWindowFeature(Window.FEATURE_NO_TITLE)
                cddEdit.setContentView(R.layout.dialog_edit_details)
                val window = cddEdit.window!!
                window.setBackgroundDrawableResource(android.R.color.transparent)
                cddEdit.show()

                val tvYes = cddEdit.findViewById<TextView>(R.id.tvYes)
                val tvNo = cddEdit.findViewById<TextView>(R.id.tvNo)

                tvYes.setOnClickListener {
                    var intent = Intent(mContext, RecurringPaymentsActivity::class.java)
                    intent.putExtra("from", "edit")
                    intent.putExtra("pID", item.npId)
                    intent.putExtra("nNextRecurringDate", item.nNextRecurringDate)
                    intent.putExtra("intMainExpId", item.cpID)
                    intent.putExtra("intSubCatId", item.scparentId)
                    intent.putExtra("strSelectedExpName", item.ssFname)
                    intent.putExtra("selectedExpDate", item.dbDate)
                    intent.putExtra("intCurrentAddedExpId", item.scpId)
                    intent.putExtra("pastDeletedExpenseId", item.scpId)
                    intent.putExtra("strNameExp", item.scFname)
                    startActivity(mContext, intent, null)
                    cddEdit.dismiss()
                }
                tvNo.setOnClickListener {
                    cddEdit.dismiss()
                }
                cdd.dismiss()
            }
            // Confirming runs the same steps as the income confirm: read by pID, advance, early
            // end date, update, add to totals and reload. Only the toast text differs.
            tvConfirmPayment.setOnClickListener {
                val cursor: Cursor =
                    helper.rawQuery("SELECT * FROM tNotification WHERE pID =" + item.npId)!!
                Log.d("TAG", "size=" + cursor.count)
                cursor.moveToPosition(-1)
                // Same positional column reads as the income flow, so tNotification's column order
                // must stay as these indexes assume.
                while (cursor.moveToNext()) {
                    val pID = cursor.getInt(0)
                    val scStartsDate = cursor.getString(1)
                    val scTime = cursor.getString(2)
                    val scActualDate = cursor.getString(3)
                    val nType = cursor.getString(4)
                    val nWeekDay = cursor.getInt(5)
                    val nIsNotificationOn = cursor.getString(6)
                    val nIsRecurring = cursor.getString(7)
                    val nIsAutomaticWithDrawal = cursor.getString(8)
                    val nIsMarkAsPaid = cursor.getString(9)
                    val nEventIdentifier = cursor.getString(10)
                    val nPIDOfMainExpense = cursor.getInt(11)
                    val nNextRecurringDate = cursor.getString(12)
                    val nRecurringAmt = cursor.getFloat(13)
                    val nEndDate = cursor.getString(14)
                    val nEarlyPaymentEndDate = cursor.getString(15)
                    val nPreviousParentId = cursor.getInt(16)
                    val mainFirstEntryStartDate = cursor.getString(17)
                    Log.d(
                        "TAG",
                        "pID=" + pID + " startDate=" + scStartsDate + " time=" + scTime + " actualDate=" + scActualDate + " type=" + nType + " weekDay=" + nWeekDay + " isNotificationOn=" + nIsNotificationOn + " isRecurring=" + nIsRecurring + " isAutomaticWithDrawal=" + nIsAutomaticWithDrawal + " isMarkAsPaid=" + nIsMarkAsPaid + " eventIdentifier=" + nEventIdentifier + " pIDOfMainExpense=" + nPIDOfMainExpense + " nextRecurringDate=" + nNextRecurringDate + " recurringAmt=" + nRecurringAmt + " endDate=" + nEndDate + " earlyPaymentEndDate=" + nEarlyPaymentEndDate + " previousParentId=" + nPreviousParentId + " mainFirstEntryStartDate=" + mainFirstEntryStartDate
                    )
                    // Same advance rule as the income flow. A due date of 2024-03-31 becomes
                    // 2024-04-07, 2024-04-15, 2024-04-30 or 2024-06-30 for codes "0" to "3", the
                    // last two by clamping to month end.
                    val newNextRecurringDate: String =
                        if (nType != null) {
                            when(nType){
                                "0" -> {
                                    val  inputDate = formatDate(nNextRecurringDate)
                                    // Create a SimpleDateFormat object to define the desired date format
                                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    // Parse the input date string into a Date object
                                    val date = Date(inputDate)
                                    // Create a Calendar object and set its time to the parsed date
                                    val calendar = Calendar.getInstance()
                                    calendar.setTime(date)
                                    calendar.add(Calendar.DAY_OF_MONTH, 7)
                                    // Format the new date as a string using the defined date format
                                    dateFormat.format(calendar.getTime())
                                }
                                "1" -> {
                                    val  inputDate = formatDate(nNextRecurringDate)
                                    // Create a SimpleDateFormat object to define the desired date format
                                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    // Parse the input date string into a Date object
                                    val date = Date(inputDate)
                                    // Create a Calendar object and set its time to the parsed date
                                    val calendar = Calendar.getInstance()
                                    calendar.setTime(date)
                                    calendar.add(Calendar.DAY_OF_MONTH, 15)
                                    // Format the new date as a string using the defined date format
                                    dateFormat.format(calendar.getTime())
                                }
                                "2" -> {
                                    val  inputDate = formatDate(nNextRecurringDate)
                                    // Create a SimpleDateFormat object to define the desired date format
                                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    // Parse the input date string into a Date object
                                    val date = Date(inputDate)
                                    // Create a Calendar object and set its time to the parsed date
                                    val calendar = Calendar.getInstance()
                                    calendar.setTime(date)
                                    calendar.add(Calendar.MONTH, 1)
                                    // Format the new date as a string using the defined date format
                                    dateFormat.format(calendar.getTime())
                                }
                                "3" -> {
                                    val  inputDate = formatDate(nNextRecurringDate)
                                    // Create a SimpleDateFormat object to define the desired date format
                                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                                    // Parse the input date string into a Date object
                                    val date = Date(inputDate)
                                    // Create a Calendar object and set its time to the parsed date
                                    val calendar = Calendar.getInstance()
                                    calendar.setTime(date)
                                    calendar.add(Calendar.MONTH, 3)
                                    // Format the new date as a string using the defined date format
                                    dateFormat.format(calendar.getTime())
                                }
                                else -> {
                                    "none"
                                }
                            }
                        }else{
                            "none"
                        }
                    Log.d("TAG", "newNextRecurringDate=" + newNextRecurringDate)
                    var actualFormatDate = "abc"
                    var newFormatDate = ""
                    try {
                        // The yyyy-MM-dd parse ignores the time and zone at the end of
                        // newNextRecurringDate, as in the income flow.
                        val date = inputDateFormat.parse(nNextRecurringDate)
                        val date1 = inputDateFormat.parse(newNextRecurringDate)
                        val dateFormat1 =  SimpleDateFormat("yyyy-MM-dd")
                        actualFormatDate = dateFormat1.format(date);
                        newFormatDate = dateFormat1.format(date1);
                        Log.d("TAG", "given Next recurring date in other format: $actualFormatDate ");
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val formatter = DateTimeFormatter.ISO_DATE
                        val convertedDate = LocalDate.parse(actualFormatDate, formatter)
                        val convertedDateRE = LocalDate.parse(newFormatDate, formatter)
                        println("String to Date converted : $convertedDate")
                        // demo holds the current due date at midnight, e.g. "2024-03-31 00:00:00",
                        // for the early-confirmation check.
                        var demo = "demo"
                        try {
                            val date = inputDateFormat.parse(convertedDate.toString())
                            val dateFormat1: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                             demo =
                                dateFormat1.format(date)
                            Log.d("TAG", "given Next recurring date in required other format: $demo ");
                        } catch (e: Exception) {
                            e.printStackTrace();
                        }

                        val currentDate = getCurrentDateTime()
                        Log.d("TAG", "current Date= $currentDate")
                        val dateOfCurrentDate = currentDate.toFormattedString("yyyy-MM-dd HH:mm:ss")
                        Log.d("TAG", "current Date in to String= $dateOfCurrentDate")

                        // Week boundaries come from the device locale here as well. For en-US and
                        // a new date of Monday 2024-04-15, the week runs from 2024-04-14 to
                        // 2024-04-20.
                        val weekFields = WeekFields.of(Locale.getDefault())
                        val weekNumber = weekFields.weekOfWeekBasedYear()
                        val formattedWeekNumber = String.format("%02d", convertedDateRE.get(weekNumber)).toInt()
                        Log.d("TAG", "weeknum= $formattedWeekNumber")

                        // Reading cal.time before DAY_OF_WEEK is set matters here for the same
                        // reason as in the income flow.
                        val cal = Calendar.getInstance()
                        cal[Calendar.YEAR] = convertedDateRE.get(weekFields.weekBasedYear())
                        cal[Calendar.WEEK_OF_YEAR] = formattedWeekNumber
                        cal.time
                        val sundayDate = cal.firstDayOfWeek
                        cal[Calendar.DAY_OF_WEEK] = sundayDate

                        val pattern = "yyyy-MM-dd"
                        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
                        val dateString1 = sdf.format(cal.time)
                        val saturdayDate = sundayDate + 6
                        cal[Calendar.DAY_OF_WEEK] = saturdayDate
                        val dateString2 = sdf.format(cal.time)
                        Log.d("TAG", "startDateOfWeek= $dateString1 \n \"endDateDateOfWeek= $dateString2 ");

                        // Month end example: a new date of 2024-04-15 gives "2024-04-30".
                        val yearMonth = YearMonth.from(convertedDateRE)
                        val lastDayOfMonth = yearMonth.atEndOfMonth()
                        val endOfMonthDate = lastDayOfMonth.toString()
                        Log.d("TAG", "endOfMonthDate= $endOfMonthDate")

                        var changeDateFormatdateString2 = dateString2
                        var changeDateFormatendOfMonthDate = endOfMonthDate
                        try {
                            val date2 = inputDateFormat.parse(dateString2)
                            val date3 = inputDateFormat.parse(endOfMonthDate)
                            val dateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            changeDateFormatdateString2 = dateFormat2.format(date2)
                            changeDateFormatendOfMonthDate = dateFormat2.format(date3)
                            Log.d("TAG", "change end date of week in required other format: $changeDateFormatdateString2");
                            Log.d("TAG", "change end date of month in required other format: $changeDateFormatendOfMonthDate");
                        } catch (e: Exception) {
                            e.printStackTrace();
                        }

                        val dateFormatterrr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val dateObjList = Date()
                        val dateObjRe = Date()
                        // Stays empty unless the due day is still ahead and the type code is "0"
                        // to "3".
                        var endearlydate = ""
                        try {
                            dateObjList.time = dateFormatterrr.parse(dateOfCurrentDate).time
                            dateObjRe.time = dateFormatterrr.parse(demo).time
                            // True only if the due day's midnight is after now. A 2024-03-31 due
                            // date confirmed on 2024-03-30 takes this branch; confirmed on
                            // 2024-03-31 it does not.
                            if (dateObjRe.after(dateObjList)) {
                                Log.d("TAG", "ture")
                                // Weekly and bi-weekly: end of the new date's week at 23:59:59.
                                // Bi-weekly from 2024-03-31 gives 2024-04-15 and so
                                // "2024-04-20T23:59:59".
                                if (nType==("0") || nType==("1")) {
                                    var endDateExtract = ""
                                    try {
                                        val date3 = dateFormatterrr.parse(changeDateFormatdateString2)
                                        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                                        endDateExtract = dateFormat.format(date3)
                                        Log.d("TAG", "given Next recurring date in other format: $endDateExtract ");
                                    } catch (e: Exception) {
                                        e.printStackTrace();
                                    }
                                    val localDate = LocalDate.parse(endDateExtract)
                                    val localTime = LocalTime.parse("23:59:59")
                                    val localDateTime = LocalDateTime.of(localDate, localTime)
                                    Log.d(
                                        "TAG",
                                        "earlyPaymentEndDate with time= $localDateTime"
                                    )
                                    endearlydate = localDateTime.toString()
                                    Log.d(
                                        "TAG",
                                        "final earlyPaymentEndDate to store in db= $endearlydate"
                                    )
                                } else if (nType ==("2") || nType ==("3")) {
                                    var endDateExtract = ""
                                    try {
                                        val date3 = dateFormatterrr.parse(changeDateFormatendOfMonthDate)
                                        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                                        endDateExtract = dateFormat.format(date3)
                                        Log.d("TAG", "given Next recurring date in other format: $endDateExtract ");
                                    } catch (e: Exception) {
                                        e.printStackTrace();
                                    }
                                    val localDate = LocalDate.parse(endDateExtract)
                                    val localTime = LocalTime.parse("23:59:59")
                                    val localDateTime = LocalDateTime.of(localDate, localTime)
                                    Log.d("TAG", "earlyPaymentEndDate with time= $localDateTime")
                                    endearlydate = localDateTime.toString()
                                    Log.d("TAG", "final earlyPaymentEndDate to store in db= $endearlydate")
                                }
                            } else Log.d("TAG", "false")
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                        // Same arguments as the income flow. endearlydate is empty when the
                        // payment is confirmed on or after its due day.
                        helper.updateTNotification(newNextRecurringDate, "true", endearlydate, pID)
                        val sqLiteDatabase = helper.writableDatabase
                        // The recurring amount is added to the stored totals, so a repeat
                        // confirm before refresh adds it again.
                        sqLiteDatabase.execSQL("UPDATE tSubCategories SET amount=amount+? WHERE pID=?", arrayOf<Any>(item.nRecurringAmt, item.scpId))
                        // As in the income flow, both category statements run even when scparentId
                        // and ssParentId name the same row.
                        sqLiteDatabase.execSQL("UPDATE tCategory SET amount=amount+? WHERE pID=?", arrayOf<Any>(item.nRecurringAmt, item.scparentId))
                        sqLiteDatabase.execSQL("UPDATE tCategory SET amount=amount+? WHERE pID=?", arrayOf<Any>(item.nRecurringAmt, item.ssParentId))
                        // Only an AlertsActivity host gets the getData call.
                        if (mContext is AlertsActivity) {
                            mContext.getData()
                        }
                        Toast.makeText(mContext,"Payment done",Toast.LENGTH_LONG).show()
                        cdd.dismiss()
                    } else {
                        TODO("VERSION.SDK_INT < O")
                    }
                }
                cursor.close()

            }
            tvCancel.setOnClickListener {
                cdd.dismiss()
            }
        }

    }
    /**
     * Shows a recurring payment that is already recorded: type label, category names, amount and a
     * date taken from scSDate. A tap goes straight to the yes/no edit dialog, with no option
     * dialog and no database access.
     */
    private fun bindExpenseAfterPayed(item: AlertDataModel.ExpenseAfterPayed, mContext: Context) {
        val tvTypePayment = itemView.findViewById<TextView>(R.id.tv_type_payment)
        val tvTypeAdded = itemView.findViewById<TextView>(R.id.tv_type_added)
        val tvssFname = itemView.findViewById<TextView>(R.id.tv_ssFname)
        val tvscFname = itemView.findViewById<TextView>(R.id.tv_scFname)
        val tvdate = itemView.findViewById<TextView>(R.id.tv_datee)
        val tvAmount = itemView.findViewById<TextView>(R.id.tv_amount)
        val clAfter = itemView.findViewById<ConstraintLayout>(R.id.cl_after_payed)
        // Input date string
        val inputDateString = item.scSDate
        // Create a SimpleDateFormat instance with the input date format
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")

        // scSDate must carry a time and a zone, e.g. "2024-02-29 00:00:00 UTC". A plain yyyy-MM-dd
        // string fails this parse, and tv_datee then keeps its previous text.
        try {
            // Parse the input date string
            val date: Date = inputDateFormat.parse(inputDateString)!!

            // Create a SimpleDateFormat instance with the desired output date format
            val outputDateFormat = SimpleDateFormat("MMMM dd, yyyy")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                // Format the date into the desired format
                val formattedDate: String = outputDateFormat.format(date)

                tvdate.text = formattedDate
            } else {
                TODO("VERSION.SDK_INT < N")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var typeRe = ""
        // Same code-to-label map as the pending rows. Unknown codes show "none added".
        typeRe = when(item.nType){
            "0" -> "Weekly"
            "1" -> "Bi-Weekly"
            "2" -> "Monthly"
            "3" -> "Quarterly"
            else -> "none"
        }
        tvTypePayment.text = "${item.cFname} Payment"
        tvTypeAdded.text = "$typeRe added"
        tvssFname.text = item.ssFname
        tvscFname.text = item.scFname
        tvAmount.text = YDelegate.MYSingleton.addFraction(item.nRecurringAmt.toDouble()).toString()
        // Tapping cl_after_payed opens only the yes/no edit dialog; there is no confirm step for a
        // recorded row.
        clAfter.setOnClickListener {
            val cddEdit = Dialog(mContext)
            cddEdit.requestWindowFeature(Window.FEATURE_NO_TITLE)
            cddEdit.setContentView(R.layout.dialog_edit_details)
            val window1 = cddEdit.window!!
            window1.setBackgroundDrawableResource(android.R.color.transparent)
            cddEdit.show()
            val tvYes = cddEdit.findViewById<TextView>(R.id.tvYes)
            val tvNo = cddEdit.findViewById<TextView>(R.id.tvNo)
            tvYes.setOnClickListener {
                var intent = Intent(mContext, RecurringPaymentsActivity::class.java)
                intent.putExtra("from", "edit")
                intent.putExtra("pID", item.npId)
                // Here scSDate, in its time-and-zone form, is sent as nNextRecurringDate, whereas
                // the pending rows send the yyyy-MM-dd nNextRecurringDate.
                intent.putExtra("nNextRecurringDate", item.scSDate)
                intent.putExtra("intMainExpId", item.cpID)
                intent.putExtra("intSubCatId", item.scparentId)
                intent.putExtra("strSelectedExpName", item.ssFname)
                intent.putExtra("selectedExpDate", item.dbDate)
                intent.putExtra("intCurrentAddedExpId", item.scpId)
                intent.putExtra("pastDeletedExpenseId", item.scpId)
                intent.putExtra("strNameExp", item.scFname)
                startActivity(mContext, intent, null)
                cddEdit.dismiss()
            }
            tvNo.setOnClickListener {
                cddEdit.dismiss()
            }
        }
    }
    /**
     * Display-only row for a one-time payment. It has no click listener, and scSDate is read as
     * plain yyyy-MM-dd, unlike the recurring after-paid rows.
     */
    private fun bindExpenseOneTime(item: AlertDataModel.ExpenseOneTime, mContext: Context) {
        val tvTypePayment = itemView.findViewById<TextView>(R.id.tv_type_payment)
        val tvTypeAdded = itemView.findViewById<TextView>(R.id.tv_type_added)
        val tvssFname = itemView.findViewById<TextView>(R.id.tv_ssFname)
        val tvscFname = itemView.findViewById<TextView>(R.id.tv_scFname)
        val tvdate = itemView.findViewById<TextView>(R.id.tv_datee)
        val tvAmount = itemView.findViewById<TextView>(R.id.tv_amount)
        // Input date string
        val inputDateString = item.scSDate
        // Create a SimpleDateFormat instance with the input date format
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")

        // A failed parse only prints the exception and leaves tv_datee as it was.
        try {
            // Parse the input date string
            val date: Date = inputDateFormat.parse(inputDateString)!!

            // Create a SimpleDateFormat instance with the desired output date format
            val outputDateFormat = SimpleDateFormat("MMMM dd, yyyy")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // Format the date into the desired format
                val formattedDate: String = outputDateFormat.format(date)

                tvdate.text = formattedDate
            } else {
                TODO("VERSION.SDK_INT < N")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvTypePayment.text = "${item.cFname} Payment"
        tvTypeAdded.text = "One-Time added"
        tvssFname.text = item.ssFname
        tvscFname.text = item.scFname
        // Shows scAmount, where the recurring rows show nRecurringAmt.
        tvAmount.text = YDelegate.MYSingleton.addFraction(item.scAmount.toDouble()).toString()
    }
    /**
     * Income counterpart of bindExpenseAfterPayed. The title reads "<type> income added", and the
     * edit path opens RecurringIncomeActivity.
     */
    private fun bindIncomeAfterPayed(item: AlertDataModel.IncomeAfterPayed, mContext: Context) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvssFname = itemView.findViewById<TextView>(R.id.tv_ssFname)
        val tvscFname = itemView.findViewById<TextView>(R.id.tv_scFname)
        val tvdate = itemView.findViewById<TextView>(R.id.tv_datee)
        val tvAmount = itemView.findViewById<TextView>(R.id.tv_amount)
        val clAfter = itemView.findViewById<ConstraintLayout>(R.id.cl_after_payed)
        // Input date string
        val inputDateString = item.scSDate
        // Create a SimpleDateFormat instance with the input date format
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")

        // Same time-and-zone date form as the recorded payment row.
        try {
            // Parse the input date string
            val date: Date = inputDateFormat.parse(inputDateString)!!

            // Create a SimpleDateFormat instance with the desired output date format
            val outputDateFormat = SimpleDateFormat("MMMM dd, yyyy")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                // Format the date into the desired format
                val formattedDate: String = outputDateFormat.format(date)

                tvdate.text = formattedDate
            } else {
                TODO("VERSION.SDK_INT < N")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var typeRe = ""
        typeRe = when(item.nType){
            "0" -> "Weekly"
            "1" -> "Bi-Weekly"
            "2" -> "Monthly"
            "3" -> "Quarterly"
            else -> "none"
        }
        // With code "0" this reads "Weekly income added".
        tvTitle.text = "$typeRe income added"
        tvssFname.text = item.ssFname
        tvscFname.text = item.scFname
        tvAmount.text = YDelegate.MYSingleton.addFraction(item.nRecurringAmt.toDouble()).toString()
        clAfter.setOnClickListener {
            val cddEdit = Dialog(mContext)
            cddEdit.requestWindowFeature(Window.FEATURE_NO_TITLE)
            cddEdit.setContentView(R.layout.dialog_edit_details)
            val window1 = cddEdit.window!!
            window1.setBackgroundDrawableResource(android.R.color.transparent)
            cddEdit.show()
            val tvYes = cddEdit.findViewById<TextView>(R.id.tvYes)
            val tvNo = cddEdit.findViewById<TextView>(R.id.tvNo)
            tvYes.setOnClickListener {
                var intent = Intent(mContext, RecurringIncomeActivity::class.java)
                intent.putExtra("from", "edit")
                intent.putExtra("pID", item.npId)
                // As in the recorded payment row, scSDate is sent under the nNextRecurringDate
                // key.
                intent.putExtra("nNextRecurringDate", item.scSDate)
                intent.putExtra("intMainExpId", item.cpID)
                intent.putExtra("intSubCatId", item.scparentId)
                intent.putExtra("strSelectedExpName", item.ssFname)
                intent.putExtra("selectedExpDate", item.dbDate)
                intent.putExtra("intCurrentAddedExpId", item.scpId)
                intent.putExtra("pastDeletedExpenseId", item.scpId)
                intent.putExtra("strNameExp", item.scFname)
                startActivity(mContext, intent, null)
                cddEdit.dismiss()
            }
            tvNo.setOnClickListener {
                cddEdit.dismiss()
            }
        }
    }
    /**
     * Display-only row for one-time income. It shows scAmount, parses scSDate as yyyy-MM-dd and
     * sets no listener.
     */
    private fun bindIncomeOneTime(item: AlertDataModel.IncomeOneTime, mContext: Context) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvssFname = itemView.findViewById<TextView>(R.id.tv_ssFname)
        val tvscFname = itemView.findViewById<TextView>(R.id.tv_scFname)
        val tvdate = itemView.findViewById<TextView>(R.id.tv_datee)
        val tvAmount = itemView.findViewById<TextView>(R.id.tv_amount)
        // Input date string
        val inputDateString = item.scSDate
        // Create a SimpleDateFormat instance with the input date format
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")

        try {
            // Parse the input date string
            val date: Date = inputDateFormat.parse(inputDateString)!!

            // Create a SimpleDateFormat instance with the desired output date format
            val outputDateFormat = SimpleDateFormat("MMMM dd, yyyy")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // Format the date into the desired format
                val formattedDate: String = outputDateFormat.format(date)

                tvdate.text = formattedDate
            } else {
                TODO("VERSION.SDK_INT < N")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvTitle.text = "One-Time income added"
        tvssFname.text = item.ssFname
        tvscFname.text = item.scFname
        tvAmount.text = YDelegate.MYSingleton.addFraction(item.scAmount.toDouble()).toString()
    }
    /**
     * Entry point for binding a row. It picks the bind method by the model's runtime type, and
     * because this when is a statement, a model of any other type leaves the row's views
     * untouched. mContext is passed through for dialogs, database access and activity launches.
     */
    fun bind(dataModel: AlertDataModel, mContext: Context) {
        // Determine which binding function to call based on the data model type
        when (dataModel) {
            is AlertDataModel.Income -> {
                bindIncome(dataModel, mContext)
            }
            is AlertDataModel.Expense -> {
                bindExpense(dataModel, mContext)
            }
            is AlertDataModel.ExpenseAfterPayed -> {
                bindExpenseAfterPayed(dataModel, mContext)
            }
            is AlertDataModel.ExpenseOneTime -> {
                bindExpenseOneTime(dataModel, mContext)
            }
            is AlertDataModel.IncomeAfterPayed -> {
                bindIncomeAfterPayed(dataModel, mContext)
            }
            is AlertDataModel.IncomeOneTime -> {
                bindIncomeOneTime(dataModel, mContext)
            }
        }
    }
}
