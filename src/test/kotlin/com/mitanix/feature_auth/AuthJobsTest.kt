/*
 * Drives the sign-in, sign-up, agreement and sign-out flows through the app's view models against
 * the fake backend, using helpers inherited from AppJobTest. Each test calls a view model action,
 * waits with idle, idleUntil or navigated, and then checks three things: the recorded navigation,
 * the persisted app state, and what the backend reports over its API. backend.challengeCode reads
 * the code the server issued for an address, and the tests treat null as "no challenge exists".
 * Two tests start the whole app and inspect real views, and one of them compares bitmaps of a
 * drawn field. The private tryCode helper waits for each code check to finish fully, so
 * consecutive wrong codes each reach the use case.
 */
package com.mitanix.feature_auth

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.mitanix.base.domain.BaseSingleUseCase
import com.mitanix.baseapp.data.repository.SignedInUserRepository
import com.mitanix.baseapp.domain.entity.AppState
import com.mitanix.baseapp.domain.entity.AuthState
import com.mitanix.baseapp.domain.entity.TutorialState
import com.google.android.material.textfield.TextInputLayout
import com.mitanix.component_settings.data.repository.SettingsRepository
import com.mitanix.feature_auth.domain.usecase.VerifyCodeUseCase
import com.mitanix.feature_auth.ui.view.SignInFragment
import com.mitanix.feature_profile.data.repository.NotificationConfigRepository
import com.mitanix.feature_auth.ui.viewmodel.BuildingClarificationViewModel
import com.mitanix.feature_auth.ui.viewmodel.CodeVerificationViewModel
import com.mitanix.feature_auth.ui.viewmodel.ForbiddenEmailViewModel
import com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel
import com.mitanix.feature_auth.ui.viewmodel.SignUpSuccessViewModel
import com.mitanix.feature_auth.ui.viewmodel.SignUpViewModel
import com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel
import com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel
import com.mitanix.swp.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** Jobs B 10-18: sign-in by e-mail and code, building clarification, sign-up, agreements, sign-out. */
class AuthJobsTest : AppJobTest() {

    /** Job 10 + 12: a known e-mail gets a code; the right code signs the user in on the server. */
    @Test
    fun knownEmailSignsInWithTheCodeFromTheServer() {
        // A known address goes straight to code verification, and the navigation carries the
        // address as the userEmail argument that the next screen reads.
        requestCode("jana.novak@acme.example")
        val toVerification = navigated(302) // sign-in -> code verification
        assertEquals("jana.novak@acme.example", toVerification.arguments!!.getString("userEmail"))

        // The verification screen is built from the arguments the navigation carried, so it
        // verifies the address passed along the flow.
        val verification = screen<CodeVerificationViewModel>(toVerification.arguments).resumed()
        // The server settings are awaited before the code is entered because the destination after
        // verification depends on whether special offers are on.
        awaitServerSettings()
        verification.onClickVerifyCode(backend.challengeCode("jana.novak@acme.example")!!)

        navigated(402) // special offers are on and the permission screen was not shown yet
        assertEquals(AuthState.VERIFIED, appState.authState)
        assertEquals(1L, appState.signedInUserId)
        // Reading users/me from the server shows the session exists on the backend, not only in
        // the local app state.
        assertEquals("jana.novak@acme.example", serverGet("users/me").getAsJsonObject("user")["email"].asString)
    }

    /** Job 10: a malformed e-mail is refused on the screen, the server is not asked; "Not now" goes on anonymously. */
    @Test
    fun malformedEmailIsRefusedAndNotNowGoesOnAnonymously() {
        // requestCode returns the sign-in view model, which is reused below to read the input
        // error and to tap Not now.
        val signIn = requestCode("jana.novak@")
        idle()
        // idle() first lets the validation result be posted before it is read.
        assertEquals(R.string.registration_mailInput_label_invalidmail, signIn.emailInputError.value)
        // No challenge exists for the address, so the refusal happened before any code was issued.
        assertNull(backend.challengeCode("jana.novak@"))

        signIn.onClickNotNow()
        navigated(304) // sign-in -> dashboard
        assertEquals(AuthState.DEFAULT, appState.authState)
        // The whole navigation history is searched, so even a brief visit to code verification
        // would fail the test.
        assertTrue(navigations.none { it.destinationId == 302 })
    }

    /** Job 13: a forbidden e-mail gets the info screen instead of a code, which leads back to sign-in. */
    @Test
    fun forbiddenEmailShowsItsScreenAndLeadsBack() {
        requestCode("blocked@acme.example")
        navigated(303) // sign-in -> forbidden e-mail
        // The forbidden address is routed to the info screen and never receives a code.
        assertNull(backend.challengeCode("blocked@acme.example"))

        // The forbidden e-mail screen is built without arguments.
        screen<ForbiddenEmailViewModel>().onClickContinue()
        navigated(400) // forbidden e-mail -> sign-in
    }

