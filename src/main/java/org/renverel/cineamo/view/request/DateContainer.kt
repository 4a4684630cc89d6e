/*
 * Keeps a list of date-picker item fragments for a request form. Each fragment is paired with the
 * FragmentManager that added it, and adding new ones stops at six. New items get a selectable
 * window from tomorrow to one year ahead and a blocking rule set, and are added to
 * R.id.container_date in a transaction. After every add or remove, each fragment's priority is
 * reset to its list index. Saved state stores the fragments under index-keyed bundle entries, and
 * picked dates are passed on to the outer listener.
 */
package org.renverel.cineamo.view.request

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlin.Pair

import org.renverel.cineamo.R
import org.renverel.cineamo.system.extensions.DateExtension
import org.renverel.cineamo.view.android.dialog.dateTimePicker.CommonRulesFactory
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule.DateState
import org.renverel.cineamo.view.android.dialog.dateTimePicker.rules.DateDescriptorCollection
import org.renverel.cineamo.view.android.dialog.dateTimePicker.rules.RuleSet
import org.renverel.cineamo.view.android.form.FormContainerMapper
import org.renverel.cineamo.view.request.adapter.RequestDateListener
import org.renverel.cineamoMp.api.models.eventRequestDate.EventRequestDateInputDto
import org.renverel.cineamoMp.system.deferred.Promise
import org.renverel.cineamoMp.system.deferred.PromiseInterface

