package org.renverel.cineamo.backend.network

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * manages the caching and loading of images
 * @param context the context from which the ImageCache should be initialized
 */
class ImageCache(val context: Context) {
    /**
     * Layout is context.cacheDir/cineamoImageCache holding cacheDir, with one PNG per index, and
     * the __storedMap file.
     */
    companion object {
        const val PARENT_DIR = "cineamoImageCache"
        const val CACHE_DIR = "cacheDir"
        const val SERIALIZATION_FILE = "__storedMap"
    }

    private val parentDir: File
    private val cacheDir: File
    /**
     * Maps a URL to the file index in cacheDir and the time it was cached, in milliseconds.
     */
    private val map: HashMap<String, Pair<Int,Long>>
    private val serializationFile: File
    

    /**
     * Directories left by earlier runs are reused; missing ones are created.
     */
    init {
        var parentDirTmp: File? = null
        for (dir in context.cacheDir.listFiles())
            if (dir.isDirectory && dir.name == PARENT_DIR) {
                parentDirTmp = dir
                break
            }
        parentDir = parentDirTmp?:File(context.cacheDir, PARENT_DIR).also { it.mkdir() }

        var cacheDirTmp: File? = null
        var serializationFileTmp: File? = null
        
        val parentDirList = parentDir.listFiles()
        if(parentDirList != null && parentDirList.isNotEmpty())
            for (file in parentDirList) {
                if (file.isDirectory && file.name == CACHE_DIR)
                    cacheDirTmp = file
                if (!file.isDirectory && file.name == SERIALIZATION_FILE)
                    serializationFileTmp = file
            }
        cacheDir = cacheDirTmp?:File(parentDir, CACHE_DIR).also { it.mkdir() }
        // This file may not exist yet; storeMapToFile creates it on the first call to setCached.
        serializationFile = serializationFileTmp?: File(parentDir, SERIALIZATION_FILE)
        
        // The map is read back only if the file was found and can be read; otherwise, e.g. after a
        // write cut off between truncation and rewrite, the cache starts empty.
        map = if (serializationFileTmp == null) {
            HashMap()
        } else try {
            FileInputStream(serializationFile).use {
                val inObjStream = ObjectInputStream(it)
                @Suppress("UNCHECKED_CAST")
                val result = inObjStream.readObject() as HashMap<String, Pair<Int, Long>>
                result
            }
        } catch (e: Exception) {
            HashMap()
        }
    }

    fun isCached(fileUrl: String): Boolean{
        return map.containsKey(fileUrl)
    }

    fun setCached(fileUrl: String, bitmap: Bitmap): Boolean{
        assert(!isCached(fileUrl)){"The file was chached twice!"}
        val id = fileUrlToIndex(fileUrl)

        val file = File(cacheDir.toString(),id.toString())
        val outputStream = file.outputStream()
        val bufferedOutputStream = outputStream.buffered()

        // PNG is lossless, so Android ignores the quality value of 1.
        bitmap.compress(Bitmap.CompressFormat.PNG, 1, bufferedOutputStream)
        bufferedOutputStream.close()
        // The entry is added after the image file is closed and saved at once, so it survives a
        // restart.
        map[fileUrl]= Pair(id, System.currentTimeMillis())

        storeMapToFile()
        return true
    }

    protected fun storeMapToFile(){
        // The whole map is rewritten on every call.
        serializationFile.writeBytes(byteArrayOf())
        val outObjStream = ObjectOutputStream(FileOutputStream(serializationFile))
        outObjStream.writeObject(map)
        outObjStream.close()
    }

    fun getCached(fileUrl: String): Bitmap?{
        val pair = map[fileUrl]
        if(pair == null)
            return null

        val file = File(cacheDir.toString(),pair.first.toString())

        // An entry whose file is gone gives null; the entry stays in the map.
        if(!file.exists())
        return null
        return BitmapFactory.decodeFile(file.toString())
    }

    /**
     * The index is one past the highest index that a file in cacheDir or a map entry uses, so no
     * image is overwritten even if files were removed. For example, files "0", "1" and "3" give
     * name "4", and an empty or unreadable directory with an empty map gives 0.
     */
    protected fun fileUrlToIndex(fileUrl: String): Int{
        val cacheDirList = cacheDir.listFiles()
        val nextMapIndex = (map.values.maxOfOrNull { it.first } ?: -1) + 1
        if(cacheDirList== null || cacheDirList.isEmpty())
            return nextMapIndex

        return maxOf(nextMapIndex, cacheDirList.maxOf { (it.name.toIntOrNull() ?: -1) + 1 })
    }
}
