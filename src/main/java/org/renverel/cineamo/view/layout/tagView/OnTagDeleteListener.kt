/*
 * Callback receiving a deleted Tag together with its position.
 */
package org.renverel.cineamo.view.layout.tagView

interface OnTagDeleteListener {
    fun onTagDeleted(tag: Tag, position: Int)
}
