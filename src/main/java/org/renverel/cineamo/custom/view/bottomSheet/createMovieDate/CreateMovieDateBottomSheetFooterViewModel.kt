/*
 * Offers empty click handlers that callers override to react to the footer buttons.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate

open class CreateMovieDateBottomSheetFooterViewModel {
	open fun onCreatePollClick() { }
	open fun onSaveDraftClick() { }
}
