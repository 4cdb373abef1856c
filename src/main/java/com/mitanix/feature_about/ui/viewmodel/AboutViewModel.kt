/*
 * Builds the card list for an about screen from six content repositories and shows a skeleton
 * while any of them is loading. The init block makes each repository's fetching LiveData a source
 * of skeletonStateVisible, so any change reruns refreshAdapterData, which either shows the
 * skeleton or rebuilds adapterData. onResume and pullToRefresh start loading in every repository,
 * and the resulting fetching changes drive the rebuild. Card taps send an analytics event and are
 * routed through the navigator.
 */
package com.mitanix.feature_about.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.User
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_about.data.repository.AboutRepository
import com.mitanix.component_about.data.repository.ContactsRepository
import com.mitanix.component_about.data.repository.DocumentsRepository
import com.mitanix.component_about.data.repository.GalleryRepository
import com.mitanix.component_about.data.repository.GuidesRepository
import com.mitanix.component_about.data.repository.PlacesRepository
import com.mitanix.feature_about.domain.entity.AboutAdapterDataType
import com.mitanix.feature_about.domain.nav.AboutNavigator
import org.koin.core.component.inject

class AboutViewModel : BaseSwpFragmentViewModel() {

    override val analyticsEventName: String = "ContentEvents"

    /**
     * Koin injects each dependency lazily, so a repository is resolved only when its getter below
     * is first read.
     */
    private val aboutRepositoryLazy: Lazy<AboutRepository> = inject()
    private val galleryRepositoryLazy: Lazy<GalleryRepository> = inject()
    private val contactsRepositoryLazy: Lazy<ContactsRepository> = inject()
    private val documentsRepositoryLazy: Lazy<DocumentsRepository> = inject()
    private val guidesRepositoryLazy: Lazy<GuidesRepository> = inject()
    private val placesRepositoryLazy: Lazy<PlacesRepository> = inject()
    private val appStateRepositoryLazy: Lazy<AppStateRepository> = inject()
    private val signedInUserRepositoryLazy: Lazy<SignedInUserRepository> = inject()

    private val appStateRepository: AppStateRepository get() = appStateRepositoryLazy.value
    private val aboutRepository get() = aboutRepositoryLazy.value
    private val contactsRepository get() = contactsRepositoryLazy.value
    private val documentsRepository get() = documentsRepositoryLazy.value
    private val galleryRepository get() = galleryRepositoryLazy.value
    private val guidesRepository get() = guidesRepositoryLazy.value
    private val placesRepository get() = placesRepositoryLazy.value
    private val signedInUserRepository get() = signedInUserRepositoryLazy.value

    /**
     * Reading this during construction resolves the signed-in user repository at once. The user
     * LiveData is not a source, so a change to the user alone does not rebuild the list.
     */
    private val userEntity: MutableLiveData<User> = signedInUserRepository.entity
    val adapterData = MediatorLiveData<List<Pair<AboutAdapterDataType, Any?>>>()
    val skeletonStateVisible = MediatorLiveData<Boolean>()

    private val aboutNavigatorLazy: Lazy<AboutNavigator> = inject()
    private val aboutNavigator get() = aboutNavigatorLazy.value

    init {

        // Each callback ignores the value it receives and rereads all six flags. MediatorLiveData
        // listens to its sources only while skeletonStateVisible has an active observer, so
        // nothing is rebuilt until the screen observes it.
        skeletonStateVisible.addSource(aboutRepository.fetching) {
            refreshAdapterData()
        }
        skeletonStateVisible.addSource(galleryRepository.fetching) {
            refreshAdapterData()
        }
        skeletonStateVisible.addSource(contactsRepository.fetching) {
            refreshAdapterData()
        }
        skeletonStateVisible.addSource(documentsRepository.fetching) {
            refreshAdapterData()
        }
        skeletonStateVisible.addSource(guidesRepository.fetching) {
            refreshAdapterData()
        }
        skeletonStateVisible.addSource(placesRepository.fetching) {
            refreshAdapterData()
        }
    }

