/*
 * Lets the user set up or edit a repeating payment reminder and saves it as a new tNotification
 * row tied to an expense row in tSubCategories. onCreate sizes the weekday buttons, then init
 * reads the intent extras and fills the form by one of three loaders, picked by the "from" extra:
 * getNotificationData for "edit", displayNotificationData for "editExpenseDetail", getData
 * otherwise. initClickListener must run after init: it registers the listeners and the save
 * handler, which in edit modes first writes the expense side (a new tSubCategories row and
 * recomputed tCategory totals) and then inserts the notification. Dates appear in the form as
 * "MMMM dd, yyyy" text and are stored as "yyyy-MM-dd HH:mm:ss z".
 */
package com.brateno.financialtracker.activities

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.intuit.sdp.R
import com.brateno.financialtracker.Model.TNotificationModel
import com.brateno.financialtracker.Model.TSubCategoryModel
import com.brateno.financialtracker.YDelegate
import com.brateno.financialtracker.databinding.ActivityRecurringPaymentsBinding
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The fields hold form state shared by the loaders and the save handler. The lateinit notification
 * is assigned only when a tNotification row with pID nPID is found, so reading it on any other
 * path throws UninitializedPropertyAccessException.
 */
class RecurringPaymentsActivity : AppCompatActivity() {
    private lateinit var dbHelper: DBAssetsHelper
    /**
     * Mode switch: "edit", "editExpenseDetail", or anything else, including the text "null" when
     * the extra is absent.
     */
    private var from: String = ""
    /**
     * pID of the tNotification row being edited; it is 0 when the extra is missing, and the save
     * handler's edit branch runs only when it is non-zero.
     */
    private var nPID: Int = 0
    /**
     * formatDate reads only the leading "yyyy-MM-dd" part, so a stored value with a time and zone
     * after it still converts.
     */
    private var nNextRecurringDate: String = ""
    /**
     * Stays 0 until a save in edit mode sets it; every new notification row receives it.
     */
    var previousParentId: Int = 0
    /**
     * Goes into the new notification row; in edit mode it is taken from the loaded notification.
     */
    var mainFirstEntryStartDate: String =
        ""
    /**
     * pID of the tCategory row whose amount is rebuilt from its child categories in
     * setAllTotalUpToMainCategory.
     */
    private var intMainExpId: Int = 0
    /**
     * Used both as the parentId of new tSubCategories rows and as the pID of the tCategory row
     * that receives their sum.
     */
    private var intSubCatId: Int = 0
    /**
     * pID of the expense row linked to the notification; addNewExpenseEntry overwrites it with the
     * newest row's pID.
     */
    private var intCurrentAddedExpId: Int = 0
    /**
     * Amount, recurring flag and frequency code from the intent; only displayNotificationData
     * reads them.
     */
    private var amount: String = ""
    private var isRecurring: String = ""
    private var nType: String = ""

    /**
     * Set to this activity in onCreate before any other use.
     */
    private lateinit var mContext: Context
    /**
     * Copies the intent extras into fields and fills the form through one loader. All string
     * extras pass through a template, so a missing one becomes the text "null".
     */
    private fun init() {
        binding.layoutHeader.tvTitle.text = getString(com.brateno.financialtracker.R.string.recurring_payments)
        // The save action is hidden in the layout unless shown here.
        binding.layoutHeader.tvSave.visibility = View.VISIBLE

        // getStringExtra returns null for a missing extra, and the string template turns that into the text
        // "null", never "".
        from = "${intent.getStringExtra("from")}"

        // getIntExtra falls back to 0, the value that turns off the edit branch on save.
        nPID = intent.getIntExtra("pID", 0)
        // A missing extra gives "null", and formatDate turns that into "".
        nNextRecurringDate = "${intent.getStringExtra("nNextRecurringDate")}"

        intMainExpId = intent.getIntExtra("intMainExpId", 0)
        intSubCatId = intent.getIntExtra("intSubCatId", 0)
        intCurrentAddedExpId = intent.getIntExtra("intCurrentAddedExpId", 0)

        strSelectedExpName = "${intent.getStringExtra("strSelectedExpName")}"
        selectedExpDate = "${intent.getStringExtra("selectedExpDate")}"
        strNameExp = "${intent.getStringExtra("strNameExp")}"
        amount = "${intent.getStringExtra("amount")}"
        isRecurring = "${intent.getStringExtra("isRecurring")}"
        nType = "${intent.getStringExtra("nType")}"

        // Each loader both fills the form and sets weekDay or the day button, so exactly one of
        // them runs.
        if (from == "edit") {
            getNotificationData()
        } else if (from == "editExpenseDetail") {
            displayNotificationData()
        } else {
            getData()
        }


    }

