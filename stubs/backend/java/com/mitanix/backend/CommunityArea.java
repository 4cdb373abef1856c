// Local stand-in backend (not the product's servers): the community part of the portal API - the stream of
// news, forum posts, market items and special offers, their comments and read marks, and the polls.
package com.mitanix.backend;

import static com.mitanix.backend.Backend.obj;
import static com.mitanix.backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitanix.backend.Backend.ApiException;
import com.mitanix.backend.Backend.Req;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the community stream, single items, comments, read marks, offer use and polls through
 * handlers the constructor registers, keeping items per stream type (seeded from the four TYPES
 * paths), comments under "type/id" (the seed's item key is removed once used), and read marks,
 * redeemed offers and votes under user-id strings. view() makes the per-user copy: other types get
 * comment totals, an unread count of other authors' comments, a read flag and number_of_files from
 * images, while offers only get is_used; an anonymous user counts as id -1. Marking an item read
 * also marks its current comments, and a new item is read for its author. Only forum posts and
 * market items can be created, edited (server-kept keys are dropped before the merge) or deleted,
 * and only by the matching author. The stream is sorted newest date string first. A second vote is
 * accepted only when can_modify is true, and pollView recounts answers and voters from every vote
 * key ending in "/" plus the poll id.
 */
final class CommunityArea {
    /** The stream type of each path the app names ({forumType} is the app's ForumItemType.apiCode). */
    private static final Map<String, String> TYPES = new LinkedHashMap<>();
    static {
        TYPES.put("forum_posts", "forum_post");
        TYPES.put("forum_markets", "forum_market");
        TYPES.put("news", "news");
        TYPES.put("offers", "offer");
    }

    private final Backend b;
    private final Map<String, List<JsonObject>> items = new HashMap<>(); // stream type -> items
    private final Map<String, List<JsonObject>> comments = new HashMap<>(); // "type/id" -> comments
    private final Set<String> read = new HashSet<>(); // "user/type/id" and "user/comment/id"
    private final Set<String> redeemed = new HashSet<>(); // "user/offer id"
    private final List<JsonObject> polls;
    private final Map<String, List<Long>> votes = new HashMap<>(); // "user/poll" -> answer ids
    private final Map<String, String> voteDates = new HashMap<>(); // "user/poll" -> when

    CommunityArea(Backend b) {
        this.b = b;
        for (Map.Entry<String, String> t : TYPES.entrySet()) items.put(t.getValue(), Backend.copyList(b, t.getKey()));
        for (JsonElement e : Backend.seedArray(b, "comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String key = str(c, "item");
            c.remove("item");
            comments.computeIfAbsent(key, k -> new ArrayList<>()).add(c);
        }
        polls = Backend.copyList(b, "polls");

        b.api("GET", "stream", this::stream);
        for (Map.Entry<String, String> t : TYPES.entrySet()) {
            String path = t.getKey();
            String type = t.getValue();
            b.api("GET", path + "/{id}", r -> obj(type, view(r.userOrNull(), type, find(type, r.id("id")))));
            b.api("GET", path + "/{id}/comments", r -> listComments(r, type));
            b.api("POST", path + "/{id}/comments", r -> addComment(r, type));
            b.api("POST", path + "/{id}/read", r -> {
                JsonObject user = r.user();
                find(type, r.id("id"));
                read.add(AuthArea.id(user) + "/" + type + "/" + r.id("id"));
                for (JsonObject c : comments.getOrDefault(type + "/" + r.id("id"), List.of())) read.add(AuthArea.id(user) + "/comment/" + str(c, "id"));
                return obj("success", true);
            });
        }
        for (String type : new String[]{"forum_post", "forum_market"}) {
            String path = type + "s";
            b.api("POST", path, r -> create(r, type));
            b.api("PUT", path + "/{id}", r -> {
                JsonObject item = own(r, type);
                JsonObject edit = r.json().getAsJsonObject(type);
                for (String keep : new String[]{"id", "author", "date", "date_humanized", "comments_total", "comments_new", "read", "is_ended"}) edit.remove(keep);
                Backend.merge(item, edit);
                return obj(type, view(r.user(), type, item));
            });
            b.api("DELETE", path + "/{id}", r -> {
                JsonObject item = own(r, type);
                items.get(type).remove(item);
                comments.remove(type + "/" + r.id("id"));
                return Backend.NO_CONTENT;
            });
        }
        b.api("POST", "forum_markets/{id}/end", r -> {
            JsonObject item = own(r, "forum_market");
            item.addProperty("is_ended", true);
            return obj("forum_market", view(r.user(), "forum_market", item));
        });
        b.api("POST", "offers/{id}/use", r -> {
            JsonObject user = r.user();
            JsonObject offer = find("offer", r.id("id"));
            redeemed.add(AuthArea.id(user) + "/" + r.id("id"));
            return obj("offer", view(user, "offer", offer));
        });

        b.api("GET", "polls", r -> {
            JsonObject user = r.userOrNull();
            JsonArray out = new JsonArray();
            for (JsonObject p : polls) out.add(pollView(user, p));
            return obj("polls", out);
        });
        b.api("POST", "polls/{questionId}/vote", this::vote);
    }

    private JsonObject find(String type, long id) {
        return Backend.byId(items.get(type), id, type);
    }

    private JsonObject own(Req r, String type) {
        JsonObject user = r.user();
        JsonObject item = find(type, r.id("id"));
        JsonObject author = item.getAsJsonObject("author");
        if (author == null || author.get("id").getAsLong() != AuthArea.id(user)) throw new ApiException(403, 403, "Only the author may change this");
        return item;
    }

    /** The item as this user sees it: read mark, comment counts, and for offers whether they used it. */
    private JsonObject view(JsonObject user, String type, JsonObject item) {
        JsonObject v = item.deepCopy();
        long userId = user == null ? -1 : AuthArea.id(user);
        long id = item.get("id").getAsLong();
        List<JsonObject> list = comments.getOrDefault(type + "/" + id, List.of());
        if (!type.equals("offer")) {
            int unread = 0;
            for (JsonObject c : list) if (!isMine(c, userId) && !read.contains(userId + "/comment/" + str(c, "id"))) unread++;
            v.addProperty("comments_total", list.size());
            v.addProperty("comments_new", unread);
            v.addProperty("read", read.contains(userId + "/" + type + "/" + id));
            JsonArray images = v.has("images") && v.get("images").isJsonArray() ? v.getAsJsonArray("images") : new JsonArray();
            v.addProperty("number_of_files", images.size());
        } else {
            v.addProperty("is_used", redeemed.contains(userId + "/" + id));
        }
        return v;
    }

    private static boolean isMine(JsonObject comment, long userId) {
        JsonObject author = comment.getAsJsonObject("author");
        return author != null && author.get("id").getAsLong() == userId;
    }

    private Object stream(Req r) {
        JsonObject user = r.userOrNull();
        String filter = r.query.get("filter_type");
        List<JsonObject> stream = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : items.entrySet()) {
            if (filter != null && !filter.isEmpty() && !filter.equals(e.getKey())) continue;
            for (JsonObject item : e.getValue()) {
                stream.add(obj("id", item.get("id"), "type", e.getKey(), "datetime_label", item.get("date_humanized"), e.getKey(), view(user, e.getKey(), item)));
            }
        }
        stream.sort((x, y) -> String.valueOf(str(y.getAsJsonObject(str(y, "type")), "date")).compareTo(String.valueOf(str(x.getAsJsonObject(str(x, "type")), "date"))));
        return Backend.page(stream, r, 20, "stream_items");
    }

    private Object create(Req r, String type) {
        JsonObject user = r.user();
        JsonObject sent = r.json().getAsJsonObject(type);
        if (sent == null) throw new ApiException(400, 400, type + " is required");
        JsonObject item = sent.deepCopy();
        String now = AuthArea.API_TIME.format(b.now());
        item.addProperty("id", b.newId());
        item.add("author", author(user));
        item.addProperty("date", now);
        item.addProperty("date_humanized", "just now");
        if (type.equals("forum_market")) item.addProperty("is_ended", false);
        items.get(type).add(item);
        read.add(AuthArea.id(user) + "/" + type + "/" + str(item, "id"));
        return obj(type, view(user, type, item));
    }

    private static JsonObject author(JsonObject user) {
        return obj("id", user.get("id"), "uuid", user.get("uuid"), "email", user.get("email"), "name", user.get("name"),
                "surname", user.get("surname"), "image", user.get("image"), "company", user.get("company"));
    }

    private Object listComments(Req r, String type) {
        JsonObject user = r.userOrNull();
        find(type, r.id("id"));
        List<JsonObject> list = new ArrayList<>(comments.getOrDefault(type + "/" + r.id("id"), List.of()));
        boolean newestFirst = !"ASC".equalsIgnoreCase(r.query.getOrDefault("order_by[cms_created]", "DESC"));
        list.sort((x, y) -> (newestFirst ? -1 : 1) * String.valueOf(str(x, "date")).compareTo(String.valueOf(str(y, "date"))));
        List<JsonObject> out = new ArrayList<>();
        long userId = user == null ? -1 : AuthArea.id(user);
        for (JsonObject c : list) {
            JsonObject v = c.deepCopy();
            v.addProperty("is_my", isMine(c, userId));
            v.addProperty("is_readed", isMine(c, userId) || read.contains(userId + "/comment/" + str(c, "id")));
            out.add(v);
        }
        return Backend.page(out, r, 10, "comments");
    }

    private Object addComment(Req r, String type) {
        JsonObject user = r.user();
        find(type, r.id("id"));
        JsonObject sent = r.json().getAsJsonObject("comment");
        String content = str(sent, "content");
        if (content == null || content.trim().isEmpty()) throw new ApiException(400, 400, "The comment is empty");
        JsonObject c = obj("id", b.newId(), "content", content, "date", AuthArea.API_TIME.format(b.now()), "date_humanized", "just now", "author", author(user));
        comments.computeIfAbsent(type + "/" + r.id("id"), k -> new ArrayList<>()).add(c);
        JsonObject v = c.deepCopy();
        v.addProperty("is_my", true);
        v.addProperty("is_readed", true);
        return obj("comment", v);
    }

    // ---- polls ----

    private Object vote(Req r) {
        JsonObject user = r.user();
        JsonObject poll = Backend.byId(polls, r.id("questionId"), "poll");
        String key = AuthArea.id(user) + "/" + r.id("questionId");
        if (votes.containsKey(key) && !Boolean.TRUE.equals(poll.has("can_modify") && poll.get("can_modify").getAsBoolean())) {
            throw new ApiException(409, 409, "You have already voted");
        }
        if (Boolean.TRUE.equals(poll.has("is_expired") && poll.get("is_expired").getAsBoolean())) throw new ApiException(400, 400, "The poll has ended");
        List<Long> answers = new ArrayList<>();
        for (JsonElement a : r.json().getAsJsonArray("answers_id")) {
            Backend.byId(answersOf(poll), a.getAsLong(), "answer");
            answers.add(a.getAsLong());
        }
        if (answers.isEmpty()) throw new ApiException(400, 400, "Choose an answer");
        votes.put(key, answers);
        voteDates.put(key, AuthArea.API_TIME.format(b.now()));
        return obj("poll", pollView(user, poll));
    }

    private static List<JsonObject> answersOf(JsonObject poll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement a : poll.getAsJsonArray("answers")) out.add(a.getAsJsonObject());
        return out;
    }

    /** The poll with its counts worked out from the votes cast, and this user's own vote marked. */
    private JsonObject pollView(JsonObject user, JsonObject poll) {
        JsonObject v = poll.deepCopy();
        long pollId = poll.get("id").getAsLong();
        String key = (user == null ? "" : AuthArea.id(user)) + "/" + pollId;
        List<Long> mine = votes.get(key);
        int voters = 0;
        Map<Long, Integer> counts = new HashMap<>();
        for (Map.Entry<String, List<Long>> e : votes.entrySet()) {
            if (!e.getKey().endsWith("/" + pollId)) continue;
            voters++;
            for (Long a : e.getValue()) counts.merge(a, 1, Integer::sum);
        }
        int answersTotal = 0;
        JsonArray answers = new JsonArray();
        for (JsonObject a : answersOf(poll)) {
            JsonObject av = a.deepCopy();
            long id = a.get("id").getAsLong();
            int count = counts.getOrDefault(id, 0);
            answersTotal += count;
            av.addProperty("total_polls_by_answer", count);
            av.addProperty("is_voted", mine != null && mine.contains(id));
            av.addProperty("question_id", pollId);
            answers.add(av);
        }
        v.add("answers", answers);
        v.addProperty("answers_total", answersTotal);
        v.addProperty("total_polls_by_question", voters);
        v.addProperty("is_voted", mine != null);
        v.addProperty("vote_date", voteDates.get(key));
        return v;
    }
}
