/*
 * Message-only exception class that adds no fields or behaviour to Exception.
 */
package org.renverel.cineamo.view.android.fragment.exception

class MissingApplicationControllerException(s: String) : Exception(s)
