/*
 * Plays a single video whose address comes in the url extra. When the screen is opened with from
 * set to dashboard, it also shows a close button and adds an end-of-playback hook, and both lead
 * to DashboardActivity. init only reads the extras and wires the button. The player itself is
 * created by initPlayer, from onStart on API 24 and above or from onResume otherwise, and released
 * in the matching onStop or onPause. releasePlayer stores the current position before releasing,
 * and initPlayer passes it to setMediaSource, so a rebuilt player resumes where the previous one
 * stopped.
 */
package com.brateno.financialtracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.brateno.financialtracker.R
import com.brateno.financialtracker.databinding.ActivityVideoPlayerBinding

class VideoPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVideoPlayerBinding
    private var mPlayer: ExoPlayer? = null
    private var videoURL: String = ""
    private var videoIndex: Int = 0
    private var playbackPosition: Long = 0L
    private lateinit var mContext: Context
    private lateinit var btnClose: ImageButton
    private var from: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mContext = this

        init()
    }

    private fun init() {
        // Without a non-empty url extra, videoURL keeps its empty default.
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            videoURL = url
        }

        videoIndex = intent.getIntExtra("index", 0)
        // The template turns a missing extra into the text "null", so only an explicit "dashboard"
        // shows the close button and enables the return at the end of the video.
        from = "${intent.getStringExtra("from")}"

        Log.d("flow", "onCreate: ")

        btnClose = findViewById(R.id.exo_close)
        btnClose.visibility = View.GONE
        if (from == "dashboard") {
            btnClose.visibility = View.VISIBLE
        } else {
            btnClose.visibility = View.GONE
        }

        btnClose.setOnClickListener {
            if (from == "dashboard") {
                // onStop is called directly so that, on API 24 and above, the player is released
                // before DashboardActivity starts.
                onStop()
                startIntent()
            }
        }
    }

    /**
     * Marks the new intent with from set to videoPlayerActivity, then finishes this activity so it
     * does not stay on the back stack.
     */
    private fun startIntent() {
        val intent = Intent(mContext, DashboardActivity::class.java)
        intent.putExtra("from", "videoPlayerActivity")
        startActivity(intent)
        finish()
    }

    private fun initPlayer() {
        mPlayer = ExoPlayer.Builder(this).build()
        binding.playerView.player = mPlayer
        mPlayer?.playWhenReady = true
        // Passing playbackPosition as the start position resumes playback after a release:
        // releasing at 42000 ms stores 42000, so the next player starts 42 seconds in. On the
        // first start the value is 0.
        mPlayer?.setMediaSource(buildMediaSource(), playbackPosition)
        mPlayer?.prepare()

        // The listener is added only in the dashboard case, so for any other caller the player
        // just stays at the end of the video.
        if (from == "dashboard") {
            mPlayer?.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        onStop()
                        startIntent()
                    }
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= 24) {
            initPlayer()
        }
        Log.d("flow", "onStart: ")
    }

    override fun onResume() {
        super.onResume()
        // Below API 24 a player is built on every resume, after onPause has released it. On API 24
        // and above this only runs if onStart left no player.
        if (Util.SDK_INT < 24 || mPlayer == null) {
            initPlayer()
        }
        Log.d("flow", "onResume: ")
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
        val mPlayer = mPlayer ?: return
        // The position is saved before release so that initPlayer can restart from it.
        playbackPosition = mPlayer.currentPosition
        mPlayer.release()
        this.mPlayer = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (Util.SDK_INT >= 24) {
            releasePlayer()
        }
    }

    private fun buildMediaSource(): MediaSource {
        // Each call builds a fresh HTTP data source factory and a progressive source for videoURL.
        val dataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory()
        val firstSource: MediaSource = ProgressiveMediaSource
            .Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(videoURL))

        return firstSource
    }
}
