/*
 * A base custom view that shows items of type TItem in a RecyclerView, optionally inside a
 * swipe-to-refresh container. initialize stores the parent fragment, resolves the list view and
 * runs initListViewAdapter, which hands a list to initAdapterDeferred; its callback attaches the
 * adapter and layout manager and calls initData when no filled adapter is attached. Subclasses
 * deliver loaded pages through addContentList, which caches each page, appends it to the adapter
 * and hides the loading overlay. A swipe refresh reruns the same adapter setup after a short
 * delay.
 */
package org.renverel.cineamo.view.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import org.renverel.cineamo.custom.view.CustomView
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.loading.LoadingOverlayInterface

abstract class AbstractListContent<Binding:ViewBinding, TItem>(context: Context, attrs: AttributeSet?) :
    CustomView<Binding>(context, intArrayOf(), attrs), LoadingOverlayInterface {

    // loaded content, keyed by page number
    private val data = hashMapOf<Int, List<TItem>>()

    var parentFragment: AbstractFragment<*>? = null

    /**
     * Null when no parent fragment is set yet or when that fragment has no stack activity.
     */
    val stackActivity : AbstractFragmentStackActivity<*>?
        get() = parentFragment?.stackActivity

    abstract fun initAdapter(list: ArrayList<TItem>): AbstractRecycleAdapter<*, TItem, *>
    abstract fun onListItemClick(l: RecyclerView?, v: View?, model: TItem, position: Int)

    abstract fun getSwipeContainer(): SwipeRefreshLayout?

    var listView: RecyclerView? = null

    override fun setupView(view: View) {}

    /**
     * Null when the layout has no view with android.R.id.list or that view is not a RecyclerView.
     */
    open val recyclerView: RecyclerView?
        get() = findViewById<View>(android.R.id.list) as? RecyclerView

    /**
     * Any other adapter type yields null; the cast to TItem is unchecked, so the element type is
     * not verified.
     */
    fun getDataAdapter(): AbstractRecycleAdapter<*, TItem, *>? {
        if(listView?.adapter is AbstractRecycleAdapter<*, *, *>)
            return listView?.adapter as AbstractRecycleAdapter<*, TItem, *>

        return null
    }

    /**
     * Throws a NullPointerException when no AbstractRecycleAdapter is attached.
     */
    fun requireAdapter(): AbstractRecycleAdapter<*, TItem, *> = getDataAdapter()!!

    fun getListItems(): List<TItem> {
        return getDataAdapter()?.list ?: emptyList()
    }

    abstract fun initData()

    protected fun reload() = initListViewAdapter()

    /**
     * The clear runs before the new adapter is attached, so it empties only the old adapter and
     * the cached pages, and the new adapter keeps the given list and what initData delivers.
     */
    protected fun initListViewAdapter(noClear: Boolean = false, list : ArrayList<TItem>? = null) {
        init = true

        var fullList = list
        if(fullList == null)
            fullList = ArrayList()

        if(!noClear) {
            data.clear()
           getDataAdapter()?.clear()
        }
        initDataAbstract(fullList)

        initSwipe()
        initListViewScrollListeners()
    }

    var init = false

    /**
     * listView must be resolved before initListViewAdapter, because the adapter callback attaches
     * to listView; with a null listView the adapter is built but never shown.
     */
    open fun initialize(parent: AbstractFragment<*>) {
        parentFragment = parent

        setupView(this)

        listView = recyclerView

        initListViewAdapter()

        // If an overridden initAdapterDeferred has not called back yet, no adapter is attached and
        // this does nothing; the callback sets its own listener.
        getDataAdapter()?.setOnItemClickListener { v, model, position -> onListItemClick(listView, v, model, position) }
    }

    /**
     * Each call replaces the refresh listener. A refresh waits 200 ms on the main looper, rebuilds
     * the adapter through reload, then stops the spinner.
     */
    open fun initSwipe() {
        getSwipeContainer()?.let {
            it.setOnRefreshListener {
                log(this::class, "load new!")
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    reload()
                    it.isRefreshing = false
                }, 200)
            }
        }
    }

    /**
     * Defaults to a vertical LinearLayoutManager.
     */
    protected open fun provideLayoutManager() : RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    abstract fun getItemModelClass(): Class<TItem>

    private fun initDataAbstract(list : ArrayList<TItem>) {
        initAdapterDeferred(list) { adapter ->
            listView?.adapter = adapter
            adapter.setOnItemClickListener { view, model, position ->
                onListItemClick(listView, view, model, position)
            }
            listView?.layoutManager = provideLayoutManager()
            // The != false test runs initData both when no adapter is attached and when it is
            // empty; an adapter built from a three-item list skips initData.
            if(getDataAdapter()?.isEmpty() != false) {
                initData()
            }
        }
    }

    /**
     * Runs the callback at once; overrides may build the adapter later and call the callback then.
     */
    open fun initAdapterDeferred(list: ArrayList<TItem>, callback: (adapter:  AbstractRecycleAdapter<*, TItem, *>) -> Unit) {
        val adapter = initAdapter(list)
        callback(adapter)
    }

    /**
     * Nested scrolling lets the list pass scroll events to scrolling parents such as the swipe
     * container.
     */
    open fun initListViewScrollListeners() {
        listView?.let {
            ViewCompat.setNestedScrollingEnabled(it, true)
        }
    }

    open fun onScrollDown() {

    }

    open fun onScrollUp() {

    }

    open fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) { }

    /**
     * True only when an adapter is attached and holds items.
     */
    fun checkAdapter() : Boolean {
        return getDataAdapter()?.isEmpty() == false
    }

    /**
     * A page number delivered twice replaces its cache entry but appends the items to the adapter
     * again. Overlay hiding and onContentAdd run even for null content or a missing adapter, with
     * null passed as an empty list.
     */
    open fun addContentList(content: List<TItem>?, page: Int) {
        if(getDataAdapter() != null && content != null) {
            data[page] = content
            getDataAdapter()!!.list.addAll(content)
            getDataAdapter()!!.notifyDataSetChanged()
        }

        hideLoadingOverlay()

        onContentAdd(content?: emptyList())
    }

    open fun onContentAdd(content: List<TItem>) {}


}
