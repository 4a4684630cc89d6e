package org.renverel.cineamoMp.system.exception

//TODO: do we need this for apple and android?
open class RuntimeException(message: String) : Throwable(message)
