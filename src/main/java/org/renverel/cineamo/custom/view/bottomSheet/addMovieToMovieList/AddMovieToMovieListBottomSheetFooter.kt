/*
 * Builds the footer of the add-to-movie-list sheet from a view binding with two buttons, Done and
 * create new movie list. Setup runs from the init block: it attaches click listeners that forward
 * to two callback properties and sets the button labels from string resources. The owner assigns
 * the callbacks afterwards. The listeners read the callbacks at click time, so a later assignment
 * still takes effect.
 */
package org.renverel.cineamo.custom.view.bottomSheet.addMovieToMovieList

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.buttons.ButtonCyanFilledOnWhiteBg
import org.renverel.cineamo.custom.view.buttons.ButtonTextOnlyOnWhiteBg
import org.renverel.cineamo.databinding.ViewAddMovieToMovieListBottomSheetFooterBinding
import org.renverel.cineamo.system.extensions.getString as getStringResource

class AddMovieToMovieListBottomSheetFooter(
    context: Context,
    attrs: AttributeSet? = null
) : CustomView<ViewAddMovieToMovieListBottomSheetFooterBinding>(
    context, intArrayOf(), attrs
) {
    /**
     * Read from the binding on each access rather than stored.
     */
    val doneButton: ButtonCyanFilledOnWhiteBg
        get() = _binding.doneButton

    val createNewMovieListButton: ButtonTextOnlyOnWhiteBg
        get() = _binding.createNewMovieListButton

    /**
     * A click while the matching callback is still null does nothing.
     */
    var onCreateNewMovieListClick: (() -> Unit)? = null
    var onDoneClick: (() -> Unit)? = null

    init {
        setupView(this)
    }

    private fun updateView() {
        doneButton.setText(context.getStringResource(R.string.done))
        createNewMovieListButton.setText(context.getStringResource(R.string.create_new_movie_list))
    }

    override fun setupView(view: View) {
        doneButton.setOnClickListener { onDoneClick?.invoke() }
        createNewMovieListButton.setOnClickListener {
            onCreateNewMovieListClick?.invoke()
        }

        updateView()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewAddMovieToMovieListBottomSheetFooterBinding {
        return ViewAddMovieToMovieListBottomSheetFooterBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * No custom attributes are read, and the base receives an empty styleable array.
     */
    override fun initValues(typedArray: TypedArray) {

    }
}
