package org.renverel.cineamo.view.android.dialog.dateTimePicker.date

import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.renverel.cineamo.util.dataTypes.calendar.CalendarHelper
import org.renverel.cineamo.view.android.dialog.dateTimePicker.DateTimePickerOptions
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule.DateState
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule.DayEvents
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule.DayInMonth
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule.DayState
import org.renverel.cineamo.view.android.dialog.dateTimePicker.date.rule.DaySummary
import org.renverel.cineamo.view.android.dialog.dateTimePicker.rules.DateDescriptor
import org.renverel.cineamo.view.android.dialog.dateTimePicker.rules.DateDescriptorCollection
import org.renverel.cineamo.view.android.dialog.dateTimePicker.rules.RuleSet
import org.renverel.cineamoMp.util.helper.LoggerInterface

/**
 * Expands the blocked rules of the options' rule set into per-day entries, cached per year and
 * keyed by day and month, and rates each day from those entries.
 */
open class DatePickerRules(val options: DateTimePickerOptions, val logger: LoggerInterface) {
    val ruleSet: RuleSet = options.ruleSet

    /**
     * caches all data of one year
     * so we have to scan the rule set only one time in a year
     */
    val yearCache: HashMap<Int, HashMap<String, DayEvents>> = HashMap()

