/*
 * Shows a list of EleModel rows, each with a name, a two-decimal amount and an optional
 * next-payment date, and turns a tap on a row into a guided flow that adds a sub-expense. A row
 * tap first checks the user's subscriptions through the Play Billing client, then opens an amount
 * dialog and a recurring-or-one-time dialog in turn, or opens the subscription screen. The
 * adapter's fields carry state between these steps: pId holds the tapped row's parent id, and
 * amount, name, date and fromRecurring hold the values being entered. The final dialog writes a
 * sub-category, rolls the sums up into tCategory, and then refreshes the host screen or opens the
 * recurring payments screen.
 */
package com.brateno.financialtracker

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

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.brateno.financialtracker.Model.EleModel
import com.brateno.financialtracker.activities.CharityGiftsPertsActivity
import com.brateno.financialtracker.activities.EleExpenseDetailActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import com.brateno.financialtracker.activities.SubscriptionActivity
import com.brateno.financialtracker.db.DBAssetsHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * selectedType scales the entered amount in the recurring dialog, and a TotalIncome of zero or
 * less makes the flow show an enter-income notice first.
 */
class CGPAdapter(
    val mContext: Context,
    val list: ArrayList<EleModel>,
    private val selectedType: String,
    private val TotalIncome: Double
) :
    RecyclerView.Adapter<CGPViewHolder>() {
    /**
     * Set to the tapped row's pID on every click and read later by the dialogs for the database
     * writes, so the most recently tapped row decides where the expense is stored.
     */
    var pId = 0
    /**
     * amount, name and date hold the text entered in the amount dialog so that the recurring
     * dialog, and the amount dialog when it reopens, can show it again.
     */
    private var amount = ""
    private var name = ""
    private var date = ""
    /**
     * Set only by the recurring dialog's back arrow and cleared once the amount dialog has
     * restored the saved values.
     */
    private var fromRecurring = false
    private lateinit var billingClient: BillingClient
    /**
     * Assigned on each bind and replaced after each total update. The dialogs dereference it with
     * !!, which relies on a row having been bound before it can be tapped.
     */
    private var dbHelper: DBAssetsHelper? = null

    /**
     * Starts false and is only written after a successful purchases query, so a failed query
     * leaves the value from any earlier tap.
     */
    var premiumUser = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CGPViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.row_layout_ele, parent, false)
        return CGPViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size

    }

    /**
     * Rounds to two decimals with the default locale, for example 12.5 becomes "12.50".
     */
    private fun addFraction(num: Double): String {
        return String.format("%.2f", num)
    }

    override fun onBindViewHolder(holder: CGPViewHolder, position: Int) {
        dbHelper = DBAssetsHelper(mContext)
        val model = list[position]

        holder.expenseName.text = model.fName
        holder.expenseAmount.text = addFraction(model.amount)
        // An empty date hides the label. Otherwise the stored "yyyy-MM-dd HH:mm:ss z" text is
        // shown in "MMMM dd, yyyy" form, and a parse failure is only printed, so the label stays
        // visible with the text it already had.
        if (model.strNextPaymentDate != "") {
            holder.nextRecurring.visibility = View.VISIBLE
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
            try {
                val datee = inputFormat.parse(model.strNextPaymentDate)
                val outputFormat =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        SimpleDateFormat("MMMM dd, yyyy")
                    } else {
                        TODO("VERSION.SDK_INT < N")
                    }
                val date = outputFormat.format(datee)
                holder.nextRecurring.text = "Next Payment :$date"
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            holder.nextRecurring.visibility = View.GONE
        }
        // Tapping the image opens the detail screen for this row. The amount is passed as
        // Double.toString text, so 12.5 is sent as "12.5", without the padding used in the list.
        holder.ivImage.setOnClickListener {
            pId = model.pID
            Log.d("TAG", "ParentID:" + model.pID)
            val i = Intent(mContext, EleExpenseDetailActivity::class.java)
            i.putExtra("from", "CGP")
            i.putExtra("expenseName", model.fName)
            i.putExtra("expenseAmount", model.amount.toString())
            i.putExtra("pID", pId)
            i.putExtra("mpID", "6")
            ContextCompat.startActivity(mContext, i, null)
        }
        holder.clData.setOnClickListener {
            pId = model.pID
            Log.d("TAG", "ParentID:" + model.pID)

            // A new client is built on each tap with an empty purchase listener. The dialogs only
            // appear after the connection setup and the subscription query have both called back,
            // and a disconnect produces no dialog.
            billingClient = BillingClient.newBuilder(mContext)
                .enablePendingPurchases()
                .setListener { billingResult, list ->
                }
                .build()
            // Any active subscription marks the user as premium
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                        // premiumUser becomes true when at least one subscription purchase comes
                        // back, and false when the list is empty. The loop below only logs each
                        // purchase.
                        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, list ->
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                Log.d("testOffer", "${list.size} size")
                                if (list.size > 0) {
                                    premiumUser = true
                                    var index = 0
                                    for (offer in list) {
                                        Log.d("testOffer", offer.originalJson)
                                        Log.d("testOffer", " index" + index)
                                        index = index + 1
                                    }
                                } else {
                                    premiumUser = false
                                }
                            }
                            // Premium users go on to the amount dialog and everyone else is sent
                            // to SubscriptionActivity. The dialog uses the clicked view's context.
                            if (premiumUser) {
                                // With no income recorded, a notice is shown first, and its OK
                                // button opens the amount dialog and closes the notice.
                                if (TotalIncome <= 0) {
                                    val dialogE = Dialog(it.context)
                                    dialogE.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialogE.setContentView(R.layout.dialogue_enter_income_first)
                                    dialogE.show()
                                    dialogE.findViewById<TextView>(R.id.tvOk).setOnClickListener {
                                        viewGetAmountDialog()
                                        dialogE.dismiss()
                                    }
                                } else {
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
    }

    /**
     * First step of adding an expense. It collects the date, amount and name, and hands off to the
     * recurring dialog through the shared fields.
     */
    private fun viewGetAmountDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_new_expense)
        dialog.show()

        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        val tvNext = dialog.findViewById<TextView>(R.id.tvNext)
        val tvDate = dialog.findViewById<TextView>(R.id.tvDate)
        val outputFormat =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SimpleDateFormat("MMMM dd, yyyy")
            } else {
                TODO("VERSION.SDK_INT < N")
            }
        // This local date shadows the field of the same name, so the field has to be written as
        // this.date in this method. It defaults the shown date to today.
        val date = outputFormat.format(Date())
        tvDate.text = date
        val etAmount = dialog.findViewById<EditText>(R.id.etAmount)
        val etNameExpense = dialog.findViewById<EditText>(R.id.etNameExpense)
        // Coming back from the recurring dialog restores the values entered before
        if (fromRecurring) {
            tvDate.text = this.date
            etAmount.setText(amount)
            etNameExpense.setText(name)
            fromRecurring = false
        }
        // The picker always opens on today's date, not on the date shown. The picked day, month
        // and year are passed to showDate as a "dd M yyyy" string together with the display
        // pattern.
        tvDate.setOnClickListener {
            val cal = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val dpd = DatePickerDialog(
                mContext,
                R.style.DatePickerTheme,
                { _, Year, monthOfYear, dayOfMonth ->
                    tvDate.text =
                        YDelegate.MYSingleton.showDate(
                            "$dayOfMonth ${monthOfYear + 1} $Year",
                            "MMMM dd, yyyy",
                            "dd M yyyy"
                        )
                },
                year,
                month,
                day
            )
            dpd.show()
        }
        tvCancel.setOnClickListener { dialog.dismiss() }
        tvNext.setOnClickListener {
            // Empty fields and a non-numeric amount are rejected. The values are copied into
            // fields so the recurring dialog and the back arrow can read them.
            if (etAmount.text.toString().toFloatOrNull() == null) {
                Toast.makeText(mContext, "Enter expense", Toast.LENGTH_LONG).show()
            } else if (etNameExpense.text.toString() == "") {
                Toast.makeText(mContext, "Enter expense name", Toast.LENGTH_LONG).show()
            } else {
                // The date must stay in "MMMM dd, yyyy" text because the recurring dialog parses
                // it with that pattern.
                this.date = tvDate.text.toString()
                amount = etAmount.text.toString()
                name = etNameExpense.text.toString()
                // The next dialog is opened before this one is dismissed. It reads amount, name
                // and date from the fields set just above.
                viewAddExpenseRecurringDialog()
                dialog.dismiss()
            }
        }

    }

    /**
     * Second step of adding an expense. It stores the sub-category as a one-time expense or a
     * recurring one and updates the category totals.
     */
    private fun viewAddExpenseRecurringDialog() {
        val dialog2 = Dialog(mContext)
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog2.setContentView(R.layout.dialog_add_new_expense_recurring)
        dialog2.show()
        val tvNo = dialog2.findViewById<TextView>(R.id.tvNo)
        val tvYes = dialog2.findViewById<TextView>(R.id.tvYes)
        val tvRecurringDate = dialog2.findViewById<TextView>(R.id.tvRecurringDate)
        val etRecurringAmount = dialog2.findViewById<TextView>(R.id.etRecurringAmount)
        val etRecurringNameExpense = dialog2.findViewById<TextView>(R.id.etRecurringNameExpense)
        val iv_back = dialog2.findViewById<ImageView>(R.id.iv_back)
        tvRecurringDate.text = date
        etRecurringAmount.text = amount
        etRecurringNameExpense.text = name
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")

        // Converts the displayed date to the "yyyy-MM-dd HH:mm:ss z" form that is stored. The text
        // has to match "MMMM dd, yyyy", or parse throws.
        var datee = inputFormat.format(SimpleDateFormat("MMMM dd, yyyy").parse(tvRecurringDate.text.toString()))
        Log.d("TAG", "date to store out side dpd= $datee")
        // Picking a new date updates the shown text, the date field and datee. The No and Yes
        // handlers read datee when they run, so they store the latest pick.
        tvRecurringDate.setOnClickListener {
            val cal = Calendar.getInstance()
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val dpd = DatePickerDialog(
                mContext,
                R.style.DatePickerTheme,
                { _, Year, monthOfYear, dayOfMonth ->
                    tvRecurringDate.text =
                        YDelegate.MYSingleton.showDate(
                            "$dayOfMonth ${monthOfYear + 1} $Year",
                            "MMMM dd, yyyy",
                            "dd M yyyy"
                        )
                    Log.d("TAG", "date to send= ${tvRecurringDate.text}")
                    date = tvRecurringDate.text.toString()

                    datee = inputFormat.format(SimpleDateFormat("MMMM dd, yyyy").parse(date))
                    Log.d("TAG", "date to store in side dpd= $datee")
                },
                year,
                month,
                day
            )
            dpd.show()
        }
        // Weekly and bi-weekly amounts are scaled to a monthly amount
        var f = etRecurringAmount.text.toString().toFloat()
        if (selectedType == "Weekly") {
            // For example, 25 becomes 100 for Weekly and 50 for Bi-Weekly. Any other type keeps
            // 25.
            f *= 4
        } else if (selectedType == "Bi-Weekly") {
            f *= 2
        }

        tvNo.setOnClickListener {
            // The one-time path saves the sub-category under pId, then recomputes that category's
            // total and the total of the categories whose parentId is 6.
            dbHelper!!.addSubCategory(
                pId, etRecurringNameExpense.text. toString(),
                f, datee
            )
            Log.d("TAG One Time", "name= ${etRecurringNameExpense.text} amount=$f date=$datee")
            /*sum of subcategory amount*/
            val usrCar3 = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=$pId")
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + usrCar3!!.count)
            if (usrCar3.moveToFirst()) {
                val totalSubCatAmount = usrCar3.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")

                // A fresh helper replaces the field and its database is closed after the update.
                // The rawQuery below goes through this new helper.
                val dbHelper1 = DBAssetsHelper(mContext)
                dbHelper = dbHelper1
                val db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=$pId")
                db.close()

            }
/*sum of subcategory amount*/


            /*sum of category amount*/
            usrCar3.close()
            // Runs after the category's own total is updated, so the sum over parentId 6 includes
            // the amount just added. The result is stored on the row whose pID is 6.
            val usrCar4 = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=${6}")
            Log.d("TAG", "getCatAmountTotalCursorSize=" + usrCar4!!.count)
            if (usrCar4.moveToFirst()) {
                val totalSubCatAmount = usrCar4.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")
                val dbHelper1 = DBAssetsHelper(mContext)
                dbHelper = dbHelper1
                val db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=6")

                db.close()
            }
/*sum of category amount*/

            usrCar4.close()
            // Because mContext is a val, the is check smart-casts it, so reloadData can be called
            // directly. Other hosts are not refreshed.
            if (mContext is CharityGiftsPertsActivity) {
                mContext.reloadData()
            }

            dialog2.dismiss()
        }
        // The recurring path does the same insert and roll-up as the No button, then opens
        // RecurringPaymentsActivity instead of reloading the host.
        tvYes.setOnClickListener {
            dbHelper!!.addSubCategory(
                pId, etRecurringNameExpense.text.toString(),
                f, datee
            )
            Log.d("TAG Recurring", "name= ${etRecurringNameExpense.text} amount=$f date=$datee")
            /*sum of subcategory amount*/
            val usrCar = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=$pId")
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + usrCar!!.count)
            if (usrCar.moveToFirst()) {
                val totalSubCatAmount = usrCar.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")

                val dbHelper1 = DBAssetsHelper(mContext)
                dbHelper = dbHelper1
                val db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=$pId")
                db.close()

            }
/*sum of subcategory amount*/


            /*sum of category amount*/
            usrCar.close()
            val usrCar1 = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=${6}")
            Log.d("TAG", "getCatAmountTotalCursorSize=" + usrCar1!!.count)
            if (usrCar1.moveToFirst()) {
                val totalSubCatAmount = usrCar1.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totalSubCatAmount ")
                val dbHelper1 = DBAssetsHelper(mContext)
                dbHelper = dbHelper1
                val db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=6")

                db.close()
            }
/*sum of category amount*/

            usrCar1.close()
            val i = Intent(mContext, RecurringPaymentsActivity::class.java)
            ContextCompat.startActivity(mContext, i, null)

            dialog2.dismiss()
        }

        // Copies the current values, including a newly picked date, back into the fields and sets
        // fromRecurring, so the reopened amount dialog shows them instead of today's blanks.
        iv_back.setOnClickListener {
            fromRecurring = true
            date = tvRecurringDate.text.toString()
            amount = etRecurringAmount.text.toString()
            name = etRecurringNameExpense.text.toString()
            viewGetAmountDialog()
            dialog2.dismiss()
        }

    }
}