    /**
     * Extras read only in the "editExpenseDetail" path.
     */
    private var strSelectedExpName: String = ""
    private var selectedExpDate: String = ""
    private var strNameExp: String = ""
    /**
     * Fills the form from the intent extras rather than the database, then loads the tNotification
     * row into notification. Switch states here are set before initClickListener registers its
     * listeners, so none of them fires.
     */
    private fun displayNotificationData() {

        try {
            // selectedExpDate must carry a time and zone to match; if parsing fails, the error is
            // printed and the start field keeps its layout text.
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
            val date = simpleDateFormat.parse(selectedExpDate)
            val format1 = SimpleDateFormat("MMMM dd, yyyy")
            val dt1 = format1.format(date)
            binding.tvStartDateValue.text = dt1
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // currentDate keeps the raw stored form, not the display text; addNewExpenseEntry writes
        // it as the new expense's date.
        currentDate = selectedExpDate

        binding.etExpenseName.setText(strNameExp)
        binding.etRecurringAmount.setText(amount)

        // The flag arrives as text, so only the exact string "true" shows the recurring section.
        if (isRecurring == "true") {
            binding.clRecurring.visibility = View.VISIBLE
            binding.switchRecurring.isChecked = true
        } else {
            binding.clRecurring.visibility = View.GONE
            binding.switchRecurring.isChecked = false
        }

        // Empty text if the extra was missing or did not start with "yyyy-MM-dd".
        val next_rec_date = formatDate(nNextRecurringDate)
        binding.tvNextRecurringDateValue.text =
            next_rec_date

        // Codes "0" to "3" mean weekly, bi-weekly, monthly and quarterly; any other value checks
        // no frequency button.
        when(nType) {
            "0" -> binding.btnWeekly.isChecked = true
            "1" -> binding.btnBiWeekly.isChecked = true
            "2" -> binding.btnMonthly.isChecked = true
            "3" -> binding.btnQuarterly.isChecked = true
        }

        // Weekly shows the weekly panel, bi-weekly the bi-weekly one; monthly, quarterly or no
        // choice hide both.
        if (binding.btnWeekly.isChecked) {
            binding.clNotificationBiWeekly.visibility = View.GONE
            binding.clNotificationWeekly.visibility = View.VISIBLE
        } else if (binding.btnBiWeekly.isChecked) {
            binding.clNotificationWeekly.visibility = View.GONE
            binding.clNotificationBiWeekly.visibility = View.VISIBLE
        } else if (binding.btnMonthly.isChecked) {
            binding.clNotificationWeekly.visibility = View.GONE
            binding.clNotificationBiWeekly.visibility = View.GONE
        } else {
            binding.clNotificationWeekly.visibility = View.GONE
            binding.clNotificationBiWeekly.visibility = View.GONE
        }

        // The day of week is read back from the display text, so it follows whatever start date
        // was shown. If that text does not match the pattern, parse throws ParseException, which
        // nothing here catches.
        val c = Calendar.getInstance()
        c.time = SimpleDateFormat("MMMM dd, yyyy").parse(binding.tvStartDateValue.text.toString())
        // Calendar numbers days 1 for Sunday through 7 for Saturday; weekDay keeps the same
        // numbering and is stored on save.
        dayOfWeek = c[Calendar.DAY_OF_WEEK]
        when (dayOfWeek) {
            1 -> {
                binding.btnSu.isChecked = true
                weekDay = 1
            }

            2 -> {
                binding.btnMo.isChecked = true
                weekDay = 2
            }

            3 -> {
                binding.btnTu.isChecked = true
                weekDay = 3
            }

            4 -> {
                binding.btnWe.isChecked = true
                weekDay = 4
            }

            5 -> {
                binding.btnTh.isChecked = true
                weekDay = 5
            }

            6 -> {
                binding.btnFr.isChecked = true
                weekDay = 6
            }

            7 -> {
                binding.btnSa.isChecked = true
                weekDay = 7
            }
        }

        // The !! turns a null result from rawQuery into a NullPointerException.
        val cursor = dbHelper.rawQuery(
            "SELECT * FROM tNotification WHERE pID =$nPID"
        )!!
        Log.d("TAG", "size=" + cursor.count)
        // Rewinds to before the first row so that moveToNext visits every row.
        cursor.moveToPosition(-1)
        // Columns are read by position 0 to 17, so this order must match the tNotification column
        // order. With several matches, the last row is the one kept.
        while (cursor.moveToNext()) {
            val pID_ = cursor.getInt(0)
            val startDate_ = cursor.getString(1)
            val time_ = cursor.getString(2)
            val actualDate_ = cursor.getString(3)
            val type_ = cursor.getString(4)
            val weekDay_ = cursor.getInt(5)
            val isNotificationOn_ = cursor.getString(6)
            val isRecurring_ = cursor.getString(7)
            val isAutomaticWithDrawal_ = cursor.getString(8)
            val isMarkAsPaid_ = cursor.getString(9)
            val eventIdentifier_ = cursor.getString(10)
            val pIDOfMainExpense_ = cursor.getInt(11)
            val nextRecurringDate_ = cursor.getString(12)
            val recurringAmt_ = cursor.getFloat(13)
            val endDate_ = cursor.getString(14)
            val earlyPaymentEndDate_ = cursor.getString(15)
            val previousParentId_ = cursor.getInt(16)
            val mainFirstEntryStartDate_ =
                cursor.getString(17)
            Log.d(
                "TAG",
                "pID=$pID_ startDate=$startDate_ time=$time_ actualDate=$actualDate_ type=$type_ weekDay=$weekDay_ isNotificationOn=$isNotificationOn_ isRecurring=$isRecurring_ isAutomaticWithDrawal=$isAutomaticWithDrawal_ isMarkAsPaid=$isMarkAsPaid_ eventIdentifier=$eventIdentifier_ pIDOfMainExpense=$pIDOfMainExpense_ nextRecurringDate=$nextRecurringDate_ recurringAmt=$recurringAmt_ endDate=$endDate_ earlyPaymentEndDate=$earlyPaymentEndDate_ previousParentId=$previousParentId_ mainFirstEntryStartDate=$mainFirstEntryStartDate_"
            )
            notification = TNotificationModel(
                pID_,
                startDate_,
                time_,
                actualDate_,
                type_,
                weekDay_,
                isNotificationOn_,
                isRecurring_,
                isAutomaticWithDrawal_,
                isMarkAsPaid_,
                eventIdentifier_,
                pIDOfMainExpense_,
                nextRecurringDate_,
                recurringAmt_,
                endDate_,
                earlyPaymentEndDate_,
                previousParentId_,
                mainFirstEntryStartDate_
            )
        }
        // The cursor is closed before returning, and notification still holds the values copied
        // from it.
        cursor.close()
    }

    /**
     * Runs only from the save handler in edit mode. It ends the edited notification the day before
     * its next recurring date, moves the form's start to that date, recomputes the next date and
     * adds a fresh expense row. When it returns, intCurrentAddedExpId points at that new row.
     */
    private fun updateCurrentExpense() {

        Log.d("TAG", "given nNextRecurringDate: $nNextRecurringDate")
        // The stored "yyyy-MM-dd..." value becomes "MMMM dd, yyyy" text; it is "" if the value
        // does not match.
        val nNextRecDate = formatDate(nNextRecurringDate)

        // the existing notification ends the day before the next recurring date
        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
        val c = Calendar.getInstance()
        // The "MMMM dd, yyyy" text is parsed in the default time zone.
        c.time = SimpleDateFormat("MMMM dd, yyyy").parse(nNextRecDate)
        c.add(Calendar.DATE, -1)
        val resultdate2 = Date(c.timeInMillis)
        val endDate = sdf1.format(resultdate2)
        Log.d("TAG", "EndDate: $endDate --- npId: $nPID")

        // Hands the computed end date and the edited row's pID to the database helper.
        dbHelper.updateNotification(
            endDate, nPID
        )

        // The new expense row gets the raw next-recurring value as its date, while the start field
        // shows the same day in display form.
        currentDate = nNextRecurringDate
        var next_rec_date = formatDate(currentDate)
        binding.tvStartDateValue.text = next_rec_date
        Log.d("TAG", "Start Date = $next_rec_date")

        // Recomputes the weekday for the moved start, so weekDay is set even though
        // getNotificationData only checked a button.
        val c1 = Calendar.getInstance()
        c1.time = SimpleDateFormat("MMMM dd, yyyy").parse(binding.tvStartDateValue.text.toString())
        dayOfWeek = c1[Calendar.DAY_OF_WEEK]
        when (dayOfWeek) {
            1 -> {
                binding.btnSu.isChecked = true
                weekDay = 1
            }

            2 -> {
                binding.btnMo.isChecked = true
                weekDay = 2
            }

            3 -> {
                binding.btnTu.isChecked = true
                weekDay = 3
            }

            4 -> {
                binding.btnWe.isChecked = true
                weekDay = 4
            }

            5 -> {
                binding.btnTh.isChecked = true
                weekDay = 5
            }

            6 -> {
                binding.btnFr.isChecked = true
                weekDay = 6
            }

            7 -> {
                binding.btnSa.isChecked = true
                weekDay = 7
            }
        }
        // Must run after the start field is updated, because nextRecurringDate reads that field.
        nextRecurringDate()

        addNewExpenseEntry()

    }

    /**
     * Inserts a tSubCategories row under intSubCatId, with the name and amount from the form and
     * currentDate as its date. It then rolls the totals up and records the new row's pID in
     * intCurrentAddedExpId.
     */
    private fun addNewExpenseEntry() {

        // toFloat throws NumberFormatException on non-numeric text; the save handler checks
        // toFloatOrNull first, so calls that come from saving get a number.
        val floatTime = binding.etRecurringAmount.text.toString().toFloat()
        dbHelper.addSubCategory(
            intSubCatId,
            binding.etExpenseName.text.toString(), floatTime, currentDate
        )

        // The log prints strNameExp, while the row gets the name field's current text.
        Log.d(
            "insert new tSubCategory",
            "parentId = " + intSubCatId + "  name= " + strNameExp + " amount=" + floatTime + "  date=" + currentDate
        )

        // Totals are refreshed right after the insert, so they include the new amount.
        setAllTotalUpToMainCategory()

        // The row with the highest pId is taken to be the one just inserted, which holds while pId
        // grows with each insert.
        val cursor = dbHelper.rawQuery("SELECT * FROM tSubCategories ORDER BY pId DESC LIMIT 1")!!

        Log.d("TAG", "size=" + cursor.count)
        cursor.moveToPosition(-1)
        // Stays 0 when the table is empty.
        var pID = 0;
        while (cursor.moveToNext()) {
            pID = cursor.getInt(0)
            val parentID = cursor.getInt(1)
            val fName = cursor.getString(2)
            val amount = cursor.getFloat(3)
            val date = cursor.getString(4)
            Log.d(
                "TAG",
                "pID=$pID parentID=$parentID fName=$fName amount=$amount date=$date"
            )
        }

        cursor.close()
        intCurrentAddedExpId = pID
    }

    /**
     * Rolls amounts up two levels. The tCategory row intSubCatId gets the sum of its
     * tSubCategories children, then the row intMainExpId gets the sum of the tCategory rows whose
     * parentId is intMainExpId. If the intSubCatId row is one of those children, the second sum
     * sees its new amount only because the first update runs first.
     */
    private fun setAllTotalUpToMainCategory() {
        val cursor =
            dbHelper.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=$intSubCatId")!!

        Log.d("TAG", "getSubCatAmountTotalCursorSize=" + cursor.count)
        val isMoveToFirst = cursor.moveToFirst()
        if (isMoveToFirst) {
            val totalSubCatAmountDoubleString = cursor.getString(0)
            Log.d("TAG", "totalSubCatAmount= $totalSubCatAmountDoubleString ")

            // For example, children of 12.5 and 7.5 sum to "20.0", which is written as
            // amount=20.0.
            val totalSubCatAmountDouble = totalSubCatAmountDoubleString.toDouble()

            // A new helper replaces the field. The cursor above came from the old one and is
            // closed afterwards, and later queries in this activity use the new helper.
            dbHelper = DBAssetsHelper(mContext)
            val db2 = dbHelper.writableDatabase
            db2.execSQL("UPDATE tCategory SET amount=$totalSubCatAmountDouble WHERE pID=$intSubCatId")
            db2.close()
            Log.d(
                "TAG Update",
                "UPDATE tCategory SET amount=$totalSubCatAmountDouble WHERE pID=$intSubCatId"
            )

        }


        cursor.close()

        // Runs after the first update, with the replacement helper.
        val getCatAmountTotalCursor =
            dbHelper.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=$intMainExpId")!!

        Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)
        if (getCatAmountTotalCursor.moveToFirst()) {
            val totalCatAmountDoubleString = getCatAmountTotalCursor.getString(0)
            Log.d("TAG", "totalSubCatAmount= $totalCatAmountDoubleString ")

            val totalCatAmountDouble = totalCatAmountDoubleString.toDouble()

            dbHelper = DBAssetsHelper(mContext)
            val db3 = dbHelper.writableDatabase
            db3.execSQL("UPDATE tCategory SET amount=$totalCatAmountDouble WHERE pID=$intMainExpId")
            db3.close()
            Log.d(
                "TAG Update",
                "UPDATE tCategory SET amount=$totalCatAmountDouble WHERE pID=$intMainExpId"
            )

        }
        getCatAmountTotalCursor.close()
    }

