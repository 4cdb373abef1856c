/*
 * Holds shared constants: a versioned backend base URL, read from the swp.backend system property
 * with a built-in default, and two byte arrays.
 */
package app.mitavik.core;

public class ApiConstants {
    public static final String API_URL = ServerEnv.isEnabled() ?
            System.getProperty("swp.backend", "https://api.accessapp.example") + "/v1" : System.getProperty("swp.backend", "https://beta-api.accessapp.example") + "/v1";


    public static final byte[] FIRST_BYTES = {(byte) 0xED, (byte) 0xFE};
    public static final byte[] SECOND_BYTES = {(byte) 0xEB};
}
