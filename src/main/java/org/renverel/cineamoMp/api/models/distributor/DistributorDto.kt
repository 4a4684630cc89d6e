/*
 * Holds one distributor's data as a mutable serializable class; every property has a default, so
 * input that lacks a field still decodes.
 */
package org.renverel.cineamoMp.api.models.distributor

import kotlinx.serialization.Serializable

@Serializable
class DistributorDto {
    var id: Int = 0
    var name: String = ""
    var email: String = ""
    var description: String? = null
    var phone: String = ""
    var street: String = ""
    var postalCode: String = ""
    var city: String = ""
    /**
     * Both flags start false when the input omits them.
     */
    var isActive: Boolean = false
    var isEnabledDefaultConditions: Boolean = false
    var defaultConditionsAlternativeText: String? = null
    var imageUrl: String? = null
    var imageRef: String? = null
}
