/*
 * Keeps the footer button's label id and lock flag in Compose snapshot state, so changing either
 * redraws the footer. The click handler is a plain field that does nothing by default.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createBuddyGroup

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import org.renverel.cineamo.R

open class CreateBuddyGroupBottomSheetFooterViewModel : ViewModel() {
    var continueButtonLabelId by mutableIntStateOf(R.string.label_continue)
    var continueButtonIsLocked by mutableStateOf(false)
    var onContinueButtonClick: () -> Unit = {}
}
