package org.renverel.cineamoMp.system.deferred

class NestedPromise : Promise() {
    private val innerPromises = ArrayList<PromiseInterface>()
    private var composedResult = true

    fun addPromise(promise: PromiseInterface) {
        promise.addCallBack {
            // One false inner result makes the combined result false for good.
            composedResult = composedResult && it
            // Settles once, when every inner promise added so far reports finished.
            if (!isFinished() && validateIfPromisesFinished()) {
                setResult(composedResult)
            }
        }
        innerPromises.add(promise)
    }

    private fun validateIfPromisesFinished() =
        innerPromises.none { !it.isFinished() } // check if all are finished

}
