package com.fennerel.commonUI.views.datePicker

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fennerel.commonCore.LocaleManager
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.Paginator
import com.fennerel.repository.StringsRepository
import java.time.DayOfWeek
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.time.temporal.TemporalField
import java.time.temporal.WeekFields
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

class DatePickerViewModel(
    private val currentDate: OffsetDateTime = OffsetDateTime.now(),
    private val stringsRepository: StringsRepository
) : ViewModel() {

    var calendarVariant: CalendarVariant? = null
        set(value) {
            field = value
            updateNow()
        }
    var minimumDate: OffsetDateTime? = null
    private var monthOffset = 0
        set(value) {
            //We do not allow paging dates in the future
            field = capAtZero(value)
        }
    private var twelveMonthsBackOffset = 0
        set(value) {
            //We do not allow paging dates in the future
            field = capAtZero(value)
        }
    private var weekOffset = 0
        set(value) {
            //We do not allow paging dates in the future
            field = capAtZero(value)
        }
    private val locale = Locale("sv", "SE")
    var allowPaging = true


    private val _dateRange = MutableLiveData<DateRange>()
    val dateRange: LiveData<DateRange> = _dateRange

    private val _pagingClick = MutableLiveData<ChevronPressState>()
    val pagingClick: LiveData<ChevronPressState> = _pagingClick

    enum class CalendarVariant(val value: Int) {
        WEEK(0),
        MONTH(1),
        TWELVE_MONTHS_BACK(2);

        companion object {
            fun fromValue(value: Int): CalendarVariant = values().first { it.value == value }
        }
    }

    enum class ChevronPressState {
        PRESS_BACK_TO_PREVIOUS,
        PRESS_BACK_TO_LAST,
        PRESS_FORWARD_TO_NEXT,
        PRESS_FORWARD_TO_CURRENT
    }

    fun updateNow() {
        when (calendarVariant) {
            CalendarVariant.WEEK -> updateWeek()
            CalendarVariant.MONTH -> updateMonth()
            CalendarVariant.TWELVE_MONTHS_BACK -> update12MonthsBack()
            null -> return
        }
    }

    fun updateBackward() {
        when (calendarVariant) {
            CalendarVariant.WEEK -> --weekOffset
            CalendarVariant.MONTH -> --monthOffset
            CalendarVariant.TWELVE_MONTHS_BACK -> --twelveMonthsBackOffset
            null -> {}
        }
        updateNow()
        updateBackwardPagingStateForGA()
    }

    fun updateForward() {
        when (calendarVariant) {
            CalendarVariant.WEEK -> ++weekOffset
            CalendarVariant.MONTH -> ++monthOffset
            CalendarVariant.TWELVE_MONTHS_BACK -> ++twelveMonthsBackOffset
            null -> {}
        }
        updateNow()
        updateForwardPagingStateForGA()
    }

    private fun updateBackwardPagingStateForGA() {
        when (getChevronState()) {
            Paginator.PagingState.CAN_MOVE_BACKWARD, Paginator.PagingState.CAN_MOVE_BACK_AND_FORWARD -> _pagingClick.value =
                ChevronPressState.PRESS_BACK_TO_PREVIOUS
            else -> if (isAtMinimumDateRange()) {
                _pagingClick.value = ChevronPressState.PRESS_BACK_TO_LAST
            }
        }
    }

    private fun updateForwardPagingStateForGA() {
        _pagingClick.value = if (isAtTodaysDateRange()) {
            ChevronPressState.PRESS_FORWARD_TO_CURRENT
        } else {
            ChevronPressState.PRESS_FORWARD_TO_NEXT
        }
    }

    fun getChevronState(): Paginator.PagingState {
        return when {
            !allowPaging -> Paginator.PagingState.NO_PAGING
            isAtMinimumDateRange() -> Paginator.PagingState.CAN_MOVE_FORWARD
            isAtTodaysDateRange() -> Paginator.PagingState.CAN_MOVE_BACKWARD
            else -> Paginator.PagingState.CAN_MOVE_BACK_AND_FORWARD
        }
    }

    fun getTitle(context: Context?): String? = when (calendarVariant) {
        CalendarVariant.WEEK -> getWeekTitle(context)
        CalendarVariant.MONTH -> getMonthTitle(context)
        CalendarVariant.TWELVE_MONTHS_BACK -> get12MonthsBackTitle(context)
        null -> ""
    }


    private fun updateWeek() = withOffset(currentDate)?.run {
        val from = `with`(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val to = `with`(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        _dateRange.value = DateRange(from, to)
    }

    private fun updateMonth() = withOffset(currentDate)?.run {
        val from = `with`(TemporalAdjusters.firstDayOfMonth())
        val to = `with`(TemporalAdjusters.lastDayOfMonth())
        _dateRange.value = DateRange(from, to)
    }

    private fun update12MonthsBack() = withOffset(currentDate)?.run {
        val from = minusYears(1)
            .plusMonths(1)
            .`with`(TemporalAdjusters.firstDayOfMonth())
        val to = `with`(TemporalAdjusters.lastDayOfMonth())
        _dateRange.value = DateRange(from, to)
    }

    private fun getYear(): Int? = withOffset(currentDate)?.year

    private fun getMonth(locale: Locale): String? {
        val dateTimeFormatter = DateTimeFormatter.ofPattern("MMMM", locale)
        return withOffset(currentDate)?.format(dateTimeFormatter)
    }

    private fun getWeekNumber(locale: Locale): Int? {
        val weekFields = WeekFields.of(locale)
        val weekNumber: TemporalField = weekFields.weekOfWeekBasedYear()
        return withOffset(currentDate)?.get(weekNumber)
    }

    private fun getMonthTitle(context: Context?) = when {
        isAtTodaysDateRange() -> {
            stringsRepository.getString(R.string.data_history_date_picker_this_month)
        }
        isAtPreviousDateRange() -> {
            stringsRepository.getString(R.string.data_history_date_picker_last_month)
        }
        context != null -> {
            "${getMonth(LocaleManager.getLocale(context.resources))
                ?: ""} ${getYear()}"
        }
        else -> null
    }

    private fun getWeekTitle(context: Context?) = when {
        isAtTodaysDateRange() -> {
            stringsRepository.getString(R.string.data_history_date_picker_this_week)
        }
        isAtPreviousDateRange() -> {
            stringsRepository.getString(R.string.data_history_date_picker_last_week)
        }
        context != null -> {
            "${stringsRepository.getString(R.string.data_history_title_week)} ${getWeekNumber(locale)}, ${withOffset(currentDate)?.get(WeekFields.of(locale).weekBasedYear())}"
        }
        else -> null
    }

    private fun get12MonthsBackTitle(context: Context?) = when {
        isAtTodaysDateRange() -> {
            stringsRepository.getString(R.string.data_history_date_picker_last_12_month)
        }
        context != null -> {
            val dateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", LocaleManager.getLocale(context.resources))
            dateRange.value?.let { "${it.from.format(dateTimeFormatter)} – ${it.to.format(dateTimeFormatter)}" }
        }
        else -> null
    }

    private fun isAtTodaysDateRange() = when (calendarVariant) {
        CalendarVariant.WEEK -> weekOffset == 0
        CalendarVariant.MONTH -> monthOffset == 0
        CalendarVariant.TWELVE_MONTHS_BACK -> twelveMonthsBackOffset == 0
        null -> false
    }

    private fun isAtPreviousDateRange() = when (calendarVariant) {
        CalendarVariant.WEEK -> weekOffset == -1
        CalendarVariant.MONTH -> monthOffset == -1
        CalendarVariant.TWELVE_MONTHS_BACK -> twelveMonthsBackOffset == -1
        null -> false
    }

    private fun isAtMinimumDateRange(): Boolean = when {
        minimumDate == null || dateRange.value == null -> false
        else -> dateRange.value!!.from < minimumDate!!
    }

    private fun capAtZero(value: Int): Int = min(value, 0)

    private fun withOffset(dateTime: OffsetDateTime) = when (calendarVariant) {
        CalendarVariant.WEEK -> dateTime.minusWeeks(abs(weekOffset).toLong())
        CalendarVariant.MONTH -> dateTime.minusMonths(abs(monthOffset).toLong())
        CalendarVariant.TWELVE_MONTHS_BACK -> dateTime.minusYears(abs(twelveMonthsBackOffset).toLong())
        null -> null
    }
}