    /** Job 11: an unknown e-mail picks company, building and floor; the server then registers it and sends a code. */
    @Test
    fun unknownEmailClarifiesTheBuildingBeforeItsCode() {
        requestCode("new.tenant@acme.example")
        val clarification = screen<BuildingClarificationViewModel>(navigated(301).arguments)
        // Derived LiveData only updates while it has an active observer, so buildings and floors
        // get permanent no-op observers; without them their values stay unset and the floor lookup
        // at the end would find nothing.
        clarification.buildings.observeForever { }
        clarification.floors.observeForever { }
        // Companies arrive from the server asynchronously, and selecting index 0 before the list
        // is filled would pick nothing.
        idleUntil { !clarification.companies.value.isNullOrEmpty() }

        clarification.selectCompany(0)
        clarification.selectBuilding(0)
        // The first save has no floor selected, so it must be refused with the floor error, and no
        // code may exist for the address yet.
        clarification.onClickSaveBuildingClarification()
        idleUntil { clarification.shortSnackMessageResId.value != null }
        assertEquals(R.string.registration_pickbuilding_error_floor, clarification.shortSnackMessageResId.value)
        assertNull(backend.challengeCode("new.tenant@acme.example"))

        clarification.selectFloor(0)
        // With a floor chosen, the save registers the address and the server issues a code, which
        // is why the challenge is read only after this navigation.
        clarification.onClickSaveBuildingClarification()
        val toVerification = navigated(407) // building clarification -> code verification
        assertEquals("new.tenant@acme.example", toVerification.arguments!!.getString("userEmail"))
        screen<CodeVerificationViewModel>(toVerification.arguments)
            .onClickVerifyCode(backend.challengeCode("new.tenant@acme.example")!!)
        // A newly registered user ends up NOT_VERIFIED rather than VERIFIED, and the server record
        // is read only after that state is stored.
        idleUntil { appState.authState == AuthState.NOT_VERIFIED }
        val user = serverGet("users/me").getAsJsonObject("user")
        // The server record must carry the first company and the first floor from the lists the
        // screen offered, which shows the selections were sent.
        assertEquals(clarification.companies.value!![0].id, user.getAsJsonObject("company")["id"].asLong)
        assertEquals(clarification.floors.value!![0].id, user["floor_id"].asLong)
    }

    /** Job 12: a short code is refused on the screen, a wrong one by the server; the third wrong one resets the challenge. */
    @Test
    fun wrongCodesAreReportedAndTheThirdResetsTheChallenge() {
        requestCode("petr.svoboda@northwind.example")
        val verification = screen<CodeVerificationViewModel>(navigated(302).arguments)
        val code = backend.challengeCode("petr.svoboda@northwind.example")!!
        // The wrong code is whichever of two fixed values differs from the issued one, so it is
        // always wrong: an issued 0000 gives 1111, and anything else gives 0000.
        val wrong = if (code == "0000") "1111" else "0000"

        // Three digits are refused on the screen and do not count as a server attempt. The dialog
        // appears on the third server rejection below, not the second.
        verification.tryCode("123")
        assertEquals(R.string.registration_verificationmail_toast_enter_all_digits, verification.errorTextMessage.value)
        verification.tryCode(wrong)
        // A server rejection is shown as the server's own message string, not as a resource id.
        assertEquals("The code is not valid", verification.errorTextMessage.value)
        verification.tryCode(wrong)
        assertNull(verification.errorDialogMessage.value)
        verification.tryCode(wrong)
        // On the third rejection the error moves from inline text to a dialog. The inline text
        // clears, clearInputCode fires, the server drops the challenge, and the auth state stays
        // DEFAULT.
        assertEquals("Too many wrong codes, request a new code", verification.errorDialogMessage.value)
        assertNull(verification.errorTextMessage.value)
        assertNotNull(verification.clearInputCode.value)
        assertNull(backend.challengeCode("petr.svoboda@northwind.example"))
        assertEquals(AuthState.DEFAULT, appState.authState)
    }

    /** Job 12: "resend" asks the server for a new code, which then signs in. */
    @Test
    fun resentCodeSignsIn() {
        requestCode("petr.svoboda@northwind.example")
        val verification = screen<CodeVerificationViewModel>(navigated(302).arguments)
        verification.onClickResendCode()
        // Waiting for the resend confirmation ensures the challenge read next is the new code, not
        // the first one.
        idleUntil { verification.shortSnackMessageResId.value == R.string.registration_verificationmail_toast_resendmail }
        verification.onClickVerifyCode(backend.challengeCode("petr.svoboda@northwind.example")!!)
        idleUntil { appState.authState == AuthState.VERIFIED }
        assertEquals(2L, appState.signedInUserId)
    }

