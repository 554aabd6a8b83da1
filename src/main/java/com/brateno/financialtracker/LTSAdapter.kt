/*
 * Shows a list of EleModel rows as cards with the name, the amount to two decimals and an optional
 * next-payment line, plus an inline budget field per row. Tapping a card's image opens a detail
 * screen. Tapping the card queries Play Billing for subscription purchases. Subscribers go through
 * an amount dialog and then a recurring dialog that inserts a sub-category and rolls the sums up
 * into tCategory; everyone else is sent to SubscriptionActivity. The two dialogs pass values
 * through the adapter's pId, amount, name, date and fromRecurring fields, so a card tap must set
 * pId before any dialog writes.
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.brateno.financialtracker.Model.EleModel
import com.brateno.financialtracker.activities.EleExpenseDetailActivity
import com.brateno.financialtracker.activities.LongTermSavingsActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import com.brateno.financialtracker.activities.SubscriptionActivity
import com.brateno.financialtracker.db.DBAssetsHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * clDoneEditing and tvDone are one Done bar shared by every row, so the most recently edited row
 * decides what Done saves. selectedType scales entered amounts, and TotalIncome at or below zero
 * adds a notice dialog before the amount dialog.
 */
class LTSAdapter(val mContext: Context, val list: ArrayList<EleModel>, private val selectedType:String, private val TotalIncome:Double, private val clDoneEditing: ConstraintLayout, private val tvDone: TextView) :
    RecyclerView.Adapter<LTSViewHolder>() {

    /**
     * Rebuilt on every bind and before each write; viewAddExpenseRecurringDialog dereferences it
     * with !!, which relies on at least one row having been bound.
     */
    private var dbHelper: DBAssetsHelper? = null
    /**
     * Shared by all rows: onTextChanged sets it and afterTextChanged clears it, so only real edits
     * reach the Done logic.
     */
    private var isOnTextChanged = false
    /**
     * Parent category id of the last tapped card, read later by viewAddExpenseRecurringDialog for
     * the insert and the sums.
     */
    var pId = 0
    /**
     * Set by the recurring dialog's back arrow so the next amount dialog refills its fields from
     * amount, name and date; cleared after one use.
     */
    private var fromRecurring=false
    /**
     * amount, name and date carry form values between the two dialogs; date holds text in the
     * "MMMM dd, yyyy" display form.
     */
    private var amount = ""
    private var name = ""
    private var date = ""
    /**
     * Built anew on every card tap, so each tap opens a separate connection.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Kept between taps: it is set to false only when an OK query returns no purchases, so a
     * failed query leaves the previous answer in place.
     */
    var premiumUser = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LTSViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.row_layout_ff, parent, false
        )
        return LTSViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Formats with the default locale, e.g. 12.5 becomes "12.50", or "12,50" where the comma is
     * the decimal mark.
     */
    private fun addFraction(num: Double): String {
        return String.format("%.2f", num)
    }

    /**
     * Rebinds listeners on every call, so a recycled holder always acts on the item at this
     * position.
     */
    override fun onBindViewHolder(holder: LTSViewHolder, position: Int) {
        dbHelper = DBAssetsHelper(mContext)
        val currentItem = list[position]
        holder.expenseName.text = currentItem.fName
        holder.expenseAmount.text = addFraction(currentItem.amount)

        // An empty string hides the line; otherwise the stored "yyyy-MM-dd HH:mm:ss z" value is
        // reformatted as month name, day and year. A parse failure is only logged, and the view
        // keeps whatever text it had.
        if (currentItem.strNextPaymentDate != "") {
            holder.nextRecurring.visibility = View.VISIBLE

            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
            try {
                val date = inputFormat.parse(currentItem.strNextPaymentDate);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    var str = SimpleDateFormat("MMMM dd, yyyy").format(date)
                    holder.nextRecurring.text = "Next Payment :" + str
                } else {
                    TODO("VERSION.SDK_INT < N")
                }

            } catch (e: Exception) {
                e.printStackTrace();
            }
        } else {
            holder.nextRecurring.visibility = View.GONE
        }
        // Sends the item's name, its amount as a string, its pID and the fixed mpID "5" to the
        // detail screen.
        holder.ivImage.setOnClickListener {
            pId = currentItem.pID
            Log.d("TAG", "ParentID:" + currentItem.pID)
            val i = Intent(mContext, EleExpenseDetailActivity::class.java)
            i.putExtra("from", "LTS")
            i.putExtra("expenseName", currentItem.fName)
            i.putExtra("expenseAmount", currentItem.amount.toString())
            i.putExtra("pID", pId)
            i.putExtra("mpID", "5")
            ContextCompat.startActivity(mContext, i, null)
        }

        // Records this row as pId first, so the dialogs opened later insert under this category.
        holder.clData.setOnClickListener {
            pId = currentItem.pID
            Log.d("TAG", "ParentID:" + currentItem.pID)


            // Does nothing; the builder needs a listener, and this code starts no purchase flow.
            val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            }
            billingClient = BillingClient.newBuilder(mContext).enablePendingPurchases().setListener(purchasesUpdatedListener).build()
            val finalBillingClient = billingClient
            // Connection is asynchronous: a non-OK setup result does nothing, and a disconnect is
            // ignored.
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    } else {
                        val purchases = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                        // The purchase list is read in this callback, which runs after setup has
                        // finished.
                        finalBillingClient.queryPurchasesAsync(purchases) { billingResult, purchaseList ->
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                Log.d("testOffer", purchaseList.size.toString() + " size")
                                var index = 0
                                if (purchaseList.size > 0) {
                                    // Only purchases in the PURCHASED state count; pending
                                    // subscriptions leave the user non-premium.
                                    premiumUser = purchaseList.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                                    for (purchase in purchaseList) {
                                        Log.d("testOffer", purchase.originalJson)
                                        Log.d("testOffer", " index$index")
                                        index++
                                    }
                                } else premiumUser = false
                            }
                            // Runs even when the query result was not OK, deciding from the last
                            // known premiumUser value.
                            if (premiumUser) {

                                // User's income
                                if (TotalIncome <= 0){
                                    // `it` is the tapped card view from the outer click lambda;
                                    // the notice's OK button then opens the same amount dialog.
                                    val dialog2 = Dialog(it.context)
                                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog2.setContentView(R.layout.dialogue_enter_income_first)
                                    dialog2.show()

                                    val tvOk: TextView = dialog2.findViewById(R.id.tvOk)

                                    tvOk.setOnClickListener {
                                        viewGetAmountDialog()
                                        dialog2.dismiss()
                                    }

                                } else{
                                    viewGetAmountDialog()
                                }
                            } else {
                                val i = Intent(mContext, SubscriptionActivity::class.java)
                                ContextCompat.startActivity(mContext, i, null)
                            }
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })



        }

        // allow planned savings to be set
        (holder.etPreExisting.tag as? TextWatcher)?.let { holder.etPreExisting.removeTextChangedListener(it) }
        // The old watcher is removed from the tag before setText, so refilling a recycled field
        // does not trigger a save. A budget of 0.0 shows an empty field.
        if (currentItem.budget != 0.0) {
            holder.etPreExisting.setText(currentItem.budget.toString())
        } else {
            holder.etPreExisting.setText("")
        }

        // One watcher per bind, stored in the field's tag so the next bind can remove it.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isOnTextChanged = true
            }


            override fun afterTextChanged(editable: Editable?) {

                // Proceeds only when onTextChanged ran first, then shows the shared Done bar.
                if (isOnTextChanged) {

                    isOnTextChanged = false
                    clDoneEditing.visibility = View.VISIBLE
                    // Each edit replaces tvDone's listener, so Done saves the row edited last and
                    // reads the text at click time.
                    tvDone.setOnClickListener {
                        val id = currentItem.pID
                        // Empty or non-numeric text is stored as 0.0. Weekly input is multiplied
                        // by 4 and Bi-Weekly by 2, e.g. 25 Weekly stores 100.
                        var value = editable.toString().toDoubleOrNull() ?: 0.0
                        if (selectedType == "Weekly") {
                            value *= 4.0
                        }
                        if (selectedType == "Bi-Weekly") {
                            value *= 2.0
                        }
                        Log.d("TAG", "id= $id value=$value")
                        Log.d("TAG", "UPDATE tCategory SET budget=$value WHERE pID=$id")
                        dbHelper = DBAssetsHelper(mContext)
                        val db = dbHelper!!.writableDatabase
                        db.execSQL("UPDATE tCategory SET budget=" + value + " WHERE pID=" + id)
                        db.close()
                        clDoneEditing.visibility = View.GONE

                        // The list refreshes only when hosted by LongTermSavingsActivity, whose
                        // reloadData rebuilds it from the database.
                        if (mContext is LongTermSavingsActivity) {
                            mContext.reloadData()
                        }
                    }
                }

            }

        }
        holder.etPreExisting.addTextChangedListener(watcher)
        holder.etPreExisting.tag = watcher

    }

    /**
     * First step of adding an expense: the date is preset to today, and values are prefilled when
     * returning from the recurring dialog.
     */
    private fun viewGetAmountDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_new_expense)
        dialog.show()
        val tvCancel: TextView = dialog.findViewById(R.id.tvCancel)
        val tvNext: TextView = dialog.findViewById(R.id.tvNext)
        val tvDate: TextView = dialog.findViewById(R.id.tvDate)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val dd = SimpleDateFormat("MMMM dd, yyyy").format(Date())
            tvDate.text = dd
        } else {
            TODO("VERSION.SDK_INT < N")
        }

        val etAmount: EditText = dialog.findViewById(R.id.etAmount)
        val etNameExpense: EditText = dialog.findViewById(R.id.etNameExpense)

        // Prefills only on a return through the back arrow, then clears the flag so a fresh open
        // starts blank.
        if (fromRecurring) {
            tvDate.text = date
            etAmount.setText(amount)
            etNameExpense.setText(name)
            fromRecurring = false
        }


        // The picker always opens at today rather than the shown date. Its month is zero-based,
        // hence month + 1 in the string handed to showDate, e.g. day 5, month index 2 gives "5 3 "
        // plus the year.
        tvDate.setOnClickListener {
            val Initicalcalendar = Calendar.getInstance()
            val year = Initicalcalendar[Calendar.YEAR]
            val month = Initicalcalendar[Calendar.MONTH]
            val day = Initicalcalendar[Calendar.DAY_OF_MONTH]
            val datePickerDialog = DatePickerDialog(
                mContext,
                R.style.DatePickerTheme,
                { _, year, month, day ->
                    tvDate.text =
                        YDelegate.MYSingleton.showDate(
                            "" + day + " " + (month + 1) + " " + year,
                            "MMMM dd, yyyy", "dd M yyyy"
                        )
                },
                year,
                month,
                day
            )

            datePickerDialog.show()
        }

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        // The amount must parse as a float and the name must not be empty; only then are the
        // values copied into the fields that the recurring dialog reads.
        tvNext.setOnClickListener {
            if (etAmount.text.toString().toFloatOrNull() == null) {
                Toast.makeText(mContext, "Enter expense", Toast.LENGTH_LONG).show()
            } else if (etNameExpense.text.toString().equals("")) {
                Toast.makeText(mContext, "Enter expense name", Toast.LENGTH_LONG).show()
            } else {
                date = tvDate.text.toString()
                amount = etAmount.text.toString()
                name = etNameExpense.text.toString()

                viewAddExpenseRecurringDialog()
                dialog.dismiss()
            }


        }
    }

    /**
     * Second step: shows the values from the amount dialog and lets the user save the expense as
     * one-time (No) or recurring (Yes).
     */
    private fun viewAddExpenseRecurringDialog(){
        val recurringDialog = Dialog(mContext)
        recurringDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        recurringDialog.setContentView(R.layout.dialog_add_new_expense_recurring)
        recurringDialog.show()

        val tvNo: TextView = recurringDialog.findViewById(R.id.tvNo)
        val tvYes: TextView = recurringDialog.findViewById(R.id.tvYes)
        val tvDate: TextView = recurringDialog.findViewById(R.id.tvRecurringDate)
        val etAmount: TextView = recurringDialog.findViewById(R.id.etRecurringAmount)
        val etName: TextView = recurringDialog.findViewById(R.id.etRecurringNameExpense)
        val ivBack: ImageView = recurringDialog.findViewById(R.id.iv_back)
        tvDate.text = date
        etAmount.text = amount
        etName.text = name

        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
        // datee turns the displayed date into the "yyyy-MM-dd HH:mm:ss z" form that
        // onBindViewHolder parses for the next-payment line; this is the value stored.
        var datee = inputFormat.format(SimpleDateFormat("MMMM dd, yyyy").parse(tvDate.text.toString()))
        Log.d("TAG", "date to store out side dpd= $datee")

        tvDate.setOnClickListener {
            val Initicalcalendar = Calendar.getInstance()
            val year = Initicalcalendar[Calendar.YEAR]
            val month = Initicalcalendar[Calendar.MONTH]
            val day = Initicalcalendar[Calendar.DAY_OF_MONTH]
            val datePickerDialog = DatePickerDialog(
                mContext,
                R.style.DatePickerTheme,
                { _, year, month, day ->
                    tvDate.text =
                        YDelegate.MYSingleton.showDate(
                            "" + day + " " + (month + 1) + " " + year,
                            "MMMM dd, yyyy", "dd M yyyy"
                        )
                    date = tvDate.text.toString()
                    Log.d("TAG", "date to send= $date")

                    // A newly picked date updates both the display text and datee, so the saved
                    // date follows the picker.
                    datee = inputFormat.format(SimpleDateFormat("MMMM dd, yyyy").parse(date));
                    Log.d("TAG", "date to store in side dpd= $datee")

                },
                year,
                month,
                day
            )

            datePickerDialog.show()
        }
        // Scaled once when the dialog opens, e.g. 10 Weekly becomes 40 and 10 Bi-Weekly becomes
        // 20; later edits to the field are not read again.
        var recurringPrice = etAmount.text.toString().toFloat()
        if (selectedType == "Weekly") {
            recurringPrice *= 4
        } else if (selectedType == "Bi-Weekly") {
            recurringPrice *= 2
        }
        // Inserts the sub-category, sets the parent's amount to the sum of its sub-categories,
        // then sets category 5 to the sum of rows whose parentId is 5. This order matters because
        // the second sum reads the first update.
        tvNo.setOnClickListener {
            dbHelper!!.addSubCategory(
                pId,
                etName.text.toString(),
                recurringPrice,
                datee
            )

            Log.d("TAG One Time", "name= ${etName.text} amount=$recurringPrice date=$datee")
            val a = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=$pId")!!
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + a.count)
            if (a.moveToFirst()) {
                val totalSubCatAmount = a.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")
                // The helper is replaced before writing; the cursors a and b are closed only after
                // both updates.
                dbHelper = DBAssetsHelper(mContext)
                val db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=" + totalSubCatAmount + " WHERE pID=" + pId)
                db.close()
            }
            val b = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=5")!!
            Log.d("TAG", "getCatAmountTotalCursorSize=" + b.count)
            if (b.moveToFirst()) {
                val totalSubCatAmount = b.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")
                dbHelper = DBAssetsHelper(mContext)
                val db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=" + totalSubCatAmount + " WHERE pID=5")
                db.close()
            }
            a.close()
            b.close()
            // Only a LongTermSavingsActivity host reloads; any other host shows stale totals until
            // it refreshes.
            if (mContext is LongTermSavingsActivity) {
                mContext.reloadData()
            }
            recurringDialog.dismiss()

        }

        // Does the same insert and roll-up as No, then opens RecurringPaymentsActivity instead of
        // reloading this list.
        tvYes.setOnClickListener {
            dbHelper!!.addSubCategory(
                pId,
                etName.text.toString(),
                recurringPrice,
                datee
            )

            Log.d("TAG Recurring", "name= ${etName.text} amount=$recurringPrice date=$datee")

            val a = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=$pId")!!
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + a.count)
            if (a.moveToFirst()) {
                val totalSubCatAmount = a.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")
                dbHelper = DBAssetsHelper(mContext)
                val db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=" + totalSubCatAmount + " WHERE pID=" + pId)
                db.close()
            }
            val b = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=5")!!
            Log.d("TAG", "getCatAmountTotalCursorSize=" + b.count)
            if (b.moveToFirst()) {
                val totalSubCatAmount = b.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")
                dbHelper = DBAssetsHelper(mContext)
                val db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=" + totalSubCatAmount + " WHERE pID=5")
                db.close()
            }
            a.close()
            b.close()
            val intent = Intent(mContext, RecurringPaymentsActivity::class.java)
            ContextCompat.startActivity(mContext, intent, null)

            recurringDialog.dismiss()
        }

        // Saves the current values and sets fromRecurring before reopening the amount dialog,
        // which reads them back into its fields.
        ivBack.setOnClickListener {
            fromRecurring = true

            date = tvDate.text.toString()
            amount = etAmount.text.toString()
            name = etName.text.toString()

            viewGetAmountDialog()
            recurringDialog.dismiss()
        }
    }
}