    /**
     * Fills the next-date field from the start field and the checked frequency. The advanced date
     * is shown only when mark-as-paid is on; otherwise the next date equals the start. Weekly adds
     * 7 days, bi-weekly 15, monthly 1 month and quarterly 3 months.
     */
    private fun nextRecurringDate() {

        // This local function hides the class's formatDate inside this method. It parses and
        // re-prints with the same pattern, so it returns the text normalised, or "" when the text
        // does not match.
        fun formatDate(strEnterDate: String): String {
            try {
                val simpleDateFormat =
                    SimpleDateFormat("MMMM dd, yyyy")
                val date = simpleDateFormat.parse(strEnterDate)
                val format1 =
                    SimpleDateFormat("MMMM dd, yyyy")
                val dt1 = format1.format(date)
                return dt1
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        val dateOfRecurring = binding.tvStartDateValue.text.toString()

        // With no start text, the next-date field is left as it is.
        if (dateOfRecurring != "") {


            var newNextRecurringDate: Date? = null
            if (binding.btnWeekly.isChecked) {
                val dateFormat = "yyyy-MM-dd HH:mm:ss"
                val dateString = formatDate(dateOfRecurring)
                val calendar = Calendar.getInstance()
                // Unparseable start text makes the local formatDate return "", and parsing ""
                // throws ParseException.
                calendar.time = SimpleDateFormat("MMMM dd, yyyy").parse(dateString)
                // A start on a Monday gives the following Monday.
                calendar.add(Calendar.DATE, 7)
                // convert calendar to date
                newNextRecurringDate = calendar.time
                val simpleDateFormat = SimpleDateFormat(dateFormat)
                simpleDateFormat.format(newNextRecurringDate)
            } else if (binding.btnBiWeekly.isChecked) {
                val dateFormat = "yyyy-MM-dd HH:mm:ss"
                val dateString = formatDate(dateOfRecurring)
                val calendar = Calendar.getInstance()
                calendar.time = SimpleDateFormat("MMMM dd, yyyy").parse(dateString)
                // Fifteen days, so a start on the 1st gives the 16th.
                calendar.add(Calendar.DATE, 15)
                // convert calendar to date
                newNextRecurringDate = calendar.time
                val simpleDateFormat = SimpleDateFormat(dateFormat)
                simpleDateFormat.format(newNextRecurringDate)

            } else if (binding.btnMonthly.isChecked) {
                val dateFormat = "yyyy-MM-dd HH:mm:ss"
                val dateString = formatDate(dateOfRecurring)
                val calendar = Calendar.getInstance()
                calendar.time = SimpleDateFormat("MMMM dd, yyyy").parse(dateString)
                // Calendar clamps the day when the target month is shorter: the 31st followed by a
                // 30-day month gives the 30th.
                calendar.add(Calendar.MONTH, 1)
                // convert calendar to date
                newNextRecurringDate = calendar.time
                val simpleDateFormat = SimpleDateFormat(dateFormat)
                simpleDateFormat.format(newNextRecurringDate)

            } else if (binding.btnQuarterly.isChecked) {
                val dateFormat = "yyyy-MM-dd HH:mm:ss"
                val dateString = formatDate(dateOfRecurring)
                val calendar = Calendar.getInstance()
                calendar.time = SimpleDateFormat("MMMM dd, yyyy").parse(dateString)
                // The same clamping applies three months ahead.
                calendar.add(Calendar.MONTH, 3)
                // convert calendar to date
                newNextRecurringDate = calendar.time
                val simpleDateFormat = SimpleDateFormat(dateFormat)
                simpleDateFormat.format(newNextRecurringDate)
            }
            Log.d("TAG", "newNextRecurringDate=" + newNextRecurringDate)

            // Null means no frequency button is checked, and the field is left untouched.
            if (newNextRecurringDate != null) {


                val sdf1 = SimpleDateFormat("MMMM dd, yyyy")
                val finalDateofRecurrin = sdf1.format(newNextRecurringDate)
                Log.d("TAG", "finalDateof Recurring: $finalDateofRecurrin")

                if (binding.switchMarkAsPaid.isChecked) {
                    binding.tvNextRecurringDateValue.text = finalDateofRecurrin
                } else {
                    binding.tvNextRecurringDateValue.text = binding.tvStartDateValue.text.toString()
                }
            }
        }
    }

    /**
     * Assigned only in the save handler from the checked frequency button, "0" for weekly through
     * "3" for quarterly.
     */
    private lateinit var type: String
    /**
     * 1 to 7 in Calendar numbering, 0 until a loader, the date picker or updateCurrentExpense sets
     * it.
     */
    private var weekDay: Int = 0
    /**
     * Set from the switches on save and stored as "true" or "false" through toString.
     */
    private var isNotificationOn: Boolean? = null
    private var isAutomaticWithdraw: Boolean? = null
    private var isMarkAsPaid: Boolean? = null
    /**
     * pID of the expense row written as pIDOfMainExpense in the new notification.
     */
    private var pId: Int = 0
    private lateinit var subCat: TSubCategoryModel
    /**
     * Default mode: takes the newest tSubCategories row as the expense to attach, and shows its
     * name and amount with both the start and next dates set to its date.
     */
    private fun getData() {
        // If the table is empty the loop never runs, subCat stays unassigned, and reading it below
        // throws.
        val cursor = dbHelper.rawQuery(
            "SELECT * FROM tSubCategories ORDER BY pId DESC LIMIT 1"
        )!!
        Log.d("TAG", "size=" + cursor.count)
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            val pID = cursor.getInt(0)
            val parentID = cursor.getInt(1)
            val fName = cursor.getString(2)
            val amount = cursor.getFloat(3)
            val date = cursor.getString(4)
            Log.d(
                "TAG",
                "pID=$pID parentID=$parentID fName=$fName amount=$amount date=$date"
            )
            subCat = TSubCategoryModel(
                pID,
                parentID,
                fName,
                amount,
                date
            )
        }
        cursor.close()
        binding.etExpenseName.setText(subCat.fName)
        binding.etRecurringAmount.setText(subCat.amount.toString())
        // sDate must start with "yyyy-MM-dd"; otherwise startDate is "" and parsing the field
        // below throws ParseException.
        val startDate = formatDate(subCat.sDate)
        binding.tvStartDateValue.text = startDate
        // The next date starts equal to the start date until nextRecurringDate changes it.
        binding.tvNextRecurringDateValue.text = startDate
        Log.d("TAG", "Start Date = $startDate")

        val c = Calendar.getInstance()
        c.time = SimpleDateFormat("MMMM dd, yyyy").parse(binding.tvStartDateValue.text.toString())
        dayOfWeek = c[Calendar.DAY_OF_WEEK]
        when (dayOfWeek) {
            1 -> {
                binding.btnSu.isChecked = true
                weekDay = 1
            }

            2 -> {
                binding.btnMo.isChecked = true
                weekDay = 2
            }

            3 -> {
                binding.btnTu.isChecked = true
                weekDay = 3
            }

            4 -> {
                binding.btnWe.isChecked = true
                weekDay = 4
            }

            5 -> {
                binding.btnTh.isChecked = true
                weekDay = 5
            }

            6 -> {
                binding.btnFr.isChecked = true
                weekDay = 6
            }

            7 -> {
                binding.btnSa.isChecked = true
                weekDay = 7
            }
        }
        // The new notification will point at this expense row.
        pId = subCat.pID
    }

    /**
     * Edit mode: loads the tNotification row nPID into notification, then fills amount, dates, the
     * expense name found through a join, the switches, frequency and weekday button. Because
     * initClickListener runs later, setting the switches here fires none of their listeners.
     */
    private fun getNotificationData() {

        val cursor = dbHelper.rawQuery(
            "SELECT * FROM tNotification WHERE pID =$nPID"
        )!!
        Log.d("TAG", "size=" + cursor.count)
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            val pID_ = cursor.getInt(0)
            val startDate_ = cursor.getString(1)
            val time_ = cursor.getString(2)
            val actualDate_ = cursor.getString(3)
            val type_ = cursor.getString(4)
            val weekDay_ = cursor.getInt(5)
            val isNotificationOn_ = cursor.getString(6)
            val isRecurring_ = cursor.getString(7)
            val isAutomaticWithDrawal_ = cursor.getString(8)
            val isMarkAsPaid_ = cursor.getString(9)
            val eventIdentifier_ = cursor.getString(10)
            val pIDOfMainExpense_ = cursor.getInt(11)
            val nextRecurringDate_ = cursor.getString(12)
            val recurringAmt_ = cursor.getFloat(13)
            val endDate_ = cursor.getString(14)
            val earlyPaymentEndDate_ = cursor.getString(15)
            val previousParentId_ = cursor.getInt(16)
            val mainFirstEntryStartDate_ =
                cursor.getString(17)
            Log.d(
                "TAG",
                "pID=$pID_ startDate=$startDate_ time=$time_ actualDate=$actualDate_ type=$type_ weekDay=$weekDay_ isNotificationOn=$isNotificationOn_ isRecurring=$isRecurring_ isAutomaticWithDrawal=$isAutomaticWithDrawal_ isMarkAsPaid=$isMarkAsPaid_ eventIdentifier=$eventIdentifier_ pIDOfMainExpense=$pIDOfMainExpense_ nextRecurringDate=$nextRecurringDate_ recurringAmt=$recurringAmt_ endDate=$endDate_ earlyPaymentEndDate=$earlyPaymentEndDate_ previousParentId=$previousParentId_ mainFirstEntryStartDate=$mainFirstEntryStartDate_"
            )
            notification = TNotificationModel(
                pID_,
                startDate_,
                time_,
                actualDate_,
                type_,
                weekDay_,
                isNotificationOn_,
                isRecurring_,
                isAutomaticWithDrawal_,
                isMarkAsPaid_,
                eventIdentifier_,
                pIDOfMainExpense_,
                nextRecurringDate_,
                recurringAmt_,
                endDate_,
                earlyPaymentEndDate_,
                previousParentId_,
                mainFirstEntryStartDate_
            )
        }

        cursor.close()
        binding.etRecurringAmount.setText(notification.recurringAmt.toString())
        // Saving writes the start field's display text into this column, so it is shown
        // unconverted.
        binding.tvStartDateValue.text = notification.startDate
        // This column is saved in "yyyy-MM-dd HH:mm:ss z" form, and formatDate reads its date
        // part.
        val nextRecDate = formatDate(notification.nextRecurringDate)
        binding.tvNextRecurringDateValue.text = nextRecDate

        // Joins on the notification's pIDOfMainExpense to fetch the linked expense's name. If
        // there is no match, the name field keeps its earlier text.
        val getExpenseNameCursor =
            dbHelper.rawQuery(
                "SELECT cs.fName FROM tSubCategories cs, tNotification n WHERE n.pIDOfMainExpense=cs.pID AND n.pID=" + nPID
            )!!
        Log.d("TAG", "getExpenseNameCursorSize=" + getExpenseNameCursor.count)
        if (getExpenseNameCursor.moveToFirst()) {
            val fName = getExpenseNameCursor.getString(0)
            Log.d("getExpenseNameCursor", "fName=$fName")
            binding.etExpenseName.setText(fName)
        }
        getExpenseNameCursor.close()
        // Flags are stored as text, so only "true" turns a switch on.
        binding.switchAutomaticWithdrawReminder.isChecked =
            notification.isAutomaticWithDrawal == "true"
        binding.switchMarkAsPaid.isChecked = notification.isMarkAsPaid == "true"
        // Runs before the stored frequency is applied below, so it uses whichever frequency button
        // is checked at this point.
        if (binding.switchMarkAsPaid.isChecked) {
            nextRecurringDate()
        }
        binding.switchReminder.isChecked = notification.isNotificationOn == "true"
        when(notification.type) {
            "0" -> binding.btnWeekly.isChecked = true
            "1" -> binding.btnBiWeekly.isChecked = true
            "2" -> binding.btnMonthly.isChecked = true
            "3" -> binding.btnQuarterly.isChecked = true
        }

        if (binding.btnWeekly.isChecked) {
            binding.clNotificationBiWeekly.visibility = View.GONE
            binding.clNotificationWeekly.visibility = View.VISIBLE
        } else if (binding.btnBiWeekly.isChecked) {
            binding.clNotificationWeekly.visibility = View.GONE
            binding.clNotificationBiWeekly.visibility = View.VISIBLE
        } else if (binding.btnMonthly.isChecked) {
            binding.clNotificationWeekly.visibility = View.GONE
            binding.clNotificationBiWeekly.visibility = View.GONE
        } else {
            binding.clNotificationWeekly.visibility = View.GONE
            binding.clNotificationBiWeekly.visibility = View.GONE
        }

        // Checks only the day button. The weekDay field is set later, by updateCurrentExpense on
        // save or by the date picker.
        when (notification.weekDay) {
            1 -> binding.btnSu.setChecked(true)

            2 -> binding.btnMo.isChecked = true

            3 -> binding.btnTu.isChecked = true

            4 -> binding.btnWe.isChecked = true

            5 -> binding.btnTh.isChecked = true

            6 -> binding.btnFr.isChecked = true

            7 -> binding.btnSa.isChecked = true
        }
    }

