package org.renverel.cineamo.custom.view.floatingFilterButton.dealsFilterButton

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton

import org.renverel.cineamo.custom.view.bottomSheet.dealsListFilterBottomSheet.DealsListFilterBottomSheet
import org.renverel.cineamo.custom.view.floatingFilterButton.FloatingFilterButton
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity

/**
 * Gère l'affichage d'une liste de filtres dans un [DealsListFilterBottomSheet].
 */
class DealsFilterButton(context: Context, set: AttributeSet? = null) :
    FloatingFilterButton(context, set) {

    //region properties
    /**
     * Activité parente ([AbstractFragmentStackActivity]) permettant le lancement du [DealsListFilterBottomSheet].
     */
    var stackActivity: AbstractFragmentStackActivity<*>? = null
    //endregion properties

    //region overriden floating filter button functions
    /**
     * Initialise le [DealsListFilterBottomSheet] puis l'affiche.
     * @see FloatingFilterButton.onFilterButtonClick
     */
    override fun onFilterButtonClick(button: MaterialButton) {
        // The base hook is still called, so anything added to it also runs here.
        super.onFilterButtonClick(button)

        // Without a stackActivity, a click does nothing.
        stackActivity?.let { activity ->
            DealsListFilterBottomSheet(activity, activeFilters).also { bottomSheet ->
                bottomSheet.filterGroupListener = this
                // The sheet is built with only the active filters and reports changes back to this
                // button's onFiltersChange. If the activity has no current fragment, it is
                // silently not shown.
                activity.currentFragment?.childFragmentManager?.let { fragmentManager ->
                    bottomSheet.show(fragmentManager)
                }
            }
        }
    }
    //endregion overriden floating filter button functions
}
