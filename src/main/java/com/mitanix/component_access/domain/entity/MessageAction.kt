/*
 * Binds a string resource label, optional icon and its gravity to a callback.
 */
package com.mitanix.component_access.domain.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MessageAction(
    @StringRes val actionMessageResId: Int,
    @DrawableRes val iconDrawableRes: Int? = null,
    @ActionIconGravity val iconGravity: Int? = null,
    val action: () -> Unit
)