    /**
     * Converts a value whose leading part is "yyyy-MM-dd" into "MMMM dd, yyyy" text, with the
     * month name in the default locale. SimpleDateFormat.parse ignores anything after the matched
     * date, so stored times and zones are dropped. Unparseable input, including the text "null",
     * returns "".
     */
    private fun formatDate(strEnterDate: String): String {

        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = simpleDateFormat.parse(strEnterDate)
            val format1 = SimpleDateFormat("MMMM dd, yyyy")
            val dt1 = format1.format(date)
            println(dt1)
            return dt1
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Calendar day number of the last start date examined by a loader or updateCurrentExpense.
     */
    private var dayOfWeek: Int = 0
    /**
     * Registers every listener and the save handler. It runs after init, so switch states loaded
     * there are visible to the check near the end without firing the listeners.
     */
    private fun initClickListener() {

        binding.layoutHeader.ivBack.setOnClickListener { finish() }

        // The toggle group reports unchecks too, so only a newly checked button changes the
        // panels.
        binding.btnToggleGroupRecurringPayment.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                when (checkedId) {
                    com.brateno.financialtracker.R.id.btnWeekly -> {
                        binding.clNotificationBiWeekly.visibility = View.GONE
                        binding.clNotificationWeekly.visibility = View.VISIBLE

                    }

                    com.brateno.financialtracker.R.id.btnBiWeekly -> {
                        binding.clNotificationWeekly.visibility = View.GONE
                        binding.clNotificationBiWeekly.visibility = View.VISIBLE

                    }

                    com.brateno.financialtracker.R.id.btnMonthly -> {
                        binding.clNotificationWeekly.visibility = View.GONE
                        binding.clNotificationBiWeekly.visibility = View.GONE

                    }

                    com.brateno.financialtracker.R.id.btnQuarterly -> {
                        binding.clNotificationWeekly.visibility = View.GONE
                        binding.clNotificationBiWeekly.visibility = View.GONE
                    }

                }
            }
        }

