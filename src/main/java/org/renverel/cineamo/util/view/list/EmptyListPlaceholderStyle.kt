package org.renverel.cineamo.util.view.list

/**
 * Text colour of the empty list placeholder: white, half-transparent white or dark blue.
 */
enum class EmptyListPlaceholderStyle {
    Light,
    Light50,
    Dark
}
