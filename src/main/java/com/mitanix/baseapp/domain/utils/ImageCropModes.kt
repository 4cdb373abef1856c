package com.mitanix.baseapp.domain.utils

/**
 * The value put in place of "<mode>" in a thumbnail pattern.
 */
enum class ImageCropModes(val modeName: String) {
    RESIZE("resize")
}
