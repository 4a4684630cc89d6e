/*
 * A tabbed ViewPager2 view. After XML inflation, styled attributes set the tab colours and decide
 * whether the top fading edge is shown. initialize then installs an adapter over a list of
 * fragment-producing lambdas and links tabs to pages with TabLayoutMediator. Fragments are built
 * from ids or FragmentIntents through the settable factory, or are instances the caller already
 * made. configure only changes the offscreen page limit and returns this for chaining.
 */
package org.renverel.cineamo.custom.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.fadingEdgeLayout.FadingEdgeLayout
import org.renverel.cineamo.databinding.ViewPagerWithTabsBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamo.view.android.initialization.FragmentFactory
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

class ViewPagerWithTabs
    constructor(
        context: Context,
        set: AttributeSet? = null,
    ) : CustomView<ViewPagerWithTabsBinding>(context, R.styleable.ViewPagerWithTabs, set) {
        // These are read from the binding on each access, and _binding is set in the base
        // constructor, so the setters below can use them.
        private val tabLayout: TabLayout get() = _binding.tabLayout
        private val viewPager: ViewPager2 get() = _binding.viewPager
        private val gradientTop: FadingEdgeLayout get() = _binding.gradientTop

        var factory: FragmentFactory = FragmentFactory.getInstance()
        private var fragments = listOf<() -> Fragment>()

        // The initial colours are stored without running their setters, so the TabLayout is
        // restyled only when initValues assigns these properties again.
        private var mTabIconTint: Int = ContextCompat.getColor(context, R.color.colorCyan)
            private set(value) {
                field = value
                tabLayout.setTabIconTint(ColorStateList.valueOf(value))
            }
        private var mTabIndicatorColor: Int = ContextCompat.getColor(context, R.color.colorCyan)
            private set(value) {
                field = value
                tabLayout.setSelectedTabIndicatorColor(value)
            }
        private var mTabRippleColor: Int = ContextCompat.getColor(context, R.color.colorCyan20)
            private set(value) {
                field = value
                tabLayout.setTabRippleColor(ColorStateList.valueOf(value))
            }
        private var mTabTextColor: Int = ContextCompat.getColor(context, R.color.colorWhite)
            private set(value) {
                field = value
                tabLayout.setTabTextColors(ColorStateList.valueOf(value))
            }
        // Its setter drives the gradient's visibility through updateView, and initValues assigns
        // it unconditionally, so the gradient is shown or hidden once XML inflation finishes.
        private var mShowGradientTop = false
            private set(value) {
                field = value
                updateView()
            }

        private fun updateView() {
            gradientTop.visibility = if (mShowGradientTop) View.VISIBLE else View.GONE
        }

        fun configure(offscreenPageLimit: Int): ViewPagerWithTabs {
            viewPager.offscreenPageLimit = offscreenPageLimit
            return this
        }

        override fun initValues(typedArray: TypedArray) {
            // An attribute missing from the XML falls back to the current value, and the
            // assignment still triggers the setter, so all five settings reach the tab layout and
            // the gradient.
            mShowGradientTop = typedArray.getBoolean(R.styleable.ViewPagerWithTabs_vp_showGradientTop, mShowGradientTop)

            mTabIconTint = typedArray.getColor(R.styleable.ViewPagerWithTabs_tabIconTint, mTabIconTint)
            mTabIndicatorColor = typedArray.getColor(R.styleable.ViewPagerWithTabs_tabIndicatorColor, mTabIndicatorColor)
            mTabRippleColor = typedArray.getColor(R.styleable.ViewPagerWithTabs_tabRippleColor, mTabRippleColor)
            mTabTextColor = typedArray.getColor(R.styleable.ViewPagerWithTabs_tabTextColor, mTabTextColor)
        }

        override fun setupView(view: View) {
            // With saving disabled, ViewPager2 does not store or restore its own state, such as
            // the current page, through the view hierarchy.
            viewPager.isSaveEnabled = false
        }

        fun initialize(
            parent: Fragment,
            fragmentIds: List<String> = emptyList(),
            fragmentIntents: List<FragmentIntent> = emptyList(),
            fragments: List<AbstractFragment<*>> = listOf(),
            titles: List<String> = listOf(),
            customTabView: ((index: Int) -> View)? = null,
        ) {
            // Ids take precedence over intents, intents over ready-made fragments. Ids and intents
            // build a new fragment each time the pager asks; ready-made fragments are given as they are.
            this.fragments =
                (
                    fragmentIds.map { { build(it) } }.ifEmpty { fragmentIntents.map { { build(it) } } }
                ).ifEmpty { fragments.map { { it } } }

            // If all three lists are empty, the adapter receives an empty list.
            viewPager.adapter =
                ViewPagerWithTabsAdapter(
                    parent,
                    this.fragments,
                )

            // The mediator creates one tab per adapter item and styles each one. A custom view
            // suppresses the title text, and a missing title leaves the text null. Example: with
            // two pages and titles ["A"], the second tab has no text.
            TabLayoutMediator(tabLayout, viewPager) { tab, index ->
                val customTab = customTabView?.invoke(index)
                tab.customView = customTab
                tab.text = if (customTab != null) null else titles.getOrNull(index)
            }.attach()
        }

        // An id is wrapped in an intent, so both paths create fragments through the same factory,
        // bypassing its cache.
        private fun build(fragmentId: String): Fragment = build(FragmentIntent(fragmentId))

        // apply changes the caller's own intent object, so an intent taken from fragmentIntents
        // keeps fragmentReuse set to false after this call.
        private fun build(intent: FragmentIntent): Fragment = factory.create(intent.apply { fragmentReuse = false })

        // Called from the CustomView constructor before this class's property initializers run, so
        // it uses only the generated inflate and no fields.
        override fun getViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean,
        ) = ViewPagerWithTabsBinding.inflate(inflater, container, attachToParent)
    }
