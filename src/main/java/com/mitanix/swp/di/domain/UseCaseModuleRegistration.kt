/*
 * Registers a fixed set of 38 use-case classes with a Koin module by building each bean definition
 * by hand instead of through the Koin DSL. UseCaseModuleRegistration is itself a function from
 * Module to Unit, so the shared companion instance can be invoked directly on a module. Invoking
 * it forwards to registerUseCases, which runs one block per use case. Each block pairs the
 * use-case class with a matching definition value and adds the result to the module's definition
 * set. Nothing is instantiated here; Koin runs each definition later, when that type is first
 * resolved.
 */
package com.mitanix.swp.di.domain

import com.mitanix.baseapp.domain.usecase.SignOutUseCase
import com.mitanix.baseapp.domain.usecase.UploadImageUseCase
import com.mitanix.component_access.domain.usecase.AccessPermissionRequestUseCase
import com.mitanix.component_access.domain.usecase.AddLicensePlateUseCase
import com.mitanix.component_access.domain.usecase.DeleteLicensePlateUseCase
import com.mitanix.component_access.domain.usecase.EditLicensePlateUseCase
import com.mitanix.component_elevators.domain.usecase.CallElevatorUseCase
import com.mitanix.component_invite.domain.usecase.DeleteInvitationUseCase
import com.mitanix.component_invite.domain.usecase.ResendInvitationUseCase
import com.mitanix.component_poll.domain.usecase.SendPollUseCase
import com.mitanix.component_reservation.domain.usecase.CreateReservationUseCase
import com.mitanix.component_reservation.domain.usecase.DeleteReservationUseCase
import com.mitanix.component_reservation.domain.usecase.EditReservationUseCase
import com.mitanix.feature_auth.domain.usecase.ClarifyBuildingUseCase
import com.mitanix.feature_auth.domain.usecase.ContinueAnonymouslyUseCase
import com.mitanix.feature_auth.domain.usecase.DecidePrivacyPolicyUseCase
import com.mitanix.feature_auth.domain.usecase.DecideUpdatePrivacyPolicyUseCase
import com.mitanix.feature_auth.domain.usecase.DecideUpdateTermsAndConditionsUseCase
import com.mitanix.feature_auth.domain.usecase.ResendVerificationCodeUseCase
import com.mitanix.feature_auth.domain.usecase.SignInUseCase
import com.mitanix.feature_auth.domain.usecase.SignUpUseCase
import com.mitanix.feature_auth.domain.usecase.VerifyCodeUseCase
import com.mitanix.feature_dashboard.domain.usecase.UpdatePushTokenUseCase
import com.mitanix.feature_dashboard.domain.usecase.UpdateUserUseCase
import com.mitanix.feature_forum.domain.usecase.CreateForumCommentUseCase
import com.mitanix.feature_forum.domain.usecase.CreateForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.DeleteForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EditForumItemUseCase
import com.mitanix.feature_forum.domain.usecase.EndMarketUseCase
import com.mitanix.feature_forum.domain.usecase.ReadCommentUseCase
import com.mitanix.feature_forum.domain.usecase.RedeemSpecialOfferUseCase
import com.mitanix.feature_invite.domain.usecase.CreateInviteUseCase
import com.mitanix.feature_invite.domain.usecase.EditInviteUseCase
import com.mitanix.feature_profile.domain.EditProfilePhotoUseCase
import com.mitanix.feature_profile.domain.EditProfileUseCase
import com.mitanix.feature_profile.domain.usecase.ChangeNotificationStatusUseCase
import com.mitanix.feature_report.domain.usecase.CreateReportUseCase
import com.mitanix.feature_tutorial.domain.FinishTutorialUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.addDefinition

