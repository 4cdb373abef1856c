// Local stand-in backend (not the product's servers): sign-in, tokens, the signed-in user and what hangs on
// that user (agreements, verification, devices, notifications, uploaded files), and the holder API of the
// Biostar SDK (/login, /holder/login, /holder).
package com.mitanix.backend;

import static com.mitanix.backend.Backend.obj;
import static com.mitanix.backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitanix.backend.Backend.ApiException;
import com.mitanix.backend.Backend.Req;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AuthArea {
    /** How long an access token is good for; the app refreshes it 48 hours before this runs out. */
    static final Duration TOKEN_LIFETIME = Duration.ofDays(7);
    /** Wrong codes allowed for one challenge; the next one asks for a new code (error 122). */
    static final int CODE_ATTEMPTS = 3;
    static final DateTimeFormatter API_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);

    private final Backend b;
    private final SecureRandom random = new SecureRandom();
    final List<JsonObject> users;
    private final Map<String, String[]> challenges = new HashMap<>(); // e-mail -> {code, wrong attempts}
    private final Map<String, Object[]> accessTokens = new HashMap<>(); // token -> {user id, expiry}
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<Long, Map<String, Boolean>> agreements = new HashMap<>(); // user -> type -> accepted
    private final Map<Long, List<JsonObject>> notifications = new HashMap<>();
    private final Map<Long, Boolean> precallElevators = new HashMap<>();
    final List<JsonObject> devices = new ArrayList<>();
    final List<JsonObject> files = new ArrayList<>();
    private final Map<String, byte[]> fileBytes = new HashMap<>();
    final List<JsonObject> verifications = new ArrayList<>();
    private final Map<String, String> holderTokens = new HashMap<>();
    private String fcmToken;

    AuthArea(Backend b) {
        this.b = b;
        this.users = Backend.copyList(b, "users");

        b.api("POST", "token", this::token);
        b.api("DELETE", "token", r -> {
            accessTokens.remove(r.header("Access-Token"));
            return obj("success", true);
        });
        b.api("GET", "users/me", r -> obj("user", withAgreements(r.user())));
        b.api("PUT", "users/{id}", this::editProfile);
        b.api("POST", "users/{userId}/verification", this::verification);
        b.api("GET", "users/{userUuid}/notifications", r -> obj("notifications", Backend.json(notificationsOf(ownUser(r)))));
        b.api("PATCH", "users/{userUuid}/notifications/{notificationUuid}", r -> {
            JsonObject n = Backend.byKey(notificationsOf(ownUser(r)), "uuid", r.param("notificationUuid"), "notification");
            n.addProperty("enabled", r.json().get("enabled").getAsBoolean());
            return Backend.NO_CONTENT;
        });
        b.api("GET", "access/elevators", r -> obj("data", obj("precall_elevators", precallElevators.getOrDefault(id(r.user()), precallDefault()))));
        b.api("POST", "access/elevators", r -> {
            precallElevators.put(id(r.user()), r.json().get("precall_elevators").getAsBoolean());
            return obj("data", obj("precall_elevators", precallElevators.get(id(r.user()))));
        });
        for (String type : new String[]{"terms", "privacy"}) {
            b.api("GET", "agreements/" + type, r -> obj("agreement", agreement(type, r)));
            b.api("POST", "agreements/" + type, r -> decide(r, type, true));
            b.api("DELETE", "agreements/" + type, r -> decide(r, type, false));
        }
        b.api("POST", "devices", r -> {
            JsonObject device = r.json().getAsJsonObject("device");
            long userId = id(r.user());
            devices.removeIf(d -> d.get("user_id").getAsLong() == userId && str(d, "code").equals(str(device, "code")));
            JsonObject stored = obj("id", b.newId(), "user_id", userId, "code", str(device, "code"), "type", str(device, "type") == null ? "android" : str(device, "type"));
            devices.add(stored);
            return obj("device", stored);
        });
        b.api("POST", "files", this::upload);
        b.on("GET", "/files/{uuid}", this::download);

        // the Biostar SDK's holder API (HolderApi, ServerEnv.BASE_URL)
        b.on("POST", "/login", r -> holderLogin(r, "email", "password"));
        b.on("POST", "/holder/login", r -> holderLogin(r, "holderId", "holderPw"));
        b.on("PUT", "/holder", r -> {
            holderOf(r);
            fcmToken = str(r.json(), "fcmToken");
            return obj("error", null, "message", "success", "fcmToken", fcmToken);
        });
    }

    // ---- e-mail sign-in and tokens ----

    private Object token(Req r) {
        JsonObject body = r.json();
        String grant = str(body, "grant_type");
        if ("refresh_token".equals(grant)) {
            Long userId = refreshTokens.remove(str(body, "refresh_token"));
            if (userId == null) throw new ApiException(403, 403, "The refresh token is not valid");
            return issueTokens(userId);
        }
        String email = str(body, "email");
        if (email == null) throw new ApiException(400, 400, "email is required");
        email = email.trim().toLowerCase();
        if ("code_challenge_response".equals(grant)) return answer(email, str(body, "code"));
        // code_challenge and code_challenge_resend: a new code for a known (or just clarified) user
        JsonObject user = findUser(email);
        if (user == null && body.has("company_id") && !body.get("company_id").isJsonNull()) {
            user = register(email, body);
        }
        if (user == null) {
            return obj("user_status", "unknown_user", "companies", withBuildings(b, Backend.copyList(b, "companies")));
        }
        String status = str(user, "status");
        if ("forbidden".equals(status) || "terminated".equals(status)) {
            return obj("user_status", "forbidden", "companies", new JsonArray());
        }
        String code = String.format("%04d", random.nextInt(10000));
        challenges.put(email, new String[]{code, "0"});
        // This stub sends no e-mail with the code: it only prints the code on the console and
        // keeps it in challenges, where the challengeCode method reads it back for tests.
        Backend.log("challenge code for " + email + ": " + code);
        return obj("user_status", status, "companies", new JsonArray());
    }

    private Object answer(String email, String code) {
        String[] challenge = challenges.get(email);
        if (challenge == null) throw new ApiException(400, 122, "Request a new code");
        if (!challenge[0].equals(code)) {
            int wrong = Integer.parseInt(challenge[1]) + 1;
            if (wrong >= CODE_ATTEMPTS) {
                challenges.remove(email);
                throw new ApiException(400, 122, "Too many wrong codes, request a new code");
            }
            challenge[1] = String.valueOf(wrong);
            throw new ApiException(400, 121, "The code is not valid");
        }
        challenges.remove(email);
        JsonObject user = findUser(email);
        JsonObject tokens = issueTokens(id(user));
        tokens.add("user", withAgreements(user));
        return tokens;
    }

    private JsonObject issueTokens(long userId) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        Instant expires = b.now().plus(TOKEN_LIFETIME);
        accessTokens.put(access, new Object[]{userId, expires});
        refreshTokens.put(refresh, userId);
        return obj("access_token", access, "refresh_token", refresh, "expires", API_TIME.format(expires));
    }

    /** The user of the request's Access-Token: 401 without a known token, 403 when it has expired. */
    JsonObject userOf(Req r) {
        String token = r.header("Access-Token");
        Object[] entry = token == null ? null : accessTokens.get(token);
        if (entry == null) throw new ApiException(401, 401, "Sign in first");
        // Expiry is checked against the stub's own clock (b.now()), which advanceClock can move
        // forward, so a test can pass the seven-day lifetime without waiting. The clock offset
        // only grows and is never reset.
        if (b.now().isAfter((Instant) entry[1])) throw new ApiException(403, 403, "The access token has expired");
        return Backend.byId(users, (Long) entry[0], "user");
    }

    String challengeCode(String email) {
        synchronized (b) {
            String[] c = challenges.get(email.trim().toLowerCase());
            return c == null ? null : c[0];
        }
    }

    private JsonObject findUser(String email) {
        for (JsonObject u : users) if (email.equalsIgnoreCase(str(u, "email"))) return u;
        return null;
    }

    /** An e-mail the server did not know, after the building clarification (company and floor chosen). */
    private JsonObject register(String email, JsonObject body) {
        long companyId = body.get("company_id").getAsLong();
        JsonObject company = Backend.byId(Backend.copyList(b, "companies"), companyId, "company");
        JsonObject user = obj("id", b.newId(), "uuid", UUID.randomUUID().toString(), "email", email,
                "status", "not_verified", "company", company, "floor_id", body.get("location_id"),
                "is_incomplete_profile", true, "has_photo", false);
        users.add(user);
        if (body.has("agree_with_privacy") && !body.get("agree_with_privacy").isJsonNull()) {
            agreementsOf(id(user)).put("privacy", body.get("agree_with_privacy").getAsBoolean());
        }
        return user;
    }

    /**
     * Copies of seed companies as the app reads them (the companies an unknown e-mail picks from in
     * the building clarification, a company's detail): each with its buildings (the seed's
     * locations), whose children are the company's floors there.
     */
    static JsonArray withBuildings(Backend b, List<JsonObject> copies) {
        JsonArray companies = new JsonArray();
        for (JsonObject company : copies) {
            List<Long> floorIds = new ArrayList<>();
            for (JsonElement l : company.getAsJsonArray("locations")) floorIds.add(l.getAsJsonObject().get("id").getAsLong());
            JsonArray buildings = new JsonArray();
            for (JsonElement e : Backend.seedArray(b, "locations")) {
                JsonObject building = e.getAsJsonObject().deepCopy();
                JsonArray floors = new JsonArray();
                for (JsonElement f : building.getAsJsonArray("children")) {
                    if (floorIds.contains(f.getAsJsonObject().get("id").getAsLong())) floors.add(f);
                }
                building.add("children", floors);
                if (floors.size() > 0) buildings.add(building);
            }
            company.add("locations", buildings);
            companies.add(company);
        }
        return companies;
    }

    static long id(JsonObject user) {
        return user.get("id").getAsLong();
    }

    /** The user of the token, who must be the one the path names (by id or uuid). */
    private JsonObject ownUser(Req r) {
        JsonObject user = r.user();
        String named = r.params.containsKey("userUuid") ? r.param("userUuid") : r.param("id") != null ? r.param("id") : r.param("userId");
        if (!named.equals(str(user, "uuid")) && !named.equals(String.valueOf(id(user)))) {
            throw new ApiException(403, 403, "Not allowed for another user");
        }
        return user;
    }

    // ---- profile ----

    private Object editProfile(Req r) {
        JsonObject user = ownUser(r);
        JsonObject edit = r.json().getAsJsonObject("user");
        for (String readOnly : new String[]{"id", "uuid", "email", "status", "permissions", "agreements", "company"}) edit.remove(readOnly);
        Backend.merge(user, edit);
        // a new floor_id moves the user's location (the floor) and building with it
        for (JsonElement e : Backend.seedArray(b, "locations")) {
            JsonObject building = e.getAsJsonObject();
            for (JsonElement f : building.getAsJsonArray("children")) {
                JsonObject floor = f.getAsJsonObject();
                if (floor.get("id").equals(edit.get("floor_id"))) {
                    user.add("location", obj("id", floor.get("id"), "name", str(floor, "name")));
                    user.add("building", obj("id", building.get("id"), "name", str(building, "name")));
                }
            }
        }
        user.addProperty("is_incomplete_profile", str(user, "name") == null || str(user, "surname") == null);
        return obj("user", withAgreements(user));
    }

    private Object verification(Req r) {
        JsonObject user = ownUser(r);
        JsonObject v = r.json().getAsJsonObject("verification");
        verifications.add(obj("user_id", id(user), "name", str(v, "name"), "surname", str(v, "surname"), "message", str(v, "message")));
        user.addProperty("name", str(v, "name"));
        user.addProperty("surname", str(v, "surname"));
        user.addProperty("status", "manual_verification_waiting");
        return obj("status", "waiting");
    }

    private List<JsonObject> notificationsOf(JsonObject user) {
        return notifications.computeIfAbsent(id(user), k -> Backend.copyList(b, "notifications"));
    }

    /** The building's default for elevator pre-call (settings modules.access.elevators_precall_default). */
    private boolean precallDefault() {
        JsonObject access = b.seed.getAsJsonObject("settings").getAsJsonObject("modules").getAsJsonObject("access");
        return access != null && access.has("elevators_precall_default") && access.get("elevators_precall_default").getAsBoolean();
    }

    // ---- agreements ----

    private Map<String, Boolean> agreementsOf(long userId) {
        return agreements.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private JsonObject agreement(String type, Req r) {
        JsonObject text = null;
        for (JsonElement e : Backend.seedArray(b, "agreements")) {
            if (type.equals(str(e.getAsJsonObject(), "type"))) text = e.getAsJsonObject().deepCopy();
        }
        if (text == null) throw Backend.notFound("agreement " + type);
        Boolean accepted = null;
        if (r.header("Access-Token") != null) accepted = agreementsOf(id(r.user())).get(type);
        text.addProperty("is_valid", Boolean.TRUE.equals(accepted));
        return text;
    }

    private Object decide(Req r, String type, boolean accept) {
        agreementsOf(id(r.user())).put(type, accept);
        return Backend.NO_CONTENT;
    }

    /** The user as users/me gives it: with the agreements accepted or refused so far. */
    private JsonObject withAgreements(JsonObject user) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Boolean> e : agreementsOf(id(user)).entrySet()) {
            list.add(obj("type", e.getKey(), "is_valid", e.getValue()));
        }
        user.add("agreements", list);
        return user;
    }

    private Object download(Req r) {
        byte[] bytes = fileBytes.get(r.param("uuid"));
        if (bytes == null) throw Backend.notFound("file " + r.param("uuid"));
        return new Backend.Reply(200, "application/octet-stream", bytes);
    }

    // ---- uploaded files (multipart: the part map names the target, then target_clear and the file) ----

    private Object upload(Req r) {
        JsonObject user = r.user();
        String contentType = r.header("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) throw new ApiException(400, 400, "multipart body expected");
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        JsonObject file = obj("id", b.newId(), "uuid", UUID.randomUUID().toString());
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4).replaceAll("\r\n$", "");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (headers.contains("filename=")) {
                file.addProperty("size", value.length());
                fileBytes.put(str(file, "uuid"), value.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                file.addProperty("file_name", fn.find() ? fn.group(1) : "file");
            } else {
                file.addProperty(name.group(1), value.replace("\"", ""));
            }
        }
        file.addProperty("url", b.url() + "/files/" + str(file, "uuid"));
        files.add(file);
        // the part map names the target (PhotoUploadApi.Target.jsonValue) and its id: "User" is the profile photo
        if (String.valueOf(id(user)).equals(str(file, "User"))) {
            user.add("image", obj("id", file.get("id"), "url", file.get("url"), "thumbnail_pattern", null));
            user.addProperty("has_photo", true);
        }
        return obj("file", file);
    }

    // ---- holder API ----

    private Object holderLogin(Req r, String idKey, String pwKey) {
        JsonObject body = r.json();
        String login = str(body, idKey);
        for (JsonElement e : Backend.seedArray(b, "holders")) {
            JsonObject h = e.getAsJsonObject();
            if (login != null && login.equals(str(h, "login")) && str(body, pwKey) != null && str(body, pwKey).equals(str(h, "password"))) {
                String token = UUID.randomUUID().toString();
                holderTokens.put(token, login);
                return obj("token", token, "error", null, "message", "success");
            }
        }
        return obj("token", null, "error", "invalid_credentials", "message", "Wrong login or password");
    }

    /** The holder of the "Authorization: Bearer token" header the SDK sends (with a leading space). */
    String holderOf(Req r) {
        String auth = r.header("Authorization");
        String token = auth == null ? null : auth.trim().replaceFirst("^Bearer ", "");
        String holder = token == null ? null : holderTokens.get(token);
        if (holder == null) throw new ApiException(401, 401, "Sign in first");
        return holder;
    }
}
