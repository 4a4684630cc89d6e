/*
 * Empty interface that declares no members for implementers.
 */
package org.renverel.cineamoMp.backend

interface CinemaProviderInterface {
}
