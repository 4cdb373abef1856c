package com.mitanix.baseapp.ui.view.view

/**
 * Which screen covers a module's content, if any.
 */
enum class OfflineScreenType {
    HIDDEN_OFFLINE_SCREEN,
    IS_OFFLINE,
    NEED_LOGIN,
    NEED_VERIFY,
    VERIFY_WAITING,
    NO_PERMISSION
}
