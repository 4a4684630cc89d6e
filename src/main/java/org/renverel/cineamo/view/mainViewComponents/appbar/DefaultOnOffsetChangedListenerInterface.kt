package org.renverel.cineamo.view.mainViewComponents.appbar

/**
 * Exactly one callback fires per offset change. Collapsed wins over expanded when both match.
 */
interface DefaultOnOffsetChangedListenerInterface {
    /**
     * toolbar is fully collapsed
     */
    fun onIsCollapsed()

    /**
     * toolbar is fully expanded
     */
    fun onIsExpand()

    /**
     * toolbar is changing position
     */
    fun onChanging()
}