    private fun refreshAdapterData() {

        // A null flag counts as fetching. If five repositories report false but placesRepository
        // has not emitted yet, the skeleton stays visible and adapterData keeps its previous
        // value.
        if (aboutRepository.fetching.value != false ||
            galleryRepository.fetching.value != false ||
            contactsRepository.fetching.value != false ||
            documentsRepository.fetching.value != false ||
            guidesRepository.fetching.value != false ||
            placesRepository.fetching.value != false
        ) {
            skeletonStateVisible.value = true
        } else {

            // Cards are added in a fixed order: building, locations, guides, gallery, contacts,
            // documents, about app.
            val adapterDataList: MutableList<Pair<AboutAdapterDataType, Any?>> = mutableListOf()

            (aboutRepository.entity.value)?.building?.let { aboutBuilding ->
                adapterDataList += AboutAdapterDataType.ABOUT_BUILDING to aboutBuilding
            }

            // The locations and about-app cards are always added, with no payload.
            adapterDataList += AboutAdapterDataType.LOCATIONS to null

            // The guides card needs all three conditions. A null verified flag hides it, just as
            // false does.
            if (!guidesRepository.list.value.isNullOrEmpty() &&
                appStateRepository.appState.authState.isSignedIn &&
                userEntity.value?.verified == true
            ) {
                adapterDataList += AboutAdapterDataType.GUIDES to null
            }

            (galleryRepository.list.value)?.map {
                // Gallery entries are mapped to their files, and null files are dropped. For
                // example, three entries with one null file give a two-image card, while all-null
                // files add no card.
                it.file
            }?.filter {
                it != null
            }?.let { imageList ->

                if (imageList.isNotEmpty()) {
                    adapterDataList += AboutAdapterDataType.GALLERY to imageList
                }
            }

            // Contacts and documents are added only when their list is non-null and non-empty, and
            // each list is passed on as the payload.
            contactsRepository.list.value?.let {

                if (it.isNotEmpty()) {
                    adapterDataList += AboutAdapterDataType.CONTACTS to it
                }
            }

            documentsRepository.list.value?.let {

                if (it.isNotEmpty()) {
                    adapterDataList += AboutAdapterDataType.DOCUMENTS to it
                }
            }

            adapterDataList += AboutAdapterDataType.ABOUT_APP to null

            this.adapterData.value = adapterDataList
            // adapterData is set before the skeleton is hidden, so observers already have the new
            // list when the skeleton disappears.
            skeletonStateVisible.value = false
        }
    }

    fun onClickAboutItem(
        type: AboutAdapterDataType,
        extras: FragmentNavigator.Extras? = null
    ) {

        // Analytics
        sendAnalytics(
            actionName = "CardTap",
            itemId = type.toString()
        )

        // Analytics is sent before this dispatch, so a tap on gallery, contacts or documents is
        // logged but falls to else and navigates nowhere. Only the building and about-app routes
        // receive the shared-element extras.
        when (type) {
            AboutAdapterDataType.ABOUT_BUILDING -> aboutNavigator.actionFromAboutToBuildingInfo(
                extras = extras
            )
            AboutAdapterDataType.LOCATIONS -> aboutNavigator.actionFromAboutToAmenitiesMap()
            AboutAdapterDataType.GUIDES -> aboutNavigator.actionFromAboutToGuideList()
            AboutAdapterDataType.ABOUT_APP -> aboutNavigator.actionFromAboutToAboutApp(extras = extras)
            else -> return
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Every resume calls autoRefresh on all six repositories. Any results reach the screen
        // through the fetching sources registered in init.
        aboutRepository.autoRefresh()
        galleryRepository.autoRefresh()
        contactsRepository.autoRefresh()
        documentsRepository.autoRefresh()
        guidesRepository.autoRefresh()
        placesRepository.autoRefresh()
    }

    fun pullToRefresh() {

        // A pull to refresh calls autoFetch on all six repositories, and the list is rebuilt once
        // every fetching flag reports false.
        aboutRepository.autoFetch()
        galleryRepository.autoFetch()
        contactsRepository.autoFetch()
        documentsRepository.autoFetch()
        guidesRepository.autoFetch()
        placesRepository.autoFetch()
    }

    /**
     * Sends only an action name, with no item id, unlike card taps.
     */
    fun sendOnClickAnalytics(action: String) {
        sendAnalytics(
            actionName = action
        )
    }
}
