/*
 * Remembers which model ids have been seen before and marks unseen models as new. Known ids load
 * from a file at construction, one per line, and store rewrites that file with every key, again
 * one per line.
 */
package org.renverel.cineamoMp.backend.model

import org.renverel.cineamoMp.storage.FileHelper

class DataRecognizer(val fileHelper: FileHelper) {

    private var map = HashMap<String, Boolean>()

    private var storeBulkCounter = 0

    companion object {
        const val FILE_NAME ="known-data.ser"
        const val STORE_THRESHOLD = 10
    }

    init {
        if (fileHelper.exists(FILE_NAME)) {
            val raw = fileHelper.read(FILE_NAME)
            if (raw != null) {
                val list = raw.split("\n")
                map.putAll(list.associateBy({ it }, { true }))
            }
        }
    }

    protected fun store() {
        val keys = map.keys.joinToString("\n")
        fileHelper.write(FILE_NAME ,keys)
    }

    fun recognize(model: IsNewAwareInterface) {
        val modelId = model.getObjectId()
        // Only first sightings count; an id already in the map leaves the model and the counter
        // untouched.
        if (!map.containsKey(modelId)) {
            model.setNew()
            map[modelId] = true
            // Persist the known ids only every STORE_THRESHOLD new entries
            if (++storeBulkCounter % STORE_THRESHOLD == 0) {
                // With a threshold of 10, the 10th, 20th and 30th new ids trigger a write; ids
                // added after the latest write stay only in memory until the next multiple.
                store()
            }
        }
    }
}
