/*
 * Declares a class with no constructor parameters, members or behaviour.
 */
package org.renverel.cineamoMp.api.endpoints

class ApiCinemaNotFoundRequestRepository
