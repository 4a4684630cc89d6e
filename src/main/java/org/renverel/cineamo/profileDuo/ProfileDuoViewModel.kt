/*
 * Holds the nullable profile image URL as Compose state, so composables that read it recompose
 * when it changes.
 */
package org.renverel.cineamo.profileDuo

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class ProfileDuoViewModel : ViewModel() {
  var profileImageUrl by mutableStateOf<String?>(null)
}
