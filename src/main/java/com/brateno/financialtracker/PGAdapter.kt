/*
 * A RecyclerView adapter that lists expense rows, each with its name, its amount to two decimals
 * and, when one is set, its next payment date. Tapping a row's image opens the expense detail
 * screen. Tapping the row connects to Google Play Billing and checks subscriptions:
 * non-subscribers are sent to SubscriptionActivity, and subscribers get an amount dialog followed
 * by a recurring dialog. The two dialogs share state through the fields pId, amount, name, date
 * and fromRecurring. Saving inserts a subcategory and then recomputes the amount totals in
 * tCategory, first for pId and then for pID 3.
 */
package com.brateno.financialtracker

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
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
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.brateno.financialtracker.Model.EleModel
import com.brateno.financialtracker.activities.EleExpenseDetailActivity
import com.brateno.financialtracker.activities.PersonalGrowthActivity
import com.brateno.financialtracker.activities.RecurringPaymentsActivity
import com.brateno.financialtracker.activities.SubscriptionActivity
import com.brateno.financialtracker.db.DBAssetsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * selectedType controls how the saved amount is scaled in the recurring dialog, and a TotalIncome
 * of zero or less makes a prompt dialog appear before the amount dialog.
 */
class PGAdapter(val mContext: Context, val list: ArrayList<EleModel>, private val selectedType:String, private val TotalIncome:Double) :
    RecyclerView.Adapter<PGViewHolder>() {

    /**
     * This is written only inside the purchase query callback and read right after it, so when a
     * query response is not OK the value from an earlier tap is reused.
     */
    private var premiumUser = false
    /**
     * Every tap sets this to the tapped row's pID, and both dialogs use whatever value the last
     * tap left, for the insert and for both total updates.
     */
    var pId = 0

    /**
     * This is assigned only in the row click listener, and each tap builds a new client.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Every onBindViewHolder call and every total update replaces this helper; the dialog code
     * reads it with !!, so at least one row must have been bound first.
     */
    private var dbHelper: DBAssetsHelper? =null
  /**
   * The back arrow in the recurring dialog sets this flag; viewGetAmountDialog reads and clears
   * it, so only the next opening is refilled with the saved values.
   */
  private  var fromRecurring = false
    /**
     * These three fields carry the entered text between the two dialogs; date holds the "MMMM dd,
     * yyyy" text shown in the date views.
     */
    private var amount =""
    private var name =""
    private var date =""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            PGViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.row_layout_ele, parent, false
        )
        return PGViewHolder(itemView)
    }
    override fun getItemCount(): Int {
        return list.size
    }
    /**
     * The number is formatted in the default locale, so 12.5 becomes "12.50" and 3.0 becomes
     * "3.00".
     */
    private fun addFraction(num: Double): String {
        return String.format("%.2f", num)
    }
    override fun onBindViewHolder(holder: PGViewHolder, position: Int) {
        dbHelper = DBAssetsHelper(mContext)
        val data = list[position]
        holder.expenseName.text = data.fName
        holder.expenseAmount.text = addFraction(data.amount)
    // An empty strNextPaymentDate hides the line; otherwise the stored "yyyy-MM-dd HH:mm:ss z"
    // text is reformatted for display.
    if (data.strNextPaymentDate != ""){
        holder.nextRecurring.visibility = View.VISIBLE
        val oldInputPattern = "yyyy-MM-dd HH:mm:ss z"
        val outputPattern1 = "MMMM dd, yyyy"
        val inputFormat = SimpleDateFormat(oldInputPattern)
        // If parsing fails, the stack trace is printed and the line's text is left as it was.
        try {
            val date = inputFormat.parse(data.strNextPaymentDate)
            var formattedDate = ""
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val outputFormat = SimpleDateFormat(outputPattern1)
                formattedDate = outputFormat.format(date)
            } else {
                TODO("VERSION.SDK_INT < N")
            }
            holder.nextRecurring.text = "Next Payment :${formattedDate}"
        } catch (e:Exception) {
            e.printStackTrace()
        }
    } else {
        holder.nextRecurring.visibility = View.GONE
    }
        // The amount is sent as the Double's own string, so 12.5 arrives as "12.5" and not as the
        // two-decimal text shown in the row.
        holder.ivImage.setOnClickListener {
            pId = data.pID
            Log.d("TAG", "ParentID:" + data.pID)
            val intent = Intent(mContext, EleExpenseDetailActivity::class.java)
            intent.putExtra("from", "PG")
            intent.putExtra("expenseName", data.fName)
            intent.putExtra("expenseAmount", data.amount.toString())
            intent.putExtra("pID", pId)
            intent.putExtra("mpID", "3")
            startActivity(mContext, intent, null)
        }
        // The premium check, and everything after it, runs asynchronously in the billing callbacks
        // rather than in this listener.
        holder.clData.setOnClickListener {

            pId = data.pID
            Log.d("TAG", "ParentID:" + data.pID)

            // New purchase updates are ignored here; only existing subscriptions are queried
            // below.
            val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
            }
            billingClient = BillingClient.newBuilder(mContext)
                .enablePendingPurchases()
                .setListener(purchaseUpdateListener)
                .build()
            // This captures the client built for this tap, so the callback queries that client
            // even if a later tap reassigns billingClient.
            val finalBillingClient = billingClient

            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val responseCode = billingResult.responseCode
                    // If setup does not finish with OK, nothing happens: no dialog opens and the
                    // subscription screen does not open.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {

                        val params = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)

                        finalBillingClient.queryPurchasesAsync(
                            params.build()
                        ) { responseCode, purchases ->
                            // Any subscription in the purchased state marks the user as premium
                            if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                                Log.d("testOffer", "${purchases.size} size")
                                if (purchases.size > 0) {
                                    premiumUser = purchases.any { purchase ->
                                        purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                                    }
                                    // This loop only logs each purchase's JSON and its position.
                                    var index = 0
                                    purchases.forEach { purchase ->
                                        Log.d("testOffer", purchase.originalJson)
                                        Log.d("testOffer", " index" + index)
                                        index++
                                    }
                                } else {
                                    premiumUser = false
                                }
                            }
                            // A TotalIncome of 0.0 shows the income prompt first, and its OK
                            // button opens the amount dialog; any positive income opens the amount
                            // dialog directly.
                            if (premiumUser) {
                                if (TotalIncome<=0.0) {
                                    // it here is the tapped row view, so the prompt uses that
                                    // view's context.
                                    val dialogAlert = Dialog(it.context)
                                    dialogAlert.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    dialogAlert.setContentView(R.layout.dialogue_enter_income_first)
                                    dialogAlert.show()
                                    val tvDone = dialogAlert.findViewById<TextView>(R.id.tvOk)
                                    tvDone.setOnClickListener {
                                        viewGetAmountDialog()
                                        dialogAlert.dismiss()
                                    }
                                }else{
                                    viewGetAmountDialog()

                                }
                            } else {
                                val intent = Intent(mContext, SubscriptionActivity::class.java)
                                startActivity(mContext, intent, null)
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
     * This is the first dialog step. The date defaults to today in "MMMM dd, yyyy" form, unless
     * fromRecurring restores the values saved by the recurring dialog's back arrow.
     */
    private fun viewGetAmountDialog() {
        val addExpenseDialog = Dialog(mContext)
        addExpenseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        addExpenseDialog.setContentView(R.layout.dialog_add_new_expense)
        addExpenseDialog.show()
        val tvCancel = addExpenseDialog.findViewById<TextView>(R.id.tvCancel)
        val tvNext = addExpenseDialog.findViewById<TextView>(R.id.tvNext)
        val tvDate = addExpenseDialog.findViewById<TextView>(R.id.tvDate)
        val date1 = Date()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val outputFormat = SimpleDateFormat("MMMM dd, yyyy")
            val formattedDate = outputFormat.format(date1)
            tvDate.text = "${formattedDate}"
        } else {
            TODO("VERSION.SDK_INT < N")
        }
        val etAmount = addExpenseDialog.findViewById<EditText>(R.id.etAmount)
        val etNameExpense = addExpenseDialog.findViewById<EditText>(R.id.etNameExpense)
if (fromRecurring){
    tvDate.text = date
    etAmount.setText(amount)
    etNameExpense.setText(name)
    fromRecurring =false
}
        // The picker always opens on today's date, not on the date shown. monthOfYear is
        // zero-based, so choosing the third month gives 2, which is sent as 3 in the "dd M yyyy"
        // text passed to YDelegate.MYSingleton.showDate.
        tvDate.setOnClickListener {
            val c = Calendar.getInstance()
            val year: Int = c.get(Calendar.YEAR)
            val month: Int = c.get(Calendar.MONTH)
            val day: Int = c.get(Calendar.DAY_OF_MONTH)

            val datpickerdialog: DatePickerDialog = DatePickerDialog(
                mContext, R.style.DatePickerTheme,
                { view, year, monthOfYear, dayOfMonth ->
                    tvDate.text = YDelegate.MYSingleton.showDate(
                        "" + dayOfMonth + " " + (monthOfYear + 1) + " " + year,
                        "MMMM dd, yyyy",
                        "dd M yyyy"
                    )
                },
                year,
                month,
                day
            )

            datpickerdialog.show()

        }

        tvCancel.setOnClickListener {
            addExpenseDialog.dismiss()
        }

        // The amount must parse as a Float, so "12.5" passes while "" or "abc" shows a toast. The
        // name must not be empty. The values are stored in the fields before the recurring dialog
        // opens, because that dialog reads them.
        tvNext.setOnClickListener {
            if (etAmount.text.toString().toFloatOrNull() == null) {
                Toast.makeText(
                    mContext,
                    "Enter expense",
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            if (etNameExpense.text.toString() == "") {
                Toast.makeText(
                    mContext,
                    "Enter expense name",
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
             date = tvDate.text.toString()
             amount = etAmount.text.toString()
            name = etNameExpense.text.toString()
            viewAddExpenseRecurringDialog()
            addExpenseDialog.dismiss()

        }

    }

    /**
     * This is the second dialog step. It shows the saved values and converts the date into datee,
     * in the same "yyyy-MM-dd HH:mm:ss z" pattern that onBindViewHolder parses for the next
     * payment line.
     */
    private fun viewAddExpenseRecurringDialog() {

        val addExpenseDialog = Dialog(mContext)
        addExpenseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        addExpenseDialog.setContentView(R.layout.dialog_add_new_expense_recurring)
        addExpenseDialog.show()
        val tvno = addExpenseDialog.findViewById<TextView>(R.id.tvNo)
        val tvYes = addExpenseDialog.findViewById<TextView>(R.id.tvYes)
        val tvRecurringDate = addExpenseDialog.findViewById<TextView>(R.id.tvRecurringDate)
        val etRecurringAmount = addExpenseDialog.findViewById<TextView>(R.id.etRecurringAmount)
        val etRecurringNameExpense = addExpenseDialog.findViewById<TextView>(R.id.etRecurringNameExpense)
        val ive_iv_back = addExpenseDialog.findViewById<ImageView>(R.id.iv_back)

        tvRecurringDate.text = date
        etRecurringAmount.text = amount
        etRecurringNameExpense.text = name
        val oldTargetPattern = "yyyy-MM-dd HH:mm:ss z"
        val newDateFormat = SimpleDateFormat(oldTargetPattern)
        // This parse relies on the view holding "MMMM dd, yyyy" text, which both date pickers and
        // the first dialog's default produce.
        val a = newDateFormat.format(SimpleDateFormat("MMMM dd, yyyy").parse(tvRecurringDate.text.toString()))
        var datee = a
        Log.d("TAG","date to store out side dpd= "+datee)

        tvRecurringDate.setOnClickListener {
            val c = Calendar.getInstance()
            val year: Int = c.get(Calendar.YEAR)
            val month: Int = c.get(Calendar.MONTH)
            val day: Int = c.get(Calendar.DAY_OF_MONTH)

            val dpd: DatePickerDialog = DatePickerDialog(
                mContext,  R.style.DatePickerTheme,
                { view, year, monthOfYear, dayOfMonth ->
                    tvRecurringDate.text = YDelegate.MYSingleton.showDate(
                        "" + dayOfMonth + " " + (monthOfYear + 1) + " " + year,
                        "MMMM dd, yyyy",
                        "dd M yyyy"
                    )
                    // Both date and datee are updated here, so a later save uses the picked date
                    // and the back arrow carries it to the amount dialog.
                    date = tvRecurringDate.text.toString()
                    Log.d("TAG","date to send= "+date)
                    val a = newDateFormat.format(SimpleDateFormat("MMMM dd, yyyy").parse(date))
                    datee = a
                    Log.d("TAG","date to store in side dpd= "+datee)
                },
                year,
                month,
                day
            )

            dpd.show()

        }
        // toFloat throws NumberFormatException on text that is not a number; the amount dialog
        // only lets a numeric amount through.
        var amo:Float =etRecurringAmount.text.toString().toFloat()
      // The scaling happens once, when the dialog opens: Weekly multiplies by 4, so 25 becomes
      // 100; Bi-Weekly multiplies by 2, so 25 becomes 50; any other type stores the amount
      // unchanged.
      if (selectedType == "Weekly"){
          amo= amo.times(4)
      }else if (selectedType == "Bi-Weekly"){
          amo= amo.times(2)
      }
        // First the subcategory is inserted and the subcategory amounts for pId are summed into
        // that category's tCategory row. Then the tCategory rows under parentId 3 are summed into
        // the row with pID 3. This order is required because the second sum reads the value the
        // first update wrote.
        tvno.setOnClickListener {
            dbHelper!!.addSubCategory(pId, etRecurringNameExpense.text.toString(), amo, datee)
            Log.d("TAG One Time", "name= "+etRecurringNameExpense.text +" amount="+amo+" date="+datee)
            val getSubCatAmountTotalCursor = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=" + pId)!!
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count)
            if (getSubCatAmountTotalCursor.moveToFirst()) {
                val totSubCatAmount: String? = getSubCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totSubCatAmount ")
                // A new helper replaces dbHelper before each write, and the writable database it
                // opens is closed right after the UPDATE.
                dbHelper = DBAssetsHelper(mContext)
                val db: SQLiteDatabase = dbHelper!!.getWritableDatabase()
                db.execSQL("UPDATE tCategory SET amount=$totSubCatAmount WHERE pID=$pId")
                db.close()
            }
            getSubCatAmountTotalCursor.close()

            val getCatAmountTotalCursor = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=3")!!
            Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)
            if (getCatAmountTotalCursor.moveToFirst()) {
                val totCatAmount: String? = getCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totCatAmount ")
                dbHelper = DBAssetsHelper(mContext)
                val db: SQLiteDatabase = dbHelper!!.getWritableDatabase()
                db.execSQL("UPDATE tCategory SET amount=$totCatAmount WHERE pID=3")
                db.close()
            }
            getCatAmountTotalCursor.close()

            // Only a PersonalGrowthActivity host is told to reload, so other hosts show the old
            // totals until they refresh on their own.
            if (mContext is PersonalGrowthActivity) {
                mContext.reloadData()
            }
            addExpenseDialog.dismiss()
        }


        // This runs the same insert and the same two total updates as the No button, but then
        // opens RecurringPaymentsActivity instead of reloading the host.
        tvYes.setOnClickListener {
            dbHelper!!.addSubCategory(pId, etRecurringNameExpense.text.toString(), amo, datee)
            Log.d("TAG Recurring", "name= "+etRecurringNameExpense.text +" amount="+amo+" date="+datee)
            val getSubCatAmountTotalCursor = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tSubCategories WHERE parentId=" + pId)!!
            Log.d("TAG", "getSubCatAmountTotalCursorSize=" + getSubCatAmountTotalCursor.count)
            if (getSubCatAmountTotalCursor.moveToFirst()) {
                val totSubCatAmount: String? = getSubCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totSubCatAmount ")
                dbHelper = DBAssetsHelper(mContext)
                val db: SQLiteDatabase = dbHelper!!.getWritableDatabase()
                db.execSQL("UPDATE tCategory SET amount=$totSubCatAmount WHERE pID=$pId")
                db.close()
            }
            getSubCatAmountTotalCursor.close()

            val getCatAmountTotalCursor = dbHelper!!.rawQuery("SELECT SUM(amount) FROM tCategory WHERE parentId=3")!!
            Log.d("TAG", "getCatAmountTotalCursorSize=" + getCatAmountTotalCursor.count)
            if (getCatAmountTotalCursor.moveToFirst()) {
                val totCatAmount: String? = getCatAmountTotalCursor.getString(0)
                Log.d("TAG", "totalSubCatAmount= $totCatAmount ")
                dbHelper = DBAssetsHelper(mContext)
                val db: SQLiteDatabase = dbHelper!!.getWritableDatabase()
                db.execSQL("UPDATE tCategory SET amount=$totCatAmount WHERE pID=3")
                db.close()
            }
            getCatAmountTotalCursor.close()

            val intent = Intent(mContext, RecurringPaymentsActivity::class.java)
            startActivity(mContext, intent, null)
            addExpenseDialog.dismiss()

        }

        // This saves the current texts and sets fromRecurring so the reopened amount dialog is
        // refilled. The amount saved is the unscaled text, since amo is never written back to the
        // view.
        ive_iv_back.setOnClickListener{
          fromRecurring = true
            date = tvRecurringDate.text.toString()
            amount = etRecurringAmount.text.toString()
            name = etRecurringNameExpense.text.toString()
            viewGetAmountDialog()
            addExpenseDialog.dismiss()
        }
    }


}
