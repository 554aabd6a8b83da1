/*
 * Creates or edits a recurring income. Each income is an entry in tSubCategories plus a
 * tNotification row that holds its schedule. onCreate sizes the weekday buttons, and init reads
 * the intent extras and fills the form in one of three ways: from the newest sub-category for a
 * new entry, from a stored notification for "edit", or from intent values and the notification for
 * "editExpenseDetail". The start date label, in "MMMM dd, yyyy" form, is the shared state that
 * most methods parse again to get the weekday and the next date. The next date is one period
 * later: 7 days, 15 days, 1 month or 3 months. On save, an edit ends the old notification the day
 * before its next date and adds a new entry; a detail edit deletes the old rows and replaces them;
 * category totals are rebuilt. A new notification row is then inserted and a dialog closes the
 * screen.
 */
package com.brateno.financialtracker.activities

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.intuit.sdp.R
import com.brateno.financialtracker.Model.TNotificationModel
import com.brateno.financialtracker.Model.TSubCategoryModel
import com.brateno.financialtracker.YDelegate
import com.brateno.financialtracker.databinding.ActivityRecurringIncomeBinding
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RecurringIncomeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRecurringIncomeBinding
    /**
     * 0 until an edit save sets it to the first notification of the series. It is stored with
     * every new notification row, so the other paths write 0.
     */
    var previousParentId = 0
    /**
     * Frequency code written to the notification: "0" weekly, "1" bi-weekly, "2" monthly, "3"
     * quarterly. Only the save handler assigns it.
     */
    private lateinit var type: String
    /**
     * Raw Calendar.DAY_OF_WEEK of the start date, where Sunday is 1 and Saturday is 7.
     */
    private var dayOfWeek = 0
    /**
     * Weekday saved with the notification, 1 for Sunday through 7 for Saturday, so it equals
     * Calendar.DAY_OF_WEEK. It is set whenever a start date is loaded, moved or picked.
     */
    private var weekDay = 0
    /**
     * setAllTotalUpToMainCategory replaces this with a fresh helper, and later queries in the same
     * session go through that new instance.
     */
    private lateinit var dbHelper: DBAssetsHelper
    /**
     * Screen mode from the intent: "edit", "editExpenseDetail", or any other text, including
     * "null", for a new entry.
     */
    private lateinit var from: String
    /**
     * Null until the save handler copies the automatic switch into it. It is written to the row as
     * "true" or "false".
     */
    private var isAutomaticWithdraw: Boolean? = null
    /**
     * Id of the tNotification row being edited. It is 0 when the extra is absent, and then the
     * edit-only listener and the edit save steps do not run.
     */
    private var nPID = 0
    /**
     * Sub-category id saved as the notification's pIDOfMainExpense. It is the newest row for a new
     * entry, or the freshly inserted row after either kind of edit.
     */
    private var pId = 0
    /**
     * Saved as "true" or "false". The automatic switch and its frequency listener change it, and
     * an edit save forces it to true.
     */
    private var isMarkAsPaid = false
    /**
     * Date given to the sub-category row that addNewExpenseEntry inserts. It is kept in the stored
     * "yyyy-MM-dd ..." form, not the label's form.
     */
    private lateinit var currentDate: String
    /**
     * Last tNotification row loaded for nPID. nextRecurringDate and the edit save read it, so a
     * loader must have filled it first.
     */
    private lateinit var notification: TNotificationModel
    /**
     * Id of the sub-category entry tied to the notification. Each row addNewExpenseEntry inserts
     * replaces it.
     */
    private var intCurrentAddedExpId = 0
    /**
     * Newest sub-category row. Only the new-entry path loads it.
     */
    private lateinit var subCat: TSubCategoryModel
    /**
     * Next date of the series, taken from the intent and read by formatDate as "yyyy-MM-dd". An
     * edit save starts the new period on this date.
     */
    private var nNextRecurringDate = ""
    private var nType = ""
    private var strNameExp = ""
    private var selectedExpDate = ""
    private var amount = ""
    private var isRecurring = ""
    /**
     * Category id that the new sub-category row is filed under, and whose tCategory total is
     * rebuilt.
     */
    private var intSubCatId = 0
    /**
     * tCategory id whose total is rebuilt from its child categories.
     */
    private var intMainExpId = 0
    private var strSelectedExpName = ""
    /**
     * Start date of the first notification in the series, carried into every later row. It stays
     * empty unless an edit save sets it.
     */
    var mainFirstEntryStartDate = ""
    private lateinit var mContext: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecurringIncomeBinding.inflate(
            layoutInflater
        )
        setContentView(
            binding.root
        )

        mContext = this

        dbHelper = DBAssetsHelper(mContext)
        // Each of the seven weekday buttons is a square, one seventh of the screen width left
        // after subtracting the _42sdp dimension. For example, 980 px left over gives 140 px
        // buttons.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = (displayMetrics.widthPixels - resources.getDimension(
            R.dimen._42sdp
        )).toInt()
        val dayWidth = width / 7
        val lp = LinearLayout.LayoutParams(
            dayWidth,
            dayWidth
        )
        // Adds a _2sdp margin on both sides. All seven buttons share this one LayoutParams object.
        lp.setMargins(
            resources.getDimension(
                R.dimen._2sdp
            ).toInt(), 0, resources.getDimension(R.dimen._2sdp).toInt(), 0
        )
        binding.btnSu.layoutParams = lp
        binding.btnMo.layoutParams = lp
        binding.btnTu.layoutParams = lp
        binding.btnWe.layoutParams = lp
        binding.btnTh.layoutParams = lp
        binding.btnFr.layoutParams = lp
        binding.btnSa.layoutParams = lp
        // init must run first: initClickListener reads from and nPID, which init sets, and since
        // the listeners are attached afterwards, the values the loaders put into the switches and
        // buttons fire none of them.
        init()
        initClickListener()
    }

    private fun init() {
        binding.layoutHeader.tvTitle.text = getString(com.brateno.financialtracker.R.string.recurring_income)
        binding.layoutHeader.tvSave.visibility = View.VISIBLE

        // getStringExtra returns null for a missing extra, and the string template turns that into the text
        // "null". A missing "from" therefore falls through to getData().
        from = "${intent.getStringExtra("from")}"
        nPID = intent.getIntExtra("pID", 0)

        nNextRecurringDate = "${intent.getStringExtra("nNextRecurringDate")}"
        intMainExpId = intent.getIntExtra("intMainExpId", 0)
        intSubCatId = intent.getIntExtra("intSubCatId", 0)
        intCurrentAddedExpId = intent.getIntExtra("intCurrentAddedExpId",0)

        strSelectedExpName = "${intent.getStringExtra("strSelectedExpName")}"
        selectedExpDate = "${intent.getStringExtra("selectedExpDate")}"
        strNameExp = "${intent.getStringExtra("strNameExp")}"
        amount = "${intent.getStringExtra("amount")}"
        isRecurring = "${intent.getStringExtra("isRecurring")}"
        nType = "${intent.getStringExtra("nType")}"

        // The mode decides which loader fills the form and which save steps run. "edit" loads the
        // stored notification. "editExpenseDetail" takes the name, amount, date and frequency from
        // the intent and then loads the notification. Any other value loads the newest
        // sub-category.
        if (from == "edit") {
            getNotificationData()
        } else if (from == "editExpenseDetail") {
            displayNotificationData()
        } else {
            getData()
        }
    }

    /**
     * Fills the form for "editExpenseDetail". Name, amount, start date, recurring flag and
     * frequency come from the intent. The notification row for nPID is then loaded into
     * notification, and the save handler deletes that row and replaces it.
     */
    private fun displayNotificationData() {

        try {
            // selectedExpDate is expected as "yyyy-MM-dd HH:mm:ss z". For example, "2024-03-05
            // 00:00:00 GMT" is shown as "March 05, 2024". If parsing fails, the label keeps its
            // earlier text, and the weekday parse below then works on that text.
            val date =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                    .parse(selectedExpDate)
            val targetFormat = SimpleDateFormat("MMMM dd, yyyy")
            val formattedDate = targetFormat.format(date)
            binding.tvStartDateValue.text = formattedDate
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The replacement sub-category row gets this date string unchanged.
        currentDate = selectedExpDate
        binding.etIncomeName.setText(strNameExp)
        binding.etRecurringAmount.setText(amount)

        // isRecurring arrives as text, so only the exact string "true" shows the recurring
        // section.
        if (isRecurring == "true") {
            binding.clRecurring.visibility = View.VISIBLE
            binding.switchRecurring.isChecked = true
        } else {
            binding.clRecurring.visibility = View.GONE
            binding.switchRecurring.isChecked = false
        }

        // An nType outside "0" to "3" leaves the toggle group's current selection in place.
        when (nType) {
            "0" -> binding.btnWeekly.isChecked = true
            "1" -> binding.btnBiWeekly.isChecked = true
            "2" -> binding.btnMonthly.isChecked = true
            "3" -> binding.btnQuarterly.isChecked = true
        }

        // Weekly and bi-weekly each show their own panel. Monthly, quarterly and no selection hide
        // both panels.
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

        // Calendar's DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so weekDay ends up equal to
        // it. For example, March 05, 2024 is a Tuesday and gives 3.
        val calendar = Calendar.getInstance()
        calendar.time = SimpleDateFormat("MMMM dd, yyyy").parse(binding.tvStartDateValue.text.toString())
        when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> {
                binding.btnSu.isChecked = true
                weekDay = 1
            }

            Calendar.MONDAY -> {
                binding.btnMo.isChecked = true
                weekDay = 2
            }

            Calendar.TUESDAY -> {
                binding.btnTu.isChecked = true
                weekDay = 3
            }

            Calendar.WEDNESDAY -> {
                binding.btnWe.isChecked = true
                weekDay = 4
            }

            Calendar.THURSDAY -> {
                binding.btnTh.isChecked = true
                weekDay = 5
            }

            Calendar.FRIDAY -> {
                binding.btnFr.isChecked = true
                weekDay = 6
            }

            Calendar.SATURDAY -> {
                binding.btnSa.isChecked = true
                weekDay = 7
            }
        }

        val notificationCursor = dbHelper.rawQuery("SELECT * FROM tNotification WHERE pID =$nPID")!!
        Log.d("TAG", "size=" + notificationCursor.count)
        notificationCursor.moveToPosition(-1)
        // Columns are read by position, 0 to 17, in tNotification's column order. If several rows
        // match, the last one read is kept. If none match, notification is never assigned.
        while (notificationCursor.moveToNext()) {
            val pId = notificationCursor.getInt(0)
            val startDate = notificationCursor.getString(1)
            val time = notificationCursor.getString(2)
            val actualDate = notificationCursor.getString(3)
            val type = notificationCursor.getString(4)
            val weekDay = notificationCursor.getInt(5)
            val isNotificationOn = notificationCursor.getString(6)
            val isRecurring = notificationCursor.getString(7)
            val isAutomaticWithdrawal = notificationCursor.getString(8)
            val isMarkAsPaid = notificationCursor.getString(9)
            val eventIdentifier = notificationCursor.getString(10)
            val pIDOfMainExpense = notificationCursor.getInt(11)
            val nextRecurringDate = notificationCursor.getString(12)
            val recurringAmt = notificationCursor.getFloat(13)
            val endDate = notificationCursor.getString(14)
            val earlyPaymentEndDate = notificationCursor.getString(15)
            val previousParentId = notificationCursor.getInt(16)
            val mainFirstEntryStartDate = notificationCursor.getString(17)
            Log.d(
                "TAG",
                "pID=" + pId + " startDate=" + startDate + " time=" + time + " actualDate=" + actualDate
                        + " type=" + type + " weekDay=" + weekDay + " isNotificationOn=" + isNotificationOn + " isRecurring=" + isRecurring + " isAutomaticWithDrawal=" + isAutomaticWithdrawal + " isMarkAsPaid=" + isMarkAsPaid + " eventIdentifier=" + eventIdentifier + " pIDOfMainExpense=" + pIDOfMainExpense + " nextRecurringDate=" + nextRecurringDate + " recurringAmt=" + recurringAmt + " endDate=" + endDate + " earlyPaymentEndDate=" + earlyPaymentEndDate + " previousParentId=" + previousParentId + " mainFirstEntryStartDate=" + mainFirstEntryStartDate
            )
            notification = TNotificationModel(
                pId,
                startDate,
                time,
                actualDate,
                type,
                weekDay,
                isNotificationOn,
                isRecurring,
                isAutomaticWithdrawal,
                isMarkAsPaid,
                eventIdentifier,
                pIDOfMainExpense,
                nextRecurringDate,
                recurringAmt,
                endDate,
                earlyPaymentEndDate,
                previousParentId,
                mainFirstEntryStartDate
            )
        }
        notificationCursor.close()
    }

    /**
     * Fills the form for a new entry from the sub-category row with the largest pId, and points
     * pId at that row. The loop must find a row: with an empty table, subCat is never assigned.
     */
    private fun getData() {
        val subCatQuery = "SELECT * FROM tSubCategories ORDER BY pId DESC LIMIT 1"
        val subCatMainExpenseCursor = dbHelper.rawQuery(subCatQuery)!!
        Log.d("TAG", "size=" + subCatMainExpenseCursor.count)
        subCatMainExpenseCursor.moveToPosition(-1)
        while (subCatMainExpenseCursor.moveToNext()) {
            val pId = subCatMainExpenseCursor.getInt(0)
            val parentId = subCatMainExpenseCursor.getInt(1)
            val fName = subCatMainExpenseCursor.getString(2)
            val amount = subCatMainExpenseCursor.getFloat(3)
            val startDate = subCatMainExpenseCursor.getString(4)
            Log.d(
                "TAG",
                "pID=" + pId + " parentID=" + parentId + " fName=" + fName + " amount=" + amount + " date=" + startDate
            )
            subCat = TSubCategoryModel(pId, parentId, fName, amount, startDate)
        }
        subCatMainExpenseCursor.close()
        binding.etIncomeName.setText(subCat.fName)
        binding.etRecurringAmount.setText(subCat.amount.toString())
        // formatDate turns the stored "yyyy-MM-dd..." text into the label form. Unparseable text
        // gives an empty label.
        val formattedDate = formatDate(subCat.sDate)
        binding.tvStartDateValue.text = formattedDate
        Log.d("TAG", "Start Date = $formattedDate")
        val calendar = Calendar.getInstance()
        calendar.time = SimpleDateFormat("MMMM dd, yyyy").parse(binding.tvStartDateValue.text.toString())
        dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        when (dayOfWeek) {
            Calendar.SUNDAY -> {
                binding.btnSu.isChecked = true
                weekDay = 1
            }

            Calendar.MONDAY -> {
                binding.btnMo.isChecked = true
                weekDay = 2
            }

            Calendar.TUESDAY -> {
                binding.btnTu.isChecked = true
                weekDay = 3
            }

            Calendar.WEDNESDAY -> {
                binding.btnWe.isChecked = true
                weekDay = 4
            }

            Calendar.THURSDAY -> {
                binding.btnTh.isChecked = true
                weekDay = 5
            }

            Calendar.FRIDAY -> {
                binding.btnFr.isChecked = true
                weekDay = 6
            }

            Calendar.SATURDAY -> {
                binding.btnSa.isChecked = true
                weekDay = 7
            }
        }
        pId = subCat.pID
    }

    /**
     * First step of an edit save. It ends the edited notification the day before the series' next
     * date, moves the form to that next date and adds a sub-category entry for it. Example:
     * "2024-04-05 00:00:00 GMT" becomes "April 05, 2024"; one day back is April 4, stored as
     * "2024-04-04 00:00:00" plus the zone. A missing extra gives the text "null", formatDate
     * returns "" and the parse throws.
     */
    private fun updateCurrentExpense() {
        Log.d("TAG", "given nNextRecurringDate: $nNextRecurringDate")
        val formattedEndDate =
            formatDate(nNextRecurringDate)
        val inputFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
        val cal = Calendar.getInstance()
        cal.time = SimpleDateFormat("MMMM dd, yyyy").parse(formattedEndDate)
        // Going back a day crosses month and year boundaries. For example, March 01, 2024 gives
        // February 29, 2024.
        cal.add(Calendar.DAY_OF_MONTH, -1)
        val endDate = inputFormat.format(cal.time)
        Log.d("TAG", "EndDate: $endDate --- npId: $nPID")
        dbHelper.updateNotification(endDate, nPID)
        // The new sub-category entry is dated at the next date, in its stored form.
        currentDate = nNextRecurringDate
        val formattedDate = formatDate(currentDate)
        binding.tvStartDateValue.text = formattedDate
        Log.d("TAG", "Start Date = $formattedDate")
        val calendar = Calendar.getInstance()
        calendar.time = SimpleDateFormat("MMMM dd, yyyy").parse(binding.tvStartDateValue.text.toString())
        dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        when (dayOfWeek) {
            Calendar.SUNDAY -> {
                binding.btnSu.isChecked = true
                weekDay = 1
            }

            Calendar.MONDAY -> {
                binding.btnMo.isChecked = true
                weekDay = 2
            }

            Calendar.TUESDAY -> {
                binding.btnTu.isChecked = true
                weekDay = 3
            }

            Calendar.WEDNESDAY -> {
                binding.btnWe.isChecked = true
                weekDay = 4
            }

            Calendar.THURSDAY -> {
                binding.btnTh.isChecked = true
                weekDay = 5
            }

            Calendar.FRIDAY -> {
                binding.btnFr.isChecked = true
                weekDay = 6
            }

            Calendar.SATURDAY -> {
                binding.btnSa.isChecked = true
                weekDay = 7
            }
        }
        // The order matters. nextRecurringDate reads the label just set and the selected
        // frequency. addNewExpenseEntry then inserts using currentDate and updates
        // intCurrentAddedExpId, which the save handler reads next.
        nextRecurringDate()
        addNewExpenseEntry()
    }

    /**
     * Inserts a sub-category row under intSubCatId with the form's name and amount and with
     * currentDate. It then rebuilds the category totals and records the newest pId in
     * intCurrentAddedExpId.
     */
    private fun addNewExpenseEntry() {
        // The save handler rejects an empty or non-numeric amount before this runs.
        val expenseAmount = binding.etRecurringAmount.text.toString().toFloat()
        dbHelper.addSubCategory(
            intSubCatId,
            binding.etIncomeName.text.toString(),
            expenseAmount,
            currentDate
        )
        Log.d(
            "insert new tSubCategory",
            ("parentId = " + intSubCatId + "  name= " + strNameExp + " amount=" + expenseAmount
                    + "  date=" + currentDate)
        )
        // Totals are rebuilt after the insert, and after any delete the caller made first, so they
        // include the new amount.
        setAllTotalUpToMainCategory()
        // The row with the largest pId is taken as the one just inserted. pID would stay 0 only if
        // the table were empty.
        val subCatQuery = "SELECT * FROM tSubCategories ORDER BY pId DESC LIMIT 1"
        val subCatMainExpenseCursor = dbHelper.rawQuery(subCatQuery)!!
        Log.d("TAG", "size=" + subCatMainExpenseCursor.count)
        subCatMainExpenseCursor.moveToPosition(-1)
        var pID = 0
        while (subCatMainExpenseCursor.moveToNext()) {
            pID = subCatMainExpenseCursor.getInt(0)
            val parentId = subCatMainExpenseCursor.getInt(1)
            val fName = subCatMainExpenseCursor.getString(2)
            val amount = subCatMainExpenseCursor.getFloat(3)
            val date = subCatMainExpenseCursor.getString(4)
            Log.d(
                "TAG",
                "pID=" + pID + " parentID=" + parentId + " fName=" + fName + " amount=" + amount + " date=" + date
            )
        }
        subCatMainExpenseCursor.close()
        intCurrentAddedExpId = pID
    }

    // Rolls the sub-category total into its category, then the category totals into the main category
    private fun setAllTotalUpToMainCategory() {
        val subCatTotalCursor =
            dbHelper.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=$intSubCatId")!!
        Log.d("TAG", "getSubCatAmountTotalCursorSize=" + subCatTotalCursor.count)
        if (subCatTotalCursor.moveToFirst()) {
            val totalSubCatAmount = subCatTotalCursor.getString(0)
            Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")
            val total = totalSubCatAmount.toString().toDouble()
            // Each update goes through a new helper's writable database, which is closed right
            // after. dbHelper keeps pointing at the new helper.
            dbHelper = DBAssetsHelper(mContext)
            val sqLiteDatabase = dbHelper.writableDatabase
            sqLiteDatabase.execSQL("UPDATE tCategory SET amount=$total WHERE pID=$intSubCatId")
            Log.d("TAG Update", "UPDATE tCategory SET amount=$total WHERE pID=$intSubCatId")
            sqLiteDatabase.close()
        }
        subCatTotalCursor.close()
        // Runs after the first update, so the main total already includes the refreshed category
        // amount.
        val catTotalCursor =
            dbHelper.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=$intMainExpId")!!
        Log.d("TAG", "getCatAmountTotalCursorSize=" + catTotalCursor.count)
        if (catTotalCursor.moveToFirst()) {
            val totalCatAmount = catTotalCursor.getString(0)
            Log.d("TAG", "totalSubCatAmount= $totalCatAmount ")
            val total = totalCatAmount.toString().toDouble()
            dbHelper = DBAssetsHelper(mContext)
            val sqLiteDatabase = dbHelper.writableDatabase
            sqLiteDatabase.execSQL("UPDATE tCategory SET amount=$total WHERE pID=$intMainExpId")
            Log.d("TAG Update", "UPDATE tCategory SET amount=$total WHERE pID=$intMainExpId")
            sqLiteDatabase.close()
        }
        catTotalCursor.close()
    }

    /**
     * Adds one period to the label date and returns it at local midnight as "yyyy-MM-dd HH:mm:ss
     * z": 7 days weekly, 15 days bi-weekly, 1 month monthly, 3 months quarterly. An empty label or
     * no selected frequency returns "". Example: "March 01, 2024" bi-weekly gives "2024-03-16
     * 00:00:00" plus the zone.
     */
    private fun getNextRecurringDate(): String {
        var newNextRecurringDate: Date? = null
        var finalDateOfRecurring = ""
        val givenDate = binding.tvStartDateValue.text.toString()
        if (givenDate != "") {
            if (binding.btnWeekly.isChecked) {
                val finalDate = parseAndReformat(givenDate)
                val sdf0 =
                    SimpleDateFormat(
                        SIMPLE_DATE_FORMAT
                    )
                val dt = finalDate
                val c = Calendar.getInstance()
                // The "MMMM dd, yyyy" text is parsed as local midnight. An empty string, such as
                // parseAndReformat's failure result, throws ParseException.
                c.time = SimpleDateFormat("MMMM dd, yyyy").parse(dt)
                c.add(Calendar.DATE, 7)
                newNextRecurringDate = c.time
                val newDate = sdf0.format(newNextRecurringDate)
            } else if (binding.btnBiWeekly.isChecked) {
                val finalDate = parseAndReformat(givenDate)
                val sdf0 =
                    SimpleDateFormat(
                        SIMPLE_DATE_FORMAT
                    )
                val dt = finalDate
                val c = Calendar.getInstance()
                c.time = SimpleDateFormat("MMMM dd, yyyy").parse(dt)
                c.add(Calendar.DATE, 15)
                newNextRecurringDate = c.time
                val newDate = sdf0.format(newNextRecurringDate)
            } else if (binding.btnMonthly.isChecked) {
                val finalDate = parseAndReformat(givenDate)
                val sdf0 =
                    SimpleDateFormat(
                        SIMPLE_DATE_FORMAT
                    )
                val dt = finalDate
                val c = Calendar.getInstance()
                c.time = SimpleDateFormat("MMMM dd, yyyy").parse(dt)
                // Calendar.add clamps to the last day of the month, so January 31, 2024 plus one
                // month is February 29, 2024.
                c.add(Calendar.MONTH, 1)
                newNextRecurringDate = c.time
                val newDate = sdf0.format(newNextRecurringDate)
            } else if (binding.btnQuarterly.isChecked) {
                val finalDate = parseAndReformat(givenDate)
                val sdf0 =
                    SimpleDateFormat(
                        SIMPLE_DATE_FORMAT
                    )
                val dt = finalDate
                val c = Calendar.getInstance()
                c.time = SimpleDateFormat("MMMM dd, yyyy").parse(dt)
                // The same clamping applies here: November 30, 2023 plus three months is February
                // 29, 2024.
                c.add(Calendar.MONTH, 3)
                newNextRecurringDate = c.time
                val newDate = sdf0.format(newNextRecurringDate)
            }
            Log.d("TAG", "newNextRecurringDate=$newNextRecurringDate")
            // Null only when no frequency button is checked.
            if (newNextRecurringDate != null) {
                val inputFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                finalDateOfRecurring = inputFormat.format(newNextRecurringDate)
                Log.d("TAG", "finalDateof Recurring: $finalDateOfRecurring")
            }
        }
        return finalDateOfRecurring
    }

    /**
     * Round-trips the label through "MMMM dd, yyyy" and pads the day, so "March 5, 2024" becomes
     * "March 05, 2024". Unparseable text returns "". None of these patterns names a Locale, so
     * month names follow the device's default locale.
     */
    private fun parseAndReformat(dateString: String): String {
        try {
            val date =
                SimpleDateFormat("MMMM dd, yyyy")
                    .parse(dateString)

            val targetFormat = SimpleDateFormat("MMMM dd, yyyy")
            return targetFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Uses the same intervals as getNextRecurringDate() but returns nothing. The result, in
     * "MMMM dd, yyyy" form, goes into notification.nextRecurringDate only when the loaded
     * notification is already marked paid. Otherwise the displayed start date is stored there.
     */
    private fun nextRecurringDate() {
        var newNextRecurringDate: Date? = null
        var finalDateOfRecurring: String
        val givenDate = binding.tvStartDateValue.text.toString()
        // Needs notification to be loaded. Only the "edit" path calls this method, from its
        // frequency listener and from updateCurrentExpense, and by then getNotificationData has
        // filled notification.
        if (givenDate != "") {
            if (binding.btnWeekly.isChecked) {
                val finalDate = parseAndReformatAlt(givenDate)
                val sdf0 =
                    SimpleDateFormat(
                        SIMPLE_DATE_FORMAT
                    )
                val dt = finalDate
                val c = Calendar.getInstance()
                c.time = SimpleDateFormat("MMMM dd, yyyy").parse(dt)
                c.add(Calendar.DATE, 7)
                newNextRecurringDate = c.time
                val newDate = sdf0.format(newNextRecurringDate)
            } else if (binding.btnBiWeekly.isChecked) {
                val finalDate = parseAndReformatAlt(givenDate)
                val sdf0 =
                    SimpleDateFormat(
                        SIMPLE_DATE_FORMAT
                    )
                val dt = finalDate
                val c = Calendar.getInstance()
                c.time = SimpleDateFormat("MMMM dd, yyyy").parse(dt)
                c.add(Calendar.DATE, 15)
                newNextRecurringDate = c.time
                val newDate = sdf0.format(newNextRecurringDate)
            } else if (binding.btnMonthly.isChecked) {
                val finalDate = parseAndReformatAlt(givenDate)
                val sdf0 =
                    SimpleDateFormat(
                        SIMPLE_DATE_FORMAT
                    )
                val dt = finalDate
                val c = Calendar.getInstance()
                c.time = SimpleDateFormat("MMMM dd, yyyy").parse(dt)
                c.add(Calendar.MONTH, 1)
                newNextRecurringDate = c.time
                val newDate = sdf0.format(newNextRecurringDate)
            } else if (binding.btnQuarterly.isChecked) {
                val finalDate = parseAndReformatAlt(givenDate)
                val sdf0 =
                    SimpleDateFormat(
                        SIMPLE_DATE_FORMAT
                    )
                val dt = finalDate
                val c = Calendar.getInstance()
                c.time = SimpleDateFormat("MMMM dd, yyyy").parse(dt)
                c.add(Calendar.MONTH, 3)
                newNextRecurringDate = c.time
                val newDate = sdf0.format(newNextRecurringDate)
            }
            Log.d("TAG", "newNextRecurringDate=$newNextRecurringDate")
            if (newNextRecurringDate != null) {
                // The same "MMMM dd, yyyy" form as the start date label, which the edit save reads
                // back with the same pattern.
                val inputFormat =
                    SimpleDateFormat("MMMM dd, yyyy")
                finalDateOfRecurring = inputFormat.format(newNextRecurringDate)
                Log.d("TAG", "finalDateof Recurring: $finalDateOfRecurring")
                // Example: a label of "March 05, 2024" with weekly selected gives "March 12, 2024"
                // when the loaded row is marked paid; otherwise "March 05, 2024" is kept. This
                // checks the stored row's flag, not the isMarkAsPaid field.
                if (notification.isMarkAsPaid == "true") {
                    notification.nextRecurringDate = finalDateOfRecurring
                } else {
                    notification.nextRecurringDate = binding.tvStartDateValue.text.toString()
                }
            }
        }
    }

    /**
     * Same behaviour as parseAndReformat.
     */
    private fun parseAndReformatAlt(dateString: String): String {
        try {
            val date =
                SimpleDateFormat("MMMM dd, yyyy")
                    .parse(dateString)

            val targetFormat = SimpleDateFormat("MMMM dd, yyyy")
            return targetFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Fills the form for "edit" from tNotification row nPID and from the sub-category entry its
     * pIDOfMainExpense points at. Columns are read by position, 0 to 17, and if several rows match
     * the last one read is kept.
     */
    private fun getNotificationData() {
        val notificationCursor = dbHelper.rawQuery("SELECT * FROM tNotification WHERE pID =$nPID")!!
        Log.d("TAG", "size=" + notificationCursor.count)
        notificationCursor.moveToPosition(-1)
        while (notificationCursor.moveToNext()) {
            val pId = notificationCursor.getInt(0)
            val startDate = notificationCursor.getString(1)
            val time = notificationCursor.getString(2)
            val actualDate = notificationCursor.getString(3)
            val type = notificationCursor.getString(4)
            val weekDay = notificationCursor.getInt(5)
            val isNotificationOn = notificationCursor.getString(6)
            val isRecurring = notificationCursor.getString(7)
            val isAutomaticWithdrawal = notificationCursor.getString(8)
            val isMarkAsPaid = notificationCursor.getString(9)
            val eventIdentifier = notificationCursor.getString(10)
            val pIDOfMainExpense = notificationCursor.getInt(11)
            val nextRecurringDate = notificationCursor.getString(12)
            val recurringAmt = notificationCursor.getFloat(13)
            val endDate = notificationCursor.getString(14)
            val earlyPaymentEndDate = notificationCursor.getString(15)
            val previousParentId = notificationCursor.getInt(16)
            val mainFirstEntryStartDate = notificationCursor.getString(17)
            Log.d(
                "TAG",
                "pID=" + pId + " startDate=" + startDate + " time=" + time + " actualDate=" + actualDate
                        + " type=" + type + " weekDay=" + weekDay + " isNotificationOn=" + isNotificationOn + " isRecurring=" + isRecurring + " isAutomaticWithDrawal=" + isAutomaticWithdrawal + " isMarkAsPaid=" + isMarkAsPaid + " eventIdentifier=" + eventIdentifier + " pIDOfMainExpense=" + pIDOfMainExpense + " nextRecurringDate=" + nextRecurringDate + " recurringAmt=" + recurringAmt + " endDate=" + endDate + " earlyPaymentEndDate=" + earlyPaymentEndDate + " previousParentId=" + previousParentId + " mainFirstEntryStartDate=" + mainFirstEntryStartDate
            )
            notification = TNotificationModel(
                pId,
                startDate,
                time,
                actualDate,
                type,
                weekDay,
                isNotificationOn,
                isRecurring,
                isAutomaticWithdrawal,
                isMarkAsPaid,
                eventIdentifier,
                pIDOfMainExpense,
                nextRecurringDate,
                recurringAmt,
                endDate,
                earlyPaymentEndDate,
                previousParentId,
                mainFirstEntryStartDate
            )
        }
        notificationCursor.close()
        binding.etRecurringAmount.setText(notification.recurringAmt.toString())
        // The stored start date is shown unformatted, so later "MMMM dd, yyyy" parses depend on
        // the stored text being parseable.
        binding.tvStartDateValue.text = notification.startDate
        val formatDate =
            formatDate(notification.nextRecurringDate)
        //Get exp name
        val expenseNameCursor = dbHelper.rawQuery(
            "SELECT cs.fName FROM tSubCategories cs, tNotification n WHERE n.pIDOfMainExpense=cs.pID AND n.pID=$nPID"
        )!!
        Log.d("TAG", "getExpenseNameCursorSize=" + expenseNameCursor.count)
        if (expenseNameCursor.moveToFirst()) {
            val fName = expenseNameCursor.getString(0)
            Log.d("getExpenseNameCursor", "fName=$fName")
            binding.etIncomeName.setText(fName)
        }
        expenseNameCursor.close()
        // Only the exact text "true" turns the switch on.
        binding.switchAddIncomeAutomaticReminder.isChecked = notification.isAutomaticWithDrawal == "true"
        when (notification.type) {
            "0" -> binding.btnWeekly.isChecked = true
            "1" -> binding.btnBiWeekly.isChecked = true
            "2" -> binding.btnMonthly.isChecked = true
            "3" -> binding.btnQuarterly.isChecked = true
            else -> {}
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
        // Restores the stored weekday button. The weekDay field itself is not set here; an edit
        // save recomputes it in updateCurrentExpense.
        when (notification.weekDay) {
            1 -> binding.btnSu.isChecked = true
            2 -> binding.btnMo.isChecked = true
            3 -> binding.btnTu.isChecked = true
            4 -> binding.btnWe.isChecked = true
            5 -> binding.btnTh.isChecked = true
            6 -> binding.btnFr.isChecked = true
            7 -> binding.btnSa.isChecked = true
        }
    }

    /**
     * Converts stored "yyyy-MM-dd..." text to the label form. parse(String) ignores trailing text,
     * so "2024-03-05 00:00:00 GMT" gives "March 05, 2024". Unparseable input, including the text
     * "null", returns "".
     */
    private fun formatDate(formattedDate: String): String {
        var formattedDate = formattedDate
        try {
            // Parsing the date
            val date =
                SimpleDateFormat("yyyy-MM-dd")
                    .parse(formattedDate)

            // Format the date to required format
            val targetFormat = SimpleDateFormat("MMMM dd, yyyy")
            println(targetFormat.format(date))
            formattedDate = targetFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return formattedDate
    }

    /**
     * Registers every handler on the screen. It relies on init having set from and nPID and filled
     * the form.
     */
    private fun initClickListener() {
        binding.layoutHeader.ivBack.setOnClickListener {
            finish()
        }
        // Turning the switch on marks the income as paid and adds a frequency listener that
        // recomputes the next date. That result is not kept here; the save handler computes it
        // again.
        binding.switchAddIncomeAutomaticReminder.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                isMarkAsPaid = true
                Log.d("TAG", "isMarkAsPaid= $isMarkAsPaid")
                binding.btnToggleGroupRecurringIncome.addOnButtonCheckedListener { group, checkedId, isChecked ->
                    if (isChecked) {
                        when (checkedId) {
                            com.brateno.financialtracker.R.id.btnWeekly -> {
                                binding.clNotificationBiWeekly.visibility = View.GONE
                                binding.clNotificationWeekly.visibility = View.VISIBLE
                                getNextRecurringDate()
                            }

                            com.brateno.financialtracker.R.id.btnBiWeekly -> {
                                binding.clNotificationWeekly.visibility = View.GONE
                                binding.clNotificationBiWeekly.visibility = View.VISIBLE
                                getNextRecurringDate()
                            }

                            com.brateno.financialtracker.R.id.btnMonthly -> {
                                binding.clNotificationWeekly.visibility = View.GONE
                                binding.clNotificationBiWeekly.visibility = View.GONE
                                getNextRecurringDate()
                            }

                            com.brateno.financialtracker.R.id.btnQuarterly -> {
                                binding.clNotificationWeekly.visibility = View.GONE
                                binding.clNotificationBiWeekly.visibility = View.GONE
                                getNextRecurringDate()
                            }
                        }
                    } else {
                        // When a button in the group is unchecked, the paid flag is cleared.
                        isMarkAsPaid = false
                        Log.d("TAG", "isMarkAsPaid= $isMarkAsPaid")
                    }
                }
            }
        }
        // Always registered. It only switches the weekly and bi-weekly panels to follow the
        // selected frequency.
        binding.btnToggleGroupRecurringIncome.addOnButtonCheckedListener { group, checkedId, isChecked ->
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
        // Edit only: each frequency change refreshes notification.nextRecurringDate, which the
        // save handler later converts into the new row's next date.
        if (nPID != 0) {
            if (from == "edit") {
                binding.btnToggleGroupRecurringIncome.addOnButtonCheckedListener { group, checkedId, isChecked ->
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

        binding.layoutHeader.tvSave.isEnabled = true
        binding.layoutHeader.tvSave.alpha = 1.0f
        // Validates the amount, works out the next date and the type, runs the database steps for
        // the current mode, then inserts a new tNotification row and shows a confirmation dialog.
        binding.layoutHeader.tvSave.setOnClickListener {
            // toFloatOrNull rejects empty and non-numeric text, so the later toFloat calls do not
            // fail on the amount.
            if (binding.etRecurringAmount.text.toString().toFloatOrNull() == null) {
                Toast.makeText(mContext, "Please enter a valid amount.", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Wall-clock time of the save, for example "9:05 PM", in the default locale.
            val currentTime =
                SimpleDateFormat(
                    "h:mm a",
                    Locale.getDefault()
                ).format(
                    Date()
                )
            val inputFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
            // Starts as the picked date at local midnight, for example "March 05, 2024" gives
            // "2024-03-05 00:00:00 <zone>".
            var endDate = inputFormat.format(
                SimpleDateFormat("MMMM dd, yyyy").parse(
                    binding.tvStartDateValue.text.toString()
                )
            )
            val calendar = Calendar.getInstance()
            calendar.time = SimpleDateFormat("MMMM dd, yyyy").parse(
                binding.tvStartDateValue.text.toString()
            )
            val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
            calendar.add(Calendar.MONTH, 1)
            val oneMonthDate = inputFormat.format(calendar.time)
            // With automatic withdrawal on, the next date is one period after the start date;
            // otherwise it stays the start date at midnight. Example: "March 05, 2024" with
            // monthly selected gives "2024-04-05 00:00:00" plus the zone.
            isAutomaticWithdraw = binding.switchAddIncomeAutomaticReminder.isChecked
            if (binding.switchAddIncomeAutomaticReminder.isChecked) {
                if (binding.btnWeekly.isChecked) {
                    endDate = getNextRecurringDate()
                } else if (binding.btnBiWeekly.isChecked) {
                    endDate = getNextRecurringDate()
                } else if (binding.btnMonthly.isChecked) {
                    endDate = getNextRecurringDate()
                } else if (binding.btnQuarterly.isChecked) {
                    endDate = getNextRecurringDate()
                }
            }
            // type is lateinit. The frequency group starts on Monthly and requires a selection,
            // so one of these always sets it.
            if (binding.btnWeekly.isChecked) { //weekly
                type = "0"
            } else if (binding.btnBiWeekly.isChecked) { //bi-weekly
                type = "1"
            } else if (binding.btnMonthly.isChecked) { //monthly
                type = "2"
            } else if (binding.btnQuarterly.isChecked) { //quarterly
                type = "3"
            }
            // Edit path: the edited series is ended and continued by a new row that starts on the
            // series' next date.
            if (nPID != 0) {
                if (from == "edit") {
                    updateCurrentExpense()
                    // The new row points at the first notification of the series and its start
                    // date, taken over from the edited row when an earlier edit made it.
                    if (previousParentId <= 0) {
                        // Example: editing row 12 whose previousParentId is 0 gives 12. Editing
                        // the resulting row, whose previousParentId is 12, keeps 12.
                        previousParentId = if (notification.previousParentId > 0) notification.previousParentId else notification.pID
                    }
                    // An empty first-start date falls back to the edited row's actual date.
                    mainFirstEntryStartDate = notification.mainFirstEntryStartDate.ifEmpty { notification.actualDate }
                    // Points at the sub-category entry that updateCurrentExpense just inserted.
                    pId = intCurrentAddedExpId
                    // The stored next date is parsed as "MMMM dd, yyyy" and rewritten as
                    // "yyyy-MM-dd HH:mm:ss z", which becomes the new row's next recurring date.
                    endDate = inputFormat.format(SimpleDateFormat("MMMM dd, yyyy").parse(notification.nextRecurringDate))
                    isMarkAsPaid = true
                }
            }
            // Detail edit: the old sub-category entry is replaced by a new one dated currentDate,
            // the old notification row is deleted, and the new row points at the replacement
            // entry.
            if (from == "editExpenseDetail") {
                deletePastAddedExp()
                deletePastAddedNotification()
                pId = intCurrentAddedExpId
            }
            // The start date at local midnight, taken after an edit has moved the start to the
            // series' next date, so the row's actual date matches its start date.
            val actualDate = inputFormat.format(
                SimpleDateFormat("MMMM dd, yyyy").parse(
                    binding.tvStartDateValue.text.toString()
                )
            )
            Log.d(
                "Add Notification",
                "pID=" + nPID + "\n StartDate=" + binding.tvStartDateValue.text + "\n Time=" + currentTime + "\n ActualDate=" + actualDate + "\n Type=" + type + "\n WeekDay=" + weekDay + "\n IsNotificationOn=isNotificationOn true" + "\n IsRecurring=alway true" + "\n IsAutomaticWithDrawal=" + isAutomaticWithdraw + "\n IsMarkAsPaid=" + isMarkAsPaid + "\n EventID=" + "\n PidOfMainExp=" + pId + "\n NextRecurringDate=" + endDate + "\n RecurringAmt=" + binding.etRecurringAmount.text + "" + "\n EndDate=" + "\n EarlyPaymentEndDate=" + "\n previousParentId=" + previousParentId + "\n mainFirstEntryStartDate=" + mainFirstEntryStartDate
            )
            // Arguments follow the field order TNotificationModel is built with in
            // getNotificationData. They are: start label, time, actual date, type, weekday,
            // notification on, recurring, automatic, paid, an empty event identifier, sub-category
            // id, next date, amount, empty end and early-payment dates, then the two series links.
            dbHelper.addNotification(
                binding.tvStartDateValue.text.toString(),
                currentTime,
                actualDate,
                type,
                weekDay,
                "true",
                "true",
                isAutomaticWithdraw.toString(),
                isMarkAsPaid.toString(),
                "",
                pId,
                endDate,
                binding.etRecurringAmount.text.toString().toFloat(),
                "",
                "",
                previousParentId,
                mainFirstEntryStartDate
            )

            // The activity finishes only when OK is tapped, so the screen stays open behind the
            // dialog until then.
            val dialog = Dialog(mContext)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val inflater = layoutInflater
            val dialogView =
                inflater.inflate(com.brateno.financialtracker.R.layout.dialog_recurring_income_saved, null)
            dialog.setContentView(dialogView)
            dialog.show()
            dialogView.findViewById<TextView>(com.brateno.financialtracker.R.id.tvOk).setOnClickListener {
                dialog.dismiss()
                finish()
            }
        }

        // The picker opens on today's date, not on the date shown in the label.
        binding.tvStartDateValue.setOnClickListener {
            // on below line we are getting
            // the instance of our calendar.
            val c = Calendar.getInstance()

            // on below line we are getting
            // our day, month and year.
            val year = c[Calendar.YEAR]
            // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects.
            val month = c[Calendar.MONTH]
            val day = c[Calendar.DAY_OF_MONTH]

            // on below line we are creating a
            // variable for date picker dialog.
            val datePickerDialog = DatePickerDialog(
                // on below line we are passing context.
                mContext,
                com.brateno.financialtracker.R.style.DatePickerTheme,
                { view, year, monthOfYear, dayOfMonth -> // on below line we are setting
                    // date to our text view.
                    binding.tvStartDateValue.text =
                        YDelegate.MYSingleton.showDate(
                            "" + dayOfMonth + " " + (monthOfYear + 1) + " " + year,
                            "MMMM dd, yyyy",
                            "dd M yyyy"
                        )

                    // Picker months are zero-based, hence the monthOfYear + 1 above. For example,
                    // March 5, 2024 arrives as month 2 and becomes "5 3 2024". The label is parsed
                    // again here so that weekDay and the weekday buttons follow the picked date.
                    val calendar = Calendar.getInstance()
                    calendar.time = SimpleDateFormat("MMMM dd, yyyy").parse(
                        binding.tvStartDateValue.text.toString()
                    )
                    when (calendar[Calendar.DAY_OF_WEEK]) {
                        Calendar.SUNDAY -> {
                            binding.btnSu.isChecked = true
                            weekDay = 1
                        }

                        Calendar.MONDAY -> {
                            binding.btnMo.isChecked = true
                            weekDay = 2
                        }

                        Calendar.TUESDAY -> {
                            binding.btnTu.isChecked = true
                            weekDay = 3
                        }

                        Calendar.WEDNESDAY -> {
                            binding.btnWe.isChecked = true
                            weekDay = 4
                        }

                        Calendar.THURSDAY -> {
                            binding.btnTh.isChecked = true
                            weekDay = 5
                        }

                        Calendar.FRIDAY -> {
                            binding.btnFr.isChecked = true
                            weekDay = 6
                        }

                        Calendar.SATURDAY -> {
                            binding.btnSa.isChecked = true
                            weekDay = 7
                        }
                    }
                },
                // on below line we are passing year,
                // month and day for selected date in our date picker.
                year,
                month,
                day
            )
            // at last we are calling show to
            // display our date picker dialog.
            datePickerDialog.show()
        }
    }

    /**
     * Deletes the sub-category entry the intent named, then inserts its replacement through
     * addNewExpenseEntry. That call rebuilds the totals after the deletion and moves
     * intCurrentAddedExpId to the new row.
     */
    private fun deletePastAddedExp() {
        val sqLiteDatabase = dbHelper.writableDatabase
        sqLiteDatabase.execSQL("DELETE FROM tSubCategories WHERE pID=$intCurrentAddedExpId")
        sqLiteDatabase.close()
        Log.d("Delete", "DELETE FROM tSubCategories WHERE pID=$intCurrentAddedExpId")
        addNewExpenseEntry()
    }

    /**
     * Deletes the edited notification row; the save handler then inserts its replacement.
     */
    private fun deletePastAddedNotification() {
        val sqLiteDatabase = dbHelper.writableDatabase
        sqLiteDatabase.execSQL("DELETE FROM tNotification WHERE pID=$nPID")
        sqLiteDatabase.close()
        Log.d("Delete", "DELETE FROM tNotification WHERE pID=$nPID")
    }

    companion object {
        /**
         * Pattern without a zone, used for the sdf0 formatters in both date-step methods.
         */
        private const val SIMPLE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }
}
