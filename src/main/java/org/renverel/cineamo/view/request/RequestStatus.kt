package org.renverel.cineamo.view.request

import androidx.annotation.DrawableRes

/**
 * Display state for one request status step. The icons are drawable resource ids, and 0 by
 * default.
 */
class RequestStatus (
    var step: Int = 0,
    @DrawableRes
    var stepIcon: Int = 0,
    @DrawableRes
    var stepIcon16pt: Int = 0,
    var title: String? = null,
    var description: String? = null,
    var statusCommentCinema: String? = null,
    var statusCommentCustomer: String? = null,
    var statusColor: Int? = null,
    var error: Boolean = false
)
