package com.fennerel.commonUI.views.datePicker

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LiveData
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.Paginator
import java.time.OffsetDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DatePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        Paginator(context, attrs), KoinComponent {

    private val viewModel: DatePickerViewModel by inject()
    private val defaultCalendarVariant = DatePickerViewModel.CalendarVariant.WEEK

    init {
        context.obtainStyledAttributes(attrs, R.styleable.DatePicker, 0, 0).apply {
            try {
                viewModel.calendarVariant = DatePickerViewModel.CalendarVariant.fromValue(
                        getInt(
                                R.styleable.DatePicker_calendarVariant,
                                defaultCalendarVariant.value
                        )
                )
            } finally {
                recycle()
            }
        }

        viewModel.updateNow()
        updateViewState()
        setupListeners()
    }

    fun dateRange(): LiveData<DateRange> = viewModel.dateRange

    fun pagingAnalyticsState(): LiveData<DatePickerViewModel.ChevronPressState> =
        viewModel.pagingClick

    fun setCalendarVariant(variant: DatePickerViewModel.CalendarVariant) =
            viewModel.run {
                this.calendarVariant = variant
                updateNow()
                updateViewState()
            }

    fun setMinimumDate(minimumDate: OffsetDateTime?) {
        viewModel.minimumDate = minimumDate
        updateViewState()
    }

    fun set(description: String?) {
        this.description = description
    }

    fun allowPaging(value: Boolean) {
        viewModel.allowPaging = value
        updateViewState()
    }

    private fun setupListeners() {
        onBackPress = {
            viewModel.updateBackward()
            updateViewState()
        }

        onForwardPress = {
            viewModel.updateForward()
            updateViewState()
        }
    }

    private fun updateViewState() {
        title = viewModel.getTitle(context)
        updateChevrons(viewModel.getChevronState())
    }
}
