/*
 * Opens the "user_message" fragment for the user id passed as a string extra under USER_ID, after
 * MainActivity's normal setup. This is the same fragment route ConversationFragment opens from a
 * tapped row.
 */
package org.renverel.cineamo.view.message

import android.os.Bundle

import org.renverel.cineamo.view.MainActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

class UserMessageActivity: MainActivity() {
    companion object {
        const val USER_ID = "user_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // check intent content
        val id = intent.getStringExtra(USER_ID)
        // Without the extra, the activity stays as MainActivity set it up.
        if (id != null)  {
            // init with intent
            val fragmentIntent = FragmentIntent("user_message")
            fragmentIntent.setParameter(USER_ID, id)
            openFragment(fragmentIntent)
        } else {
            return
        }
    }
}
