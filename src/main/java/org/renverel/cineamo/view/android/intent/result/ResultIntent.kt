/*
 * Intent subtype with no members of its own, built only through the no-argument Intent
 * constructor.
 */
package org.renverel.cineamo.view.android.intent.result

import org.renverel.cineamo.view.android.intent.Intent

class ResultIntent(): Intent()
