/*
 * Lets a model report whether it is new, using an id made of its runtime class text and its data
 * set id.
 */
package org.renverel.cineamoMp.backend.model

interface IsNewAwareInterface {
    val `class`: String
        get() = this::class.toString()
    val uniqueDataSetId: String
    var _isStatusNew: Boolean
    fun getObjectId(): String {
        return `class` + "-" + uniqueDataSetId
    }

    fun isNew(): Boolean {
        return _isStatusNew
    }

    /**
     * Only sets the flag to true; nothing here clears it.
     */
    fun setNew() {
        _isStatusNew = true
    }
}
