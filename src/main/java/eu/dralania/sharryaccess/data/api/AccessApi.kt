/*
 * Declares the Retrofit endpoints for virtual access cards and a binary key, with paths resolved
 * against the base URL given to createAccessApiInstance. Each method only returns an unexecuted
 * Call, so nothing is sent until a caller runs it, for example through the Call.execute extension.
 */
package eu.dralania.sharryaccess.data.api

import eu.dralania.sharryaccess.data.json.request.RevokeCardRequestJson
import eu.dralania.sharryaccess.data.json.response.AccessCardGenericResponseJson
import eu.dralania.sharryaccess.data.json.response.AccessCardJson
import eu.dralania.sharryaccess.data.json.response.GetIssueVirtualCardResponseJson
import eu.dralania.sharryaccess.data.json.response.GetSaltoBinaryKeyResponseJson
import eu.dralania.sharryaccess.data.json.response.GetVirtualCardNumberResponseJson
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AccessApi {
	@GET("card/virtual")
	fun getVirtualCardNumberOfUser(): Call<GetVirtualCardNumberResponseJson>

	@GET("card/virtual/active")
	fun checkCardDetail(@Query("card_number") cardNumber: String): Call<AccessCardJson>

	@POST("card/virtual/issue")
	fun issueVirtualCard(): Call<GetIssueVirtualCardResponseJson>
	
	@POST("card/virtual/activate")
	fun activateVirtualCard(@Query("card_number") cardNumber: String): Call<AccessCardGenericResponseJson>
	
	@DELETE("card/virtual")
	fun cancelVirtualCard(@Query("card_number") cardNumber: String, @Query("user_id") userId: Long?): Call<AccessCardGenericResponseJson>

	/**
	 * The user id is placed in the path, while the request details are sent as a JSON body through
	 * the Moshi converter.
	 */
	@POST("card/virtual/revoke/{userId}")
	fun revokePermanentlyVirtualCardFromUser(@Path("userId") userId: Long, @Body revokeCardRequestJson: RevokeCardRequestJson): Call<AccessCardGenericResponseJson>
	
	@GET("card/salto/binary-key")
	fun getSaltoBinaryKey(): Call<GetSaltoBinaryKeyResponseJson>
	
	/**
	 * Uses the same path as the GET above, but as a POST; both decode into the same response type.
	 */
	@POST("card/salto/binary-key")
	fun generateSaltoBinaryKey(): Call<GetSaltoBinaryKeyResponseJson>
}
