/*
 * Event origins with icon drawables; INTERNAL has none and is EventMapper's fallback for a missing
 * or unknown source.
 */
package com.mitanix.component_event.domain.entity

import androidx.annotation.DrawableRes
import com.mitanix.baseapp.R

enum class EventSourceType(
    @DrawableRes val iconDrawableResId: Int?
) {
    FACEBOOK(
        iconDrawableResId = R.drawable.ic_event_author_facebook
    ),
    EVENTBRITE(
        iconDrawableResId = R.drawable.ic_event_author_eventbrite
    ),
    INTERNAL(
        iconDrawableResId = null
    )
}
