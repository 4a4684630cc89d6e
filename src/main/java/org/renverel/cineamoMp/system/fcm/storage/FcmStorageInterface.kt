package org.renverel.cineamoMp.system.fcm.storage

//TODO: check naming because not every storage needs persistence also check: MessageQueue
// TODO: Add tests
interface FcmStorageInterface {
    fun add(message: String)
    fun clear() {}

    fun getAll(): List<String>

    /**
     * Keeps the last count entries: 12 stored with count 10 keeps indices 2 to 11; fewer than
     * count keeps all.
     */
    fun removeAllUntil(count: Int) {
        val data = getAll().dropLastWhile { it.isEmpty() }
        clear()
        val startAt = data.size - count
        data.forEachIndexed { i, entry ->
            if (i >= startAt) {
                add(entry)
            }
        }
    }
}
