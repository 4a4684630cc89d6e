/*
 * With neverEqualPolicy every assignment notifies readers, so update can mutate the held object in
 * place.
 */
package org.renverel.cineamo.system.extensions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

fun <T> mutableStateOfObject(value: T) = mutableStateOf(value, neverEqualPolicy())

fun <T> MutableState<T>.update(state: T.() -> Unit) {
    this.value = this.value.apply(state)
}
