/*
 * Shows the expense categories' allocation goals as a pie chart and a list, and lets the user
 * switch the list into an editable mode. Top-level expense categories are read from tCategory,
 * ordered by displayOrder, into AllocationGoalModel objects, which feed first a read-only
 * AllocationGoalAdapter and, after the edit button is pressed, an EditAllocationGoalAdapter. The
 * chart is built separately, from the list returned by DBAssetsHelper.retrieveData. An intent
 * extra named "from" picks between a tutorial layout that only offers a next step and the normal
 * layout with title, info dialog and editing.
 */
package com.brateno.financialtracker.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brateno.financialtracker.AllocationGoalAdapter
import com.brateno.financialtracker.EditAllocationGoalAdapter
import com.brateno.financialtracker.Model.AllocationGoalModel
import com.brateno.financialtracker.R
import com.brateno.financialtracker.databinding.ActivityAllocationGoalsBinding
import com.brateno.financialtracker.db.DBAssetsHelper
import com.brateno.financialtracker.utils.MyValueFormatter

class AllocationGoalsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAllocationGoalsBinding
    private lateinit var mContext: Context
    /**
     * Created in init, so setAdapter and the edit click handler can only run after init has
     * completed.
     */
    private var dbHelper: DBAssetsHelper? = null
    /**
     * Replaced with a new list on every load, so each adapter gets its own list built from the
     * current database rows.
     */
    private lateinit var allocationGoalArrayList: ArrayList<AllocationGoalModel>
    /**
     * Assigned only when the edit button is pressed; before that the list shows the read-only
     * adapter.
     */
    private lateinit var adapter: EditAllocationGoalAdapter
    private var from: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllocationGoalsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The chart uses this rather than mContext, so it can be built before init assigns
        // mContext and dbHelper; setAdapter and the click handlers need those fields and run
        // after.
        retrieveDataAndPopulateChart()
        init()
        initClickListener()
    }

    private fun init() {
        // getStringExtra gives null when the extra is absent, and the string template turns that into the
        // text "null", so from is never null and only an exact "TutorialAllocateActivity" value
        // selects the tutorial layout.
        from = "${intent.getStringExtra("from")}"
        if (from == "TutorialAllocateActivity") {
            // In tutorial mode editing and the toolbar are hidden, and the only way on is the next
            // button, which returns to the tutorial screen.
            binding.tvEditAllocationGoals.visibility = View.GONE
            binding.layoutHeader.toolBar.visibility = View.INVISIBLE
            binding.tvNext.visibility = View.VISIBLE
            binding.tvNext.setOnClickListener {
                val intent = Intent(mContext, TutorialAllocateActivity::class.java)
                // Tells the tutorial screen that it is being returned to from this screen.
                intent.putExtra("from", "AllocationGoal")
                startActivity(intent)
                finish()
            }
        } else {
            binding.layoutHeader.tvTitle.text = getString(R.string.allocation_goals)
            binding.layoutHeader.ivInfo.visibility = View.VISIBLE
        }
        // Assigned after the tutorial branch, but the next-button handler reads it only when
        // clicked, by which time it is set.
        mContext = this@AllocationGoalsActivity
        dbHelper = DBAssetsHelper(mContext)
        setAdapter()

    }

    fun setAdapter() {
        // Only top-level (parentID=0) expense ('E') categories are read; the not-null assertion
        // throws if rawQuery returns null.
        val cursor =
            dbHelper!!.rawQuery("SELECT * FROM tCategory WHERE expenseOrIncome='E' AND parentID=0 ORDER BY displayOrder")!!
        Log.d("TAG", "AGSize=" + cursor.count)
        // Puts the cursor before the first row so the loop's first moveToNext lands on row 0; with
        // no rows the loop never runs and the list stays empty.
        cursor.moveToPosition(-1)
        allocationGoalArrayList = arrayListOf()
        while (cursor.moveToNext()) {
            val pID = cursor.getInt(0)
            val expenseOrIncome = cursor.getString(1)
            val parentID = cursor.getInt(2)
            val fName = cursor.getString(3)
            val fImage = cursor.getString(4)
            val fDescription = cursor.getString(5)
            val goalPercentage = cursor.getInt(6)
            val fImageWhite = cursor.getString(7)
            val amount = cursor.getDouble(8)
            // Columns 0 to 8 are read in order, column 9 is not read, and displayOrder comes from
            // column 10, so these positions must match the tCategory column order.
            val displayOrder = cursor.getInt(10)
            Log.d(
                "TAG",
                "pID=$pID expenseOrIncome=$expenseOrIncome parentID=$parentID fName=$fName fImage=$fImage fDescription=$fDescription goalPercentage=$goalPercentage amount=$amount displayOrder=$displayOrder"
            )
            allocationGoalArrayList.add(
                AllocationGoalModel(
                    pID,
                    expenseOrIncome,
                    parentID,
                    fName,
                    fImage,
                    fDescription,
                    goalPercentage,
                    fImageWhite,
                    amount,
                    displayOrder
                )
            )
        }

        cursor.close()
        // The read-only adapter is the initial state; the edit button later replaces it.
        binding.rvAllocationGoal.adapter =
            AllocationGoalAdapter(mContext, allocationGoalArrayList)
        binding.rvAllocationGoal.layoutManager = LinearLayoutManager(mContext)
        binding.rvAllocationGoal.setHasFixedSize(true)
    }

    override fun onBackPressed() {
        // The super call finishes this screen, and the dashboard is then started, so back always
        // leads to the dashboard rather than to whatever screen opened this one.
        super.onBackPressed()
        startActivity(Intent(mContext, DashboardActivity::class.java))
        finish()
    }

    private fun initClickListener() {
        binding.tvEditAllocationGoals.setOnClickListener {
            // Re-reads the rows instead of reusing the current list, so editing starts from the
            // values stored in the database.
            val cursor =
                dbHelper!!.rawQuery("SELECT * FROM tCategory WHERE expenseOrIncome='E' AND parentID=0 ORDER BY displayOrder")!!
            Log.d("TAG", "AGSize=" + cursor.count)
            cursor.moveToPosition(-1)
            allocationGoalArrayList = arrayListOf()
            while (cursor.moveToNext()) {
                val pID = cursor.getInt(0)
                val expenseOrIncome = cursor.getString(1)
                val parentID = cursor.getInt(2)
                val fName = cursor.getString(3)
                val fImage = cursor.getString(4)
                val fDescription = cursor.getString(5)
                val goalPercentage = cursor.getInt(6)
                val fImageWhite = cursor.getString(7)
                val amount = cursor.getDouble(8)
                val displayOrder = cursor.getInt(10)
                Log.d(
                    "TAG",
                    "pID=$pID expenseOrIncome=$expenseOrIncome parentID=$parentID fName=$fName fImage=$fImage fDescription=$fDescription goalPercentage=$goalPercentage amount=$amount displayOrder=$displayOrder"
                )
                allocationGoalArrayList.add(
                    AllocationGoalModel(
                        pID,
                        expenseOrIncome,
                        parentID,
                        fName,
                        fImage,
                        fDescription,
                        goalPercentage,
                        fImageWhite,
                        amount,
                        displayOrder
                    )
                )
            }
            cursor.close()
            // The edit adapter receives the views it has to drive while the user edits
            // percentages: the done-editing panel, the total-percentage value and panel, the done
            // and save buttons, the percent text and the edit button.
            adapter = EditAllocationGoalAdapter(mContext,
                allocationGoalArrayList,
                binding.clDoneEditing,
                binding.tvTotalPerTitleValue,
                binding.tvDone,
                binding.clTotalPer,
                binding.layoutHeader.tvSave,
                binding.tvPercent,
                binding.tvEditAllocationGoals
            )
            binding.rvAllocationGoal.adapter = adapter
            binding.rvAllocationGoal.layoutManager = LinearLayoutManager(mContext)
            binding.rvAllocationGoal.setHasFixedSize(true)

            // Switches the header and footer into edit mode: save appears, the edit button
            // disappears and the running total panel is shown.
            binding.layoutHeader.tvSave.visibility = View.VISIBLE
            binding.tvEditAllocationGoals.visibility = View.GONE
            binding.clTotalPer.visibility = View.VISIBLE
        }

        binding.layoutHeader.tvSave.isEnabled = true
        binding.layoutHeader.tvSave.alpha = 1f
        binding.layoutHeader.tvSave.setOnClickListener {
        }

        binding.layoutHeader.ivBack.setOnClickListener {
            startActivity(Intent(mContext, DashboardActivity::class.java))
            finish()
        }

        binding.layoutHeader.ivInfo.setOnClickListener {
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(R.layout.dialog_alocation_goal_info)
            dialog.show()

            // findViewById on the dialog returns null if the inflated layout has no tv_done, and
            // in that case no dismiss listener is attached.
            val tvDone: TextView? = dialog.findViewById(R.id.tv_done)

            tvDone?.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    fun retrieveDataAndPopulateChart() {
        // Uses its own DBAssetsHelper because it runs before init creates dbHelper.
        var performanceList = DBAssetsHelper(this).retrieveData()

        var xAxisLabels: Array<String?>
        xAxisLabels = arrayOfNulls(performanceList.size)

        // Every label slot is first filled with a fixed string; the loop below overwrites every
        // slot, because both arrays are sized to the list.
        for (i in xAxisLabels.indices) {
            xAxisLabels[i] = "natgeo"
        }

        //create data array for graph from AllocationGoalModel objects
        var categories: Array<Int?>
        categories = arrayOfNulls(performanceList.size)

        for (i in categories.indices) {
            categories[i] = 0
        }

        // idx walks both arrays in step with the list, so entry n of the list becomes slice n,
        // with its goalPercentage as the value and fName as the label.
        var idx = 0
        for (ie in performanceList) {
            categories[idx] = ie.goalPercentage
            xAxisLabels[idx] = ie.fName

            idx++
        }
        populatePieChart(categories, xAxisLabels)
    }

    private fun populatePieChart(categories: Array<Int?>, xAxisLabels: Array<String?>) {
        val dataEntryList: MutableList<PieEntry> = ArrayList()
        var i = 0
        var j = 0
        for (category in categories) {
            // The not-null assertion holds because retrieveDataAndPopulateChart fills every slot
            // of categories before calling this.
            dataEntryList.add(PieEntry(category!!.toFloat(), xAxisLabels[j]))
            ++j
            ++i
        }
        // Six colours are set; the chart library cycles through them by index, so a seventh
        // category would reuse the first colour.
        val colors: MutableList<Int> = ArrayList()
        colors.add(this.resources.getColor(R.color.ele_color))
        colors.add(this.resources.getColor(R.color.fp_color))
        colors.add(this.resources.getColor(R.color.pg_color))
        colors.add(this.resources.getColor(R.color.cgp_color))
        colors.add(this.resources.getColor(R.color.ff_color))
        colors.add(this.resources.getColor(R.color.lts_color))
        val pieDataSet = PieDataSet(dataEntryList, "")
        pieDataSet.valueTextSize = 10f
        pieDataSet.valueTextColor = Color.WHITE
        pieDataSet.colors = colors
        pieDataSet.setValueFormatter(MyValueFormatter())
        val data = PieData(pieDataSet)
        data.setDrawValues(true)
        binding.pieChartAllocationGoals.legend.isEnabled = false
        binding.pieChartAllocationGoals.description.isEnabled = false
        binding.pieChartAllocationGoals.setEntryLabelTextSize(10f)
        binding.pieChartAllocationGoals.holeRadius = 35f
        binding.pieChartAllocationGoals.setHoleColor(Color.TRANSPARENT)
        // Hole drawing is turned off, so the hole radius and colour set just above do not show.
        binding.pieChartAllocationGoals.isDrawHoleEnabled = false
        binding.pieChartAllocationGoals.data = data
        binding.pieChartAllocationGoals.invalidate()
        // Animates the slices in over 2000 milliseconds.
        binding.pieChartAllocationGoals.animateX(2000, Easing.EaseInOutCirc)
    }

    private fun showPieChart() {
        val dataEntryList: MutableList<PieEntry> = ArrayList()
        //Dataset Example
        val entries: MutableMap<String?, Int> = HashMap()
        entries["ELE"] = 45
        entries["FP"] = 20
        entries["PG"] = 10
        entries["CGP"] = 5
        entries["FF"] = 10
        entries["LTS"] = 10
        var i = 0
        val colors: MutableList<Int> = ArrayList()
        for ((key, value) in entries) {
            // i always equals the current list size, so add(i, ...) appends; for example, the
            // third key visited goes to index 2.
            dataEntryList.add(i, PieEntry(value.toFloat(), key))
            if (key.equals("ELE")) {
                colors.add(this.resources.getColor(R.color.ele_color))
            } else if (key.equals("FP")) {
                colors.add(this.resources.getColor(R.color.fp_color))
            } else if (key.equals("PG")) {
                colors.add(this.resources.getColor(R.color.pg_color))
            } else if (key.equals("CGP")) {
                colors.add(this.resources.getColor(R.color.cgp_color))
            } else if (key.equals("FF")) {
                colors.add(this.resources.getColor(R.color.ff_color))
            } else if (key.equals("LTS")) {
                colors.add(this.resources.getColor(R.color.lts_color))
            }
            ++i
        }
        val pieDataSet = PieDataSet(dataEntryList, "type")
            pieDataSet.valueTextSize = 12f
            pieDataSet.valueTextColor = Color.WHITE
            pieDataSet.colors = colors
            pieDataSet.setValueFormatter(MyValueFormatter())
            val data = PieData(pieDataSet)
            data.setDrawValues(true)
            binding.pieChartAllocationGoals.legend.isEnabled = false
            binding.pieChartAllocationGoals.description.isEnabled = false
            binding.pieChartAllocationGoals.setEntryLabelTextSize(12f)
            binding.pieChartAllocationGoals.holeRadius = 35f
            binding.pieChartAllocationGoals.setHoleColor(Color.TRANSPARENT)
            binding.pieChartAllocationGoals.isDrawHoleEnabled = false
            binding.pieChartAllocationGoals.data = data
            binding.pieChartAllocationGoals.invalidate()
        }

    }
