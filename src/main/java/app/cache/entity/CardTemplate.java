/*
 * Room entity for card_templates that maps each card id, the primary key, to one template string;
 * Room uses the two-argument constructor to build rows.
 */
package app.cache.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "card_templates")
public class CardTemplate {

    @ColumnInfo(name = "card_id")
    @NonNull
    @PrimaryKey
    public String cardId;

    public String template;

    @Ignore
    public CardTemplate(){

    }
    public CardTemplate(String cardId, String template) {
        this.cardId = cardId;
        this.template = template;
    }

    public String getCardId(){
        return cardId;
    }

    public String getTemplate(){
        return template;
    }

}
