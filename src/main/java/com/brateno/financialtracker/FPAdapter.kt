/*
 * Shows one row per EleModel with its formatted amount and, when present, a next-payment date.
 * Tapping the image opens the detail screen. Tapping the row checks the user's subscription
 * through the billing client and then either opens the subscription screen or starts a two-step
 * dialog flow. In that flow, viewGetAmountDialog collects an amount, name and date, and
 * viewAddExpenseRecurringDialog writes a subcategory and rolls the sums up into tCategory. The
 * adapter fields amount, name, date, fromRecurring and pId carry values between the dialogs, so a
 * row tap has to set pId before either dialog writes anything.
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
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.brateno.financialtracker.Model.EleModel
import com.brateno.financialtracker.activities.EleExpenseDetailActivity
import com.brateno.financialtracker.activities.FunAndPlayActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import com.brateno.financialtracker.activities.SubscriptionActivity
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * selectedType is a frequency label that scales the saved amount. TotalIncome decides whether a
 * premium user first sees the enter-income prompt.
 */
class FPAdapter(
    val mContext: Context,
    val list: ArrayList<EleModel>,
    private val selectedType: String,
    private val TotalIncome: Double
) : RecyclerView.Adapter<FPViewHolder>() {
    /**
     * A new helper is created on every bind and replaced again before each write; the dialogs
     * dereference it with !!, so they depend on at least one bind having run.
     */
    private var dbHelper: DBAssetsHelper? = null
    /**
     * These three fields hand the entered values from the amount dialog to the recurring dialog
     * and back again. While stored here, date is in the "MMMM dd, yyyy" display form.
     */
    private var amount: String = ""
    private var name: String = ""
    private var date: String = ""
    /**
     * The back arrow of the recurring dialog sets this so the next amount dialog pre-fills its
     * fields. viewGetAmountDialog clears it after using it once.
     */
    private var fromRecurring: Boolean = false
    /**
     * Set from the tapped row's item. It becomes the parentId of the new subcategory and the pID
     * of the category row that gets its amount recomputed.
     */
    var pId: Int = 0
    private lateinit var billingClient: BillingClient
    /**
     * Written only when the purchase query succeeds; after a failed query the value from the
     * previous tap is reused.
     */
    var premiumUser = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FPViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_layout_ele, parent, false)
        return FPViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Rounds to two decimals in the default locale, so 12.5 becomes "12.50" and 3.456 becomes
     * "3.46".
     */
    private fun addFraction(num: Double): String {
        return String.format("%.2f", num)
    }

    override fun onBindViewHolder(holder: FPViewHolder, position: Int) {
        dbHelper = DBAssetsHelper(mContext)
        val item = list[position]

        holder.expenseName.text = item.fName
        holder.expenseAmount.text = addFraction(item.amount)

        // An empty strNextPaymentDate hides the label. Otherwise the stored "yyyy-MM-dd HH:mm:ss
        // z" text is re-printed as "MMMM dd, yyyy". On a parse failure the label stays visible and
        // keeps whatever text the recycled view already had.
        if (item.strNextPaymentDate != "")
        {
            holder.nextRecurring.visibility = View.VISIBLE
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
            try {

                val mDate = sdf.parse(item.strNextPaymentDate)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val newDateString = SimpleDateFormat("MMMM dd, yyyy").format(mDate)
                    holder.nextRecurring.text = "Next Payment :" + newDateString
                } else {
                    TODO("VERSION.SDK_INT < N")
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            holder.nextRecurring.visibility = View.GONE
        }

        // Passes the row's name, its amount as a string and its pID to the detail activity,
        // together with the fixed extras "from" and "mpID".
        holder.ivImage.setOnClickListener {
            pId = item.pID
            Log.d("TAG", "ParentID:" + item.pID)
            val i = Intent(mContext, EleExpenseDetailActivity::class.java)
            i.putExtra("from", "FP")
            i.putExtra("expenseName", item.fName)
            i.putExtra("expenseAmount", item.amount.toString())
            i.putExtra("pID", pId)
            i.putExtra("mpID", "2")
            ContextCompat.startActivity(mContext, i, null)

        }



        holder.clData.setOnClickListener {
            pId = item.pID
            Log.d("TAG", "ParentID:" + item.pID)
            val v = it

            // A fresh client is built on every row tap. Its purchase listener is empty because
            // this code only queries existing purchases.
            billingClient =
                BillingClient.newBuilder(mContext).enablePendingPurchases().setListener { billingResult, list ->
                }.build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val params =
                            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                        // The product type is SUBS, and a single purchase in the PURCHASED state
                        // is enough to mark the user premium. The loop that follows only logs each
                        // purchase.
                        billingClient.queryPurchasesAsync(params) { billingResult, list ->
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                Log.d("testOffer", list.size.toString() + " size")
                                var j = 0;
                                if (list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {

                                    premiumUser = true
                                    for (product in list) {
                                        Log.d("testOffer", product.originalJson)
                                        Log.d("testOffer", " index" + j)
                                        j++
                                    }
                                }
                                else
                                {
                                    premiumUser = false

                                }
                            }
                            // This check runs even when the query failed, in which case it falls
                            // back on the earlier premiumUser value.
                            if (premiumUser) {
                                // With income already above zero, the amount dialog opens
                                // directly. Otherwise a prompt appears first, and its OK button
                                // continues to the same dialog.
                                if (TotalIncome > 0) {
                                    viewGetAmountDialog()

                                } else {
                                    val dialog = Dialog(v.context)
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialog.setContentView(R.layout.dialogue_enter_income_first)
                                    dialog.show()

                                    val OKTv= dialog.findViewById<TextView>(R.id.tvOk)

                                    OKTv.setOnClickListener {
                                        viewGetAmountDialog()

                                        dialog.dismiss()
                                    }




                                }
                            } else {
                                // Users who are not premium are sent to the subscription screen,
                                // and no expense dialog is shown.
                                val i = Intent(
                                    mContext, SubscriptionActivity::class.java
                                )

                                ContextCompat.startActivity(mContext, i, null)



                            }

                        }

                    }
                }

                // A lost connection is ignored and not retried, so that tap produces no result.
                override fun onBillingServiceDisconnected() {
                }

            })
        }

    }

    /**
     * The date label defaults to today. Next only accepts input when the amount parses as a float
     * ("12" and "3.5" pass, "abc" and "" do not) and the name is non-empty. It then stores the
     * inputs in the adapter fields and opens the recurring dialog.
     */
    private fun viewGetAmountDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_new_expense)
        dialog.show()
        val btnCancle = dialog.findViewById<TextView>(R.id.tvCancel)
        val btnNext = dialog.findViewById<TextView>(R.id.tvNext)
        var tvDate = dialog.findViewById<TextView>(R.id.tvDate)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDate.text = SimpleDateFormat("MMMM dd, yyyy").format(Date())
        } else {
            TODO("VERSION.SDK_INT < N")
        }
        val etAmount = dialog.findViewById<EditText>(R.id.etAmount)
        val etNameExpense = dialog.findViewById<EditText>(R.id.etNameExpense)
        // Reached through the recurring dialog's back arrow: restores the values the user had
        // entered, replacing today's date.
        if (fromRecurring) {
            tvDate.setText(date)
            etAmount.setText(amount)
            etNameExpense.setText(name)
            fromRecurring = false
        }

        // The picker always starts at today, not at the date shown in the label. DatePickerDialog
        // months are zero-based, hence Month + 1, so March 5 becomes "5 3 <year>" before it is
        // handed to showDate.
        tvDate.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            val dpd = DatePickerDialog(
                mContext,
                R.style.DatePickerTheme,
                { view, Year, Month, Day ->

                    tvDate.text = YDelegate.MYSingleton.showDate("$Day ${Month + 1} ${Year}", "MMMM dd, yyyy", "dd M yyyy")

                    // Display Selected date in textbox

                }, year, month, day
            )

            dpd.show()


        }
        btnCancle!!.setOnClickListener {

            dialog.dismiss()
        }


        btnNext!!.setOnClickListener {

            if (etAmount.text.toString().toFloatOrNull() == null) {
                Toast.makeText(mContext, "Enter expense", Toast.LENGTH_LONG).show()

            } else if (etNameExpense.text.toString() == "") {
                Toast.makeText(mContext, "Enter expense name", Toast.LENGTH_LONG).show()

            } else {
                // The date is stored as its display text; viewAddExpenseRecurringDialog parses it
                // back with the "MMMM dd, yyyy" pattern.
                date = tvDate.text.toString()
                amount = etAmount.text.toString()
                name = etNameExpense.text.toString()

                viewAddExpenseRecurringDialog()
                dialog.dismiss()
            }

        }
    }

    /**
     * Shows the values collected in the previous dialog and saves them as a subcategory of pId.
     * The local date shadows the field and holds the storage form "yyyy-MM-dd HH:mm:ss z", the
     * same pattern onBindViewHolder parses.
     */
    private fun viewAddExpenseRecurringDialog() {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_new_expense_recurring)
        dialog.show()
        val tvNo = dialog.findViewById<TextView>(R.id.tvNo)
        val tvYes = dialog.findViewById<TextView>(R.id.tvYes)

        var tvDate = dialog.findViewById<TextView>(R.id.tvRecurringDate)
        var etAmount = dialog.findViewById<TextView>(R.id.etRecurringAmount)
        var etName = dialog.findViewById<TextView>(R.id.etRecurringNameExpense)
        val ivBack = dialog.findViewById<ImageView>(R.id.iv_back)

        tvDate.text = date
        etAmount.text = amount
        etName.text = name

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")
        // The !! parse needs the label text to be in "MMMM dd, yyyy" form, which is what both
        // viewGetAmountDialog and the picker below write.
        var date = sdf.format(SimpleDateFormat("MMMM dd, yyyy").parse(tvDate.text.toString())!!)
        Log.d("TAG", "date to store out side dpd= " + date)

        tvDate.setOnClickListener {

            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val dpd = DatePickerDialog(
                mContext, R.style.DatePickerTheme, { view, Year, Month, Day ->

                    tvDate.text = YDelegate.MYSingleton.showDate("$Day ${Month + 1} ${Year}", "MMMM dd, yyyy", "dd M yyyy")

                    // Display Selected date in textbox
                    this@FPAdapter.date = tvDate.text.toString()
                    Log.d("TAG", "date to send= " + this@FPAdapter.date)


                    date = sdf.format(SimpleDateFormat("MMMM dd, yyyy").parse(this@FPAdapter.date)!!)
                    Log.d("TAG", "date to store in side dpd= " + date)

                }, year, month, day
            )
            dpd.show()
        }

        // Computed once, from the amount text, when the dialog opens. Weekly multiplies by 4,
        // Bi-Weekly by 2, and any other type keeps the value; for example, 25 Weekly is stored as
        // 100.
        var amount: Float = (etAmount.text.toString().toFloat())
        // frequency
        if (selectedType == "Weekly") {
            amount *= 4
        } else if (selectedType == "Bi-Weekly") {
            amount *= 2
        }
        var totalAmount = amount


        // Inserts the subcategory, then sets the pId category's amount to the sum of its
        // subcategories, then sets the pID=2 row to the sum of all categories with parentId=2. The
        // category update has to come before the parent sum so that the parent total includes the
        // new entry.
        tvNo.setOnClickListener {

            dbHelper!!.addSubCategory(pId, etName.text.toString(), totalAmount, date)
            Log.d("TAG One Time", "name= " + etName.text.toString() + " amount=" + totalAmount + " date=" + date)


            // get current amount of subCat
            var getSubCatAmountTotalType = "SELECT SUM(amount) FROM tSubCategories WHERE parentId=" + pId
            var getSubCatAmountTotalCursor = dbHelper!!.rawQuery(getSubCatAmountTotalType)!!
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count)
            if (getSubCatAmountTotalCursor.moveToFirst()) {
                var totalSubCatAmount = getSubCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= " + totalSubCatAmount + " ")
                // A fresh helper is opened for the write and closed afterwards; the later rawQuery
                // then runs on this new instance.
                dbHelper = DBAssetsHelper(mContext)
                var db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=$pId")
                db.close()
            }


            var getCatAmountTotalType = "SELECT SUM(amount) FROM tCategory WHERE parentId=2"
            var getCatAmountTotalCursor = dbHelper!!.rawQuery(getCatAmountTotalType)!!
            Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)
            if (getCatAmountTotalCursor.moveToFirst()) {
                var totalSubCatAmount = getCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= " + totalSubCatAmount + " ")
                dbHelper = DBAssetsHelper(mContext)
                var db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=2")
                db.close()

            }
            getSubCatAmountTotalCursor.close()
            getCatAmountTotalCursor.close()

            // Only a FunAndPlayActivity host reloads its data; any other context is left
            // unrefreshed.
            if (mContext is FunAndPlayActivity) {
                mContext.reloadData()
            }



            dialog.dismiss()
        }



        // Performs the same insert and two roll-ups as the No button, but then opens the recurring
        // payments screen instead of reloading the host.
        tvYes.setOnClickListener {
            dbHelper!!.addSubCategory(pId, etName.text.toString(), totalAmount, date)
            Log.d("TAG Recurring", "name= " + etName.text.toString() + " amount=" + totalAmount + " date=" + date)

            // get current amount of subCat
            var getSubCatAmountTotalType = "SELECT SUM(amount) FROM tSubCategories WHERE parentId=" + pId
            var getSubCatAmountTotalCursor = dbHelper!!.rawQuery(getSubCatAmountTotalType)!!
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count)
            if (getSubCatAmountTotalCursor.moveToFirst()) {
                var totalSubCatAmount = getSubCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= " + totalSubCatAmount + " ")
                dbHelper = DBAssetsHelper(mContext)
                var db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=$pId")
                db.close()
            }


            var getCatAmountTotalType = "SELECT SUM(amount) FROM tCategory WHERE parentId=2"
            var getCatAmountTotalCursor = dbHelper!!.rawQuery(getCatAmountTotalType)!!
            Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)
            if (getCatAmountTotalCursor.moveToFirst()) {
                var totalSubCatAmount = getCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= " + totalSubCatAmount + " ")
                dbHelper = DBAssetsHelper(mContext)
                var db = dbHelper!!.writableDatabase
                db.execSQL("UPDATE tCategory SET amount=$totalSubCatAmount WHERE pID=2")
                db.close()

            }
            getSubCatAmountTotalCursor.close()
            getCatAmountTotalCursor.close()

            val i = Intent(
                mContext, RecurringPaymentsActivity::class.java
            )

            ContextCompat.startActivity(mContext, i, null)

            dialog.dismiss()


        }
        // Copies the current label values back into the adapter fields and sets fromRecurring, so
        // the amount dialog reopens pre-filled with them; the date is kept in display form.
        ivBack!!.setOnClickListener {

            fromRecurring = true
            this@FPAdapter.date = tvDate.text.toString()
            this@FPAdapter.amount = etAmount.text.toString()
            this@FPAdapter.name = etName.text.toString()

            viewGetAmountDialog()

            dialog.dismiss()
        }


    }
}
