package com.mitanix.baseapp.domain.utils

import androidx.annotation.DrawableRes
import com.mitanix.baseapp.R

/**
 * The icon shown in place of an image that has no path yet.
 */
enum class ImagePlaceholderType(@DrawableRes val drawableResId: Int) {
    EVENT(R.drawable.ic_placeholder_event),
    FORUM(R.drawable.ic_placeholder_forum),
    GUIDE(R.drawable.ic_placeholder_guide),
    MARKET(R.drawable.ic_placeholder_market),
    NEWS(R.drawable.ic_placeholder_news),
    OTHER(R.drawable.ic_placeholder_other),
    PHOTO(R.drawable.ic_placeholder_photo),
    SPECIAL_OFFER(R.drawable.ic_placeholder_special_offer),
    USER(R.drawable.ic_placeholder_user)
}
