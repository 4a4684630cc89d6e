package org.renverel.cineamoMp.util.helper

class NotificationHelper {
    /**
     * Keys for notification data payloads. Each deprecated key has a different string value from
     * its replacement, so code that reads only the new key won't see data sent under the old one.
     */
    companion object DataKeys {
        //The id of the movie screening
        const val SHOWING_ID = "showingId"

        @Deprecated("Will be removed", ReplaceWith("SHOWING_ID"))
        const val REQUEST_ID = "requestId"


        //The id of the movie
        const val CINEAMO_MOVIE_ID = "cineamoMovieId";

        @Deprecated("Will be removed", ReplaceWith("CINEAMO_MOVIE_ID"))
        const val CINEAMO_ID = "cineamo_id";

        //The unique id that was given to a showing
        const val MOVIE_DATE_ID = "movieDateId";

        //The id of the screen
        const val SCREEN_ID = "screenId";

        //The id of the cinema
        const val CINEMA_ID = "cinemaId";

        //The id of a comment-thread
        const val THREAD_ID = "threadId";

        //The id of a message
        const val MESSAGE_ID = "messageId";

        //The id of a deal
        const val DEAL_ID = "dealId";

        const val BUDDY_GROUP_ID = "buddyGroupId";
        const val BUDDY_GROUP_INVITATION_ID = "buddyGroupInvitationId";
    }
}
