package org.renverel.cineamo.custom.view.floatingFilterButton

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.button.MaterialButton

import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.filterGroup.FilterGroupListener
import org.renverel.cineamo.databinding.ViewFloatingFilterButtonBinding
import org.renverel.cineamo.view.android.AbstractFragment
import org.renverel.cineamoMp.constants.filter.Filter

/**
 * Un bouton avec les filtres, a ajouter dans le parent proche comportant la liste filtrée.
 */
open class FloatingFilterButton(context: Context, set: AttributeSet? = null) :
    CustomView<ViewFloatingFilterButtonBinding>(context, intArrayOf(), set), FilterGroupListener {

    // region properties
    /**
     * Le bouton flottant qui affiche le nombre de filtres actifs et déclenche la BottomSheet.
     */
    private val floatingButton: MaterialButton
        get() = _binding.floatingButton

    /**
     * Le fragment dans lequel se trouve le conteneur parent.
     */
    var parentFragment: AbstractFragment<*>? = null

    /**
     * La liste des filtres actuellement actifs (activés par l'utilisateur).
     * Utilisée pour afficher le nombre de filtres actifs sur le bouton flottant.
     */
    var activeFilters: List<Filter> = listOf()

    /**
     * Indique s'il faut masquer les filtres horaires.
     */
    var hideTimeFilters = false

    /**
     * L'écouteur personnalisé pour les mises à jour dynamiques du nombre de filtres actifs.
     */
    var listener: FloatingFilterButtonListener? = null
    // endregion properties

    override fun onFiltersChange(filters: List<Filter>) {
        // Only filters whose state is true count. For example, 5 filters with 2 enabled show "2"
        // on the button.
        activeFilters = filters.filter { it.state }
        val hasActiveFilters = activeFilters.isNotEmpty()
        // A null text leaves the button without a count when no filter is active.
        floatingButton.text = if (hasActiveFilters) (activeFilters.size).toString() else null

        // Dispatcher les filtres au listener personnalisé
        listener?.onFiltersChange(filters)
    }

    /**
     * Does nothing here. Subclasses override it to open their own bottom sheet.
     */
    open fun onFilterButtonClick(button: MaterialButton) {}

    // region overridden views functions
    override fun setupView(view: View) {
        // The click always passes the floating button itself to the hook.
        floatingButton.setOnClickListener {
            // Ouvrir la BottomSheet
            onFilterButtonClick(floatingButton)
        }
    }
    //endregion Views functions

    //region overridden abstract class functions
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?, attachToParent: Boolean
    ): ViewFloatingFilterButtonBinding {
        return ViewFloatingFilterButtonBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * Nothing is read from the attributes.
     */
    override fun initValues(typedArray: TypedArray) {}
    //endregion abstract class functions
}
