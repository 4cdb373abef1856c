/*
 * Derives the forum screen's tab list from the settings LiveData and turns each button tap into an
 * analytics event followed by a navigation call. The four collaborators are lazy, but appState,
 * settings and userForumPermission read three of them while the object is being built. So only the
 * navigator waits until the first tap.
 */
package com.mitanix.feature_forum.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.mitanix.baseapp.data.repository.AppStateRepository
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.ui.viewmodel.BaseSwpFragmentViewModel
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.component_settings.domain.entity.Settings
import com.mitanix.feature_forum.ui.ForumNavigator

/**
 * The forum's tab screen (destination 30): which forum lists are shown as tabs, the tab asked for
 * on arrival and the create, sign-in and sign-up actions.
 */
class ForumListsViewModel(
    override val arguments: Bundle?
) : BaseSwpFragmentViewModel() {

    /**
     * Every event sent here uses this name, and actionName and actionContextName tell the taps
     * apart.
     */
    override val analyticsEventName: String = "ContentEvents"

    /**
     * Each provider's result is cast with as, so a provider that returns another type fails with
     * ClassCastException when the property is first read.
     */
    private val navigator by lazy { ForumListsNavigatorProvider(this).invoke() as ForumNavigator }
    private val appStateRepository by lazy { ForumListsAppStateProvider(this).invoke() as AppStateRepository }
    private val settingsRepository by lazy { ForumListsSettingsProvider(this).invoke() as SettingsRepository }
    private val signedInUserRepository by lazy {
        ForumListsSignedInUserProvider(this).invoke() as SignedInUserRepository
    }

    /**
     * True when the screen is opened right after a forum item was created, so the lists reload.
     */
    val newForumItemCreated: Boolean = arguments?.getBoolean("forumItemCreated") ?: false

    /**
     * The tab to select once the tabs are known; the screen clears it after use.
     */
    var forumItemType: ForumItemType? = arguments?.getString("forumItemType")?.let { ForumItemType.valueOf(it) }

    val appState: MutableLiveData<AppState> = appStateRepository.entity

    val settings: LiveData<Settings> = settingsRepository.entity

    /**
     * Read once at construction; no signed-in user counts as no access.
     */
    val userForumPermission: Boolean =
        signedInUserRepository.entity.value?.permissions?.forumAccess ?: false

    /**
     * Recomputed whenever the settings change, so a module switched off on the server loses its
     * tab.
     */
    val forumListTypes: LiveData<List<ForumListType>> = Transformations.map(settings) { buildForumListTypes(it) }

    /**
     * One tab per enabled module (news, special offers, forum posts and market); the "all" tab
     * comes first only when there is more than one list to merge. Null settings enable nothing.
     */
    private fun buildForumListTypes(settings: Settings?): List<ForumListType> {
        // The tab order follows the order of adding.
        val types = mutableListOf<ForumListType>()
        if (settings?.newsEnabled == true) types.add(ForumListType.NEWS)
        if (settings?.specialOffersEnabled == true) types.add(ForumListType.SPECIAL_OFFER)
        // Forum posts and market share one setting and always come in as a pair, so this setting
        // alone is enough for the all tab: only it on gives FORUM_ALL, POST, MARKET.
        if (settings?.forumsAndMarketEnabled == true) types.addAll(listOf(ForumListType.POST, ForumListType.MARKET))
        // Examples: news alone gives just NEWS, news plus special offers gives FORUM_ALL, NEWS,
        // SPECIAL_OFFER, and all off gives an empty list.
        if (types.size > 1) types.add(0, ForumListType.FORUM_ALL)
        return types
    }

    fun onClickCreateForumItem() {
        // The analytics call comes before navigation in all three handlers.
        sendAnalytics(actionName = "CreateTap", actionContextName = "forum")
        navigator.actionFromForumListToCreateForumItem()
    }

    fun onClickLogInNow() {
        sendAnalytics(actionName = "LoginTap", actionContextName = "forum")
        navigator.actionFromForumListToSignIn()
    }

    fun onClickRequestVerification() {
        sendAnalytics(actionName = "VerifyTap", actionContextName = "forum")
        // The verification tap leads to the sign-up destination.
        navigator.actionFromForumListToSignUp()
    }
}
