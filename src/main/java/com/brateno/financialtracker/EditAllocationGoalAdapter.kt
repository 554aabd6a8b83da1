/*
 * Backs a RecyclerView whose rows each show an allocation goal's name, description, icon and
 * editable percentage. Binding copies each row into shared parallel string lists of names,
 * percents and display orders, and an edit to a row's field overwrites that row's slot and shows
 * the done-editing panel. Pressing Done copies those lists into the new* snapshots, sums the
 * percents and shows the total. Pressing Save checks that the shown total reads "100 %", then
 * writes six percent and display-order pairs through DBAssetsHelper and hides the editing views;
 * otherwise it shows an info dialog.
 */
package com.brateno.financialtracker

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.brateno.financialtracker.Model.AllocationGoalModel
import com.brateno.financialtracker.activities.AllocationGoalsActivity
import com.brateno.financialtracker.db.DBAssetsHelper

/**
 * The adapter changes the visibility and text of the views passed in here, so the host screen
 * shares them with every row's listeners.
 */
class EditAllocationGoalAdapter(
    val mContext: Context,
    val list: ArrayList<AllocationGoalModel>,
    val clDoneEditing: ConstraintLayout,
    val tvTotalPerTitleValue: TextView,
    val tvDone: TextView,
    val clTotalPer: ConstraintLayout,
    val tvSave: TextView,
    val tvPercent: TextView,
    val tvEditAllocationGoals: TextView
) :
    RecyclerView.Adapter<EditAllocationGoalViewHolder>() {
    /**
     * A new helper is built on every bind, and Save's click handler reads it with !!, which holds
     * once any row has been bound.
     */
    private var dbHelper: DBAssetsHelper? = null
    /**
     * Working lists with one string per row: they are appended in position order on first bind,
     * written at displayOrder - 1 on edit, and shared by all rows' watchers.
     */
    var arrName = ArrayList<String>()
    var arrGoalPercent = ArrayList<String>()
    /**
     * Snapshots taken when Done is pressed, or by Save when all three are empty; Save reads only
     * these.
     */
    var newArrName = ArrayList<String>()
    var newArrGoalPercent = ArrayList<String>()
    var arrDisplayOrder = ArrayList<String>()
    var newArrDisplayOrder = ArrayList<String>()
    private var Id = 0
    private var goalPercentFinalTotal = 0
    private var percent = 0
    /**
     * Set in onTextChanged and consumed in afterTextChanged, so afterTextChanged acts once for
     * each change the field reports.
     */
    private var isOnTextChanged = false
    /**
     * Picks the branch for the first edit after creation; later edits also clear the snapshots, so
     * Save copies the working lists again unless Done is pressed.
     */
    private var isFirstTime = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditAllocationGoalViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_layout_edit_allocation_goal, parent, false)
        return EditAllocationGoalViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size

    }

    /**
     * The first bind of a position appends this row's values to the arr lists; each bind replaces
     * the watcher on etPer.
     * Slot displayOrder - 1 is what later edits overwrite.
     */
    override fun onBindViewHolder(holder: EditAllocationGoalViewHolder, position: Int) {
        // The last helper built here is the one Save uses.
        dbHelper = DBAssetsHelper(mContext)

        val currentItem = list[position]
        holder.Name.text = currentItem.fName
        holder.descption.text = currentItem.fDescription
        (holder.etPer.tag as? TextWatcher)?.let { holder.etPer.removeTextChangedListener(it) }
        holder.etPer.text = currentItem.goalPercentage.toString()
        // Only these five fImage values set an icon; for any other value this method does not
        // touch the image view.
        if (currentItem.fImage == "Fun&Play") {
            holder.ivImage.setImageResource(R.drawable.fp)
        }
        if (currentItem.fImage == "Personal Growth") {
            holder.ivImage.setImageResource(R.drawable.pg)
        }
        if (currentItem.fImage == "Charity, Gifts, Pets") {
            holder.ivImage.setImageResource(R.drawable.cgp)
        }
        if (currentItem.fImage == "Financial Freedom_purple") {
            holder.ivImage.setImageResource(R.drawable.ff)
        }
        if (currentItem.fImage == "Long Term Savings_red") {
            holder.ivImage.setImageResource(R.drawable.lts)
        }

        // The row's slot is id - 1, which matches the append order below only when displayOrder
        // equals position + 1; an id of 0 or less makes the edit loops do nothing.
        val id = currentItem.displayOrder

        // Appends only the first time a position is bound, so a rebind keeps edited values;
        // binding positions 0, 1 and 2 gives three entries, and rebinding 1 adds none.
        if (position >= arrGoalPercent.size) {
            arrGoalPercent.add(currentItem.goalPercentage.toString())
            arrName.add(currentItem.fName)
            arrDisplayOrder.add(currentItem.displayOrder.toString())
        }


        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isOnTextChanged = true
            }

            override fun afterTextChanged(s: Editable?) {
                if(isOnTextChanged){
                    isOnTextChanged = false

                    try {

                        if (isFirstTime) {
                            Log.d("IS First", isFirstTime.toString())
                            isFirstTime = false
                            goalPercentFinalTotal = 0
                            Log.d("before changed Percent", arrGoalPercent.toString())
                            Log.d("before changed name", arrName.toString())
                            Log.d("before changed dis", arrDisplayOrder.toString())

                            // Every pass writes the same slot, so the net effect is one overwrite
                            // of slot id - 1; toInt() normalizes the text, so "025" is stored as
                            // "25", and throws on empty or non-numeric text.
                            for (i in 1..id) {
                                Log.d("TAG", "id = $id")
                                clDoneEditing.visibility = View.VISIBLE
                                arrName[id - 1] = currentItem.fName
                                arrGoalPercent[id - 1] = s.toString().toInt().toString()
                                arrDisplayOrder[id - 1] = currentItem.displayOrder.toString()
                            }
                            Log.d("Goal Percent", arrGoalPercent.toString())
                            Log.d("name", arrName.toString())
                            Log.d("display order", arrDisplayOrder.toString())
                        } else {
                            Log.d("IS First", isFirstTime.toString())
                            // Clearing the snapshots makes Save fall back to the working lists
                            // unless Done is pressed after this edit.
                            newArrName.clear()
                            newArrGoalPercent.clear()
                            newArrDisplayOrder.clear()
                            goalPercentFinalTotal = 0
                            Log.d("before changed Percent", arrGoalPercent.toString())
                            Log.d("before changed name", arrName.toString())
                            Log.d("before changed dis", arrDisplayOrder.toString())

                            for (i in 1..id) {
                                Log.d("TAG", "id = $id")
                                clDoneEditing.visibility = View.VISIBLE
                                arrName[id - 1] = currentItem.fName
                                arrGoalPercent[id - 1] = s.toString().toInt().toString()
                                arrDisplayOrder[id - 1] = currentItem.displayOrder.toString()
                            }
                            Log.d("Goal Percent", arrGoalPercent.toString())
                            Log.d("name", arrName.toString())
                            Log.d("display order", arrDisplayOrder.toString())
                        }

                        // This listener is set again on each valid edit, and every version copies
                        // the same shared lists. For example, percents 40, 20, 10, 10, 10 and 10
                        // sum to 100, so the label reads "100 %", which Save accepts.
                        tvDone.setOnClickListener {
                            newArrName = ArrayList(arrName)
                            newArrGoalPercent = ArrayList(arrGoalPercent)
                            newArrDisplayOrder = ArrayList(arrDisplayOrder)

                            Log.d("N Goal Percent", newArrGoalPercent.toString())
                            Log.d("N name", newArrName.toString())
                            Log.d("N dis", newArrDisplayOrder.toString())

                            //Total for percentage calculation
                            goalPercentFinalTotal = 0
                            for (i2 in newArrGoalPercent.indices) {
                                val getpercentage = newArrGoalPercent[i2].toInt()
                                goalPercentFinalTotal += getpercentage
                            }
                            Log.d("TOTAL", "Total= $goalPercentFinalTotal")
                            clDoneEditing.visibility = View.GONE
                            clTotalPer.visibility = View.VISIBLE
                            tvTotalPerTitleValue.text = "$goalPercentFinalTotal %"
                        }
                    } catch (e: NumberFormatException) {
                        for (i in 1..id) {
                            Log.d("Times Removed", " : $i")

                            if (i == id) {
                                arrName[id - 1] = currentItem.fName
                                arrGoalPercent[id - 1] = "0"
                                arrDisplayOrder[id - 1] = currentItem.displayOrder.toString()
                            }
                        }
                        Log.d("Goal Percent", arrGoalPercent.toString())
                        Log.d("name", arrName.toString())
                        Log.d("dis", arrDisplayOrder.toString())
                        e.printStackTrace()
                    }
                }

            }
        }
        holder.etPer.addTextChangedListener(watcher)
        holder.etPer.tag = watcher

        // Set again on every bind; each version reads the same shared lists and the most recently
        // built dbHelper.
        tvSave.setOnClickListener {

            val Total = tvTotalPerTitleValue.text.toString()

            // This compares label text, so saving proceeds only when the label holds exactly "100
            // %", as written by Done for a sum of 100.
            if (Total == "100 %") {
                Log.d("TAG", "it is 100")

                // With no snapshot taken, the working lists are used as they are.
                if (newArrDisplayOrder.isEmpty() && newArrGoalPercent.isEmpty() && newArrName.isEmpty()) {
                    newArrName = ArrayList(arrName)
                    newArrGoalPercent = ArrayList(arrGoalPercent)
                    newArrDisplayOrder = ArrayList(arrDisplayOrder)
                }

                var ele_goalPercentage = ""
                var ele_displayOrder = ""

                var fp_goalPercentage = ""
                var fp_displayOrder = ""

                var pg_goalPercentage = ""
                var pg_displayOrder = ""

                var cgp_goalPercentage = ""
                var cgp_displayOrder = ""


                var ff_goalPercentage = ""
                var ff_displayOrder = ""

                var lts_goalPercnetage = ""
                var lts_displayOrder = ""

                // Slots 0 to 5 are read by fixed index, so the snapshot must hold at least six
                // entries, and the ele, fp, pg, cgp, ff and lts prefixes name those slots in
                // order. Each pass assigns the same values.
                for (d in newArrDisplayOrder) {
                    ele_displayOrder = newArrDisplayOrder[0].toString()
                    fp_displayOrder = newArrDisplayOrder[1].toString()
                    pg_displayOrder = newArrDisplayOrder[2].toString()
                    cgp_displayOrder = newArrDisplayOrder[3].toString()
                    ff_displayOrder = newArrDisplayOrder[4].toString()
                    lts_displayOrder = newArrDisplayOrder[5].toString()
                }
                Log.d("TAG","ELE" + "Dis=" + ele_displayOrder + " FPDis=" + fp_displayOrder + ", PGDis=" + pg_displayOrder + ", CGPDis=" +
                        cgp_displayOrder + ", FFDis=" + ff_displayOrder + ", LTSDis=" + lts_displayOrder)
                for (p in newArrGoalPercent) {
                    ele_goalPercentage =  newArrGoalPercent[0].toString()
                    fp_goalPercentage = newArrGoalPercent[1].toString()
                    pg_goalPercentage = newArrGoalPercent[2].toString()
                    cgp_goalPercentage = newArrGoalPercent[3].toString()
                    ff_goalPercentage = newArrGoalPercent[4].toString()
                    lts_goalPercnetage = newArrGoalPercent[5].toString()
                }
                Log.d("TAG","ELE" + "Per=" + ele_goalPercentage + " FPPer=" + fp_goalPercentage + ", PGPer=" + pg_goalPercentage + ", CGPPer=" +
                        cgp_goalPercentage + ", FFPer=" + ff_goalPercentage + ", LTSPer=" + lts_goalPercnetage)


                // Each call pairs a percent with the display order from the same slot, both parsed
                // back to Int.
                dbHelper!!.updateAllocationGoal(Integer.parseInt(ele_goalPercentage), Integer.parseInt(ele_displayOrder))
                dbHelper!!.updateAllocationGoal(Integer.parseInt(fp_goalPercentage), Integer.parseInt(fp_displayOrder))
                dbHelper!!.updateAllocationGoal(Integer.parseInt(pg_goalPercentage), Integer.parseInt(pg_displayOrder))
                dbHelper!!.updateAllocationGoal(Integer.parseInt(cgp_goalPercentage), Integer.parseInt(cgp_displayOrder))
                dbHelper!!.updateAllocationGoal(Integer.parseInt(ff_goalPercentage), Integer.parseInt(ff_displayOrder))
                dbHelper!!.updateAllocationGoal(Integer.parseInt(lts_goalPercnetage), Integer.parseInt(lts_displayOrder))



                Toast.makeText(mContext, "Saved", Toast.LENGTH_LONG).show()

                // The list and chart are refreshed only when the context is an
                // AllocationGoalsActivity.
                if (mContext is AllocationGoalsActivity) {
                    mContext.setAdapter()
                    mContext.retrieveDataAndPopulateChart()
                }

                // Returns the screen to its non-editing state once the six updates are done.
                tvSave.visibility = View.GONE
                clTotalPer.visibility = View.GONE
                tvEditAllocationGoals.visibility = View.VISIBLE

            } else {

                // Resets the name and percent snapshots and the total, then tells the user the
                // percents must add up to 100.
                newArrName.clear()
                newArrGoalPercent.clear()
                goalPercentFinalTotal = 0
                val dialog1 = Dialog(mContext)
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog1.setContentView(R.layout.dialog_info_goal_percent_should_100)
                dialog1.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                dialog1.show()
                val tvOk = dialog1.findViewById<TextView>(R.id.tvOk)
                tvOk.setOnClickListener { dialog1.dismiss() }


            }
        }
    }



}
