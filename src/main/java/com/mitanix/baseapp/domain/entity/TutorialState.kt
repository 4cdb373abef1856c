package com.mitanix.baseapp.domain.entity

enum class TutorialState {
    DEFAULT,
    FINISHED
}
