/*
 * Exposes a single entity as LiveData so it can be observed.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData

interface BaseEntityRepository<ENTITY> {
    val entity:LiveData<ENTITY>
}
