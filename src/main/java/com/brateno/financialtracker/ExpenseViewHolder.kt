/*
 * Binds the rows of a list of expense or income entries, with separate paths for one-time and
 * recurring entries. bind checks the model's runtime subtype and hands off to bindOneTime or
 * bindRecurring. A one-time row shows its name, amount and date. Tapping it loads the stored
 * sub-category row and opens an edit dialog. Saving replaces that row, writes its sub-category
 * total into tCategory, then writes a parent total and asks EleExpenseDetailActivity to reload. A
 * recurring row fills a nested list and, on tap, starts RecurringIncomeActivity or
 * RecurringPaymentsActivity with the entry's fields as extras.
 */
package com.brateno.financialtracker

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brateno.financialtracker.Model.ExpenseDetailsModel
import com.brateno.financialtracker.activities.EleExpenseDetailActivity
import com.brateno.financialtracker.activities.RecurringIncomeActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Holds one row view that the RecyclerView reuses for different entries. Each bind looks the views
 * up again, sets their text and sets a new click listener on cl_entry, so nothing from the
 * previous entry's listener stays active.
 */
class ExpenseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
{

    /**
     * Dispatches on the model's runtime subtype. A model that is neither subtype changes nothing,
     * so the row keeps the text and listeners from its last bind. isFromIncomeType decides which
     * dialog layout or which activity a tap uses.
     */
    fun bind(dataModel: ExpenseDetailsModel, mContext: Context, isFromIncomeType: Boolean)
    {
        if (dataModel is ExpenseDetailsModel.ExpenseDetailsModelRecurring)
        {
            bindRecurring(mContext, dataModel, isFromIncomeType)
        }
        else if (dataModel is ExpenseDetailsModel.ExpenseDetailsModelOneTime)
        {
            bindOneTime(mContext, dataModel, isFromIncomeType)
        }
    }

