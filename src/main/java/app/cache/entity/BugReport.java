/*
 * Room entity for ac_bug_report holding one map of report data per combination of type and site
 * id, which form the composite primary key. mergeInfo folds new string pairs into the map's "info"
 * entry, keeping earlier pairs and overwriting those with the same key.
 */
package app.cache.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

@Entity(tableName = "ac_bug_report", primaryKeys = {"type", "site_id"})
public class BugReport {

    @NonNull
    public long type;

    @NonNull
    @ColumnInfo(name = "site_id")
    public String siteId;

    public HashMap<String, Object> data;

    // Room builds rows with the three-argument constructor; this one is marked to be ignored by
    // it.
    @Ignore
    public BugReport() {

    }

    public BugReport(long type, String siteId, HashMap data) {
        this.type = type;
        this.siteId = siteId;
        this.data = data;

    }


    public HashMap getData() {
        return data;
    }

    // Example: an info entry {a=1} merged with {a=2, b=3} becomes {a=2, b=3}. data must not be
    // null, because the final put runs outside the try.
    public void mergeInfo(HashMap<String, String> info) {
        LinkedTreeMap<String, String> lastInfoList = null;
        try {
            // If the stored value is not a LinkedTreeMap, the cast throws and the stack trace is
            // printed. A fresh map then replaces the old value.
            lastInfoList = (LinkedTreeMap<String, String>) data.get("info");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (lastInfoList == null) {
            lastInfoList = new LinkedTreeMap<>();
        }

        for (String key : info.keySet()) {
            lastInfoList.put(key, info.get(key));
        }

        data.put("info", lastInfoList);
    }

    public String getSiteId(){
        return siteId;
    }

    public long getType() {
        return type;
    }
}
