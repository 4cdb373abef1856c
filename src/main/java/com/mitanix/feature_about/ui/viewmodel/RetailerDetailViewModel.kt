/*
 * Shows one place from the places repository's list, picked by the id in the fragment arguments.
 * Every displayed value is a LiveData mapped from placeDetail, so a list update re-derives the
 * categories text, rendered markdown content and the four contact-button flags together. A
 * DetailView analytics event is sent on each resume, and sendDetailAnalytics is public so other
 * actions can be reported with the same place id.
 */
package com.mitanix.feature_about.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.component_about.domain.entity.Place
import com.mitanix.feature_about.domain.nav.AboutNavigator
import org.koin.core.component.inject

internal class RetailerDetailViewModel(override val arguments: Bundle?) :
    BaseSwpFragmentViewModel() {

    override val analyticsEventName = EVENT_NAME
    private val placeId: Long

    private val navigatorLazy = inject<AboutNavigator>()

    private val placesRepositoryLazy = inject<PlacesRepository>()
    private val placesRepository: PlacesRepository get() = placesRepositoryLazy.value

    val fetching: MutableLiveData<Boolean?>

    val placeDetail: LiveData<Place?>
    val placeCategories: LiveData<String?>
    val placeContent: LiveData<Spanned?>

    val callVisible: LiveData<Boolean>
    val webVisible: LiveData<Boolean>
    val emailVisible: LiveData<Boolean>
    val facebookVisible: LiveData<Boolean>


    init {
        // A missing argument gives 0, which matches no place unless one has id 0, leaving
        // placeDetail null.
        placeId = arguments?.getLong("placeId") ?: 0L
        fetching = placesRepository.fetching

        // The place is searched anew in the whole list on each emission; if absent, every derived
        // value falls back to null or false.
        placeDetail = Transformations.map(placesRepository.list) { it.findPlace() }
        placeCategories = Transformations.map(placeDetail) { it.categoriesText() }
        placeContent = Transformations.map(placeDetail) { it.toContent() }

        callVisible = Transformations.map(placeDetail) { it.hasPhone() }
        webVisible = Transformations.map(placeDetail) { it.hasWebsite() }
        emailVisible = Transformations.map(placeDetail) { it.hasEmail() }
        facebookVisible = Transformations.map(placeDetail) { it.hasFacebook() }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        sendDetailAnalytics("DetailView")
    }

    fun sendDetailAnalytics(action: String) {
        sendAnalytics(
            actionName = action,
            itemId = placeId.toString(),
            actionContextName = "places"
        )
    }

    /**
     * A null place, or a null or blank field, hides the button; this holds for all four checks.
     */
    private fun Place?.hasPhone(): Boolean {
        return !(this?.phone.isNullOrBlank())
    }

    private fun Place?.hasWebsite(): Boolean {
        return !(this?.url.isNullOrBlank())
    }

    private fun Place?.hasEmail(): Boolean {
        return !(this?.email.isNullOrBlank())
    }

    private fun Place?.hasFacebook(): Boolean {
        return !(this?.facebook.isNullOrBlank())
    }

    private fun Place?.categoriesText(): String? {
        // Names are joined with the default comma-and-space separator, e.g. two categories A and B
        // give "A, B".
        return this?.categories?.joinToString { it.name }
    }

    private fun Place?.toContent(): Spanned? {
        return this?.content?.let { markdown.toMarkdown(it) }
    }

    private fun List<Place>.findPlace(): Place? {
        return firstOrNull { it.id == placeId }
    }

    companion object {
        private const val EVENT_NAME = "ContentEvents"
    }
}
