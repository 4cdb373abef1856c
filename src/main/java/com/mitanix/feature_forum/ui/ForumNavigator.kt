/*
 * Declares the navigation actions that forum screens call, so screens move between list, detail,
 * create, edit, profile, menu and auth destinations without building the routes themselves.
 */
package com.mitanix.feature_forum.ui

import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.component_forum.domain.entity.ForumItemType

interface ForumNavigator {
    fun actionFromForumListsToMenu()
    /**
     * Opens one forum item's detail; listName and position identify the originating list row, and
     * extras carries optional transition data for the navigation call.
     */
    fun actionFromForumListToForumDetail(
        forumItemType: ForumItemType,
        forumItemId: Long,
        listName: String?,
        position: Int,
        extras: FragmentNavigator.Extras?
    )

    fun actionFromForumListToCreateForumItem()
    fun actionFromCreateForumItemToForumList()
    fun actionFromForumDetailToForumList()
    fun actionFromForumDetailToEditForumItem(forumItemType: ForumItemType, forumItemId: Long)
    fun actionFromForumDetailToProfile(profileJson: String)

    fun actionFromForumListToSignIn()
    fun actionFromForumListToSignUp()
}
