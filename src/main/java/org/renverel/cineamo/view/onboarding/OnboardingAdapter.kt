/*
 * Feeds a ViewPager five onboarding pages built from parallel per-page arrays: logo resource ids,
 * description text and an optional footer. instantiateItem inflates a page and loads its drawables
 * into a per-page cache. For a page with several logos, it starts a self-reposting cross-fade
 * Runnable on a main-looper Handler, keyed by position so destroyItem can cancel it. The footer
 * gets two in-text links that open fragments through parentView, which must be assigned before
 * those links are clicked or addIndicator is called.
 */
package org.renverel.cineamo.view.onboarding

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.PagerAdapter
import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.OnboardingPageBinding
import org.renverel.cineamo.system.extensions.TextViewExtension.Functions.makeTextLink
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

class OnboardingAdapter(context: Context) : PagerAdapter() {
    var context: Context = context
    /**
     * Drives getCount, the size of the drawable cache and the number of indicator dots. It must
     * not exceed the five entries in logos, description and footer.
     */
    var PAGES = 5
    private lateinit var layoutInflater: LayoutInflater

    /**
     * Outer index is the page. A null entry means the page's images are not loaded yet. A null
     * element inside means that image failed with OutOfMemoryError.
     */
    private var drawables: Array<Array<Drawable?>?>

    /**
     * Only page 2 (index 1) lists more than one logo, so it is the only page that animates.
     */
    private val logos = arrayOf<Array<Int>?>(
        // page 1
        arrayOf<Int>(R.drawable.ob_remote_control),
        // page 2
        arrayOf<Int>(
            R.drawable.ob_movie_request,
            R.drawable.ob_movie_or_series,
            R.drawable.ob_category_gaming,
            R.drawable.ob_category_presentation
        ),
        // page 3
        arrayOf<Int>(R.drawable.ob_visitors),
        // page 4
        arrayOf<Int>(R.drawable.ob_magnifying_glass),
        // page 5
        arrayOf<Int>(R.drawable.ob_unleash_cinema)
    )

    private val description = arrayOf(
        context.getText(R.string.description_page1),
        context.getText(R.string.description_page2),
        context.getText(R.string.description_page3),
        context.getText(R.string.description_page4),
        context.getText(R.string.description_page5)
    )
    /**
     * Only the last page (index 4) has a footer. Null entries make instantiateItem hide the footer
     * view.
     */
    private val footer = arrayOf(null, null, null, null, context.getString(R.string.description_bottom_page5))

    private val dataprotection = context.getString(R.string.dataprotection_link)
    private val termsofuse = context.getString(R.string.termsofuse_link)

    var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Position to its running cross-fade Runnable. This lets a page's loop be replaced or
     * cancelled.
     */
    private val animations = mutableMapOf<Int, Runnable>()

    init {
        drawables = arrayOfNulls(PAGES)
    }

