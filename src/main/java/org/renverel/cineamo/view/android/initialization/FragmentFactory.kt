package org.renverel.cineamo.view.android.initialization

import androidx.fragment.app.Fragment
import org.renverel.cineamo.view.android.fragment.FragmentInterface
import org.renverel.cineamo.view.android.fragment.stack.NoReuseInterface
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent

/**
 * Creates Fragments from a [FragmentIntent] using [FragmentFactoryMap]
 * and caches them by the intent's cache fingerprint.
 */
class FragmentFactory private constructor() {

    private val cache: HashMap<String, Fragment> = HashMap()
    private val fragmentFactoryMap = FragmentFactoryMap()

    fun removeFromCache(fragment: FragmentInterface) {
        // A fragment without an intent has no fingerprint and leaves the cache untouched.
        val cacheFingerprint = fragment.fragmentIntent?.cacheFingerprint
        cacheFingerprint?.let {
            if (cache.containsKey(cacheFingerprint)) {
                cache.remove(cacheFingerprint)
            }
        }
    }

    /**
     * Finds a [Fragment] or instantiates it using [fragmentFactoryMap]
     * based on [arguments].[cacheFingerprint].
     *
     * Caches it before returning.
     * A cached Fragment is only reused when [arguments] allow fragment reuse
     * and the Fragment does not implement [NoReuseInterface].
     */
    fun create(arguments: FragmentIntent): Fragment {
        // A missing reuse flag counts as true, so cached fragments are reused unless the intent
        // opts out.
        val fragmentReuse = arguments.fragmentReuse ?: true
        val cacheFingerprint = arguments.cacheFingerprint
        if (fragmentReuse && cache.containsKey(cacheFingerprint)) {
            val fragment = cache[cacheFingerprint]
            if (fragment != null && fragment !is NoReuseInterface) {
                return fragment
            }
        }

        val fragment = createNew(arguments)
        // The new fragment replaces any entry under the same fingerprint, so the cache holds at
        // most one fragment per fingerprint.
        cache[cacheFingerprint] = fragment
        return fragment
    }

    private fun createNew(arguments: FragmentIntent): Fragment {
        return fragmentFactoryMap.create(arguments.requireFragmentId(), arguments).also {
            // Only FragmentInterface fragments carry their intent, and removeFromCache needs that
            // intent to find the cache key.
            if (it is FragmentInterface) {
                it.fragmentIntent = arguments
            }
        }
    }

    companion object {
        private var instance: FragmentFactory? = null

        /**
         * Builds the instance on first call; all callers then share one cache.
         */
        fun getInstance(): FragmentFactory {
            if (instance == null) {
                instance = FragmentFactory()
            }
            return instance!!
        }
    }
}