    /**
     * The Recycle lint warning is about cursors. Each cursor opened in this method is closed by
     * hand once it has been read.
     */
    @SuppressLint("Recycle")
    private fun bindOneTime(mContext: Context, item: ExpenseDetailsModel.ExpenseDetailsModelOneTime, isFromIncomeType: Boolean)
    {
        // Stays null until the row is tapped. The click handler assigns it before the dialog
        // exists, so the save handler's !! dereferences can only run after that assignment.
        var dbHelper: DBAssetsHelper? = null
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvAmount: TextView = itemView.findViewById(R.id.tv_amount)
        val tvDate: TextView = itemView.findViewById(R.id.tv_entered_date)
        val clEntry: ConstraintLayout = itemView.findViewById(R.id.cl_entry)

        tvName.text = item.sfName
        tvAmount.text = YDelegate.MYSingleton.addFraction(item.samount.toDouble()).toString()
        // Stored dates use this pattern. The row shows them as MM/dd/yy. If parsing fails, tvDate
        // is cleared.
        val originalFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
        try
        {
            val date: Date = originalFormat.parse(item.sDate)
            val myFormat = SimpleDateFormat("MM/dd/yy")
            tvDate.text = myFormat.format(date)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            tvDate.text = ""
        }

        // Each tap creates a new DBAssetsHelper, runs a new query and opens a new dialog. Nothing
        // from an earlier tap is reused.
        clEntry.setOnClickListener {
            if (isFromIncomeType)
            {
                dbHelper = DBAssetsHelper(mContext)
                // Loads the sub-category row whose pID equals this item's sId. The loop below
                // reads columns by position: 0 is the row id, 2 the name, 3 the amount and 4 the
                // stored date.
                val data1: Cursor = dbHelper!!.rawQuery("SELECT * FROM " + "tSubCategories WHERE pID=" + item.sId)!!
                Log.d("TAG", "data1Size=" + data1.count)
                // Puts the cursor before the first row, so the first moveToNext lands on row 0.
                data1.moveToPosition(-1)

                var strNameExp = ""
                var amount = 0.0
                var dtactualDate: String = ""
                var currentAddedExpenseId = 0
                // If several rows match, the values from the last one are kept. If none match, the
                // defaults stay: an empty name and date, amount 0.0 and id 0.
                while (data1.moveToNext())
                {
                    // The DELETE on save uses this id, so saving replaces the loaded row instead
                    // of adding a second row next to it.
                    currentAddedExpenseId = data1.getInt(0)
                    strNameExp = data1.getString(2)
                    amount = data1.getDouble(3)
                    dtactualDate = data1.getString(4)
                }
                data1.close()
                val dialog = Dialog(mContext)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_add_new_income)
                dialog.show()

                val tvCancel: TextView = dialog.findViewById(R.id.tvCancel)
                val tvNext: TextView = dialog.findViewById(R.id.tvNext)
                val tvDate: TextView = dialog.findViewById(R.id.tvDate)
                // Starts as the stored date and is replaced when a date is picked.
                var datee: String = dtactualDate
                // If the stored date is empty or doesn't fit the pattern, tvDate keeps the
                // layout's own text. datee still holds the raw stored string.
                try {
                    val date: Date = originalFormat.parse(dtactualDate)
                    val myFormat = SimpleDateFormat("MMMM dd, yyyy")
                    tvDate.text = myFormat.format(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Uses the same pattern that originalFormat reads, so a date picked here is stored
                // in a form that bind can later parse back for the row.
                val df: SimpleDateFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                } else {
                    TODO("VERSION.SDK_INT < N")
                }
                val etEarning: EditText = dialog.findViewById(R.id.etEarning)
                val etNameIncome: EditText = dialog.findViewById(R.id.etNameIncome)

                // Double.toString is used here, not the two-decimal format, so an amount of 12.5
                // appears as "12.5".
                etEarning.setText(amount.toString())
                etNameIncome.setText(strNameExp)

                tvDate.setOnClickListener {
                    // The picker opens on today's date, not on the date stored for the entry.
                    val cal: Calendar = Calendar.getInstance()
                    val year: Int = cal.get(Calendar.YEAR)
                    val month: Int = cal.get(Calendar.MONTH)
                    val day: Int = cal.get(Calendar.DAY_OF_MONTH)
                    val dpd: DatePickerDialog = DatePickerDialog(
                        mContext, R.style.DatePickerTheme,
                        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                            // Display Selected date in textbox
                            tvDate.text = YDelegate.MYSingleton.showDate(
                                "$dayOfMonth ${monthOfYear + 1} $year",
                                "MMMM dd, yyyy",
                                "dd M yyyy"
                            )
                            // DatePicker months start at 0, which is why the line above adds 1.
                            // For example, monthOfYear 2 is passed to showDate as "3", to match
                            // the "dd M yyyy" pattern.
                            val s: String = tvDate.text.toString()
                            Log.d("TAG", "date to send= " + s)
                            // The displayed "MMMM dd, yyyy" text is parsed back with the same
                            // pattern and then reformatted into the stored pattern. The stored date
                            // therefore depends on that text being parseable.
                            val reqDate1 = SimpleDateFormat("MMMM dd, yyyy").parse(s)
                            // datee is a local var captured by this lambda and by the save
                            // handler. A picked date therefore reaches addSubCategory only if it
                            // was chosen before tapping save.
                            datee = df.format(reqDate1)
                            Log.d("TAG", "date to store in side dpd= " + datee)

                        }, year, month, day
                    )
                    dpd.show()
                }

                tvCancel.setOnClickListener {
                    dialog.dismiss()
                }

                // Save runs in this order: validate both fields, delete the old row, insert the
                // edited one, recompute the sub-category total, and then recompute the parent
                // total. Each total has to be written after the insert, or it would miss the new
                // amount.
                tvNext.setOnClickListener {
                    // Empty or non-numeric text is rejected here, before toFloat at
                    // addSubCategory.
                    if (etEarning.text.toString().toFloatOrNull() == null) {
                        Toast.makeText(mContext, "Enter income", Toast.LENGTH_LONG).show()
                    } else if (etNameIncome.text.toString() == "") {
                        Toast.makeText(mContext, "Enter income name", Toast.LENGTH_LONG).show()
                    } else {

                        // Each database step opens the writable database and closes it straight
                        // after, instead of keeping one connection open for the whole save.
                        val db = dbHelper!!.writableDatabase
                        db.execSQL("DELETE FROM " + "tSubCategories WHERE pID=" + currentAddedExpenseId)
                        db.close()
                        Log.d("Delete", "DELETE FROM " + "tSubCategories WHERE pID=" + currentAddedExpenseId)

                        // The new row goes under item.sparentID. If no date was picked, datee is
                        // still the originally stored string, so the entry keeps its old date.
                        dbHelper!!.addSubCategory(
                            item.sparentID,
                            etNameIncome.text.toString(),
                            etEarning.text.toString().toFloat(),
                            datee
                        )

                        Log.d(
                            "TAG One Time",
                            "pId= " + item.sparentID + "name= " + etNameIncome.text + " amount=" + etEarning.text.toString().toFloat() + " date=" + datee
                        )
                        // Adds up the amounts of every sub-category row whose parentId is
                        // item.sparentID. For example, rows of 10.0 and 5.5 give 15.5, which then
                        // becomes the amount of the tCategory row with pID item.sparentID.
                        val getSubCatAmountTotalCursor = dbHelper!!.rawQuery(
                            "SELECT SUM(amount) FROM " + "tSubCategories" + " WHERE parentId=" + item.sparentID
                        )!!
                        Log.d(
                            "TAG",
                            "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count
                        )


                        // An aggregate SUM always returns exactly one row, so moveToFirst
                        // succeeds. If no rows match, that value is SQL NULL, getString returns
                        // null, and the UPDATE text becomes amount=null.
                        if (getSubCatAmountTotalCursor.moveToFirst()) {
                            val totalSubCatAmount = getSubCatAmountTotalCursor.getString(0)
                            Log.d("TAG", "totalSubCatAmount= " + totalSubCatAmount + " ")
                            val db = dbHelper!!.writableDatabase
                            db.execSQL("UPDATE " + "tCategory SET amount=" + totalSubCatAmount + " WHERE pID=" + item.sparentID)
                            db.close()
                            Log.d(
                                "TAG",
                                "UPDATE " + "tCategory SET amount=" + totalSubCatAmount + " WHERE pID=" + item.sparentID
                            )
                        }


                        getSubCatAmountTotalCursor.close()
                        // This is the second level of totals. It sums the tCategory rows whose
                        // parentId is 7 and writes the result into the tCategory row with pID 7.
                        // It runs after the first UPDATE so the category total it adds up already
                        // includes the edit.
                        val getCatAmountTotalCursor = dbHelper!!.rawQuery(
                            "SELECT SUM(amount) FROM " + "tCategory WHERE parentId=" + 7
                        )!!
                        Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)
                        if (getCatAmountTotalCursor.moveToFirst()) {
                            val totalCatAmount = getCatAmountTotalCursor.getString(0)
                            Log.d("TAG", "totalCatAmount= " + totalCatAmount + " ")
                            val db = dbHelper!!.writableDatabase
                            db.execSQL("UPDATE " + "tCategory SET amount=" + totalCatAmount + " WHERE pID=7")
                            db.close()
                            Log.d(
                                "TAG",
                                "UPDATE " + "tCategory SET amount=" + totalCatAmount + " WHERE pID=7"
                            )
                        }

                        getCatAmountTotalCursor.close()
                        Toast.makeText(mContext, "Income saved", Toast.LENGTH_LONG).show()
                        dialog.dismiss()

                        // The list reloads only when the context is EleExpenseDetailActivity. With
                        // any other context, the saved change shows up only the next time the data
                        // is loaded.
                        if (mContext is EleExpenseDetailActivity) {
                            mContext.reloadData()
                        }
                    }
                }
            }
            else
            {
                // The expense path follows the income path step for step. It differs in the dialog
                // layout, the field ids and the messages. Its second-level total also uses
                // item.mpID where the income path uses the fixed 7.
                dbHelper = DBAssetsHelper(mContext)

                val data1: Cursor =
                    dbHelper!!.rawQuery("SELECT * FROM " + "tSubCategories WHERE pID=" + item.sId)!!
                Log.d("TAG", "data1Size=" + data1.count)
                data1.moveToPosition(-1)


                var strNameExp = ""
                var amount = 0.0
                var dtactualDate: String = ""
                var currentAddedExpenseId = 0
                while (data1.moveToNext()) {
                    currentAddedExpenseId = data1.getInt(0)
                    strNameExp = data1.getString(2)
                    amount = data1.getDouble(3)
                    dtactualDate = data1.getString(4)
                }
                data1.close()
                val dialog = Dialog(mContext)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_add_new_expense)
                dialog.show()

