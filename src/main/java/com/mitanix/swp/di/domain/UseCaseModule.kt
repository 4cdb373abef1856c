/*
 * Registers the app's domain use cases as Koin singletons so other code can get them by dependency
 * injection. The module first passes itself to UseCaseModuleRegistration, then declares its own
 * definitions. Every use case below is built with a no-argument constructor, so none of them takes
 * dependencies from the container at this point.
 */
package com.mitanix.swp.di.domain

import com.mitanix.component_poll.domain.usecase.SendPollUseCase
import com.mitanix.feature_auth.domain.usecase.DecideUpdatePrivacyPolicyUseCase
import com.mitanix.feature_auth.domain.usecase.DecideUpdateTermsAndConditionsUseCase
import com.mitanix.feature_auth.domain.usecase.SignInUseCase
import com.mitanix.feature_dashboard.domain.usecase.UpdatePushTokenUseCase
import com.mitanix.feature_dashboard.domain.usecase.UpdateUserUseCase
import com.mitanix.feature_forum.domain.usecase.CreateForumCommentUseCase
import com.mitanix.feature_forum.domain.usecase.CreateForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.DeleteForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EditForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EndMarketUseCase
import com.mitanix.feature_forum.domain.usecase.ReadCommentUseCase
import com.mitanix.feature_forum.domain.usecase.RedeemSpecialOfferUseCase
import com.mitanix.feature_profile.domain.EditProfilePhotoUseCase
import com.mitanix.feature_profile.domain.EditProfileUseCase
import com.mitanix.feature_profile.domain.usecase.ChangeNotificationStatusUseCase
import com.mitanix.feature_report.domain.usecase.CreateReportUseCase
import com.mitanix.feature_tutorial.domain.FinishTutorialUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * With override set to true, a definition of a type that is already registered is allowed, where
 * Koin would otherwise reject the duplicate.
 */
val useCaseModule: Module = module(override = true) {
    // Runs before the single declarations below and receives the module that is being built.
    UseCaseModuleRegistration.instance(this)
    // A single is created on its first request, and later lookups in the same Koin context reuse
    // that instance, so any state it holds is shared.
    single { SendPollUseCase() }
    single { UpdatePushTokenUseCase() }
    single { SignInUseCase() }
    single { DecideUpdateTermsAndConditionsUseCase() }
    single { DecideUpdatePrivacyPolicyUseCase() }
    single { UpdateUserUseCase() }
    single { ChangeNotificationStatusUseCase() }
    single { EditProfileUseCase() }
    single { EditProfilePhotoUseCase() }
    single { CreateForumCommentUseCase() }
    single { ReadCommentUseCase() }
    single { RedeemSpecialOfferUseCase() }
    single { EndMarketUseCase() }
    single { DeleteForumItemUseCase() }
    single { EditForumItemUseCase() }
    single { CreateForumItemUseCase() }
    single { FinishTutorialUseCase() }
    single { CreateReportUseCase() }
}
