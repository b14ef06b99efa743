/*
 * Part of the club server stand-in (see ClubServer): the endpoints of home, side menu, notifications and web pages.
 */
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(ClubServer s) {
        home(s);
        menu(s);
        notifications(s);
    }

    /**
     * The home screen: its banner events (the club's chosen events not over yet, as the events
     * calls give them, with the member's reservations of them) and tiles, the welcome message and
     * the badge count.
     */
    private static void home(ClubServer s) {
        s.get("app-views/get-home-view-data/{memberId}", r -> {
            JsonObject member = member(r.data, r.path("memberId"));
            JsonElement config = r.data.document("homeProperties");
            JsonObject home = config != null && config.isJsonObject() ? config.getAsJsonObject() : new JsonObject();
            JsonArray events = new JsonArray();
            Set<String> eventIds = new HashSet<>();
            for (JsonElement id : array(home, "bannerEventIds")) {
                JsonObject event = r.data.find("clubEvents", "eventId", id.getAsString());
                if (event != null && event.has("eventDate")
                        && !LocalDate.parse(event.get("eventDate").getAsString(), EventEndpoints.DAY).isBefore(LocalDate.now())) {
                    events.add(EventEndpoints.eventOut(r.data, event));
                    eventIds.add(id.getAsString());
                }
            }
            JsonArray reservations = new JsonArray();
            for (JsonElement e : r.data.list("eventReservations")) {
                JsonObject reservation = e.getAsJsonObject();
                if (eventIds.contains(Endpoints.text(reservation.get("eventId")))
                        && Endpoints.text(reservation.get("memberId")).equals(Endpoints.text(member.get("memberId")))) {
                    reservations.add(reservation);
                }
            }
            JsonObject banner = new JsonObject();
            banner.add("events", events);
            banner.add("memberReservations", reservations);
            JsonArray tiles = new JsonArray();
            for (JsonElement id : array(home, "tileMenuItemIds")) {
                JsonObject item = r.data.find("menuItems", "appMenuItemId", id.getAsString());
                if (item != null) {
                    tiles.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("bannerEvents", banner);
            answer.add("homeViewTiles", tiles);
            return answer;
        });
        s.get("app-miscellaneous/get-member-home-properties/{memberId}", r -> {
            JsonObject member = member(r.data, r.path("memberId"));
            JsonElement config = r.data.document("homeProperties");
            if (config == null || !config.isJsonObject() || !config.getAsJsonObject().has("welcomeMessage")) {
                throw new ClubServer.Refusal("The club has no home properties");
            }
            JsonObject info = new JsonObject();
            info.addProperty("welcomeMessage", Endpoints.text(config.getAsJsonObject().get("welcomeMessage"))
                    .replace("{firstName}", Endpoints.text(member.get("firstName"))));
            info.addProperty("notificationBadgeCount", ofMember(r.data, member, true).size());
            return info;
        });
        s.post("member/update-member-device-token", r -> {
            JsonObject member = member(r.data, Endpoints.text(r.bodyObject().get("memberId")));
            member.addProperty("deviceToken", Endpoints.text(r.bodyObject().get("deviceToken")));
            return null;
        });
        s.get("member/logout-from-app/{memberId}", r -> {
            member(r.data, r.path("memberId")).remove("deviceToken");
            return null;
        });
    }

    /** One menu item, as a notification names it. */
    private static void menu(ClubServer s) {
        s.get("app-configuration/get-app-menu-item/{referenceId}", r -> {
            JsonObject item = r.data.find("menuItems", "appMenuItemId", r.path("referenceId"));
            if (item == null) {
                throw new ClubServer.Refusal("No menu item " + r.path("referenceId"));
            }
            return item;
        });
    }

    /** The member's notifications: status 1 is unread, 2 read. */
    private static void notifications(ClubServer s) {
        s.get("notification/get-notifications/{memberId}", r -> ofMember(r.data, member(r.data, r.path("memberId")), false));
        s.get("notification/get-unread-notifications/{memberId}", r -> ofMember(r.data, member(r.data, r.path("memberId")), true));
        s.get("notification/get-notification/{notificationId}", r -> notification(r.data, r.path("notificationId")));
        s.get("notification/notification-read-by-member/{notificationId}", r -> {
            notification(r.data, r.path("notificationId")).addProperty("status", 2);
            return null;
        });
        s.get("notification/notifications-read/{memberId}", r -> {
            for (JsonElement e : ofMember(r.data, member(r.data, r.path("memberId")), true)) {
                e.getAsJsonObject().addProperty("status", 2);
            }
            return null;
        });
        s.post("notification/notifications-read-by-member", r -> {
            for (JsonObject n : chosen(r)) {
                n.addProperty("status", 2);
            }
            return null;
        });
        s.get("notification/delete-recipient-notification/{notificationId}/{type}", r -> {
            JsonObject n = notification(r.data, r.path("notificationId"));
            if (!Endpoints.text(n.get("referenceType")).equals(r.path("type"))) {
                throw new ClubServer.Refusal("Notification " + r.path("notificationId") + " is not of type " + r.path("type"));
            }
            r.data.list("memberNotifications").remove(n);
            return null;
        });
        s.post("notification/delete-notifications", r -> {
            for (JsonObject n : chosen(r)) {
                r.data.list("memberNotifications").remove(n);
            }
            return null;
        });
        s.get("notification/delete-recipient-all-notification/{memberId}", r -> {
            String memberId = Endpoints.text(member(r.data, r.path("memberId")).get("memberId"));
            Iterator<JsonElement> it = r.data.list("memberNotifications").iterator();
            while (it.hasNext()) {
                if (Endpoints.text(it.next().getAsJsonObject().get("memberId")).equals(memberId)) {
                    it.remove();
                }
            }
            return null;
        });
    }

    private static JsonObject member(ClubData data, String memberId) throws ClubServer.Refusal {
        JsonObject member = data.find("members", "memberId", memberId);
        if (member == null) {
            throw new ClubServer.Refusal("No member " + memberId);
        }
        return member;
    }

    private static JsonObject notification(ClubData data, String id) throws ClubServer.Refusal {
        JsonObject n = data.find("memberNotifications", "id", id);
        if (n == null) {
            throw new ClubServer.Refusal("Notification not found");
        }
        return n;
    }

    /** The member's notifications, or only the unread ones. */
    private static JsonArray ofMember(ClubData data, JsonObject member, boolean unreadOnly) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : data.list("memberNotifications")) {
            JsonObject n = e.getAsJsonObject();
            if (Endpoints.text(n.get("memberId")).equals(Endpoints.text(member.get("memberId")))
                    && (!unreadOnly || n.get("status").getAsInt() == 1)) {
                answer.add(n);
            }
        }
        return answer;
    }

    /** The notifications a request names, each one the sending member's own. */
    private static Set<JsonObject> chosen(ClubServer.Request r) throws ClubServer.Refusal {
        JsonObject body = r.bodyObject();
        String memberId = body.has("requestHeader") ? Endpoints.text(body.getAsJsonObject("requestHeader").get("memberId")) : "";
        Set<JsonObject> chosen = new HashSet<>();
        for (JsonElement e : array(body, "notifications")) {
            JsonObject n = notification(r.data, Endpoints.text(e.getAsJsonObject().get("id")));
            if (!Endpoints.text(n.get("memberId")).equals(memberId)) {
                throw new ClubServer.Refusal("Notification not found");
            }
            chosen.add(n);
        }
        return chosen;
    }

    private static JsonArray array(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }
}