                val tvCancel: TextView = dialog.findViewById(R.id.tvCancel)
                val tvNext: TextView = dialog.findViewById(R.id.tvNext)
                val tvDate: TextView = dialog.findViewById(R.id.tvDate)
                // Starts as the stored date and is replaced when a date is picked, as in the
                // income dialog.
                var datee: String = dtactualDate
                try {
                    val date: Date = originalFormat.parse(dtactualDate)
                    val myFormat = SimpleDateFormat("MMMM dd, yyyy")
                    tvDate.text = myFormat.format(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val df: SimpleDateFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                } else {
                    TODO("VERSION.SDK_INT < N")
                }
                val etAmount: EditText = dialog.findViewById(R.id.etAmount)
                val etNameExpense: EditText = dialog.findViewById(R.id.etNameExpense)

                etAmount.setText(amount.toString())
                etNameExpense.setText(strNameExp)

                tvDate.setOnClickListener {
                    val cal: Calendar = Calendar.getInstance()
                    val year: Int = cal.get(Calendar.YEAR)
                    val month: Int = cal.get(Calendar.MONTH)
                    val day: Int = cal.get(Calendar.DAY_OF_MONTH)
                    val dpd: DatePickerDialog =
                        DatePickerDialog(mContext, R.style.DatePickerTheme,
                            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                                tvDate.text = YDelegate.MYSingleton.showDate(
                                    "$dayOfMonth ${monthOfYear + 1} $year",
                                    "MMMM dd, yyyy",
                                    "dd M yyyy"
                                )
                                val s: String = tvDate.text.toString()
                                Log.d("TAG", "date to send= " + s)
                                val reqDate1 = SimpleDateFormat("MMMM dd, yyyy").parse(s)
                                // Stores the picked date in the stored pattern. It is read by the
                                // save handler below.
                                datee = df.format(reqDate1)
                                Log.d("TAG", "date to store in side dpd= " + datee)

                            }, year, month, day
                        )
                    dpd.show()
                }

