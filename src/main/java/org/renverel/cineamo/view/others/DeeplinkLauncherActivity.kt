/*
 * Abstract loading screen used as a deep-link entry point. It registers itself as the
 * initialisation-complete listener, then runs the base LoadingActivity creation and shows the
 * loading layout, with its view binding inflated from ActivityLoadingBinding.
 */
package org.renverel.cineamo.view.others

import android.os.Bundle
import android.view.LayoutInflater

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ActivityLoadingBinding
import org.renverel.cineamo.view.loading.InitialisationCompleteListener
import org.renverel.cineamo.view.loading.LoadingActivity

abstract class DeeplinkLauncherActivity: LoadingActivity<ActivityLoadingBinding>(), InitialisationCompleteListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the listener is already in place for anything the
        // base class does during its own onCreate.
        initializationCompleteListener = this
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loading)
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityLoadingBinding {
        return ActivityLoadingBinding.inflate(inflater)
    }
}
