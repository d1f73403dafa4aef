package dk.cyvaren.a17geoinfo.video.views

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import dk.cyvaren.a17geoinfo.R

/**
 * Activity class to play video , using videoView
 */
class VideoPlayBackActivity : AppCompatActivity() {

    /**
     * Added mediaController to play, stop and pause the video, with videoView
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The loading layout stays visible until the video is prepared. It also stays visible when
        // no valid address arrives.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play_back)
        val loadingLayout: LinearLayout = findViewById(R.id.loading_layout)
        loadingLayout.visibility = View.VISIBLE
        val mediaController = MediaController(this)
        mediaController.setAnchorView(findViewById<VideoView>(R.id.video_view))
        findViewById<VideoView>(R.id.video_view).setMediaController(mediaController)
        // The extra must hold a String. If getStringExtra returns null, the !! throws.
        if (intent.hasExtra("video_selected_key")) {
            val videoURL = intent.getStringExtra("video_selected_key")
            initializePlayer(videoURL!!)
        }

    }

    /**
     * For Android versions below Nougat, the video is paused here
     */
    override fun onPause() {
        super.onPause()
        // From Nougat on, a paused activity can still be visible in multi-window mode. On those
        // versions playback continues until onStop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) findViewById<VideoView>(R.id.video_view).pause()
    }

    /**
     * onStop Called to Stop the video
     */
    override fun onStop() {
        super.onStop()
        // stopPlayback releases the media player. onStart does not reload the video.
        releasePlayer()
    }

    /**
     * Added setOnPreparedListener to get video width and height, if the width is higher than the
     * height , then Landscape orientation is set or vice versa
     */
    private fun initializePlayer(videoURL: String) {
        // URLUtil.isValidUrl only checks for a known scheme prefix. A rejected address leaves the
        // screen on the loading layout.
        if (videoURL.isNotEmpty() && URLUtil.isValidUrl(videoURL)) {
            val videoUri: Uri = Uri.parse(videoURL)
            findViewById<VideoView>(R.id.video_view).setVideoURI(videoUri)
            findViewById<VideoView>(R.id.video_view).setOnPreparedListener {
                val loadingLayout: LinearLayout = findViewById(R.id.loading_layout)
                loadingLayout.visibility = View.GONE
                val videoWidth = it.videoWidth
                val videoHeight = it.videoHeight
                // Equal dimensions, including 0 by 0 for a stream without video, leave the
                // orientation unchanged.
                if (videoWidth > videoHeight) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                if (videoWidth < videoHeight) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            // VideoView records the request to play, so start() before preparation is finished
            // still begins playback once prepared.
            findViewById<VideoView>(R.id.video_view).start()
        }
    }

    /**
     * Added stopPlayback to stop the video
     */
    private fun releasePlayer() {
        findViewById<VideoView>(R.id.video_view).stopPlayback()
    }

}
