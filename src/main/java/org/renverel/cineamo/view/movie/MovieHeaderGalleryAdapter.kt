/*
 * Supplies the pages of a movie header pager: the first pages hold YouTube players for the video
 * keys, and the pages after them load backdrop images, with each list capped separately.
 * instantiateItem inflates one item layout per page, adds its root to the container and returns
 * that root as the page key, which isViewFromObject and destroyItem rely on. Each video page gets
 * two player listeners. One cues the video and switches the toolbar, gradients, indicator and
 * dimmer as the player state changes; the other records which player belongs to which view.
 * destroyItem undoes that video bookkeeping and releases the player view when the pager drops the
 * page.
 */
package org.renverel.cineamo.view.movie

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.appbar.MaterialToolbar
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.MovieHeaderGalleryItemBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.ViewExtension.Functions.hideViewWithFadeAnimation
import org.renverel.cineamo.system.extensions.ViewExtension.Functions.showViewWithFadeAnimation
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.mainViewComponents.appbar.HeaderGalleryAdapter

/**
 * images and videos are public and mutable, and every count and page index is recomputed from
 * their current sizes on each call.
 */
class MovieHeaderGalleryAdapter(context: Context, var parentFragment: AbstractFragment<*>, viewPagerIndicator: LinearLayout, var images: MutableList<String> = mutableListOf(), var videos: MutableList<String> = mutableListOf()) :
    HeaderGalleryAdapter(context, viewPagerIndicator) {

    /**
     * Fetched again from the context on every instantiateItem call, just before inflating.
     */
    private lateinit var layoutInflater: LayoutInflater

    /**
     * Gets one entry per video page built; destroyItem removes the key found at the dropped page's
     * position in videos.
     */
    private val videoKeys = ArrayList<String>()

    /**
     * Filled only when a player reports ready, so its order follows readiness and not page
     * positions.
     */
    private val youTubePlayers = ArrayList<YouTubePlayer>()

    /**
     * Read and assigned only in onPageSelected.
     */
    private var currentPlayer: YouTubePlayer? = null

    /**
     * Holds the binding of the most recently inflated page only, since each instantiateItem call
     * overwrites it.
     */
    var _binding: MovieHeaderGalleryItemBinding? = null

    /**
     * Contains the player view of each live video page; destroyItem uses removal from this list to
     * tell video pages from image pages.
     */
    private val videoViews = ArrayList<YouTubePlayerView>()

    /**
     * Lets destroyItem find the player of a view being dropped, because the player is handed out
     * only through listener callbacks.
     */
    private val playerViewPlayers = HashMap<YouTubePlayerView, YouTubePlayer>()

    /**
     * Set to the container passed to the latest instantiateItem call.
     */
    lateinit var container: ViewGroup

    /**
     * Both caps default to 10, so without the setters the pager shows at most 10 videos and 10
     * images.
     */
    private var maxImages: Int = 10

    private var maxVideos: Int = 10

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        this.container = container
        layoutInflater = LayoutInflater.from(context)

        // Not attached on inflate because the root is added to the container by hand after the
        // page content is set up.
        val binding = MovieHeaderGalleryItemBinding.inflate(layoutInflater, container, false)
        _binding = binding

        // Videos come first, the backdrop images follow them
        if (position >= 0 && position < getVideosCount()) {
            val videoKey = videos[position]
            videoKeys.add(videoKey)
            binding.youtubeplayerview.enableBackgroundPlayback(false)
            // This listener cues the key once ready and drives the header views on every state
            // change.
            binding.youtubeplayerview.addYouTubePlayerListener(getDefaultVideoListener(videoKey))
            val playerView = binding.youtubeplayerview
            // A second listener only records the view-to-player pair, so destroyItem can later
            // remove the matching player.
            playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    playerViewPlayers[playerView] = youTubePlayer
                }
            })
            // Registers the view on the activity lifecycle; destroyItem removes this observer
            // again before releasing the view.
            parentFragment.stackActivity.lifecycle.addObserver(binding.youtubeplayerview)
            videoViews.add(binding.youtubeplayerview)
            // Only video pages set the player view visible; image pages leave it as the layout
            // defines it.
            binding.youtubeplayerview.visibility = View.VISIBLE
        }
        // With 3 videos and 5 images, positions 0 to 2 are videos and 3 to 7 are images, so
        // position 4 loads images[1].
        if (position >= getVideosCount() && position < getCount()) {
            val imageView = binding.movieHeaderGalleryBackdropImage
            // Index is position minus the capped video count, since the images follow the videos.
            val image = images[position - getVideosCount()]
            // On a load failure the backdrop placeholder drawable is shown; the image string is
            // passed both as the source and as the third argument.
            ImageLoader(context).load(image, imageView, image, errorImage = R.drawable.im_backdrop_film)
        }
        // The same root is added and returned, so the page key is a View that isViewFromObject can
        // compare.
        container.addView(binding.root)
        return binding.root
    }

    override fun onPageSelected(position: Int) {
        if (currentPlayer != null) {
            currentPlayer = youTubePlayers[position]
        } else {
            for ((i, youTubePlayer) in youTubePlayers.withIndex()) {
                if (currentPlayer != youTubePlayer) {
                }
            }
        }
    }

    // Cues the video once the player is ready and hides the header overlays while it plays
    private fun getDefaultVideoListener(videoKey: String): AbstractYouTubePlayerListener {
        return object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                super.onReady(youTubePlayer)
                // Players enter this list only here, in the order they become ready.
                youTubePlayers.add(youTubePlayer)
                // cueVideo loads the key at 0 seconds without starting playback, so the page waits
                // for the user to press play.
                youTubePlayer.cueVideo(videoKey, 0f)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                super.onStateChange(youTubePlayer, state)
                // PLAYING and BUFFERING hide the toolbar, fade out both gradients and the
                // indicator and turn the dimmer on; the other listed states show them again and
                // turn the dimmer off.
                when (state) {
                    PlayerConstants.PlayerState.UNKNOWN -> {
                        parentFragment.stackActivity.findViewById<MaterialToolbar>(R.id.main_toolbar)?.visibility = View.VISIBLE
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_default_gradient)
                            ?.showViewWithFadeAnimation(1000)
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_gradient)
                            ?.showViewWithFadeAnimation(1000)
                        // The indicator fades back in only while the fragment is visible, whereas
                        // hiding it in PLAYING and BUFFERING does not check visibility.
                        if (parentFragment.isVisible) parentFragment.stackActivity.findViewById<LinearLayout>(R.id.collapsing_toolbar_layout_header_gallery_indicator)
                            ?.showViewWithFadeAnimation(1000)
                        // Skipped when the activity's globalLayoutHandler is null.
                        parentFragment.stackActivity.globalLayoutHandler?.toggleDimmerView(false)
                    }
                    PlayerConstants.PlayerState.UNSTARTED -> {
                        parentFragment.stackActivity.findViewById<MaterialToolbar>(R.id.main_toolbar)?.visibility = View.VISIBLE
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_default_gradient)
                            ?.showViewWithFadeAnimation(1000)
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_gradient)
                            ?.showViewWithFadeAnimation(1000)
                        if (parentFragment.isVisible) parentFragment.stackActivity.findViewById<LinearLayout>(R.id.collapsing_toolbar_layout_header_gallery_indicator)
                            ?.showViewWithFadeAnimation(1000)
                        parentFragment.stackActivity.globalLayoutHandler?.toggleDimmerView(false)
                    }
                    PlayerConstants.PlayerState.ENDED -> {
                        parentFragment.stackActivity.findViewById<MaterialToolbar>(R.id.main_toolbar)?.visibility = View.VISIBLE
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_default_gradient)
                            ?.showViewWithFadeAnimation(1000)
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_gradient)
                            ?.showViewWithFadeAnimation(1000)
                        if (parentFragment.isVisible) parentFragment.stackActivity.findViewById<LinearLayout>(R.id.collapsing_toolbar_layout_header_gallery_indicator)
                            ?.showViewWithFadeAnimation(1000)
                        parentFragment.stackActivity.globalLayoutHandler?.toggleDimmerView(false)
                    }
                    PlayerConstants.PlayerState.PLAYING -> {
                        // GONE rather than INVISIBLE, so the toolbar also gives up its layout
                        // space while the video plays.
                        parentFragment.stackActivity.findViewById<MaterialToolbar>(R.id.main_toolbar)?.visibility = View.GONE
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_default_gradient)
                            ?.hideViewWithFadeAnimation(1000)
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_gradient)
                            ?.hideViewWithFadeAnimation(1000)
                        parentFragment.stackActivity.findViewById<LinearLayout>(R.id.collapsing_toolbar_layout_header_gallery_indicator)
                            ?.hideViewWithFadeAnimation(1000)
                        parentFragment.stackActivity.globalLayoutHandler?.toggleDimmerView(true)
                    }
                    PlayerConstants.PlayerState.PAUSED -> {
                        parentFragment.stackActivity.findViewById<MaterialToolbar>(R.id.main_toolbar)?.visibility = View.VISIBLE
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_default_gradient)
                            ?.showViewWithFadeAnimation(1000)
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_gradient)
                            ?.showViewWithFadeAnimation(1000)
                        if (parentFragment.isVisible) parentFragment.stackActivity.findViewById<LinearLayout>(R.id.collapsing_toolbar_layout_header_gallery_indicator)
                            ?.showViewWithFadeAnimation(1000)
                        parentFragment.stackActivity.globalLayoutHandler?.toggleDimmerView(false)
                    }
                    PlayerConstants.PlayerState.BUFFERING -> {
                        parentFragment.stackActivity.findViewById<MaterialToolbar>(R.id.main_toolbar)?.visibility = View.GONE
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_default_gradient)
                            ?.hideViewWithFadeAnimation(1000)
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_gradient)
                            ?.hideViewWithFadeAnimation(1000)
                        parentFragment.stackActivity.findViewById<LinearLayout>(R.id.collapsing_toolbar_layout_header_gallery_indicator)
                            ?.hideViewWithFadeAnimation(1000)
                        parentFragment.stackActivity.globalLayoutHandler?.toggleDimmerView(true)
                    }
                    PlayerConstants.PlayerState.VIDEO_CUED -> {
                        parentFragment.stackActivity.findViewById<MaterialToolbar>(R.id.main_toolbar)?.visibility = View.VISIBLE
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_default_gradient)
                            ?.showViewWithFadeAnimation(1000)
                        parentFragment
                            .stackActivity.findViewById<View>(R.id.collapsing_toolbar_layout_header_gallery_gradient)
                            ?.showViewWithFadeAnimation(1000)
                        if (parentFragment.isVisible) parentFragment.stackActivity.findViewById<LinearLayout>(R.id.collapsing_toolbar_layout_header_gallery_indicator)
                            ?.showViewWithFadeAnimation(1000)
                        parentFragment.stackActivity.globalLayoutHandler?.toggleDimmerView(false)
                    }
                }
            }
        }
    }

    /**
     * Holds because instantiateItem returns the page root; the as? cast yields null for a non-View
     * key, which makes the result false.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as? View
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View?)
        // Rebinding the page root reaches that page's player view without keeping a binding per
        // page; image pages contain this view too.
        val playerView = MovieHeaderGalleryItemBinding.bind(`object` as View).youtubeplayerview
        // remove returns true only for views registered by a video page in instantiateItem, so
        // image pages skip all the cleanup below.
        if (videoViews.remove(playerView)) {
            parentFragment.stackActivity.lifecycle.removeObserver(playerView)
            // If the player never reported ready, there is no pair to remove and youTubePlayers is
            // left unchanged.
            playerViewPlayers.remove(playerView)?.let { youTubePlayers.remove(it) }
            // Removes only the first equal key, so when videos holds duplicate keys each destroyed
            // page takes out one matching entry.
            videos.getOrNull(position)?.let { videoKeys.remove(it) }
            // Release comes after the observer is removed, so the lifecycle no longer reaches a
            // released view.
            playerView.release()
        }
    }


    /**
     * Returns the smaller of images.size and maxImages; for example, 12 images with the default
     * cap give 10.
     */
    fun getImagesCount(): Int {
        return if (images.size <= this.maxImages) images.size else this.maxImages
    }

    /**
     * Returns the smaller of videos.size and maxVideos; for example, 3 videos with the default cap
     * give 3.
     */
    fun getVideosCount(): Int {
        return if (videos.size <= this.maxVideos) videos.size else this.maxVideos
    }

    fun getMaxItems(): Int = this.maxImages + this.maxVideos

    /**
     * With 3 videos and 12 images at the default caps this gives 3 + 10 = 13 pages.
     */
    override fun getCount(): Int {
        return if (getImagesCount() + getVideosCount() <= getMaxItems()) getImagesCount() + getVideosCount() else getMaxItems()
    }

    /**
     * Nothing here tells the pager, so the new cap takes effect on the next count or position
     * lookup.
     */
    fun setMaxImages(maxImages: Int) {
        this.maxImages = maxImages
    }

    fun setMaxVideos(maxVideos: Int) {
        this.maxVideos = maxVideos
    }

    /**
     * Splits the total with integer division, so 7 gives 3 images and 3 videos, and getMaxItems
     * then returns 6.
     */
    fun setMaxItems(maxItems: Int) {
        this.maxImages = maxItems / 2
        // Reads the field just set, so videos get the same half as images.
        this.maxVideos = maxImages
    }

}
