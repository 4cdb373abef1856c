// Local stand-in backend (not the product's servers): what a signed-in user books or registers - reservations
// against the frames of the reservation products, guestbook invitations, licence plates and parking, reports.
package com.mitanix.backend;

import static com.mitanix.backend.Backend.obj;
import static com.mitanix.backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mitanix.backend.Backend.ApiException;
import com.mitanix.backend.Backend.Req;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class BookingArea {
    private static final DateTimeFormatter API_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    /** How many days ahead next_available_frame looks for a free frame. */
    private static final int LOOK_AHEAD_DAYS = 14;

    private final Backend b;
    private final ZoneId zone;
    private final List<JsonObject> products;
    private final List<JsonObject> reservations = new ArrayList<>(); // each with its owner in "owner_id"
    private final List<JsonObject> invitations = new ArrayList<>();
    private final List<JsonObject> plates = new ArrayList<>();
    private final List<JsonObject> reports = new ArrayList<>();

    BookingArea(Backend b) {
        this.b = b;
        this.zone = ZoneId.of(b.seed.has("timezone") ? b.seed.get("timezone").getAsString() : "UTC");
        this.products = Backend.copyList(b, "reservation_products");

        b.api("GET", "reservations/products", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : products) {
                if ("true".equals(r.query.get("dashboard")) && !(p.has("dashboard") && p.get("dashboard").getAsBoolean())) continue;
                list.add(productView(p));
            }
            return Backend.page(list, r, 20, "reservations_products");
        });
        b.api("GET", "reservations/products/{productId}", r -> {
            r.user();
            return obj("reservations_product", productView(Backend.byId(products, r.id("productId"), "product")));
        });
        b.api("GET", "reservations/products/{productId}/frames", r -> {
            r.user();
            JsonObject product = Backend.byId(products, r.id("productId"), "product");
            String date = r.query.get("date");
            if (date == null || date.length() < 10) throw new ApiException(400, 400, "date is required");
            List<JsonObject> frames = frames(product, LocalDate.parse(date.substring(0, 10)));
            return obj("reservations_frames", Backend.json(frames.subList(0, Math.min(frames.size(), r.queryInt("limit", frames.size())))));
        });
        b.api("POST", "reservations", r -> obj("reservation", view(book(r, null))));
        b.api("PUT", "reservations/{reservationId}", r -> obj("reservation", view(book(r, ownReservation(r)))));
        b.api("GET", "reservations/{reservationId}", r -> obj("reservation", view(ownReservation(r))));
        b.api("DELETE", "reservations/{reservationId}", r -> {
            reservations.remove(ownReservation(r));
            return Backend.NO_CONTENT;
        });
        b.api("GET", "users/me/reservations", r -> {
            long userId = AuthArea.id(r.user());
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject res : reservations) if (res.get("owner_id").getAsLong() == userId) mine.add(view(res));
            mine.sort((x, y) -> time(str(x, "date_from")).compareTo(time(str(y, "date_from"))));
            return Backend.page(mine, r, 20, "reservations");
        });

        b.api("GET", "guestbook/invitation", r -> {
            long userId = AuthArea.id(r.user());
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject i : invitations) if (i.get("owner_id").getAsLong() == userId) mine.add(invitationView(i));
            mine.sort((x, y) -> time(str(x, "date_from")).compareTo(time(str(y, "date_from"))));
            JsonObject page = Backend.page(mine, r, 20, "data");
            return page;
        });
        b.api("POST", "guestbook", r -> {
            JsonObject user = r.user();
            JsonObject invitation = obj("id", b.newId(), "owner_id", AuthArea.id(user));
            fillInvitation(invitation, r.json());
            invitations.add(invitation);
            return new Backend.Reply(201, null, "");
        });
        b.api("PATCH", "guestbook/{invitationId}", r -> {
            fillInvitation(ownInvitation(r), r.json());
            return Backend.NO_CONTENT;
        });
        b.api("DELETE", "guestbook/{invitationId}", r -> {
            invitations.remove(ownInvitation(r));
            return Backend.NO_CONTENT;
        });
        b.api("POST", "guestbook/{invitationId}/resend", r -> {
            JsonObject invitation = ownInvitation(r);
            invitation.addProperty("resent_at", AuthArea.API_TIME.format(b.now())); // the guests stay "scheduled"
            Backend.log("invitation " + invitation.get("id") + " sent again to its guests");
            return Backend.NO_CONTENT;
        });
        b.api("GET", "guestbook/companies/{companyUuid}/settings", r -> {
            r.user();
            JsonObject company = Backend.byKey(Backend.copyList(b, "companies"), "uuid", r.param("companyUuid"), "company");
            String key = r.query.getOrDefault("key", "invite_all_as_vips");
            JsonElement value = company.has(key) ? company.get(key) : null;
            return obj("company-setting", obj("module", "guestbook", "key", key, "value", value == null ? false : value));
        });

        b.api("GET", "parking/license-plates", r -> obj("license_plates", Backend.json(platesOf(r.user()))));
        b.api("POST", "parking/license-plates", r -> {
            JsonObject user = r.user();
            String number = plateNumber(r.json());
            for (JsonObject p : platesOf(user)) if (number.equals(str(p, "license_plate"))) throw new ApiException(409, 409, "This licence plate is already registered");
            JsonObject plate = obj("uuid", UUID.randomUUID().toString(), "license_plate", number, "default", false, "owner_id", AuthArea.id(user));
            plates.add(plate);
            setDefault(user, plate, platesOf(user).size() == 1 || isTrue(r.json(), "default"));
            return obj("created", true, "license_plate", plateView(plate));
        });
        b.api("PATCH", "parking/license-plates/{licensePlateUuid}", r -> {
            JsonObject user = r.user();
            JsonObject plate = Backend.byKey(platesOf(user), "uuid", r.param("licensePlateUuid"), "licence plate");
            JsonObject body = r.json();
            if (body.has("license_plate") && !body.get("license_plate").isJsonNull()) plate.addProperty("license_plate", plateNumber(body));
            if (body.has("default") && !body.get("default").isJsonNull()) setDefault(user, plate, body.get("default").getAsBoolean());
            return obj("updated", true, "license_plate", plateView(plate));
        });
        b.api("DELETE", "parking/license-plates/{licensePlateUuid}", r -> {
            JsonObject user = r.user();
            JsonObject plate = Backend.byKey(platesOf(user), "uuid", r.param("licensePlateUuid"), "licence plate");
            plates.remove(plate);
            List<JsonObject> left = platesOf(user);
            if (isTrue(plate, "default") && !left.isEmpty()) setDefault(user, left.get(0), true);
            return Backend.NO_CONTENT;
        });
        b.api("GET", "parking/companies/{companyId}/spots", r -> {
            r.user();
            String company = r.param("companyId");
            JsonArray companies = new JsonArray();
            long[] sum = new long[5];
            String[] keys = {"free", "occupied", "reserved", "pool_free", "total"};
            for (JsonElement e : Backend.seedArray(b, "parking_companies")) {
                JsonObject c = e.getAsJsonObject();
                if (!company.equals(str(c, "uuid")) && !company.equals(str(c, "company_id"))) continue;
                companies.add(c);
                JsonObject spots = c.getAsJsonObject("spots_count");
                for (int i = 0; i < keys.length; i++) if (spots != null && spots.has(keys[i])) sum[i] += spots.get(keys[i]).getAsLong();
            }
            if (companies.size() == 0) throw Backend.notFound("company " + company);
            return obj("companies", companies, "spots_count", obj(keys[0], sum[0], keys[1], sum[1], keys[2], sum[2], keys[3], sum[3], keys[4], sum[4]));
        });

        b.api("POST", "reports", r -> {
            JsonObject user = r.user();
            JsonObject body = r.json();
            long location = body.get("location_id").getAsLong();
            if (!locationExists(Backend.seedArray(b, "locations"), location)) throw Backend.notFound("location " + location);
            String description = str(body, "description");
            if (description == null || description.trim().isEmpty()) throw new ApiException(400, 400, "Describe the problem");
            JsonObject report = obj("id", b.newId(), "location_id", location, "description", description,
                    "number_of_files", body.get("number_of_files"), "user_id", AuthArea.id(user),
                    "status", "new", "created_at", AuthArea.API_TIME.format(b.now()));
            reports.add(report);
            return obj("report", report);
        });
        // the user's reports, each with the photos uploaded for it (files whose "Report" part names its id)
        b.api("GET", "reports", r -> {
            long userId = AuthArea.id(r.user());
            JsonArray out = new JsonArray();
            for (JsonObject report : reports) {
                if (report.get("user_id").getAsLong() != userId) continue;
                JsonArray photos = new JsonArray();
                for (JsonObject file : b.auth.files) if (report.get("id").getAsString().equals(str(file, "Report"))) photos.add(file);
                JsonObject shown = report.deepCopy();
                shown.add("files", photos);
                out.add(shown);
            }
            return obj("reports", out);
        });
    }

    // ---- reservations ----

    private static OffsetDateTime time(String text) {
        return Backend.time(text);
    }

    private String format(OffsetDateTime t) {
        return API_TIME.format(t.atZoneSameInstant(zone));
    }

    /** The frames of one day: from time_from to time_to in steps of frame_minutes; full ones are "reserved", those the seed's blocked_frames name "blocked". */
    private List<JsonObject> frames(JsonObject product, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        LocalTime from = LocalTime.parse(str(product, "time_from"));
        LocalTime to = LocalTime.parse(str(product, "time_to"));
        int minutes = product.has("frame_minutes") ? product.get("frame_minutes").getAsInt() : 60;
        for (LocalTime t = from; !t.plusMinutes(minutes).isAfter(to) && t.plusMinutes(minutes).isAfter(t); t = t.plusMinutes(minutes)) {
            OffsetDateTime start = ZonedDateTime.of(day, t, zone).toOffsetDateTime();
            OffsetDateTime end = start.plusMinutes(minutes);
            List<JsonObject> taken = overlapping(product.get("id").getAsLong(), start, end, null);
            JsonArray shown = new JsonArray();
            for (JsonObject res : taken) shown.add(summary(res));
            String status = product.has("blocked_frames") && product.getAsJsonArray("blocked_frames").contains(new JsonPrimitive(t.toString())) ? "blocked"
                    : taken.size() >= capacity(product) ? "reserved" : "free";
            out.add(obj("from", format(start), "to", format(end), "status", status, "reservations", shown));
        }
        return out;
    }

    private static int capacity(JsonObject product) {
        return product.has("count") && !product.get("count").isJsonNull() ? Math.max(1, product.get("count").getAsInt()) : 1;
    }

    private List<JsonObject> overlapping(long productId, OffsetDateTime from, OffsetDateTime to, JsonObject except) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject res : reservations) {
            if (res == except || res.get("product_id").getAsLong() != productId) continue;
            if (time(str(res, "date_from")).isBefore(to) && time(str(res, "date_to")).isAfter(from)) out.add(res);
        }
        return out;
    }

    /** A copy of the seed's product without the keys only the backend reads. */
    private static JsonObject served(JsonObject product) {
        JsonObject v = product.deepCopy();
        v.remove("frame_minutes");
        v.remove("dashboard");
        v.remove("blocked_frames");
        return v;
    }

    private JsonObject productView(JsonObject product) {
        JsonObject v = served(product);
        JsonObject next = null;
        OffsetDateTime now = b.now().atZone(zone).toOffsetDateTime();
        for (int d = 0; d <= LOOK_AHEAD_DAYS && next == null; d++) {
            for (JsonObject f : frames(product, now.toLocalDate().plusDays(d))) {
                if ("free".equals(str(f, "status")) && time(str(f, "from")).isAfter(now)) {
                    next = f;
                    break;
                }
            }
        }
        v.add("next_available_frame", next);
        v.addProperty("is_bookable", next != null);
        v.addProperty("status", next != null ? "Available" : "Fully booked");
        return v;
    }

    /** Creates (existing == null) or moves a reservation after checking that every frame it covers is free. */
    private JsonObject book(Req r, JsonObject existing) {
        JsonObject user = r.user();
        JsonObject body = r.json();
        JsonObject product = Backend.byId(products, body.get("reservations_product_id").getAsLong(), "product");
        OffsetDateTime from = time(str(body, "date_from"));
        OffsetDateTime to = time(str(body, "date_to"));
        if (!from.isBefore(to)) throw new ApiException(400, 400, "The reservation must end after it starts");
        if (from.isBefore(b.now().atOffset(from.getOffset()))) throw new ApiException(400, 400, "The time is in the past");
        if (product.has("max_reservation_before") && !product.get("max_reservation_before").isJsonNull()
                && from.isAfter(b.now().atOffset(from.getOffset()).plusDays(product.get("max_reservation_before").getAsInt()))) {
            throw new ApiException(400, 400, "This is too far ahead to book");
        }
        String info = str(body, "additional_info_text");
        if (isTrue(product, "is_additional_info_required") && (info == null || info.trim().isEmpty())) {
            throw new ApiException(400, 400, "Additional information is required");
        }
        List<JsonObject> covered = new ArrayList<>();
        for (JsonObject f : frames(product, from.atZoneSameInstant(zone).toLocalDate())) {
            if (time(str(f, "from")).isBefore(to) && time(str(f, "to")).isAfter(from)) covered.add(f);
        }
        if (covered.isEmpty() || time(str(covered.get(0), "from")).isAfter(from) || time(str(covered.get(covered.size() - 1), "to")).isBefore(to)) {
            throw new ApiException(400, 400, "The time is outside the product's frames");
        }
        if (covered.stream().anyMatch(f -> "blocked".equals(str(f, "status")))) throw new ApiException(409, 409, "This time is blocked");
        if (overlapping(product.get("id").getAsLong(), from, to, existing).size() >= capacity(product)) {
            throw new ApiException(409, 409, "This time is no longer free");
        }
        JsonObject res = existing != null ? existing : obj("id", b.newId(), "owner_id", AuthArea.id(user));
        res.addProperty("product_id", product.get("id").getAsLong());
        res.addProperty("date_from", format(from));
        res.addProperty("date_to", format(to));
        res.addProperty("additional_info_text", info);
        res.add("fields", body.get("fields"));
        res.add("company", obj("name", str(user.getAsJsonObject("company"), "name"), "uuid", str(user.getAsJsonObject("company"), "uuid")));
        res.add("user", obj("name", (String.valueOf(str(user, "name")) + " " + String.valueOf(str(user, "surname"))).trim(), "uuid", str(user, "uuid")));
        if (existing == null) reservations.add(res);
        return res;
    }

    private JsonObject summary(JsonObject res) {
        return obj("id", res.get("id"), "date_from", res.get("date_from"), "date_to", res.get("date_to"),
                "reservations_frames", new JsonArray(), "reservations_product", null, "company", res.get("company"), "user", res.get("user"));
    }

    private JsonObject view(JsonObject res) {
        JsonObject product = Backend.byId(products, res.get("product_id").getAsLong(), "product");
        OffsetDateTime from = time(str(res, "date_from"));
        OffsetDateTime to = time(str(res, "date_to"));
        JsonArray frames = new JsonArray();
        for (JsonObject f : frames(product, from.atZoneSameInstant(zone).toLocalDate())) {
            if (time(str(f, "from")).isBefore(to) && time(str(f, "to")).isAfter(from)) {
                frames.add(obj("from", f.get("from"), "to", f.get("to"), "status", f.get("status"), "reservations", new JsonArray()));
            }
        }
        return obj("id", res.get("id"), "date_from", res.get("date_from"), "date_to", res.get("date_to"), "reservations_frames", frames,
                "reservations_product", served(product), "company", res.get("company"), "user", res.get("user"));
    }

    private JsonObject ownReservation(Req r) {
        long userId = AuthArea.id(r.user());
        JsonObject res = Backend.byId(reservations, r.id("reservationId"), "reservation");
        if (res.get("owner_id").getAsLong() != userId) throw new ApiException(403, 403, "Not your reservation");
        return res;
    }

    // ---- guestbook ----

    private void fillInvitation(JsonObject invitation, JsonObject body) {
        OffsetDateTime from = time(str(body, "date_from"));
        OffsetDateTime to = time(str(body, "date_to"));
        if (!from.isBefore(to)) throw new ApiException(400, 400, "The visit must end after it starts");
        JsonArray guests = body.has("guests") && body.get("guests").isJsonArray() ? body.getAsJsonArray("guests").deepCopy() : new JsonArray();
        if (guests.size() == 0) throw new ApiException(400, 400, "Add at least one guest");
        String reception = str(body, "reception_id");
        if (reception != null) {
            boolean known = false;
            for (JsonElement e : Backend.seedArray(b, "receptions")) {
                JsonObject rec = e.getAsJsonObject();
                known |= reception.equals(str(rec, "uuid")) || reception.equals(str(rec, "id"));
            }
            if (!known) throw Backend.notFound("reception " + reception);
        }
        List<String> names = new ArrayList<>();
        for (JsonElement g : guests) {
            JsonObject guest = g.getAsJsonObject();
            if (str(guest, "email") == null) throw new ApiException(400, 400, "Every guest needs an e-mail");
            String full = (String.valueOf(str(guest, "name")) + " " + String.valueOf(str(guest, "surname"))).replace("null", "").trim();
            guest.addProperty("fullname", full.isEmpty() ? str(guest, "email") : full);
            if (str(guest, "status") == null) guest.addProperty("status", "scheduled");
            if (str(guest, "language") == null) guest.addProperty("language", str(body, "language"));
            names.add(str(guest, "fullname"));
        }
        invitation.addProperty("date_from", format(from));
        invitation.addProperty("date_to", format(to));
        invitation.add("guests", guests);
        invitation.addProperty("reception_id", reception);
        invitation.addProperty("parking_allowed", isTrue(body, "parking_allowed"));
        invitation.addProperty("title_generated", String.join(", ", names));
    }

    private JsonObject invitationView(JsonObject invitation) {
        JsonObject v = invitation.deepCopy();
        v.remove("owner_id");
        return v;
    }

    private JsonObject ownInvitation(Req r) {
        long userId = AuthArea.id(r.user());
        JsonObject invitation = Backend.byId(invitations, r.id("invitationId"), "invitation");
        if (invitation.get("owner_id").getAsLong() != userId) throw new ApiException(403, 403, "Not your invitation");
        return invitation;
    }

    // ---- licence plates ----

    private List<JsonObject> platesOf(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : plates) if (p.get("owner_id").getAsLong() == AuthArea.id(user)) out.add(p);
        return out;
    }

    private static JsonObject plateView(JsonObject plate) {
        return obj("license_plate", plate.get("license_plate"), "default", plate.get("default"), "uuid", plate.get("uuid"));
    }

    private static String plateNumber(JsonObject body) {
        String number = str(body, "license_plate");
        if (number == null || number.replace(" ", "").isEmpty()) throw new ApiException(400, 400, "Enter the licence plate");
        return number.replace(" ", "").toUpperCase();
    }

    /** One default plate per user: making one the default takes it from the others. */
    private void setDefault(JsonObject user, JsonObject plate, boolean isDefault) {
        if (isDefault) for (JsonObject p : platesOf(user)) p.addProperty("default", p == plate);
        else plate.addProperty("default", false);
    }

    private static boolean isTrue(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static boolean locationExists(JsonArray locations, long id) {
        for (JsonElement e : locations) {
            JsonObject l = e.getAsJsonObject();
            if (l.has("id") && l.get("id").getAsLong() == id) return true;
            if (l.has("children") && l.get("children").isJsonArray() && locationExists(l.getAsJsonArray("children"), id)) return true;
        }
        return false;
    }
}