// Registers every use case as a root-scoped singleton in the given Koin module.
internal class UseCaseModuleRegistration : (Module) -> Unit {
    /**
     * Runs top to bottom, one block per use case, and mutates only the module passed in. Because
     * lookups are by type and instances are built at resolution time, the order of blocks does not
     * decide which use cases may depend on others. To add a use case, import its class and append
     * a block of the same shape with its own definition value.
     */
    fun registerUseCases(module: Module): Unit {
      //feature_tutorial.domain.FinishTutorialUseCase
      val finishTutorialCaseDefinition =
        BeanDefinition(module.rootScope,FinishTutorialUseCase::class ,null , FinishTutorialUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // The BeanDefinition arguments are, in order: the root scope qualifier, the class the bean
      // is looked up by, no qualifier name, the factory value that builds the instance,
      // single-instance kind, no extra bound types, and options. makeOptions(false, false) leaves
      // the module's own override and eager-start flags in effect rather than forcing either on.
      module.definitions.addDefinition(finishTutorialCaseDefinition)
      //feature_auth.domain.usecase.SignInUseCase
      val authSignInUseCaseDefinition =
        BeanDefinition(module.rootScope,SignInUseCase::class , null , SignInUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // The local val exists only to be handed to addDefinition once; its name, including the auth
      // or app prefix, plays no part in lookup, which uses the class alone.
      module.definitions.addDefinition(authSignInUseCaseDefinition)
      //baseapp.domain.usecase.SignOutUseCase
      val appSignOutUseCaseDefinition =
        BeanDefinition(module.rootScope,SignOutUseCase::class , null , SignOutUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // SignOutUseCase comes from the baseapp package, yet it joins the same module; because the
      // key is the full class, same-named classes from different packages would not collide.
      module.definitions.addDefinition(appSignOutUseCaseDefinition)
      //feature_auth.domain.usecase.SignUpUseCase
      val authSignUpUseCaseDefinition =
        BeanDefinition(module.rootScope,SignUpUseCase::class , null , SignUpUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // With Kind.Single, SignUpUseCaseDefinition runs once, on the first request for
      // SignUpUseCase; a second request gets that same cached object back.
      module.definitions.addDefinition(authSignUpUseCaseDefinition)
      //feature_auth.domain.usecase.ClarifyBuildingUseCase
      val authClarifyBuildingUseCaseDefinition =
        BeanDefinition(module.rootScope,ClarifyBuildingUseCase::class , null , ClarifyBuildingUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // The null qualifier means this bean answers only unnamed requests; a lookup that adds a
      // named qualifier for ClarifyBuildingUseCase would not match it.
      module.definitions.addDefinition(authClarifyBuildingUseCaseDefinition)
      //feature_auth.domain.usecase.VerifyCodeUseCase
      val authVerifyCodeUseCaseDefinition =
        BeanDefinition(module.rootScope,VerifyCodeUseCase::class , null , VerifyCodeUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // With no secondary types listed, VerifyCodeUseCase is found only by its own class, not by
      // any interface or superclass it may implement.
      module.definitions.addDefinition(authVerifyCodeUseCaseDefinition)
      //feature_auth.domain.usecase.ResendVerificationCodeUseCase
      val authResendVerificationCodeUseCaseDefinition =
        BeanDefinition(module.rootScope,ResendVerificationCodeUseCase::class , null , ResendVerificationCodeUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // An exception thrown inside a definition value surfaces when the use case is first
      // requested, not during this registration call.
      module.definitions.addDefinition(authResendVerificationCodeUseCaseDefinition)
      //feature_auth.domain.usecase.ContinueAnonymouslyUseCase
      val authContinueAnonymouslyUseCaseDefinition =
        BeanDefinition(module.rootScope,ContinueAnonymouslyUseCase::class , null , ContinueAnonymouslyUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // The root scope qualifier ties each of these singletons to the Koin application as a whole,
      // so closing a narrower scope does not release them.
      module.definitions.addDefinition(authContinueAnonymouslyUseCaseDefinition)
      //feature_auth.domain.usecase.DecidePrivacyPolicyUseCase
      val authDecidePrivacyPolicyUseCaseDefinition =
        BeanDefinition(module.rootScope,DecidePrivacyPolicyUseCase::class , null , DecidePrivacyPolicyUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // The three policy and terms use cases that follow are registered separately, so each has
      // its own instance and definition value.
      module.definitions.addDefinition(authDecidePrivacyPolicyUseCaseDefinition)
      //feature_auth.domain.usecase.DecideUpdatePrivacyPolicyUseCase
      val authDecideUpdatePrivacyPolicyUseCaseDefinition =
        BeanDefinition(module.rootScope,DecideUpdatePrivacyPolicyUseCase::class , null , DecideUpdatePrivacyPolicyUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // Each definition value is referenced by name only; its dependencies are looked up from the
      // container at the time it runs.
      module.definitions.addDefinition(authDecideUpdatePrivacyPolicyUseCaseDefinition)
      //feature_auth.domain.usecase.DecideUpdateTermsAndConditionsUseCase
      val authDecideUpdateTermsAndConditionsUseCaseDefinition =
        BeanDefinition(module.rootScope,DecideUpdateTermsAndConditionsUseCase::class , null , DecideUpdateTermsAndConditionsUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // This block closes the run of use cases imported from the feature_auth package.
      module.definitions.addDefinition(authDecideUpdateTermsAndConditionsUseCaseDefinition)
      //feature_forum.domain.usecase.CreateForumItemUseCase
      val createForumItemUseCaseDefinition =
        BeanDefinition(module.rootScope,CreateForumItemUseCase::class , null , CreateForumItemUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // The forum use cases start here; they share no state through this registration, only the
      // module they are added to.
      module.definitions.addDefinition(createForumItemUseCaseDefinition)
      //feature_forum.domain.usecase.EditForumItemUseCase
      val editForumItemUseCaseDefinition =
        BeanDefinition(module.rootScope,EditForumItemUseCase::class , null , EditForumItemUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // Edit and create forum items are distinct classes, so each gets its own key and instance.
      module.definitions.addDefinition(editForumItemUseCaseDefinition)
      //feature_forum.domain.usecase.DeleteForumItemUseCase
      val deleteForumItemUseCaseDefinition =
        BeanDefinition(module.rootScope,DeleteForumItemUseCase::class , null , DeleteForumItemUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // Like every entry here, the definition passed is the one named after the class; mismatching
      // the two would register one type with another's factory.
      module.definitions.addDefinition(deleteForumItemUseCaseDefinition)
      //feature_forum.domain.usecase.RedeemSpecialOfferUseCase
      val redeemSpecialOfferUseCaseDefinition =
        BeanDefinition(module.rootScope,RedeemSpecialOfferUseCase::class , null , RedeemSpecialOfferUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // Blocks are independent: removing one only stops that type from resolving and does not
      // affect the others.
      module.definitions.addDefinition(redeemSpecialOfferUseCaseDefinition)
      //feature_forum.domain.usecase.EndMarketUseCase
      val endMarketUseCaseDefinition =
        BeanDefinition(module.rootScope,EndMarketUseCase::class , null , EndMarketUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // Because the kind is single, any state held inside EndMarketUseCase persists across every
      // caller that resolves it.
      module.definitions.addDefinition(endMarketUseCaseDefinition)
      //feature_forum.domain.usecase.ReadCommentUseCase
      val readCommentUseCaseDefinition =
        BeanDefinition(module.rootScope,ReadCommentUseCase::class , null , ReadCommentUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // ReadCommentUseCase is registered under its own class with no alias, so callers must ask
      // for exactly this type.
      module.definitions.addDefinition(readCommentUseCaseDefinition)
      //feature_forum.domain.usecase.CreateForumCommentUseCase
      val createForumCommentUseCaseDefinition =
        BeanDefinition(module.rootScope,CreateForumCommentUseCase::class , null , CreateForumCommentUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // This block closes the run of use cases imported from the feature_forum package.
      module.definitions.addDefinition(createForumCommentUseCaseDefinition)
      //feature_report.domain.usecase.CreateReportUseCase
      val createReportUseCaseDefinition =
        BeanDefinition(module.rootScope,CreateReportUseCase::class , null , CreateReportUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // CreateReportUseCase is the only use case imported from the feature_report package.
      module.definitions.addDefinition(createReportUseCaseDefinition)
      //feature_profile.domain.EditProfilePhotoUseCase
      val editProfilePhotoUseCaseDefinition =
        BeanDefinition(module.rootScope,EditProfilePhotoUseCase::class , null , EditProfilePhotoUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // The two profile editing classes are imported from feature_profile.domain rather than its
      // usecase subpackage; lookup uses whichever class the import resolves to.
      module.definitions.addDefinition(editProfilePhotoUseCaseDefinition)
      //feature_profile.domain.EditProfileUseCase
      val editProfileUseCaseDefinition =
        BeanDefinition(module.rootScope,EditProfileUseCase::class , null , EditProfileUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // EditProfileUseCase and EditProfilePhotoUseCase are separate keys, so resolving one never
      // yields the other.
      module.definitions.addDefinition(editProfileUseCaseDefinition)
      //feature_profile.domain.usecase.ChangeNotificationStatusUseCase
      val changeNotificationStatusUseCaseDefinition =
        BeanDefinition(module.rootScope,ChangeNotificationStatusUseCase::class , null , ChangeNotificationStatusUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // ChangeNotificationStatusUseCase comes from the usecase subpackage of feature_profile,
      // unlike the two blocks before it.
      module.definitions.addDefinition(changeNotificationStatusUseCaseDefinition)
      //feature_dashboard.domain.usecase.UpdateUserUseCase
      val updateUserUseCaseDefinition =
        BeanDefinition(module.rootScope,UpdateUserUseCase::class , null , UpdateUserUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // The dashboard use cases follow; UpdateUserUseCase and UpdatePushTokenUseCase each get
      // their own singleton.
      module.definitions.addDefinition(updateUserUseCaseDefinition)
      //feature_dashboard.domain.usecase.UpdatePushTokenUseCase
      val updatePushTokenUseCaseDefinition =
        BeanDefinition(module.rootScope,UpdatePushTokenUseCase::class , null , UpdatePushTokenUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // A single UpdatePushTokenUseCase instance is shared by every caller that resolves it.
      module.definitions.addDefinition(updatePushTokenUseCaseDefinition)
      //component_poll.domain.usecase.SendPollUseCase
      val sendPollUseCaseDefinition =
        BeanDefinition(module.rootScope,SendPollUseCase::class , null , SendPollUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // SendPollUseCase is the only use case imported from the component_poll package.
      module.definitions.addDefinition(sendPollUseCaseDefinition)
      //component_reservation.domain.usecase.CreateReservationUseCase
      val createReservationUseCaseDefinition =
        BeanDefinition(module.rootScope,CreateReservationUseCase::class , null , CreateReservationUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // The three reservation use cases that follow are registered in create, edit, delete order,
      // though order has no effect on lookup.
      module.definitions.addDefinition(createReservationUseCaseDefinition)
      //component_reservation.domain.usecase.EditReservationUseCase
      val editReservationUseCaseDefinition =
        BeanDefinition(module.rootScope,EditReservationUseCase::class , null , EditReservationUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // Each reservation use case keeps its own instance, so no reservation state is shared
      // between them through this module.
      module.definitions.addDefinition(editReservationUseCaseDefinition)
      //component_reservation.domain.usecase.DeleteReservationUseCase
      val deleteReservationUseCaseDefinition =
        BeanDefinition(module.rootScope,DeleteReservationUseCase::class , null , DeleteReservationUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // This block closes the run of use cases imported from the component_reservation package.
      module.definitions.addDefinition(deleteReservationUseCaseDefinition)
      //baseapp.domain.usecase.UploadImageUseCase
      val uploadImageUseCaseDefinition =
        BeanDefinition(module.rootScope,UploadImageUseCase::class , null , UploadImageUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // UploadImageUseCase comes from the baseapp package, like SignOutUseCase, and is registered
      // alongside the feature use cases rather than in its own module.
      module.definitions.addDefinition(uploadImageUseCaseDefinition)
      //feature_invite.domain.usecase.CreateInviteUseCase
      val createInviteUseCaseDefinition =
        BeanDefinition(module.rootScope,CreateInviteUseCase::class , null , CreateInviteUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // Invite creation and editing come from the feature_invite package, while deleting and
      // resending come from component_invite; all four land in this module.
      module.definitions.addDefinition(createInviteUseCaseDefinition)
      //feature_invite.domain.usecase.EditInviteUseCase
      val editInviteUseCaseDefinition =
        BeanDefinition(module.rootScope,EditInviteUseCase::class , null , EditInviteUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // EditInviteUseCase is registered the same way as CreateInviteUseCase, with its own
      // definition value and no qualifier.
      module.definitions.addDefinition(editInviteUseCaseDefinition)
      //component_invite.domain.usecase.DeleteInvitationUseCase
      val deleteInvitationUseCaseDefinition =
        BeanDefinition(module.rootScope,DeleteInvitationUseCase::class , null , DeleteInvitationUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // DeleteInvitationUseCase is imported from component_invite, not feature_invite, even though
      // it sits beside the feature_invite use cases here.
      module.definitions.addDefinition(deleteInvitationUseCaseDefinition)
      //component_invite.domain.usecase.ResendInvitationUseCase
      val resendInvitationUseCaseDefinition =
        BeanDefinition(module.rootScope,ResendInvitationUseCase::class , null , ResendInvitationUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // ResendInvitationUseCase is a separate singleton from DeleteInvitationUseCase despite
      // coming from the same package.
      module.definitions.addDefinition(resendInvitationUseCaseDefinition)
      //component_access.domain.usecase.AddLicensePlateUseCase
      val addLicensePlateUseCaseDefinition =
        BeanDefinition(module.rootScope,AddLicensePlateUseCase::class , null , AddLicensePlateUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // The three license plate use cases and the access permission use case that follow come from
      // the component_access package.
      module.definitions.addDefinition(addLicensePlateUseCaseDefinition)
      //component_access.domain.usecase.EditLicensePlateUseCase
      val editLicensePlateUseCaseDefinition =
        BeanDefinition(module.rootScope,EditLicensePlateUseCase::class , null , EditLicensePlateUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // EditLicensePlateUseCase resolves by its own class only, following the same rules as the
      // other blocks.
      module.definitions.addDefinition(editLicensePlateUseCaseDefinition)
      //component_access.domain.usecase.DeleteLicensePlateUseCase
      val deleteLicensePlateUseCaseDefinition =
        BeanDefinition(module.rootScope,DeleteLicensePlateUseCase::class , null , DeleteLicensePlateUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // This entry completes the three license plate use cases: add, edit and delete.
      module.definitions.addDefinition(deleteLicensePlateUseCaseDefinition)
      //component_access.domain.usecase.AccessPermissionRequestUseCase
      val accessPermissionRequestUseCaseDefinition =
        BeanDefinition(module.rootScope,AccessPermissionRequestUseCase::class , null , AccessPermissionRequestUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // AccessPermissionRequestUseCase is the last of the four use cases imported from
      // component_access.
      module.definitions.addDefinition(accessPermissionRequestUseCaseDefinition)
      //component_elevators.domain.usecase.CallElevatorUseCase
      val callElevatorUseCaseDefinition =
        BeanDefinition(module.rootScope,CallElevatorUseCase::class , null , CallElevatorUseCaseDefinition, Kind.Single, listOf(), module.makeOptions(false, false))
      // CallElevatorUseCase is registered last; once this line runs, all 38 definitions are in the
      // module's set.
      module.definitions.addDefinition(callElevatorUseCaseDefinition)
    }

    /**
     * Implements the function type so the object can be called like a lambda taking a Module, the
     * same shape a Koin module declaration uses.
     */
    override fun invoke(module: Module) {
      // Delegates without adding anything, so calling the object and calling registerUseCases have
      // the same effect.
      registerUseCases(module)
    }

    /**
     * The class holds no fields, so one shared instance serves every caller.
     */
    companion object {
      /**
       * Created once, when the companion object is first accessed, and reused from then on.
       */
      val instance: UseCaseModuleRegistration = UseCaseModuleRegistration()
    }
}
