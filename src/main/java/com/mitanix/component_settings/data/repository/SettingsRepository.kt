package com.mitanix.component_settings.data.repository

import com.mitanix.base.data.repository.BaseFetchPersistentRepository
import com.mitanix.baseapp.data.extension.fetch
import com.mitanix.component_settings.data.api.SettingsApi
import com.mitanix.component_settings.data.json.response.SettingsDataResponseJson
import com.mitanix.component_settings.data.mapper.SettingsMapper
import com.mitanix.component_settings.domain.entity.BaseSettingsModule
import com.mitanix.component_settings.domain.entity.CommunitySettingsModule
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.component_settings.domain.entity.SettingsModules
import org.koin.core.component.inject

/**
 * Stores Settings under preferenceKey and falls back to defaultEntity when nothing is stored or
 * fetched.
 */
class SettingsRepository : BaseFetchPersistentRepository<Settings, SettingsDataResponseJson>(
    mapper = SettingsMapper,
    classType = Settings::class.java
) {

    override val preferenceKey = "Settings"

    /**
     * The Koin lookup is deferred, so SettingsApi is resolved on first use of api rather than at
     * construction.
     */
    private val apiLazy = inject<SettingsApi>()
    private val api by apiLazy

    /**
     * The fallback turns every module on: community, directory and profile all start enabled.
     */
    override val defaultEntity =
        Settings(
            modules = SettingsModules(
                community = CommunitySettingsModule(true)
            )
        )

    /**
     * Returns null when the fetch callback never runs, since settings keeps its initial null.
     */
    override fun fetch(): Settings? {
        var settings: Settings? = null

        // The callback is the only place settings is assigned; its data payload is mapped through
        // fromJson.
        api.getSettings().fetch {
            settings = fromJson(it.data)
        }

        return settings
    }
}
