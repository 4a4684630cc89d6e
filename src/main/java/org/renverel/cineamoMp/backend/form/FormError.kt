/*
 * Holds the errors of a form as a tree: field names map to messages, and child names map to nested
 * FormError nodes. createFromJson checks the string with the given factory, turns it into a model
 * container and hands that to ErrorFormJsonParser to build the tree. equals and hashCode compare
 * both maps by content, recursing through the children, so two trees match only if every level
 * matches.
 */
package org.renverel.cineamoMp.backend.form

import org.json.JSONException
import org.renverel.cineamoMp.backend.network.exception.InvalidJsonException
import org.renverel.cineamoMp.backend.network.json.errorForm.ErrorFormJsonParser
import org.renverel.cineamoMp.backend.network.json.model.JsonModelContainerInterface
import org.renverel.cineamoMp.backend.network.json.model.JsonModelFactoryInterface

open class FormError() {
    val errorList: HashMap<String, String> = HashMap()
    open val childrenList: HashMap<String, FormError> = HashMap()

    /**
     * Copies the entries into the instance's own maps, so later changes to the passed maps do not
     * reach this object.
     */
    constructor(errorList: HashMap<String, String>, childrenList: HashMap<String, FormError>) : this() {
        this.errorList.putAll(errorList)
        this.childrenList.putAll(childrenList)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FormError && other.errorList.count() == this.errorList.count() && other.childrenList.count() == this.childrenList.count()) {
            var result = true
            // Equal counts plus every key of other finding an equal value here means both maps
            // hold the same entries; a key missing here gives null and fails the match.
            other.errorList.forEach { (key, value) -> result = (this.errorList[key] == value) && result }
            other.childrenList.forEach { (key, value) -> result = (this.childrenList[key] == value) && result }
            result
        } else {
            false
        }
    }

    /**
     * Children print through their own toString, so each nested level appears inside its own
     * braces.
     */
    override fun toString(): String {
        var string: String = "\n\n{\n"

        errorList.forEach {
            string += "${it.key}=${it.value}\n"
        }
        childrenList.forEach {
            string += "${it.key}=${it.value}\n"
        }

        string += "\n}\n\n"

        return string
    }

    override fun hashCode(): Int {
        return errorList.hashCode() * 31 + childrenList.hashCode()
    }

    companion object {
        @Throws(JSONException::class, InvalidJsonException::class)
        fun createFromJson(jsonString: String, jsonModelFactory: JsonModelFactoryInterface): FormError? {
            // Input the factory rejects as JSON yields null rather than an exception; parse
            // failures after that check still propagate.
            return if (!jsonModelFactory.isJSONValid(jsonString)) {
                null
            } else {
                val response: JsonModelContainerInterface = jsonModelFactory.getFromString(jsonString)
                return ErrorFormJsonParser().parseErrorForm(response)
            }
        }
    }
}
