/*
 * Shows a user's profile image and username. Every setter reruns updateView, which resets the
 * click handling, pushes stackActivity and imageUrl into ProfileImage and writes username into the
 * label. When both userId and stackActivity are set, tapping anywhere on the view opens a
 * "profile" fragment through stackActivity with userId passed as "person_data_id". initValues
 * reads no attributes, so all values must be set from code.
 */
package org.renverel.cineamo.custom.view.requestedBy

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.custom.view.profileImage.ProfileImage
import org.renverel.cineamo.databinding.ViewRequestedByBinding
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

class RequestedBy @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : CustomView<ViewRequestedByBinding>(context, R.styleable.RequestedBy, attr) {
    // -------------------------------------------------------------- //
    // Bindings

    private val profileImage: ProfileImage
        get() = _binding.profileImage

    private val usernameLabel: TextView
        get() = _binding.usernameLabel

    // -------------------------------------------------------------- //
    // Attributes

    // ==========================
    // STACK ACTIVITY
    var stackActivity: AbstractFragmentStackActivity<*>? = null
        set(value) {
            field = value
            updateView()
        }

    // ==========================
    // IMAGE_URL

    var imageUrl: String? = null
        set(value) {
            field = value
            updateView()
        }

    // ==========================
    // USERNAME

    var username: String? = null
        set(value) {
            field = value
            updateView()
        }

    // ==========================
    // USER_ID

    var userId: Int? = null
        set(value) {
            field = value
            updateView()
        }

    // -------------------------------------------------------------- //
    // View

    override fun initValues(typedArray: TypedArray) {

    }

    override fun setupView(view: View) {
        updateView()
    }

    private fun updateView() {
        // The click listener and profileImage.userId are cleared, then assigned only when both
        // userId and stackActivity are non-null. Each call replaces the listener, which captures
        // the userId of that call.
        setOnClickListener(null)
        profileImage.userId = null
        userId?.let { userId ->
            val stackActivity = stackActivity ?: return@let

            // The listener also captures the stackActivity of this call. A later change to the
            // field therefore reaches the click only through the next updateView, which replaces
            // the listener.
            setOnClickListener {
                val intent = FragmentIntent("profile")
                intent.setParameter("person_data_id", userId)
                stackActivity.openFragment(intent)
            }

            profileImage.userId = userId
        }

        // stackActivity is handed over even when null, and setProfileImage runs again with the
        // current imageUrl on every update, not only when the URL changes.
        profileImage
            .apply { this.stackActivity = this@RequestedBy.stackActivity }
            .apply { setProfileImage(imageUrl) }

        // A null username shows as an empty label.
        usernameLabel.text = username
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ViewRequestedByBinding {
        return ViewRequestedByBinding.inflate(inflater, container, attachToParent)
    }

}
