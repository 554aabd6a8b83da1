/*
 * Shows a two-page welcome tutorial inside the drawer layout supplied by MyBaseActivity, choosing
 * the page from the "from" extra. The first page relaunches this same activity with "from" set to
 * "second" and finishes itself. The second page then moves on to SelectPayOptionActivity and also
 * finishes, so only one tutorial page is on the back stack at a time.
 */
package com.brateno.financialtracker.activities

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import com.brateno.financialtracker.R
import com.brateno.financialtracker.databinding.ActivityTutorialBinding

class TutorialActivity : MyBaseActivity() {
    private var from = ""
    private lateinit var binding: ActivityTutorialBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        // Index 0 makes this layout the drawer's first child, ahead of the views the base layout
        // already holds in child order.
        drawerLayout!!.addView(binding.root, 0)
        toolbar!!.setBackgroundColor(resources.getColor(R.color.white))
        toolbar!!.navigationIcon!!.setColorFilter(resources.getColor(R.color.info_icon), PorterDuff.Mode.SRC_ATOP)
        tvToolBarTitle!!.visibility = View.VISIBLE
        tvToolBarTitle!!.setText(R.string.welcome)
        tvToolBarTitle!!.setTextColor(resources.getColor(R.color.info_icon))
        title = ""
        // The string template turns a missing extra into the text "null", so a launch without
        // extras falls to the else branch and shows the first page.
        from = "${intent.getStringExtra("from")}"
        if (from == "second") {
            binding.clMainOne.visibility = View.GONE
            binding.clMainSecond.visibility = View.VISIBLE
            binding.tvNext.setText(R.string.lets_get_started)
            binding.tvNext.setOnClickListener {
                startActivity(Intent(this, SelectPayOptionActivity::class.java))
                finish()
            }
        } else {
            binding.tvNext.setOnClickListener {
                startActivity(Intent(this, TutorialActivity::class.java).putExtra("from", "second"))
                finish()
            }
        }
        if (from == "third") {
        } else {
        }
    }
}
