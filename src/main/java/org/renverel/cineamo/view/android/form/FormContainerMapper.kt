package org.renverel.cineamo.view.android.form

object FormContainerMapper {

    /**
     * For every container, create a mapping of ids.
     */
    val map: HashMap<String, Int> = hashMapOf()

    /**
     * Map that keeps element id that has been deleted or hidden.
     */
    val deletedMap: HashMap<String, Boolean> = hashMapOf()

    /**
     * Only key presence counts, so a name mapped to false still reads as deleted.
     */
    fun isDeleted(name: String): Boolean {
        return deletedMap.containsKey(name)
    }
}
