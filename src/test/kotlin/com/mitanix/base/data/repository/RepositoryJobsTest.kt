/*
 * Checks the shared repository base behaviours against the in-process backend, using repositories
 * taken from koin. The three behaviours are a lazily paged list, an entity stored across
 * instances, and a failed fetch that keeps its stored entity. A class-level setup replaces the
 * backend AppJobTest runs with one whose seed has two more guides, so the guides need two pages.
 * The idleUntil waits let each repository's background work finish before a check.
 */
package com.mitanix.base.data.repository

import com.google.gson.JsonParser
import com.mitanix.backend.Backend
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.component_about.data.repository.GuidesRepository
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.swp.AppJobTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/**
 * The shared repository paths every component's data goes through (the base classes' fetch, the lazy
 * list's next page, the stored entity), against the backend. The fetch, create and delete of a
 * server list through the app's use cases are in AccessJobsTest (licence plates).
 */
class RepositoryJobsTest : AppJobTest() {
    companion object {
        /** The shipped seed with two more guides, so the guides (three a page) take two pages. */
        @JvmStatic
        @BeforeClass
        fun backendWithFourGuides() {
            // The running backend is stopped first so the new one below can replace it.
            backend.stop()
            // The shipped seed is read from the classpath and parsed, so guides can be appended
            // before it is used.
            val seed = Backend::class.java.getResourceAsStream("/seed.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
            val guides = seed.getAsJsonArray("guides")
            // With the two seeded guides (1201, 1202) there are four, so pages of three split as 3
            // and 1.
            guides.add(JsonParser.parseString("""{"id": 1291, "name": "Bike room", "type": "guide", "text": "Level -1.", "attachments": []}"""))
            guides.add(JsonParser.parseString("""{"id": 1292, "name": "Lost and found", "type": "guide", "text": "At the reception.", "attachments": []}"""))
            backend = Backend(seed)
            // The property now holds the new backend's URL for the app's API clients.
            System.setProperty(Backend.PROPERTY, backend.start(0))
        }
    }

    /** BaseLazyFetchMemoryListRepository: the first page, the next one from the list's size, then no more. */
    @Test
    fun lazyListFetchesTheNextPageUntilTheLast() {
        val guides = koin.get<GuidesRepository>()
        guides.autoFetch()
        idleUntil { guides.list.value?.size == 3 && guides.fetching.value == false }
        // A full first page of three leaves more to fetch.
        assertEquals(false, guides.allFetched.value)

        guides.autoFetchMore()
        // running at once: a second call right after (two scroll events in one frame) starts no second fetch of the page
        assertEquals(true, guides.moreFetching.value)
        idleUntil { guides.list.value?.size == 4 && guides.moreFetching.value == false }
        // The second page brought 1 guide, fewer than a page, so the list is complete.
        assertEquals(true, guides.allFetched.value)
        assertEquals(listOf(1201L, 1202L, 1291L, 1292L), guides.list.value!!.map { it.id })

        guides.autoFetchMore()
        // Lets pending work run; with allFetched true no fetch starts and the list stays at 4.
        idleUntil { true }
        assertFalse(guides.moreFetching.value!!)
        assertEquals(4, guides.list.value!!.size)
    }

    /** BaseFetchPersistentRepository: a fetched entity is stored and read back by a new instance (a restart); clear forgets it. */
    @Test
    fun persistentEntityIsStoredUntilCleared() {
        val settings = koin.get<SettingsRepository>()
        settings.autoFetch()
        idleUntil { settings.fetchTime.value != null && settings.fetching.value == false }
        // A new instance reads the stored settings without fetching.
        assertEquals("Jezerní 1, Praha", SettingsRepository().entity.value!!.general?.complexAddress)

        settings.clear()
        idleUntil { settings.entity.value == null }
        // After clear, the stored entity is an empty one: not null, but with no general part.
        assertNull(SettingsRepository().entity.value!!.general)
    }

    /**
     * BaseFetchPersistentRepository, failed fetch: with the access token expired the server answers
     * 403; the stored user stays, and the fetch time is not moved, so the next refresh tries again.
     */
    @Test
    fun failedFetchKeepsTheStoredEntity() {
        signIn("jana.novak@acme.example")
        val user = koin.get<SignedInUserRepository>()
        user.autoFetch()
        idleUntil { user.fetchTime.value != null && user.fetching.value == false }
        val fetchedAt = user.fetchTime.value

        // 400 days on the backend clock expire the access token.
        backend.advanceClock(Duration.ofDays(400))
        try {
            user.autoFetch()
            // Waiting for true first makes sure the fetch has started before waiting for it to
            // end.
            idleUntil { user.fetching.value == true }
            idleUntil { user.fetching.value == false }
            assertEquals("Jana", user.entity.value!!.name)
            assertEquals(fetchedAt, user.fetchTime.value)
            // An observer is attached before the value is read.
            assertTrue(user.emptyState.also { it.observeForever { } }.value == false)
        } finally {
            // Placed in finally so the clock goes back even after a failed assertion, since the
            // whole class shares the backend.
            backend.advanceClock(Duration.ofDays(-400))
        }
    }
}