    /**
     * Job 14 (+15): a user the building must verify by hand is sent to sign-up after the special-offer
     * permission; the full name goes to the server, which then waits for the verification.
     */
    @Test
    fun userAwaitingManualVerificationSignsUpWithFullName() {
        // The signIn helper completes code verification for an address that the backend marks as
        // needing manual verification.
        signIn("new.hire@acme.example")
        assertEquals(AuthState.MANUAL_VERIFICATION_REQUIRED, appState.authState)
        // code verification -> special-offer permission, unless it was shown already -> sign-up
        idleUntil { navigations.any { it.destinationId == 402 || it.destinationId == 403 } }
        // The permission screen appears only if it has not been shown before, so it is handled
        // only when its destination was recorded.
        if (navigations.any { it.destinationId == 402 }) {
            val offers = screen<SpecialOfferPermissionViewModel>().resumed()
            // Continue is pressed only after the notification configuration list has loaded.
            idleUntil { !koin.get<NotificationConfigRepository>().list.value.isNullOrEmpty() }
            offers.onClickContinue()
            navigated(309) // special-offer permission -> sign-up
        }

        val signUp = screen<SignUpViewModel>()
        // A single word is not accepted as a full name, and the name input error is set.
        signUp.onClickContinue("Hana", "I started on Monday")
        idleUntil { signUp.fullNameInputError.value == R.string.registration_more_info_input_name_error }
        // Surrounding spaces are dropped and the value splits at its first space. The first word
        // becomes the name and the rest becomes the surname, as the server record below shows.
        signUp.onClickContinue(" Hana Dvořák Malá ", "I started on Monday")
        navigated(306) // sign-up -> sign-up success
        assertEquals(AuthState.MANUAL_VERIFICATION_WAITING, appState.authState)
        val user = serverGet("users/me").getAsJsonObject("user")
        assertEquals("Hana", user["name"].asString)
        assertEquals("Dvořák Malá", user["surname"].asString)
        assertEquals("manual_verification_waiting", user["status"].asString)

        screen<SignUpSuccessViewModel>().onClickContinue()
        navigated(307) // sign-up success -> dashboard
    }

    /** Job 16: accepting updated terms is stored on the server and goes on to the dashboard. */
    @Test
    fun acceptedTermsAreStoredOnTheServer() {
        signIn("jana.novak@acme.example")
        // The showPopup and showActionButtons arguments make the terms screen show the update
        // popup together with the agree and disagree actions.
        val terms = screen<TermsAndConditionsViewModel>(bundleOf("showPopup" to true, "showActionButtons" to true))
        // Both values are observed so that they are computed at all; the popup labels come from
        // the server asynchronously.
        terms.popupLabels.observeForever { }
        terms.actionButtonsVisible.observeForever { }
        idleUntil { terms.popupLabels.value != null }
        // popupLabels holds the popup's title and text as a pair.
        assertEquals("New terms" to "We have updated our terms.", terms.popupLabels.value)
        assertEquals(true, terms.actionButtonsVisible.value)

        terms.onClickAgreeTermsAndConditions()
        navigated(503) // terms -> dashboard
        assertTrue(serverGet("agreements/terms").getAsJsonObject("agreement")["is_valid"].asBoolean)
    }

    /** Job 16 + 18: refusing the terms is stored, then signs the user out and leads to sign-in. */
    @Test
    fun refusedTermsSignOut() {
        signIn("jana.novak@acme.example")
        val terms = screen<TermsAndConditionsViewModel>(bundleOf("showPopup" to true, "showActionButtons" to true))
        terms.onClickDisagreeTermsAndConditions()
        navigated(504) // terms -> sign-in
        assertEquals(AuthState.ANONYMOUS, appState.authState)
        // Refusing the terms clears the stored signed-in user as well as the auth state.
        assertNull(koin.get<SignedInUserRepository>().entity.value)
    }

    /** Job 17: an updated privacy policy (no e-mail: the user is signed in) is accepted on the server. */
    @Test
    fun acceptedUpdatedPrivacyPolicyIsStoredOnTheServer() {
        signIn("jana.novak@acme.example")
        val privacy = screen<PrivacyPolicyViewModel>(bundleOf("showPopup" to true, "showActionButtons" to true))
        privacy.privacyPolicyTitle.observeForever { }
        idleUntil { privacy.privacyPolicyTitle.value != null }
        // The title is compared through toString because the value may be styled text.
        assertEquals("Privacy policy", privacy.privacyPolicyTitle.value.toString())

        privacy.onClickAgreePrivacyPolicy()
        navigated(501) // privacy policy -> dashboard
        assertTrue(serverGet("agreements/privacy").getAsJsonObject("agreement")["is_valid"].asBoolean)
    }

