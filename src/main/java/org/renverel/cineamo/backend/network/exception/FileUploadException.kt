/*
 * Checked exception for a failed file upload that always carries a message and a cause.
 */
package org.renverel.cineamo.backend.network.exception

class FileUploadException(message: String, cause: Throwable) : Exception(message, cause)