        // In edit mode a second listener is added; on each check both run, and this one also
        // recomputes the next date.
        if (nPID != 0) {
            if (from == "edit") {
                binding.btnToggleGroupRecurringPayment.addOnButtonCheckedListener { _, checkedId, isChecked ->
                    if (isChecked) {
                        when (checkedId) {
                            com.brateno.financialtracker.R.id.btnWeekly -> {
                                binding.clNotificationBiWeekly.visibility = View.GONE
                                binding.clNotificationWeekly.visibility = View.VISIBLE
                                nextRecurringDate()
                            }

                            com.brateno.financialtracker.R.id.btnBiWeekly -> {
                                binding.clNotificationWeekly.visibility = View.GONE
                                binding.clNotificationBiWeekly.visibility = View.VISIBLE
                                nextRecurringDate()
                            }

                            com.brateno.financialtracker.R.id.btnMonthly -> {
                                binding.clNotificationWeekly.visibility = View.GONE
                                binding.clNotificationBiWeekly.visibility = View.GONE
                                nextRecurringDate()
                            }

                            com.brateno.financialtracker.R.id.btnQuarterly -> {
                                binding.clNotificationWeekly.visibility = View.GONE
                                binding.clNotificationBiWeekly.visibility = View.GONE
                                nextRecurringDate()
                            }
                        }
                    }
                }
            }
        }

