/*
 * Shows a list of EleModel expense categories as RecyclerView rows and runs a two-dialog flow that
 * adds a sub-expense under the tapped category. Tapping a row's image opens
 * EleExpenseDetailActivity for that row. Tapping the row body opens the amount dialog, after an
 * income prompt when TotalIncome is zero or below. The two dialogs pass the entered date, amount
 * and name to each other through the adapter's date, amount and name fields, and fromRecurring
 * marks a return trip so the first dialog refills itself. The second dialog scales the amount by
 * selectedType, inserts a sub-category, then rewrites the parent category total and the total of
 * categories under parent 1.
 */
package com.brateno.financialtracker

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brateno.financialtracker.Model.EleModel
import com.brateno.financialtracker.activities.EleExpenseDetailActivity
import com.brateno.financialtracker.activities.EssentialLivingExpensesActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import com.brateno.financialtracker.db.DBAssetsHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * mContext is used to build the dialogs and to start activities, and when it is an
 * EssentialLivingExpensesActivity the one-time save calls its reloadData. selectedType only picks
 * the amount multiplier in viewAddExpenseRecurringDialog, and TotalIncome only decides whether the
 * income prompt comes first.
 */
class ELEAdapter(
    val mContext: Context, // it should be context where we are calling this adapter
    val list: ArrayList<EleModel>,
    private val selectedType: String,
    private val TotalIncome: Double
) :
    RecyclerView.Adapter<ELEViewHolder>() {
    private var layoutInflater: LayoutInflater? = null

    private var dbHelper: DBAssetsHelper? = null
    /**
     * Parent ID of the row last tapped. Both row click listeners set it, and the recurring
     * dialog's save buttons read it later as the new sub-category's parentId and as the pID of the
     * category whose total is rewritten, so it always follows the most recent tap.
     */
    var pId: Int = 0

    /**
     * Buffer shared by the two dialogs: viewGetAmountDialog fills these on Next,
     * viewAddExpenseRecurringDialog reads them to prefill its fields, and its back arrow writes
     * the current values back; date holds display text in the "MMMM dd, yyyy" form.
     */
    private var amount  : String = ""
    private var name : String = ""
    private var date : String = ""

    /**
     * Set only by the recurring dialog's back arrow. When true, the next viewGetAmountDialog
     * restores the buffered values instead of today's date and empty fields, then clears the flag
     * so a later fresh open starts blank.
     */
    private var fromRecurring : Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ELEViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_layout_ele, parent, false)
        return ELEViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }
    /**
     * Formats with two decimals in the default locale, e.g. 12.5 gives "12.50", or "12,50" under a
     * locale that uses a decimal comma.
     */
    private fun addFraction(num:Double):String{
        return java.lang.String.format("%.2f", num)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ELEViewHolder, position: Int) {
        // dbHelper is assigned here and inside the save handlers only, so the dialog buttons use
        // the instance from the latest bind or save.
        dbHelper = DBAssetsHelper(mContext!!)
        val model = list[position]

        holder.expenseName.setText(model.fName)
        holder.expenseAmount.setText(addFraction(model.amount!!).toString())
        // The stored text uses the same "yyyy-MM-dd HH:mm:ss z" pattern that
        // viewAddExpenseRecurringDialog writes. A parse failure is logged and clears the text.
        if(model.strNextPaymentDate.toString()!= ""){
            holder.nextRecurring.visibility=View.VISIBLE
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
            try {
                val mDate = sdf.parse(model.strNextPaymentDate.toString())
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    TODO("VERSION.SDK_INT < N")
                }

                // The parsed instant is re-rendered as the full month name, a two-digit day and
                // the year after "Next Payment :".
                val date1 = SimpleDateFormat("MMMM dd, yyyy").format(mDate)

                holder.nextRecurring.text = "Next Payment :$date1"
            } catch (e: Exception) {
                e.printStackTrace()
                holder.nextRecurring.text = ""
            }
        } else {
            holder.nextRecurring.visibility = View.GONE
        }

        // click for detail pf expense

        holder.ivImage.setOnClickListener {
            pId=model.pID!!
            Log.d("TAG", "ParentID:" + model.pID)

            // move to detailed activity

            val intent = Intent(mContext, EleExpenseDetailActivity::class.java)
            // pID comes from the shared field just set, so the intent carries this row's ID, and
            // the amount is passed as text rather than as a number.
            intent.putExtra("from", "ELE")
            intent.putExtra("expenseName", model.fName)
            intent.putExtra("expenseAmount",model.amount!!.toString())
            intent.putExtra("pID",pId)
            intent.putExtra("mpID","1")
            ContextCompat.startActivity(mContext, intent, null)
        }

        // add expense

        holder.clData.setOnClickListener { view ->

            pId = model.pID!!
            Log.d("TAG", "ParentID:" + model.pID)
            // The prompt does not block the flow: its OK button opens the same amount dialog that
            // the else branch opens directly.
            if (TotalIncome <= 0) {

                // show dialogue box

                val dialog = Dialog(view.context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialogue_enter_income_first)
                dialog.show()

                val tvOk = dialog.findViewById<TextView>(R.id.tvOk)
                tvOk.setOnClickListener {

                    // show add expense dialog

                    viewGetAmountDialog()
                    dialog.dismiss()
                }

            } else {
                viewGetAmountDialog()
            }

        }
    }

    /**
     * Shows the first dialog with today's date in "MMMM dd, yyyy" and empty fields, or with the
     * buffered values when returning from the recurring dialog. Next validates the input, copies
     * the three values into the adapter fields, opens viewAddExpenseRecurringDialog and closes
     * itself.
     */
    private fun viewGetAmountDialog() {

        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_new_expense)
        dialog.show()

        // all fields

        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        val tvNext = dialog.findViewById<TextView>(R.id.tvNext)
        val tvDate = dialog.findViewById<TextView>(R.id.tvDate)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            TODO("VERSION.SDK_INT < N")
        }
        val currentDate = SimpleDateFormat("MMMM dd, yyyy").format(Date())
       tvDate.text = currentDate

        val etAmount = dialog.findViewById<EditText>(R.id.etAmount)
        val etNameExpense = dialog.findViewById<EditText>(R.id.etNameExpense)

        // Runs after the today default has been written, so a restored date replaces it.
        if(fromRecurring){
            tvDate.text=date
            etAmount.setText(amount)
            etNameExpense.setText(name)

            fromRecurring = false
        }
        // click to choose date

        tvDate.setOnClickListener {
            // The picker always opens on today's date, not on the date currently shown in tvDate.
            val myCalendar = Calendar.getInstance()
            val year = myCalendar.get(Calendar.YEAR)
            val month = myCalendar.get(Calendar.MONTH)
            val day = myCalendar.get(Calendar.DAY_OF_MONTH)
            val hour = myCalendar.get(Calendar.HOUR_OF_DAY)
            val minute = myCalendar.get(Calendar.MINUTE)
            val seconds = myCalendar.get(Calendar.SECOND)

            val datePicker = DatePickerDialog(
                mContext!!, R.style.DatePickerTheme,
                { view, year, monthOfYear, dayOfMonth ->
                    val date1 = "$dayOfMonth ${monthOfYear + 1} ${year}"
                    // DatePickerDialog months are zero-based, hence the +1 above. For example, day
                    // 5 of month index 2 builds "5 3 <year>", which matches the "dd M yyyy"
                    // pattern also passed to showDate.
                    val showDate = YDelegate.MYSingleton.showDate(date1, "MMMM dd, yyyy", "dd M yyyy")
                    tvDate.text = showDate
                }, year, month, day
            )
            datePicker.show()
        }

        // cancel the dialog

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        // call add new expense recurring dialog, if keep recurring is yes

        tvNext.setOnClickListener {

            // Empty or non-numeric text is rejected here, before the next dialog parses it with
            // toFloat().
            if (etAmount.text.toString().toFloatOrNull() == null)
            {
                Toast.makeText(mContext, "Enter expense", Toast.LENGTH_LONG).show()
            } else if ( etNameExpense.text.toString()== "" )
            {
                Toast.makeText(mContext, "Enter expense name", Toast.LENGTH_LONG).show()
            }
            else {

                // The fields must be set before viewAddExpenseRecurringDialog runs, because it
                // reads them right away while filling its views.
                date = tvDate.text.toString()
                amount = etAmount.text.toString()
                name = etNameExpense.text.toString()
                // add new expense dialog

                viewAddExpenseRecurringDialog()

                dialog.dismiss()

            }
        }
    }

    /**
     * The No button saves the expense as a one-time entry, and Yes saves it the same way and then
     * opens RecurringPaymentsActivity. The date can be changed here before saving, and the back
     * arrow returns to the first dialog with the current values.
     */
    private fun viewAddExpenseRecurringDialog() {
        val dialogRecurring = Dialog(mContext)
        dialogRecurring.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogRecurring.setContentView(R.layout.dialog_add_new_expense_recurring)
        dialogRecurring.show()

        val tvNo = dialogRecurring.findViewById<TextView>(R.id.tvNo)
        val tvYes = dialogRecurring.findViewById<TextView>(R.id.tvYes)

        // fields of view

        val tvRecurringDate = dialogRecurring.findViewById<TextView>(R.id.tvRecurringDate)
        val etRecurringAmount = dialogRecurring.findViewById<TextView>(R.id.etRecurringAmount)
        val etRecurringNameExpense = dialogRecurring.findViewById<TextView>(R.id.etRecurringNameExpense)
        val ivBack = dialogRecurring.findViewById<ImageView>(R.id.iv_back)


        // set text of all fields

         tvRecurringDate.text = date
        etRecurringAmount.text = amount
        etRecurringNameExpense.text = name

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            TODO("VERSION.SDK_INT < N")
        }

        // date in the format stored in the database
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
        // The "MMMM dd, yyyy" display text is parsed with no time, so the stored value
        // is local midnight in the database pattern.
        var datee = sdf.format(SimpleDateFormat("MMMM dd, yyyy").parse(tvRecurringDate.text.toString()))
        // datee is what both save buttons store; it starts from the buffered date and is replaced
        // whenever a new date is picked below.
        Log.d("TAG", "date to store out side dpd= "+datee)

        // click to choose date

        tvRecurringDate.setOnClickListener {
            val myCalendar = Calendar.getInstance()
            val year = myCalendar.get(Calendar.YEAR)
            val month = myCalendar.get(Calendar.MONTH)
            val day = myCalendar.get(Calendar.DAY_OF_MONTH)
            val datePicker = DatePickerDialog(
                mContext!!, R.style.DatePickerTheme,
                { view, year, monthOfYear, dayOfMonth ->
                    val date1 = "$dayOfMonth ${monthOfYear + 1} ${year}"
                    val showDate = YDelegate.MYSingleton.showDate(date1, "MMMM dd, yyyy", "dd M yyyy")
                    tvRecurringDate.text = showDate
                    // Updating date here keeps the buffer in step with the pick, and re-deriving
                    // datee below makes the save buttons store the picked day rather than the one
                    // shown when the dialog opened.
                    date = tvRecurringDate.text.toString()
                    Log.d("TAG", "date to send= "+date)

                    datee = sdf.format(SimpleDateFormat("MMMM dd, yyyy").parse(date))
                    Log.d("TAG", "date to store in side dpd= "+datee)


                }, year, month, day
            )
            datePicker.show()
        }
        // recurring data on basis of type

        var amountOneTime = etRecurringAmount.text.toString().toFloat()
        // Scales the entered amount by the payment type: 25 becomes 100 for Weekly and 50 for
        // Bi-Weekly, and any other selectedType keeps 25. toFloat cannot fail here because Next
        // already required toFloatOrNull to succeed.
        if (selectedType == "Weekly") {
            amountOneTime*=4
        }
        else if (selectedType == "Bi-Weekly") {
            amountOneTime *= 2
        }
        // Both save listeners capture f, so the stored amount is fixed when the dialog opens,
        // while the name is read from its field at click time.
        val f = amountOneTime

        // click via adding it as one time

        tvNo.setOnClickListener {
            // After the insert, totals are rebuilt bottom-up. The tapped category's amount becomes
            // the SUM of its sub-categories, then category pID 1 becomes the SUM of categories
            // whose parentId is 1. This order matters because the second sum reads the value
            // written by the first update.
            dbHelper!!.addSubCategory( this.pId, etRecurringNameExpense.text.toString(), f,datee )
            Log.d("TAG One Time", "name= "+etRecurringNameExpense.text+" amount="+f+" date="+datee)

            //// Subcategory amount update

            val getSubCatAmountTotalCursor =
                dbHelper!!.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=" + pId)!!
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count)
            if (getSubCatAmountTotalCursor.moveToFirst()) {
                val totalSubCatAmount = getSubCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= " + totalSubCatAmount + " ")
                // A new helper is opened for the write and its database closed afterwards, and the
                // category query below runs through this new helper.
                dbHelper = DBAssetsHelper(mContext)
                val db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=" + totalSubCatAmount + " WHERE pID=" + pId)
                db.close()
            }
            getSubCatAmountTotalCursor.close()
            //// Category amount update
            val getCatAmountTotalCursor =
                dbHelper!!.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=1")!!
            Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)
            if (getCatAmountTotalCursor.moveToFirst()) {
                val totalSubCatAmount = getCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= " + totalSubCatAmount + " ")
                dbHelper = DBAssetsHelper(mContext)
                val db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=" + totalSubCatAmount + " WHERE pID=1")
                db.close()
            }
            getCatAmountTotalCursor.close()



            // Only the expenses screen is told to reload; with any other host context the list is
            // left as it is.
            if (mContext is EssentialLivingExpensesActivity)
            {
                mContext.reloadData()
            }
            dialogRecurring.dismiss()
        }


        // click via adding it as recurring

        tvYes.setOnClickListener {

            // Same insert and same two total updates as the one-time path; choosing recurring
            // differs only in opening RecurringPaymentsActivity afterwards.
            dbHelper!!.addSubCategory( this.pId, etRecurringNameExpense.text.toString(), f,datee )
            Log.d("TAG Recurring", "name= "+etRecurringNameExpense.text+" amount="+f+" date="+datee)



            //// Subcategory amount update

            val getSubCatAmountTotalCursor =
                dbHelper!!.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=" + pId)!!
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count)
            if (getSubCatAmountTotalCursor.moveToFirst()) {
                val totalSubCatAmount = getSubCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= " + totalSubCatAmount + " ")
                dbHelper = DBAssetsHelper(mContext)
                val db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=" + totalSubCatAmount + " WHERE pID=" + pId)
                db.close()
            }
            getSubCatAmountTotalCursor.close()
            //// Category amount update
            val getCatAmountTotalCursor =
                dbHelper!!.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=1")!!
            Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)
            if (getCatAmountTotalCursor.moveToFirst()) {
                val totalSubCatAmount = getCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= " + totalSubCatAmount + " ")
                dbHelper = DBAssetsHelper(mContext)
                val db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=" + totalSubCatAmount + " WHERE pID=1")
                db.close()
            }
            getCatAmountTotalCursor.close()


            val intent = Intent(mContext, RecurringPaymentsActivity::class.java)
            ContextCompat.startActivity(mContext, intent, null)
            dialogRecurring.dismiss()
        }

        ivBack.setOnClickListener {

            // The flag and the buffer are written before viewGetAmountDialog runs, because it
            // reads them while building the first dialog. The values come from the views, so a
            // date picked here is carried back.
            fromRecurring = true
            date = tvRecurringDate.text.toString()
            amount = etRecurringAmount.text.toString()
            name = etRecurringNameExpense.text.toString()
            viewGetAmountDialog()
            dialogRecurring.dismiss()
        }
    }
}
