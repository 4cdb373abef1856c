/*
 * Pairs a message id and state with optional text and action list.
 */
package com.mitanix.component_access.domain.entity

import androidx.annotation.StringRes
import com.mitanix.component_access.data.repository.AccessMessageRepository

data class Message(
    val id: Long,
    val state: AccessMessageRepository.ActionMessageState,
    @StringRes val messageResId: Int?,
    val actions: List<MessageAction>?,
    val closeAction: (() -> Unit)? = null
)
