/*
 * Maps a nested FormError tree onto TextInputLayouts inside a view hierarchy. setErrorMessages
 * first clears the elements LayoutHelper.findAllByType returns, then walks the tree: childrenList
 * drives descent, and each node's errorList goes to the container named 'container_' plus the key
 * that led to it. At depths in DEPTH, child keys are collection indices resolved through
 * FormContainerMapper, whose map and deletedMap must be filled beforehand. Each field error passes
 * through handleElementError, where an implementing FormHelperAwareFragment can intercept it.
 */
package org.renverel.cineamo.view.android.form

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.textfield.TextInputLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.textinput.TextInput
import org.renverel.cineamo.view.android.form.exception.FormInputLayoutNotFoundException
import org.renverel.cineamo.view.layout.LayoutHelper
import org.renverel.cineamoMp.backend.form.FormError

interface FormHelperInterface {
    companion object {

        /**
         * I containers vengono identificati con un ID chiamato 'container_{nome_elemento}', ad esempio container_mail.
         * Gli elementi di una collezione usano l'ID 'container_{nome_collezione}_{indice}'
         */
        const val RESOURCE_ID_PREFIX = "container_"
        /**
         * Depths at which childrenList keys are read as numeric collection indices rather than
         * field names.
         */
        val DEPTH = arrayOf(1, 3)

    }

    /**
     * Resets error state, text and tag on each element, so errors from an earlier call do not
     * linger; the null tag undoes the key stored by setElementError.
     */
    fun clearCurrentErrorMessages(parent: FrameLayout) {
        val elements = LayoutHelper.findAllByType(parent)
        elements.iterator().forEach {
            it.isErrorEnabled = false
            it.error = null
            it.tag = null
        }
    }

    /**
     * Clearing first matters because the recursive pass only sets errors on fields named in
     * formError and never removes old ones.
     */
    fun setErrorMessages(formError: FormError, context: Context, parent: FrameLayout) {
        clearCurrentErrorMessages(parent)
        setErrorMessagesRecursive(formError, context, parent)
    }


    /**
     * Set error messages to correct field
     * @param formError
     * @param depth
     */
    private fun setErrorMessagesRecursive(
            formError: FormError,
            context: Context,
            parent: View,
            parentKey: String? = null,
            depth: Int = 0
    ) {
        // The root call has no parentKey, so a root errorList is skipped; deeper nodes send every
        // entry to the same container, so the last entry's message wins.
        if (parentKey != null) {
            formError.errorList?.let {
                for ((key, value) in formError.errorList) {
                    handleElementError(key, value, parentKey, parent, context)
                }
            }
        }

        formError.childrenList?.let {
            for ((key, value) in formError.childrenList) {
                var rawName = key
                // At a collection depth the key must parse as an Int, or toInt throws, and
                // parentKey must be non-null; e.g. parentKey 'phones' with key '0' gives
                // 'container_phones_0' when nothing is deleted. Its id comes from
                // FormContainerMapper.map and its view is searched under parent, throwing if
                // either is missing.
                val currentElement = if (depth in DEPTH) {
                    rawName = (calculateNextElementNameInCollection(
                            key.toInt(),
                            parentKey!!
                    ))
                    val id = FormContainerMapper.map[rawName]
                            ?: throw Exception("$rawName (id) not found")
                    val container = parent.findViewById<View>(id)
                    container
                            ?: throw Exception("$rawName (element) not found")
                } else {
                    parent
                }


                // The child gets rawName as parentKey, so its errors are looked up as 'container_'
                // plus that name.
                val newParent = currentElement
                val newDepth = depth + 1
                setErrorMessagesRecursive(
                        value,
                        context,
                        newParent,
                        rawName,
                        newDepth
                )
            }
        }

    }

    /**
     * Get the element from the layout XML by its container id
     * @param parent
     * @param parentKey
     */
    private fun getElement(parent: View, parentKey: String?, context: Context): View? {
        // getIdentifier returns 0 when the app package has no id resource of that name.
        val containerTextInputName = RESOURCE_ID_PREFIX + parentKey
        val elementId = context.resources
                .getIdentifier(
                        containerTextInputName,
                        "id",
                        context.packageName
                )

        return parent.findViewById(elementId)
    }

