/*
 * Room entity for a site's card. site_id is the primary key, so the table holds at most one card
 * per site, and a second insert for the same site fails until deleteCards clears it.
 */
package app.access.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "card")
public class Card {
    @NonNull
    @ColumnInfo(name = "site_id")
    @PrimaryKey
    public String siteId;

    @ColumnInfo(name = "card_id")
    public String cardId;

    @ColumnInfo(name = "last_modified_at")
    public long lastModifiedAt;

    public Card(@NonNull String siteId, String cardId, long lastModifiedAt) {
        this.siteId = siteId;
        this.cardId = cardId;
        this.lastModifiedAt = lastModifiedAt;
    }

    public String getCardId() {
        return cardId;
    }

    public long getLastModifiedAt() {
        return lastModifiedAt;
    }

    @NonNull
    public String getSiteId() {
        return siteId;
    }
}
