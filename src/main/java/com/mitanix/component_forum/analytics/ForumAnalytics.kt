/*
 * Holds the string keys used for forum analytics: screen names, action names, content-kind context
 * labels and one event name. They are grouped into nested objects, so call sites read as
 * ForumAnalytics.Screen.SCREEN_ALL and the like. Nothing here holds state or logic. Every value is
 * a const val, so Kotlin inlines it at each use, and a changed value reaches callers only once
 * they are recompiled.
 */
package com.mitanix.component_forum.analytics

object ForumAnalytics {
    /**
     * Every screen name carries the Forum_ prefix. SCREEN_POSTS maps to Forum_Forum, so the
     * constant's name and its value differ.
     */
    object Screen {
        const val SCREEN_ALL = "Forum_All"
        const val SCREEN_POSTS = "Forum_Forum"
        const val SCREEN_MARKETPLACE = "Forum_Marketplace"
        const val SCREEN_SPECIAL_OFFERS = "Forum_SpecialOffers"
        const val SCREEN_NEWS = "Forum_News"
        const val SCREEN_DETAIL = "Forum_Detail"
        const val SCREEN_CREATE = "Forum_Create"
        const val SCREEN_EDIT = "Forum_Edit"
        const val SCREEN_NOT_LOGGED_IN = "Forum_NotLoggedIn"
        const val SCREEN_NOT_VERIFIED = "Forum_NotVerified"
    }

    object Action {
        const val ACTION_CARD_TAP = "CardTap"
        const val ACTION_DETAIL_VIEW = "DetailView"
        const val ACTION_LOGIN_TAP = "LoginTap"
        const val ACTION_VERIFY_TAP = "VerifyTap"
        const val ACTION_ADD_FORUM_POST = "AddForumPost"
        const val ACTION_ADD_FORUM_COMMENT = "AddForumComment"
        const val ACTION_DELETE_FORUM_POST = "DeleteForumPost"
        const val ACTION_EDIT_FORUM_POST = "EditForumPost"
        const val ACTION_PUBLISH_FORUM_POST = "PublishForumPost"
        const val ACTION_DELETE_COMMENT_POST_TAP = "DeleteCommentPostTap"
        const val ACTION_RETRY_COMMENT_POST_TAP = "RetryCommentPostTap"
        const val ACTION_REFRESH_SWIPED = "RefreshSwiped"
        const val ACTION_MORE_TAP = "MoreTap"
        const val ACTION_MORE_LOAD = "MoreLoad"
        const val ACTION_SPECIAL_OFFER_REDEEMED = "SpecialOfferRedeemed"
        const val ACTION_AUTHOR_TAP = "AuthorTap"
    }

    /**
     * These context labels are lowercase single words, unlike the CamelCase action names above.
     */
    object Context {
        const val CONTEXT_FORUM = "forum"
        const val CONTEXT_MARKET = "market"
        const val CONTEXT_OFFER = "offer"
        const val CONTEXT_NEWS = "news"
        const val CONTEXT_POST = "post"
    }

    object Event {
        const val FORUMS_CONTENT = "ContentEvents"
    }
}
