/*
 * Supplies a PromiseInterface to callers waiting on deferred work.
 */
package org.renverel.cineamoMp.system.deferred

interface PromiseCreatorInterface {
    fun getPromise(): PromiseInterface
}
