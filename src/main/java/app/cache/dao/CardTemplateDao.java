/*
 * Declares Room access to card_templates keyed by card id: a delete by entity and a lookup of a
 * single row.
 */
package app.cache.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import app.cache.entity.CardTemplate;

@Dao
public interface CardTemplateDao {
    @Delete
    void delete(CardTemplate template);

    @Query("SELECT * FROM card_templates WHERE card_id = :cardId")
    CardTemplate getByCardId(String cardId);

}
