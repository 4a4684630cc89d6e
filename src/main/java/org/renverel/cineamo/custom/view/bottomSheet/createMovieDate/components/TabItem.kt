/*
 * Bundles a tab's title, optional icon id and its composable page.
 */
package org.renverel.cineamo.custom.view.bottomSheet.createMovieDate.components

import androidx.compose.runtime.Composable

data class TabItem(
    val title: String,
    val icon: Int = 0,
    val pageContent: @Composable () -> Unit,
    )
