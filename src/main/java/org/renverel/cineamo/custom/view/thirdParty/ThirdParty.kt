/*
 * Shows an optional label and logo, and can make the whole view open a URL through a fragment.
 * Both values live in backing fields whose setters call updateView. XML attributes, setLabel and
 * setLogo therefore all redraw the view, and any empty part is hidden. setLogoUrl loads a remote
 * image instead. setOnClickUrl adds a click that pushes a FragmentIntent onto the given stack
 * activity.
 */
package org.renverel.cineamo.custom.view.thirdParty

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewThirdPartyBinding
import org.renverel.cineamo.system.android.image.ImageLoader
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

class ThirdParty(context: Context, set: AttributeSet?) : CustomView<ViewThirdPartyBinding>(context, R.styleable.ThirdParty, set) {

    private fun getLabelView() = _binding.label
    private fun getLogoView() = _binding.logo

    private var mLabel: String? = null
        set(value) {
            field = value
            updateView()
        }

    /**
     * A value of 0 means no logo, and updateView then hides the logo view.
     */
    private var mLogo: Int = 0
        set(value) {
            field = value
            updateView()
        }

    override fun initValues(typedArray: TypedArray) {
        mLabel = typedArray.getString(R.styleable.ThirdParty_android_label)
        // A missing attribute falls back to the current mLogo, which is 0 before any setter call,
        // so the logo is hidden.
        mLogo = typedArray.getResourceId(R.styleable.ThirdParty_android_logo, mLogo)
    }

    override fun setupView(view: View) {
        this.updateView()
    }

    private fun updateView() {
        this.getLabelView().text = mLabel
        this.getLabelView().visibility = if (mLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
        this.getLogoView().setImageResourceOptimized(context, mLogo, false, ImageView.ScaleType.CENTER_INSIDE)
        this.getLogoView().visibility = if (mLogo == 0) View.GONE else View.VISIBLE
    }

    fun setLabel(label: String?) {
        mLabel = label
    }

    fun setLogo(logo: Int) {
        mLogo = logo
    }

    /**
     * This makes the logo visible without changing mLogo. A later updateView with mLogo still at
     * 0, for example from setLabel, sets the logo view back to GONE.
     */
    fun setLogoUrl(url: String) {
        ImageLoader(context).load(url, this.getLogoView())
        this.getLogoView().visibility = View.VISIBLE
    }

    fun setOnClickUrl(stackActivity: AbstractFragmentStackActivity<*>, thirdPartyUrl: String?, title: String?) {
        // With a null URL nothing is changed, so the view keeps whatever background and click
        // listener it already had.
        if (thirdPartyUrl != null) {
            setBackgroundResource(R.drawable.effect_ripple_color_secondary_transparent)
            setOnClickListener { openUrlWebView(stackActivity, thirdPartyUrl, title) }
        }
    }

    private fun openUrlWebView(stackActivity: AbstractFragmentStackActivity<*>, url: String, withTitle: String? = null) {
        val intent = FragmentIntent("custom_url", false)
        intent.setParameter("url", url)
        // A missing title is passed as an empty string rather than left out.
        intent.setParameter("customactionbartext", withTitle ?: "")
        stackActivity.openFragment(intent)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewThirdPartyBinding = ViewThirdPartyBinding.inflate(inflater, container, attachToParent)

}
