/*
 * Shows a cinema's image and name. Assigning `cinema` hands the same object to the image view and
 * its name to the label, and setupView repeats that push. No styled attributes are read, because
 * initValues ignores the array.
 */
package org.renverel.cineamo.custom.view.cinemaImageAndName

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.databinding.ViewCinemaImageAndNameBinding
import org.renverel.cineamoMp.api.models.cinema.CinemaDto

class CinemaImageAndName(context: Context, attrs: AttributeSet?) :
    CustomView<ViewCinemaImageAndNameBinding>(context, intArrayOf(), attrs) {

    private val cinemaImage get() = _binding.cinemaImage
    private val cinemaNameLabel get() = _binding.cinemaNameLabel

    /**
     * Null is accepted: the image view receives null and the label text becomes null.
     */
    var cinema: CinemaDto? = null
        set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        cinemaImage.cinema = cinema
        cinemaNameLabel.text = cinema?.name
    }

    override fun setupView(view: View) {
        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): ViewCinemaImageAndNameBinding {
        return ViewCinemaImageAndNameBinding.inflate(inflater, container, attachToParent)
    }

    override fun initValues(typedArray: TypedArray) {}
}
