/*
 * Turns edits in a text field into autocomplete movie searches. A non-blank edit reports the term
 * to the listener and then starts a request. Blank input instead stops the current request and
 * calls onEmptySearchString. Each request writes page 1 and the term into the shared
 * urlQueryParameters, asks the previous request to stop, then runs. Its results go to
 * listener.setNewAdapterElements. While lockSearch is true, no request starts.
 */
package org.renverel.cineamo.view.request

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameterKey
import org.renverel.cineamoMp.api.urlQueryParameter.UrlQueryParameters

class SearchHelper(
    val urlQueryParameters: UrlQueryParameters,
    val listener: SearchInitiatorInterface
) : TextWatcher {
    val handler: Handler = Handler(Looper.getMainLooper())
    var lockSearch = false
    private var searchTerm: String = ""
    private var currentRunnable: AutoCompleteRequest? = null
    private var currentRunningSearch = false

    /**
     * Programmatic entry point: skips the blank check and listener.onSearch that onTextChanged
     * applies.
     */
    fun search(searchTerm: String) {
        this.searchTerm = searchTerm
        startSearch()
    }

    private fun startSearch() {
        // The term is already stored, so a later search call can still use it.
        if (lockSearch) return
        val time = System.currentTimeMillis()
        // A new term always restarts paging at page 1 in the same parameter object handed to the
        // request.
        this.urlQueryParameters[UrlQueryParameterKey.Page] = 1
        this.urlQueryParameters[UrlQueryParameterKey.Query] = searchTerm

        val runnable = AutoCompleteRequest(
            urlQueryParameters = urlQueryParameters,
            listener.applicationController
        ) { result ->
            listener.setNewAdapterElements(result)
            currentRunningSearch = false
            currentRunnable = null

            val diff = System.currentTimeMillis() - time
            println("duration: ${diff/1000} ms")
        }

        // The previous request, if any, is asked to stop before its reference is replaced.
        currentRunnable?.stopRequest()
        currentRunnable = runnable
        currentRunningSearch = true
        runnable.run()
    }
    override fun afterTextChanged(s: Editable?) { /* NO OP */ }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* NO OP */ }
    override fun onTextChanged(searchTerm: CharSequence?, start: Int, before: Int, count: Int) { 
        this.searchTerm = searchTerm?.toString() ?: ""
        // Whitespace-only input such as "  " counts as empty.
        if (this.searchTerm.isBlank()) {
            currentRunnable?.stopRequest()
            return listener.onEmptySearchString()
        }
        listener.onSearch(this.searchTerm)

        startSearch()
    }
}
