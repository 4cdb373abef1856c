/*
 * Retrofit multipart upload of a photo file, sent together with parts built from a string-to-Long
 * map and a target_clear flag. Target lists the JSON names of the entity types a photo can be
 * attached to.
 */
package com.mitanix.baseapp.data.api

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import java.util.HashMap

/**
 * The endpoint used when uploading photos
 */
interface PhotoUploadApi {

    @Multipart
    @POST("files/")
    fun uploadPhoto(
        @PartMap taskId: HashMap<String, Long>,
        @Part("target_clear") targetClear: Boolean? = false,
        @Part file: MultipartBody.Part // Multipart image file
    ): Call<Any>

    enum class Target(val jsonValue: String) {
        REPORT("Report"),
        FORUM_POST("Forum_Post"),
        FORUM_MARKET("Forum_Market"),
        USER("User"),
        CANTEEN_LUNCH_MENU("Carte")
    }
}
