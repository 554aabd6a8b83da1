/*
 * Shows each category row as a card with its name, its amount to two decimals, a next-payment
 * label when a date is stored, and an editable budget field. Tapping the image opens a detail
 * screen. Tapping the card asks Play Billing for subscription purchases: users without one go to
 * the subscription screen, and the rest reach a two-step add-expense dialog flow, first through an
 * income prompt when total income is not positive. The two dialogs pass name, amount and date
 * through adapter fields, and pId holds the tapped card's id for the later insert. Saving an
 * expense stores a sub-category entry, rewrites the card's category amount as the sum of its
 * sub-categories, then rewrites category 4's amount as the sum of categories whose parentId is 4.
 */
package com.brateno.financialtracker

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.startActivity
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.brateno.financialtracker.Model.EleModel
import com.brateno.financialtracker.YDelegate.MYSingleton
import com.brateno.financialtracker.activities.EleExpenseDetailActivity
import com.brateno.financialtracker.activities.FinancialFreedomSavingsActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import com.brateno.financialtracker.activities.SubscriptionActivity
import com.brateno.financialtracker.db.DBAssetsHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class FFAdapter(val mContext: Context, val list: ArrayList<EleModel>,private val selectedType:String,private val totalIncome:Double,private val clDoneEditing: ConstraintLayout, private val tvDone: TextView) :
    RecyclerView.Adapter<FFViewHolder>() {

    /**
     * Created in every bind and again before each write, so dialog handlers use whichever instance
     * was assigned last; a bind always runs before any click can reach them.
     */
    private lateinit var dbHelper: DBAssetsHelper
    /**
     * Set only by the second dialog's back arrow, so the first dialog refills from amount, name
     * and date instead of defaults; cleared as soon as it is used.
     */
    private var fromRecurring = false
    /**
     * One flag shared by all rows: onTextChanged sets it and afterTextChanged consumes it, so the
     * Done bar appears only after a real edit.
     */
    private var isOnTextChanged = false
    /**
     * Id of the most recently tapped card. Both dialogs and the database writes read it, so it
     * must be set before the dialogs open.
     */
    var pId = 0
    /**
     * Result of the latest subscription query; if a query's response is not OK it keeps its
     * previous value, starting at false.
     */
    internal var premiumUser: Boolean = false
    /**
     * Rebuilt and reconnected on every card tap.
     */
    private lateinit var billingClient : BillingClient
    /**
     * Text carried from the first dialog to the second and back; the second dialog shadows it with
     * a local Float of the same name.
     */
    private var amount = ""
    private var name = ""


    /**
     * Displayed date in "MMMM dd, yyyy" form, shared between both dialogs and the back arrow.
     */
    private var date = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FFViewHolder {
        return FFViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_layout_ff, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Two decimals in the default locale, so 12.5 becomes "12.50" and some locales print a comma
     * separator.
     */
    private fun addFraction(num: Double): String {
        return String.format("%.2f", num)
    }

    override fun onBindViewHolder(holder: FFViewHolder, position: Int) {
        dbHelper = DBAssetsHelper(mContext)

        val currentItem = list[position]
        holder.expenseName.text = currentItem.fName
        holder.expenseAmount.text = addFraction(currentItem.amount)
        // An empty string means no next payment. Otherwise the stored "yyyy-MM-dd HH:mm:ss z" text
        // is reparsed and shown as "MMMM dd, yyyy".
        if (currentItem.strNextPaymentDate != ""){
            holder.nextRecurring.visibility = View.VISIBLE
            try {
                val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z").parse(currentItem.strNextPaymentDate)
                val newFormat = SimpleDateFormat("MMMM dd, yyyy").format(currentDate)
                holder.nextRecurring.text = "Next Payment :\n$newFormat"


            } catch (e: Exception) {
                // On a parse failure the exception is only printed; the label stays visible and
                // its text is not set here.
                e.printStackTrace()
            }
        } else {
            holder.nextRecurring.visibility = View.GONE
        }

        // The detail screen gets the source tag "FF", the name, the amount as text, this card's
        // pID and mpID "4".
        holder.ivImage.setOnClickListener {
            pId = currentItem.pID
            Log.d("TAG", "ParentID:" + currentItem.pID)

            val intent = Intent(mContext, EleExpenseDetailActivity::class.java)
            intent.putExtra("from", "FF")
            intent.putExtra("expenseName", currentItem.fName)
            intent.putExtra("expenseAmount", currentItem.amount.toString())
            intent.putExtra("pID", pId)
            intent.putExtra("mpID","4")
            startActivity(mContext, intent, null)

        }
        // Nothing is decided on the tap itself; the billing callbacks below choose the path.
        holder.clData.setOnClickListener { view ->
            pId = currentItem.pID
            Log.d("TAG", "ParentID:" + currentItem.pID)

            // The purchase listener does nothing, since only the queried purchase list is used.
            billingClient = BillingClient.newBuilder(mContext)
                .enablePendingPurchases()
                .setListener { billingResult, purchases ->

                }
                .build()
            val finalBillingClient = billingClient

            // If setup does not return OK, or the service disconnects, the tap has no visible
            // effect.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {


                        // Any subscription purchase at all in the result counts as premium.
                        val queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()

                        finalBillingClient.queryPurchasesAsync(queryPurchasesParams) { subsBillingResult,

                                                                                  list ->
                            if (subsBillingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                                Log.d("testOffer", String.format("%s size", list.size))

                                // This list is the purchase list passed to the callback and
                                // shadows the adapter's list.
                                if(list.size > 0){
                                    premiumUser = true
                                    for (index in list.indices){
                                        val data = list[index]

                                        Log.d("testOffer", data.originalJson)
                                        Log.d("testOffer", " index$index")
                                    }
                                }else{
                                    premiumUser = false
                                }


                            }
                            // Runs whatever the query's response code was, using the current
                            // premiumUser value.
                            if (!premiumUser){
                                val intent = Intent(mContext, SubscriptionActivity::class.java)
                                startActivity(mContext, intent, null)
                            }
                            else if (totalIncome <= 0.0){
                                val dialog = Dialog(view.context)
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                dialog.setContentView(R.layout.dialogue_enter_income_first)
                                dialog.show()
                                val tvOk = dialog.findViewById<TextView>(R.id.tvOk)
                                tvOk.setOnClickListener {
                                    viewGetAmountDialog()
                                    dialog.dismiss()
                                }
                            }
                            else{

                                viewGetAmountDialog()

                            }

                        }

                    }

                }

                override fun onBillingServiceDisconnected() {
                }
            })




        }


        (holder.etPreExisting.tag as? TextWatcher)?.let { holder.etPreExisting.removeTextChangedListener(it) }
        // A zero budget shows an empty field; 200.0 shows "200.0". The old watcher is already
        // removed, so this setText does not trigger the Done bar.
        if (currentItem.budget != 0.0){
            holder.etPreExisting.setText(currentItem.budget.toString())
        } else {
            holder.etPreExisting.setText("")
        }

        val budgetWatcher = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isOnTextChanged = true
            }

            // The Done click listener is replaced on each edit, so a tap saves the row edited
            // last, using the currentItem captured here.
            override fun afterTextChanged(s: Editable?) {
                if (isOnTextChanged){
                    isOnTextChanged = false
                    clDoneEditing.visibility = View.VISIBLE
                    tvDone.setOnClickListener {
                        val id = currentItem.pID
                        // Reads the watched Editable when Done is tapped, so the latest text is
                        // used. Empty or non-numeric text is saved as 0. Weekly 50 is stored as 200,
                        // Bi-Weekly 50 as 100, and any other type is stored unscaled.
                        var value = s.toString().toDoubleOrNull() ?: 0.0
                        if (selectedType == "Weekly"){
                            value *= 4
                        }
                        if (selectedType == "Bi-Weekly"){
                            value *= 2
                        }
                        Log.d("TAG", "id= $id value=$value")
                        Log.d("TAG", "UPDATE tCategory SET budget=$value WHERE pID=$id")
                        // A fresh helper is opened for this write and its database closed right
                        // after.
                        dbHelper = DBAssetsHelper(mContext)
                        val db = dbHelper.writableDatabase
                        // The id and the scaled value are placed straight into the SQL text.
                        db.execSQL("UPDATE tCategory SET budget=$value WHERE pID=$id")
                        db.close()
                        clDoneEditing.visibility = View.GONE
                        // Only that host activity is asked to reload; any other context leaves the
                        // list as bound.
                        if (mContext is FinancialFreedomSavingsActivity){
                            (mContext).reloadData()
                        }
                    }

                }
            }

        }
        // Kept in the tag so the next bind of this recycled holder can detach it before setText;
        // otherwise the old row's watcher would react to the new text.
        holder.etPreExisting.addTextChangedListener(budgetWatcher)
        holder.etPreExisting.tag = budgetWatcher

    }

    /**
     * First step: the date defaults to today and the fields are empty unless the user came back
     * from the second step.
     */
    private fun viewGetAmountDialog(){
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_new_expense)
        dialog.show()
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        val tvNext = dialog.findViewById<TextView>(R.id.tvNext)
        val tvDate = dialog.findViewById<TextView>(R.id.tvDate)
        val currentDate = Date()
        val newFormat = SimpleDateFormat("MMMM dd, yyyy").format(currentDate)
        tvDate.text = newFormat
        val etAmount = dialog.findViewById<EditText>(R.id.etAmount)
        val etNameExpense = dialog.findViewById<EditText>(R.id.etNameExpense)


        if (fromRecurring){
            tvDate.text = date
            etAmount.setText(amount)
            etNameExpense.setText(name)
            fromRecurring = false
        }

        // The picker always opens on today's date, whatever the label currently shows.
        tvDate.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val dpd = DatePickerDialog(
                mContext,R.style.DatePickerTheme,
                { view, pickerYear, pickerMonth, pickerDayOfMonth ->
                    tvDate.text = MYSingleton.showDate("" + pickerDayOfMonth + " " + (pickerMonth + 1) + " " + pickerYear , "MMMM dd, yyyy" ,"dd M yyyy")    // Display Selected date in TextView
                },
                year,
                month,
                day
            )

            dpd.show()

        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        tvNext.setOnClickListener {
            // Empty or non-numeric text is rejected here. The amount is parsed in the next dialog.
            if (etAmount.text.toString().toFloatOrNull() == null){
                Toast.makeText(mContext, "Enter expense", Toast.LENGTH_LONG).show()
            }
            else if (etNameExpense.text.toString() == ""){
                Toast.makeText(mContext, "Enter expense name", Toast.LENGTH_LONG).show()
            }else{
                // Values are copied into the adapter fields before the second dialog opens, since
                // it reads them instead of this dialog's views.
                date = tvDate.text.toString()
                amount = etAmount.text.toString()
                name = etNameExpense.text.toString()
                viewAddExpenseRecurringDialog()
                dialog.dismiss()
            }
        }
    }

    /**
     * Second step: shows the carried values and lets the user store the expense as one-time (No)
     * or recurring (Yes), or go back.
     */
    private fun viewAddExpenseRecurringDialog(){
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_new_expense_recurring)
        dialog.show()
        val tvNo = dialog.findViewById<TextView>(R.id.tvNo)
        val tvYes = dialog.findViewById<TextView>(R.id.tvYes)
        val tvRecurringDate = dialog.findViewById<TextView>(R.id.tvRecurringDate)
        val etRecurringAmount = dialog.findViewById<TextView>(R.id.etRecurringAmount)
        val etRecurringNameExpense = dialog.findViewById<TextView>(R.id.etRecurringNameExpense)
        val ivBack = dialog.findViewById<ImageView>(R.id.iv_back)
        tvRecurringDate.text = date
        etRecurringAmount.text = amount
        etRecurringNameExpense.text = name
        var datee = ""
        // Storage pattern for dates; onBindViewHolder parses this same pattern for the
        // next-payment label.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")



        // Converted at once so No and Yes have a storage date even when the picker is never used;
        // the label text must be in "MMMM dd, yyyy" form for parse to succeed.
        datee = (format.format(SimpleDateFormat("MMMM dd, yyyy").parse(tvRecurringDate.text.toString())))
        Log.d("TAG", "date to store out side dpd= $datee")
        tvRecurringDate.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val dpd = DatePickerDialog(
                mContext,R.style.DatePickerTheme,
                { view, pickerYear, pickerMonth, pickerDayOfMonth ->
                    tvRecurringDate.text = MYSingleton.showDate("" + pickerDayOfMonth + " " + (pickerMonth + 1) + " " + pickerYear , "MMMM dd, yyyy" ,"dd M yyyy")    // Display Selected date in TextView
                    // Also updates the shared date field, so going back keeps the picked date.
                    date = tvRecurringDate.text.toString()
                    Log.d("TAG", "date to send= $date")
                    datee = (format.format(SimpleDateFormat("MMMM dd, yyyy").parse(date)))
                    Log.d("TAG", "date to store in side dpd= $datee")


                },
                year,
                month,
                day
            )

            dpd.show()
        }

        // Computed once when the dialog opens from the carried text, which the first dialog
        // already checked with toFloatOrNull; Weekly 25 becomes 100 and Bi-Weekly 25 becomes 50.
        var amount = etRecurringAmount.text.toString().toFloat()
        if (selectedType == "Weekly"){
            amount *= 4
        }else if (selectedType == "Bi-Weekly"){
            amount *= 2
        }
        // One-time path: store, recompute totals, then reload the host activity.
        tvNo.setOnClickListener {


            // Stores the entry under the tapped card's pId with the scaled amount and the
            // storage-format date.
            dbHelper.addSubCategory(pId, etRecurringNameExpense.text.toString(), amount, datee)


            Log.d("TAG One Time", "name= ${etRecurringNameExpense.text} amount=$amount date=$datee")


            // SUM returns one row, so moveToFirst succeeds and the card's amount becomes the total
            // of its sub-category amounts.
            val getSubCatAmountTotalCursor = dbHelper.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=$pId")!!
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count)

            if (getSubCatAmountTotalCursor.moveToFirst()) {
                var totalSubCatAmount = getSubCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")

                dbHelper = DBAssetsHelper(mContext)

                val db = dbHelper.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=" + pId)
                db.close()


            }
            getSubCatAmountTotalCursor.close()
            // Runs after the per-card update so the rollup for pID 4 includes the card's new
            // amount.
            val getCatAmountTotalCursor = dbHelper.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=4")!!
            Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)

            if (getCatAmountTotalCursor.moveToFirst()) {
                var totalSubCatAmount = getCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")

                dbHelper = DBAssetsHelper(mContext)

                val db = dbHelper.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=4")
                db.close()


            }

            getCatAmountTotalCursor.close()
            if (mContext is FinancialFreedomSavingsActivity){
                (mContext).reloadData()

            }
            dialog.dismiss()


        }
        // Recurring path: writes the same values and totals as No; only the next screen differs,
        // here the recurring payments screen.
        tvYes.setOnClickListener {


            dbHelper.addSubCategory(pId, etRecurringNameExpense.text.toString(), amount, datee)


            Log.d("TAG Recurring", "name= ${etRecurringNameExpense.text} amount=$amount date=$datee")



            val getSubCatAmountTotalCursor = dbHelper.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=$pId")!!
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count)

            if (getSubCatAmountTotalCursor.moveToFirst()) {
                var totalSubCatAmount = getSubCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")

                dbHelper = DBAssetsHelper(mContext)

                val db = dbHelper.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=" + pId)
                db.close()


            }
            getSubCatAmountTotalCursor.close()
            val getCatAmountTotalCursor = dbHelper.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=4")!!
            Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)

            if (getCatAmountTotalCursor.moveToFirst()) {
                var totalSubCatAmount = getCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")

                dbHelper = DBAssetsHelper(mContext)

                val db = dbHelper.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=4")
                db.close()


            }
            getCatAmountTotalCursor.close()
            val intent = Intent(mContext, RecurringPaymentsActivity::class.java)
            startActivity(mContext, intent, null)
            dialog.dismiss()
        }
        // Saves the current text into the shared fields and sets fromRecurring so the reopened
        // first dialog shows them.
        ivBack.setOnClickListener {
            fromRecurring = true
            date = tvRecurringDate.text.toString()
            // The qualifier is needed because the local Float named amount shadows the field here.
            this@FFAdapter.amount = etRecurringAmount.text.toString()
            name = etRecurringNameExpense.text.toString()
            viewGetAmountDialog()
            dialog.dismiss()
        }
    }
}
