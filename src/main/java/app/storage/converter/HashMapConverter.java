/*
 * Lets Room store a HashMap column as a Gson JSON string and rebuild it as a HashMap with String
 * keys and untyped Object values.
 */
package app.storage.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class HashMapConverter {
    @TypeConverter
    public String serialize(HashMap map) {
        return new Gson().toJson(map);
    }
    @TypeConverter
    public HashMap deserialize(String map) {
        return new Gson().fromJson(map, new TypeToken<HashMap<String,Object>>(){}.getType());
    }
}
