/*
 * Plays a fixed list of tutorial videos back to back in one ExoPlayer shown in playerView2, with a
 * close button that ends the screen. onCreate builds the URL list and the player at once. After
 * that, the lifecycle callbacks build a new player only when mPlayer is null, and release it in
 * onStop on API 24 and above or in onPause below that. releasePlayer sets mPlayer to null, and
 * that null is what onStart and onResume check before they build a new player.
 */
package com.brateno.financialtracker.activities

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.Util
import com.brateno.financialtracker.R
import com.brateno.financialtracker.databinding.ActivityVideoPlayer2Binding

class VideoPlayer2Activity : AppCompatActivity() {

    private lateinit var binding: ActivityVideoPlayer2Binding
    private var mPlayer: ExoPlayer? = null
    private lateinit var mContext: Context
    private lateinit var btnClose: ImageButton
    private lateinit var videoList: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayer2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        mContext = this

        init()
    }

    private fun init() {
        Log.d("flow", "onCreate: ")
        // The button is found on the activity's layout rather than through binding, and it is
        // always shown here.
        btnClose = findViewById(R.id.exo_close)
        btnClose.visibility = View.VISIBLE

        btnClose.setOnClickListener {
            // Calling onStop directly releases the player on API 24 and above before finish runs,
            // so playback stops at once.
            onStop()
            finish()
        }

        // The videos play in the order they are added here, so the first URL plays first.
        videoList = ArrayList()
        videoList.apply {
            add("https://media.example/tutorials/01-onboarding.mp4")
            add("https://media.example/tutorials/02-categories.mp4")
            add("https://media.example/tutorials/03-allocation-goals.mp4")
            add("https://media.example/tutorials/04-recurring-income.mp4")
            add("https://media.example/tutorials/05-recurring-expenses.mp4")
            add("https://media.example/tutorials/06-piggies.mp4")
            add("https://media.example/tutorials/07-piggies.mp4")
            add("https://media.example/tutorials/08-savings.mp4")
        }

        watchInLoop()
    }

    // Queues all videos into a single playlist and starts playback
    private fun watchInLoop() {
        mPlayer = ExoPlayer.Builder(this).build()
        binding.playerView2.player = mPlayer
        for (item in videoList) {
            val mediaItem = MediaItem.fromUri(item)
            mPlayer?.addMediaItem(mediaItem)
        }
        mPlayer?.prepare()
        mPlayer?.play()
    }

    override fun onStart() {
        super.onStart()
        // Right after init has built the player, mPlayer is not null and this is skipped. It only
        // rebuilds the player after onStop has released it.
        if (Util.SDK_INT >= 24 && mPlayer == null) {
            watchInLoop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT < 24 && mPlayer == null) {
            watchInLoop()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < 24) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    private fun releasePlayer() {
        // Returns early when no player is held, so repeated calls from onStop, onPause and
        // onBackPressed do nothing.
        val mPlayer = mPlayer ?: return
        mPlayer.release()
        // Setting the field to null tells onStart or onResume that a new player must be built.
        this.mPlayer= null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }
}
