/*
 * Holds a card as the device-side SDK reports it, serializable through Moshi and marked @Keep.
 */
package eu.dralania.sharryaccess.domain.entity

import androidx.annotation.Keep
import com.selbevia.origo.api.OrigoMobileKey
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
@Keep
data class SdkAccessCard(
    val cardNumber: String,
    val activated: Boolean?,
    val beginDate: DateTime?,
    val endDate: DateTime?
) {

    companion object {
        /**
         * Copies the key's fields, wrapping each present begin or end date in a DateTime and
         * leaving absent dates null.
         */
        fun fromOrigoMobileKey(key: OrigoMobileKey): SdkAccessCard {
            return SdkAccessCard(
                key.cardNumber,
                key.isActivated,
                key.beginDate?.let { DateTime(it) },
                key.endDate?.let { DateTime(it) }
            )
        }
    }
}
