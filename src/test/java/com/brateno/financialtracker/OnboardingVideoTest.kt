/*
 * Checks the onboarding flow end to end. After the splash, the Dashboard waits, launches
 * VideoPlayerActivity with a url built from MYSingleton.videoPath, and finishes itself. When the
 * player closes, at the clip's end or through exo_close, the Dashboard returns with a continue
 * dialog, and either choice stores "watched" so that a later start plays nothing.
 * MYSingleton.videoPath is shared state, pointed at a local server in one test and restored in
 * tearDown. playUntil interleaves looper time with short real sleeps while ExoPlayer's threads
 * run.
 */
package com.brateno.financialtracker

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.brateno.financialtracker.YDelegate.MYSingleton
import com.brateno.financialtracker.activities.DashboardActivity
import com.brateno.financialtracker.activities.MainActivity
import com.brateno.financialtracker.activities.VideoPlayer2Activity
import com.brateno.financialtracker.activities.VideoPlayerActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The onboarding video on the first Dashboard visit, the continue dialog after it, and no
 * video once "watched" is stored. The player is the real ExoPlayer; VideoPlayerActivity reads its
 * url through DefaultHttpDataSource, so the short clip is a WAV written to a temp dir and served
 * on the loopback interface.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingVideoTest {
    /**
     * Saved before any test changes the path, so tearDown can put the singleton back.
     */
    private val givenVideoPath = MYSingleton.videoPath
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        MYSingleton.videoPath = givenVideoPath
        // Stops the server only if this test started one; a delay of 0 closes it at once.
        server?.stop(0)
    }

    /** A 0.1 s mono 16-bit PCM WAV, served for every path. Returns the base url. */
    private fun serveShortClip(): String {
        // 1600 data bytes at 16000 bytes per second (8000 Hz × 2 bytes, one channel) make the 0.1
        // s clip. The 44-byte header is the standard little-endian RIFF/WAVE layout.
        val pcm = 1600
        val b = ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size field is the file length minus 8: 36 header bytes plus the data.
        b.put("RIFF".toByteArray()).putInt(36 + pcm).put("WAVE".toByteArray())
        // The fmt chunk fields: chunk size 16, format 1 (PCM), 1 channel, 8000 Hz, 16000 bytes per
        // second, block size 2, 16 bits per sample.
        b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000)
            .putShort(2).putShort(16)
        // The data bytes are never written, and ByteBuffer.allocate fills them with zeros, so the
        // clip is silence.
        b.put("data".toByteArray()).putInt(pcm)
        val clip = File.createTempFile("onboarding", ".wav")
        clip.deleteOnExit()
        clip.writeBytes(b.array())
        // Port 0 lets the system pick a free port, which is read back from address.port for the
        // url.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A single context at "/" answers every path with the whole file, so the clip name the
            // Dashboard appends to the base url still fetches the WAV.
            createContext("/") { ex ->
                val data = clip.readBytes()
                ex.sendResponseHeaders(200, data.size.toLong())
                ex.responseBody.use { it.write(data) }
            }
            start()
        }
        return "http://127.0.0.1:${server!!.address.port}/"
    }

    /** MainActivity's splash, then the Dashboard it opens. */
    private fun startApp(): DashboardActivity {
        // setup() runs the splash through resume, and the 3000 ms idle fires its delayed launch of
        // the Dashboard.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestSupport.idle(3000)
        return TestSupport.follow(main, DashboardActivity::class.java)
    }

    /** Advances the main looper 10 ms at a time while the player's threads work. */
    private fun playUntil(steps: Int, done: () -> Boolean) {
        // Checks done before each step, so at most steps × 10 ms of looper time passes. The 2 ms
        // real sleep gives ExoPlayer's own threads wall-clock time to load and decode.
        for (i in 0 until steps) {
            if (done()) return
            TestSupport.idle(10)
            Thread.sleep(2)
        }
    }

    private fun continueDialog() = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    private fun watched(activity: Activity) = activity.getSharedPreferences(
        "com.brateno.financialtracker.activities", Context.MODE_PRIVATE).getBoolean("watched", false)

    @Test
    fun clipPlaysToTheEndThenWatchNowOpensThePlaylistAndTheNextStartPlaysNothing() {
        // The Dashboard launches nothing in its first 1900 ms and starts the player by 2000 ms. It
        // passes the base url plus the clip's file name with index 0, then finishes.
        MYSingleton.videoPath = serveShortClip()
        val dashboard = startApp()
        TestSupport.idle(1900)
        assertNull(shadowOf(dashboard).peekNextStartedActivity())
        TestSupport.idle(100)
        val started = shadowOf(dashboard).peekNextStartedActivity()
        assertEquals(MYSingleton.videoPath + "wp1-Onboarding.mp4", started.getStringExtra("url"))
        assertEquals(0, started.getIntExtra("index", -1))
        assertTrue(dashboard.isFinishing)

        val player = TestSupport.follow(dashboard, VideoPlayerActivity::class.java)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.exo_close).visibility)
        // Waits up to 1000 steps, or 10 s of looper time, for the player to finish itself when the
        // clip ends.
        playUntil(1000) { player.isFinishing }
        assertTrue("the clip did not reach its end", player.isFinishing)

        val back = TestSupport.follow(player, DashboardActivity::class.java)
        val dialog = continueDialog()
        dialog.findViewById<TextView>(R.id.tvWatchNow).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(watched(back))
        // Watch now closes the dialog, stores "watched" and starts the playlist screen, which is
        // built from that very intent.
        val screen = Robolectric.buildActivity(VideoPlayer2Activity::class.java, shadowOf(back).nextStartedActivity).setup()
        val playlist = screen.get()
        assertEquals(View.VISIBLE, playlist.findViewById<View>(R.id.exo_close).visibility)
        // Back from the background, the playlist has a player again.
        val view = playlist.findViewById<PlayerView>(R.id.player_view2)
        val first = view.player
        // After a full pause-stop-restart cycle, the PlayerView holds a new player with all eight
        // playlist items.
        screen.pause().stop().restart().start().resume()
        assertTrue(view.player !== first && view.player!!.mediaItemCount == 8)

        // With "watched" stored, a new start waits 3000 ms more, launches nothing, and the
        // Dashboard stays open.
        val again = startApp()
        TestSupport.idle(3000)
        assertNull(shadowOf(again).peekNextStartedActivity())
        assertFalse(again.isFinishing)
    }

    @Test
    fun offlineVideoLeavesTheScreenOpenAndCloseBringsTheDialogWhereLaterOpensNothing() {
        // videoPath keeps its given value, so no local server backs the clip. After 300 steps (3 s
        // of looper time) the player is buffering or idle, and the screen has not finished.
        val dashboard = startApp()
        TestSupport.idle(2000)
        val player = TestSupport.follow(dashboard, VideoPlayerActivity::class.java)
        val view = player.findViewById<PlayerView>(R.id.player_view)
        playUntil(300) { false }
        // Offline the remote file buffers, or fails once the load retries are spent: either way
        // the screen stays, waiting for close.
        assertTrue(view.player!!.playbackState in listOf(Player.STATE_BUFFERING, Player.STATE_IDLE))
        assertFalse(player.isFinishing)

        // Closing by hand leads to the same continue dialog. Watch later also stores "watched" but
        // starts no activity.
        player.findViewById<View>(R.id.exo_close).performClick()
        assertTrue(player.isFinishing)
        val back = TestSupport.follow(player, DashboardActivity::class.java)
        val dialog = continueDialog()
        dialog.findViewById<TextView>(R.id.tvWatchLater).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(watched(back))
        assertNull(shadowOf(back).peekNextStartedActivity())
    }
}
