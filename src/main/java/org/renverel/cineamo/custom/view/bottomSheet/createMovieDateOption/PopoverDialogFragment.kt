package org.renverel.cineamo.custom.view.bottomSheet.createMovieDateOption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import org.renverel.cineamo.R
import org.renverel.cineamo.view.android.AbstractFragment

class PopoverDialogFragment(val fragment: AbstractFragment<*>? = null) : DialogFragment() {
    override fun getTheme(): Int {
        return R.style.PopoverDialogTheme // Uses the custom style
    }

    override  fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_custom_dialog, container, false)
        return view
    }

    /**
     * R.id.fragment_container comes from the layout inflated in onCreateView, so the replace must
     * run after it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The system re-creates the popover without its fragment; with nothing to show, it closes.
        if (fragment == null) {
            dismiss()
            return
        }

        // Load the desired fragment into the dialog
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * Sizing happens here because the dialog window exists and is shown by onResume, so the new
     * attributes take effect.
     */
    override fun onResume() {
        super.onResume()

        // Set the dialog's width and height for the popover-like effect
        val dialog = dialog
        val window = dialog?.window
        val params = window?.attributes


        params?.width = WindowManager.LayoutParams.MATCH_PARENT // Full screen width
        // For example, a 2400 px tall display gives a 1200 px dialog. Fractions are truncated by
        // toInt.
        params?.height = (resources.displayMetrics.heightPixels * 0.5).toInt() // Height = 50% of screen

        // Assigning the attributes back to the window is what applies the changed width and
        // height.
        window?.attributes = params
    }
}
