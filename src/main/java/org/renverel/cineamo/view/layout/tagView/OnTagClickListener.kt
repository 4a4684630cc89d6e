/*
 * Callback receiving a clicked Tag together with its position.
 */
package org.renverel.cineamo.view.layout.tagView

interface OnTagClickListener {
    fun onTagClick(tag: Tag, position: Int)
}
