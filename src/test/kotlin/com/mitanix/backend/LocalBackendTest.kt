/*
 * Runs the app's Retrofit interfaces and raw OkHttp calls against an in-process Backend seeded
 * from its shipped data, with a fresh backend for each test instance. One OkHttpClient serves both
 * kinds of call, and its interceptor adds an Access-Token header whenever token is set. Signing
 * in, refreshing or reassigning token therefore changes every later call, including calls through
 * API proxies created earlier. start brings the backend up and publishes its URL in a system
 * property before Retrofit is built from that property; stop shuts it down and clears it. Backend
 * helpers hand out the sign-in code and move the server clock, so expiry is checked without
 * waiting.
 */
package com.mitanix.backend

import android.app.Application
import com.google.gson.GsonBuilder
import com.mitanix.baseapp.data.api.BaseAuthApi
import com.mitanix.baseapp.data.extension.ApiError
import com.mitanix.baseapp.data.json.entity.UserStatusJson
import com.mitanix.baseapp.data.json.request.RefreshTokenRequestJson
import com.mitanix.component_poll.data.api.PollApi
import com.mitanix.component_poll.data.json.request.CreatePollAnswerRequestJson
import com.mitanix.component_reservation.data.api.ReservationApi
import com.mitanix.component_reservation.data.json.request.ReservationRequestJson
import com.mitanix.feature_auth.data.api.AuthApi
import com.mitanix.feature_auth.data.json.request.ChallengeCodeRequestJson
import com.mitanix.feature_auth.data.json.request.ResponseChallengeCodeRequestJson
import com.mitanix.feature_profile.data.ProfileApi
import com.mitanix.feature_profile.data.json.request.EditProfileRequestJson
import com.squareup.moshi.Moshi
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The app's Retrofit interfaces against the local backend of stubs/backend, started in-process. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalBackendTest {
    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own backend with
     * unchanged seed data.
     */
    private val backend = Backend.withShippedSeed()
    /**
     * Null until a sign-in; with no header the server answers 401, which
     * callsNeedATokenThatExpiresAndIsRefreshed relies on.
     */
    private var token: String? = null
    /**
     * token is read when each request is sent, not when the client or a Retrofit proxy is built.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request().newBuilder()
        token?.let { request.addHeader("Access-Token", it) }
        chain.proceed(request.build())
    }.build()
    private lateinit var url: String
    private lateinit var retrofit: Retrofit

    @Before
    fun start() {
        // The returned base URL feeds both Retrofit and the raw calls of
        // everyEndpointAnswersFromItsState.
        url = backend.start(0)
        // Published under Backend.PROPERTY so code that looks the backend up finds this instance;
        // the Retrofit base URL below reads it back.
        System.setProperty(Backend.PROPERTY, url)
        // Retrofit requires its base URL to end in "/", so interface paths resolve under
        // /en/api/v7/.
        retrofit = Retrofit.Builder()
            .baseUrl("${System.getProperty(Backend.PROPERTY)}/en/api/v7/")
            .addConverterFactory(MoshiConverterFactory.create())
            .client(client)
            .build()
    }

    @After
    fun stop() {
        backend.stop()
        // Cleared so that no later test points at a stopped backend.
        System.clearProperty(Backend.PROPERTY)
    }

    /**
     * Parses a failed response's error body into ApiError; the !! fails the test if there is no
     * error body or it does not parse. A body can be read only once, so each response is passed
     * here at most once.
     */
    private fun apiError(response: Response<*>) =
        Moshi.Builder().build().adapter(ApiError::class.java).fromJson(response.errorBody()!!.string())!!

    /**
     * Asks for a code and answers with the code taken straight from the backend. It then stores
     * the new access token and returns the whole sign-in body for its user and refresh token.
     */
    private fun signIn(email: String) = retrofit.create(AuthApi::class.java).run {
        // Its answer is not checked; it only has to run before the code is answered.
        requestChallengeCode(ChallengeCodeRequestJson(email, CLIENT, "code_challenge")).execute()
        responseChallengeCode(ResponseChallengeCodeRequestJson(email, backend.challengeCode(email), CLIENT)).execute().body()!!
            .also { token = it.access_token }
    }

    @Test
    fun signsInWithTheChallengeCodeThenReadsAndEditsTheSignedInUser() {
        val auth = retrofit.create(AuthApi::class.java)
        // An address that is not in the seed is reported as an unknown user rather than as an
        // error.
        assertEquals(UserStatusJson.UNKNOWN_USER,
            auth.requestChallengeCode(ChallengeCodeRequestJson("nobody@else.example", CLIENT, "code_challenge")).execute().body()!!.user_status)
        assertEquals(UserStatusJson.FORBIDDEN,
            auth.requestChallengeCode(ChallengeCodeRequestJson("blocked@acme.example", CLIENT, "code_challenge")).execute().body()!!.user_status)

        assertEquals(UserStatusJson.VERIFIED,
            auth.requestChallengeCode(ChallengeCodeRequestJson(EMAIL, CLIENT, "code_challenge")).execute().body()!!.user_status)
        // A wrong code fails with error code 121 in the body, a value separate from the HTTP
        // status.
        assertEquals(121, apiError(auth.responseChallengeCode(ResponseChallengeCodeRequestJson(EMAIL, "0000x", CLIENT)).execute()).code)
        val signedIn = auth.responseChallengeCode(ResponseChallengeCodeRequestJson(EMAIL, backend.challengeCode(EMAIL), CLIENT)).execute().body()!!
        assertEquals(UserStatusJson.VERIFIED, signedIn.user.statusState)
        // Set by hand here because this sign-in does not go through signIn.
        token = signedIn.access_token

        val users = retrofit.create(BaseAuthApi::class.java)
        val me = users.getSignedInUser().execute().body()!!.user
        assertEquals(EMAIL, me.email)
        // Sends the user back with only the phone changed; the answer is not read, and the next
        // fetch shows the stored value.
        retrofit.create(ProfileApi::class.java).editProfile(me.id, EditProfileRequestJson(me.copy(phone = "+420 777 000 111"))).execute()
        assertEquals("+420 777 000 111", users.getSignedInUser().execute().body()!!.user.phone)
    }

    @Test
    fun callsNeedATokenThatExpiresAndIsRefreshed() {
        val users = retrofit.create(BaseAuthApi::class.java)
        // No token yet, so no header is sent: 401.
        assertEquals(401, users.getSignedInUser().execute().code())

        val signedIn = signIn(EMAIL)
        // Eight days on the backend clock outlast the access token, which now gives 403 rather
        // than the 401 of a missing token.
        backend.advanceClock(Duration.ofDays(8))
        assertEquals(403, users.getSignedInUser().execute().code())

        // The refresh token still works after the same eight days and returns a new access token.
        val refreshed = users.refreshAccessToken(RefreshTokenRequestJson(CLIENT, signedIn.refresh_token)).execute().body()!!
        token = refreshed.access_token
        assertEquals(EMAIL, users.getSignedInUser().execute().body()!!.user.email)
        // Reusing the spent refresh token is refused with error code 403, so each refresh token
        // works once.
        assertEquals(403, apiError(users.refreshAccessToken(RefreshTokenRequestJson(CLIENT, signedIn.refresh_token)).execute()).code)
    }

    @Test
    fun aBookedFrameIsNoLongerFree() {
        val api = retrofit.create(ReservationApi::class.java)
        // The day is taken in Europe/Prague, not the JVM's default zone, and two days ahead so
        // every frame of it lies in the future.
        val day = LocalDate.now(ZoneId.of("Europe/Prague")).plusDays(2).toString()
        signIn(EMAIL)
        // Frame 1 of up to 20 on that day; its neighbours are checked after the booking.
        val frame = api.getReservationFramesForDate(ROOM, day, 20).execute().body()!!.reservations_frames!![1]
        assertEquals("free", frame.status)
        // Gson with serializeNulls writes null fields explicitly, and the JSON is wrapped as a
        // RequestBody for createReservation.
        val request = GsonBuilder().serializeNulls().create()
            .toJson(ReservationRequestJson(frame.from, frame.to, ROOM)).toRequestBody("application/json".toMediaType())

        assertTrue(api.createReservation(request).execute().isSuccessful)
        // Only frame 1 changed; the others keep their seeded statuses.
        assertEquals(listOf("free", "reserved", "free", "free", "blocked"), api.getReservationFramesForDate(ROOM, day, 20).execute().body()!!.reservations_frames!!.take(5).map { it.status })
        // The new booking is the user's only reservation on the first page (offset 0).
        assertEquals(1, api.getMyReservationList(0).execute().body()!!.reservations!!.size)

        signIn(OTHER_EMAIL)
        // The same frame booked by another user gives 409 because it is taken.
        assertEquals(409, api.createReservation(request).execute().code())
    }

    @Test
    fun votesChangeThePollCounts() {
        val polls = retrofit.create(PollApi::class.java)
        signIn(EMAIL)
        polls.sendPollAnswer(POLL, CreatePollAnswerRequestJson(listOf(2L))).execute()
        // A second vote by the same user is refused with 409 and not counted.
        assertEquals(409, polls.sendPollAnswer(POLL, CreatePollAnswerRequestJson(listOf(1L))).execute().code())
        signIn(OTHER_EMAIL)
        // Another user's vote returns the updated poll in its answer.
        val poll = polls.sendPollAnswer(POLL, CreatePollAnswerRequestJson(listOf(2L))).execute().body()!!.poll

        assertEquals(2, poll.total_polls_by_question)
        // Answer 1 stays at 0 because the refused vote was not counted; answer 2 has both votes.
        assertEquals(listOf(0, 2), poll.answers!!.map { it.total_polls_by_answer })
        // The count read back through getPolls matches, so it is stored and not only echoed.
        assertEquals(2, polls.getPolls().execute().body()!!.polls.single().answers!!.single { it.id == 2L }.total_polls_by_answer)
    }

    /** Every endpoint of research/endpoints.txt, plus the plain URLs of the SDKs, in an order that creates what later calls use. */
    @Test
    fun everyEndpointAnswersFromItsState() {
        // Sets token, so every call below carries the Access-Token header through the shared
        // client.
        val me = signIn(EMAIL).user
        val api = "$url/en/api/v7/"
        // Sends one request through the shared client and returns its body, failing unless the
        // status is 2xx.
        fun call(method: String, path: String, body: String? = null, base: String = api, headers: Map<String, String> = emptyMap()): String {
            // A given body goes out as application/json. Without one, GET and DELETE send no body,
            // and other methods send "{}" because OkHttp refuses them without a body.
            val request = Request.Builder().url(base + path)
                .method(method, body?.toRequestBody("application/json".toMediaType()) ?: if (method == "GET" || method == "DELETE") null else "{}".toRequestBody())
            headers.forEach { (k, v) -> request.addHeader(k, v) }
            client.newCall(request.build()).execute().use {
                // The failure message names the method, path and status, so a failing endpoint is
                // identified.
                assertTrue("$method $path -> ${it.code}", it.isSuccessful)
                // Returning inside use reads the body and then closes the response.
                return it.body!!.string()
            }
        }
        // Three days ahead, for the visit and booking times below.
        val day = LocalDate.now(ZoneId.of("Europe/Prague")).plusDays(3).toString()
        val uuid = me.uuid!!
        val company = me.company!!.uuid!!

        // Read-only calls go first, so they see the seed before any change; each one must answer
        // 2xx.
        listOf("users/me", "companies/1", "about", "about_documents", "about_contacts", "places?no-limit=true&enabled=true",
            "guides?offset=0&limit=20", "guides/1201", "about-gallery?type=lifeInBuilding", "access/$uuid/image",
            "card-management/companies/$company/cards/available", "parking/license-plates", "parking/companies/1/spots",
            "canteens?offset=0&limit=5", "canteens/random?now_opened=true", "canteens/1301/lunchmenu", "canteens/1301",
            "events?offset=0&limit=5&date_from=2026-01-01T00:00:00%2B01:00", "events/1401", "stream?filter_type=forum_post", "forum_posts/1901/comments",
            "forum_markets/2001", "news/2101", "forum_posts/1901", "offers/2201", "receptions", "guestbook/invitation?offset=0&limit=5",
            "guestbook/companies/$company/settings?key=invite_all_as_vips", "metrics", "metrics/1501", "companies/locations?no-limit=true",
            "companies?location_id=12&limit=5", "companies?random&limit=5", "polls", "transports?limit=2", "reservations/products?dashboard=true",
            "reservations/products/2501/frames?date=$day&limit=5", "reservations/products/2501", "users/me/reservations?offset=0",
            "settings", "agreements/terms", "agreements/privacy?company_id=1&location_id=12", "dashboard", "content-blocks/1701",
            "content-blocks?offset=0", "users/$uuid/notifications", "access/elevators", "locations", "tutorials"
        ).forEach { call("GET", it) }

        // The writes below are ordered so each reuses ids created just before it: create, then
        // change, then delete.
        call("POST", "devices", """{"device":{"code":"fcm-1","type":"android"}}""")
        call("POST", "card-management/users/$uuid/cards/virtual/request-access")
        // The server assigns the plate uuid, which the patch and delete use.
        val plate = JSONObject(call("POST", "parking/license-plates", """{"license_plate":"1AB 2345"}""")).getJSONObject("license_plate").getString("uuid")
        call("PATCH", "parking/license-plates/$plate", """{"license_plate":"1AB 2346","default":true}""")
        call("DELETE", "parking/license-plates/$plate")
        call("POST", "elevators/call-destination", """{"source_floor":1,"destination_floor":3}""")
        call("POST", "forum_posts/1901/comments", """{"comment":{"content":"Thanks!"}}""")
        call("POST", "forum_posts/1901/read")
        // The market is sent with id 0, and the id the server returns is used for the update, end
        // and delete.
        val market = JSONObject(call("POST", "forum_markets", """{"forum_market":{"id":0,"name":"Desk","content":"Free desk"}}""")).getJSONObject("forum_market").getLong("id")
        call("PUT", "forum_markets/$market", """{"forum_market":{"id":$market,"name":"Desk lamp"}}""")
        call("POST", "forum_markets/$market/end")
        call("DELETE", "forum_markets/$market")
        val post = JSONObject(call("POST", "forum_posts", """{"forum_post":{"id":0,"name":"Hello","content":"Hi all"}}""")).getJSONObject("forum_post").getLong("id")
        call("PUT", "forum_posts/$post", """{"forum_post":{"id":$post,"content":"Hi everyone"}}""")
        call("DELETE", "forum_posts/$post")
        call("POST", "offers/2201/use")
        // One visit body serves both creating and updating the invitation.
        val visit = """{"date_from":"${day}T10:00:00+01:00","date_to":"${day}T12:00:00+01:00","guests":[{"name":"Ann","email":"ann@guest.example"}]}"""
        call("POST", "guestbook", visit)
        // Takes the first invitation of the list for the update, resend and delete.
        val invitation = JSONObject(call("GET", "guestbook/invitation?offset=0&limit=5")).getJSONArray("data").getJSONObject(0).getLong("id")
        call("PATCH", "guestbook/$invitation", visit)
        call("POST", "guestbook/$invitation/resend")
        call("DELETE", "guestbook/$invitation")
        call("POST", "polls/2401/vote", """{"answers_id":[1]}""")
        val booking = """{"date_from":"${day}T08:00:00+01:00","date_to":"${day}T09:00:00+01:00","reservations_product_id":2501}"""
        val reservation = JSONObject(call("POST", "reservations", booking)).getJSONObject("reservation").getLong("id")
        // Moves the booking by two hours: 08:00-09:00 becomes 10:00-11:00 on the same day.
        call("PUT", "reservations/$reservation", booking.replace("T08", "T10").replace("T09", "T11"))
        call("GET", "reservations/$reservation")
        call("DELETE", "reservations/$reservation")
        call("PUT", "users/${me.id}", """{"user":{"id":${me.id},"name":"Jana","surname":"Nováková"}}""")
        call("PATCH", "users/$uuid/notifications/a1000000-0000-4000-8000-000000000003", """{"enabled":true}""")
        call("POST", "access/elevators", """{"precall_elevators":true}""")
        call("POST", "reports", """{"location_id":12,"description":"Broken light","number_of_files":1}""")
        // Built by hand because call only sends JSON: a multipart form with a User field and a
        // four-byte "jpeg" file part.
        client.newCall(Request.Builder().url(api + "files/").header("Access-Token", token!!)
            .post(okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("User", me.id.toString())
                .addFormDataPart("file", "photo.jpg", "jpeg".toRequestBody("image/jpeg".toMediaType())).build()).build())
            .execute().use { assertTrue(it.isSuccessful) }
        val photo = JSONObject(call("GET", "users/me")).getJSONObject("user").getJSONObject("image").getString("url")
        // The user's image URL serves exactly the uploaded bytes.
        assertEquals("jpeg", client.newCall(Request.Builder().url(photo).build()).execute().use { it.body!!.string() })
        // Each agreement is accepted and then withdrawn.
        for (type in listOf("terms", "privacy")) {
            call("POST", "agreements/$type")
            call("DELETE", "agreements/$type")
        }
        call("POST", "users/${me.id}/verification", """{"verification":{"name":"Jana","surname":"Nováková","message":null}}""")

        // The virtual card is issued, and its number is read. It is then activated, checked, given
        // a binary key, revoked and deleted, each step using that number.
        call("POST", "card/virtual/issue")
        val card = JSONObject(call("GET", "card/virtual")).getString("virtual_card_number")
        call("POST", "card/virtual/activate?card_number=$card")
        assertTrue(JSONObject(call("GET", "card/virtual/active?card_number=$card")).getBoolean("is_card_active"))
        call("POST", "card/salto/binary-key")
        call("GET", "card/salto/binary-key")
        call("POST", "card/virtual/revoke/${me.id}", """{"card_number":"$card"}""")
        call("DELETE", "card/virtual?card_number=$card&user_id=${me.id}")

        // The log endpoint sits under /api/v1/ and takes an Application-Token header in addition
        // to the access token.
        call("POST", "logs", """{"logs":[{"user_id":"$uuid","subcomponent":"core","timestamp":"1","level":"info","message":"App launched","extras":{}}]}""",
            base = "$url/api/v1/", headers = mapOf("Application-Token" to "app"))
        // The holder endpoints sit at the server root, and the holder login's token goes in the
        // Authorization header of the calls that need it.
        val holder = JSONObject(call("POST", "holder/login", """{"holderId":"holder-1001","holderPw":"holder-pass"}""", base = "$url/")).getString("token")
        val bearer = mapOf("Authorization" to " Bearer $holder")
        call("POST", "login", """{"email":"holder-1001","password":"holder-pass"}""", base = "$url/")
        call("PUT", "holder", """{"fcmToken":"fcm-1"}""", base = "$url/", headers = bearer)
        call("GET", "holder/access/levels?id=1001", base = "$url/", headers = bearer)
        call("GET", "holder/cards/D-1001", base = "$url/", headers = bearer)
        call("POST", "v1/permits/holder", """{"deviceSerial":"ELV-01","cardId":"1001"}""", base = "$url/", headers = bearer)
        call("GET", "v1/urls", base = "$url/")
        call("POST", "v1/eventlog", """{"logs":"[{\"logId\":\"1\"}]"}""", base = "$url/", headers = bearer)
        call("GET", "api/MobileUtil/GetServerCurrentTime", base = "$url/")
        // Deleting the token comes last, after every call that used it.
        call("DELETE", "token")
    }

    private companion object {
        /**
         * Client id sent with every sign-in and refresh request.
         */
        const val CLIENT = "swp-android"
        const val EMAIL = "jana.novak@acme.example"
        const val OTHER_EMAIL = "petr.svoboda@northwind.example"
        /**
         * The reservation product id; the raw calls use the same product 2501.
         */
        const val ROOM = 2501L
        /**
         * The raw vote in everyEndpointAnswersFromItsState uses this poll too.
         */
        const val POLL = 2401L
    }
}
