/*
 * Credits list for crew members. It gives the base AbstractCastCrewRecyclerView CrewDto as the
 * item model class and CrewListAdapter as the row adapter. Tapping a row opens that person's
 * themoviedb.org page in the app's URL fragment, through the hosting fragment stack activity when
 * one is present.
 */
package org.renverel.cineamo.custom.view.cineamo.movieDetail.credits

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.adapter.CrewListAdapter
import org.renverel.cineamo.custom.view.cineamo.movieDetail.credits.list.AbstractCastCrewRecyclerView
import org.renverel.cineamo.model.adapter.AbstractRecycleAdapter
import org.renverel.cineamo.view.android.activity.AbstractFragmentStackActivity
import org.renverel.cineamo.view.android.intent.fragment.FragmentIntent
import org.renverel.cineamoMp.api.models.movie.CrewDto

class CrewList constructor(
    context: Context,
    set: AttributeSet? = null,
) : AbstractCastCrewRecyclerView<CrewDto>(context, set) {

    override fun getItemModelClass(): Class<CrewDto> = CrewDto::class.java

    /**
     * The click is ignored when stackActivity is null. The address uses model.id, so id 7 gives a
     * path ending in person/7. A null name becomes an empty action bar text.
     */
    override fun onListItemClick(l: RecyclerView?, v: View?, model: CrewDto, position: Int) {
        stackActivity?.let {
            openUrlWebView(it, "https://www.themoviedb.org/person/${model.id}", model.name.orEmpty())
        }
    }

    override fun initAdapter(list: ArrayList<CrewDto>): AbstractRecycleAdapter<*, CrewDto, *> {
        return CrewListAdapter(context, list)
    }

    // Opens the given url in the in-app web view fragment
    private fun openUrlWebView(
        stackActivity: AbstractFragmentStackActivity<*>,
        url: String,
        customActionBarText: String = "",
    ) {
        // The target fragment and both parameters are chosen by plain string keys, which the
        // compiler cannot check for typos.
        val intent = FragmentIntent("custom_url", false)
        intent.setParameter("url", url)
        intent.setParameter("customactionbartext", customActionBarText)
        stackActivity.openFragment(intent)
    }
}
