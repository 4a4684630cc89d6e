/*
 * Lets a tab parent receive each HAL response a page loads.
 */
package org.renverel.cineamo.view.buddyGroup

import org.renverel.cineamoMp.api.models.HalResponse

interface BuddyGroupPageFragmentInterface {

    var processContentCallback: ((HalResponse<*>) -> Unit)?
}
