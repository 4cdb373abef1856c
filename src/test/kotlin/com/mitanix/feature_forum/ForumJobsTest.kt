/*
 * Covers the community screens both through the running app (DashboardNavigator actions, fragments
 * and taps) and directly through view models from screen(...) with the same bundle keys navigation
 * passes. ownPost creates items on the test server so that the signed-in user owns them. Each test
 * checks the outcome twice: in the UI or the view model's LiveData, and on the server through
 * serverGet or apiCall. Navigation is observed through recordNavigation's list or through
 * navigations and navigated, compared by destination id.
 */
package com.mitanix.feature_forum

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mitanix.component_forum.domain.entity.ForumItemType
import com.mitanix.component_forum.domain.entity.ForumListType
import com.mitanix.feature_dashboard.domain.nav.DashboardNavigator
import com.mitanix.feature_forum.ui.view.CreateEditForumItemFragment
import com.mitanix.feature_forum.ui.view.ForumDetailFragment
import com.mitanix.feature_forum.ui.view.ForumListsFragment
import com.mitanix.feature_forum.ui.viewmodel.CreateEditForumItemViewModel
import com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel
import com.mitanix.feature_forum.ui.viewmodel.ForumListsViewModel
import com.mitanix.swp.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The community jobs (JOBS.md D 27-30): forum tabs and lists, an item's detail with its comments,
 * writing and editing a post, and from the detail: deleting, ending a market item, redeeming an offer.
 */
class ForumJobsTest : AppJobTest() {

    /**
     * Passes the item type as its enum name and the item id under the keys the detail reads, and
     * resumes the view model so that it loads.
     */
    private fun detail(type: ForumItemType, id: Long) =
        screen<ForumDetailViewModel>(bundleOf("forumItemType" to type.name, "forumItemId" to id)).resumed()

    /**
     * Posts to the plural endpoint with the body wrapped under the type key, then reads the new id
     * from the response: ownPost("forum_market", "Desk fan") posts {"forum_market":{...}} to
     * forum_markets.
     */
    private fun ownPost(type: String, name: String): Long =
        serverPost("${type}s", """{"$type":{"name":"$name","content":"Written for the test."}}""")
            .getAsJsonObject(type).get("id").asLong

