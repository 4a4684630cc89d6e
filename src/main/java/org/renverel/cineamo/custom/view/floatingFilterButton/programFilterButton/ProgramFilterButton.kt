package org.renverel.cineamo.custom.view.floatingFilterButton.programFilterButton

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton

import org.renverel.cineamo.custom.view.bottomSheet.programListFilterBottomSheet.ProgramListFilterBottomSheet
import org.renverel.cineamo.custom.view.floatingFilterButton.FloatingFilterButton
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity

/**
 * Gère l'affichage d'une liste de filtres dans une bottom sheet.
 */
class ProgramFilterButton(context: Context, set: AttributeSet? = null) :
    FloatingFilterButton(context, set) {

    //region properties
    /**
     * Activité parente ([AbstractFragmentStackActivity]) permettant le lancement du [ProgramListFilterBottomSheet].
     */
    var stackActivity: AbstractFragmentStackActivity<*>? = null
    //endregion properties

    //region overriden floating filter button functions
    /**
     * Initialise le [ProgramListFilterBottomSheet] puis l'affiche.
     * @see FloatingFilterButton.onFilterButtonClick
     */
    override fun onFilterButtonClick(button: MaterialButton) {
        // The base hook is still called, so anything added to it also runs here.
        super.onFilterButtonClick(button)

        // Without a stackActivity, a click does nothing. hideTimeFilters is read at click time, so
        // changing it affects the next opening.
        stackActivity?.let { activity ->
            ProgramListFilterBottomSheet(activity, activeFilters, hideTimeFilters).also { bottomSheet ->
                bottomSheet.filterGroupListener = this
                // The sheet reports changes back to this button's onFiltersChange, which updates
                // the count. If there is no current fragment, nothing is shown.
                activity.currentFragment?.childFragmentManager?.let { fragmentManager ->
                    bottomSheet.show(fragmentManager)
                }
            }
        }
    }
    //endregion overriden floating filter button functions
}
