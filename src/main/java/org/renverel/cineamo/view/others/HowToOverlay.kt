/*
 * Guided overlay dialog that steps through a list of HowToOverlayItem hints one at a time. Each
 * item has a TOP or BOTTOM position, which picks the image and text views it fills; the other slot
 * is hidden. The item's marginsAsLayoutParams resize the darkened area. Taps on the continue area
 * move to the next item. The skip button, or a tap past the last item, closes the dialog.
 * onChangeCallback receives the index after every step. On any dismissal, the bottom navigation
 * item at index 0 is checked again when the host is a MainActivity.
 */
package org.renverel.cineamo.view.others

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.HowToOverlayBinding
import org.renverel.cineamo.system.extensions.setImageResourceOptimized
import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity

class HowToOverlay(
    var context: Context,
    var items: ArrayList<HowToOverlayItem>,
    var stackActivity: AbstractFragmentStackActivity<*>,
    var onChangeCallback: (current: Int, maxItemIndex: Int) -> Unit,
    var onDismissCallback: () -> Unit
) {
    private var fbDialogue: Dialog? = null
    private var _binding: HowToOverlayBinding? = null
    /**
     * Index into items of the hint on screen. It can pass maxItemIndex by one, just before the
     * dialog is dismissed.
     */
    private var currentHowTo = 0
    private var currentItem: HowToOverlayItem? = null
    private var maxItemIndex: Int = 0
    /**
     * Always 0. It is used both as the first item index and as the bottom navigation menu position
     * restored on dismissal.
     */
    private var initialItemIndex: Int = 0


    /**
     * Returns null without building anything usable when the stack activity has no current
     * fragment or the dialog has no window. It requires items to be non-empty, because items[0] is
     * read directly. With 3 items, maxItemIndex is 2: taps advance the index 0→1→2, and the third
     * tap makes it 3, which is greater than 2, so the dialog is dismissed.
     */
    fun create(): Dialog? {
        stackActivity.currentFragment?.let {
            fbDialogue =
                Dialog(stackActivity, R.style.AppTheme_NoActionBar)
            val binding =
                HowToOverlayBinding.inflate(LayoutInflater.from(context))

            _binding = binding
            fbDialogue?.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                fbDialogue?.setContentView(binding.root)
                // Full-width, wrap-height parameters with zero margins. updateLayout replaces them
                // a few lines later with the first item's own parameters.
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 0, 0)
                binding.darkenedArea.layoutParams = layoutParams
                // Runs on every dismissal, including a cancel through back, because the dialog is
                // cancelable.
                fbDialogue?.setOnDismissListener { resetNavigationSelection() }

                binding.howToSkip.setOnClickListener { dismiss() }
                currentHowTo = 0

                maxItemIndex = items.size - 1
                initialItemIndex = 0

                currentItem = items[initialItemIndex]
                onChangeCallback.invoke(initialItemIndex, maxItemIndex)
                updateViewVisibilities()
                updateCurrentViewValues()
                updateLayout()
                binding.howToContinueArea.setOnClickListener {
                    currentHowTo += 1
                    if (currentHowTo > maxItemIndex) {
                        dismiss()
                    } else {
                        currentItem = items[currentHowTo]
                        updateViewVisibilities()
                        // The opposite slot was just hidden. This item's own slot is shown again,
                        // because an earlier item at the other position may have hidden it.
                        getCurrentViews().first?.visibility = View.VISIBLE
                        getCurrentViews().second?.visibility = View.VISIBLE
                        updateCurrentViewValues()
                        updateLayout()
                    }
                    // Also called on the tap that dismisses, so the current value can be
                    // maxItemIndex + 1, for example (3, 2).
                    onChangeCallback.invoke(currentHowTo, maxItemIndex)
                }

                fbDialogue?.setCancelable(true)

                return fbDialogue
            }
        }

        return null
    }

    fun dismiss() {
        // onDismissCallback runs only when dismissal goes through this method. A back cancel
        // closes the dialog and triggers only the navigation reset.
        onDismissCallback.invoke()
        fbDialogue?.dismiss()
    }

    private fun getCurrentViews(): Pair<ImageView?, TextView?> =
        when (items[currentHowTo].position) {
            HowToOverlayItem.Position.TOP -> Pair(
                _binding?.topHowToImage,
                _binding?.topHowToText
            )
            HowToOverlayItem.Position.BOTTOM -> Pair(
                _binding?.bottomHowToImage,
                _binding?.bottomHowToText
            )
        }

    private fun updateCurrentViewValues() {
        val imageView = getCurrentViews().first
        val description = getCurrentViews().second

        // Both values are checked for null first, so the later !! cannot throw.
        if (currentItem?.imageResId != null && imageView != null)
            imageView.setImageResourceOptimized(
                context,
                currentItem?.imageResId!!
            )

        if (currentItem?.descriptionStringResId != null && description != null) {
            description.text = context.getString(currentItem?.descriptionStringResId!!)
        }
    }

    private fun updateViewVisibilities() {
        // Only the slot opposite the item's position is hidden. A null position falls into the
        // else branch and hides the top slot.
        when (currentItem?.position) {
            HowToOverlayItem.Position.TOP -> {
                _binding?.bottomHowToText?.visibility = View.GONE
                _binding?.bottomHowToImage?.visibility = View.GONE
            }

            else ->
                {
                    _binding?.topHowToText?.visibility = View.GONE
                    _binding?.topHowToImage?.visibility = View.GONE
                }
        }
    }

    private fun updateLayout() {
        _binding?.darkenedArea?.layoutParams = currentItem?.marginsAsLayoutParams
    }

    private fun resetNavigationSelection() {
        (stackActivity as? MainActivity)?._binding?.bottomNavigation?.menu?.getItem(
            initialItemIndex
        )?.isChecked = true
    }
}
