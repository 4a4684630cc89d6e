package org.renverel.cineamoMp.backend.network.upload

/**
 * represents a potential file for a http call
 */
class UploadFileContainer(
    val fileLocator: FileLocatorInterface
) {

    /**
     * An empty string until a caller assigns it.
     */
    var postName: String = ""

    fun getUriAsString(): String{
        return fileLocator.getUriAsString()
    }

}
