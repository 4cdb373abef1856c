/*
 * Stub list repository whose fetch returns a fixed one-element string list without API calls.
 */
package com.mitanix.feature_dashboard.data.repository

import com.mitanix.base.data.repository.BaseFetchMemoryListRepository

internal class FakeRepository : BaseFetchMemoryListRepository<String, String>() {

    override fun fetch(): List<String> {
        return listOf("")
    }
}
