package org.renverel.cineamo.view.android.form

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.textfield.TextInputLayout

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.textinput.TextInput
import org.renverel.cineamo.system.extensions.getString
import org.renverel.cineamo.view.android.form.exception.FormInputLayoutNotFoundException
import org.renverel.cineamo.view.layout.LayoutHelper
import org.renverel.cineamoMp.api.formError.ApiFormError

/**
 * Default methods that show ApiFormError parameters on the TextInputLayouts of a view tree, using
 * the container id convention below.
 */
interface ApiFormHelperInterface {
    companion object {

        /**
         * I containers vengono identificati con un ID chiamato 'container_{nome_elemento}', ad esempio container_mail.
         * Gli elementi di una collezione usano l'ID 'container_{nome_collezione}_{indice}'
         */
        const val RESOURCE_ID_PREFIX = "container_"
        val DEPTH = arrayOf(1, 3)
    }

    /**
     * Resets every layout under parent; the tag is cleared too because setElementError stores the
     * key there.
     */
    fun clearCurrentErrorMessagesApi(parent: FrameLayout) {
        val elements = LayoutHelper.findAllByType(parent)
        elements.iterator().forEach {
            it.isErrorEnabled = false
            it.error = null
            it.tag = null
        }
    }

    fun setErrorMessagesApi(formError: ApiFormError, context: Context, parent: FrameLayout) {
        // Clearing first keeps fields that no longer have an error from showing a stale message.
        clearCurrentErrorMessagesApi(parent)
        setErrorMessagesRecursive(formError, context, parent)
    }


    /**
     * Set error messages to correct field
     * @param formError
     * @param depth
     */
    private fun setErrorMessagesRecursive(
        formError: ApiFormError,
        context: Context,
        parent: View,
        parentKey: String? = null,
        depth: Int = 0
    ) {
        if (parentKey != null) {
            formError.parameters?.let {
                for ((key, messages) in formError.parameters) {
                    handleElementError(key, messages, parentKey, parent, context)
                }
            }
        }

        // Each key is looked up as its container id, e.g. 'mail' finds container_mail; the
        // prefixed name is what setElementError stores as the tag.
        formError.parameters?.let {
            for ((key, messages) in formError.parameters) {
                val fixedContainerTextInputName = RESOURCE_ID_PREFIX + key
                handleElementError(fixedContainerTextInputName, messages, key, parent, context)
            }
        }
    }
    /**
     * Get the element from the layout XML by its container id
     * @param parent
     * @param parentKey
     */
    private fun getElement(parent: View, parentKey: String?, context: Context): View? {
        // getIdentifier returns 0 when no id resource has this name, so an unknown key normally
        // finds no view and its error is dropped.
        val containerTextInputName = RESOURCE_ID_PREFIX + parentKey
        return parent.findViewById(context.resources.getIdentifier(
            containerTextInputName,
            "id",
            context.packageName))
    }
    private fun handleElementError(key: String, messages: List<String>, parentKey: String, parent: View, context: Context) {
        // An implementing fragment decides whether the default display runs; it runs only if the
        // fragment invokes the callback.
        if (this is FormHelperAwareFragmentApi) {
            this.onError(parentKey, messages) {
                val currentElement = getElement(parent, parentKey, context)
                val textInputLayout = getTextInputLayout(currentElement, parentKey)
                if (textInputLayout != null) {
                    setElementError(textInputLayout, key, messages, context)
                }
            }
        } else {
            val currentElement = getElement(parent, parentKey, context)
            val textInputLayout = getTextInputLayout(currentElement, parentKey)
            if (textInputLayout != null) {
                setElementError(textInputLayout, key, messages, context)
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
        // A missing view yields null, but a view that is neither TextInputLayout nor TextInput
        // throws, so a container id on the wrong view type fails loudly.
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

    private fun getCustomTextInput(elementWrapper: View?, parentKey: String?): TextInputLayout? {
        // TextInput wrappers must hold their layout under R.id.container, otherwise null is
        // returned and the error is dropped.
        return elementWrapper?.findViewById<TextInputLayout>(R.id.container)
    }

    /**
     * Will set the error string to the element
     * @param element
     * @param key
     * @param values
     * @param context
     */
    private fun setElementError(
        element: TextInputLayout,
        key: String,
        values: List<String>,
        context: Context
    ) {
        element.isErrorEnabled = true
        // Messages are joined one per line; each is treated as a string resource name and resolved
        // when such a resource exists, otherwise shown verbatim.
        element.error = values.joinToString("\n") { value ->
            val resId = context.resources.getIdentifier(value, "string", context.packageName)
            if (resId > 0) {
                getString(context, resId)
            } else {
                value
            }
        }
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
        // Returns the container name of the n-th entry not marked deleted. E.g. parentKey 'items',
        // pointer 1, container_items_0 deleted: gives container_items_2.
        var processedElements = 0
        var deletedElements = 0
        var lastCalculatedPosition = ""

        // A negative pointer returns an empty name.
        if (currentErrorPointer >= 0) {
            while (processedElements <= currentErrorPointer) {
                lastCalculatedPosition =
                    RESOURCE_ID_PREFIX + parentKey + "_" + (processedElements + deletedElements)

                while (FormContainerMapper.isDeleted(lastCalculatedPosition)) {
                    // If a container has been deleted (and not removed from the XML), skip it by adding 1 to the offset
                    deletedElements++
                    lastCalculatedPosition =
                        RESOURCE_ID_PREFIX + parentKey + "_" + (processedElements + deletedElements)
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
