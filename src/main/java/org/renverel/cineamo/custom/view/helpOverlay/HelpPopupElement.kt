/*
 * Holds one help popup's optional texts, button titles and flags, plus skip and next callbacks
 * that receive the HelpOverlay and HelpPopup; unset fields stay null.
 */
package org.renverel.cineamo.custom.view.helpOverlay

data class HelpPopupElement (
    var title : String? = null,
    var text : String? = null,
    var noOverlay : Boolean? = null,
    var okButtonOnly : Boolean? = null,
    var okButtonTitle : String? = null,
    var onSkipClick : ( (helpOverlay : HelpOverlay, helpPopup : HelpPopup) -> Void )? = null,
    var onNextClick : ( (helpOverlay : HelpOverlay, helpPopup : HelpPopup) -> Boolean )? = null,
    var skipButtonTitle : String? = null,
    var nextButtonTitle : String? = null
)