    // Job 27: the tabs follow the enabled modules; the "all" list shows the stream newest first, a tap opens the detail.
    @Test
    fun browseForumListsAndOpenAnItem() {
        signInPastOnboarding()
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToForumList() // as the dashboard's community widget does
        val lists = activity.awaitScreen<ForumListsFragment>()
        val tabs = lists.requireView().findViewById<TabLayout>(R.id.tabLayout)
        waitFor { tabs.tabCount > 0 }
        // The tabs, in order, for the modules enabled for this user.
        assertEquals(listOf("All", "News", "Special offers", "Forum", "Market"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        fun all() = lists.childFragmentManager.fragments.firstOrNull { it.arguments?.getString("forumListType") == "FORUM_ALL" }?.view
        val seeded = listOf("Lift maintenance", "Office chair", "Lost keys", "10 % off at Café Lago")
        waitFor { all()?.findText(seeded[0]) != null }
        // Collects the titles in view order; comparing them with the seeded list cut to the same
        // length checks they form an ordered prefix, so rows not yet laid out may be missing.
        val shown = all()!!.descendants(TextView::class.java).map { it.text.toString() }.filter { it in seeded }
        assertEquals(seeded.take(shown.size), shown)
        all()!!.tap(seeded[0])
        // The tap's navigation to destination id 32 carries the item's type and id.
        val detail = navigated(32).arguments
        assertEquals(ForumItemType.NEWS.name, detail?.getString("forumItemType"))
        assertEquals(2101L, detail?.getLong("forumItemId"))
    }

    // Job 27 (issue 22): a post created from the FAB is inserted above the rows of "All"; each row then opens its own item.
    @Test
    fun rowsOpenTheirOwnItemAfterAnInsertAbove() {
        signInPastOnboarding()
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToForumList()
        var lists = activity.awaitScreen<ForumListsFragment>()
        fun all() = lists.childFragmentManager.fragments.firstOrNull { it.arguments?.getString("forumListType") == "FORUM_ALL" }?.view
        // Maps each stream item to (name, id), reading the name from the nested object keyed by
        // the item's own "type" value.
        fun stream() = serverGet("stream").getAsJsonArray("stream_items").map { it.asJsonObject }
            .map { it.getAsJsonObject(it["type"].asString)["name"].asString to it["id"].asLong }
        // The newest item is taken before anything is created, so it can later be found below the
        // new post.
        val newest = stream().first().first
        waitFor { all()?.findText(newest) != null }

        val newPost = context.getString(R.string.forum_create_label_newPost)
        // The FAB opens the bottom sheet whose entry leads to the create form.
        activity.binding.fabMenu.performClick()
        waitFor { activity.binding.bottomSheet.findText(newPost) != null }
        activity.binding.bottomSheet.tap(newPost)
        val create = activity.awaitScreen<CreateEditForumItemFragment>().requireView()
        // the form's rows stand under each other, none drawn over another (issue 31)
        val form = listOf(R.id.inputLayoutTitle, R.id.inputLayoutDescription, R.id.switchMarketType, R.id.layoutPhotos, R.id.btnPublish).map { create.findViewById<View>(it) }
        waitFor { form.all { it.height > 0 } }
        // zipWithNext pairs each form row with the next one; above.bottom <= below.top means no
        // row overlaps the one under it.
        assertTrue(form.zipWithNext().all { (above, below) -> above.bottom <= below.top })
        assertTrue(create.paintsToolbarTitle())
        create.findViewById<EditText>(R.id.inputTitle).setText("Spare monitor cable")
        create.findViewById<EditText>(R.id.inputDescription).setText("Floor 3, by the printer.")
        // Lets the text changes reach the form before publishing reads them.
        idle() // the inputs' texts reach the form
        create.findViewById<View>(R.id.btnPublish).performClick()
        // Returning creates a new ForumListsFragment, so lists is reassigned, and all() reads the
        // variable, so it follows.
        lists = activity.awaitScreen<ForumListsFragment>()
        // Both texts must show: the new post and the former newest item below it.
        waitFor { all()?.findText("Spare monitor cable") != null && all()?.findText(newest) != null }

        // Name to id; if two items shared a name, the later one would win.
        val ids = stream().toMap()
        // Only titles actually shown, in view order, so the taps below follow what the user sees.
        val rows = all()!!.descendants(TextView::class.java).filter { it.id == R.id.txtTitle && it.isShown }.map { it.text.toString() }
        // Navigations recorded so far are skipped, so only this loop's taps are compared.
        val before = navigations.size
        rows.forEach { all()!!.tap(it) } // each tap before the detail replaces the list
        // In order, each tap must navigate with the id of the row it hit, proving no row kept the
        // item bound before the insert.
        assertEquals(rows.map { ids[it] }, navigations.drop(before).map { it.arguments?.getLong("forumItemId") })
    }

    // Job 27, rule: signed out the user has no forum access, and "log in now" leads to sign-in.
    @Test
    fun signedOutForumAsksToSignIn() {
        val lists = screen<ForumListsViewModel>(Bundle())
        // Signed out, the view model grants no forum access.
        assertFalse(lists.userForumPermission)
        val navigation = recordNavigation()
        lists.onClickLogInNow()
        idleUntil { navigation.isNotEmpty() }
        // Destination id 903 is where the login prompt leads.
        assertEquals(903, navigation.last().destinationId)
    }

    // Job 28: the detail shows the post and its comments, reading them marks them read on the server, a new comment is kept.
    @Test
    fun readAPostAndComment() {
        signIn()
        val vm = detail(ForumItemType.POST, 1901)
        val comments = vm.commentsList.watched()
        // Both the item and its comments must have loaded before the server check.
        idleUntil { vm.forumItem.value?.title == "Lost keys" && comments.value?.isNotEmpty() == true }
        // The server's count of new comments drops to 0 once the detail has read them.
        idleUntil { serverGet("forum_posts/1901").getAsJsonObject("forum_post").get("comments_new").asInt == 0 }

        vm.createComment("I left them at the reception.")
        // The count reaching 2 shows the view model took up the new comment.
        idleUntil { vm.forumItem.value?.commentsTotal == 2 }
        val onServer = serverGet("forum_posts/1901/comments").getAsJsonArray("comments")
        assertTrue(onServer.any { it.asJsonObject.get("content").asString == "I left them at the reception." })
    }

    // Job 28 (issue 21, item 4): two comments written in a row on the detail each show once, and the header counts both.
    @Test
    fun twoCommentsInARowShowOnceEach() {
        signInPastOnboarding()
        val activity = startApp()
        val id = ownPost("forum_post", "Keys found by lift A")
        // The forum widget's arguments for an item: its type and the id just created on the
        // server.
        koin<DashboardNavigator>().actionFromDashboardToForumDetail(ForumItemType.POST, id, null, 0, null) // as the dashboard's forum widget does
        val detail = activity.awaitScreen<ForumDetailFragment>().requireView()
        val comments = detail.findViewById<RecyclerView>(R.id.recyclerViewComments)
        fun shown(text: String) = comments.descendants(TextView::class.java).count { it.text.toString() == text }
        fun header() = detail.findViewById<TextView>(R.id.txtSubtitle).text.toString()
        // The header shows 0 comments and the input is visible, so the detail is ready before the
        // first send.
        waitFor { header().endsWith(context.getString(R.string.forum_label_comments, 0)) && detail.findViewById<View>(R.id.layoutCreateMessage).isShown }
        assertTrue(detail.backArrowIsLight()) // on the brand-coloured app bar

        val sent = listOf("I saw them at 9:15 near lift A.", "Reception keeps them until Friday.")
        sent.forEachIndexed { i, text ->
            detail.findViewById<EditText>(R.id.inputMessage).setText(text)
            detail.findViewById<View>(R.id.cardSendMessage).performClick()
            // Each send waits for the header to count i + 1 (the second send, i = 1, waits for 2)
            // and for its text to show exactly once, so the next send starts from a settled list.
            waitFor { header().endsWith(context.getString(R.string.forum_label_comments, i + 1)) && shown(text) == 1 }
        }
        // After both sends, neither comment shows twice.
        assertEquals(listOf(1, 1), sent.map { shown(it) })
    }

    // Job 29: a new post is sent and the app returns to the list; editing it prefills the form and saves the change.
    @Test
    fun createAndEditAPost() {
        signIn()
        val navigation = recordNavigation()
        val create = screen<CreateEditForumItemViewModel>(null).resumed()
        // The arguments follow TextWatcher's onTextChanged (text, start, before, count); the count
        // of 10 is the length of "Bike found".
        create.onInputTitleTextChanged("Bike found", 0, 0, 10)
        create.onInputDescriptionTextChanged("A blue bike stands by the entrance.", 0, 0, 35)
        // Waits for the input to reach the view model before creating, so the post is not sent
        // without it.
        idleUntil { create.inputDescription.value != null }
        create.onClickCreate(ForumItemType.POST)
        // Destination id 908 is recorded once the app leaves the form.
        idleUntil { navigation.any { it.destinationId == 908 } }
        // The created post is looked up on the server by its name to get its id.
        val created = serverGet("stream?filter_type=forum_post").getAsJsonArray("stream_items")
            .map { it.asJsonObject.getAsJsonObject("forum_post") }.first { it.get("name").asString == "Bike found" }
        val id = created.get("id").asLong

        val edit = screen<CreateEditForumItemViewModel>(bundleOf("forumItemId" to id, "forumItemType" to ForumItemType.POST.name)).resumed()
        // The edit form is prefilled from the server before the title is changed.
        idleUntil { edit.inputTitle.value == "Bike found" }
        edit.onInputTitleTextChanged("Blue bike found", 0, 0, 15)
        idleUntil { edit.inputTitle.value == "Blue bike found" }
        // The cast lets the recorded list be cleared, so the next wait sees only the edit's
        // navigation, not the one left from creating.
        navigation as MutableList
        navigation.clear()
        edit.onClickEdit()
        idleUntil { navigation.any { it.destinationId == 908 } }
        assertEquals("Blue bike found", serverGet("forum_posts/$id").getAsJsonObject("forum_post").get("name").asString)
    }

    // Job 29: leaving the form within 300 ms of focusing an input, before the app bar collapses, does not crash the app.
    @Test
    fun leaveTheFormRightAfterFocusingAnInput() {
        signInPastOnboarding()
        val activity = startApp()
        koin<DashboardNavigator>().actionFromDashboardToCreateForumItem() // as the dashboard's community widget does
        val create = activity.awaitScreen<CreateEditForumItemFragment>()
        create.requireView().findViewById<View>(R.id.inputDescription).requestFocus()
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { create.view == null }
        // Runs the callbacks scheduled within the next 300 ms after the view is gone; the test
        // passes if none of them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    // Job 29, rule: an empty title is refused before anything is sent.
    @Test
    fun aPostWithoutTitleIsNotSent() {
        signIn()
        val create = screen<CreateEditForumItemViewModel>(null).resumed()
        // 14 is the length of "No title here."
        create.onInputDescriptionTextChanged("No title here.", 0, 0, 14)
        idleUntil { create.inputDescription.value != null }
        create.onClickCreate(ForumItemType.POST)
        idleUntil { create.errorTitle.value != null }
        // The title error holds a string resource id, here the empty-title message.
        assertEquals(R.string.forum_create_emptyTitle, create.errorTitle.value)
        val posts = serverGet("stream?filter_type=forum_post").getAsJsonArray("stream_items")
        // No post with that content reached the server.
        assertFalse(posts.any { it.asJsonObject.getAsJsonObject("forum_post").get("content").asString == "No title here." })
    }

    // Job 30: the author deletes a post from its detail and goes back to the list; the server no longer has it.
    @Test
    fun deleteOwnPost() {
        signIn()
        val id = ownPost("forum_post", "Umbrella left behind")
        val navigation = recordNavigation()
        val vm = detail(ForumItemType.POST, id)
        val editable = vm.isEditable.watched()
        idleUntil { vm.forumItem.value?.title == "Umbrella left behind" }
        // The author's own post is editable, which is what offers the delete action.
        assertEquals(true, editable.value)
        vm.onClickDeleteForumItem()
        // Destination id 907 is recorded when the detail returns to the list after deleting.
        idleUntil { navigation.any { it.destinationId == 907 } }
        // The server answers 404 for the deleted post.
        assertEquals(404, apiCall("GET", "forum_posts/$id", accessToken()))
    }

    // Job 30: the seller's market item, opened from the app, offers its end button under that action's name.
    @Test
    fun ownMarketItemOffersToEndIt() {
        signInPastOnboarding()
        val activity = startApp()
        val id = ownPost("forum_market", "Desk fan")
        koin<DashboardNavigator>().actionFromDashboardToForumDetail(ForumItemType.MARKET, id, null, 0, null)
        val end = activity.awaitScreen<ForumDetailFragment>().requireView().findViewById<TextView>(R.id.btnMarketEnded)
        waitFor { end.isShown }
        // The end button's label is the end action's own string.
        assertEquals(context.getString(R.string.forum_market_action_end), end.text.toString())
    }

    // Job 30: the seller ends their market item; the detail shows it ended and hides the end button.
    @Test
    fun endOwnMarketItem() {
        signIn()
        val id = ownPost("forum_market", "Desk lamp")
        val vm = detail(ForumItemType.MARKET, id)
        val endVisible = vm.marketEndedButtonVisible.watched()
        val ended = vm.marketIsEnded.watched()
        idleUntil { endVisible.value == true }
        vm.onClickEndMarket()
        idleUntil { ended.value == true }
        // Once the item has ended, the end button is hidden.
        assertEquals(false, endVisible.value)
        assertTrue(serverGet("forum_markets/$id").getAsJsonObject("forum_market").get("is_ended").asBoolean)
    }

    // Job 30, rule: someone else's market item offers no end button, and the server's refusal is shown to the user.
    @Test
    fun othersMarketItemCannotBeEnded() {
        signIn()
        val vm = detail(ForumItemType.MARKET, 2001)
        val endVisible = vm.marketEndedButtonVisible.watched()
        idleUntil { vm.forumItem.value?.title == "Office chair" }
        // Item 2001 is not the signed-in user's, so no end button is offered.
        assertEquals(false, endVisible.value)
        vm.onClickEndMarket()
        // Ending anyway makes the server refuse, and the view model turns that into a snack
        // message.
        idleUntil { vm.shortSnackMessage.value != null }
        // The refusal leaves the item open on the server.
        assertFalse(serverGet("forum_markets/2001").getAsJsonObject("forum_market").get("is_ended").asBoolean)
    }

    // Job 30: redeeming an offer shows its code and the server counts it used.
    @Test
    fun redeemSpecialOffer() {
        signIn()
        val vm = detail(ForumItemType.SPECIAL_OFFER, 2201)
        val redeemVisible = vm.redeemButtonVisible.watched()
        val code = vm.specialOfferRedeemedCode.watched()
        idleUntil { redeemVisible.value == true }
        vm.onClickRedeemSpecialOffer()
        // The redeemed code is shown once the server accepts the redemption.
        idleUntil { code.value == "LAGO10" }
        assertEquals(false, redeemVisible.value)
        // After redeeming, the button is hidden and the server marks the offer used.
        assertTrue(serverGet("offers/2201").getAsJsonObject("offer").get("is_used").asBoolean)
    }
}
