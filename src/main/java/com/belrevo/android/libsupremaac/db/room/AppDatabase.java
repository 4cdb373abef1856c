/*
 * Declares the Room database for four cache entity tables at schema version 4. It keeps one static
 * instance, built on first request, plus the migrations that bring older files up to date.
 * getInstance builds the database under the name "supremaac-db" and registers every migration so
 * Room can chain them. For example, a version-2 file runs migration2to3 and then migration3to4 on
 * first open.
 */
package com.belrevo.android.libsupremaac.db.room;

import app.cache.dao.BugReportDao;
import app.cache.dao.CardTemplateDao;
import app.cache.dao.EncryptedDataDao;
import app.cache.dao.TimestampDao;
import app.cache.entity.BugReport;
import app.cache.entity.CardTemplate;
import app.cache.entity.EncryptedData;
import app.cache.entity.TimestampData;
import app.storage.converter.HashMapConverter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {EncryptedData.class,
        CardTemplate.class,
        TimestampData.class,
        BugReport.class}, version = 4, exportSchema = false)
@TypeConverters(HashMapConverter.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract EncryptedDataDao encryptedDataDao();

    public abstract CardTemplateDao cardTemplateDao();

    public abstract TimestampDao timestampDao();

    public abstract BugReportDao bugReportDao();

    public static AppDatabase instance;

    // Only the first call's context is used to build the database; later calls return the stored
    // instance and ignore their argument.
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context, AppDatabase.class, "supremaac-db").addMigrations(migration1to2, migration2to3, migration3to4).build();
        }
        return instance;
    }

    public static final Migration migration1to2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite will not add a NOT NULL column without a default, so the DEFAULT 0 clause is
            // required, and every existing row gets 0.
            database.execSQL("ALTER TABLE 'ac_timestamp_data' ADD COLUMN 'site_timestamp' INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration migration2to3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The composite key of type and site_id matches what AppDatabase_Impl validates for
            // ac_bug_report; a different key order would fail that check.
            database.execSQL("CREATE TABLE 'ac_bug_report'('type' INTEGER NOT NULL," +
                    "'site_id' TEXT NOT NULL," +
                    "'log' TEXT," +
                    "PRIMARY KEY ('type', 'site_id'));");
        }
    };

    public static final Migration migration3to4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Same NOT NULL/DEFAULT 0 rule as migration1to2: rows already present get 0 for the
            // new timestamp.
            database.execSQL("ALTER TABLE 'ac_timestamp_data' ADD COLUMN 'user_template_timestamp' INTEGER NOT NULL DEFAULT 0");
        }
    };

}
