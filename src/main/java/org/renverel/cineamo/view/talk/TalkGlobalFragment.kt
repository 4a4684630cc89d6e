/*
 * Loads the talk list across all cinemas. First load and paging both pass processPageLoadCustom
 * the same callback, which sets "cinemaId" on the request parameters and runs the talk repository
 * fetch on the IO dispatcher, with no loading overlay.
 */
package org.renverel.cineamo.view.talk

import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkGlobalFragment : TalkFragment() {
    companion object {
        /**
         * TalkListTabbedFragment lists this id as its second tab and compares the current tab id
         * with it to decide whether a new talk is global.
         */
        const val FRAGMENT_ID = "thread_global"

        @JvmStatic
        fun newInstance(): TalkGlobalFragment {
            return TalkGlobalFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun initData() {
        // The literal string "null" is stored, not a Kotlin null. When parameters is null the set
        // is skipped and get receives null.
        processPageLoadCustom(
            callback = { resultHandler, parameters ->
                parameters?.set("cinemaId", "null")
                mainScope.launch(Dispatchers.IO) {
                    // The resultHandler supplied by processPageLoadCustom is passed through to
                    // get, so the result reaches the page loader from the IO coroutine.
                    applicationController.apiTalkRepository.get(parameters, resultHandler)
                }
            },
            withLoadingOverlay = false
        )
    }

    override fun loadMore() {
        // This sends the same request as initData.
        processPageLoadCustom(
            callback = { resultHandler, parameters ->
                parameters?.set("cinemaId", "null")
                mainScope.launch(Dispatchers.IO) {
                    applicationController.apiTalkRepository.get(parameters, resultHandler)
                }
            },
            withLoadingOverlay = false
        )
    }
}