    /**
     * translate the rules into one year schedule
     *
     * @param date all data will be prepared for the year of this date
     */
    fun init(date: Date) {
        val year = CalendarHelper.getCalendar(date).get(Calendar.YEAR)
        // Existing entries for the year are kept and new ones appended; getDaySummary calls init
        // only for a year that is not cached yet.
        if (!yearCache.containsKey(year)) {
            yearCache[year] = HashMap() // create the storage
        }

        val dataStore = yearCache[year]!!

        for (rule in ruleSet.blocked) {
            for (descriptor in rule.dateDescriptorArray) {
                //-----------
                // prepare
                // start of date range (provide a new calendar instance for each run)
                val blockingStart = CalendarHelper.getCalendar(descriptor.start)
                val blockingEnd = CalendarHelper.getCalendar(descriptor.end)

                // Duration is taken before any shifting so the end can be rebuilt from a moved
                // start, e.g. 10:00 to 12:00 gives 7200.
                val blockedSeconds = (blockingEnd.timeInMillis - blockingStart.timeInMillis) / 1000
                // The flags start at the zone's DST use, so processDst leaves start and end where
                // they are.
                var startDstActive = blockingStart.timeZone.useDaylightTime() // DST is depending on date
                var endDstActive = blockingEnd.timeZone.useDaylightTime() // DST is depending on date

                // -----------
                // process rule depending on repeatCount
                if (descriptor.repeatCount == 0) {
                    // suppress all rules from other years, if we have no period
                    if (blockingStart.get(Calendar.YEAR) == year) {
                        if (options.dstAware) {
                            // DST is depending on date; we have to simulate this the startdate
                            processDst(blockingStart, startDstActive)
                            // DST is depending on date; we have to simulate this the enddate
                            processDst(blockingEnd, endDstActive)
                        }

                        // a rule has exactly one date item and it must be mapped at once
                        addRangeEvents(blockingStart, blockingEnd, descriptor, year)
                    }
                } else {
                    // a repeating rule must be mapped by adding the date multiple times
                    // -----------
                    // first we calculate the first occurrence of the rule in this year
                    val period = descriptor.periodInSeconds
                    // A repeating rule needs a period length; without one it is logged and
                    // skipped, and the other descriptors still run.
                    if (period == null) {
                        val ruleIdentifier = descriptor.identfier ?: "null"
                        val error = "rule(id=%s) invalid! period defined, but no period length".format(ruleIdentifier)
                        logger.log(this::class, error)
                        continue
                    }

                    // number of repetitions; -1 means endless
                    var repetitions = descriptor.repeatCount.toLong()
                    // the rule can be ignored, if we are out of range
                    if (blockingStart.get(Calendar.YEAR) > year) {
                        // A rule starting after this year has no occurrence in it.
                        continue
                    }

                    // endless repetition: repeat only until the end of this year
                    if (repetitions == DateDescriptor.INFINITE_REPEAT.toLong()) {
                        // save start date (for calculation)
                        val blockingStartDate = blockingStart.time
                        // rule starts in an earlier year: move the start to the first occurrence in this year
                        if (blockingStart.get(Calendar.YEAR) < year) {
                            // YEAR is set before DAY_OF_YEAR so day 1 is resolved in the target
                            // year; with the next call this gives 1 January, 00:00.
                            blockingStart.set(Calendar.YEAR, year)
                            blockingStart.set(Calendar.DAY_OF_YEAR, 1)

                            CalendarHelper.setToStartOfDay(blockingStart)

                            // shift the rule to the next begin in the new
                            // year (remove the days, which are over)
                            val delta =
                                (blockingStart.timeInMillis - blockingStartDate.time) / 1000

                            // Ceiling division, so the first occurrence is at or after 1 January.
                            // Example: start at 10:00, period 86400, delta n days plus 14 h gives
                            // n+1 periods.
                            var periods = delta / period
                            if (delta % period > 0) {
                                periods++
                            }

                            // Continuing the example: 86400 - 50400 = 36000 s, so the start lands
                            // on 1 January, 10:00; an exact multiple gives 0.
                            val shiftTime = period * periods - delta

                            // shift start date
                            CalendarHelper.addSecondsToCalendar(blockingStart, shiftTime)
                            // DST is depending on date; we have to simulate this
                            if (startDstActive) {
                                startDstActive = processDst(blockingStart, startDstActive)
                                endDstActive = startDstActive
                            }

                            // setze alten Range / Zeit Abstand auf neu Start setzen
                            // shift end date
                            blockingEnd.timeInMillis = blockingStart.timeInMillis + blockedSeconds * 1000
                        }

                        // repeat only to the end of the year
                        // generate copy of end from start with end of year
                        val blockingYearEnd = CalendarHelper.getCalendar(blockingStart.time)
                        // 365 or 366, so the leap day is covered.
                        val endOfYear = blockingYearEnd.getActualMaximum(Calendar.DAY_OF_YEAR)
                        blockingYearEnd.set(Calendar.DAY_OF_YEAR, endOfYear)
                        CalendarHelper.setToEndOfDay(blockingYearEnd)

                        // get the number of repetitions till the end of this year
                        repetitions = ((blockingYearEnd.timeInMillis - blockingStart.timeInMillis) / 1000) / period
                    } else {
                        // limited repetitions, so we summarize the possible repetitions

                        // does the rule not starts in this year?
                        if (blockingStart.get(Calendar.YEAR) < year) {

                            // save start date (for calculation)
                            val blockingStartDate = blockingStart.time

                            blockingStart.set(Calendar.YEAR, year)
                            blockingStart.set(Calendar.DAY_OF_YEAR, 1)

                            CalendarHelper.setToStartOfDay(blockingStart)

                            val delta = (blockingStart.timeInMillis - blockingStartDate.time) / 1000

                            var periods = delta / period
                            if (delta % period > 0) {
                                periods++
                            }

                            // suppress this rule, if the max. repetitions has been reached
                            if (periods > repetitions) {
                                continue
                            }

                            // remaining repetitions in this year
                            repetitions = repetitions - periods

                            val shiftTime = period * periods - delta
                            // shift start date
                            CalendarHelper.addSecondsToCalendar(blockingStart, shiftTime)
                            // DST is depending on date; we have to simulate this
                            if (startDstActive) {
                                startDstActive = processDst(blockingStart, startDstActive)
                                endDstActive = startDstActive
                            }

                            // setze alten Range / Zeit Abstand auf neu Start setzen
                            // shift end date
                            blockingEnd.timeInMillis = blockingStart.timeInMillis + blockedSeconds * 1000
                        }
                    }

                    if (options.dstAware) {
                        // DST is depending on date; we have to simulate this the
                        // startdate if we are aware of dst
                        startDstActive = processDst(blockingStart, startDstActive)
                        // DST is depending on date; we have to simulate this
                        // rnd enddate if we are aware of dst
                        endDstActive = processDst(blockingEnd, endDstActive)
                    }

                    // map at first the first possible entry
                    addRangeEvents(blockingStart, blockingEnd, descriptor, year)

                    // add the next possible repetitions
                    var repetition: Long = 1
                    // Zero repetitions leave only the first entry.
                    while (repetition <= repetitions) {
                        // move both ends to the next period
                        CalendarHelper.addSecondsToCalendar(blockingStart, period)
                        CalendarHelper.addSecondsToCalendar(blockingEnd, period)

                        // generate a timespan in seconds
                        var timespan = (blockingEnd.timeInMillis - blockingStart.timeInMillis) / 1000
                        val occurrenceStart = blockingStart.timeInMillis

                        // split ranges spanning several days into one entry per day
                        while (CalendarHelper.getDeltaInSecondsToEndOfDay(blockingStart) < timespan) {
                            // end of the current day
                            val dayEnd = CalendarHelper.getCalendarEndOfDay(blockingStart)

                            // DST is depending on date; we have to simulate this
                            if (options.dstAware) {
                                startDstActive = processDst(blockingStart, startDstActive)
                                endDstActive = processDst(blockingEnd, endDstActive)
                            }

                            // map this entry
                            addDayEvents(blockingStart, dayEnd, descriptor, year)

                            // continue at the start of the next day
                            CalendarHelper.setToStartOfDay(blockingStart)
                            // Start of day first, then plus one day, so the next piece begins at
                            // the next midnight.
                            CalendarHelper.addDaysToCalendar(blockingStart, 1)

                            // generate new span
                            timespan = (blockingEnd.timeInMillis - blockingStart.timeInMillis) / 1000
                        }

                        // did we have hours, which hasn't been mapped yet?
                        if (timespan > 0) {
                            // DST is depending on date; we have to simulate this
                            if (options.dstAware) {
                                startDstActive = processDst(blockingStart, startDstActive)
                                endDstActive = processDst(blockingEnd, endDstActive)
                            }

                            // map the remainder
                            addDayEvents(blockingStart, blockingEnd, descriptor, year)
                        }
                        blockingStart.timeInMillis = occurrenceStart
                        repetition++
                    }
                }
            }
        }
    }

