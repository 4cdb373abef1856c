/*
 * Declares the Retrofit endpoints for the about section, each returning an unexecuted Call that
 * the caller must execute or enqueue. The paths are relative to the client's base URL.
 */
package com.mitanix.component_about.data.api

import com.mitanix.component_about.data.json.response.GetAboutResponseJson
import com.mitanix.component_about.data.json.response.GetContactsResponseJson
import com.mitanix.component_about.data.json.response.GetDocumentsResponseJson
import com.mitanix.component_about.data.json.response.GetGalleryResponseJson
import com.mitanix.component_about.data.json.response.GetGuideDetailResponseJson
import com.mitanix.component_about.data.json.response.GetGuidesResponseJson
import com.mitanix.component_about.data.json.response.GetPlacesResponseJson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AboutApi {

    @GET("about")
    fun getAbout(): Call<GetAboutResponseJson>

    @GET("about_documents")
    fun getDocuments(): Call<GetDocumentsResponseJson>

    @GET("about_contacts")
    fun getContacts(): Call<GetContactsResponseJson>

    /**
     * The Kotlin defaults apply only at Kotlin call sites, where both flags are sent as true.
     */
    @GET("places")
    fun getPlaces(@Query("no-limit") noLimit: Boolean = true, @Query("enabled") enabled: Boolean = true): Call<GetPlacesResponseJson>

    /**
     * Paging defaults to offset 0 and 20 items, and Retrofit omits a null query parameter, so
     * onboarding is left out unless it is given.
     */
    @GET("guides")
    fun getGuides(@Query("offset") offset: Int? = 0,
                  @Query("limit") limit: Int? = 20,
                  @Query("onboarding") onboarding: Boolean? = null): Call<GetGuidesResponseJson>

    /**
     * guideId is substituted into the path, so guide 42 requests guides/42.
     */
    @GET("guides/{guideId}")
    fun getGuideDetail(@Path("guideId") guideId: Long): Call<GetGuideDetailResponseJson>

    @GET("about-gallery")
    fun getGallery(@Query("type") type: String = "lifeInBuilding"): Call<GetGalleryResponseJson>
}
