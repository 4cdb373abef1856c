/*
 * Drives the detail screen of one reservable product: it selects a contiguous run of time frames
 * and then creates a new reservation or edits an existing one. Bundle arguments supply the product
 * id, the reservation id and, when editing, the frames of the reservation being edited. When the
 * product entity arrives, productDetail seeds selectedDate; selectedDate moves the frames
 * repository to a day and fetches it; the fetched list passes through reservationFramesLiveData,
 * which pre-selects frames. Both the frame list and selectedFrames rebuild
 * adapterReservationFrames, and selectedFrames feeds its span back into selectedDate. Clicks go
 * through onReservationFrameClicked, and onCreateEditReservationClicked submits the selection or
 * hands it to the additional-info screen.
 */
package com.mitanix.feature_reservation.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.device.extension.getApiDateTimeStringFromDateTime
import com.mitanix.base.device.extension.getFormattedTime
import com.mitanix.base.device.extension.isAtTheSameDay
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_reservation.data.mapper.ReservationFrameJsonMapper
import com.mitanix.component_reservation.data.mapper.ReservationFrameMapper
import com.mitanix.component_reservation.data.mapper.ReservationJsonMapper
import com.mitanix.component_reservation.domain.entity.ReservationFrame
import com.mitanix.component_reservation.domain.entity.ReservationStatusType
import com.mitanix.component_reservation.domain.usecase.CreateReservationUseCase
import com.mitanix.component_reservation.domain.usecase.EditReservationUseCase
import com.mitanix.feature_reservation.R
import com.mitanix.feature_reservation.data.CreateReservationProductRepository
import com.mitanix.feature_reservation.data.ReservationFramesRepository
import com.mitanix.feature_reservation.data.ReservationProductRepository
import com.mitanix.feature_reservation.ui.ReservationNavigator
import com.mitanix.feature_reservation.ui.adapter.ReservationFramesAdapter.AdapterReservationFrame
import kotlin.math.max
import kotlin.math.min
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.MutableInterval
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ProductDetailViewModel(override val arguments: Bundle?) : BaseSwpFragmentViewModel() {

    /**
     * Bundle.getLong already returns 0 for a missing key, so the elvis only covers a null bundle;
     * 0 is then passed to both repositories.
     */
    private var productId: Long = arguments?.getLong("productReservationItemId") ?: 0
    private val reservationId: Long = arguments?.getLong("reservationId") ?: 0
    /**
     * Edit mode holds only for a positive reservation id, so the 0 fallback means create mode.
     */
    val isEditMode by lazy { reservationId > 0 }
    /**
     * These are the frames of the reservation being edited, decoded from a JSON string array in
     * two mapping steps, and null when the key is absent. They restore the old selection and allow
     * otherwise non-free frames to be clicked.
     */
    internal val reservationFrames: List<ReservationFrame>? =
        arguments?.getStringArray("reservationFramesJson")
            ?.map { ReservationFrameJsonMapper.fromJson(it) }
            ?.map { ReservationFrameMapper.fromJson(it) }
    /**
     * This remembers the auto-selected frame. While the selection is exactly this frame, a click
     * replaces it instead of growing a range from it.
     */
    private var selectedReservationFrame: ReservationFrame? = null


    /**
     * Each new selection sets selectedDate to the span from the earliest start to the end of the
     * frame that starts last. For example, 10:00–10:30 plus 10:30–11:00 gives 10:00–11:00. A null
     * or empty selection leaves selectedDate unchanged. selectedDate is declared below, but this
     * observer only runs once a value is posted, after construction.
     */
    private val selectedFrames = MutableLiveData<Set<ReservationFrame>>().apply {
        observeForever {
            getStartEndFromSelectedDateFrames()?.let { (start, end) ->
                selectedDate.value = MutableInterval(start, end)
            }
        }
    }
    /**
     * The repository only refetches when the new interval starts on another day than its current
     * date. Extending a selection within the same day causes no reload.
     */
    private val selectedDate = MutableLiveData<MutableInterval>().apply {
        observeForever { selectedInterval ->
            reservationFramesRepository.run {
                // A repository with no date yet gives null, and through the elvis this counts as a
                // different day, so the first interval always triggers a fetch.
                if (!(date?.isAtTheSameDay(selectedInterval.start) ?: false)) {
                    date = selectedInterval.start
                    autoFetch()
                }
            }
        }
    }
    private val createReservationUseCase by inject<CreateReservationUseCase>()
    private val editReservationUseCase by inject<EditReservationUseCase>()
    private val navigator by inject<ReservationNavigator>()
    /**
     * Both injections are lazy, so productId and isEditMode are read from the arguments before the
     * repositories get their parameters.
     */
    private val reservationProductRepository by inject<ReservationProductRepository> {
        parametersOf(productId, isEditMode)
    }

    private val reservationFramesRepository by inject<ReservationFramesRepository> {
        parametersOf(productId)
    }
    private val createReservationProductRepository by inject<CreateReservationProductRepository>()

    override val analyticsEventName = "ContentEvents"

    /**
     * Reading fetching here resolves the frames repository during construction.
     */
    private val fetching = reservationFramesRepository.fetching

    fun getFetching() = fetching

    /**
     * The timezone check is evaluated once, when the view model is created.
     */
    private val isUserInSameTimezone = com.mitanix.base.device.extension.isUserInSameTimezoneAsBuilding()
    fun isUserInSameTimezoneAsBuilding() = isUserInSameTimezone

    /**
     * For a bookable product this seeds the date. In create mode it uses today's start of day, and
     * only if nothing is selected yet. In edit mode it uses the day of the first edited frame, and
     * this is reposted on every entity emission, so a refresh moves the view back to that day.
     * postValue is asynchronous, so the date arrives after this mapping returns.
     */
    val productDetail = Transformations.map(reservationProductRepository.entity) { product ->
        if (product.isBookable) {
            if (!isEditMode) {
                if (this@ProductDetailViewModel.selectedDate.value == null) {
                    DateTime().withTimeAtStartOfDay().let {
                        this@ProductDetailViewModel.selectedDate.postValue(
                            MutableInterval(it, it)
                        )
                    }
                }
            } else {
                reservationFrames?.let {
                    if (it.isNotEmpty()) {
                        this@ProductDetailViewModel.selectedDate.postValue(
                            MutableInterval(
                                it.first().from.withTimeAtStartOfDay(), it.first().from.withTimeAtStartOfDay()
                            )
                        )
                    }
                }
            }
        }
        // The product is shared with the additional-info flow, and additional info left from an
        // earlier pass is reset to null.
        createReservationProductRepository.productDetail.postValue(product)
        createReservationProductRepository.additionalInfo.postValue(null)
        product
    }

    /**
     * A product without an annotation yields null rather than empty markdown.
     */
    val productDetailAnnotation = Transformations.map(reservationProductRepository.entity) {
        it?.annotation?.let {
            markdown.toMarkdown(it)
        }
    }

    val productDetailManager = Transformations.map(reservationProductRepository.entity) {
        it?.company?.name
    }
    /**
     * The label shows only for a non-empty company name; a missing company counts as false.
     */
    val productDetailManagedByVisible = Transformations.map(reservationProductRepository.entity) {
        it?.company?.name?.let { it.length > 0 } ?: false
    }

    /**
     * The frames are sorted by start; the text joins the formatted start of the first frame and
     * the end of the last one, for example "09:00 - 18:00". An empty day yields "".
     */
    val availability = Transformations.map(reservationFramesRepository.list) { reservationFrameList ->
        reservationFrameList.sortedBy {
            it.from
        }.let {
            if (it.isNotEmpty()) {
                val availabilityFrom = it.firstOrNull()?.from?.let {
                    it.getFormattedTime()
                }
                val availabilityTo = it.lastOrNull()?.to?.let {
                    it.getFormattedTime()
                }
                "$availabilityFrom - $availabilityTo"
            } else ""
        }
    }

    /**
     * Frames that have already ended are dropped and the rest are sorted by start, and the
     * selection is decided before the list is emitted. safeLet gives Unit after restoring the
     * edited frames, and null when either list is empty or the first frames fall on different
     * days.
     */
    private val reservationFramesLiveData = Transformations.switchMap(reservationFramesRepository.list) { reservationFrames ->
        reservationFrames?.filter {
            it.to.isAfterNow
        }?.sortedBy {
            it.from
        }.let { reservationFramesFiltered ->
            val hasTheSameDateAsInitialFrames = safeLet(
                this.reservationFrames?.firstOrNull()?.from,
                reservationFramesFiltered?.firstOrNull()?.from
            ) { editFrameDateTime, reservationFrameDateTime ->
                // set only if same date, if not continue below
                if (editFrameDateTime.isAtTheSameDay(reservationFrameDateTime)) {
                    // When the fetched day matches the edited reservation's day, its original
                    // frames become the selection again.
                    selectedFrames.postValue(this.reservationFrames?.toHashSet())
                } else null
            }

            // Auto-selects the first free frame, unless the frames have the same date as the frames of the edited reservation
            if (hasTheSameDateAsInitialFrames == null) {
                if (!reservationFramesFiltered.isNullOrEmpty()) {
                    selectedFrames.postValue(
                        mutableSetOf<ReservationFrame>().apply {
                            reservationFramesFiltered.firstOrNull {
                                it.status == ReservationStatusType.FREE
                            }?.let {
                                add(it)
                                selectedReservationFrame = it
                            }
                        }
                    )
                } else {
                    // A null selection makes onReservationFrameClicked ignore every click until
                    // the next fetch posts a set.
                    selectedFrames.postValue(null)
                }
            }

            // switchMap needs a LiveData, so each emission wraps the filtered list in a fresh one.
            MutableLiveData<List<ReservationFrame>?>().apply {
                postValue(reservationFramesFiltered)
            }
        }
    }

    /**
     * The adapter list is rebuilt when either source changes; each rebuild reads the current value
     * of both.
     */
    val adapterReservationFrames = MediatorLiveData<List<AdapterReservationFrame>>().apply {
        addSource(reservationFramesLiveData) {
            refreshAdapterFrames()
        }
        addSource(selectedFrames) {
            refreshAdapterFrames()
        }
    }

    init {
        // Block UI while creating or editing a reservation
        setBlockingProgressLiveData(
            createReservationUseCase.inProgress,
            editReservationUseCase.inProgress
        )
    }

    /**
     * This gives null for a missing or empty list. An unselected frame gets null minutes; a
     * selected one gets its length plus the minutes of the item built just before it, so a run
     * adds up. Three selected 30-minute frames in a row give 30, 60, 90, and an unselected frame
     * between them resets the count.
     */
    private fun refreshAdapterFrames() {
        adapterReservationFrames.postValue(
            reservationFramesLiveData.value?.let { value ->
                if (value.isEmpty()) null else ArrayList<AdapterReservationFrame>().apply {
                    value?.map { reservationFrame ->
                        add(
                            AdapterReservationFrame(
                                reservationFrame,
                                selectedFrames.value?.firstOrNull {
                                    // Frames are matched to the selection by equality.
                                    it == reservationFrame
                                }?.let {
                                    Duration(reservationFrame.from, reservationFrame.to).standardMinutes +
                                            (lastOrNull()?.minutes ?: 0)
                                }
                            )
                        )
                    }
                    forEachIndexed { index, item ->
                        val itemBefore = getOrNull(index-1)
                        val itemAfter = getOrNull(index+1)
                        // An item counts as first or last when a neighbour is missing or
                        // unselected, i.e. at the edge of a run. The click handler only lets edge
                        // items be deselected.
                        item.firstOrLastItem = itemBefore?.minutes == null || itemAfter?.minutes == null
                        val systemBufferStatuses = listOf(
                            ReservationStatusType.SYSTEM_BUFFER_BEFORE,
                            ReservationStatusType.SYSTEM_BUFFER_AFTER
                        )
                        // In edit mode the buffer frames are changed to FREE on the shared frame
                        // object itself, so later status checks in the click handler also see
                        // FREE.
                        if (systemBufferStatuses.contains(item.reservationFrame.status) && isEditMode) {
                            item.reservationFrame.status = ReservationStatusType.FREE
                        }
                    }
                }?.sortedBy {
                    it.reservationFrame.from
                }
            }
        )
    }

    fun onReservationFrameClicked(adapterReservationFrame: AdapterReservationFrame) {
        // A null selection means no frame list has been processed yet, so clicks are ignored.
        val alreadySelectedFrames = selectedFrames.value ?: return
        // checking if frame is already selected
        alreadySelectedFrames.firstOrNull { it == adapterReservationFrame.reservationFrame }?.let {
            // Deselecting is only allowed at the edge of a run with more than one frame, so the
            // run stays contiguous. Clicking the only selected frame changes nothing.
            if (alreadySelectedFrames.size > 1 && adapterReservationFrame.firstOrLastItem == true) {
                selectedFrames.postValue(alreadySelectedFrames.toMutableSet().apply { remove(it) }) // remove
            }
            return
        }
        // frame is not already selected


        if (adapterReservationFrame.reservationFrame.status != ReservationStatusType.FREE) {
            // a frame that is not free can only be selected if it belongs to the edited reservation
            if (reservationFrames?.firstOrNull { it == adapterReservationFrame.reservationFrame } == null) {
                return
            }
        }

        // When the single selected frame is still the auto-selected one, a click replaces it
        // rather than building a range from it. With nothing selected, the clicked frame is
        // selected alone.
        if (alreadySelectedFrames.isEmpty() ||
            (alreadySelectedFrames.size == 1 && selectedReservationFrame == alreadySelectedFrames.first())) {
            // the only selected frame was auto-selected, replace it by the clicked frame
            selectedReservationFrame = null
            selectedFrames.postValue(setOf(adapterReservationFrame.reservationFrame))
            return
        }

        // select all frames between the first selected and the clicked one, or only the clicked one if a blocked frame lies between
        selectedFrames.postValue(alreadySelectedFrames.toMutableSet().apply {
            reservationFramesLiveData.value?.let { allFrames ->
                val firstFrameIndex = allFrames.indexOfFirst {
                    it in alreadySelectedFrames
                }.let { if (it < 0) allFrames.indexOf(adapterReservationFrame.reservationFrame) else it }
                val secondFrameIndex = allFrames.indexOfFirst { it == adapterReservationFrame.reservationFrame }
                allFrames.subList(
                    min(firstFrameIndex, secondFrameIndex),
                    max(firstFrameIndex, secondFrameIndex) + 1
                ).apply {
                    // If any frame in the range is blocked and not part of the edited reservation,
                    // the selection becomes only the clicked frame.
                    if (null == firstOrNull {
                        it.status != ReservationStatusType.FREE &&
                                reservationFrames?.firstOrNull { f -> f == it } == null // is not reservation frame time in edit mode
                    }
                    ) addAll(this) else {
                        clear()
                        add(adapterReservationFrame.reservationFrame)
                    }
                }
            }
        })
    }

    fun onCreateEditReservationClicked() {
        // Nothing selected means no start and end, and this shows the "no reservation" snack.
        getStartEndFromSelectedDateFrames()?.let { (startDT, endDT) ->
            if (isEditMode) {
                EditReservationUseCase.Input(
                    startDT.getApiDateTimeStringFromDateTime(),
                    endDT.getApiDateTimeStringFromDateTime(),
                    productId,
                    reservationId
                ).let { editReservationInput ->

                    (productDetail.value?.isAdditionalInfoRequired ?: false ||
                            !productDetail.value?.fields.isNullOrEmpty()).let {
                        if (it) {
                            createReservationProductRepository.editReservationInput.postValue(editReservationInput)

                            navigator.actionFromProductDetailToAdditionalInfo(productId)
                        } else {
                            editReservation(editReservationInput)
                        }
                    }

                }
            } else
                // Create reservation
                CreateReservationUseCase.Input(
                    startDT.getApiDateTimeStringFromDateTime(),
                    endDT.getApiDateTimeStringFromDateTime(),
                    productId
                ).let { createReservationInput ->

                    (productDetail.value?.isAdditionalInfoRequired ?: false ||
                            !productDetail.value?.fields.isNullOrEmpty()).let {
                        if (it) {
                            createReservationProductRepository.createReservationInput.postValue(createReservationInput)

                            navigator.actionFromProductDetailToAdditionalInfo(productId)
                        } else {
                            createReservation(createReservationInput)
                        }
                    }

                }
        } ?: run {
            showSnack(R.string.reservation_profile_noreservation)
        }

    }

    /**
     * An error without a message shows no snack. On success the reservation is passed on as JSON,
     * together with isEditMode.
     */
    private fun createReservation(
        createReservationInput: CreateReservationUseCase.Input
    ) {
        createReservationUseCase.launch(createReservationInput) { result ->
            when (result) {
                is CreateReservationUseCase.Result.Error -> {
                    result.exception.message?.let {
                        showSnack(it)
                    }
                }
                is CreateReservationUseCase.Result.Success -> {
                    navigator.actionFromProductDetailToReservationSuccess(
                        ReservationJsonMapper.toJson(result.reservation),
                        isEditMode
                    )
                }
                is CreateReservationUseCase.Result.FramesNotSelected -> {
                    // no frames selected
                    showSnack(R.string.reservation_profile_noreservation)
                }
                is CreateReservationUseCase.Result.ConnectionFailed -> {
                    showSnack(R.string.global_error_connectionError)
                }
            }
        }
    }

    /**
     * This mirrors createReservation for the edit use case and input type.
     */
    private fun editReservation(
        editReservationInput: EditReservationUseCase.Input
    ) {
        editReservationUseCase.launch(editReservationInput) { result ->
            when (result) {
                is EditReservationUseCase.Result.Error -> {
                    result.exception.message?.let {
                        showSnack(it)
                    }
                }
                is EditReservationUseCase.Result.Success -> {
                    navigator.actionFromProductDetailToReservationSuccess(
                        ReservationJsonMapper.toJson(result.reservation),
                        isEditMode
                    )
                }
                is EditReservationUseCase.Result.FramesNotSelected -> {
                    // no frame selected
                    showSnack(R.string.reservation_profile_noreservation)
                }
                is EditReservationUseCase.Result.ConnectionFailed -> {
                    showSnack(R.string.global_error_connectionError)
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // autoRefresh can emit the product again, which re-runs productDetail and, in edit mode,
        // resets the selected day.
        reservationProductRepository.autoRefresh()
        sendAnalytics(actionContextName = "reservation_item", actionName = "DetailView", itemId = productId.toString())
    }

    fun getSelectedFrames() = selectedFrames

    fun getSelectedDate() = selectedDate

    /**
     * The frames are sorted by start, and the pair is the first start with the end of the
     * last-starting frame. This is null for a null or empty selection.
     */
    fun getStartEndFromSelectedDateFrames(): Pair<DateTime, DateTime>? {
        return selectedFrames.value?.sortedBy { it.from }?.let { selectedFrames ->
            safeLet(selectedFrames.firstOrNull(), selectedFrames.lastOrNull()) { firstItem, lastItem ->
                firstItem.from to lastItem.to
            }
        }
    }

    /**
     * Only the date moves to the next available frame. If the day changes, the refetch and the
     * auto-selection in reservationFramesLiveData decide which frame gets selected.
     */
    fun selectNextAvailableFrame() = productDetail.value?.nextAvailableFrame?.let {
        selectedDate.postValue(MutableInterval(it.from, it.to))
    }
}