        // Turning automatic withdrawal off forces mark-as-paid off, which fires the listener below
        // with false.
        binding.switchAutomaticWithdrawReminder.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                binding.switchMarkAsPaid.isChecked = false
            }
        }

        // Mark-as-paid may only be on while automatic withdrawal is on. Reverting the switch calls
        // this listener again with false, which does nothing.
        binding.switchMarkAsPaid.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {

                if (!binding.switchAutomaticWithdrawReminder.isChecked) {
                    Toast.makeText(
                        mContext,
                        "Mark as Paid can only be on if Automatic Withdrawal is on.",
                        Toast.LENGTH_LONG
                    ).show()
                    binding.switchMarkAsPaid.isChecked = false
                } else {
                    // Each time the switch turns on with withdrawal on, another listener is added
                    // to the toggle group. Those listeners stay registered after the switch goes
                    // off, so later frequency changes still recompute the next date.
                    binding.btnToggleGroupRecurringPayment.addOnButtonCheckedListener { _, checkedId, isChecked ->
                        if (isChecked) {
                            when (checkedId) {
                                com.brateno.financialtracker.R.id.btnWeekly -> {
                                    binding.clNotificationBiWeekly.visibility = View.GONE
                                    binding.clNotificationWeekly.visibility = View.VISIBLE
                                    nextRecurringDate()
                                }

                                com.brateno.financialtracker.R.id.btnBiWeekly -> {
                                    binding.clNotificationWeekly.visibility = View.GONE
                                    binding.clNotificationBiWeekly.visibility = View.VISIBLE
                                    nextRecurringDate()
                                }

                                com.brateno.financialtracker.R.id.btnMonthly -> {
                                    binding.clNotificationWeekly.visibility = View.GONE
                                    binding.clNotificationBiWeekly.visibility = View.GONE
                                    nextRecurringDate()
                                }

                                com.brateno.financialtracker.R.id.btnQuarterly -> {
                                    binding.clNotificationWeekly.visibility = View.GONE
                                    binding.clNotificationBiWeekly.visibility = View.GONE
                                    nextRecurringDate()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Applies the loaded switch state once, now that the frequency buttons hold their loaded
        // values.
        if (binding.switchMarkAsPaid.isChecked) {
            if (binding.switchAutomaticWithdrawReminder.isChecked) {
                nextRecurringDate()
            }
        }

        binding.layoutHeader.tvSave.isEnabled = true
        binding.layoutHeader.tvSave.alpha = 1f


        // Checks the amount, computes type and the flags, writes the expense side for the current
        // mode, then inserts a new tNotification row from the form and closes the screen.
        binding.layoutHeader.tvSave.setOnClickListener {
            // Stops here, before any database write, so the later toFloat calls never see invalid
            // text.
            if (binding.etRecurringAmount.text.toString().toFloatOrNull() == null) {
                Toast.makeText(mContext, "Please enter a valid amount.", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The time of saving in the default locale, in a form such as "3:05 PM".
            val loc = Locale.getDefault()
            val sdf = SimpleDateFormat("h:mm a", loc)
            val time = sdf.format(Date())
            // The stored date form, with the default zone's name at the end.
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")

            isNotificationOn = binding.switchReminder.isChecked
            isAutomaticWithdraw = binding.switchAutomaticWithdrawReminder.isChecked
            isMarkAsPaid = binding.switchMarkAsPaid.isChecked

            // With no frequency checked, type stays unassigned and reading it for the insert
            // throws.
            if (binding.btnWeekly.isChecked) {
                type = "0"
            } else if (binding.btnBiWeekly.isChecked) {
                type = "1"
            } else if (binding.btnMonthly.isChecked) {
                type = "2"
            } else if (binding.btnQuarterly.isChecked) {
                type = "3"
            }

            if (nPID != 0) {
                if (from == "edit") {

                    // Adds the new expense row and sets intCurrentAddedExpId, which pId takes
                    // below.
                    updateCurrentExpense()

                    // The new notification records the first one of the series and its start
                    // date: the one it replaces, or that one's own first when an edit made it.
                    if (previousParentId <= 0) {
                        // For example, editing row 8 with previousParentId 0 gives 8, while
                        // editing a row whose previousParentId is 5 gives 5.
                        previousParentId = if (notification.previousParentId > 0) notification.previousParentId else notification.pID
                    }
                    // An empty stored value falls back to the edited row's actualDate.
                    mainFirstEntryStartDate = notification.mainFirstEntryStartDate.ifEmpty { notification.actualDate }

                    pId = intCurrentAddedExpId;

                    // Each frequency branch makes the same call; with no frequency checked,
                    // nothing is recomputed.
                    if (binding.btnWeekly.isChecked) {
                        nextRecurringDate()

                    } else if (binding.btnBiWeekly.isChecked) {
                        nextRecurringDate()
                    } else if (binding.btnMonthly.isChecked) {
                        nextRecurringDate()
                    } else if (binding.btnQuarterly.isChecked) {
                        nextRecurringDate()
                    }
                }
            }

            // Replaces the passed expense row with a fresh one dated currentDate, deletes the
            // notification nPID, and links the new notification to the fresh row.
            if (from == "editExpenseDetail") {
                deletePastAddedExp()

                deletePastAddedNotification()

                pId = intCurrentAddedExpId
            }

            // Read after an edit has moved the start to the series' next date, so the new series
            // starts there and not on the old start date.
            val actualDate =
                simpleDateFormat.format(SimpleDateFormat("MMMM dd, yyyy").parse((binding.tvStartDateValue.text).toString()))
            // Both dates are re-parsed from their display text into the stored form, at midnight
            // in the default zone.
            val nextRecurringDate =
                simpleDateFormat.format(SimpleDateFormat("MMMM dd, yyyy").parse((binding.tvNextRecurringDateValue.text).toString()))

            Log.d(
                "Add Notification",
                "pID=" + nPID + "\n" +
                        " StartDate=" + binding.tvStartDateValue.text.toString() + "\n" +
                        " Time=" + time + "\n" +
                        " ActualDate=" + actualDate + "\n" +
                        " Type=" + type + "\n" +
                        " WeekDay=" + weekDay + "\n" +
                        " IsNotificationOn=" + isNotificationOn + "\n" +
                        " IsRecurring=" + "alway true" + "\n" +
                        " IsAutomaticWithDrawal=" + isAutomaticWithdraw + "\n" +
                        " IsMarkAsPaid=" + isMarkAsPaid + "\n" +
                        " EventID=" + "\n" +
                        " PidOfMainExp=" + pId + "\n" +
                        " NextRecurringDate=" + nextRecurringDate + "\n" +
                        " RecurringAmt=" + binding.etRecurringAmount.text.toString() + "\n" +
                        " EndDate=" + "\n" +
                        " EarlyPaymentEndDate=" + "\n" +
                        " previousParentId=" + previousParentId + "\n" +
                        " mainFirstEntryStartDate=" + mainFirstEntryStartDate
            )

            // The start date goes in as display text, the recurring flag is always "true", and the
            // event identifier, end date and early payment end date are stored as "".
            dbHelper.addNotification(
                binding.tvStartDateValue.text.toString(),
                time,
                actualDate,
                type,
                weekDay,
                isNotificationOn.toString(),
                "true",
                isAutomaticWithdraw.toString(),
                isMarkAsPaid.toString(),
                "",
                pId,
                nextRecurringDate,
                binding.etRecurringAmount.text.toString().toFloat(),
                "",
                "",
                previousParentId,
                mainFirstEntryStartDate
            )
            Toast.makeText(mContext, "expense Added", Toast.LENGTH_LONG).show()
            // Closes the screen right after the insert, so the form is never reused for a second
            // save.
            finish()
        }

        // Opens a date picker that starts on today's date, not on the current start date.
        binding.tvStartDateValue.setOnClickListener {
            val mYear: Int
            val mMonth: Int
            val mDay: Int

            val mCalendar: Calendar = Calendar.getInstance()

            mYear = mCalendar.get(Calendar.YEAR)
            mMonth = mCalendar.get(Calendar.MONTH)
            mDay = mCalendar.get(Calendar.DAY_OF_MONTH)

            // monthOfYear is 0-based, so picking day 5 with monthOfYear 2 gives the text "5 3"
            // followed by the year. That text and both patterns are handed to
            // YDelegate.MYSingleton.showDate, and the result goes into the start field.
            val datePickerDialog = DatePickerDialog(
                mContext, com.brateno.financialtracker.R.style.DatePickerTheme,
                { view, year, monthOfYear, dayOfMonth ->
                    binding.tvStartDateValue.text = YDelegate.MYSingleton.showDate(
                        "$dayOfMonth ${monthOfYear + 1} $year",
                        "MMMM dd, yyyy",
                        "dd M yyyy"
                    )

                    // The weekday is recomputed from the chosen date; the next-date field is not
                    // recomputed here.
                    val c = Calendar.getInstance()
                    c.time = SimpleDateFormat("MMMM dd, yyyy").parse(binding.tvStartDateValue.text.toString())
                    when (c[Calendar.DAY_OF_WEEK]) {
                        1 -> {
                            binding.btnSu.isChecked = true
                            weekDay = 1
                        }

                        2 -> {
                            binding.btnMo.isChecked = true
                            weekDay = 2
                        }

                        3 -> {
                            binding.btnTu.isChecked = true
                            weekDay = 3
                        }

                        4 -> {
                            binding.btnWe.isChecked = true
                            weekDay = 4
                        }

                        5 -> {
                            binding.btnTh.isChecked = true
                            weekDay = 5
                        }

                        6 -> {
                            binding.btnFr.isChecked = true
                            weekDay = 6
                        }

                        7 -> {
                            binding.btnSa.isChecked = true
                            weekDay = 7
                        }
                    }

                },
                mYear, mMonth, mDay
            )

            datePickerDialog.show()
        }
    }

    /**
     * Deletes the expense row intCurrentAddedExpId and adds a new one through addNewExpenseEntry,
     * which points intCurrentAddedExpId at the new row and refreshes the totals.
     */
    private fun deletePastAddedExp() {
        val db2 = dbHelper.writableDatabase
        db2.execSQL("DELETE FROM tSubCategories WHERE pID=$intCurrentAddedExpId")
        db2.close()
        Log.d(
            "Delete",
            "DELETE FROM tSubCategories WHERE pID=$intCurrentAddedExpId"
        )

        addNewExpenseEntry()

    }

    /**
     * Deletes the edited tNotification row by nPID. The local name hides the notification field
     * inside this method.
     */
    private fun deletePastAddedNotification() {
        val notification = dbHelper.writableDatabase
        notification.execSQL("DELETE FROM tNotification WHERE pID=$nPID")
        notification.close()
        Log.d(
            "Delete",
            "DELETE FROM tNotification WHERE pID=$nPID"
        )
    }

    /**
     * Holds the loaded tNotification row; updateCurrentExpense does not change it, and the save
     * handler reads its linking fields.
     */
    private lateinit var notification: TNotificationModel
    /**
     * Assigned by displayNotificationData or updateCurrentExpense; it is the date given to new
     * expense rows.
     */
    private lateinit var currentDate: String

    private lateinit var binding: ActivityRecurringPaymentsBinding
    /**
     * binding, mContext and dbHelper must be set before init, because all loaders use them, and
     * init must run before initClickListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecurringPaymentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this@RecurringPaymentsActivity
        dbHelper = DBAssetsHelper(mContext)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        var topMargin = 0
        // R here is the sdp library's resource class, so these are its scaled dimensions. For
        // example, a width of 1080 px with 42sdp at 126 px gives 954 / 7 = 136 px per button after
        // integer division.
        val btnWidth =
            (width - resources.getDimension(R.dimen._42sdp)).toInt() / 7

        // One square LayoutParams object is shared by all seven day buttons.
        val layoutParams = LinearLayout.LayoutParams(btnWidth, btnWidth)
        // 2sdp margins on the left and right, with a top margin of 0 and none at the bottom.
        layoutParams.setMargins(
            resources.getDimension(R.dimen._2sdp).toInt(),
            topMargin,
            resources.getDimension(R.dimen._2sdp).toInt(),
            0
        )

        binding.btnSu.layoutParams = layoutParams
        binding.btnMo.layoutParams = layoutParams
        binding.btnTu.layoutParams = layoutParams
        binding.btnWe.layoutParams = layoutParams
        binding.btnTh.layoutParams = layoutParams
        binding.btnFr.layoutParams = layoutParams
        binding.btnSa.layoutParams = layoutParams

        init()

        initClickListener()
    }
}
