/*
 * Wraps an MPAndroidChart bar chart, together with a loading indicator, in a layout and gives it a
 * single themed data set, a bottom x axis and a right y axis that runs from zero. Callers push
 * entries through update, which rebuilds the data, restyles both axes from the data's maximum and
 * animates the bars upward. isLoading redraws the last entries at height zero while the indicator
 * runs. The constructor reads the no-data text and color attributes, hooks the touch and selection
 * listeners, then installs the custom renderers. Touch actions flow out to observers through
 * onBarInteraction.
 */
package com.fennerel.commonUI.views.chart

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.fennerel.commonUI.R
import com.fennerel.commonUI.databinding.FennerelBarChartBinding
import com.fennerel.commonUI.resolveColor

open class FennerelBarChart @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * Holds the last reported MotionEvent action and is written only when the action changes, so a
     * drag reported as DOWN (0), MOVE (2), MOVE, MOVE, UP (1) emits just 0, 2, 1.
     */
    private val _onBarInteraction = MutableLiveData<Int>()
    val onBarInteraction: LiveData<Int> = _onBarInteraction

    /**
     * The last entries passed to update, kept so the loading state can redraw the same x positions
     * at height zero.
     */
    private var entries: List<BarEntry> = emptyList()
    private val binding = FennerelBarChartBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Sentinel for the no-data color lookup: when the attribute is absent, getColor returns -1 and
     * the chart keeps its own color. A color whose int value is -1 is treated the same way.
     */
    private val defaultInt = -1
    private val legend = ""
    private val dashWidth = 3f
    private val dashPhase = 0f
    private val animationDuration = 700
    private val chartExtraBottomOffset = 8f
    /**
     * Padding in x-axis value units before the first bar and after the last, so the edge bars sit
     * one x step in from the border.
     */
    private val xAxisSpace = 1f
    private val barColor =
        resolveColor(context, R.attr.dataPurpleColor)
    private val axisTextColor = resolveColor(context, R.attr.secondaryBodyColor)

    init {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.FennerelBarChart, 0, 0)
        // The TypedArray is recycled in finally even if listener or renderer setup throws.
        try {
            updateNoDataMessage(
                ta.getString(R.styleable.FennerelBarChart_noDataMessage),
                ta.getColor(R.styleable.FennerelBarChart_noDataMessageColor, defaultInt)
            )
            setTouchListener()
            setOnChartValueSelectedListener()
            configureChart()
        } finally {
            ta.recycle()
        }
    }

    private fun setTouchListener() {
        binding.chart.onTouchListener = binding.chart.swallowAllTouch { updateGAChartInteraction(it) }
    }

    private fun setOnChartValueSelectedListener() {
        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                // A selected bar has no visual change of its own (see setChartColors), so this
                // vibration is the selection cue.
                binding.chart.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
            override fun onNothingSelected() = Unit
        })
    }

    // Keeps the parent from intercepting touches while the chart is being interacted with
    // and reports down/up/move actions to the given callback.
    private fun BarChart.swallowAllTouch(onInteraction: (Int) -> Unit) =
        object : BarLineChartTouchListener(this, viewPortHandler.matrixTouch, ViewConfiguration.get(context).scaledTouchSlop.toFloat()) {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                v ?: return false
                event ?: return false
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        onInteraction(MotionEvent.ACTION_DOWN)
                        // Blocking the parent from the first DOWN keeps a scrolling container from
                        // taking over a drag on the chart; UP hands interception back.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        onInteraction(MotionEvent.ACTION_UP)
                        v.parent.requestDisallowInterceptTouchEvent(false)

                    }
                    MotionEvent.ACTION_MOVE -> {
                        onInteraction(MotionEvent.ACTION_MOVE)
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                // Delegating to the library keeps its drag and tap-to-highlight handling, so this
                // override only adds reporting and intercept control.
                return super.onTouch(v, event)
            }
        }

    private fun updateGAChartInteraction(event: Int) {

        val value = _onBarInteraction.value
        if (value == null || event != value) {
            _onBarInteraction.value = event
        }
    }

    private fun updateNoDataMessage(message: String?, color: Int) {

        // A null message leaves the library's default no-data text in place.
        message?.let {binding.chart.setNoDataText(it)}

        if (color != defaultInt) {
            binding.chart.setNoDataTextColor(color)
        }
    }

    open fun update(entries: List<BarEntry>) {
        this.entries = entries
        binding.chart.setExtraOffsets(0f, 0f, 0f, chartExtraBottomOffset)
        binding.chart.data = makeBarData(entries)
        // Styling runs while data is still non-null, because updateStyling reads chart.data. Only
        // afterwards does clear() drop the data of an empty list, so the no-data text shows
        // instead of bare axes.
        updateStyling(binding.chart)
        // Drops any selected bar, since its index may not exist in the new data.
        binding.chart.highlightValue(null)
        if (entries.isEmpty()) {
            binding.chart.clear()
        }
        binding.chart.notifyDataSetChanged()
    }

    fun isLoading(value: Boolean) {
        if (value) {
            setBarsToLoadingState()
            binding.loading.visibility = View.VISIBLE
            binding.loading.startAnimation()
        } else {
            binding.loading.visibility = View.GONE
            binding.loading.stopAnimation()
        }
    }

    private fun setBarsToLoadingState() {
        // Keeps each x but sets the height to 0, so the following updateStyling animates flat
        // bars. The entries field itself is not changed.
        binding.chart.data = makeBarData(entries.map {
            BarEntry(it.x, 0f)
        })

        updateStyling(binding.chart)

        binding.chart.notifyDataSetChanged()
    }

    /**
     * Builds exactly one data set; setChartColors relies on it being the first and only one.
     */
    private fun makeBarData(entries: List<BarEntry>): BarData {
        val barSet = BarDataSet(entries, legend)
        barSet.setDrawValues(true)
        val dataSet = arrayListOf<IBarDataSet>()
        dataSet.add(barSet)
        return BarData(dataSet)
    }

    private fun configureChart() {
        binding.chart.renderer =
            RoundedTopRenderer(binding.chart, binding.chart.animator, binding.chart.viewPortHandler)

        binding.chart.setRendererRightYAxis(
            FennerelYAxisRenderer(
                binding.chart.viewPortHandler,
                binding.chart.axisRight,
                binding.chart.getTransformer(YAxis.AxisDependency.RIGHT)
            )
        )

        binding.chart.legend.isEnabled = false
        binding.chart.description.isEnabled = false
        binding.chart.setDoubleTapToZoomEnabled(false)
    }

    open fun updateStyling(chart: BarChart) {
        chart.data.isHighlightEnabled = true
        // Turns off the value labels above the bars, overriding the setting made in makeBarData.
        chart.data.setDrawValues(false)
        // Bar width in x units: when x values are one apart, each bar fills a fifth of its slot.
        chart.data.barWidth = 0.2f

        setChartColors(chart)
        chart.animateY(animationDuration, Easing.EaseInOutExpo)

        val xAxis = chart.xAxis
        style(xAxis)

        styleYAxis()
    }

    private fun setChartColors(chart: BarChart) {
        val barSet = chart.data.dataSets.first() as BarDataSet
        barSet.color = barColor
        // The highlight uses the bar color at full alpha, so a highlighted bar looks like the
        // others.
        barSet.highLightColor = barColor
        barSet.highLightAlpha = 255
    }

    private fun styleYAxis() {
        val leftAxis = binding.chart.axisLeft
        configure(leftAxis, binding.chart.data.yMax)
        // Data sets plot against the left axis by default, so it still gets the range even though
        // it is hidden; the right axis draws the labels and grid.
        leftAxis.isEnabled = false

        val rightAxis = binding.chart.axisRight
        configure(rightAxis, binding.chart.data.yMax)
    }

    open fun configure(axis: YAxis, newMaximum: Float) {
        axis.setDrawAxisLine(false)
        axis.setDrawZeroLine(true)
        axis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        // Dash and gap are each 3dp, converted to pixels, with no phase offset.
        axis.enableGridDashedLine(
            Utils.convertDpToPixel(dashWidth),
            Utils.convertDpToPixel(dashWidth),
            Utils.convertDpToPixel(dashPhase)
        )
        axisTextStyling(axis)


        // Example: yMax 10 gives a maximum of 10 and a granularity of 5. If yMax is 0, as in the
        // loading state, neither branch runs and the axis keeps its earlier maximum. Only an
        // infinite maximum is reset to 2, with labels 0, 1, 2.
        when {
            newMaximum > 0f -> {
                axis.axisMaximum = newMaximum
                axis.granularity = axis.axisMaximum / 2
            }
            axis.axisMaximum.isInfinite() -> {
                axis.axisMaximum = 2f
                axis.granularity = axis.axisMaximum / 2
            }
        }

        axis.axisMinimum = 0f
        // With force set to true, exactly three labels appear: the minimum, the middle and the
        // maximum.
        axis.setLabelCount(3, true)
    }

    open fun style(xAxis: XAxis) {
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.spaceMax = xAxisSpace
        xAxis.spaceMin = xAxisSpace

        axisTextStyling(xAxis)
    }

    private fun axisTextStyling(axis: AxisBase) {
        axis.textColor = axisTextColor
        axis.textSize = 12f
        axis.typeface = ResourcesCompat.getFont(context, R.font.roboto_med)
    }
}
