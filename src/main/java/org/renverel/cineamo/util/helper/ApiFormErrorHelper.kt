/*
 * Turns the error keys an ApiFormError holds under one parameter into display text, resolving each
 * key by name as an Android string resource and joining them one per line.
 */
package org.renverel.cineamo.util.helper

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import org.renverel.cineamoMp.api.formError.ApiFormError

class ApiFormErrorHelper {
  companion object {
    fun getStringResource(context: Context, id: String): String =
      context.getString(context.resources.getIdentifier(id, "string", context.packageName))

    @Composable
    fun getErrorMessage(apiFormError: ApiFormError, errorKey: String): String? {
      val context = LocalContext.current
      // Yields null when the parameter is missing or is not a list.
      return (apiFormError.parameters[errorKey] as? List<String>)?.let { errorKeys ->
        errorKeys.joinToString(separator = "\n") { getStringResource(context, it) }
      }
    }
  }
}
