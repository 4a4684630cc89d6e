/*
 * A wizard step that lets the user pick one event request category from a two-column grid and
 * copies the choice into the shared model when collectData runs. The choice is held in
 * currentCategory, which survives recreation through the saved instance state. It also drives the
 * parent RequestEditFragment's options-menu icon and whether the listener shows the continue
 * button. onResume fills the grid once, sends item clicks through setSelected, and wires a cinema
 * dropdown that stores the chosen cinema in the parent's requestWizardStore.
 */
package org.renverel.cineamo.view.request.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import org.renverel.cineamo.R
import org.renverel.cineamo.custom.view.bottomSheet.cinemaPicker.CinemaPickerBottomSheet
import org.renverel.cineamo.databinding.FragmentRequestEditWizardCategoryBinding
import org.renverel.cineamo.model.category.Category
import org.renverel.cineamo.model.category.CategoryInterface
import org.renverel.cineamo.view.request.CategoryHelper
import org.renverel.cineamo.view.request.RequestEditFragment
import org.renverel.cineamo.view.request.wizard.adapter.CategoryAdapter
import org.renverel.cineamoMp.constants.EventRequestCategory

@Suppress("UNUSED_PARAMETER")
class RequestEditWizardCategoryFragment : AbstractWizardFragment<FragmentRequestEditWizardCategoryBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restores what onSaveInstanceState wrote; the "exists" flag is checked before the
        // category string is read.
        if (null != savedInstanceState) {
            if (savedInstanceState.getBoolean("exists")) {
                savedInstanceState.getString("category")?.let {
                    currentCategory = CategoryHelper.stringToEventRequestCategory(it)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val category = this.currentCategory
        // "exists" records whether a category was picked, and the string is stored only when it
        // was, so an empty choice restores as null.
        outState.putBoolean("exists", category != null)
        if (null != category) {
            outState.putString("category", category.value)
        }
    }

    /**
     * Null means nothing is chosen; setSelected and the restore code write it, and collectData and
     * onResume read it.
     */
    var currentCategory: EventRequestCategory? = null

    override fun collectData() {
        // With no choice, model.category is left as it was instead of being cleared.
        if (currentCategory != null) {
            model.category = currentCategory?.value
        }
    }

    override fun getErrorMapping(): List<String> {
        return listOf("category")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRequestEditWizardCategoryBinding {
        return FragmentRequestEditWizardCategoryBinding.inflate(inflater, container, attachToParent)
    }

    private fun buildCategoryArray(): ArrayList<CategoryInterface> {
        val names = resources.getStringArray(R.array.categories)
        val descriptions = resources.getStringArray(R.array.categories_descriptions)

        val arr = ArrayList<CategoryInterface>()

        // Each name is paired with its description and index, and the index picks the
        // EventRequestCategory by declaration order, so both arrays must follow enum order; zip
        // stops at the shorter array, and more entries than enum values throws.
        arr.addAll(((names.asSequence() zip descriptions.asSequence()) zip names.indices.asSequence())
            .map {
                Category(
                    EventRequestCategory.values()[it.second].value,
                    it.first.first,
                    it.first.second
                )
            })
        return arr
    }

    override fun onResume() {
        super.onResume()

        setCinemaPicker()

        // Without a bound view there is no grid to fill, so the rest is skipped; setCinemaPicker
        // above is already a no-op then, through its null-safe getters.
        val categoryList = this.categoryList ?: return

        val arr = buildCategoryArray()

        val adapter = categoryList.adapter

        // Matches the parent's menu icon to the current choice on each resume, or resets it when
        // nothing is chosen.
        currentCategory?.let {
            (parentFragment as? RequestEditFragment)?.setOptionsMenuIcon(
                CategoryHelper.iconFromId(it, model.isPrivate ?: false))
        } ?: run {
            (parentFragment as? RequestEditFragment)?.resetOptionsMenuIcon()
        }

        // The adapter and click listener are set up only while the list has no adapter; later
        // resumes reuse them.
        if (adapter == null) {
            val categoryAdapter = CategoryAdapter(context, arr, this)
            categoryList.adapter = categoryAdapter

            categoryList.layoutManager = GridLayoutManager(context, 2)
            categoryAdapter.parentView = categoryList

            categoryAdapter.setOnItemClickListener {
                    v, model, position ->

                if (model.id == EventRequestCategory.BUSINESS.value) {
                    return@setOnItemClickListener
                }

                (parentFragment as? RequestEditFragment)?.setOptionsMenuIcon(
                    CategoryHelper.iconFromId(model.id, this.model.isPrivate ?: false))

                // setSelected toggles: a second click on the chosen category clears it and returns
                // false, which hides the continue button again.
                val done = setSelected(CategoryHelper.stringToEventRequestCategory(model.id))
                listener?.showContinueButton(done)

                categoryAdapter.notifyDataSetChanged()

            }


        }

        // Every resume marks the step unfinished and shows the continue button only when a
        // category is set.
        listener?.setFinished(false)
        if (currentCategory == null) {
            listener?.showContinueButton(false)
        } else {
            listener?.showContinueButton(true)
        }

        // adapter holds the value read before setup, so on the first resume it is null and nothing
        // happens; on later resumes this redraws the selection.
        adapter?.notifyDataSetChanged()
    }

    private val cinemaPickerDropdown get() = _binding?.cinemaPickerDropdown
    private val categoryList get() = _binding?.categoryList

    private fun setCinemaPicker() {
        (parentFragment as? RequestEditFragment)?.requestWizardStore?.cinema?.let {
            cinemaPickerDropdown?.setCinema(it)
        }

        cinemaPickerDropdown?.setOnCinemaPickerDropdownClickListener { button, expand ->
            if(expand) {
                val bottomSheetView =
                    CinemaPickerBottomSheet(stackActivity)

                bottomSheetView.onCinemaClick = {
                    (parentFragment as? RequestEditFragment)?.requestWizardStore?.cinema = it
                    button.setCinema(it)
                }

                bottomSheetView.onClose = {
                    button.setExpanded(false)
                }

                bottomSheetView.show(childFragmentManager)
            }
        }
    }

    private fun setSelected(category: EventRequestCategory?, force: Boolean = false): Boolean {
        // Example: picking the same category twice sets it (returns true) and then clears it,
        // resets the icon and returns false; picking a different one just replaces the old choice.
        if(currentCategory != null && currentCategory == category) {
            currentCategory = null
            (parentFragment as? RequestEditFragment)?.resetOptionsMenuIcon()
            return false
        } else {
            currentCategory = category
            return true
        }
    }

    fun setContent() {

    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment RequestEditWizardCategoryFragment.
         */
        @JvmStatic
        fun newInstance() =
            RequestEditWizardCategoryFragment().apply {
                arguments = Bundle()
            }
    }
}
