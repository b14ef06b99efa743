/*
 * Part of the club server stand-in (see ClubServer): the endpoints of settings, campaigns, parking,
 * shuttle, location and beacons. A bug report has no endpoint: the app mails it.
 */
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

final class SettingsEndpoints {

    private static final String RESERVED = "Reserved";
    private static final String AVAILABLE = "Available";

    private SettingsEndpoints() {
    }

    static void register(ClubServer s) {
        settings(s);
        campaigns(s);
        parkings(s);
        shuttles(s);
        s.get("member-tracker/update-member-location/{memberId}/{beaconId}", r -> {
            JsonObject member = MemberEndpoints.member(r.data, r.path("memberId"));
            JsonObject beacon = r.data.find("clubBeacons", "beaconId", r.path("beaconId"));
            JsonObject venue = beacon == null ? null : r.data.find("clubVenues", "venueId", text(beacon.get("venueId")));
            if (venue == null) {
                throw new ClubServer.Refusal("This beacon is not at any of the club's venues");
            }
            JsonObject seen = r.data.find("clubMemberLocations", "memberId", text(member.get("memberId")));
            if (seen == null) {
                seen = new JsonObject();
                seen.add("memberId", member.get("memberId"));
                r.data.list("clubMemberLocations").add(seen);
            }
            seen.add("venueId", venue.get("venueId"));
            seen.addProperty("since", new SimpleDateFormat("hh:mm a", Locale.US).format(new Date()));
            return new ClubServer.Reply(null, "Welcome to " + text(venue.get("venueName")) + ", " + text(member.get("firstName")));
        });
    }

    /** The member's general settings (a tree) and notification settings. */
    private static void settings(ClubServer s) {
        s.get("member/get-settings/{memberId}", r -> {
            String memberId = text(MemberEndpoints.member(r.data, r.path("memberId")).get("memberId"));
            JsonObject tree = r.data.document("generalSettings").getAsJsonObject().deepCopy();
            withValues(r.data, memberId, tree);
            return tree;
        });
        s.post("member/update-setting", r -> {
            JsonObject asked = r.bodyObject();
            String memberId = text(MemberEndpoints.member(r.data, headerMemberId(asked)).get("memberId"));
            JsonObject value = asked.getAsJsonObject("memberSettingValue");
            JsonObject node = null;
            JsonArray level = new JsonArray();
            level.add(r.data.document("generalSettings"));
            for (JsonElement key : value.getAsJsonArray("settingKeyChain")) {
                node = null;
                for (JsonElement e : level) {
                    if (text(e.getAsJsonObject().get("settingId")).equals(key.getAsString())) {
                        node = e.getAsJsonObject();
                    }
                }
                if (node == null) {
                    throw new ClubServer.Refusal("Setting not found");
                }
                level = node.has("settings") ? node.getAsJsonArray("settings") : new JsonArray();
            }
            if (node == null || isGroup(node)) {
                throw new ClubServer.Refusal("Setting not found");
            }
            JsonObject stored = null;
            for (JsonElement e : r.data.list("memberSettingValues")) {
                JsonObject o = e.getAsJsonObject();
                if (text(o.get("memberId")).equals(memberId) && text(o.get("settingId")).equals(text(node.get("settingId")))) {
                    stored = o;
                }
            }
            if (stored == null) {
                stored = new JsonObject();
                stored.addProperty("memberId", Integer.parseInt(memberId));
                stored.add("settingId", node.get("settingId"));
                r.data.list("memberSettingValues").add(stored);
            }
            stored.add("settingValue", value.get("settingValue"));
            return new ClubServer.Reply(null, text(node.get("settingName")) + (value.get("settingValue").getAsInt() == 1 ? ": on" : ": off"));
        });
        s.get("member/get-notification-settings/{memberId}", r -> {
            JsonObject member = MemberEndpoints.member(r.data, r.path("memberId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : r.data.list("notificationSettingTypes")) {
                JsonObject setting = e.getAsJsonObject().deepCopy();
                setting.add("memberId", member.get("memberId"));
                JsonObject own = notificationSetting(r.data, text(member.get("memberId")), text(setting.get("notificationSettingId")));
                if (own != null) {
                    setting.add("status", own.get("status"));
                }
                list.add(setting);
            }
            return list;
        });
        s.post("member/save-notification-settings", r -> {
            JsonObject asked = r.bodyObject().getAsJsonObject("notificationSettings");
            String memberId = text(MemberEndpoints.member(r.data, text(asked.get("memberId"))).get("memberId"));
            JsonObject type = r.data.find("notificationSettingTypes", "notificationSettingId", text(asked.get("notificationSettingId")));
            if (type == null) {
                throw new ClubServer.Refusal("Notification setting not found");
            }
            JsonObject own = notificationSetting(r.data, memberId, text(type.get("notificationSettingId")));
            if (own == null) {
                own = new JsonObject();
                own.addProperty("memberId", Integer.parseInt(memberId));
                own.add("notificationSettingId", type.get("notificationSettingId"));
                r.data.list("memberNotificationSettings").add(own);
            }
            own.add("status", asked.get("status"));
            return new ClubServer.Reply(null, text(type.get("name")) + " notifications turned " + (asked.get("status").getAsBoolean() ? "on" : "off"));
        });
    }

    private static boolean isGroup(JsonObject node) {
        return text(node.get("settingType")).equals("1") && node.has("settings") && node.getAsJsonArray("settings").size() > 0;
    }

    /** Puts the member's own values on the leaves of the tree. */
    private static void withValues(ClubData data, String memberId, JsonObject node) {
        if (isGroup(node)) {
            for (JsonElement e : node.getAsJsonArray("settings")) {
                withValues(data, memberId, e.getAsJsonObject());
            }
            return;
        }
        for (JsonElement e : data.list("memberSettingValues")) {
            JsonObject o = e.getAsJsonObject();
            if (text(o.get("memberId")).equals(memberId) && text(o.get("settingId")).equals(text(node.get("settingId")))) {
                node.add("settingValue", o.get("settingValue"));
            }
        }
    }

    private static JsonObject notificationSetting(ClubData data, String memberId, String settingId) {
        for (JsonElement e : data.list("memberNotificationSettings")) {
            JsonObject o = e.getAsJsonObject();
            if (text(o.get("memberId")).equals(memberId) && text(o.get("notificationSettingId")).equals(settingId)) {
                return o;
            }
        }
        return null;
    }

    /** The campaign categories at each of the member's email addresses, and (un)subscribing one. */
    private static void campaigns(ClubServer s) {
        s.get("campaign/get-campaign-catagories/{memberId}", r -> {
            JsonObject member = MemberEndpoints.member(r.data, r.path("memberId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : r.data.list("campaignCategories")) {
                for (String address : addresses(member)) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.add("memberId", member.get("memberId"));
                    row.addProperty("emailAddress", address);
                    row.addProperty("status", subscription(r.data, row) != null ? 1 : 0);
                    list.add(row);
                }
            }
            return list;
        });
        s.post("campaign/update-campaign-category-association", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject member = MemberEndpoints.member(r.data, text(asked.get("memberId")));
            JsonObject category = r.data.find("campaignCategories", "campaignCategoryId", text(asked.get("campaignCategoryId")));
            if (category == null) {
                throw new ClubServer.Refusal("Campaign category not found");
            }
            String address = text(asked.get("emailAddress"));
            if (!addresses(member).contains(address)) {
                throw new ClubServer.Refusal(address + " is not an email address of yours");
            }
            JsonObject subscription = subscription(r.data, asked);
            boolean on = text(asked.get("status")).equals("1");
            if (on && subscription == null) {
                subscription = new JsonObject();
                subscription.add("campaignCategoryId", category.get("campaignCategoryId"));
                subscription.add("memberId", member.get("memberId"));
                subscription.addProperty("emailAddress", address);
                r.data.list("campaignSubscriptions").add(subscription);
            } else if (!on && subscription != null) {
                r.data.list("campaignSubscriptions").remove(subscription);
            }
            return new ClubServer.Reply(null, (on ? "Subscribed to " : "Unsubscribed from ") + text(category.get("categoryName")));
        });
    }

