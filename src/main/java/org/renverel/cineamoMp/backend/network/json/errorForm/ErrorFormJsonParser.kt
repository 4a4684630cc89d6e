package org.renverel.cineamoMp.backend.network.json.errorForm

import org.json.JSONException
import org.renverel.cineamoMp.backend.form.FormError
import org.renverel.cineamoMp.backend.network.exception.InvalidJsonException
import org.renverel.cineamoMp.backend.network.json.model.JsonModelContainerInterface
import org.renverel.cineamoMp.backend.network.json.model.JsonStringContainer

/**
 * Turns nested JSON errors into a FormError tree: strings become errorList entries, and objects
 * and arrays become childrenList entries.
 */
class ErrorFormJsonParser {

    /**
     * parse the jsonObject to an ErrorForm which is magically the Error Form Object
     * @throws  org.renverel.cineamoMp.backend.network.exception.InvalidJsonException is thrown when there is a fault in the json errorForm
     */
    @Throws(JSONException::class, InvalidJsonException::class)
    fun parseErrorForm(jsonObject: JsonModelContainerInterface): FormError {
        val errorForm =FormError()

        for (key in jsonObject.keys()) {
            val value = jsonObject.get(key)
            when {

                // case a) an Object is under the given key: recursive get error form obj
                value is JsonModelContainerInterface -> {
                    val lstObj = parseErrorForm(value)
                    errorForm.childrenList[key] = lstObj
                }

                // case b) an array is under the given key: recursive get error form obj array
                value is List<*> -> {
                    val jsonArray = value

                    // An empty array adds no child, so the key is missing from the result.
                    if (jsonArray.isEmpty()) {
                        // valid option, to remove all errorMessages
                        continue
                    }

                    // determine if array contains objects or string:
                    // for now assume that first index represents all. rest are not considered

                    // case b.1) array contains json obj
                    if(jsonArray[0] is JsonModelContainerInterface) {
                        // Only the first element's type is checked before this cast, and every
                        // element is then parsed as an object.
                        val lstErrorForms = parseErrorForm(jsonArray as List<JsonModelContainerInterface>)
                        errorForm.childrenList[key] = lstErrorForms
                        continue
                    }
                    // case b.2) array contains string -> generate an own ErrorForm
                    if(jsonArray[0] is JsonStringContainer) {
                        val childErrorForm = FormError();
                        for ((index,entry) in jsonArray.withIndex() ) {
                            // Strings are keyed by position, e.g. ["a","b"] gives errorList
                            // {"0":"a","1":"b"}.
                            childErrorForm.errorList[index.toString()] = (entry as JsonStringContainer).value
                        }

                        errorForm.childrenList[key] = childErrorForm
                        continue
                    }

                    // any other array content is not valid
                    throw InvalidJsonException(
                        "no valid value under key '" +
                           key + "' from type: " +
                           value::class
                    )
                }

                // case c) an string is under the given key: just put in
                value is String -> {
                    // Strings directly under a key arrive as String, while array items arrive as
                    // JsonStringContainer.
                    errorForm.errorList[key] = value
                }

                else -> {
                    // Any other value type, such as a number or boolean, is rejected.
                    throw InvalidJsonException(
                        "no valid value under key '" +
                           key + "' from type: " +
                           value::class
                    )
                }
            }
        }
        return errorForm
    }

    /**
     * Each parsed object becomes a child keyed by its index, e.g. the second element sits under
     * "1".
     */
    @Throws(JSONException::class, InvalidJsonException::class)
    fun parseErrorForm(jsonObjectArray: List<JsonModelContainerInterface>): FormError {
        val errorForm =FormError()

        val size = jsonObjectArray.size
        for (index in 0 until size) {
            val jsonObj  = jsonObjectArray[index]
            val fullError =parseErrorForm(jsonObj)
            errorForm.childrenList[index.toString()] = fullError
        }
        return errorForm
    }
}
