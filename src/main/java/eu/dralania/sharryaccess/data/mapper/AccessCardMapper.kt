/*
 * Turns an AccessCardJson response into the AccessCard domain entity by copying its fields,
 * resolving the card state to a CardStatusType and parsing the creation timestamp.
 */
package eu.dralania.sharryaccess.data.mapper

import eu.dralania.sharryaccess.data.json.response.AccessCardJson
import eu.dralania.sharryaccess.domain.entity.AccessCard
import eu.dralania.sharryaccess.domain.entity.CardStatusType
import org.joda.time.format.DateTimeFormat

object AccessCardMapper {
    /**
     * A card_state that matches no typeName, ignoring case, becomes null, and a non-null
     * created_at that does not fit the pattern makes parseDateTime throw.
     */
    fun fromJson(json: AccessCardJson): AccessCard {
        return AccessCard(
            json.virtual_card_number,
            json.is_card_active,
            CardStatusType.values()
                .firstOrNull { it.typeName.equals(json.card_state, ignoreCase = true) },
            json.user_id,
            if (json.created_at == null) null else DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                .parseDateTime(json.created_at)
        )
    }

    fun toJson(entity: AccessCard): AccessCardJson {
        throw NotImplementedError()
    }
}
