/*
 * Declares the Room database for eleven access and log entity tables at schema version 5. It keeps
 * one static instance named "intelligent-db" and four migrations that Room chains to bring older
 * files up to date. migration1to2 and migration4to5 rebuild a table under a temporary name. They
 * copy the rows, drop the old table and rename the new one, because SQLite's ALTER TABLE cannot
 * change a primary key or add a foreign key to an existing table.
 */
package com.belrevo.android.libsupremaac.db.room;

import app.access.dao.AccessDao;
import app.access.entity.AccessDevice;
import app.access.entity.AccessFloors;
import app.access.entity.AccessLevel;
import app.access.entity.AccessSchedule;
import app.access.entity.AccessScheduleTime;
import app.access.entity.Card;
import app.access.entity.Dst;
import app.access.entity.DstTime;
import app.access.entity.Holiday;
import app.access.entity.HolidayTime;
import app.cache.dao.LogDao2;
import app.cache.entity.LogEntry;
import app.storage.converter.ArrayListConverter;
import app.storage.converter.HashMapConverter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 5 must match the last migration target below. Room stores foreign key constraints from
 * the entities, so migrations must recreate them exactly.
 */
@Database(entities = {AccessDevice.class,
        AccessSchedule.class,
        AccessScheduleTime.class,
        AccessLevel.class,
        Holiday.class,
        Dst.class,
        DstTime.class,
        HolidayTime.class,
        Card.class,
        LogEntry.class,
        AccessFloors.class}, version = 5, exportSchema = false)
@TypeConverters({HashMapConverter.class, ArrayListConverter.class})
public abstract class IntelligentDatabase extends RoomDatabase {
    public abstract LogDao2 logDao();

    public abstract AccessDao accessDao();

    public static IntelligentDatabase instance;

    // Same one-time build as AppDatabase.getInstance. For example, a version-3 file runs
    // migration3to4 and then migration4to5 on first open.
    public static IntelligentDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context, IntelligentDatabase.class, "intelligent-db").addMigrations(migration1to2, migration2to3, migration3to4, migration4to5).build();
        }
        return instance;
    }

    public static final Migration migration1to2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The rebuilt table gains a composite key of serial and access_level_id and a foreign
            // key to access_level, neither of which ALTER TABLE could add in place.
            database.execSQL("CREATE TABLE 'intelligent_migration1to2'(" +
                    "'access_level_id' TEXT NOT NULL, " +
                    "'serial' TEXT NOT NULL," +
                    "'model' TEXT, " +
                    "'name' TEXT, " +
                    "'time_zone' TEXT, " +
                    "CONSTRAINT primaryKeys PRIMARY KEY ('serial', 'access_level_id')," +
                    "FOREIGN KEY ('access_level_id') REFERENCES 'access_level'('id') ON UPDATE NO ACTION ON DELETE NO ACTION)");

            // SELECT * copies by column position, so the old access_device must have exactly these
            // five columns in this order; otherwise the insert fails or puts values in the wrong
            // columns.
            database.execSQL("INSERT INTO 'intelligent_migration1to2'('access_level_id', 'serial', 'model', 'name', 'time_zone') SELECT * FROM 'access_device'");

            // The old table is dropped only after its rows are copied, and the rename must come
            // after the drop, since the name access_device is free only once the old table is
            // gone.
            database.execSQL("DROP TABLE 'access_device'");

            database.execSQL("ALTER TABLE 'intelligent_migration1to2' RENAME TO 'access_device'");
        }
    };

    public static final Migration migration2to3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The primary key is only access_level_id here; migration4to5 adds device_id to it.
            database.execSQL("CREATE TABLE 'access_floors'('access_level_id' TEXT NOT NULL," +
                    "'device_id' TEXT NOT NULL," +
                    "'floors' TEXT," +
                    "PRIMARY KEY ('access_level_id')," +
                    "FOREIGN KEY('access_level_id') REFERENCES 'access_level'('id'));");

            // Both added columns are nullable with no default, so existing rows get NULL in them.
            database.execSQL("ALTER TABLE 'access_device' ADD COLUMN device_id TEXT");
            database.execSQL("ALTER TABLE 'access_level' ADD COLUMN component TEXT");
        }
    };

    public static final Migration migration3to4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing levels get -1 for both dates, because a NOT NULL column needs a default
            // when added.
            database.execSQL("ALTER TABLE 'access_level' ADD COLUMN start_date INTEGER NOT NULL DEFAULT -1");
            database.execSQL("ALTER TABLE 'access_level' ADD COLUMN end_date INTEGER NOT NULL DEFAULT -1");
        }
    };

    public static final Migration migration4to5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Each device under a level keeps its own floors row, so device_id joins the primary
            // key. As in migration1to2, the table is rebuilt under a temporary name and renamed
            // back.
            database.execSQL("CREATE TABLE 'intelligent_migration4to5'('access_level_id' TEXT NOT NULL," +
                    "'device_id' TEXT NOT NULL," +
                    "'floors' TEXT," +
                    "PRIMARY KEY ('access_level_id', 'device_id')," +
                    "FOREIGN KEY('access_level_id') REFERENCES 'access_level'('id') ON UPDATE NO ACTION ON DELETE NO ACTION)");
            // Unlike migration1to2, the columns are named, so the copy does not depend on column
            // order. Old keys were unique on access_level_id alone, so every (access_level_id,
            // device_id) pair is unique too and the insert cannot hit a duplicate key.
            database.execSQL("INSERT INTO 'intelligent_migration4to5'('access_level_id', 'device_id', 'floors') SELECT access_level_id, device_id, floors FROM 'access_floors'");
            database.execSQL("DROP TABLE 'access_floors'");
            database.execSQL("ALTER TABLE 'intelligent_migration4to5' RENAME TO 'access_floors'");
        }
    };

}
