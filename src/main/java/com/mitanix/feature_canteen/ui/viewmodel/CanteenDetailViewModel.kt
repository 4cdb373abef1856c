/*
 * Serves one canteen's detail screen. The id resolved from the arguments selects the repository,
 * whose entity feeds canteenDetail; that mapping also posts the lunch menus, so lunchMenuList
 * fills only while canteenDetail is observed. Contact-button visibility flags follow
 * canteenDetail, added photos appear in the menu list at once while an upload is queued, and
 * onCreate starts auto refresh.
 */
package com.mitanix.feature_canteen.ui.viewmodel

import android.os.Bundle
import android.text.Spanned
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.work.WorkManager
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.usecase.UploadImageUseCase
import com.mitanix.baseapp.ui.nav.DeepLink
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.feature_canteen.data.CanteenRepository
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CanteenDetailViewModel(arguments: Bundle?) : BaseSwpFragmentViewModel() {
    override val analyticsEventName: String? = null
    override val arguments: Bundle? = arguments


    /**
     * Prefers a positive canteenItemId argument, then a positive value under the same key in the
     * deep-link extras, else 0; a missing key reads as 0, so an argument of 0 with extras holding
     * 42 yields 42.
     */
    private val canteenItemId = (arguments?.getLong("canteenItemId")?.takeIf { it > 0 }
        ?: arguments?.let { DeepLink.getDeepLinkExtras(it) }?.getLong("canteenItemId")?.takeIf { it > 0 } ?: 0L)
    private val uploadImageUseCase: UploadImageUseCase by inject()

    /**
     * Created lazily on first use, which is the fetching initializer below, with the id resolved
     * above.
     */
    private val canteenRepository: CanteenRepository by inject { parametersOf(canteenItemId) }

    private val workManager: WorkManager by inject()

    /**
     * Falls back from today's menus to permanent menus to an empty list, treating null and empty
     * alike; returns the canteen unchanged so it can serve as the map function.
     */
    private fun postLunchMenus(canteen: Canteen?): Canteen? {
        val menus = canteen?.todayLunchMenus.takeIf { !it.isNullOrEmpty() }
            ?: canteen?.permanentMenus.takeIf { !it.isNullOrEmpty() }
            ?: emptyList()
        lunchMenuList.postValue(menus)
        return canteen
    }
    fun onPhotoAdded(lunchMenu: LunchMenu, photoUri: String) {
        val workList = mutableListOf<LunchMenu>()
        val imageToUpload = Image(uri = photoUri)
        // The copied list holds the same menu objects, so the matched menu's images are replaced
        // in place, with the new image first.
        lunchMenuList.value?.apply {
            workList.addAll(this)
            (lunchMenu.images ?: emptyList()).toMutableList().apply {
                add(0, imageToUpload)
                workList[workList.indexOf(lunchMenu)].images = this
            }
        }
        lunchMenuList.postValue(workList)

        // The upload starts after the list update and carries only the new image.
        uploadImageUseCase.launch(
            UploadImageUseCase.Input(lunchMenu.id, listOf(imageToUpload), PhotoUploadApi.Target.CANTEEN_LUNCH_MENU, workManager)
        ) {
        }
    }
    // Selecting the already selected item clears the selection.
    fun updateSelectedLunchMenuItem(itemId: Long): Long {
        // Long.MIN_VALUE means nothing is selected: with 5 selected, passing 5 gives MIN_VALUE and
        // passing 7 gives 7.
        selectedLunchMenuItem = if (selectedLunchMenuItem <= 0L || selectedLunchMenuItem != itemId){
            itemId
        } else {
            Long.MIN_VALUE
        }
        return selectedLunchMenuItem
    }
    private fun renderAnnotation(canteen: Canteen): Spanned? {
        canteen.annotation?.apply {
            return markdown.toMarkdown(this)
        }
        return null
    }
    /**
     * True only for a non-null, non-blank phone; the URL and email checks below follow the same
     * rule.
     */
    private fun hasPhone(canteen: Canteen):Boolean{
        canteen.phone?.apply {
            return this.isNotBlank()
        }
        return false
    }
    private fun hasUrl(canteen: Canteen):Boolean{
        canteen.url?.apply {
            return this.isNotBlank()
        }
        return false
    }
    private fun hasEmail(canteen: Canteen):Boolean{
        canteen.email?.apply {
            return this.isNotBlank()
        }
        return false
    }
    /**
     * Drops the inner UUID keys: {7: {a: "x", b: "y"}} becomes {7: ["x", "y"]}.
     */
    private fun flattenUploads(uploads: Map<Long, Map<java.util.UUID, String>>): Map<Long, List<String>> {
        return uploads.mapValues { it.value.values.toList() }
    }
    val fetching = canteenRepository.fetching
    val canteenDetail: LiveData<Canteen> = Transformations.map(canteenRepository.entity) { canteen ->
        postLunchMenus(canteen)
    }
    val lunchMenuList  = MutableLiveData<List<LunchMenu>>()
    var selectedLunchMenuItem = Long.MIN_VALUE
    val callVisible = Transformations.map(canteenDetail){ canteen ->
        hasPhone(canteen)
    }
    val webVisible = Transformations.map(canteenDetail){ canteen ->
        hasUrl(canteen)
    }
    val emailVisible = Transformations.map(canteenDetail){ canteen ->
        hasEmail(canteen)
    }
    /**
     * Maps the repository entity directly, so observing the annotation alone does not post lunch
     * menus.
     */
    val canteenDetailAnnotation = Transformations.map(canteenRepository.entity) { canteen ->
        renderAnnotation(canteen)
    }

    val uploadingImages = Transformations.map(uploadImageUseCase.uploadInProgress) { uploads -> flattenUploads(uploads) }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        canteenRepository.autoRefresh()
    }
}