class DateContainer(
    val activity: FragmentActivity,
    val listener: OnDateSelectListener)
    : RequestDateListener, Serializable {

    val applicationContext: Context = activity.applicationContext

    /**
     * List order sets each fragment's priority. The paired manager is the one used later to remove
     * that fragment.
     */
    val fragmentArray = ArrayList<Pair<RequestDateItemFragment, FragmentManager>>()

    fun onRestoreInstanceState(savedInstanceState: Bundle, supportFragmentManager: FragmentManager) {
        // A missing "count" reads as 0. Keys with no fragment return null and, like any other
        // type, fail the is-check and are skipped.
        val count = savedInstanceState.getInt("count")
        if (count >= 0) {
            for (i in 0..count) {
                val f = supportFragmentManager.getFragment(savedInstanceState, "fragment_${i}")
                if (f is RequestDateItemFragment) {
                    fragmentArray.add(f to supportFragmentManager)
                }
            }
        }
    }

    fun onSaveInstanceState(outState: Bundle, supportFragmentManager: FragmentManager) {
        for (tup in fragmentArray) {
            // If any fragment is not attached, it writes a count of 0 and stores no fragments,
            // because putFragment needs each fragment to belong to the manager.
            if (!tup.first.isAdded) {
                outState.putInt("count", 0)
                return
            }
        }
        outState.putInt("count", fragmentArray.size)
        var i = 0
        for (tup in fragmentArray) {
            supportFragmentManager.putFragment(outState, "fragment_${i}", tup.first)
            i++
        }
    }

    fun isEmpty():Boolean {
        return fragmentArray.isEmpty()
    }

    fun addDate(supportFragmentManager: FragmentManager): PromiseInterface? {
        if (checkMaxDatesAdded()) {
            return null
        }
        // Locks on this object so the add and the lookup of the last-added picker happen as one
        // step for callers that synchronize the same way.
        synchronized(this) {
            addDateFragment(null, null, supportFragmentManager)
            return showLastAddedPicker()
        }
    }

    private fun showLastAddedPicker(): PromiseInterface {
        val promise = Promise()
        // Posting runs the picker later on the main thread, after the pending add transaction has
        // been queued. The returned promise is resolved with whatever the picker's callback
        // delivers.
        Handler(Looper.getMainLooper()).post {
            val tup = fragmentArray.last()
            tup.first.showTimePickerDialogByTransaction()
                .addCallBack {
                    promise.setResult(it)
                }
        }

        return promise
    }

    private fun addDateFragment(
        preselectedDate: Date?,
        priority: Int?,
        fragmentManager: FragmentManager
    ) {
        // Checked again here because refreshDatesBySelected calls this method directly, without
        // going through addDate.
        if (checkMaxDatesAdded()) {
            return
        }
        val ruleSet = RuleSet()

        val calendar = Calendar.getInstance(TimeZone.getDefault())
        // Puts a daily range tagged with the BLOCKED state ordinal and a weekly range tagged with
        // the IMPORTANT ordinal into a single blocked collection.
        val blockedDay = CommonRulesFactory.createDailyRange(
            3, 10, DateState.BLOCKED.ordinal)
        val importantHour = CommonRulesFactory.createWeeklyRange(
            3, 10, 23,
            DateState.IMPORTANT.ordinal)
        val blocked = DateDescriptorCollection()
        blocked.dateDescriptorArray.add(blockedDay)
        blocked.dateDescriptorArray.add(importantHour)
        ruleSet.blocked.add(blocked)

        // For a current day d, minDate is day d+1 and maxDate is day d+365, both at the current
        // time of day.
        calendar.add(Calendar.DATE, 1)
        val minDate = calendar.time
        calendar.add(Calendar.DATE, 364)
        val maxDate = calendar.time

        // The current list size becomes the new fragment's index. A preselected date with a null
        // priority falls back to 0.
        val fragment = if (preselectedDate != null)
                RequestDateItemFragment.newInstance(fragmentManager, preselectedDate, priority ?: 0,
                    fragmentArray.size, minDate, maxDate, ruleSet)
            else
                RequestDateItemFragment.newInstance(fragmentManager, fragmentArray.size, minDate,
                    maxDate, ruleSet)
        fragment.setListener(this)
        fragmentArray.add(fragment to fragmentManager)

        // The fragment's tag is its index at the time it was added, so the third fragment gets the
        // tag "2".
        fragmentManager
            .beginTransaction()
            .add(R.id.container_date, fragment, "${fragmentArray.size - 1}")
            .commit()
        reinitializePriorities(fragmentArray)

    }

    /**
     * Finds the fragment whose tag equals the view's tag, marks its container as deleted in
     * FormContainerMapper, and removes it through its own manager.
     */
    override fun removeDate(view: View) {
        val tag = view.tag
        if (fragmentArray.size == 1) {
            //dont remove last date
            return
        }
        for (tup in fragmentArray) {
            if (tup.first.tag == tag) {
                FormContainerMapper.deletedMap[tup.first.containerName] = true
                tup.second.beginTransaction().remove(tup.first).commit()
                // The break right after removing the item stops the loop from iterating a list
                // that was just changed.
                fragmentArray.remove(tup)
                break
            }
        }
        reinitializePriorities(fragmentArray)
    }

    private fun checkMaxDatesAdded(): Boolean {
        // The number 6 is both the cap and the value formatted into the toast message.
        if (fragmentArray.size >= 6) {
            Toast
                .makeText(applicationContext,
                     String.format(
                         applicationContext.resources.getString(R.string.request_maximum_dates_reached),
                         6
                     ),
                     Toast.LENGTH_LONG)
                .show()
            return true
        }
        return false
    }

    override fun onDateSelected(date: Date) {
        listener.onDateSelected(date)
    }

    /**
     * DTOs without a datetime are skipped. Each add goes through the cap check, and the
     * index-based reset then replaces the DTO's priority.
     */
    fun refreshDatesBySelected(dates: List<EventRequestDateInputDto>, supportFragmentManager: FragmentManager) {
        dates.forEach { dto ->
            dto.datetime?.let {
                addDateFragment(
                    DateExtension.fromString_yyyyMMddTHHmmssZ(
                        it
                    ), dto.priority, supportFragmentManager
                )
            }
        }
    }

    /**
     * returns list of container names that are displayed at the moment and could be filled by form
     */
    fun getErrorMapping(): List<String> {
        // Names are listed in fragmentArray order, so index i belongs to the fragment with
        // priority i.
        val mappings = ArrayList<String>()
        for (tup in fragmentArray) {
            mappings.add(tup.first.containerName)
        }
        return mappings
    }

    private fun reinitializePriorities(fragments : ArrayList<Pair<RequestDateItemFragment, FragmentManager>>) {
        for(i in fragments.indices) {
            // Renumbers priorities as 0..n-1 so there are no gaps after a removal.
            fragments[i].first.setPriority(i)
        }
    }

    /**
     * Implemented by the host, which receives every date a fragment reports through
     * onDateSelected.
     */
    interface OnDateSelectListener {
        fun onDateSelected(date: Date)
    }
}
