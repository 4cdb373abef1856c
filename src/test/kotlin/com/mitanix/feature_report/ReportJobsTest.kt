/*
 * Drives the facility-report form through the running app and checks the outcome on the class's
 * local backend. Each test signs in, or stays signed out, before startApp, opens the form through
 * openReport, and then uses the private helpers. Each helper waits on the main looper for the view
 * it needs before acting, so the helpers only work on the fragment that openReport returned. What
 * was sent is read back from the portal's reports list with the signed-in user's token, never from
 * the app's own state.
 */
package com.mitanix.feature_report

import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.mitanix.feature_report.ui.view.CreateReportFragment
import com.mitanix.feature_report.ui.view.CreateReportSuccessFragment
import com.mitanix.swp.AppJobTest
import com.mitanix.swp.ui.activity.AppActivity
import com.mitanix.swp.ui.nav.ActivityNavigator
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.mitanix.swp.SwpTestRunner

/** Job 40 (and 56): the facility report with photos, uploaded by the app's WorkManager, and its success screen; the form's rules; signed out. */
@RunWith(SwpTestRunner::class)
class ReportJobsTest : AppJobTest() {

    /**
     * The navigator is taken from Koin and called directly, so no dashboard widget has to be on
     * screen; awaitScreen then runs the looper until the report fragment and its view exist.
     */
    private fun openReport(activity: AppActivity): CreateReportFragment {
        // what the FAB quick action "Report" calls
        koin<ActivityNavigator>().actionFromActivityToFacilityReport()
        return activity.awaitScreen()
    }

    private fun CreateReportFragment.chip(groupId: Int, text: String): Chip {
        val group = requireView().findViewById<ChipGroup>(groupId)
        // The chips are added only after the buildings and floors have loaded, so the wait comes
        // first; every child of the group is taken to be a Chip.
        waitFor { group.children.any { (it as Chip).text == text } }
        return group.children.map { it as Chip }.first { it.text == text }
    }

    private fun CreateReportFragment.typeDescription(text: String) {
        requireView().findViewById<TextView>(R.id.inputDescription).text = text
    }

    /** What the camera or the photo picker hands back to the screen. */
    private fun CreateReportFragment.takePhoto(bytes: Int) {
        // The file holds the bytes 0, 1, 2 and so on up to the given count, so a 4-byte photo is 4
        // bytes long, and that count comes back as the file's size on the server.
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(bytes) { it.toByte() }); deleteOnExit() }
        // The screen sets this callback itself; calling before it is set throws at the !!.
        takenImageCallback!!.invoke(Uri.fromFile(photo))
    }

    private fun CreateReportFragment.send() {
        val button = requireView().findViewById<Button>(R.id.btnPublish)
        // Publish stays disabled until the form has been edited, so clicking earlier would do
        // nothing.
        waitFor { button.isEnabled }
        button.performClick()
    }

    /**
     * Throws if the answer has no "reports" array; the list is what the backend returns for the
     * given token.
     */
    private fun reports(token: String): JsonArray =
        JsonParser.parseString(apiGet("reports", token)).asJsonObject["reports"].asJsonArray

    @Test
    fun reportWithPhotosIsSentAndTheSuccessScreenLeadsToTheDashboard() {
        signIn("jana.novak@acme.example")
        // agreements accepted earlier, so the dashboard does not ask for them
        acceptAgreements(accessToken())
        val activity = startApp()
        val form = openReport(activity)

        // the building is preselected; the user picks the floor
        assertTrue(form.chip(R.id.chipGroupBuilding, "Lakeview Plaza").isChecked)
        form.chip(R.id.chipGroupLocation, "Floor 2").performClick()
        form.typeDescription("The light by the lifts is broken")
        form.takePhoto(bytes = 4)
        form.takePhoto(bytes = 6)
        form.send()

        // The success screen appears before the uploads end, so the server is polled afterwards,
        // for up to twice the default wait.
        val success = activity.awaitScreen<CreateReportSuccessFragment>()
        // the photos go one after another, each from its own upload work
        waitFor(120_000) { reports(accessToken()).singleOrNull()?.asJsonObject?.get("files")?.asJsonArray?.size() == 2 }
        val report = reports(accessToken()).single().asJsonObject
        // 12 is the id checked for the picked floor; the other test sees 11 when no floor is
        // picked.
        assertEquals(12L, report["location_id"].asLong)
        assertEquals("The light by the lifts is broken", report["description"].asString)
        assertEquals(2, report["number_of_files"].asInt)
        // The sizes come back in the order the photos were taken, 4 and then 6, matching the byte
        // counts above.
        assertEquals(listOf(4, 6), report["files"].asJsonArray.map { it.asJsonObject["size"].asInt })

        success.requireView().findViewById<View>(R.id.btnContinue).performClick()
        waitFor { activity.swpNavController().currentDestination?.id == com.mitanix.swp.R.id.navDashboard }
    }

    @Test
    fun emptyDescriptionIsRefusedAndARemovedPhotoIsNotSent() {
        // The backend lives for the whole class, so the single-report checks here rely on this
        // user having no reports from the other test.
        signIn("petr.svoboda@northwind.example")
        val activity = startApp()
        val form = openReport(activity)
        // Only waits for the building chips to load; the chip itself is not used.
        form.chip(R.id.chipGroupBuilding, "Lakeview Plaza")

        // the send button waits for an edit; a blank description shows the field's error and nothing is sent
        assertFalse(form.requireView().findViewById<Button>(R.id.btnPublish).isEnabled)
        form.typeDescription("   ")
        // Spaces alone enable the button, so send does click it; the field's error then comes from
        // the blank check, not from a disabled button.
        form.send()
        val descriptionLayout = form.requireView().findViewById<TextInputLayout>(R.id.inputLayoutDescription)
        waitFor { descriptionLayout.error != null }
        assertEquals(form.getString(R.string.forum_create_emptyDescription), descriptionLayout.error.toString())
        assertEquals(0, reports(accessToken()).size())
        // typing clears the error
        form.typeDescription("Water on the floor")
        assertNull(descriptionLayout.error)

        // a photo taken and removed again with its delete button
        form.takePhoto(bytes = 8)
        val photos = form.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { photos.childCount == 1 }
        photos.getChildAt(0).findViewById<View>(R.id.imgDeleteButton).performClick()
        waitFor { photos.adapter!!.itemCount == 0 }
        // An empty photo list is hidden entirely rather than shown empty.
        assertEquals(View.GONE, photos.visibility)
        form.send()

        activity.awaitScreen<CreateReportSuccessFragment>()
        val report = reports(accessToken()).single().asJsonObject
        // without a floor picked, the floor chip preselected first is sent
        assertEquals(11L, report["location_id"].asLong)
        // Both the count field and the files list are zero, so the removed photo was neither
        // counted nor uploaded.
        assertEquals(0, report["number_of_files"].asInt)
        assertEquals(0, report["files"].asJsonArray.size())
    }

    @Test
    fun signedOutUserIsAskedToLogIn() {
        val activity = startApp()
        val form = openReport(activity)
        val login = form.requireView().findViewById<Button>(R.id.btnAction)
        waitFor { login.visibility == View.VISIBLE }
        // Publish is invisible or gone, not merely disabled.
        assertNotEquals(View.VISIBLE, form.requireView().findViewById<View>(R.id.btnPublish).visibility)

        login.performClick()
        // Passes once the activity's controller reaches destination 5, where the login button
        // leads.
        waitFor { activity.swpNavController().currentDestination?.id == 5 }
    }
}
