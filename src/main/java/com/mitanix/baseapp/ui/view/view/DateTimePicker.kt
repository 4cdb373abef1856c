/*
 * A compound view that shows the start and end date and time of a shared
 * MutableLiveData<MutableInterval> and lets the user edit them. Taps on the date labels, the
 * day-shift arrows and the time areas open a DatePickerDialog or a TimePicker dialog, or shift a
 * day. Each of these paths ends in one of the four setters, which change the current interval in
 * place and post it back to the same LiveData. One observer then redraws the labels and the
 * clock-hand arrows from the posted value. setDataSource must be called before any interaction has
 * an effect, and the optional fetching LiveData blocks date edits while it is not false.
 */
package com.mitanix.baseapp.ui.view.view

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.device.extension.getFormattedDate
import com.mitanix.base.device.extension.getFormattedTime
import com.mitanix.base.device.extension.isAtTheSameDay
import com.mitanix.base.device.extension.isToday
import com.mitanix.base.device.extension.isTomorrow
import com.mitanix.base.device.extension.roundToNear15Minutes
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.R

import org.joda.time.DateTime
import org.joda.time.MutableInterval

/**
 * The caller owns both LiveData sources; this view only reads, changes and re-posts their values.
 */
@SuppressLint("SetTextI18n")
class DateTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    //region Private properties
    private val layoutTimeFrom by lazy { findViewById<ConstraintLayout>(R.id.layoutTimeFrom) }
    /**
     * Each lazy lookup runs on first access, which comes after init inflates the layout into this
     * view, so the children exist by then.
     */
    private val layoutTimeTo by lazy { findViewById<ConstraintLayout>(R.id.layoutTimeTo) }
    private val txtSelectedDateFrom by lazy { findViewById<TextView>(R.id.txtSelectedDateFrom) }
    private val txtSelectedDateTo by lazy { findViewById<TextView>(R.id.txtSelectedDateTo) }
    private val imgDateFromLeftArrow by lazy { findViewById<ImageView>(R.id.imgDateFromLeftArrow) }
    private val imgDateFromRightArrow by lazy { findViewById<ImageView>(R.id.imgDateFromRightArrow) }
    private val imgDateToLeftArrow by lazy { findViewById<ImageView>(R.id.imgDateToLeftArrow) }
    private val imgDateToRightArrow by lazy { findViewById<ImageView>(R.id.imgDateToRightArrow) }
    private val imgTimeStartIcon by lazy { findViewById<FrameLayout>(R.id.imgTimeStartIcon) }
    private val imgTimeToIcon by lazy { findViewById<FrameLayout>(R.id.imgTimeToIcon) }
    private val txtSelectedTimeFrom by lazy { findViewById<TextView>(R.id.txtSelectedTimeFrom) }
    private val txtSelectedTimeTo by lazy { findViewById<TextView>(R.id.txtSelectedTimeTo) }
    private val imgTimeStartHourArrow by lazy { findViewById<ImageView>(R.id.imgTimeStartHourArrow) }
    private val imgTimeStartMinuteArrow by lazy { findViewById<ImageView>(R.id.imgTimeStartMinuteArrow) }
    private val imgTimeToHourArrow by lazy { findViewById<ImageView>(R.id.imgTimeToHourArrow) }
    private val imgTimeToMinuteArrow by lazy { findViewById<ImageView>(R.id.imgTimeToMinuteArrow) }
    private val txtWarningLabel by lazy { findViewById<TextView>(R.id.txtWarningLabel) }
    //endregion

    //region State properties
    private var selectedDateSource: MutableLiveData<MutableInterval>? = null
    /**
     * A null value here counts as fetching, so date edits stay blocked until the source explicitly
     * holds false.
     */
    private var fetchingDataSource: MutableLiveData<Boolean?>? = null
    /**
     * Read by setEndDate to decide whether the start follows the end, and by setWarning to decide
     * whether the end date may be shown.
     */
    private var multiDayAllowed = false
    private var dateClickable = true
    /**
     * A single observer instance is kept so that removeObserver in onDetachedFromWindow and
     * setDataSource can detach the same object that was added.
     */
    private val labelObserver = Observer<MutableInterval> { updateLabels(it) }
    //endregion

    //region Setup
    init {
        // The attributes are read with Theme_Swp as the default style resource, and the TypedArray
        // is recycled right after it is read.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DateTimePicker,
            defStyle,
            R.style.Theme_Swp
        ).apply {
            getBoolean(R.styleable.DateTimePicker_is_vertical, true)
            recycle()
        }
        // The layout is attached to this FrameLayout, so the lazy findViewById calls below resolve
        // against it; the listener setup must come after this line.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.layout_datetime_picker, this, true)

        // setup date from
        txtSelectedDateFrom.setOnClickListener(::onDateFromClicked)
        // setup date to
        txtSelectedDateTo.setOnClickListener(::onDateToClicked)
        // setup shift date from
        imgDateFromLeftArrow.setOnClickListener(::shiftDateFromBack)
        // The arrows move the date by whole days through setStartDate and setEndDate, so the same
        // rules that apply to dialog picks also apply here.
        imgDateFromRightArrow.setOnClickListener(::shiftDateFromForward)
        // setup shift date to
        imgDateToLeftArrow.setOnClickListener(::shiftDateToBack)
        imgDateToRightArrow.setOnClickListener(::shiftDateToForward)
        // time pickers
        listOf(
            layoutTimeFrom,
            txtSelectedTimeFrom,
        ).forEach { view -> view.setOnClickListener(::onTimeFromClicked) }
        // Both the surrounding layout and the label open the picker, so a tap anywhere in the time
        // area works.
        listOf(
            layoutTimeTo,
            txtSelectedTimeTo,
        ).forEach { view -> view.setOnClickListener(::onTimeToClicked) }
    }

    /**
     * observeForever is not tied to a lifecycle, so the observer is attached only while the view
     * is in a window. LiveData ignores a second add of the same observer.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        selectedDateSource?.observeForever(labelObserver)
    }

    /**
     * Without this removal the LiveData would keep a reference to this view after it leaves the
     * window and would keep updating it.
     */
    override fun onDetachedFromWindow() {
        selectedDateSource?.removeObserver(labelObserver)
        super.onDetachedFromWindow()
    }
    //endregion

    //region Interaction events
    // Without a fetching source the picker is always usable; otherwise only while it is known not to fetch
    private fun onDateFromClicked(view: View) {
        val isFetching = fetchingDataSource?.let { it.value != false } ?: false
        if (!isFetching) showDatePicker(true)
    }

    private fun onDateToClicked(view: View) {
        val isFetching = fetchingDataSource?.let { it.value != false } ?: false
        if (!isFetching) showDatePicker(false)
    }

    private fun shiftDateFromBack(view: View) {
        val isFetching = fetchingDataSource?.let { it.value != false } ?: false
        // Through setStartDate the end also moves onto the new start's date. For example, 5th
        // 10:00–12:00 with the right arrow becomes 6th 10:00–12:00.
        if (!isFetching) selectedDateSource?.value?.start
            ?.minusDays(1)
            ?.run { setStartDate(year, monthOfYear, dayOfMonth) }
    }

    private fun shiftDateFromForward(view: View) {
        val isFetching = fetchingDataSource?.let { it.value != false } ?: false
        if (!isFetching) selectedDateSource?.value?.start
            ?.plusDays(1)
            ?.run { setStartDate(year, monthOfYear, dayOfMonth) }
    }

    private fun shiftDateToBack(view: View) {
        val isFetching = fetchingDataSource?.let { it.value != false } ?: false
        // In single-day mode setEndDate also moves the start onto the new day, so both arrows
        // shift the whole interval.
        if (!isFetching) selectedDateSource?.value?.end
            ?.minusDays(1)
            ?.run { setEndDate(year, monthOfYear, dayOfMonth) }
    }

    private fun shiftDateToForward(view: View) {
        val isFetching = fetchingDataSource?.let { it.value != false } ?: false
        if (!isFetching) selectedDateSource?.value?.end
            ?.plusDays(1)
            ?.run { setEndDate(year, monthOfYear, dayOfMonth) }
    }

    private fun onTimeFromClicked(view: View) {
        // Time taps do not check the fetching state, and this throws if no data source was set or
        // its value is null.
        val selectedTime = selectedDateSource?.value?.start!!
        showTimePicker(selectedTime) { setSelectedTimeFrom(it) }
    }

    private fun onTimeToClicked(view: View) {
        val selectedTime = selectedDateSource?.value?.end!!
        showTimePicker(selectedTime) { setSelectedTimeTo(it) }
    }
    //endregion

    //region View helpers
    private fun updateLabels(interval: MutableInterval) {
        // update date and time from
        interval.start.also { start ->
            // date from
            val isToday = start.isToday()
            val isTomorrow = start.isTomorrow()
            // Only today and tomorrow get a prefix; any other date shows just the formatted date,
            // with no leading space.
            val dateLabelPrefix = when {
                isToday -> context.getString(R.string.reservation_label_today)
                isTomorrow -> context.getString(R.string.reservation_label_tomorrow)
                else -> null
            }
            txtSelectedDateFrom.text = "${dateLabelPrefix?.let { "$it " } ?: ""}${start.getFormattedDate()}"

            // time from
            txtSelectedTimeFrom.text = start
                .toLocalTime()
                .getFormattedTime()
        }

        // update date and time to
        interval.end.also { end ->
            // date to
            val isToday = end.isToday()
            val isTomorrow = end.isTomorrow()
            val dateLabelPrefix = when {
                isToday -> context.getString(R.string.reservation_label_today)
                isTomorrow -> context.getString(R.string.reservation_label_tomorrow)
                else -> null
            }
            txtSelectedDateTo.text = "${dateLabelPrefix?.let { "$it " } ?: ""}${end.getFormattedDate()}"

            // time to
            txtSelectedTimeTo.text = end
                .toLocalTime()
                .getFormattedTime()
        }

        // update time pickers
        interval.start.also { start ->
            imgTimeStartHourArrow.rotation =
                (360 * ((start.minuteOfDay % 1440f) / 720f))
            // The hour hand makes one turn per 720 minutes. For example, 15:30 gives minuteOfDay
            // 930, so 360·930/720 = 465°, which looks the same as 105°, the hour-hand angle for
            // half past three. The minute hand gives 360·30/60 = 180°.
            imgTimeStartMinuteArrow.rotation =
                (360 * (start.minuteOfHour / 60f))
        }
        interval.end.also { end ->
            imgTimeToHourArrow.rotation =
                (360 * ((end.minuteOfDay % 1440f) / 720f))
            imgTimeToMinuteArrow.rotation =
                (360 * (end.minuteOfHour / 60f))
        }
    }
    //endregion

    //region Date and time picker events
    internal fun setSelectedTimeFrom(safeTimeFrom: DateTime) {
        // The interval is changed in place and then posted, so the observer redraws on the main
        // thread later. With no current value, null is posted.
        selectedDateSource?.run {
            postValue(value?.apply {
                // A start at or after the end pushes the end forward. For example, with a start of
                // 14:00 the end becomes 15:00. With a start of 23:30, adding one hour crosses
                // midnight, so the end is capped at 23:45 that same day.
                if (safeTimeFrom.isAfter(end) or safeTimeFrom.isEqual(end)) {
                    // The end is moved before the start so that the interval never holds a start
                    // later than its end between the two setter calls.
                    if (safeTimeFrom.plusHours(1).isAtTheSameDay(safeTimeFrom)) {
                        setEnd(safeTimeFrom.plusHours(1))
                    } else {
                        setEnd(
                            safeTimeFrom
                                .withHourOfDay(23)
                                .withMinuteOfHour(45)
                        )
                    }
                }
                setStart(safeTimeFrom)
            })
        }
    }

    internal fun setSelectedTimeTo(safeTimeTo: DateTime) {
        selectedDateSource?.run {
            postValue(value?.apply {
                // This mirrors setSelectedTimeFrom. An end at or before the start pulls the start
                // one hour earlier. For example, with an end of 00:30 the earlier hour falls on
                // the previous day, so the start becomes 00:00 of the end's day.
                if (start.isAfter(safeTimeTo) or start.isEqual(safeTimeTo)) {
                    if (safeTimeTo.minusHours(1).isAtTheSameDay(safeTimeTo)) {
                        // Here the start is moved first, so it is already before the new end when
                        // setEnd runs.
                        setStart(safeTimeTo.minusHours(1))
                    } else {
                        setStart(
                            safeTimeTo
                                .withHourOfDay(0)
                                .withMinuteOfHour(0)
                        )
                    }
                }
                setEnd(safeTimeTo)
            })
        }

    }

    /**
     * The month is 1-based, as in Joda time. The date dialog converts its 0-based month, while the
     * arrows pass monthOfYear unchanged.
     */
    internal fun setStartDate(year: Int, month: Int, dayOfMonth: Int) {
        selectedDateSource?.run {
            postValue(value?.apply {
                val newStart = start
                    ?.withYear(year)
                    ?.withMonthOfYear(month)
                    ?.withDayOfMonth(dayOfMonth)
                // An end at hour 0 marks the midnight that closes the previous day, so it is
                // placed one day after the chosen date.
                val newEnd = end
                    ?.withYear(year)
                    ?.withMonthOfYear(month)
                    ?.withDayOfMonth(dayOfMonth)
                    ?.plusDays(if (end.hourOfDay == 0) 1 else 0)
                // The order of the two setters keeps start ≤ end at each step. When moving later,
                // the end is extended first; otherwise the start is moved first.
                if (newStart?.isAfter(end) == true) {
                    setEnd(newEnd)
                    setStart(newStart)
                } else {
                    setStart(newStart)
                    setEnd(newEnd)
                }
            })
        }
    }

    internal fun setEndDate(year: Int, month: Int, dayOfMonth: Int) {
        selectedDateSource?.run {
            postValue(value?.apply {
                // The same midnight rule as in setStartDate: an end at 00:00 lands on the day
                // after the chosen date.
                val newEnd = end
                    ?.withYear(year)
                    ?.withMonthOfYear(month)
                    ?.withDayOfMonth(dayOfMonth)
                    ?.plusDays(if (end.hourOfDay == 0) 1 else 0)
                // Unless multi-day intervals are allowed and the start still precedes the end,
                // changing the end date also moves the start onto that day, keeping the interval
                // on one calendar day.
                val newStart = if (multiDayAllowed && !start.isAfter(newEnd)) start else start
                    ?.withYear(year)
                    ?.withMonthOfYear(month)
                    ?.withDayOfMonth(dayOfMonth)
                // When the old start lies after the new end, the start is moved first; otherwise
                // the end goes first. Either way the interval stays ordered between the two calls.
                if (start.isAfter(newEnd)) {
                    setStart(newStart)
                    setEnd(newEnd)
                } else {
                    setEnd(newEnd)
                    setStart(newStart)
                }
            })
        }
    }
    //endregion

    //region Pickers
    private fun showDatePicker(isStartDate: Boolean) {
        // The dialog opens on the start or the end depending on which label was tapped, and its
        // callback sends the choice to the matching setter.
        safeLet(
            context,
            if (isStartDate) selectedDateSource?.value?.start
            else selectedDateSource?.value?.end
        ) { safeContext, safeSelectedDate ->
            DatePickerDialog(
                safeContext,
                { _, year, month, dayOfMonth ->
                    if (isStartDate) setStartDate(year, month + 1, dayOfMonth)
                    else setEndDate(year, month + 1, dayOfMonth)
                },
                safeSelectedDate.year,
                safeSelectedDate.monthOfYear - 1,
                safeSelectedDate.dayOfMonth
            ).apply { datePicker.minDate = DateTime.now().withTimeAtStartOfDay().millis }.show()
        }
    }

    /**
     * The result is the given DateTime with only the hour and minute replaced, so the date stays
     * unchanged. The callback runs only when OK is pressed.
     */
    private fun showTimePicker(selectedTime: DateTime, onTimeSetCallback: (DateTime) -> Unit) {
        context.createDialog(
            title = context.getString(R.string.invitations_label_timeInterval),
            null,
            true,
            positiveButton =
            Triple(
                context.getString(R.string.global_action_ok),
                R.drawable.ic_done
            ) { dialog ->
                (dialog
                    ?.contentView
                    ?.findViewById<View>(R.id.time_picker)
                        as? TimePicker)
                    ?.run {
                        // The TimePicker is found through the id assigned in contentView below. If
                        // it is missing, the OK button does nothing and the dialog stays open.
                        safeLet(currentHour, currentMinute) { hours, minutes ->
                            onTimeSetCallback(
                                selectedTime
                                    .withHourOfDay(hours)
                                    ?.withMinuteOfHour(minutes)
                                    ?: return@safeLet
                            )
                            dialog?.dismiss()
                            Unit
                        }
                    }
            },
            negativeButton =
            Triple(
                context.getString(R.string.global_action_cancel),
                R.drawable.ic_close
            ) { dialog ->
                dialog?.dismiss()
            },
            contentView = context?.let {
                // The picker starts at the current hour and minute and follows the device's 12- or
                // 24-hour setting.
                TimePicker(it).apply {
                    id = R.id.time_picker
                    currentHour = selectedTime.hourOfDay
                    currentMinute = selectedTime.minuteOfHour
                    setIs24HourView(DateFormat.is24HourFormat(context))
                    // Every minute change is routed to the snapping helper, so the dialog only
                    // settles on quarter-hour values.
                    setOnTimeChangedListener { _, _, minute -> snapMinuteTo15(minute) }
                }
            },
        ).show()
    }

    private fun TimePicker.snapMinuteTo15(minute: Int) {
        // Setting currentMinute fires the change listener again. The membership check ends that
        // loop once the minute is 0, 15, 30 or 45.
        if (minute !in listOf(0, 15, 30, 45)) currentMinute = roundToNear15Minutes(minute)
    }
    //endregion

    //region Public API
    /**
     * Sets the data sources and options of the date time picker view
     * @param [selectedDateDataSource] - Date from, date to points
     * @param [isMultiDayAllowed] - If user can create time-intervals for multiple days
     */
    fun setDataSource(
        selectedDateDataSource: MutableLiveData<MutableInterval>,
        fetchingDataSource: MutableLiveData<Boolean?>?,
        isMultiDayAllowed: Boolean,
        isTimeClickable: Boolean = true,
        isDateClickable: Boolean = true,
    ) {
        // Set states
        this.selectedDateSource?.removeObserver(labelObserver)
        // The observer was detached from any previous source above, so switching sources never
        // leaves two LiveData objects updating the labels.
        this.selectedDateSource = selectedDateDataSource
        this.fetchingDataSource = fetchingDataSource
        // This affects edits made from now on; intervals already spanning several days are not
        // changed here.
        this.multiDayAllowed = isMultiDayAllowed
        this.dateClickable = isDateClickable
        // Setup date from
        txtSelectedDateFrom.isClickable = dateClickable
        // Setup date to
        txtSelectedDateTo.setVisibleOrGone(multiDayAllowed)
        // Only clickability is set here; the tap handlers themselves still check the fetching
        // source on every tap.
        txtSelectedDateTo.isClickable = dateClickable
        // In single-day mode the end date and its arrows are hidden, and setEndDate is reached
        // only through code that calls it directly.
        listOf(
            txtSelectedDateTo,
            imgDateToLeftArrow,
            imgDateToRightArrow
        ).forEach { view ->
            view.setVisibleOrGone(multiDayAllowed)
        }
        // Set time pickers
        listOf(
            layoutTimeFrom,
            layoutTimeTo,
            txtSelectedTimeFrom,
            txtSelectedTimeTo
        ).forEach { view ->
            view.isClickable = isTimeClickable
        }
        // Update texts
        selectedDateDataSource.observeForever(labelObserver)
    }

    /**
     * A non-null text replaces the time areas with the warning. The end date is shown only when
     * multi-day mode is on and there is no warning, so this depends on setDataSource having been
     * called first.
     */
    fun setWarning(warningText: String?) {
        txtWarningLabel.text = warningText
        txtWarningLabel.setVisibleOrGone(warningText != null)
        // The arrows and the start date are left as they are; only the time layouts switch
        // visibility.
        listOf(
            layoutTimeFrom,
            layoutTimeTo
        ).forEach { view ->
            view.setVisibleOrGone(warningText == null)
        }
        listOf(
            txtSelectedDateTo
        ).forEach { view ->
            view.setVisibleOrGone(multiDayAllowed && warningText == null)
        }
    }
    //endregion
}
