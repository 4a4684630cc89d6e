/*
 * Keeps messages as newline-terminated lines in one Storage file; since each message ends with a
 * newline, the final entry from getAll is an empty string.
 */
package org.renverel.cineamoMp.system.fcm.storage

import org.renverel.cineamoMp.storage.Storage

class DefaultStorage(val storage: Storage) : FcmStorageInterface {
    companion object {
        const val FILE_NAME = "fcm_msessages"
    }

    override fun clear() {
        storage.store(FILE_NAME, "")
    }

    override fun add(message: String) {
        storage.append(FILE_NAME, message + "\n")
    }

    override fun getAll(): List<String> {
        return storage.load(FILE_NAME).split("\n")
    }

}
