package com.brateno.financialtracker.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Toast
import com.brateno.financialtracker.R
import com.brateno.financialtracker.databinding.ActivitySelectPayOptionBinding
import com.brateno.financialtracker.databinding.DialogEnterNewIncomeTypeBinding
import com.brateno.financialtracker.db.DBAssetsHelper

/**
 * Tutorial step after TutorialActivity: the user picks how often they are paid and goes on to
 * IncomeActivity, and may add an income type on the way.
 */
class SelectPayOptionActivity : MyBaseActivity() {

    private lateinit var binding: ActivitySelectPayOptionBinding

    /**
     * The "type" extra for IncomeActivity: it compares against "Weekly", "BiWeekly" (no hyphen)
     * and "Monthly". Empty until the user picks one.
     */
    private var payType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPayOptionBinding.inflate(layoutInflater)
        drawerLayout!!.addView(binding.root, 0)
        // Same white toolbar as TutorialActivity, the previous step.
        toolbar!!.setBackgroundColor(getColor(R.color.white))
        toolbar!!.navigationIcon?.setColorFilter(getColor(R.color.info_icon), PorterDuff.Mode.SRC_ATOP)
        tvToolBarTitle!!.visibility = View.VISIBLE
        tvToolBarTitle!!.setText(R.string.welcome)
        tvToolBarTitle!!.setTextColor(getColor(R.color.info_icon))
        title = ""

        binding.tvWeekly.setOnClickListener { selectPayType("Weekly") }
        binding.tvBiWeekly.setOnClickListener { selectPayType("BiWeekly") }
        binding.tvMonthly.setOnClickListener { selectPayType("Monthly") }

        binding.ivAdd.setOnClickListener { showAddIncomeTypeDialog() }
        binding.tvAddNewIncomeType.setOnClickListener { showAddIncomeTypeDialog() }

        binding.tvNext.setOnClickListener {
            if (payType.isEmpty()) {
                Toast.makeText(this, "Select how often you get paid", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // IncomeActivity's back reopens this screen, so this one is finished here.
            startActivity(
                Intent(this, IncomeActivity::class.java)
                    .putExtra("from", "SelectPayOptionActivity")
                    .putExtra("type", payType)
            )
            finish()
        }
    }

    /** Highlights the chosen option and remembers it. */
    private fun selectPayType(type: String) {
        payType = type
        val options = listOf(
            binding.tvWeekly to "Weekly",
            binding.tvBiWeekly to "BiWeekly",
            binding.tvMonthly to "Monthly"
        )
        for ((view, value) in options) {
            val selected = value == type
            view.setBackgroundResource(if (selected) R.drawable.bg_btn_green_round else R.drawable.et_bg_round_corner)
            view.setTextColor(getColor(if (selected) R.color.white else R.color.colorText))
        }
    }

    /** Adds an income type under pID 7 with the same insert IncomeActivity uses. */
    private fun showAddIncomeTypeDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding = DialogEnterNewIncomeTypeBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.tvSave.setOnClickListener {
            val type = dialogBinding.etIncomeType.text.toString().trim()
            if (type.isEmpty()) {
                Toast.makeText(this, "Enter an income type", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            DBAssetsHelper(this).addIncomeType("I", 7, type, "", "")
            Toast.makeText(this, "$type added", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }
        dialogBinding.tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