                tvCancel.setOnClickListener {
                    dialog.dismiss()
                }

                tvNext.setOnClickListener {
                    // An empty or non-numeric amount is rejected here, so the toFloat calls
                    // further down always get parseable text.
                    if (etAmount.text.toString().toFloatOrNull() == null) {
                        Toast.makeText(mContext, "Enter expense", Toast.LENGTH_LONG).show()
                    } else if (etNameExpense.text.toString() == "") {
                        Toast.makeText(mContext, "Enter expense name", Toast.LENGTH_LONG).show()
                    } else {

                        val db = dbHelper!!.writableDatabase
                        db.execSQL("DELETE FROM " + "tSubCategories WHERE pID=" + currentAddedExpenseId)
                        db.close()
                        Log.d(
                            "Delete",
                            "DELETE FROM " + "tSubCategories WHERE pID=" + currentAddedExpenseId
                        )

                        dbHelper!!.addSubCategory(
                            item.sparentID,
                            etNameExpense.text.toString(),
                            etAmount.text.toString().toFloat(),
                            datee
                        )

                        Log.d(
                            "TAG One Time",
                            "pId= " + item.sparentID + "name= " + etNameExpense.text + " amount=" + etAmount.text.toString().toFloat() + " date=" + datee
                        )
                        val getSubCatAmountTotalCursor = dbHelper!!.rawQuery(
                            "SELECT SUM(amount) FROM " + "tSubCategories" + " WHERE parentId=" + item.sparentID
                        )!!
                        Log.d(
                            "TAG",
                            "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count
                        )


                        if (getSubCatAmountTotalCursor.moveToFirst()) {
                            val totalSubCatAmount = getSubCatAmountTotalCursor.getString(0)
                            Log.d("TAG", "totalSubCatAmount= " + totalSubCatAmount + " ")
                            val db = dbHelper!!.writableDatabase
                            db.execSQL("UPDATE " + "tCategory SET amount=" + totalSubCatAmount + " WHERE pID=" + item.sparentID)
                            db.close()
                            Log.d(
                                "TAG",
                                "UPDATE " + "tCategory SET amount=" + totalSubCatAmount + " WHERE pID=" + item.sparentID
                            )
                        }


                        getSubCatAmountTotalCursor.close()
                        // Sums the tCategory rows under item.mpID and writes the total into the
                        // row with pID item.mpID. The sub-category total was updated first, so
                        // this sum includes the edited amount.
                        val getCatAmountTotalCursor = dbHelper!!.rawQuery(
                            "SELECT SUM(amount) FROM " + "tCategory WHERE parentId=" + item.mpID
                        )!!
                        Log.d(
                            "TAG",
                            "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count
                        )
                        if (getCatAmountTotalCursor.moveToFirst()) {
                            val totalCatAmount = getCatAmountTotalCursor.getString(0)
                            Log.d("TAG", "totalCatAmount= " + totalCatAmount + " ")
                            val db = dbHelper!!.writableDatabase
                            db.execSQL("UPDATE " + "tCategory SET amount=" + totalCatAmount + " WHERE pID=" + item.mpID)
                            db.close()
                            Log.d(
                                "TAG",
                                "UPDATE " + "tCategory SET amount=" + totalCatAmount + " WHERE pID=" + item.mpID
                            )
                        }

                        getCatAmountTotalCursor.close()
                        Toast.makeText(mContext, "Expense saved", Toast.LENGTH_LONG).show()
                        dialog.dismiss()

                        if (mContext is EleExpenseDetailActivity) {
                            mContext.reloadData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds a recurring entry. It shows the name and the formatted actual date, fills the nested
     * RecyclerView with item.arrDetail, and on tap starts the recurring income or payments screen.
     * The screen gets the entry's ids, its amount formatted to two decimals, and its next
     * recurring date.
     */
    private fun bindRecurring(mContext: Context, item: ExpenseDetailsModel.ExpenseDetailsModelRecurring, isFromIncomeType: Boolean)
    {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvDate: TextView = itemView.findViewById(R.id.tv_entered_date)
        val rvInnerDetail: RecyclerView = itemView.findViewById(R.id.rvInnerDetail)
        val clEntry: ConstraintLayout = itemView.findViewById(R.id.cl_entry)

        tvName.text = item.sfName
        // Parse failures clear tvDate, just as in bindOneTime.
        val originalFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
        try
        {
            val date: Date = originalFormat.parse(item.nactualDate)
            val myFormat = SimpleDateFormat("MM/dd/yy")
            tvDate.text = myFormat.format(date)
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            tvDate.text = ""
        }

        // A new adapter is created on every bind, so a reused row never shows the detail list of
        // the entry it showed before.
        rvInnerDetail.adapter = InnerDetailAdapter(mContext, item.arrDetail)
        rvInnerDetail.layoutManager = LinearLayoutManager(mContext)
        rvInnerDetail.setHasFixedSize(true)

        clEntry.setOnClickListener {
            // nextRecurringDate is parsed as date-only text. After reformatting into the stored
            // pattern, the time part is 00:00:00 with the device's time zone abbreviation. If
            // parsing fails, the value passed on stays empty.
            val originalFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            var dtNextRecurringDate: String = ""
            try {
                val date: Date = originalFormat.parse(item.nextRecurringDate)
                val myFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
                dtNextRecurringDate = myFormat.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Only the income screen gets the reformatted dtNextRecurringDate. The payments screen
            // below gets item.nextRecurringDate as stored, so the two activities receive that
            // extra in different formats.
            if (isFromIncomeType)
            {
                Log.d("TAG", "dtNextRecurringDate= " + dtNextRecurringDate)

                val intent = Intent(mContext, RecurringIncomeActivity::class.java)
                intent.putExtra("from", "editExpenseDetail")
                intent.putExtra("pID", item.npId)
                intent.putExtra("selectedExpDate", item.nactualDate)
                intent.putExtra("strNameExp", item.sfName)
                intent.putExtra("isRecurring", "true")
                intent.putExtra("nType", item.ntype)
                intent.putExtra("nNextRecurringDate", dtNextRecurringDate)
                // Passed as a two-decimal String produced by addFraction, not as a number.
                intent.putExtra("amount", addFraction(item.nrecurringAmtDB))
                intent.putExtra("intMainExpId", item.mpID)
                intent.putExtra("intSubCatId", item.sparentID)
                // The same sId is sent both as the current entry id and as pastDeletedExpenseId.
                intent.putExtra("intCurrentAddedExpId", item.sId)
                intent.putExtra("pastDeletedExpenseId", item.sId)
                // Starts the activity with no options bundle, using whatever Context the adapter
                // passed in.
                ContextCompat.startActivity(mContext, intent, null)
            }
            else
            {

                val intent = Intent(mContext, RecurringPaymentsActivity::class.java)
                intent.putExtra("from", "editExpenseDetail")
                intent.putExtra("pID", item.npId)
                intent.putExtra("selectedExpDate", item.nactualDate)
                intent.putExtra("strNameExp", item.sfName)
                intent.putExtra("isRecurring", "true")
                intent.putExtra("nType", item.ntype)
                // Raw yyyy-MM-dd value, without the conversion the income branch applies.
                intent.putExtra("nNextRecurringDate", item.nextRecurringDate)
                intent.putExtra("amount", addFraction(item.nrecurringAmtDB))
                intent.putExtra("intMainExpId", item.mpID)
                intent.putExtra("intSubCatId", item.sparentID)
                intent.putExtra("intCurrentAddedExpId", item.sId)
                intent.putExtra("pastDeletedExpenseId", item.sId)
                ContextCompat.startActivity(mContext, intent, null)
            }
        }

    }

    /**
     * Formats with two decimals, using the default locale and rounding half up. For example, 3.456
     * gives "3.46" and 7.0 gives "7.00", and a locale that uses a decimal comma gives "7,00".
     */
    private fun addFraction(num: Double): String
    {
        var value = String.format("%.2f",num)
        return value
    }
}
