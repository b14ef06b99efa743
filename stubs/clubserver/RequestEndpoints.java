/*
 * Part of the club server stand-in (see ClubServer): the endpoints of requests, buddies and chat sharing.
 */
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class RequestEndpoints {

    /** A chat's reference types: a buddy group, or the link between two buddies. */
    static final int GROUP = 1;
    static final int BUDDY = 2;
    private static final int EVENT_MODULE = 23;

    private RequestEndpoints() {
    }

    static void register(ClubServer s) {
        requests(s);
        buddies(s);
        sharing(s);
    }

    /** The member's concierge requests: areas, the types of a menu item, the list, a new one. */
    private static void requests(ClubServer s) {
        s.get("concierge-request/get-request-area", r -> r.data.list("requestAreas"));
        s.post("concierge-request/get-request-types", r -> {
            member(r.data, r.bodyObject().get("memberId"));
            JsonArray types = new JsonArray();
            for (JsonElement e : r.data.list("requestTypes")) {
                JsonObject type = e.getAsJsonObject();
                if (Endpoints.text(type.get("appMenuItemId")).equals(Endpoints.text(r.bodyObject().get("appMenuItemId")))) {
                    types.add(ClubData.without(type, "appMenuItemId"));
                }
            }
            return types;
        });
        s.post("concierge-request/get-request-list", r -> {
            String memberId = Endpoints.text(member(r.data, r.bodyObject().get("memberId")).get("memberId"));
            JsonArray list = new JsonArray();
            JsonArray all = r.data.list("conciergeRequests");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject request = all.get(i).getAsJsonObject();
                if (Endpoints.text(request.get("memberId")).equals(memberId)) {
                    JsonObject shown = ClubData.without(request, "images");
                    int pictures = request.getAsJsonArray("images").size();
                    String text = Endpoints.text(request.get("requestedText"));
                    shown.addProperty("conciergeMessage", request.getAsJsonObject("requestType").get("name").getAsString()
                            + (text.isEmpty() ? "" : ": " + text) + (pictures == 0 ? "" : " (" + pictures + (pictures == 1 ? " picture)" : " pictures)")));
                    list.add(shown);
                }
            }
            return list;
        });
        s.post("concierge-request/create-service-request", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject member = member(r.data, asked.get("memberId"));
            JsonObject type = asked.has("requestType") && asked.get("requestType").isJsonObject()
                    ? r.data.find("requestTypes", "requestTypeId", Endpoints.text(asked.getAsJsonObject("requestType").get("requestTypeId"))) : null;
            if (type == null) {
                throw new ClubServer.Refusal("Please choose a request type");
            }
            JsonObject area = asked.has("requestArea") && asked.get("requestArea").isJsonObject()
                    ? r.data.find("requestAreas", "requestAreaId", Endpoints.text(asked.getAsJsonObject("requestArea").get("requestAreaId"))) : null;
            JsonArray images = new JsonArray();
            if (asked.has("images") && asked.get("images").isJsonArray()) {
                for (JsonElement e : asked.getAsJsonArray("images")) {
                    JsonObject image = e.getAsJsonObject();
                    try {
                        Base64.getMimeDecoder().decode(Endpoints.text(image.get("imageData")));
                    } catch (IllegalArgumentException ex) {
                        throw new ClubServer.Refusal("Picture " + (Endpoints.text(image.get("index"))) + " could not be read");
                    }
                    images.add(image);
                }
            }
            int id = r.data.nextId("conciergeRequests", "conciergeRequestId");
            JsonObject request = new JsonObject();
            request.addProperty("conciergeRequestId", id);
            request.add("memberId", member.get("memberId"));
            request.add("requestType", ClubData.without(type, "appMenuItemId"));
            request.add("requestArea", area);
            request.addProperty("requestedText", Endpoints.text(asked.get("requestedText")).trim());
            request.add("images", images);
            request.addProperty("lifeCycleStatusText", "Open");
            r.data.list("conciergeRequests").add(request);
            return "Your " + type.get("name").getAsString() + " request #" + id + " has been sent to the concierge";
        });
    }

    /** The member's buddy groups and buddies, and a new group. */
    private static void buddies(ClubServer s) {
        s.get("buddy/get-groups-and-buddies/{memberId}", r -> {
            JsonObject member = member(r.data, new JsonPrimitive(r.path("memberId")));
            int memberId = member.get("memberId").getAsInt();
            JsonArray groups = new JsonArray();
            for (JsonElement e : r.data.list("buddyGroups")) {
                if (contains(e.getAsJsonObject().getAsJsonArray("participantIds"), memberId)) {
                    groups.add(group(r.data, e.getAsJsonObject(), memberId));
                }
            }
            JsonArray buddies = new JsonArray();
            for (JsonElement e : r.data.list("buddyLinks")) {
                JsonObject link = e.getAsJsonObject();
                JsonArray ids = link.getAsJsonArray("memberIds");
                if (link.get("status").getAsInt() == 1 && contains(ids, memberId)) {
                    int other = ids.get(0).getAsInt() == memberId ? ids.get(1).getAsInt() : ids.get(0).getAsInt();
                    JsonObject buddy = buddy(r.data, other, link.get("buddyLinkId").getAsInt(), BUDDY);
                    buddy.add("status", link.get("status"));
                    buddies.add(buddy);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("buddyGroups", groups);
            answer.add("buddies", buddies);
            return answer;
        });
        s.post("buddy/create-buddy-group", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject creator = member(r.data, asked.get("creatorId"));
            int creatorId = creator.get("memberId").getAsInt();
            String name = Endpoints.text(asked.get("displayName")).trim();
            if (name.isEmpty()) {
                throw new ClubServer.Refusal("Please enter a group name");
            }
            JsonArray ids = new JsonArray();
            ids.add(creatorId);
            if (asked.has("participants") && asked.get("participants").isJsonArray()) {
                for (JsonElement e : asked.getAsJsonArray("participants")) {
                    JsonObject participant = e.getAsJsonObject();
                    int id = member(r.data, participant.has("participantId") ? participant.get("participantId") : participant.get("memberId"))
                            .get("memberId").getAsInt();
                    if (!contains(ids, id)) {
                        ids.add(id);
                    }
                }
            }
            if (ids.size() < 2) {
                throw new ClubServer.Refusal("Please select members");
            }
            JsonObject group = new JsonObject();
            group.addProperty("referenceId", r.data.nextId("buddyGroups", "referenceId"));
            group.addProperty("displayName", name);
            group.addProperty("creatorId", creatorId);
            group.addProperty("createdDate", Endpoints.text(asked.get("createdDate")));
            group.add("participantIds", ids);
            group.add("mutedBy", new JsonArray());
            if (!Endpoints.text(asked.get("imageBase64")).isEmpty()) {
                try {
                    byte[] image = Base64.getMimeDecoder().decode(Endpoints.text(asked.get("imageBase64")));
                    File folder = new File(System.getProperty("java.io.tmpdir"), "clubserver-pictures");
                    folder.mkdirs();
                    File file = new File(folder, "group-" + group.get("referenceId").getAsString() + "-" + System.nanoTime() + ".png");
                    Files.write(file.toPath(), image);
                    JsonObject picture = new JsonObject();
                    picture.addProperty("imageInfo", "file://" + file.getAbsolutePath());
                    group.add("pictureImage", picture);
                } catch (IllegalArgumentException | IOException ex) {
                    throw new ClubServer.Refusal("The group picture could not be kept: " + ex.getMessage());
                }
            }
            r.data.list("buddyGroups").add(group);
            return group(r.data, group, creatorId);
        });
    }

    /** Events shared into a chat by the other side, and marking them seen (unshared). */
    private static void sharing(ClubServer s) {
        s.post("buddy/get-shared-publishable", r -> {
            JsonArray events = new JsonArray();
            for (JsonObject share : unseen(r)) {
                JsonObject event = r.data.find("clubEvents", "eventId", Endpoints.text(share.get("eventId")));
                if (event != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("moduleId", EVENT_MODULE);
                    item.add("referenceId", event.get("eventId"));
                    item.addProperty("referenceType", "Event");
                    item.add("title", event.get("eventName"));
                    item.add("startTime", event.getAsJsonObject("eventDetail").getAsJsonArray("eventSeatings").get(0).getAsJsonObject().get("startTime"));
                    events.add(item);
                }
            }
            return events;
        });
        s.post("buddy/shared-to-unshared", r -> {
            List<JsonObject> shares = unseen(r);
            for (JsonObject share : shares) {
                share.getAsJsonArray("seenBy").add(r.bodyObject().get("memberId"));
            }
            return shares.size();
        });
    }

    /** The shares of the asked chat, made by others, that the asking member has not yet seen. */
    private static List<JsonObject> unseen(ClubServer.Request r) throws ClubServer.Refusal {
        JsonObject asked = r.bodyObject();
        int memberId = member(r.data, asked.get("memberId")).get("memberId").getAsInt();
        int referenceId = asked.has("referenceId") ? asked.get("referenceId").getAsInt() : 0;
        int referenceType = asked.has("referenceType") ? asked.get("referenceType").getAsInt() : 0;
        JsonArray members = null;
        if (referenceType == GROUP) {
            JsonObject group = r.data.find("buddyGroups", "referenceId", String.valueOf(referenceId));
            members = group == null ? null : group.getAsJsonArray("participantIds");
        } else if (referenceType == BUDDY) {
            JsonObject link = r.data.find("buddyLinks", "buddyLinkId", String.valueOf(referenceId));
            members = link == null ? null : link.getAsJsonArray("memberIds");
        }
        if (members == null || !contains(members, memberId)) {
            throw new ClubServer.Refusal("You are not in this chat");
        }
        List<JsonObject> shares = new ArrayList<>();
        for (JsonElement e : r.data.list("buddySharedEvents")) {
            JsonObject share = e.getAsJsonObject();
            if (share.get("referenceId").getAsInt() == referenceId && share.get("referenceType").getAsInt() == referenceType
                    && share.get("sharedBy").getAsInt() != memberId && !contains(share.getAsJsonArray("seenBy"), memberId)) {
                shares.add(share);
            }
        }
        return shares;
    }

    /** A group as the asking member sees it: its participants as buddies, muted or not, its creator the admin (status 1). */
    private static JsonObject group(ClubData data, JsonObject stored, int memberId) throws ClubServer.Refusal {
        JsonObject group = ClubData.without(stored, "participantIds", "mutedBy");
        group.addProperty("referenceType", GROUP);
        group.addProperty("muteStatus", contains(stored.getAsJsonArray("mutedBy"), memberId) ? 1 : 2);
        JsonArray participants = new JsonArray();
        for (JsonElement id : stored.getAsJsonArray("participantIds")) {
            JsonObject participant = buddy(data, id.getAsInt(), stored.get("referenceId").getAsInt(), GROUP);
            participant.add("participantId", id);
            participant.addProperty("participantStatus", id.getAsInt() == stored.get("creatorId").getAsInt() ? 1 : 2);
            participant.addProperty("participantMuteStatus", contains(stored.getAsJsonArray("mutedBy"), id.getAsInt()) ? 1 : 2);
            participants.add(participant);
        }
        group.add("participants", participants);
        return group;
    }

    private static JsonObject buddy(ClubData data, int memberId, int referenceId, int referenceType) throws ClubServer.Refusal {
        JsonObject buddy = ClubData.without(member(data, new JsonPrimitive(memberId)), "password", "deviceToken");
        buddy.addProperty("referenceId", referenceId);
        buddy.addProperty("referenceType", referenceType);
        return buddy;
    }

    private static JsonObject member(ClubData data, JsonElement memberId) throws ClubServer.Refusal {
        JsonObject member = data.find("members", "memberId", Endpoints.text(memberId));
        if (member == null) {
            throw new ClubServer.Refusal("No member " + Endpoints.text(memberId));
        }
        return member;
    }

    private static boolean contains(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }
}
