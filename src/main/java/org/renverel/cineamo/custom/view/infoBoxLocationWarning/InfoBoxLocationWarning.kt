/*
 * Shows a warning box only when the stored location precision is IP, and hides it otherwise. The
 * check runs each time applicationController is assigned and reads the precision just once then,
 * so later changes to the stored precision show only after the controller is assigned again.
 */
package org.renverel.cineamo.custom.view.infoBoxLocationWarning

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.infoBox.InfoBox
import org.renverel.cineamoMp.backend.ApplicationControllerInterface
import org.renverel.cineamoMp.constants.LocationPrecision

class InfoBoxLocationWarning(context: Context, attrs: AttributeSet) : InfoBox(context, attrs) {

    var applicationController: ApplicationControllerInterface? = null
        set(value) {
            field = value
            setup()
        }

    var onUsePreciseLocationClick: (() -> Unit)? = null

    private fun setup() {
        // With a null controller the view keeps whatever visibility and styling it already had.
        val applicationController = applicationController ?: return
        val locationPrecision =
            applicationController.locationFilterStorage?.locationPrecision

        // A null storage or null precision goes to the else branch and hides the box.
        if (locationPrecision == LocationPrecision.IP) {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorOrange20
                )
            )
            title = context.getString(R.string.location_not_accurate_enough)
            titleColor = ContextCompat.getColor(context, R.color.colorDarkBlue)
            icon = R.drawable.ic_warning_triangle_24pt
            iconColor = ContextCompat.getColor(context, R.color.colorOrange)
            setOnClickListener {
                // The callback is looked up at click time, so it can be assigned before or after
                // the controller.
                onUsePreciseLocationClick?.invoke()
            }
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    override fun setupView(view: View) {
        super.setupView(view)
    }
}
