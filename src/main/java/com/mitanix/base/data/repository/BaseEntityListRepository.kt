/*
 * Exposes a list of entities as LiveData so it can be observed.
 */
package com.mitanix.base.data.repository

import androidx.lifecycle.LiveData

interface BaseEntityListRepository<ENTITY> {
    val list:LiveData<List<ENTITY>>
}
