/*
 * Callbacks a movie-date list item uses to ask its host to edit, publish or delete a draft, or to
 * pick a winning option.
 */
package org.renverel.cineamo.view.buddyGroup.upNext

import org.renverel.cineamoMp.api.custom.MovieDateOptionWithVotes
import org.renverel.cineamoMp.api.custom.MovieDateWithPolls

interface UpdateMovieDateInterface {

    fun onEditMovieDateDraft(model: MovieDateWithPolls)
    fun onPublishMovieDateDraft(model: MovieDateWithPolls)
    fun onDeleteMovieDateDraft(model: MovieDateWithPolls)

    fun onDeclareWinner(model: MovieDateOptionWithVotes)

}