    /** Job 17 + 18: refusing the updated privacy policy signs the user out. */
    @Test
    fun refusedPrivacyPolicySignsOut() {
        signIn("jana.novak@acme.example")
        screen<PrivacyPolicyViewModel>(bundleOf("showPopup" to true, "showActionButtons" to true))
            .onClickDisagreePrivacyPolicy()
        navigated(502) // privacy policy -> sign-in
        assertEquals(AuthState.ANONYMOUS, appState.authState)
    }

    /** Job 10 on the screen: signed out, the app starts on sign-in, whose title, texts and both actions are shown, none blank. */
    @Test
    fun signInScreenShowsItsLabels() {
        // Saving an anonymous state with the tutorial finished before startApp makes the app open
        // directly on sign-in.
        appStateRepository.save(AppState(authState = AuthState.ANONYMOUS, tutorialState = TutorialState.FINISHED))
        val signIn = startApp().awaitScreen<SignInFragment>().requireView()
        for (id in listOf(R.id.txtTitle, R.id.txtDescription, R.id.txtTermsTitle, R.id.btnContinue, R.id.txtNotNow)) {
            val label = signIn.findViewById<TextView>(id)
            // The failure message is the view's resource entry name, so a failure names the label
            // at fault. isShown also requires every ancestor to be visible.
            assertTrue(signIn.resources.getResourceEntryName(id), label.isShown && label.text.isNotBlank())
        }
    }

    /** Job 11 on the screen (issue 31): an unknown e-mail opens the building clarification, whose field draws its label above the picked company, not over it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun clarificationFieldDrawsItsLabelAboveThePickedValue() {
        appStateRepository.save(AppState(authState = AuthState.ANONYMOUS, tutorialState = TutorialState.FINISHED))
        val activity = startApp()
        val signIn = activity.awaitScreen<SignInFragment>().requireView()
        // The address is typed into the real input and the real button is clicked, so the flow
        // runs through the fragment's own wiring rather than the view model.
        signIn.findViewById<EditText>(R.id.inputEmail).setText("new.tenant@acme.example")
        idle()
        signIn.findViewById<View>(R.id.btnContinue).performClick()
        waitFor { activity.shown()?.view?.findViewById<View>(R.id.autoCompleteCompany) != null }
        val field = activity.shown()!!.requireView().findViewById<TextInputLayout>(R.id.spinnerCompany)
        val company = field.findViewById<AutoCompleteTextView>(R.id.autoCompleteCompany)
        waitFor { (company.adapter?.count ?: 0) > 0 }
        // Passing false as the filter argument sets the text without filtering or reopening the
        // dropdown, which matches choosing a row.
        company.setText(company.adapter.getItem(0).toString(), false) // as a tap on its first list row
        // Drawing waits for layout to settle, because a pending layout or zero height would give a
        // bitmap that does not match what is shown.
        waitFor { !field.isLayoutRequested && field.height > 0 }
        // the rows of pixels the value and the label paint: the field drawn with and without each
        fun drawn() = Bitmap.createBitmap(field.width, field.height, Bitmap.Config.ARGB_8888).also { field.draw(Canvas(it)) }
        // changed returns the y indices of rows where any pixel differs between the two same-sized
        // bitmaps; for example, if only rows 30 to 42 differ, it returns 30..42.
        fun changed(a: Bitmap, b: Bitmap) = (0 until a.height).filter { y -> (0 until a.width).any { x -> a.getPixel(x, y) != b.getPixel(x, y) } }
        val all = drawn()
        company.setTextColor(Color.TRANSPARENT)
        val withoutValue = drawn()
        // The value is already transparent at this point, so blanking the hint to a single space
        // changes only the label's pixels in the third drawing.
        field.hint = " "
        val valueRows = changed(all, withoutValue)
        val labelRows = changed(withoutValue, drawn())
        assertTrue(valueRows.isNotEmpty() && labelRows.isNotEmpty())
        // Every label row must lie above every value row. Label rows 8 to 20 with value rows 30 to
        // 44 pass; any overlap fails.
        assertTrue("label rows $labelRows, value rows $valueRows", labelRows.max() < valueRows.min())
    }

    /** Enters a code and waits until its check has finished (a check still running drops the next one). */
    private fun CodeVerificationViewModel.tryCode(code: String) {
        // The use case is taken from Koin so its progress can be watched after the click.
        val useCase = koin.get<VerifyCodeUseCase>()
        onClickVerifyCode(code)
        // The first wait ends when either result has been posted, as an inline text or a dialog.
        idleUntil { errorTextMessage.value != null || errorDialogMessage.value != null }
        // the use case posts inProgress before it clears its own running flag, which is what drops a call
        val running = BaseSingleUseCase::class.java.getDeclaredField("running").apply { isAccessible = true }
        idleUntil { useCase.inProgress.value == false && !running.getBoolean(useCase) }
    }
}
