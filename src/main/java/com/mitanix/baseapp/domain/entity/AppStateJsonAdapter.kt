/*
 * Converts AppState to and from a JSON object with Moshi, handing each field to an adapter taken
 * from the shared Moshi instance at construction. Reading matches each name against a fixed option
 * list by index, gathers values in locals, then builds AppState and fills absent fields with
 * defaults. Writing emits all six fields in a fixed order, nullable ones included.
 */
package com.mitanix.baseapp.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AppStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppState>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is authState, through to 5
     * for developerModeOn.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authState",
            "tutorialState", "signedInUserId", "apiToken", "firebaseToken", "developerModeOn")

    private val authStateAdapter: JsonAdapter<AuthState> = moshi.adapter<AuthState>(AuthState::class.java, setOf(),
            "authState")

    private val tutorialStateAdapter: JsonAdapter<TutorialState> =
            moshi.adapter<TutorialState>(TutorialState::class.java, setOf(), "tutorialState")

    private val signedInUserIdAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, setOf(),
            "signedInUserId")

    private val apiTokenAdapter: JsonAdapter<Token?> = moshi.adapter<Token?>(Token::class.java, setOf(), "apiToken")

    private val firebaseTokenAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(),
            "firebaseToken")

    private val developerModeOnAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
            "developerModeOn")

    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("AppState").append(')') }

    public override fun fromJson(reader: JsonReader): AppState {
        var authState: AuthState? = null
        var tutorialState: TutorialState? = null
        var signedInUserId: Long? = null
        var apiToken: Token? = null
        var firebaseToken: String? = null
        var developerModeOn : Boolean = false
        // Records whether the key was present; the result is false either way when it is absent.
        var developerModeOnSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a non-null field throws instead of falling back to the default;
                // only a missing key gets the default.
                0 -> authState = authStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authState",
                        "authState", reader)
                1 -> tutorialState = tutorialStateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tutorialState", "tutorialState", reader)
                // Nullable fields keep a JSON null as it is, so a null id or token stays null.
                2 -> signedInUserId = signedInUserIdAdapter.fromJson(reader)
                3 -> apiToken = apiTokenAdapter.fromJson(reader)
                4 -> firebaseToken = firebaseTokenAdapter.fromJson(reader)
                5 -> { developerModeOn = developerModeOnAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("developerModeOn", "developerModeOn", reader)
                    developerModeOnSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: the input {"signedInUserId":5} yields default auth and tutorial state, user id
        // 5, null tokens and developerModeOn false.
        return AppState(
            authState = authState ?: AuthState.DEFAULT,
            tutorialState = tutorialState ?: TutorialState.DEFAULT,
            signedInUserId = signedInUserId,
            apiToken = apiToken,
            firebaseToken = firebaseToken,
            developerModeOn = if (developerModeOnSet)  developerModeOn else false
        )
    }

    public override fun toJson(writer: JsonWriter, value: AppState?) {
        if (value == null) {
            // Callers that need to write a null AppState must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authState")
        authStateAdapter.toJson(writer, value.authState)
        writer.name("tutorialState")
        tutorialStateAdapter.toJson(writer, value.tutorialState)
        writer.name("signedInUserId")
        // Nullable values go to their adapters as they are; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        signedInUserIdAdapter.toJson(writer, value.signedInUserId)
        writer.name("apiToken")
        apiTokenAdapter.toJson(writer, value.apiToken)
        writer.name("firebaseToken")
        firebaseTokenAdapter.toJson(writer, value.firebaseToken)
        writer.name("developerModeOn")
        developerModeOnAdapter.toJson(writer, value.developerModeOn)
        writer.endObject()
    }

}
