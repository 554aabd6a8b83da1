/*
 * Lists tutorial videos inside the drawer layout supplied by MyBaseActivity and opens
 * VideoPlayerActivity for the tile tapped. Every tile sends the same two extras. The first, "url",
 * is built by appending a fixed file name to the shared YDelegate.MYSingleton.videoPath. The
 * second, "index", is the tile's position from 0 to 7 in the order the tiles are wired here. The
 * activity keeps no state of its own, and each tap starts a fresh player screen without finishing
 * this list.
 */
package com.brateno.financialtracker.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brateno.financialtracker.R
import com.brateno.financialtracker.YDelegate
import com.brateno.financialtracker.databinding.ActivityTutorialVideoBinding

class TutorialVideoActivity : MyBaseActivity() {
    private lateinit var binding: ActivityTutorialVideoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialVideoBinding.inflate(layoutInflater)
        // Index 0 makes this layout the drawer's first child, ahead of the views the base layout
        // already holds in child order.
        drawerLayout!!.addView(binding.root, 0)
        tvToolBarTitle!!.visibility = View.VISIBLE
        tvToolBarTitle!!.setText(R.string.tutorial_videos)
        title = ""
        // The address is plain concatenation, so videoPath must already end with any separator the
        // file name needs. For example, a base ending in "/" gives ".../wp1-Onboarding.mp4".
        binding.tonboardingWelcome.setOnClickListener {
            // Index 0 marks this as the first video, and the numbers rise by one for each tile
            // below. The player therefore receives the video's position in this list along with
            // its address.
            startActivity(
                Intent(this, VideoPlayerActivity::class.java)
                    .putExtra("url", YDelegate.MYSingleton.videoPath + "wp1-Onboarding.mp4")
                    .putExtra("index", 0)
            )
        }
        binding.tcategories.setOnClickListener {
            startActivity(
                Intent(this, VideoPlayerActivity::class.java)
                    .putExtra("url", YDelegate.MYSingleton.videoPath + "wp2-Categories.mp4")
                    .putExtra("index", 1)
            )
        }
        binding.tallocationGoals.setOnClickListener {
            startActivity(
                Intent(this, VideoPlayerActivity::class.java)
                    .putExtra("url", YDelegate.MYSingleton.videoPath + "wp3-Allocation-Goals.mp4")
                    .putExtra("index", 2)
            )
        }
        binding.trecurringIncome.setOnClickListener {
            startActivity(
                Intent(this, VideoPlayerActivity::class.java)
                    .putExtra("url", YDelegate.MYSingleton.videoPath + "wp4-Recurring-Income.mp4")
                    .putExtra("index", 3)
            )
        }
        binding.trecurringExpenses.setOnClickListener {
            startActivity(
                Intent(this, VideoPlayerActivity::class.java)
                    .putExtra("url", YDelegate.MYSingleton.videoPath + "wp5-Recurring-Expenses.mp4")
                    .putExtra("index", 4)
            )
        }
        binding.ttopBoxes.setOnClickListener {
            startActivity(
                Intent(this, VideoPlayerActivity::class.java)
                    .putExtra("url", YDelegate.MYSingleton.videoPath + "wp6-Piggies.mp4")
                    .putExtra("index", 5)
            )
        }
        binding.tpiggies.setOnClickListener {
            startActivity(
                Intent(this, VideoPlayerActivity::class.java)
                    .putExtra("url", YDelegate.MYSingleton.videoPath + "wp7-Piggies.mp4")
                    .putExtra("index", 6)
            )
        }
        binding.tsavings.setOnClickListener {
            startActivity(
                Intent(this, VideoPlayerActivity::class.java)
                    .putExtra("url", YDelegate.MYSingleton.videoPath + "wp8-Savings.mp4")
                    .putExtra("index", 7)
            )
        }
    }
}