    /**
     * Stores under the start's day and month within the given year; priority must be a valid
     * DateState index. calendar.time creates a new Date, so later moves of the calendars do not
     * change stored entries.
     */
    protected fun addDayEvents(calendarStart: Calendar, calendarEnd: Calendar, rule: DateDescriptor, year: Int) {
        if (calendarStart.get(Calendar.YEAR) != year) return
        val month = calendarStart.get(Calendar.MONTH)
        val day = calendarStart.get(Calendar.DAY_OF_MONTH)

        val dayEvents = getDayEvents(year, DayInMonth(day, month))

        // list: start date, end date, priority
        dayEvents.list.add(Triple(calendarStart.time, calendarEnd.time, DateState.values()[rule.priority]))
    }

    /**
     * Maps a range as one entry per day; works on a copy, so the given start is not moved.
     */
    private fun addRangeEvents(calendarStart: Calendar, calendarEnd: Calendar, rule: DateDescriptor, year: Int) {
        val pieceStart = CalendarHelper.getCalendar(calendarStart.time)
        while (CalendarHelper.getDeltaInSecondsToEndOfDay(pieceStart) < (calendarEnd.timeInMillis - pieceStart.timeInMillis) / 1000) {
            addDayEvents(pieceStart, CalendarHelper.getCalendarEndOfDay(pieceStart), rule, year)
            CalendarHelper.setToStartOfDay(pieceStart)
            CalendarHelper.addDaysToCalendar(pieceStart, 1)
        }
        if (calendarEnd.timeInMillis > pieceStart.timeInMillis || pieceStart.timeInMillis == calendarStart.timeInMillis) {
            addDayEvents(pieceStart, calendarEnd, rule, year)
        }
    }

