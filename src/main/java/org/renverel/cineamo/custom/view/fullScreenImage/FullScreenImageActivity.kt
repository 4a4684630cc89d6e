/*
 * Shows a full-screen, swipeable gallery of images opened through start(), which puts a URL list
 * and a starting index into the intent. onCreate reads these extras back, then sets up the pager,
 * the page indicator, the close button and gesture handling, and finally moves to the start page.
 * One touch listener on the root layout passes every event both to the swipe-to-close logic and to
 * a GestureDetector. The two share isDraggingToClose, so a drag is not also taken as a tap.
 */
package org.renverel.cineamo.custom.view.fullScreenImage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ActivityFullScreenImageBinding
import org.renverel.cineamo.system.extensions.ViewExtension.Functions.statusBarHeight

class FullScreenImageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFullScreenImageBinding
    private lateinit var gestureDetector: GestureDetector
    /**
     * Set once a downward drag passes the threshold. It is cleared only when a release springs the
     * layout back. While it is set, a confirmed single tap does not close the screen.
     */
    private var isDraggingToClose = false
    /**
     * Raw screen Y of the last ACTION_DOWN, the point from which drag distance is measured.
     */
    private var touchStartY = 0f
    private var initialIndex: Int = 0
    /**
     * Drawable resource ids read from EXTRA_IMAGES. The pager lists these before the URLs, so
     * pager and indicator indices run across both lists.
     */
    private var images: List<Int> = emptyList()
    private var imageUrls: List<String> = emptyList()

    companion object {
        private const val EXTRA_IMAGES = "extra_images"
        private const val EXTRA_IMAGE_URLS = "extra_image_urls"
        private const val EXTRA_INITIAL_INDEX = "extra_initial_index"

        // The list is wrapped in an ArrayList because Intent carries string lists only as
        // ArrayList extras. initialIndex counts from zero across the whole list.
        fun start(context: Context, imageUrls: List<String> = emptyList(), initialIndex: Int = 0) {
            val intent = Intent(context, FullScreenImageActivity::class.java).apply {
                putExtra(EXTRA_IMAGE_URLS, ArrayList(imageUrls))
                putExtra(EXTRA_INITIAL_INDEX, initialIndex)
            }
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullScreenImageBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Missing extras fall back to empty lists rather than null.
        images = intent.getIntegerArrayListExtra(EXTRA_IMAGES) ?: emptyList()
        imageUrls = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS) ?: emptyList()
        initialIndex = intent.getIntExtra(EXTRA_INITIAL_INDEX, 0)

        setupViewPager()
        setupIndicator()
        setupCloseButton()
        setupGestures()

        // Positionner le ViewPager sur l'image initiale
        binding.viewPager.setCurrentItem(initialIndex, false)
        // Sets the indicator text directly for the start page, replacing the blank text left by
        // setupIndicator.
        updateIndicator(initialIndex)
    }

    private fun setupViewPager() {
        val adapter = FullScreenImageAdapter(images, imageUrls)
        binding.viewPager.adapter = adapter
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeps the "n/total" text in step as the user swipes between pages.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndicator(position)
            }
        })
    }

    private fun setupIndicator() {
        // Starts blank; updateIndicator fills it in once onCreate has placed the pager.
        binding.indicatorTextView.text = ""
        binding.indicatorTextView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite20))
        binding.indicatorTextView.visibility = View.VISIBLE
    }

    private fun setupCloseButton() {

        // Pour la marge dynamique nécessaire pour les différentes marges superieures des smartphones
        val params = binding.closeButton.layoutParams as ViewGroup.MarginLayoutParams
        val statusBarHeight = statusBarHeight()
        // Adds 16 to the status bar height so the button sits below the status bar, whatever its
        // height on the device.
        params.topMargin = statusBarHeight + 16
        binding.closeButton.layoutParams = params

        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    private fun setupGestures() {
        // onDown returns true so that the detector keeps tracking the gesture and can later
        // confirm a single tap.
        gestureDetector = GestureDetector(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    // Ignorer le clic si l'utilisateur a commencé à glisser pour fermer
                    if (!isDraggingToClose) {
                        finish()
                    }
                    return true
                }
            }
        )

        // Each event goes to the swipe handler first and then to the detector. The detector's
        // result is returned as whether the event was consumed.
        binding.rootLayout.setOnTouchListener { _, event ->
            handleSwipeToClose(event)
            gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Makes the layout follow a downward drag and fade as it moves. On release the screen either
     * closes or springs back.
     */
    private fun handleSwipeToClose(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val y = event.rawY - touchStartY
                // Movement only counts once the finger has been dragged more than 100 px down
                // from where it was placed.
                if (y > 100) { // Seuil pour commencer le mouvement
                    isDraggingToClose = true
                    // Opacity falls with drag distance relative to the layout height and is
                    // clamped to 0.3..1. For example, a 400 px drag on a 1000 px layout gives
                    // alpha 0.6.
                    val alpha = 1 - (y / binding.rootLayout.height)
                    binding.rootLayout.alpha = alpha.coerceIn(0.3f, 1f)
                    binding.rootLayout.translationY = y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Closes once the layout has moved more than 30 % of its height. On a 1000 px
                // layout, 400 closes the screen, while 250 animates back to 0 and full opacity
                // over 200 ms.
                if (binding.rootLayout.translationY > binding.rootLayout.height * 0.3) {
                    finish()
                } else {
                    isDraggingToClose = false
                    binding.rootLayout.animate()
                        .translationY(0f)
                        .alpha(1f)
                        .setDuration(200)
                        .start()
                }
            }
        }
    }

    private fun updateIndicator(currentIndex: Int) {
        // The position is zero-based across drawables and then URLs. With 2 drawables and 3 URLs,
        // index 0 shows "1/5".
        val totalImages = images.size + imageUrls.size
        binding.indicatorTextView.text = "${currentIndex + 1}/$totalImages"
    }
}
