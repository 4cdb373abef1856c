/*
 * Lets Room store an ArrayList column as a JSON string through Gson and read it back as an
 * ArrayList whose elements are untyped Objects.
 */
package app.storage.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ArrayListConverter {
    @TypeConverter
    public String serialize(ArrayList list) {
        return new Gson().toJson(list);
    }
    @TypeConverter
    public ArrayList deserialize(String list) {
        return new Gson().fromJson(list, new TypeToken<ArrayList<Object>>(){}.getType());
    }
}
