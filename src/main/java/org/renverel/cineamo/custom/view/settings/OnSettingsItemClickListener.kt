/*
 * Callback types that receive the SettingsItem row that was clicked.
 */
package org.renverel.cineamo.custom.view.settings

fun interface OnSettingsItemClickListener {
    fun onItemClick(item: SettingsItem)

    interface OnItemClickListener {
        fun onItemClick(item: SettingsItem)
    }
}
