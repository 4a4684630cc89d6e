/*
 * Entry activity that hosts a fragment stack and opens the account selection fragment on a fresh
 * start. The restarted flag is set when the activity is recreated from saved state or restarted
 * after being stopped, and it keeps onStart from pushing that fragment again. An intent carrying a
 * parameter extra goes to handleIntent instead. The flag is cleared at the end of every onStart.
 */
package org.renverel.cineamo.view.init

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager

import org.renverel.cineamo.R
import org.renverel.cineamo.databinding.ActivityInitializeStackBinding
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamo.view.mainViewComponents.GlobalLayoutHandlerInterface
import org.renverel.cineamo.view.mainViewComponents.layoutHandler.DummyLayoutHandler

class InitializeStackActivity : AbstractFragmentStackActivity<ActivityInitializeStackBinding>() {
    override fun buildGlobalLayoutHandler(): GlobalLayoutHandlerInterface {
        return DummyLayoutHandler()
    }

    var restarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_initialize_stack)

        restarted = savedInstanceState != null

    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityInitializeStackBinding {
        val viewBinding = ActivityInitializeStackBinding.inflate(inflater, null, false)
        return viewBinding
    }

    protected fun makeTransperantStatusBar(isTransperant: Boolean)
    {
        if (isTransperant) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    override fun onRestart() {
        super.onRestart()
        restarted = true
    }


    override fun onStart() {
        super.onStart()
        if (getIntent().hasExtra("parameter")) {
            // The extra check comes before the restarted flag, so an intent with a parameter is
            // handled even after a restart.
            handleIntent(getIntent()!!)
        } else if (!restarted) {
            openFragment(FragmentIntent("select_account"))
        }

        restarted = false
    }
}
