/*
 * Lists income categories and runs the dialogs that add money to them, passing each entry to
 * dbHelper.addSubCategory and then refreshing the stored totals. Clicking the pID 8 row opens a
 * balance dialog; other rows start a two-step flow in which viewAddIncomeDialog collects date,
 * earning and name and viewAddIncomeRecurringDialog saves them. The two steps pass values through
 * the shared fields date, earning, name and fromRecurring, and the back arrow on the second step
 * reopens the first with those values kept. After each insert, the sum from tSubCategories is
 * copied into the category row, then the total of the categories under parent 7 into row 7.
 */
package com.brateno.financialtracker

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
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
import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brateno.financialtracker.Model.IncomeModel
import com.brateno.financialtracker.YDelegate.MYSingleton.showDate
import com.brateno.financialtracker.activities.EleExpenseDetailActivity
import com.brateno.financialtracker.activities.IncomeActivity
import com.brateno.financialtracker.activities.RecurringIncomeActivity
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * selectedType scales every saved amount: Weekly multiplies it by 4, Bi-Weekly by 2, and any other
 * value leaves it as entered.
 */
class IncomeAdapter(val mContext: Context, val list: ArrayList<IncomeModel>, private val selectedType: String) : RecyclerView.Adapter<IncomeViewHolder>() {
    /**
     * Holds the pID of the last clicked row. The second dialog files its entry under this id, so
     * it must be set before the dialogs open.
     */
    var pId = 0
    /**
     * Created anew in each onBindViewHolder and replaced inside the total updates. The dialogs
     * dereference it with !!, so they rely on at least one bind having run.
     */
    private var dbHelper: DBAssetsHelper? = null
    /**
     * Set by the back arrow of the second dialog so the first dialog refills its fields from
     * earning, name and date instead of starting fresh. It is cleared once used.
     */
    private var fromRecurring = false
    private var earning = ""
    private var name = ""
    private var date = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomeViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_layout_income, parent, false)
        return IncomeViewHolder(itemView)
    }

    override fun getItemCount(): Int = list.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: IncomeViewHolder, position: Int) {
        dbHelper = DBAssetsHelper(mContext)
        val item = list[position]
        holder.textViewType.text = item.fName
        // Only the pID 8 row shows the info icon, and only that row gets the balance dialog and
        // the existing-funds extras below.
        if (item.pID == 8) holder.ivInfoImage.visibility = View.VISIBLE
        else holder.ivInfoImage.visibility = View.GONE
        holder.ivInfoImage.setOnClickListener {
            val bottomSheetDialog = BottomSheetDialog(mContext)
            bottomSheetDialog.setContentView(R.layout.dialog_existing_funds_info)
            bottomSheetDialog.show()
            val tvDone = bottomSheetDialog.findViewById<TextView>(R.id.tv_done)
            tvDone?.setOnClickListener { bottomSheetDialog.dismiss() }
        }
        // A zero amount shows an empty field; any other amount shows two decimals, so 1500.0 is
        // shown as 1500.00.
        if (item.amount == 0.0) holder.etAmount.setText("")
        else holder.etAmount.setText(addFraction(item.amount))

        holder.clData.setOnClickListener{
            pId = item.pID
            Log.d("TAG", "ParentID:" + item.pID)
            //storing date:
            val c = currentDateTime
            Log.d("TAG", "current Date= $c")
            // The same storage pattern that the second dialog produces for datee, so both paths
            // hand dates over in one form.
            val formattedDate = c.formatDate("yyyy-MM-dd HH:mm:ss z")
            Log.d("TAG", "current Date in to String= $formattedDate")
            if (item.pID == 8) {
                val dialog = Dialog(mContext)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_enter_balance)
                dialog.show()
                val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
                val tvSave = dialog.findViewById<TextView>(R.id.tvSave)
                val etBalance = dialog.findViewById<EditText>(R.id.etBalance)
                tvSave.setOnClickListener {
                    // Decimal input such as "12.5" is accepted. Empty or non-numeric input is
                    // rejected with a message.
                    val enteredAmount = etBalance.text.toString().toFloatOrNull()
                    if (enteredAmount == null) {
                        Toast.makeText(mContext, "Enter balance", Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }
                    var amount: Float = enteredAmount
                    // Scaling example: 150 entered with Weekly gives 600, and with Bi-Weekly gives
                    // 300.
                    if (selectedType == "Weekly") amount *= 4f
                    if (selectedType == "Bi-Weekly") amount *= 2f
                    // A single space is passed where the second dialog passes the income name.
                    dbHelper!!.addSubCategory(item.pID, " ", amount, formattedDate)
                    Log.d("TAG Existing Fund in db", " parentId =" + (item.pID) + " name=   amount= " + amount + "  date=" + formattedDate)
                    Toast.makeText(mContext, "Existing balance added", Toast.LENGTH_LONG).show()
                    // SUM over the category's entries returns one row, which cannot be NULL here
                    // because an entry was just added. The while loop with break reads that row at
                    // most once, so it acts as an if.
                    val getSubCatAmountTotalCursor = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=" + item.pID)!!
                    Log.d("TAG", "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count)
                    while(getSubCatAmountTotalCursor.moveToFirst()){
                        val totalSubCatAmount = getSubCatAmountTotalCursor.getString(0)
                        Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")
                        // The write uses a fresh helper whose database is closed right after, and
                        // dbHelper keeps pointing at that new helper for the next query.
                        dbHelper = DBAssetsHelper(mContext)
                        val mDatabase = dbHelper!!.writableDatabase
                        mDatabase.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=" + item.pID)
                        Log.d("TAG", "update tCategory amount=" + totalSubCatAmount + " WHERE pID=" + item.pID)

                        mDatabase.close()
                        break
                    }
                    getSubCatAmountTotalCursor.close()
                    // The second pass totals all categories with parentId 7 into row 7. It has to
                    // run after the category row was updated, or it would miss the new entry.
                    val getCatAmountTotalCursor = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=7")!!
                    Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)
                    while(getCatAmountTotalCursor.moveToFirst()){
                        val totalCatAmount = getCatAmountTotalCursor.getString(0)
                        Log.d("TAG", "totalCatAmount= $totalCatAmount ")
                        dbHelper = DBAssetsHelper(mContext)
                        val mDatabase = dbHelper!!.writableDatabase
                        mDatabase.execSQL("UPDATE tCategory SET amount=$totalCatAmount WHERE pID=7")
                        Log.d("TAG", "update tCategory amount=" + totalCatAmount + " WHERE pID=7")

                        mDatabase.close()
                        break
                    }
                    getCatAmountTotalCursor.close()
                    // Only an IncomeActivity host is told to reload, so other hosts keep their old
                    // list.
                    if (mContext is IncomeActivity) {
                        mContext.reloadData()
                    }
                    // The confirmation dialog opens before the input dialog is dismissed.
                    viewExistingBalanceDialog()
                    dialog.dismiss()
                }
                tvCancel.setOnClickListener { dialog.dismiss() }
            } else {
                //call dialog for add new income:
                viewAddIncomeDialog()
            }
        }
        // Opens the detail screen for the row's category. The pID 8 row is flagged with
        // existingFunds, and the other rows pass their amount as text. mpID is sent as a String
        // while pID is an Int.
        holder.ivImage.setOnClickListener {
            pId = item.pID
            Log.d("TAG", "ParentID:" + item.pID)
            if (item.pID == 8){
                val intent = Intent(mContext, EleExpenseDetailActivity::class.java)
                intent.putExtra("from", "income")
                intent.putExtra("incomeName", item.fName)
                intent.putExtra("existingFunds", "true")
                intent.putExtra("pID", (pId))
                intent.putExtra("mpID", "7")
                startActivity(mContext, intent, null)
            }else{
                val intent = Intent(mContext, EleExpenseDetailActivity::class.java)
                intent.putExtra("from", "income")
                intent.putExtra("incomeName", item.fName)
                intent.putExtra("incomeAmount", item.amount.toString())
                intent.putExtra("pID", (pId))
                intent.putExtra("mpID", "7")
                startActivity(mContext, intent, null)
            }
        }
    }

    /**
     * Computed on every read, so each click records its own moment.
     */
    private val currentDateTime: Date
        get() = Calendar.getInstance().time

    @SuppressLint("SimpleDateFormat")
    private fun Date.formatDate(pattern: String, locale: Locale = Locale.getDefault()): String {
        return SimpleDateFormat(pattern, locale).format(this)
    }


    /**
     * Only confirms the save to the user; it reads and writes nothing.
     */
    private fun viewExistingBalanceDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_existing_balance)
        dialog.show()
        val tvOk = dialog.findViewById<TextView>(R.id.tvOk)
        tvOk.setOnClickListener {
            dialog.dismiss()
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun viewAddIncomeDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_new_income)
        dialog.show()
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        val tvNext = dialog.findViewById<TextView>(R.id.tvNext)
        val tvDate = dialog.findViewById<TextView>(R.id.tvDate)

        // The dialog starts on today's date in the MMMM dd, yyyy form, which the second dialog
        // parses back.
        val formattedDate : String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            formattedDate = SimpleDateFormat("MMMM dd, yyyy").format(Date())
            tvDate.text = formattedDate
        } else {
            TODO("VERSION.SDK_INT < N")
        }
        val etEarning = dialog.findViewById<EditText>(R.id.etEarning)
        val etNameIncome = dialog.findViewById<EditText>(R.id.etNameIncome)
        // When coming back from the second dialog, the saved values, including the date, replace
        // the defaults.
        if (fromRecurring){
            tvDate.text = date
            etEarning.setText(earning)
            etNameIncome.setText(name)
            fromRecurring = false
        }
        // The picker opens on today's date whatever the field shows. Its month is zero-based,
        // hence the + 1: day 5 with monthOfYear 2 builds "5 3 <year>", which is handed to showDate
        // with the patterns MMMM dd, yyyy and dd M yyyy.
        tvDate.setOnClickListener {
            val cal = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)

            val dpd = DatePickerDialog(
                mContext, R.style.DatePickerTheme,
                OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    tvDate.text = showDate(dayOfMonth.toString() + " " + (monthOfYear + 1) + " " + year, "MMMM dd, yyyy", "dd M yyyy")
                }, year, month, day
            )
            dpd.show()
        }
        tvCancel.setOnClickListener { dialog.dismiss() }
        tvNext.setOnClickListener {   //call next dialog
            // Earning (empty or non-numeric) is checked before name. Only the first failing field is reported.
            if (etEarning.text.toString().toFloatOrNull() == null) Toast.makeText(mContext, "Enter income", Toast.LENGTH_LONG).show()
            else if (etNameIncome.text.toString().equals("")) Toast.makeText(mContext, "Enter income name", Toast.LENGTH_LONG).show()
            else {
                // The values move to the shared fields because the second dialog reads them from
                // there, not from this dialog's views.
                date = tvDate.text.toString()
                earning = etEarning.text.toString()
                name = etNameIncome.text.toString()
                viewAddIncomeRecurringDialog()
                dialog.dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun viewAddIncomeRecurringDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_new_income_recurring)
        dialog.show()
        val tvNo = dialog.findViewById<TextView>(R.id.tvNo)
        val tvYes = dialog.findViewById<TextView>(R.id.tvYes)
        val tvDate = dialog.findViewById<TextView>(R.id.tvRecurringDate)
        val etEarning = dialog.findViewById<TextView>(R.id.etRecurringEarning)
        val etNameIncome = dialog.findViewById<TextView>(R.id.etRecurringNameIncome)

        val ivBack = dialog.findViewById<ImageView>(R.id.iv_back)


        // Filled only from the shared fields set by the first dialog or by the picker.
        tvDate.text = date
        etEarning.text = earning
        etNameIncome.text = name

        // datee is the displayed date in yyyy-MM-dd HH:mm:ss z form. If the text is not in MMMM
        // dd, yyyy form, parse throws ParseException here. The time part comes out as midnight
        // because the displayed text carries no time.
        var datee: String
        val formatter: SimpleDateFormat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
            datee = formatter.format(SimpleDateFormat("MMMM dd, yyyy").parse(tvDate.text.toString())!!)

            Log.d("TAG", "date to store out side dpd= $datee")
        } else {
            TODO("VERSION.SDK_INT < N")
        }

        tvDate.setOnClickListener {
            val cal = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val dpd = DatePickerDialog(
                mContext, R.style.DatePickerTheme,
                OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    tvDate.text = showDate(dayOfMonth.toString() + " " + (monthOfYear + 1) + " " + year, "MMMM dd, yyyy", "dd M yyyy")
                    // Both the shared date and datee are updated, so Yes, No and the back arrow
                    // all see the picked day.
                    date = tvDate.text.toString()
                    Log.d("TAG", "date to send= $date")
                    //storing date:
                    datee = formatter.format(SimpleDateFormat("MMMM dd, yyyy").parse(date)!!)
                    Log.d("TAG", "date to store in side dpd= $datee")
                }, year, month, day
            )
            dpd.show()
        }
        //scaling the amount by the selected income frequency
        var amount = etEarning.text.toString().toFloat()
        // The amount is computed once when the dialog opens, from the earning carried over.
        // The first dialog only lets a numeric earning through.
        if (selectedType == "Weekly") amount *= 4f
        if (selectedType == "Bi-Weekly") amount *= 2f

        // No saves a one-time entry: it inserts the entry, refreshes both totals, then reloads an
        // IncomeActivity host.
        tvNo.setOnClickListener {
            //adding sub category of given model:
            dbHelper!!.addSubCategory(pId, etNameIncome.text.toString(), amount, datee, )
            Log.d("TAG One Time", "name= " + etNameIncome.text + " amount=" + amount + " date=" + datee)

            //updating sub category amount on its parentCategory
            var getSubCatAmountTotalCursor = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=$pId")!!
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count)
            while (getSubCatAmountTotalCursor.moveToFirst()){
                val totalSubCatAmount = getSubCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")
                dbHelper = DBAssetsHelper(mContext)
                var mDatabase = dbHelper!!.writableDatabase
                mDatabase.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=$pId")
                mDatabase.close()
                break
            }
            getSubCatAmountTotalCursor.close()

            var getCatAmountTotalCursor = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=7")!!
            Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)
            while (getCatAmountTotalCursor.moveToFirst()){
                val totalCatAmount = getCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalCatAmount= $totalCatAmount ")
                dbHelper = DBAssetsHelper(mContext)
                val mDatabase = dbHelper!!.writableDatabase
                mDatabase.execSQL("UPDATE tCategory SET amount=$totalCatAmount WHERE pID=7")
                mDatabase.close()
                break
            }
            getCatAmountTotalCursor.close()

            //reload data
            if (mContext is IncomeActivity) {
                mContext.reloadData()
            }
            dialog.dismiss()
        }
        // Yes stores exactly the same entry as No. The only difference is that it then opens
        // RecurringIncomeActivity instead of reloading the host.
        tvYes.setOnClickListener {
            //adding sub category of given model:
            dbHelper!!.addSubCategory(pId, etNameIncome.text.toString(), amount, datee, )
            Log.d("TAG Recurring", "name= " + etNameIncome.text + " amount=" + amount + " date=" + datee)
            //updating sub category amount on its parentCategory
            var getSubCatAmountTotalCursor = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=$pId")!!
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count)
            while (getSubCatAmountTotalCursor.moveToFirst()){
                val totalSubCatAmount = getSubCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")

                dbHelper = DBAssetsHelper(mContext)
                var mDatabase = dbHelper!!.writableDatabase
                mDatabase.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=$pId")
                mDatabase.close()
                break
            }
            getSubCatAmountTotalCursor.close()


            var getCatAmountTotalCursor = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=7")!!
            Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)
            while (getCatAmountTotalCursor.moveToFirst()){
                val totalSubCatAmount = getCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")

                dbHelper = DBAssetsHelper(mContext)
                var mDatabase = dbHelper!!.writableDatabase
                mDatabase.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=7")
                mDatabase.close()
                break
            }
            getCatAmountTotalCursor.close()


            // No FLAG_ACTIVITY_NEW_TASK is set, so mContext has to be an Activity for this start
            // to succeed; the same holds for the detail screen above.
            val intent = Intent(mContext, RecurringIncomeActivity::class.java)
            startActivity(mContext, intent, null)
            dialog.dismiss()
        }
        // Saves the edited values, including a newly picked date, and sets fromRecurring before
        // reopening the first dialog.
        ivBack.setOnClickListener {
            fromRecurring = true
            date = tvDate.text.toString()
            earning = etEarning.text.toString()
            name = etNameIncome.text.toString()
            viewAddIncomeDialog()
            dialog.dismiss()
        }
    }

    /**
     * Uses the default locale, so 1234.5 becomes 1234.50, or 1234,50 where the decimal separator
     * is a comma.
     */
    private fun addFraction(num: Double): String {
        return String.format("%.2f", num)
    }
}
