package org.renverel.cineamoMp.system.deferred

/**
 * Always reports finished; setResult does nothing, and a callback added runs at once with true.
 */
class DummyPromise : PromiseInterface {
    override val callbacks = ArrayList<(Boolean) -> Unit>()
    override fun isFinished() = true

    override fun setResult(success: Boolean) {
    }

    override fun addCallBack(callback: (Boolean) -> Unit) = callback(true)
}
