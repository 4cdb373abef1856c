package com.mitanix.swp;

/**
 * BuildConfig
 * ==========================
 *
 *
 * This class contains all the build and production configuration flags of the project.
 *
 *
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final boolean LOGGING_ENABLED = false;

  public static final String APPLICATION_ID = "eu.acme.home.lakeviewplaza";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "swpProd";

  public static final int VERSION_CODE = 10005744;

  public static final String VERSION_NAME = "4.0.1.10005744-lakeviewplaza-play-release";

  public static final String BUILD_DATE_TIMESTAMP = "1645233655457";

  public static final String FLAVOR_building = "swp";

  public static final String FLAVOR_environment = "prod";

  public static final int DATABASE_VERSION = 41;

  public static final String APP_FAMILY = "SWP";

  public static final String BUILDING_NAME = "Lakeview Plaza";

  public static final String APP_NAME = "lakeviewplaza";

  public static final String CURRENCY = "CZK";

  public static final String TIMEZONE = "Europe/Prague";

  public static final String DRALANIA_BUILDING_NAME = "Lakeview Plaza";

  public static final String DRALANIA_SHORT_NAME = "Lakeview Plaza";

  public static final String API_URL_BUILDING = "lakeviewplaza.acme.example";

  public static final String SUPPORTED_LANGUAGES = "cs_CZ,en_GB";

  public static final boolean IS_ACCESS_FEATURE_AVAILABLE = false;

  public static final boolean IS_GUESTBOOK_FEATURE_AVAILABLE = false;

  public static final boolean IS_ELEVATORS_FEATURE_AVAILABLE = false;

  public static final Double DRALANIA_GPS_LAT = 50.09609;

  public static final Double DRALANIA_GPS_LNG = 14.45176;

  public static final String DRALANIA_WEB_URL = "https://www.acme.example/";

  public static final String DRALANIA_INVITATION_EMAIL = "invite.to.@acme.example";

  public static final String APP_DISTRIBUTION = "play";

  public static final String LOG_API_URL = System.getProperty("swp.backend", "https://logging.acme.example") + "/api/v1/";

  public static final String ASSETS_ROOT = "https://assets.acme.example/lakeviewplaza";

  public static final String APP_LINK = "acme-lakeviewplaza";
}
