/*
 * Holds one image linked to a forum item through its id.
 */
package com.mitanix.component_forum.domain.entity

import com.mitanix.baseapp.domain.entity.Image

data class ForumItemImage(var id: Long? = 0L, var itemId: Long? = null, var image: Image? = null)