    /**
     * Needs yearCache[year] to exist already; creates the day's entry list on first use.
     */
    protected fun getDayEvents(year: Int, dayInMonthObject: DayInMonth): DayEvents {
        val dayInsights = yearCache[year]!!
        if (!dayInsights.containsKey(dayInMonthObject.toString())) {
            val obj = DayEvents()
            dayInsights[dayInMonthObject.toString()] = obj
        }

        return dayInsights[dayInMonthObject.toString()]!!
    }

    /**
     * provide the summary-state for a `day`; if there are no events for the day, it will be DayState.FREE
     *
     * @param calendar the date
     * @param dayOfMonth   the day
     * @return summary-state for a `day`
     */
    fun getDaySummary(calendar: Calendar, dayOfMonth: Int): DaySummary {
        // Changes the caller's calendar; the overload also sets its time to 23:59:59.
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        return getDaySummary(calendar)
    }

    /**
     * provide the summary-state for a `day`; if there are no events for the day, it will be DayState.FREE
     *
     * @param calendar the date
     * @return summary - state for a `day`
     */
    fun getDaySummary(calendar: Calendar): DaySummary {
        // generate key objects
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)

        // is it the first time, that we loading this calender-page?
        if (!yearCache.containsKey(year)) {
            // First request for a year builds its whole cache.
            init(calendar.time)
        }

        // load the state-table (fast)
        val dayInsights = yearCache[year]!!
        val dayInMonthObject = DayInMonth(day, month)

        if (!dayInsights.containsKey(dayInMonthObject.toString())) {
            // No entries means FREE with state NONE.
            return DaySummary(DayState.FREE, DateState.NONE)
        }

        val dayEvents = dayInsights[dayInMonthObject.toString()]!!
        if (dayEvents.list.isEmpty()) {
            return DaySummary(DayState.FREE, DateState.NONE)
        }

        // --------------------
        // we have matching items
        // calculate the coverage of this day in seconds
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)

        var maxDateState: DateState = DateState.NONE
        var maxItemLength: Long = 0

        val dayMaxCoverage = calendar.timeInMillis
        var sumBlockedSpan: Long = 0

        // load our stored rules
        // select the prepared data blocks of this day
        for (range in dayEvents.list) {

            // let oversized blocks end at day end
            val coveredSeconds = (Math.min(
                range.second.time,
                dayMaxCoverage
            ) - range.first.time) / 1000

            sumBlockedSpan += coveredSeconds

            // blocked ranges count for the coverage, but not for the state
            if (range.third == DateState.BLOCKED) {
                // Blocked entries add to coverage but never decide the shown state.
                continue
            }

            // is it a longer rule?
            if (coveredSeconds > maxItemLength) {
                // replace our top state and maximum length
                maxDateState = range.third
                maxItemLength = coveredSeconds
            }
        }

        // blocked: summe ueber 80%
        if (sumBlockedSpan > 24L * 60 * 60 / 5 * 4) {
            return DaySummary(DayState.FULL, maxDateState)
        }

        // blocked: ueber 50%
        return if (sumBlockedSpan > 24L * 60 * 60 / 2) {
            DaySummary(DayState.MIXED, maxDateState)
        } else DaySummary(DayState.NEARLY_FREE, maxDateState)
    }

    /**
     * simulate the DST changes at this date object
     *
     * @param calendarStart  the date object, which should be simulated to DST
     * @param isDst the last Daylight saving summer time state
     * @return the new DST state of this date
     */
    fun processDst(calendarStart: Calendar, isDst: Boolean): Boolean {
        // simulate summer time
        var status = isDst
        // The result always equals the zone's useDaylightTime(); the calendar moves by one hour
        // only when the flag passed in differs from it.
        if (calendarStart.timeZone.useDaylightTime() != status) {
            if (status) {
                // remove DST
                CalendarHelper.addHoursToCalendar(calendarStart, -1)
            } else {
                // add DST
                CalendarHelper.addHoursToCalendar(calendarStart, 1)
            }

            status = !status
        }
        return status
    }
}
