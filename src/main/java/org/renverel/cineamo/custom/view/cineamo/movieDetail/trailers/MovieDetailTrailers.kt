/*
 * Shows a movie's trailers as numbered tabs above a YouTube player, with a thumbnail image for the
 * selected trailer. Assigning trailers rebuilds the tabs, selects the first one and sets
 * currentTrailer. That setter loads the thumbnail and then either initializes the player once or
 * cues the new video key into the ready player. A tab click switches the trailer, while the tab at
 * index maxVisibleTabs opens a bottom sheet listing every trailer. A pick in that sheet sets the
 * one-shot autoplay flag, which the player listener uses to start playback. stop pauses the player
 * and release frees it.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.trailers

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.bottomSheet.movieTrailers.MovieTrailersBottomSheet
import org.renverel.cineamo.custom.view.tabs.TabItemClickListener
import org.renverel.cineamo.databinding.ViewMovieDetailTrailersBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamoMp.api.models.movie.VideoDtoEnhanced

class MovieDetailTrailers(context: Context, attrs: AttributeSet? = null) : CustomView<ViewMovieDetailTrailersBinding>(context, intArrayOf(), attrs), TabItemClickListener {

    private val trailerTabs get() = _binding.trailerTabs
    private val trailerPlayer get() = _binding.webVideoPlayer
    private val trailerThumbnail get() = _binding.trailerThumbnail

    /**
     * Used only by the more-trailers sheet; while it is null, or has no current fragment, that tab
     * does nothing.
     */
    var stackActivity: AbstractFragmentStackActivity<*>? = null
    /**
     * One-shot flag: the player listener calls play on the next non-playing state change and then
     * resets it to false.
     */
    var autoplay: Boolean = false

    /**
     * Set after the player has been initialized with a listener; from then on, trailer changes cue
     * into the existing player instead of initializing it again.
     */
    private var initialized = false

    /**
     * Replacing the list always resets to the first tab and trailer, even if the old current
     * trailer is still in the list.
     */
    var trailers: List<VideoDtoEnhanced> = emptyList()
        set(value) {
            field = value
            setupTabs()
            updateView()
        }

    var currentTrailer: VideoDtoEnhanced? = null
        set(value) {
            field = value
            updateCurrentTrailer()
        }

    private fun updateCurrentTrailer() {
        currentTrailer?.let { trailer ->
            trailerThumbnail.let { imageView ->
                imageView.setImageResource(R.drawable.im_backdrop_film)
                trailer.thumbnailUrl?.let {
                    ImageLoader(context).load(
                        url = it,
                        imageView = imageView,
                        cacheKey = it,
                        placeholder = R.drawable.im_backdrop_film
                    )
                }
            }

            // controls(1) turns on the player's own on-screen controls; these options are used
            // only on the first initialization.
            val playerOptions: IFramePlayerOptions = IFramePlayerOptions.Builder().controls(1).build()
            // Later trailers cue their key at 0 seconds into the ready player, which loads the
            // video without starting it.
            if (initialized) {
                trailerPlayer.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                        trailer.key?.let {
                            youTubePlayer.cueVideo(it, 0f)
                        }
                    }
                })
            } else {
                // A trailer without a key leaves the player uninitialized, so a later trailer that
                // has a key can still initialize it.
                trailer.key?.let {
                    trailerPlayer.initialize(getDefaultVideoListener(it), playerOptions)
                    initialized = true
                }
            }
        }

        // Runs only when currentTrailer is null and the list is not empty, and then shows the
        // first trailer's thumbnail without touching the player. With an empty list the thumbnail
        // keeps its previous image.
        trailers.firstOrNull()?.takeIf { currentTrailer == null }?.let { trailer ->
            trailerThumbnail.let { imageView ->
                imageView.setImageResource(R.drawable.im_backdrop_film)
                trailer.thumbnailUrl?.let {
                    ImageLoader(context).load(
                        url = it,
                        imageView = imageView,
                        cacheKey = it,
                        placeholder = R.drawable.im_backdrop_film
                    )
                }
            }
        }
    }

    /**
     * The key is captured here, so onReady cues only the trailer that triggered initialization;
     * later switches go through the cue branch in updateCurrentTrailer.
     */
    private fun getDefaultVideoListener(videoKey: String): AbstractYouTubePlayerListener {
        return object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                super.onReady(youTubePlayer)

                youTubePlayer.cueVideo(videoKey, 0f)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                super.onStateChange(youTubePlayer, state)
                // Every listed state other than BUFFERING and PLAYING plays once when autoplay is
                // set. For example, a trailer picked in the sheet is cued, reaches VIDEO_CUED,
                // starts playing, and the flag clears.
                when (state) {
                    PlayerConstants.PlayerState.BUFFERING -> { }
                    PlayerConstants.PlayerState.PLAYING -> { }
                    PlayerConstants.PlayerState.UNKNOWN -> {
                        if (autoplay) {
                            youTubePlayer.play()
                            autoplay = false
                        }
                    }
                    PlayerConstants.PlayerState.UNSTARTED -> {
                        if (autoplay) {
                            youTubePlayer.play()
                            autoplay = false
                        }
                    }
                    PlayerConstants.PlayerState.ENDED -> {
                        if (autoplay) {
                            youTubePlayer.play()
                            autoplay = false
                        }
                    }
                    PlayerConstants.PlayerState.PAUSED -> {
                        if (autoplay) {
                            youTubePlayer.play()
                            autoplay = false
                        }
                    }
                    PlayerConstants.PlayerState.VIDEO_CUED -> {
                        if (autoplay) {
                            youTubePlayer.play()
                            autoplay = false
                        }
                    }
                }
            }
        }

    }

    override fun initValues(typedArray: TypedArray) {
    }

    override fun setupView(view: View) {
        trailerTabs.apply {
            // With 3 visible tabs, a click reported at index 3 (equal to maxVisibleTabs) opens the
            // sheet instead of selecting a trailer.
            maxVisibleTabs = 3
            tabItemClickListener = this@MovieDetailTrailers
        }

        updateView()
    }

    private fun setupTabs() {
        // Labels are 1-based positions, so three trailers give "1", "2" and "3".
        val trailerTabsLabels = trailers.mapIndexed { index, _ -> "${index + 1}" }
        trailerTabs.apply {
            tabs = trailerTabsLabels
            selectedIndex = 0
        }
        // selectedIndex was just set to 0, so this picks the first trailer, or null when the list
        // is empty.
        currentTrailer = trailers.getOrNull(trailerTabs.selectedIndex ?: 0)
    }

    private fun updateView() {
    }

    override fun onTabItemClick(index: Int, tab: View) {
        if (index == trailerTabs.maxVisibleTabs) {
            onMoreTrailersClick(trailers)
        } else {
            trailers.getOrNull(index)?.let {
                // Clicking the tab of a trailer equal to the current one is ignored, so the player
                // is not cued again.
                if (currentTrailer != it) {
                    currentTrailer = it
                }
            }
        }
    }

    private fun onMoreTrailersClick(trailers: List<VideoDtoEnhanced>) {
        stackActivity?.currentFragment?.childFragmentManager?.let { fragmentManager ->
            stackActivity?.let {
                MovieTrailersBottomSheet(
                    it,
                    trailers,
                    { selectedTrailer ->
                        autoplay = true
                        // autoplay is set before this assignment so that the state change caused
                        // by cueing the chosen trailer starts it playing.
                        currentTrailer = selectedTrailer
                    }
                ).show(fragmentManager)
            }
        }
    }

    /**
     * Goes through the ready callback, so a call made before the player is ready pauses it once it
     * becomes ready.
     */
    fun stop() {
        trailerPlayer.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) = youTubePlayer.pause()
        })
    }

    fun release() {
        // Frees the player view; stop calls made after this are not expected to reach a player.
        trailerPlayer.release()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ViewMovieDetailTrailersBinding = ViewMovieDetailTrailersBinding.inflate(inflater, parent, attachToParent)
}
