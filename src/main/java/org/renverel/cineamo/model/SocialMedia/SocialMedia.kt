/*
 * Gives implementers default methods that open a page in whichever app handles an ACTION_VIEW
 * intent. The address comes either from a raw URL or from one of the fixed Platform entries.
 */
package org.renverel.cineamo.model.SocialMedia

import android.content.Context
import android.content.Intent
import android.net.Uri

interface SocialMedia {
    enum class Platform(val url: String) {
        Facebook("https://www.facebook.com/n/?exampleorg"),
        Instagram("https://www.instagram.com/exampleorg/"),
        YouTube("https://www.youtube.com/channel/UC0000000000000000000000"),
    }

    fun openSocialMedia(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    /**
     * Works like the URL overload, but takes the address from the enum entry.
     */
    fun openSocialMedia(context: Context, platform: Platform) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(platform.url)
        context.startActivity(intent)
    }
}
