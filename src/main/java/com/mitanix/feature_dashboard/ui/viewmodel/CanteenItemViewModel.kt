/*
 * Holds the state for one canteen card, built from a serialized canteen passed in the arguments
 * Bundle. Construction picks which lunch menus to show and posts both the menu list and the
 * canteen; if the argument is missing or not a Canteen, neither value is ever set. Adding a photo
 * first prepends it to that menu's images in a fresh list, then hands it to the upload use case.
 * The use case's in-progress map comes back out as uploadingImages, and a single selected menu id
 * is toggled by the UI.
 */
package com.mitanix.feature_dashboard.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.work.WorkManager
import com.mitanix.baseapp.data.api.PhotoUploadApi
import com.mitanix.baseapp.domain.entity.Image
import com.mitanix.baseapp.domain.usecase.UploadImageUseCase
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class CanteenItemViewModel(arguments: Bundle) : KoinComponent {

  private val uploadImageUseCase: UploadImageUseCase by inject()
  private val workManager: WorkManager by inject()
  private val dashboardNavigator: DashboardNavigator by inject()

  val lunchMenuList = MutableLiveData<List<LunchMenu>>()
  val canteenItem = MutableLiveData<Canteen>().apply {
    (arguments.getSerializable("canteenItem") as? Canteen)?.let { canteen ->
      val lunchMenus = if (canteen.todayLunchMenus?.isNotEmpty() == true) {
        canteen.todayLunchMenus
      } else if (canteen.permanentMenus?.isNotEmpty() == true) {
        canteen.permanentMenus
      } else {
        emptyList()
      }
      lunchMenuList.postValue(lunchMenus)
      postValue(canteen)
    }
  }

  /**
   * Drops the UUID keys and keeps only the strings per menu id, e.g. {5: {u1: "a", u2: "b"}}
   * becomes {5: ["a", "b"]}.
   */
  val uploadingImages = uploadImageUseCase.uploadInProgress.map { imageAddition: Map<Long, Map<java.util.UUID, String>> ->
    imageAddition.entries.associate { entry: Map.Entry<Long, Map<java.util.UUID, String>> -> entry.key to entry.value.values.toList() }
  }
  /**
   * Long.MIN_VALUE marks that no menu item is selected.
   */
  var selectedLunchMenuItem: Long = Long.MIN_VALUE

  fun onCanteenHeaderClicked() {
    canteenItem.value?.id?.let { id -> dashboardNavigator.actionFromDashboardToCanteenDetail(id) }
  }

  fun onPhotoAdded(
    lunchMenu: LunchMenu,
    photoUri: String
  ) {
    val updatedLunchMenuList = mutableListOf<LunchMenu>()
    val newImage = Image(uri = photoUri)
    lunchMenuList.value?.let {
      updatedLunchMenuList.addAll(it)
      // The copied list holds the same LunchMenu objects, so setting images here also changes the
      // entry inside the current LiveData value.
      updatedLunchMenuList[updatedLunchMenuList.indexOf(lunchMenu)].images = mutableListOf<Image>().apply {
        add(newImage)
        addAll(lunchMenu.images.orEmpty())
      }
    }
    // Posted even when there was no current list, in which case the UI gets an empty list.
    lunchMenuList.postValue(updatedLunchMenuList)
    // Starts the upload with an empty completion callback. Progress is observed only through
    // uploadingImages.
    uploadImageUseCase.launch(
      UploadImageUseCase.Input(
        lunchMenu.id,
        listOf(newImage), PhotoUploadApi.Target.CANTEEN_LUNCH_MENU, workManager
      )
    ) {}
  }

  // Selecting the already selected item clears the selection.
  fun updateSelectedLunchMenuItem(selectedItemId: Long): Long {
    // Only positive ids toggle off: with 7 selected, passing 7 gives MIN_VALUE and passing 3 gives
    // 3, but with 0 selected, passing 0 keeps 0.
    return if (selectedLunchMenuItem > 0 && selectedLunchMenuItem == selectedItemId) {
      Long.MIN_VALUE
    } else {
      selectedItemId
    }.also { selectedLunchMenuItem = it }
  }
}
