/*
 * Derives the list of tags for a screening from its boolean flags, with one function for event
 * requests and one for showings. Each function appends tags in a fixed order: CINEAMO, then 2D or
 * 3D, then ATMOS for showings only, then OV. The two functions treat a null 3D flag differently.
 * An event request with isThreeDimensional null still gets 2D, while a showing with it null gets
 * neither 2D nor 3D.
 */
package org.renverel.cineamo.view.util

import org.renverel.cineamoMp.api.models.eventRequest.EventRequestDto
import org.renverel.cineamoMp.api.models.showing.ShowingDto

class EventTypeHelper {
    /**
     * Each tag carries its text form in stringValue, such as "3D" for _3D.
     */
    enum class EventTypeSpecial(
        var stringValue: String
    ) {
        _3D("3D"),
        _2D("2D"),
        _OV("OV"),
        _ATMOS("ATMOS"),
        _CINEAMO("CINEAMO");
    }


    companion object {
        fun eventTypeSpecial(event: EventRequestDto): List<EventTypeSpecial> {
            val listEventTypeSpecial: MutableList<EventTypeSpecial> = mutableListOf()

            // A null isRegularShowtime counts the same as false, so CINEAMO is added unless the
            // flag is exactly true.
            if (event.isRegularShowtime != true) {
                listEventTypeSpecial.add(EventTypeSpecial._CINEAMO)
            }

            if (event.isThreeDimensional != true) {
                listEventTypeSpecial.add(EventTypeSpecial._2D)
            }

            if (event.isThreeDimensional == true) {
                listEventTypeSpecial.add(EventTypeSpecial._3D)
            }

            if (event.isOriginalVoice == true) {
                listEventTypeSpecial.add(EventTypeSpecial._OV)
            }

            return listEventTypeSpecial
        }


        fun showingTypeSpecial(event: ShowingDto): List<EventTypeSpecial> {
            val listEventTypeSpecial: MutableList<EventTypeSpecial> = mutableListOf()

            if (event.isRegularShowtime != true) {
                listEventTypeSpecial.add(EventTypeSpecial._CINEAMO)
            }

            if (event.isThreeDimensional == false) {
                listEventTypeSpecial.add(EventTypeSpecial._2D)
            }

            if (event.isThreeDimensional == true) {
                listEventTypeSpecial.add(EventTypeSpecial._3D)
            }

            if (event.isDolbyAtmos == true) {
                listEventTypeSpecial.add(EventTypeSpecial._ATMOS)
            }

            if (event.isOriginalLanguage == true) {
                listEventTypeSpecial.add(EventTypeSpecial._OV)
            }

            return listEventTypeSpecial
        }
    }
}
