package org.renverel.cineamoMp.system.deferred

/**
 * Always reports finished; setResult does nothing, so callbacks never run.
 */
class DummyPromise : PromiseInterface {
    override val callbacks = ArrayList<(Boolean) -> Unit>()
    override fun isFinished() = true

    override fun setResult(success: Boolean) {
    }
}
