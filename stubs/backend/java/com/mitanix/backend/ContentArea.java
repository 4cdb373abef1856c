// Local stand-in backend (not the product's servers): the read-only content of the portal API (about,
// guides, places, canteens and lunch menus, events, companies, metrics, transports, tutorials, settings,
// dashboard layout, content blocks, locations, receptions), served from seed.json with the app's filters and paging,
// and the seed's pictures.
package com.mitanix.backend;

import static com.mitanix.backend.Backend.obj;
import static com.mitanix.backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitanix.backend.Backend.Req;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

final class ContentArea {
    private final Backend b;
    private final Random random = new Random();

    ContentArea(Backend b) {
        this.b = b;

        b.api("GET", "about", r -> obj("about", b.seed.get("about")));
        b.api("GET", "about_documents", r -> obj("documents", list("documents")));
        b.api("GET", "about_contacts", r -> obj("contacts", list("contacts")));
        b.api("GET", "about-gallery", r -> obj("galleries", filtered("galleries", g -> eq(g, "type", r.query.getOrDefault("type", "lifeInBuilding")))));
        b.api("GET", "places", r -> obj("places", filtered("places", p -> !"true".equals(r.query.get("enabled")) || !Boolean.FALSE.equals(bool(p, "enabled")))));
        b.api("GET", "guides", r -> Backend.page(filtered("guides", g -> !"true".equals(r.query.get("onboarding")) || "onboarding".equals(str(g, "type"))), r, 20, "guides"));
        b.api("GET", "guides/{guideId}", r -> obj("guide", one("guides", r.id("guideId"))));

        b.api("GET", "canteens", r -> Backend.page(filtered("canteens", c -> true), r, 20, "canteens"));
        b.api("GET", "canteens/random", r -> {
            List<JsonObject> canteens = filtered("canteens", c -> !"true".equals(r.query.get("now_opened")) || Boolean.TRUE.equals(bool(c, "is_open")));
            Collections.shuffle(canteens, random);
            return Backend.page(canteens, r, 20, "canteens");
        });
        b.api("GET", "canteens/{canteenId}", r -> obj("canteen", one("canteens", r.id("canteenId"))));
        b.api("GET", "canteens/{canteenId}/lunchmenu", r -> {
            JsonElement menus = one("canteens", r.id("canteenId")).get("today_lunch_menus");
            return obj("lunch_menus", menus == null ? new JsonArray() : menus);
        });

        b.api("GET", "events", r -> {
            String from = r.query.get("date_from");
            String to = r.query.get("date_to");
            String filter = r.query.get("filter");
            Object companyId = "company".equals(filter) ? r.user().getAsJsonObject("company").get("id").getAsLong() : null;
            List<JsonObject> events = filtered("events", e ->
                    (from == null || from.isEmpty() || !Backend.time(str(e, "date_to")).isBefore(Backend.time(from)))
                            && (to == null || to.isEmpty() || !Backend.time(str(e, "date_from")).isAfter(Backend.time(to)))
                            && (filter == null || filter.isEmpty() || filter.equals(str(e, "scope")))
                            && (companyId == null || companyId.equals(e.has("company_id") ? e.get("company_id").getAsLong() : null)));
            boolean newestFirst = "DESC".equalsIgnoreCase(r.query.get("order_by[by_internal]"));
            events.sort((x, y) -> (newestFirst ? -1 : 1) * Backend.time(str(x, "date_from")).compareTo(Backend.time(str(y, "date_from"))));
            return Backend.page(events, r, 20, "events");
        });
        b.api("GET", "events/{eventId}", r -> obj("event", one("events", r.id("eventId"))));

        b.api("GET", "companies/locations", r -> Backend.page(filtered("locations", l -> true), r, Integer.MAX_VALUE, "locations"));
        b.api("GET", "companies", r -> {
            String location = r.query.get("location_id");
            List<JsonObject> companies = filtered("companies", c -> location == null || location.isEmpty() || inLocation(c, Long.parseLong(location)));
            if (r.query.containsKey("random")) Collections.shuffle(companies, random);
            return Backend.page(companies, r, 20, "companies");
        });
        b.api("GET", "companies/{companyId}", r -> obj("company", AuthArea.withBuildings(b, List.of(one("companies", r.id("companyId")).deepCopy())).get(0)));

        b.api("GET", "metrics", r -> obj("metrics", list("metrics")));
        b.api("GET", "metrics/{metricsId}", r -> obj("metric", one("metrics", r.id("metricsId"))));
        b.api("GET", "transports", r -> {
            // a departure board answers upcoming departures: each leaves its seed minutes after this backend's clock
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject t : filtered("transports", t -> true)) {
                JsonObject departure = t.deepCopy();
                departure.remove("departure_in_minutes");
                departure.addProperty("departure_time", AuthArea.API_TIME.format(b.now().plus(Duration.ofMinutes(t.get("departure_in_minutes").getAsLong()))));
                all.add(departure);
            }
            all.sort((x, y) -> String.valueOf(str(x, "departure_time")).compareTo(String.valueOf(str(y, "departure_time"))));
            return obj("transports", Backend.json(all.subList(0, Math.min(all.size(), r.queryInt("limit", all.size())))));
        });
        b.api("GET", "tutorials", r -> obj("tutorials", list("tutorials")));
        b.api("GET", "settings", r -> obj("data", b.seed.get("settings")));
        b.api("GET", "dashboard", r -> {
            JsonObject dashboards = b.seed.getAsJsonObject("dashboards");
            // the dashboard of the type asked for (the app's DashboardType.apiType); one the seed lacks has no widgets
            String type = r.query.getOrDefault("type", "home");
            JsonObject dashboard = dashboards.has(type) ? dashboards.getAsJsonObject(type).deepCopy() : obj("widgets", new JsonArray());
            dashboard.add("weather", b.seed.get("weather"));
            return obj("dashboard", dashboard);
        });
        b.api("GET", "content-blocks", r -> Backend.page(filtered("content_blocks", c -> true), r, 20, "content_blocks"));
        b.api("GET", "content-blocks/{contentBlockId}", r -> obj("content_block", one("content_blocks", r.id("contentBlockId"))));
        b.api("GET", "locations", r -> Backend.page(filtered("locations", l -> true), r, Integer.MAX_VALUE, "locations"));
        b.api("GET", "receptions", r -> obj("receptions", list("receptions")));
        // the seed's pictures (stubs/backend/pictures), whatever size the thumbnail pattern's query asks for
        b.on("GET", "/pictures/{name}", r -> {
            try (InputStream in = ContentArea.class.getResourceAsStream("/pictures/" + r.param("name"))) {
                if (in == null) throw Backend.notFound("picture " + r.param("name"));
                return new Backend.Reply(200, "image/png", in.readAllBytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private JsonArray list(String key) {
        return Backend.seedArray(b, key);
    }

    private List<JsonObject> filtered(String key, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject one(String key, long id) {
        return Backend.byId(filtered(key, x -> true), id, key);
    }

    private static boolean eq(JsonObject o, String key, String value) {
        return value.equals(str(o, key));
    }

    private static Boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    /** A company is in a location when one of its floors is that location or lies under it (a building's floors). */
    private boolean inLocation(JsonObject company, long locationId) {
        JsonElement locations = company.get("locations");
        if (locations == null || !locations.isJsonArray()) return false;
        for (JsonElement l : locations.getAsJsonArray()) {
            long floorId = l.getAsJsonObject().get("id").getAsLong();
            if (floorId == locationId || under(floorId, locationId, list("locations"), false)) return true;
        }
        return false;
    }

    /** Whether the location floorId lies under locationId in this tree of locations (inside: the whole tree lies under it). */
    private static boolean under(long floorId, long locationId, JsonArray tree, boolean inside) {
        for (JsonElement e : tree) {
            JsonObject node = e.getAsJsonObject();
            long id = node.get("id").getAsLong();
            if (inside && id == floorId) return true;
            JsonElement children = node.get("children");
            if (children != null && children.isJsonArray() && under(floorId, locationId, children.getAsJsonArray(), inside || id == locationId)) return true;
        }
        return false;
    }
}