    /**
     * An implementing FormHelperAwareFragment gets the key, message and a callback holding the
     * default handling; the error is shown only if it invokes the callback.
     */
    private fun handleElementError(key: String, value: String, parentKey: String?, parent: View, context: Context) {
        if(this is FormHelperAwareFragment) {
            this.onError(parentKey, value) {
                val currentElement = getElement(
                        parent, parentKey, context
                )

                val textInputLayout = getTextInputLayout(currentElement, parentKey)
                if (textInputLayout != null) {
                    setElementError(
                            textInputLayout,
                            key,
                            value
                    )

                }
            }
        } else {
            val currentElement = getElement(
                    parent, parentKey, context
            )

            val textInputLayout = getTextInputLayout(currentElement, parentKey)
            if (textInputLayout != null) {
                setElementError(
                        textInputLayout,
                        key,
                        value
                )

            }
        }

    }
    /**
     * elementWrapper può essere direttamente un TextInputLayout oppure un TextInput, quindi un wrapper
     * che contiene e gestisce a sua volta il TextInputLayout (ad esempio PasswordInput)
     * @param elementWrapper
     * @param parentKey
     */
    private fun getTextInputLayout(elementWrapper: View?, parentKey: String?): TextInputLayout? {
        // A missing view yields null and the caller shows nothing, while a view that is neither
        // TextInputLayout nor TextInput throws.
        return if (elementWrapper is TextInputLayout) {
            elementWrapper
        } else if (elementWrapper == null) {
            null
        } else if (elementWrapper is TextInput<*>) {
            getCustomTextInput(elementWrapper, parentKey)
        } else {
            throw FormInputLayoutNotFoundException(
                    String.format(
                            "element '%s' is of type %s",
                            RESOURCE_ID_PREFIX + parentKey,
                            elementWrapper::class.toString()
                    )
            )
        }
    }

    /**
     * TextInput wrappers are expected to hold their TextInputLayout under R.id.container.
     */
    private fun getCustomTextInput(elementWrapper: View?, parentKey: String?): TextInputLayout? {
        return elementWrapper?.findViewById<TextInputLayout>(R.id.container)
    }

    /**
     * Will set the error string to the element
     * @param element
     * @param key
     * @param value
     */
    private fun setElementError(
            element: TextInputLayout,
            key: String,
            value: String
    ) {
        // The tag keeps the error key on the layout until clearCurrentErrorMessages resets it.
        element.isErrorEnabled = true
        element.error = "$value"
        element.tag = key
    }

    /**
     * Calculate the container element name in a collection step taking into account deleted elements
     * @param currentErrorPointer
     * @param parentKey
     */
    private fun calculateNextElementNameInCollection(
            currentErrorPointer: Int,
            parentKey: String?
    ): String {
        // Counts only names absent from deletedMap: pointer 1 with container_x_0 deleted tries _0,
        // skips to _1 as index 0, then returns _2 as index 1. A negative pointer returns the
        // initial value.
        var processedElements = 0
        var deletedElements = 0
        var lastCalculatedPosition = ""

        if (currentErrorPointer >= 0) {
            while (processedElements <= currentErrorPointer) {
                lastCalculatedPosition = RESOURCE_ID_PREFIX + parentKey + "_" + (processedElements + deletedElements)

                while (FormContainerMapper.isDeleted(lastCalculatedPosition)) {
                    // If a container has been deleted (and not removed from the XML), skip it by adding 1 to the offset
                    deletedElements++
                    lastCalculatedPosition = RESOURCE_ID_PREFIX + parentKey + "_" + (processedElements + deletedElements)
                }

                if (processedElements == currentErrorPointer) {
                    break
                } else {
                    processedElements++
                }
            }
        }

        return lastCalculatedPosition
    }
}
