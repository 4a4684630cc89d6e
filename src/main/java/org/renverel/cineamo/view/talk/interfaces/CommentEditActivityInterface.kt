/*
 * Declares the callback for opening a comment for editing by its id.
 */
package org.renverel.cineamo.view.talk.interfaces

interface CommentEditActivityInterface {
    fun openUpdateComment(commentId: String);
}
