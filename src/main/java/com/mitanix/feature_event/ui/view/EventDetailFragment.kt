/*
 * Shows the details of one event and the actions a user can take on it. Observers on the view
 * model's event and image LiveData fill the subtitle and the image gallery. Five action cards get
 * click handlers that read the event at tap time, log an analytics action and then launch an
 * outside intent for calling, browsing, maps or the calendar. All of this is wired in
 * onViewCreated after the super call, because it needs both the view and viewLifecycleOwner. A tap
 * on a gallery image opens a full gallery dialog.
 */
package com.mitanix.feature_event.ui.view

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.card.MaterialCardView
import com.mitanix.base.data.extension.makeCallIntent
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.data.extension.startMapActivity
import com.mitanix.base.device.extension.getDateTimeFromApiDateTimeString
import com.mitanix.base.device.extension.validateUrl
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.ui.view.fragment.BaseSwpDetailFragment
import com.mitanix.component_event.domain.entity.Event
import com.mitanix.component_gallery.ui.view.GalleryDialogFragment
import com.mitanix.component_gallery.ui.view.ImageGalleryView
import com.mitanix.feature_event.R
import com.mitanix.feature_event.databinding.EventDetailFragmentBinding
import com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel
import org.jetbrains.anko.browse

class EventDetailFragment : BaseSwpDetailFragment<EventDetailFragmentBinding, EventDetailViewModel>(
    classType = EventDetailViewModel::class,
    layoutId = R.layout.event_detail_fragment
) {

    /**
     * Read through the analyticsScreenName override below, so this fixed name is the one this
     * screen reports.
     */
    private val screenName = "Events_Detail"

    /**
     * Built on each use from the current view; requireView() throws until the view exists, so it
     * must not be read before onViewCreated.
     */
    private val sharedElementViews get() = run {
        listOf(
            requireView().findViewById<TextView>(R.id.txtType),
            requireView().findViewById<TextView>(R.id.txtTitle),
            requireView().findViewById<ImageGalleryView>(R.id.imageGallery).findViewById<View>(R.id.imgPhoto),
            requireView().findViewById<TextView>(R.id.txtSubtitle)
        )
    }

    override val analyticsScreenName: String? get() = screenName
    override val sharedElementViewList: List<View>? get() = sharedElementViews

    private fun setupClickListeners() {
        // Each card is bound by a function reference, so every handler takes the clicked View,
        // though none of them uses it.
        requireView().findViewById<MaterialCardView>(R.id.cardCall).setOnClickListener(::onCallClick)
        requireView().findViewById<MaterialCardView>(R.id.cardWeb).setOnClickListener(::onWebClick)
        requireView().findViewById<MaterialCardView>(R.id.cardFacebook).setOnClickListener(::onFacebookClick)
        requireView().findViewById<MaterialCardView>(R.id.cardMap).setOnClickListener(::onMapClick)
        requireView().findViewById<MaterialCardView>(R.id.cardCalendar).setOnClickListener(::onCalendarClick)
    }

    private fun onMapClick(view: View) {
        // The event is read from the LiveData when the tap happens, so a tap before the event has
        // loaded does nothing.
        viewModel.event.value?.let { event ->
            event.gps?.let { gps ->
                viewModel.sendDetailAnalytics("NavigateTap")
                // Analytics is logged before the coordinates are passed to safeLet, so the tap is
                // recorded whenever gps is present.
                safeLet(gps.lat, gps.lng) { lat, lng ->
                    startMapActivity(
                        requireContext(),
                        lat,
                        lng,
                        event.name
                    )
                }
            }
        }
    }

    private fun onCalendarClick(view: View) {
        viewModel.event.value?.let { event ->
            viewModel.sendDetailAnalytics("AddToCalendar")
            // The dates are passed on as raw API strings, and addToCalendar converts them to
            // milliseconds.
            addToCalendar(
                event.dateFrom,
                event.dateTo,
                event.name,
                event.description,
                event.placeName
            )
        }
    }

    private fun onCallClick(view: View) {
        viewModel.event.value?.let { event ->
            event.phone?.let {
                // Logged only when the event has a phone number, so taps on events without one are
                // neither recorded nor acted on.
                viewModel.sendDetailAnalytics("CallTap")
                requireContext().makeCallIntent(it)
            }
        }
    }

    private fun onWebClick(view: View) {
        viewModel.event.value?.let { event ->
            event.url?.let { url ->
                viewModel.sendDetailAnalytics("OpenOnWeb")
                requireContext().browse(validateUrl(url))
            }
        }
    }

    private fun onFacebookClick(view: View) {
        viewModel.event.value?.let { event ->
            event.url?.let { url ->
                viewModel.sendDetailAnalytics("OpenOnFacebook")
                requireContext().browse(validateUrl(url))
            }
        }
    }

    private fun updateSubtitle(event: Event?) {
        // A null event sets the subtitle to null.
        binding.txtSubtitle.text = event?.dateHumanized
    }

    private fun updateImages(images: List<Image>?) {
        // The gallery is looked up afresh on each update, and a null list is passed to it
        // unchanged.
        requireView().findViewById<ImageGalleryView>(R.id.imageGallery).images = images
    }

    private fun addToCalendar(
        dateFrom: String?,
        dateTo: String?,
        name: String?,
        description: String?,
        place: String?
    ) {
        // ACTION_INSERT with the calendar item type asks a calendar app to open a pre-filled
        // new-event form, so nothing is written to the calendar until the user saves it there.
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = "vnd.android.cursor.item/event"
        dateFrom?.let {
            // CalendarContract begin and end extras are epoch milliseconds, hence the millis of
            // the parsed API date; a null date simply leaves that extra out.
            val time = getDateTimeFromApiDateTimeString(it).millis
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, time)
        }

        dateTo?.let {
            val time = getDateTimeFromApiDateTimeString(it).millis
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, time)
        }

        name?.let {
            intent.putExtra(CalendarContract.Events.TITLE, it)
        }

        // Unlike the title, the description and location are put even when they are null.
        intent.putExtra(CalendarContract.Events.DESCRIPTION, description)
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, place)
        startActivity(intent)
    }

    private fun setupObservers() {
        // Tying the observers to viewLifecycleOwner removes them when the view is destroyed, so a
        // re-created view does not collect duplicate observers.
        viewModel.event.observe(viewLifecycleOwner, Observer { updateSubtitle(it) })
        viewModel.images.observe(viewLifecycleOwner, Observer { updateImages(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setupObservers()
        setupClickListeners()
        // The second lambda argument is ignored; the dialog gets the tapped image plus the view
        // model's current image list.
        requireView().findViewById<ImageGalleryView>(R.id.imageGallery)
            .onImageClickListener = { image, _ ->
                GalleryDialogFragment.showGalleryDialog(
                    childFragmentManager,
                    image,
                    viewModel.images.value
                )
            }

        // This runs on every onViewCreated, so the detail view is logged again each time the view
        // is re-created.
        viewModel.sendDetailAnalytics("DetailView")
    }
}
