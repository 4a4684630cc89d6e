// Stand-in for android-youtube-player's custom-ui YouTubePlayerSeekBar (the custom-ui artifact is
// not served; core is): an empty LinearLayout so the ayp_default_player_ui binding can inflate.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class YouTubePlayerSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
