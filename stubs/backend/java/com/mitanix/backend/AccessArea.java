// Local stand-in backend (not the product's servers): access - card requests and company card counts, the
// access library's virtual cards (issue, activate, cancel, revoke) and Salto binary keys, elevator calls, the
// Biostar SDK's holder cards, access levels, floor permits and log URLs, the STID server time and the
// logger's log collector.
package com.mitanix.backend;

import static com.mitanix.backend.Backend.obj;
import static com.mitanix.backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitanix.backend.Backend.ApiException;
import com.mitanix.backend.Backend.Req;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class AccessArea {
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final Backend b;
    private final SecureRandom random = new SecureRandom();
    private final byte[] cardSigningKey = new byte[32]; // signs the Biostar cards this backend issues
    private final List<JsonObject> cards = new ArrayList<>(); // virtual cards: number, user_id, card_state, is_card_active, created_at
    private final List<JsonObject> binaryKeys = new ArrayList<>();
    final List<JsonObject> logs = new ArrayList<>(); // the logger's POST logs
    final List<JsonObject> eventLogs = new ArrayList<>(); // the SDK's event log uploads
    private final Set<String> eventLogIds = new HashSet<>();
    final List<JsonObject> elevatorCalls = new ArrayList<>();

    AccessArea(Backend b) {
        this.b = b;
        random.nextBytes(cardSigningKey);

        // portal: card requests, ACS photo, card counts, elevators
        b.api("POST", "card-management/users/{userUuid}/cards/virtual/request-access", r -> {
            JsonObject user = r.user();
            if (!r.param("userUuid").equals(str(user, "uuid"))) throw new ApiException(403, 403, "Not allowed for another user");
            if ("approved".equals(str(user, "virtual_card_request_status"))) throw new ApiException(409, 409, "The card is already approved");
            user.addProperty("virtual_card_request_status", "send");
            return obj("user", user);
        });
        b.api("GET", "access/{userUuid}/image", r -> {
            r.user();
            JsonObject owner = Backend.byKey(b.auth.users, "uuid", r.param("userUuid"), "user");
            JsonObject image = owner.has("image") && owner.get("image").isJsonObject() ? owner.getAsJsonObject("image") : null;
            if (image == null) throw Backend.notFound("photo of " + r.param("userUuid"));
            return obj("data", obj("id", image.get("id"), "uuid", owner.get("uuid"), "url", image.get("url"), "thumbnail_pattern", image.get("thumbnail_pattern")));
        });
        b.api("GET", "card-management/companies/{companyUuid}/cards/available", r -> {
            r.user();
            JsonObject company = Backend.byKey(Backend.copyList(b, "companies"), "uuid", r.param("companyUuid"), "company");
            int delegatedVirtual = company.has("virtual_cards") ? company.get("virtual_cards").getAsInt() : 0;
            int delegatedPhysical = company.has("physical_cards") ? company.get("physical_cards").getAsInt() : 0;
            int assignedVirtual = 0;
            for (JsonObject card : cards) {
                if (isLive(card) && companyUuidOf(card.get("user_id").getAsLong()).equals(r.param("companyUuid"))) assignedVirtual++;
            }
            return obj("data", obj("company_uuid", company.get("uuid"), "company_name", company.get("name"), "external_company_id", company.get("id"),
                    "delegated_virtual", delegatedVirtual, "assigned_virtual", assignedVirtual, "available_virtual", Math.max(0, delegatedVirtual - assignedVirtual),
                    "delegated_physical", delegatedPhysical, "assigned_physical", 0, "available_physical", delegatedPhysical));
        });
        b.api("POST", "elevators/call-destination", r -> {
            JsonObject user = r.user();
            JsonObject body = r.json();
            long source = body.get("source_floor").getAsLong();
            long destination = body.get("destination_floor").getAsLong();
            if (source == destination) throw new ApiException(400, 400, "Choose another floor");
            elevatorCalls.add(obj("user_id", user.get("id"), "source_floor", source, "destination_floor", destination, "at", AuthArea.API_TIME.format(b.now())));
            Backend.log("elevator called from floor " + source + " to " + destination);
            return new JsonObject();
        });

        // the access library (DralaniaAccess apiUrl, also under /{locale}/api/v7/)
        b.api("GET", "card/virtual", r -> {
            JsonObject card = liveCardOf(AuthArea.id(r.user()));
            return obj("success", card != null, "virtual_card_number", card == null ? null : card.get("virtual_card_number"));
        });
        b.api("GET", "card/virtual/active", r -> {
            r.user();
            JsonObject card = Backend.byKey(cards, "virtual_card_number", r.query.get("card_number"), "card");
            return card;
        });
        b.api("POST", "card/virtual/issue", r -> {
            JsonObject user = r.user();
            if (liveCardOf(AuthArea.id(user)) != null) throw new ApiException(409, 409, "The user already has a card");
            String number = String.format("%010d", (long) (random.nextDouble() * 1e10));
            JsonObject card = obj("virtual_card_number", number, "is_card_active", false, "card_state", "ISSUE_INITIATED", "user_id", AuthArea.id(user),
                    "created_at", AuthArea.API_TIME.format(b.now()));
            cards.add(card);
            // The provider's manager reads the code: HID's (and STID's) SDK takes an invitation code, the Biostar SDK
            // (SupremaAc.setCardDataCustom) the card itself, as Base64 of a JSON card list.
            String provider = providerOf(user);
            String code = "biostar".equals(provider) ? biostarCardList(card)
                    : String.format("%04X-%04X-%04X-%04X", random.nextInt(65536), random.nextInt(65536), random.nextInt(65536), random.nextInt(65536));
            Backend.log("virtual card " + number + " issued for " + provider + ("biostar".equals(provider) ? "" : ", invitation code " + code));
            return obj("success", true, "invitation_code", code);
        });
        b.api("POST", "card/virtual/activate", r -> {
            JsonObject card = ownCard(r, r.query.get("card_number"));
            if (!isLive(card)) throw new ApiException(409, 409, "The card was revoked");
            card.addProperty("is_card_active", true);
            card.addProperty("card_state", "ISSUED");
            return obj("success", true);
        });
        b.api("DELETE", "card/virtual", r -> {
            // The app knows no cancelled state: a cancelled card is deleted.
            cards.remove(ownCard(r, r.query.get("card_number")));
            return obj("success", true);
        });
        b.api("POST", "card/virtual/revoke/{userId}", r -> {
            r.user();
            String number = str(r.json(), "card_number");
            JsonObject card = Backend.byKey(cards, "virtual_card_number", number, "card");
            if (card.get("user_id").getAsLong() != r.id("userId")) throw Backend.notFound("card " + number + " of user " + r.id("userId"));
            card.addProperty("is_card_active", false);
            card.addProperty("card_state", "REVOKED");
            return obj("success", true);
        });
        b.api("GET", "card/salto/binary-key", r -> {
            long userId = AuthArea.id(r.user());
            for (JsonObject k : binaryKeys) if (k.get("user_id").getAsLong() == userId) return obj("data", keyView(k));
            throw Backend.notFound("binary key");
        });
        b.api("POST", "card/salto/binary-key", r -> {
            long userId = AuthArea.id(r.user());
            binaryKeys.removeIf(k -> k.get("user_id").getAsLong() == userId);
            byte[] key = new byte[32];
            random.nextBytes(key);
            JsonObject card = liveCardOf(userId);
            JsonObject k = obj("user_id", userId, "binary_key", Base64.getEncoder().encodeToString(key),
                    "card_number", card != null ? card.get("virtual_card_number") : String.format("%010d", (long) (random.nextDouble() * 1e10)));
            binaryKeys.add(k);
            return obj("data", keyView(k));
        });

        // the logger (sharrylogger NetworkUtils: <server>/api/v1/logs)
        b.on("POST", "/api/v1/logs", r -> {
            if (r.header("Application-Token") == null) throw new ApiException(401, 401, "Application-Token is required");
            JsonElement body = com.google.gson.JsonParser.parseString(r.bodyText());
            JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : body.getAsJsonObject().getAsJsonArray("logs");
            if (items == null) throw new ApiException(400, 400, "logs are required");
            for (JsonElement e : items) logs.add(e.getAsJsonObject());
            return Backend.NO_CONTENT;
        });

        // the Biostar SDK: log URLs (LogUploader, AcLogManager), event log upload, holder cards and
        // access levels (ServerEnv.BASE_URL) and floor permits (ApiConstants.API_URL)
        b.on("GET", "/v1/urls", r -> obj("eventlog", b.url() + "/v1/eventlog", "host", b.url()));
        b.on("POST", "/v1/eventlog", r -> {
            b.auth.holderOf(r);
            JsonElement body = com.google.gson.JsonParser.parseString(r.bodyText());
            JsonObject request = body.isJsonArray() ? body.getAsJsonArray().get(0).getAsJsonObject() : body.getAsJsonObject();
            JsonElement logsField = request.get("logs");
            JsonArray items = logsField.isJsonArray() ? logsField.getAsJsonArray() : com.google.gson.JsonParser.parseString(logsField.getAsString()).getAsJsonArray();
            List<String> success = new ArrayList<>();
            List<String> duplicated = new ArrayList<>();
            List<String> failed = new ArrayList<>();
            for (JsonElement e : items) {
                JsonObject log = e.getAsJsonObject();
                String id = str(log, "logId");
                if (id == null) {
                    failed.add("");
                } else if (!eventLogIds.add(id)) {
                    duplicated.add(id);
                } else {
                    eventLogs.add(log);
                    success.add(id);
                }
            }
            return obj("success", success, "duplicated", duplicated, "failed", failed);
        });
        b.on("GET", "/holder/access/levels", r -> {
            JsonObject holder = holder(r);
            JsonArray records = new JsonArray();
            for (JsonElement level : levels(holder)) {
                if (String.valueOf(r.query.get("id")).equals(str(level.getAsJsonObject(), "cardId"))) records.add(level);
            }
            return obj("status", 200, "message", "success", "records", records);
        });
        b.on("GET", "/holder/cards/{deviceCardId}", r -> {
            JsonObject holder = holder(r);
            JsonArray forCard = new JsonArray();
            for (JsonElement level : levels(holder)) {
                if (r.param("deviceCardId").equals(str(level.getAsJsonObject(), "deviceCardId"))) forCard.add(level);
            }
            if (forCard.size() == 0) throw Backend.notFound("card " + r.param("deviceCardId"));
            return obj("status", 200, "message", "success", "record", obj("lastModifiedAt", holder.get("lastModifiedAt"), "accessLevels", forCard));
        });
        b.on("POST", "/v1/permits/holder", r -> {
            JsonObject holder = holder(r);
            JsonObject body = r.json();
            for (JsonElement p : holder.getAsJsonArray("permits")) {
                JsonObject permit = p.getAsJsonObject();
                if (String.valueOf(str(body, "deviceSerial")).equals(str(permit, "deviceSerial")) && String.valueOf(str(body, "cardId")).equals(str(permit, "cardId"))) {
                    return obj("code", "000000", "floors", permit.get("floors"));
                }
            }
            return obj("code", "100404", "message", "No permit for this device");
        });

        // the STID SDK's server time (BleScanner, UpdationJobService)
        b.on("GET", "/api/MobileUtil/GetServerCurrentTime", r -> {
            String zone = b.seed.has("timezone") ? b.seed.get("timezone").getAsString() : "UTC";
            return obj("ServerCurrentTime", SERVER_TIME.withZone(ZoneId.of(zone)).withLocale(Locale.ROOT).format(b.now()));
        });
    }

    /** Live cards are the states the app keeps (CardStatusType): ISSUE_INITIATED until activated, then ISSUED. */
    private static boolean isLive(JsonObject card) {
        String state = str(card, "card_state");
        return "ISSUE_INITIATED".equals(state) || "ISSUED".equals(state);
    }

    /** The user's card provider as the app picks it (UserPermissions.virtualCardProvider), else the building's. */
    private String providerOf(JsonObject user) {
        JsonObject permissions = user.has("permissions") && user.get("permissions").isJsonObject() ? user.getAsJsonObject("permissions") : new JsonObject();
        for (String provider : new String[]{"hid", "salto", "biostar"}) {
            JsonElement on = permissions.get("app.card.virtual." + provider);
            if (on != null && on.isJsonPrimitive() && on.getAsBoolean()) return provider;
        }
        JsonObject access = b.seed.getAsJsonObject("settings").getAsJsonObject("modules").getAsJsonObject("access");
        return String.valueOf(str(access, "cards_provider")).toLowerCase(Locale.ROOT);
    }

    /**
     * The Biostar mobile card of a virtual card as SupremaAc.setCardDataCustom(String) reads it: Base64 of a JSON list
     * of {"cardData": {...}} with the card number, its validity in epoch milliseconds (a year from issuing), refresh
     * period, card number bits, encoding type, format code and a signature over the card.
     */
    private String biostarCardList(JsonObject card) {
        String number = str(card, "virtual_card_number");
        Instant issued = Backend.time(str(card, "created_at")).toInstant();
        long start = issued.toEpochMilli();
        long end = issued.plus(Duration.ofDays(365)).toEpochMilli();
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(cardSigningKey, "HmacSHA256"));
            signature = Base64.getEncoder().encodeToString(mac.doFinal((number + ":" + start + ":" + end).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        JsonObject data = obj("cardNumber", number, "startDate", start, "endDate", end, "refresh", 30, "formatCode", "0",
                "signature", signature, "cardNumberBit", 64, "encType", "0");
        JsonArray list = new JsonArray();
        list.add(obj("cardData", data));
        return Base64.getEncoder().encodeToString(list.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject liveCardOf(long userId) {
        for (JsonObject card : cards) if (card.get("user_id").getAsLong() == userId && isLive(card)) return card;
        return null;
    }

    private JsonObject ownCard(Req r, String number) {
        long userId = AuthArea.id(r.user());
        JsonObject card = Backend.byKey(cards, "virtual_card_number", number, "card");
        if (card.get("user_id").getAsLong() != userId) throw new ApiException(403, 403, "Not your card");
        return card;
    }

    private String companyUuidOf(long userId) {
        JsonObject user = Backend.byId(b.auth.users, userId, "user");
        JsonObject company = user.has("company") && user.get("company").isJsonObject() ? user.getAsJsonObject("company") : null;
        return String.valueOf(str(company, "uuid"));
    }

    private static JsonObject keyView(JsonObject key) {
        return obj("binary_key", key.get("binary_key"), "card_number", key.get("card_number"));
    }

    private JsonObject holder(Req r) {
        String login = b.auth.holderOf(r);
        return Backend.byKey(Backend.copyList(b, "holders"), "login", login, "holder");
    }

    private static JsonArray levels(JsonObject holder) {
        return holder.has("accessLevels") ? holder.getAsJsonArray("accessLevels") : new JsonArray();
    }
}
