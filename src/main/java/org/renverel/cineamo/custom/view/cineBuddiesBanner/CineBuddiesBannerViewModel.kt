/*
 * Holds Compose-observable banner state: a username and a profile image URL, both starting null,
 * plus a click callback that is a plain field, so replacing it does not trigger recomposition.
 */
package org.renverel.cineamo.custom.view.cineBuddiesBanner

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class CineBuddiesBannerViewModel: ViewModel() {
    var username by mutableStateOf<String?>(null)
    var profileImageUrl by mutableStateOf<String?>(null)

    var onClick: () -> Unit = {}
}
