/*
 * Credits list for cast members. It gives the base AbstractCastCrewRecyclerView CastDto as the
 * item model class and CastListAdapter as the row adapter. A row click becomes a request to open
 * that person's page on themoviedb.org inside the app's URL fragment, through the hosting fragment
 * stack activity.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.credits

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.adapter.CastListAdapter
import org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.list.AbstractCastCrewRecyclerView
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.movie.CastDto

class CastList constructor(
    context: Context,
    set: AttributeSet? = null,
) : AbstractCastCrewRecyclerView<CastDto>(context, set) {

    override fun getItemModelClass(): Class<CastDto> = CastDto::class.java

    /**
     * The click is ignored when no stack activity is available. The page address comes from
     * model.id, so id 42 gives a path ending in person/42. A null name becomes an empty action bar
     * text.
     */
    override fun onListItemClick(l: RecyclerView?, v: View?, model: CastDto, position: Int) {
        stackActivity?.let {
            openUrlWebView(it, "https://www.themoviedb.org/person/${model.id}", model.name.orEmpty())
        }
    }

    override fun initAdapter(list: ArrayList<CastDto>): AbstractRecycleAdapter<*, CastDto, *> {
        return CastListAdapter(context, list)
    }

    // Opens the given url in the in-app web view fragment
    private fun openUrlWebView(
        stackActivity: AbstractFragmentStackActivity<*>,
        url: String,
        customActionBarText: String = "",
    ) {
        // The fragment and its parameters are picked by plain string keys, so a misspelt key here
        // is not caught at compile time.
        val intent = FragmentIntent("custom_url", false)
        intent.setParameter("url", url)
        intent.setParameter("customactionbartext", customActionBarText)
        stackActivity.openFragment(intent)
    }
}
