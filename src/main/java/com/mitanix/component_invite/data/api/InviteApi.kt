package com.mitanix.component_invite.data.api

import com.mitanix.component_invite.data.json.request.CreateInviteRequestJson
import com.mitanix.component_invite.data.json.request.EditInviteRequestJson
import com.mitanix.component_invite.data.json.response.GetCompanySettingsAllAsVipsResponseJson
import com.mitanix.component_invite.data.json.response.GetInvitationsResponseJson
import com.mitanix.component_invite.data.json.response.GetReceptionResponseJson

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface specification to handle the invitations API.
 */
interface InviteApi {

    /**
     * Retrieve a list of Receptions (events)
     */
    @GET("receptions")
    fun getReceptions(): Call<GetReceptionResponseJson>

    /**
     * Retrieve a list of invitations
     * @param offset The index of the first invitation to return
     * @param limit The maximum number of invitations to return
     */
    @GET("guestbook/invitation")
    fun getMyInvitationList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<GetInvitationsResponseJson>

    /**
     * Create an invitation
     */
    @POST("guestbook")
    fun createInvite(@Body body: CreateInviteRequestJson): Call<Void>

    /**
     * Retrieve the company setting "invite_all_as_vips"
     *
     * @param companyUuid the company UUID
     * @param inviteAllAsVips the value "invite_all_as_vips" (default)
     */
    @GET("guestbook/companies/{companyUuid}/settings?key=invite_all_as_vips")
    fun getCompanySettingsAllAsVips(
        @Path("companyUuid") companyUuid: String,
        @Query("key") inviteAllAsVips: String = "invite_all_as_vips"
    ): Call<GetCompanySettingsAllAsVipsResponseJson>


    /**
     * Delete an invitation
     *
     * @param invitationId the invitation Id
     */
    @DELETE("guestbook/{invitationId}")
    fun deleteInvite(@Path("invitationId") invitationId: Long): Call<Void>

    /**
     * Edit an invitation
     *
     * @param invitationId the invitation Id
     */
    @PATCH("guestbook/{invitationId}")
    fun editInvite(@Path("invitationId") invitationId: Long, @Body body: EditInviteRequestJson): Call<Void>

    /**
     * Resend an invitation
     *
     * @param invitationId the invitation Id
     */
    @POST("guestbook/{invitationId}/resend")
    fun resendInvite(@Path("invitationId") invitationId: Long): Call<Void>
}