    /**
     * Page roots are LinearLayouts. For any other object the safe cast yields null, and the
     * comparison is false.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as? LinearLayout
    }

    override fun getCount(): Int {
        return PAGES
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater = LayoutInflater.from(context)
        val binding = OnboardingPageBinding.inflate(layoutInflater,container,false)

        val img = binding.onboardingLogo
        val description = binding.onboardingDescription
        val footer = binding.onboardingFooter

        // only add animation if 2 or more logos are available
        if ((logos[position]?.size ?: 0) > 1) {
            var bitmapDrawables = drawables[position]

            // A page instantiated earlier reuses its cached drawables instead of loading them
            // again.
            if (bitmapDrawables == null) {
                bitmapDrawables = Array(logos[position]!!.size) { index ->
                    try {
                        // The OutOfMemoryError is caught per image, so one failed load leaves a
                        // single null slot rather than failing the page.
                        ContextCompat.getDrawable(context, logos[position]!![index])
                    } catch (ex: OutOfMemoryError) {
                        null
                    }
                }
            }
            drawables[position] = bitmapDrawables

            // Each run fades from image index mod size to the next one over 1000 ms, then reposts
            // itself after 2000 ms. With 4 logos, index 3 fades from logo 3 to logo 0, so the loop
            // wraps around.
            val handle = object : Runnable {
                var index: Int = 0
                override fun run() {
                    val i  = index
                    val drawable1 = bitmapDrawables!![i % bitmapDrawables!!.size]
                    val drawable2 = bitmapDrawables!![(i + 1) % bitmapDrawables!!.size]
                    // Returning without reposting ends the loop for this page until it is
                    // instantiated again.
                    if (drawable1 == null || drawable2 == null) {
                        return
                    }
                    val drawable = TransitionDrawable(arrayOf(drawable1, drawable2))
                    index++
                    drawable.isCrossFadeEnabled = true
                    img.setImageDrawable(drawable)
                    drawable.startTransition(1000)
                    handler.postDelayed(this, 2000)
                }
            }
            // If a Runnable was already registered for this position, it is cancelled, so one
            // ImageView never runs two loops.
            animations.put(position, handle)?.let { handler.removeCallbacks(it) }
            handler.postDelayed(handle, 0)
        } else if (logos[position] != null) {
            var bitmapDrawable = drawables[position]
            if (bitmapDrawable == null) {
                bitmapDrawable = arrayOfNulls(1)
                bitmapDrawable[0] = try {
                    ContextCompat.getDrawable(context, logos[position]!![0])
                } catch (ex: OutOfMemoryError) {
                    null
                }
            }
            drawables[position] = bitmapDrawable
            // This may be null after a failed load, in which case the ImageView shows nothing.
            img.setImageDrawable(bitmapDrawable.first())
        } else {
            img.visibility = View.GONE
        }
        description.text = this.description[position]

        if (this.footer[position] != null) {
            footer.text = this.footer[position]

            // Both link actions read parentView only when clicked.
            footer.makeTextLink(dataprotection, true, action = {
                parentView.openFragment(FragmentIntent("dataprotection", false))

            })
            footer.makeTextLink(termsofuse, true, action = {
                parentView.openFragment("eula")
            })
        } else {
            footer.visibility = View.GONE
        }

        // PagerAdapter requires the view to be added to the container and returned as the key.
        // isViewFromObject later matches that same root.
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Cancelling first stops the Handler from updating an ImageView that has been removed.
        animations.remove(position)?.let { handler.removeCallbacks(it) }
        container.removeView(`object` as LinearLayout)
    }

    /**
     * Only the drawable cache is reset, to five nulls, so the next instantiateItem reloads its
     * images. Running animations are left as they are.
     */
    fun clear() {
        // instantiateItem status zurücksetzen
        drawables = arrayOf(null, null, null, null, null)
    }

    lateinit var parentView: OnboardingFragment

    /**
     * Rebuilds every dot in the dim colour, then makes one bold and cyan. A position past the end
     * is clamped, so position 7 with 5 dots highlights dot 4.
     */
    fun addIndicator(position: Int = 0) {
        var dots : MutableList<TextView> = mutableListOf()

        // Clearing first keeps repeated calls from piling up dots. If _binding is null, the dots
        // are created but never attached.
        parentView._binding?.onboardingStepIndicator?.removeAllViews()

        for (i in 0 until PAGES) {
            dots.add(TextView(context))
            dots[i].text = HtmlCompat.fromHtml("&#9679;", HtmlCompat.FROM_HTML_MODE_LEGACY)
            dots[i].textSize = 12f
            dots[i].letterSpacing = 0.6f
            dots[i].setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            dots[i].includeFontPadding = false

            dots[i].setTextColor(ContextCompat.getColor(dots[i].context, R.color.colorWhite50))
            parentView._binding?.onboardingStepIndicator?.addView(dots[i])
        }

        if (dots.size > 0) {
            val index = if (position>=dots.size) { dots.size - 1 } else { position }
            dots[index].setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            dots[index].text = HtmlCompat.fromHtml("&#9679;", HtmlCompat.FROM_HTML_MODE_LEGACY)
            dots[index].setTextColor(ContextCompat.getColor(context, R.color.colorCyan))
        }
    }
}