    private static Set<String> addresses(JsonObject member) {
        Set<String> addresses = new LinkedHashSet<>();
        for (String field : new String[]{"email", "primaryEmail"}) {
            if (!text(member.get(field)).isEmpty()) {
                addresses.add(text(member.get(field)));
            }
        }
        return addresses;
    }

    private static JsonObject subscription(ClubData data, JsonObject row) {
        for (JsonElement e : data.list("campaignSubscriptions")) {
            JsonObject o = e.getAsJsonObject();
            if (text(o.get("campaignCategoryId")).equals(text(row.get("campaignCategoryId")))
                    && text(o.get("memberId")).equals(text(row.get("memberId")))
                    && text(o.get("emailAddress")).equalsIgnoreCase(text(row.get("emailAddress")))) {
                return o;
            }
        }
        return null;
    }

    /** The club's parkings with the free share of each lot, and a member's arrival at one. */
    private static void parkings(ClubServer s) {
        s.get("parking/get-parkings/{memberId}", r -> {
            MemberEndpoints.member(r.data, r.path("memberId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : r.data.list("clubParkings")) {
                JsonObject parking = e.getAsJsonObject().deepCopy();
                for (JsonElement l : parking.getAsJsonArray("parkingLots")) {
                    JsonObject lot = l.getAsJsonObject();
                    lot.addProperty("availablePercentage", free(lot) * 100 / lot.get("spaces").getAsInt());
                }
                list.add(parking);
            }
            return list;
        });
        s.post("parking/wave-member-towards-parking", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject member = MemberEndpoints.member(r.data, text(asked.get("memberId")));
            JsonObject parking = r.data.find("clubParkings", "parkingId", text(asked.get("parkingId")));
            if (parking == null) {
                throw new ClubServer.Refusal("Parking not found");
            }
            JsonObject arrival = new JsonObject();
            arrival.add("memberId", member.get("memberId"));
            arrival.add("parkingId", parking.get("parkingId"));
            arrival.add("latitude", asked.get("latitude"));
            arrival.add("longitude", asked.get("longitude"));
            arrival.addProperty("time", new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date()));
            r.data.list("parkingArrivals").add(arrival);
            JsonObject best = null;
            for (JsonElement l : parking.getAsJsonArray("parkingLots")) {
                if (best == null || free(l.getAsJsonObject()) > free(best)) {
                    best = l.getAsJsonObject();
                }
            }
            return new ClubServer.Reply(null, "Welcome to " + text(parking.get("parkingName"))
                    + (best == null || free(best) == 0 ? ": no places are free" : ": the " + text(best.get("parkingLotName")) + " has the most free places"));
        });
    }

    private static int free(JsonObject lot) {
        return lot.get("spaces").getAsInt() - lot.get("taken").getAsInt();
    }

    /** The club's shuttles: take one, leave it, where those in use are, and the driver's position. */
    private static void shuttles(ClubServer s) {
        s.get("shuttle/get-shuttles/{memberId}", r -> {
            MemberEndpoints.member(r.data, r.path("memberId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : r.data.list("clubShuttles")) {
                list.add(ClubData.without(e.getAsJsonObject(), "latitude", "longitude"));
            }
            return list;
        });
        s.post("shuttle/acquire-shuttle", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject member = MemberEndpoints.member(r.data, headerMemberId(asked));
            JsonObject shuttle = shuttle(r.data, asked.getAsJsonObject("shuttle"));
            if (RESERVED.equals(text(shuttle.get("status"))) && !text(shuttle.get("memberId")).equals(text(member.get("memberId")))) {
                throw new ClubServer.Refusal(text(shuttle.get("shuttleName")) + " is already taken by another driver");
            }
            shuttle.addProperty("status", RESERVED);
            shuttle.add("memberId", member.get("memberId"));
            return new ClubServer.Reply(null, "You have taken " + text(shuttle.get("shuttleName")));
        });
        s.post("shuttle/leave-shuttle", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject shuttle = driven(r.data, asked, asked.getAsJsonObject("shuttle"));
            shuttle.addProperty("status", AVAILABLE);
            shuttle.add("memberId", JsonNull.INSTANCE);
            return new ClubServer.Reply(null, "You have left " + text(shuttle.get("shuttleName")));
        });
        s.post("shuttle/update-shuttle-location", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject location = asked.getAsJsonObject("shuttleLocation");
            JsonObject shuttle = driven(r.data, asked, location.getAsJsonObject("shuttle"));
            shuttle.add("latitude", location.get("latitude"));
            shuttle.add("longitude", location.get("longitude"));
            return "Location of " + text(shuttle.get("shuttleName")) + " updated";
        });
        s.get("shuttle/get-shuttle-locations/{memberId}", r -> {
            MemberEndpoints.member(r.data, r.path("memberId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : r.data.list("clubShuttles")) {
                JsonObject shuttle = e.getAsJsonObject();
                if (RESERVED.equals(text(shuttle.get("status"))) && shuttle.has("latitude")) {
                    JsonObject location = new JsonObject();
                    location.add("shuttle", ClubData.without(shuttle, "latitude", "longitude"));
                    location.add("latitude", shuttle.get("latitude"));
                    location.add("longitude", shuttle.get("longitude"));
                    list.add(location);
                }
            }
            return list;
        });
    }

    private static JsonObject shuttle(ClubData data, JsonObject asked) throws ClubServer.Refusal {
        JsonObject shuttle = asked == null ? null : data.find("clubShuttles", "shuttleId", text(asked.get("shuttleId")));
        if (shuttle == null) {
            throw new ClubServer.Refusal("Shuttle not found");
        }
        return shuttle;
    }

    /** The asked shuttle, refused unless the sending member has taken it. */
    private static JsonObject driven(ClubData data, JsonObject request, JsonObject asked) throws ClubServer.Refusal {
        JsonObject member = MemberEndpoints.member(data, headerMemberId(request));
        JsonObject shuttle = shuttle(data, asked);
        if (!RESERVED.equals(text(shuttle.get("status"))) || !text(shuttle.get("memberId")).equals(text(member.get("memberId")))) {
            throw new ClubServer.Refusal("You are not the driver of " + text(shuttle.get("shuttleName")));
        }
        return shuttle;
    }

    private static String headerMemberId(JsonObject request) {
        JsonElement header = request.get("requestHeader");
        return header == null || !header.isJsonObject() ? "" : text(header.getAsJsonObject().get("memberId"));
    }

    private static String text(JsonElement e) {
        return Endpoints.text(e);
    }
}
