package org.renverel.cineamo.custom.view.floatingFilterButton

import org.renverel.cineamoMp.constants.filter.Filter

/**
 * Un listener pour écouter les mises à jour dynamiques d'un [FloatingFilterButton].
 */
interface FloatingFilterButtonListener {

    /**
     * La liste des filtres actuellement actifs (activés par l'utilisateur).
     * Utilisée pour afficher le nombre de filtres actifs sur le bouton flottant.
     */
    var activeFilters: List<Filter>

    /**
     * Appelé lorsque des filtres sont modifiés. Met à jour le nombre de filtres actifs sur le bouton.
     * @param filters
     * @see FilterGroupListener.onFiltersChange
     */
    fun onFiltersChange(filters: List<Filter>)
}
