/*
 * Steps through a chain of tutorial pages that share one layout, picking the panel to show from
 * the "from" extra. Each branch hides the panels of earlier steps, sets the header title and wires
 * the Next button to the screen that follows. With no matching extra, the layout's default panel
 * stays visible under the Allocate title. Pages are not finished when Next is pressed, so Back
 * returns through them, except at the dashboard step, which finishes before opening
 * DashboardActivity.
 */
package com.brateno.financialtracker.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brateno.financialtracker.R
import com.brateno.financialtracker.databinding.ActivityTutorialAllocateBinding

class TutorialAllocateActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTutorialAllocateBinding
    private var from = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialAllocateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes the text "null" here, which matches no branch and lands in the
        // default Allocate case.
        from = "${intent.getStringExtra("from")}"
        if (from == "AllocationGoal") {
            binding.headerLayout.tvTitle.setText(R.string.savings)
            binding.clAllocate.visibility = View.GONE
            binding.clSavings.visibility = View.VISIBLE

            binding.tvNext.setOnClickListener {
                val intent = Intent(this, LongTermSavingsActivity::class.java)
                intent.putExtra("from", "savings")
                startActivity(intent)
            }
        } else if (from == "FFSavings") {
            binding.headerLayout.tvTitle.setText(R.string.essential_living_expenses)
            binding.clAllocate.visibility = View.GONE
            binding.clSavings.visibility = View.GONE
            binding.clEle.visibility = View.VISIBLE

            // Reopens this same activity with "EssentialLivingExpenses", so the second expenses
            // page comes up as a new screen on top of the first one.
            binding.tvNext.setOnClickListener {
                val intent = Intent(this, TutorialAllocateActivity::class.java)
                intent.putExtra("from", "EssentialLivingExpenses")
                startActivity(intent)
            }
        } else if (from == "EssentialLivingExpenses") {
            binding.headerLayout.tvTitle.setText(R.string.essential_living_expenses)
            binding.clAllocate.visibility = View.GONE
            binding.clSavings.visibility = View.GONE
            binding.clEle.visibility = View.GONE
            binding.clEle2.visibility = View.VISIBLE

            binding.tvNext.setOnClickListener {
                val intent = Intent(this, EssentialLivingExpensesActivity::class.java)
                intent.putExtra("from", "savings")
                startActivity(intent)
            }
        } else if (from == "ELESavings") {
            // Last step: hides all four earlier panels before showing the dashboard panel. The
            // click finishes this page, so it is not kept under the dashboard.
            binding.headerLayout.tvTitle.setText(R.string.title_activity_dashboard)
            binding.clAllocate.visibility = View.GONE
            binding.clSavings.visibility = View.GONE
            binding.clEle.visibility = View.GONE
            binding.clEle2.visibility = View.GONE
            binding.clDashboard.visibility = View.VISIBLE

            binding.tvNext.setOnClickListener {
                startActivity(Intent(this, DashboardActivity::class.java))
                finish()
            }
        } else {
            // Only the title is set here, because the allocate panel is the one the layout shows
            // when no branch hides it.
            binding.headerLayout.tvTitle.setText(R.string.allocate)
            binding.tvNext.setOnClickListener {
                val intent = Intent(this, AllocationGoalsActivity::class.java)
                intent.putExtra("from", "TutorialAllocateActivity")
                startActivity(intent)
            }
        }
        binding.headerLayout.ivBack.setOnClickListener {
        }
    }
}
