package org.renverel.cineamoMp.system.deferred

open class Promise : PromiseInterface {
    private var result: Boolean? = null
    override val callbacks = ArrayList<(Boolean) -> Unit>()

    /**
     * Unfinished until setResult stores a value; callbacks then run in registration order.
     */
    override fun isFinished() = result != null
    override fun setResult(success: Boolean) {
        result = success
        callbacks.forEach { it.invoke(success) }
    }

    /**
     * A callback added after the result is set runs at once with that result.
     */
    override fun addCallBack(callback: (Boolean) -> Unit) {
        super.addCallBack(callback)
        result?.let(callback)
    }
}
