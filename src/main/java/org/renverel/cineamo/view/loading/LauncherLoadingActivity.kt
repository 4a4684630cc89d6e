/*
 * Loading screen that reuses the LoadingActivity launch flow and only supplies its layout from
 * ActivityLoadingBinding.
 */
package org.renverel.cineamo.view.loading

import android.view.LayoutInflater
import org.renverel.cineamo.databinding.ActivityLoadingBinding

class LauncherLoadingActivity : LoadingActivity<ActivityLoadingBinding>() {


    override fun getViewBinding(inflater: LayoutInflater): ActivityLoadingBinding {
        return ActivityLoadingBinding.inflate(inflater)
    }
}
