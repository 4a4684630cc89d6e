/*
 * Contract for a profile row, set up with its host fragment and the id of the user it shows.
 */
package org.renverel.cineamo.view.profile.rows

import org.renverel.cineamo.view.android.AbstractFragment

interface ProfileRowInterface {
    fun initialize(parentFragment: AbstractFragment<*>, userId: Int)
}
