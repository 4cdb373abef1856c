/*
 * Reads and writes SettingsModules as a JSON object through Moshi. Each of the twelve fields goes
 * to a nested adapter, and those adapters are looked up once in the constructor. fromJson matches
 * keys against a fixed option list and records in a bitmask which keys appeared. It then calls the
 * primary constructor, or, when any key was missing, the Kotlin default-argument constructor,
 * which is found by reflection and cached. toJson always writes all twelve keys in declaration
 * order.
 */
package com.mitanix.component_settings.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SettingsModulesJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsModules>() {
  /**
   * The key order here fixes the indexes that selectName returns, so case 0 is "access" and case
   * 11 is "tutorial". Reordering this list means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access", "community",
      "events", "facilityReports", "forumsAndMarket", "guestbook", "news", "parking",
      "reservations", "specialOffers", "transport", "tutorial")

  private val accessAdapter: JsonAdapter<AccessSettingsModule?> =
      moshi.adapter(AccessSettingsModule::class.java, emptySet(), "access")

  private val communityAdapter: JsonAdapter<CommunitySettingsModule?> =
      moshi.adapter(CommunitySettingsModule::class.java, emptySet(), "community")

  /**
   * Shared by all seven BaseSettingsModule fields, not only events.
   */
  private val baseSettingsModuleAdapter: JsonAdapter<BaseSettingsModule?> =
      moshi.adapter(BaseSettingsModule::class.java, emptySet(), "events")

  private val guestbookAdapter: JsonAdapter<GuestbookSettingsModule?> =
      moshi.adapter(GuestbookSettingsModule::class.java, emptySet(), "guestbook")

  private val parkingAdapter: JsonAdapter<ParkingSettingsModule?> =
      moshi.adapter(ParkingSettingsModule::class.java, emptySet(), "parking")

  private val tutorialAdapter: JsonAdapter<TutorialSettingsModule?> =
      moshi.adapter(TutorialSettingsModule::class.java, emptySet(), "tutorial")

  @Volatile
  private var constructorRef: Constructor<SettingsModules>? = null

  override fun toString(): String = StringBuilder(37)
      .append("GeneratedJsonAdapter(").append("SettingsModules").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): SettingsModules {
    var access: AccessSettingsModule? = null
    var community: CommunitySettingsModule? = null
    var events: BaseSettingsModule? = null
    var facilityReports: BaseSettingsModule? = null
    var forumsAndMarket: BaseSettingsModule? = null
    var guestbook: GuestbookSettingsModule? = null
    var news: BaseSettingsModule? = null
    var parking: ParkingSettingsModule? = null
    var reservations: BaseSettingsModule? = null
    var specialOffers: BaseSettingsModule? = null
    var transport: BaseSettingsModule? = null
    var tutorial: TutorialSettingsModule? = null
    // Starts with all bits set. Each key read clears its own bit (index i clears bit i), so a low
    // bit still set afterwards means that field was absent.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key overwrites the earlier value, and its bit is already clear, so nothing
      // else changes.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          access = accessAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value was null, so an explicit null counts as
          // present.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          community = communityAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          events = baseSettingsModuleAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          facilityReports = baseSettingsModuleAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          forumsAndMarket = baseSettingsModuleAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          guestbook = guestbookAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          news = baseSettingsModuleAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          parking = parkingAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          reservations = baseSettingsModuleAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          specialOffers = baseSettingsModuleAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          transport = baseSettingsModuleAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          tutorial = tutorialAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Equals this value only when all twelve low bits were cleared, meaning every key appeared.
    // For example, with only "access" and "news" present, bits 0 and 6 are clear but bits 1–5 and
    // 7–11 stay set, so the else branch runs.
    if (mask == 0xfffff000.toInt()) {
      // All parameters present
      return SettingsModules(
          access = access,
          community = community,
          events = events,
          facilityReports = facilityReports,
          forumsAndMarket = forumsAndMarket,
          guestbook = guestbook,
          news = news,
          parking = parking,
          reservations = reservations,
          specialOffers = specialOffers,
          transport = transport,
          tutorial = tutorial
      )
    } else {
      // The signature is the twelve field types, then the Int mask, then the default-constructor
      // marker type, which is how Kotlin shapes the synthetic constructor of a class with default
      // arguments. Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
      val localConstructor: Constructor<SettingsModules> = this.constructorRef ?:
          SettingsModules::class.java.getDeclaredConstructor(AccessSettingsModule::class.java,
          CommunitySettingsModule::class.java, BaseSettingsModule::class.java,
          BaseSettingsModule::class.java, BaseSettingsModule::class.java, GuestbookSettingsModule::class.java,
          BaseSettingsModule::class.java, ParkingSettingsModule::class.java,
          BaseSettingsModule::class.java, BaseSettingsModule::class.java, BaseSettingsModule::class.java,
          TutorialSettingsModule::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The constructor applies the default for each bit still set in mask and ignores the null
      // passed in that slot. Every default in SettingsModules is null, so absent keys end up null
      // either way.
      return localConstructor.newInstance(access,
          community,
          events,
          facilityReports,
          forumsAndMarket,
          guestbook,
          news,
          parking,
          reservations,
          specialOffers,
          transport,
          tutorial,
          mask,
          /*DefaultConstructorMarker*/null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SettingsModules?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null. The field adapter decides what a null
    // becomes in the output.
    writer.beginObject()
    writer.name("access")
    accessAdapter.toJson(writer, value_.access)
    writer.name("community")
    communityAdapter.toJson(writer, value_.community)
    writer.name("events")
    baseSettingsModuleAdapter.toJson(writer, value_.events)
    writer.name("facilityReports")
    baseSettingsModuleAdapter.toJson(writer, value_.facilityReports)
    writer.name("forumsAndMarket")
    baseSettingsModuleAdapter.toJson(writer, value_.forumsAndMarket)
    writer.name("guestbook")
    guestbookAdapter.toJson(writer, value_.guestbook)
    writer.name("news")
    baseSettingsModuleAdapter.toJson(writer, value_.news)
    writer.name("parking")
    parkingAdapter.toJson(writer, value_.parking)
    writer.name("reservations")
    baseSettingsModuleAdapter.toJson(writer, value_.reservations)
    writer.name("specialOffers")
    baseSettingsModuleAdapter.toJson(writer, value_.specialOffers)
    writer.name("transport")
    baseSettingsModuleAdapter.toJson(writer, value_.transport)
    writer.name("tutorial")
    tutorialAdapter.toJson(writer, value_.tutorial)
    writer.endObject()
  }
}
