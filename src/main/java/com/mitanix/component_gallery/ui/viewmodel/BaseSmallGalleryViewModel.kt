/*
 * Keeps an image list, a selected image and a bottom sheet flag for any view model that implements
 * it. Tapping a photo selects it and shows the sheet, while deleting or hiding clears the
 * selection and hides the sheet. Each list change assigns a new list built from the current one.
 */
package com.mitanix.component_gallery.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mitanix.base.data.repository.LiveEvent
import com.mitanix.baseapp.domain.entity.Image

interface BaseSmallGalleryViewModel {
    val galleryBottomSheetVisible: LiveEvent<Boolean>
    val images: MutableLiveData<List<Image>>
    var selectedGalleryImage: Image?
    val emptyImages: LiveData<Boolean>

    fun onClickPhoto(image: Image) {
        selectedGalleryImage = image
        galleryBottomSheetVisible.postValue(true)
    }

    fun onClickDeletePhoto(image: Image? = null) {
        val imageList = images.value
        val list: MutableList<Image> = mutableListOf<Image>().apply {
            addAll((imageList ?: emptyList()).toMutableList())
        }
        // An explicit image wins over the selection; if both are null, nothing matches and the
        // list keeps its contents.
        val imageToRemove = image ?: selectedGalleryImage
        list.remove(imageToRemove)
        // Setting value directly requires the main thread, unlike the postValue calls on the sheet
        // flag.
        images.value = list
        onHideGalleryBottomSheet()
    }

    fun onPhotoAdded(photoUri: String) {
        val imageList = images.value
        images.value = mutableListOf<Image>().apply {
            addAll(imageList ?: emptyList())
            add(Image(null, photoUri))
        }
    }

    fun onHideGalleryBottomSheet() {
        selectedGalleryImage = null
        galleryBottomSheetVisible.postValue(false)
    }
}
