package org.renverel.cineamoMp.system.exception

//TODO: do we need this for apple and android?
class IllegalArgumentException(message: String) : Throwable(message)
