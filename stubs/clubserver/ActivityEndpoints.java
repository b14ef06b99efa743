/*
 * Part of the club server stand-in (see ClubServer): the endpoints of activities, sports and club activities.
 * Sheets are built from each area's (or trainer's) hours and slot length; a reservation takes the
 * slots it covers until it is cancelled, and every change is logged so that a sheet's live-update poll can report it.
 */
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class ActivityEndpoints {

    /** Activities' type code in the member's reservations. */
    private static final int ACTIVITY_TYPE = 210;

    private ActivityEndpoints() {
    }

    static void register(ClubServer s) {
        s.get("activities/get-activities/{memberId}", r -> {
            JsonArray answer = new JsonArray();
            for (JsonElement e : r.data.list("activities")) {
                answer.add(ClubData.without(e.getAsJsonObject(), "properties", "waivers"));
            }
            return answer;
        });
        s.get("activities/get-activty-by-activty-id/{activityId}",
                r -> ClubData.without(activity(r.data, r.path("activityId")), "properties", "waivers"));
        s.get("activities/get-properties/{memberId}/{activityId}", r -> activity(r.data, r.path("activityId")).get("properties"));
        s.get("activities/get-activity-waivers/{activityId}", r -> activity(r.data, r.path("activityId")).get("waivers"));
        s.post("activities/get-activity-view", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject area = area(r.data, Endpoints.text(asked.get("activityAreaId")));
            String date = dateOf(asked);
            JsonObject view = new JsonObject();
            view.add("activityArea", area);
            view.add("activitySlots", slots(r.data, area, null, date, asked, "areaId", area.get("areaId").getAsInt()));
            view.add("sheetRequestHeader", header(r.data, asked, "areaId", area.get("areaId").getAsInt(), date));
            return view;
        });
        s.post("activities/get-trainer-view", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject activity = activity(r.data, Endpoints.text(asked.get("activityId")));
            JsonObject trainer = null;
            for (JsonElement e : activity.getAsJsonArray("trainers")) {
                if (Endpoints.text(e.getAsJsonObject().get("trainerId")).equals(Endpoints.text(asked.get("trainerId")))) {
                    trainer = e.getAsJsonObject();
                }
            }
            if (trainer == null) {
                throw new ClubServer.Refusal("Trainer not found");
            }
            String date = dateOf(asked);
            JsonObject view = new JsonObject();
            view.add("activityTrainer", trainer);
            view.add("activitySlots", slots(r.data, trainer, activity, date, asked, "trainerId", trainer.get("trainerId").getAsInt()));
            view.add("sheetRequestHeader", header(r.data, asked, "trainerId", trainer.get("trainerId").getAsInt(), date));
            return view;
        });
        s.post("activities/get-durations", r -> {
            JsonObject reservation = reservationOf(r);
            JsonObject area = area(r.data, Endpoints.text(reservation.get("areaId")));
            String date = Endpoints.text(reservation.get("reservationDate"));
            int start = minutes(Endpoints.text(reservation.get("reservationStartTime")));
            int length = area.get("slotMinutes").getAsInt();
            JsonArray durations = new JsonArray();
            for (int k = 1; k <= area.get("maxSlots").getAsInt(); k++) {
                int slot = start + (k - 1) * length;
                JsonObject taken = takenBy(r.data, "areaId", area.get("areaId").getAsInt(), date, slot);
                boolean own = taken != null && minutes(Endpoints.text(taken.get("reservationStartTime"))) == start;
                if (slot + length > minutes(area.get("closeTime").getAsString()) || blocked(area, slot) || (taken != null && !own)) {
                    break;
                }
                durations.add(k * length);
            }
            return durations;
        });
        s.post("activities/reserve", r -> reserve(r));
        s.post("activities/cancel-reservation", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject record = r.data.find("activityReservations", "reservationId", Endpoints.text(asked.get("reservationId")));
            if (record == null) {
                throw new ClubServer.Refusal("Reservation not found");
            }
            if (!Endpoints.text(record.get("memberId")).equals(Endpoints.text(asked.get("memberId")))) {
                throw new ClubServer.Refusal("Only the member who made the reservation can cancel it");
            }
            r.data.list("activityReservations").remove(record);
            String key = record.has("trainerId") ? "trainerId" : "areaId";
            int length = record.has("trainer") ? record.getAsJsonObject("trainer").get("slotMinutes").getAsInt()
                    : area(r.data, Endpoints.text(record.get("areaId"))).get("slotMinutes").getAsInt();
            changed(r.data, key, record.get(key).getAsInt(), record.get("reservationDate").getAsString(),
                    minutes(record.get("reservationStartTime").getAsString()), minutes(record.get("reservationEndTime").getAsString()), length);
            JsonObject listed = null;
            for (JsonElement e : r.data.list("conciergeReservations")) {
                JsonObject o = e.getAsJsonObject();
                if (Endpoints.text(o.get("activityType")).equals(String.valueOf(ACTIVITY_TYPE))
                        && Endpoints.text(o.get("reservationId")).equals(Endpoints.text(record.get("reservationId")))) {
                    listed = o;
                }
            }
            r.data.list("conciergeReservations").remove(listed);
            return "Your reservation has been cancelled";
        });
        s.post("sports/request-updates", r -> {
            JsonObject header = r.bodyObject();
            JsonObject view = r.data.find("activitySheetViews", "clientId", Endpoints.text(header.get("clientId")));
            if (view == null) {
                throw new ClubServer.Refusal("Unknown sheet");
            }
            long last = header.has("lastRequest") && !header.get("lastRequest").isJsonNull() ? header.get("lastRequest").getAsLong() : 0;
            JsonArray pushed = new JsonArray();
            for (JsonElement e : r.data.list("activitySheetChanges")) {
                JsonObject change = e.getAsJsonObject();
                if (change.get("seq").getAsLong() > last && change.get(view.get("key").getAsString()) != null
                        && change.get(view.get("key").getAsString()).getAsInt() == view.get("id").getAsInt()
                        && change.get("date").getAsString().equals(view.get("date").getAsString())) {
                    JsonObject data = new JsonObject();
                    data.add("time", change.get("time"));
                    data.addProperty("teeOff", 0);
                    data.addProperty("lastRequest", change.get("seq").getAsString());
                    pushed.add(data);
                }
            }
            return pushed;
        });
        s.post("member/get-activities-member-search", r -> {
            JsonObject search = r.bodyObject().getAsJsonObject("resActivitiesMemberSearch");
            String query = search == null ? "" : Endpoints.text(search.get("query")).trim().toLowerCase(Locale.US);
            JsonArray found = new JsonArray();
            for (JsonElement e : r.data.list("members")) {
                JsonObject member = e.getAsJsonObject();
                if (Endpoints.text(member.get("isGuest")).equals("1")) {
                    continue;
                }
                String name = (Endpoints.text(member.get("fullName")) + " " + Endpoints.text(member.get("memberNumber"))).toLowerCase(Locale.US);
                if (name.contains(query)) {
                    found.add(ClubData.without(member, "password"));
                }
            }
            return found;
        });
        clubActivity(s);
    }

    /** Venues, the members seen at them, and a member's club activity reservations. */
    private static void clubActivity(ClubServer s) {
        s.get("member-tracker/get-venues", r -> r.data.list("clubVenues"));
        s.post("member-tracker/get-member-location", r -> {
            JsonObject asked = r.bodyObject();
            int venueId = asked.has("venueId") && !asked.get("venueId").isJsonNull() ? asked.get("venueId").getAsInt() : 0;
            Integer from = optionalMinutes(Endpoints.text(asked.get("startingTime")));
            Integer to = optionalMinutes(Endpoints.text(asked.get("endingTime")));
            int now = minutes(new SimpleDateFormat("hh:mm a", Locale.US).format(new Date()));
            JsonArray answer = new JsonArray();
            for (JsonElement e : r.data.list("clubMemberLocations")) {
                JsonObject seen = e.getAsJsonObject();
                JsonObject venue = r.data.find("clubVenues", "venueId", Endpoints.text(seen.get("venueId")));
                JsonObject member = r.data.find("members", "memberId", Endpoints.text(seen.get("memberId")));
                int since = minutes(seen.get("since").getAsString());
                if (venue == null || member == null || (venueId != 0 && venue.get("venueId").getAsInt() != venueId)
                        || (from != null && since < from) || (to != null && since > to)) {
                    continue;
                }
                JsonObject details = ClubData.without(member, "password");
                JsonObject type = r.data.find("clubMemberTypes", "memberTypeId", Endpoints.text(member.get("memberTypeId")));
                if (type != null) {
                    details.add("memberTypeName", type.get("memberTypeName"));
                }
                JsonObject location = new JsonObject();
                location.add("member", details);
                location.add("venue", venue);
                location.addProperty("timeAtCurrentLocation", now > since ? (now - since) + " min" : "");
                location.add("reservations", clubReservations(r.data, Endpoints.text(member.get("memberId"))));
                answer.add(location);
            }
            return answer;
        });
        s.get("concierge/get-club-activity-reservations/{memberId}", r -> clubReservations(r.data, r.path("memberId")));
    }

    /** The member's reservations of today and later, booked or played in, each with its club activity text. */
    private static JsonArray clubReservations(ClubData data, String memberId) {
        JsonArray answer = new JsonArray();
        Date today = parse(today(), "MM/dd/yyyy");
        for (JsonElement e : data.list("conciergeReservations")) {
            JsonObject reservation = e.getAsJsonObject();
            Date date = reservation.has("reservationDate") ? parse(Endpoints.text(reservation.get("reservationDate")), "MM/dd/yyyy") : null;
            if ((Endpoints.text(reservation.get("memberId")).equals(memberId) || playsIn(data, reservation, memberId))
                    && reservation.has("clubActivityText") && (date == null || !date.before(today))) {
                answer.add(reservation);
            }
        }
        return answer;
    }

    /** Whether the member is one of the players of the listed activity reservation. */
    private static boolean playsIn(ClubData data, JsonObject listed, String memberId) {
        JsonObject reservation = Endpoints.text(listed.get("activityType")).equals(String.valueOf(ACTIVITY_TYPE))
                ? data.find("activityReservations", "reservationId", Endpoints.text(listed.get("reservationId"))) : null;
        if (reservation != null) {
            for (JsonElement player : reservation.getAsJsonArray("players")) {
                if (Endpoints.text(player.getAsJsonObject().get("referenceId")).equals(memberId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Books a slot (of an area or a trainer) for the players, checking every rule the sheet shows. */
    private static Object reserve(ClubServer.Request r) throws ClubServer.Refusal {
        JsonObject reservation = reservationOf(r);
        JsonObject header = r.bodyObject().getAsJsonObject("sheetRequestHeader");
        JsonObject booker = header == null ? null : r.data.find("members", "memberId", Endpoints.text(header.get("memberId")));
        if (booker == null) {
            throw new ClubServer.Refusal("Member not found");
        }
        JsonObject activity = activity(r.data, Endpoints.text(reservation.get("activityId")));
        JsonObject trainer = reservation.has("trainer") && reservation.get("trainer").isJsonObject() ? reservation.getAsJsonObject("trainer") : null;
        JsonObject owner;
        String key;
        if (trainer != null) {
            owner = null;
            for (JsonElement e : activity.getAsJsonArray("trainers")) {
                if (e.getAsJsonObject().get("trainerId").getAsInt() == trainer.get("trainerId").getAsInt()) {
                    owner = e.getAsJsonObject();
                }
            }
            if (owner == null) {
                throw new ClubServer.Refusal("Trainer not found");
            }
            key = "trainerId";
        } else {
            owner = area(r.data, Endpoints.text(reservation.get("areaId")));
            boolean ofActivity = false;
            for (JsonElement e : activity.getAsJsonArray("activityAreas")) {
                ofActivity |= e.getAsJsonObject().get("areaId").getAsInt() == owner.get("areaId").getAsInt();
            }
            if (!ofActivity) {
                throw new ClubServer.Refusal("The area does not offer this activity");
            }
            key = "areaId";
        }
        int id = owner.get(key).getAsInt();
        String date = Endpoints.text(reservation.get("reservationDate"));
        Date day = parse(date, "MM/dd/yyyy");
        int start = minutes(Endpoints.text(reservation.get("reservationStartTime")));
        int end = minutes(Endpoints.text(reservation.get("reservationEndTime")));
        int length = owner.get("slotMinutes").getAsInt();
        int open = minutes(owner.get("openTime").getAsString());
        if (day == null || (start - open) % length != 0 || start < open || end > minutes(owner.get("closeTime").getAsString())) {
            throw new ClubServer.Refusal("Invalid slot");
        }
        Date startsAt = new Date(day.getTime() + start * 60000L);
        if (!startsAt.after(new Date())) {
            throw new ClubServer.Refusal("You need to select future date for reservation");
        }
        int advance = owner.has("advanceBookingDays") ? owner.get("advanceBookingDays").getAsInt() : 0;
        if (advance > 0 && day.after(parse(addDays(today(), advance - 1), "MM/dd/yyyy"))) {
            throw new ClubServer.Refusal("Reservations open " + advance + " days in advance");
        }
        int maxSlots = owner.has("maxSlots") ? owner.get("maxSlots").getAsInt() : 1;
        if (end <= start || (end - start) % length != 0 || (end - start) / length > maxSlots) {
            throw new ClubServer.Refusal("The duration must be up to " + maxSlots * length + " minutes in steps of " + length);
        }
        for (int slot = start; slot < end; slot += length) {
            if (takenBy(r.data, key, id, date, slot) != null || blocked(owner, slot)) {
                throw new ClubServer.Refusal("The slot at " + time(slot) + " is already taken");
            }
        }
        JsonArray players = reservation.has("players") && reservation.get("players").isJsonArray() ? reservation.getAsJsonArray("players") : new JsonArray();
        int maxPlayers = owner.has("defaultNoOfPlayers") ? owner.get("defaultNoOfPlayers").getAsInt() : 1;
        if (players.size() == 0 || players.size() > maxPlayers) {
            throw new ClubServer.Refusal("A reservation takes 1 to " + maxPlayers + " players");
        }
        JsonArray stored = new JsonArray();
        for (JsonElement e : players) {
            JsonObject player = r.data.find("members", "memberId", Endpoints.text(e.getAsJsonObject().get("referenceId")));
            if (player == null) {
                throw new ClubServer.Refusal("Unknown player");
            }
            for (JsonElement p : stored) {
                if (p.getAsJsonObject().get("referenceId").getAsInt() == player.get("memberId").getAsInt()) {
                    throw new ClubServer.Refusal(Endpoints.text(player.get("displayName")) + " is already on this reservation");
                }
            }
            JsonObject kept = new JsonObject();
            kept.add("referenceId", player.get("memberId"));
            kept.add("displayName", player.get("displayName"));
            stored.add(kept);
        }
        int reservationId = r.data.nextId("activityReservations", "reservationId");
        JsonObject record = new JsonObject();
        record.addProperty("reservationId", reservationId);
        record.add("memberId", booker.get("memberId"));
        record.add("activityId", activity.get("activityId"));
        record.addProperty(key, id);
        if (trainer != null) {
            record.add("trainer", owner);
        } else {
            record.add("areaId", owner.get("areaId"));
        }
        record.addProperty("reservationDate", date);
        record.addProperty("reservationStartTime", time(start));
        record.addProperty("reservationEndTime", time(end));
        record.add("reservationOwnerName", booker.get("displayName"));
        record.addProperty("lookingForPartner", reservation.has("lookingForPartner") && reservation.get("lookingForPartner").getAsBoolean());
        record.add("players", stored);
        r.data.list("activityReservations").add(record);
        changed(r.data, key, id, date, start, end, length);
        String text = activity.get("activityName").getAsString() + " - " + Endpoints.text(owner.get(trainer != null ? "trainerName" : "areaName"))
                + " on " + date + " at " + time(start);
        JsonObject concierge = new JsonObject();
        concierge.addProperty("reservationId", reservationId);
        concierge.add("memberId", booker.get("memberId"));
        concierge.add("memberName", booker.get("displayName"));
        concierge.addProperty("dependentType", 0);
        concierge.addProperty("activityType", ACTIVITY_TYPE);
        concierge.addProperty("displayMessage", text);
        concierge.addProperty("displayMessageForHomeScreen", text);
        concierge.addProperty("clubActivityText", text);
        concierge.addProperty("cancelReasonMandatory", false);
        concierge.addProperty("editableReservation", true);
        concierge.addProperty("reservationDate", date);
        r.data.list("conciergeReservations").add(concierge);
        return view(record, booker.get("memberId").getAsInt());
    }

    /** Logs the slots from start to end as changed, for the sheets' live-update polls. */
    private static void changed(ClubData data, String key, int id, String date, int start, int end, int length) {
        for (int slot = start; slot < end; slot += length) {
            JsonObject change = new JsonObject();
            change.addProperty("seq", data.nextId("activitySheetChanges", "seq"));
            change.addProperty(key, id);
            change.addProperty("date", date);
            change.addProperty("time", time(slot));
            data.list("activitySheetChanges").add(change);
        }
    }

    /** The slots of one date for an area (or a trainer of the activity), in the period asked. */
    private static JsonArray slots(ClubData data, JsonObject owner, JsonObject activity, String date, JsonObject asked, String key, int id) {
        int period = asked.has("timePeriod") ? asked.get("timePeriod").getAsInt() : 0;
        int viewer = asked.has("sheetRequestHeader") ? asked.getAsJsonObject("sheetRequestHeader").get("memberId").getAsInt() : 0;
        int length = owner.get("slotMinutes").getAsInt();
        boolean today = date.equals(today());
        int now = minutes(new SimpleDateFormat("hh:mm a", Locale.US).format(new Date()));
        boolean defaultSet = false;
        JsonArray slots = new JsonArray();
        for (int start = minutes(owner.get("openTime").getAsString()); start + length <= minutes(owner.get("closeTime").getAsString()); start += length) {
            if ((period == 1 && start >= 12 * 60) || (period == 4 && (start < 12 * 60 || start >= 17 * 60)) || (period == 5 && start < 17 * 60)) {
                continue;
            }
            JsonObject slot = new JsonObject();
            slot.addProperty("startTime", time(start));
            slot.addProperty("endTime", time(start + length));
            slot.addProperty("availability", "");
            JsonObject block = blockAt(owner, start);
            slot.addProperty("slotType", block != null ? 5 : 1);
            slot.addProperty("slotTypeText", block != null ? block.get("reason").getAsString() : (activity != null ? "Training" : "Available"));
            JsonObject taken = takenBy(data, key, id, date, start);
            if (taken != null) {
                slot.add("reservationActivities", view(taken, viewer));
            }
            if (!defaultSet && (!today || start > now)) {
                slot.addProperty("defaultSelection", true);
                defaultSet = true;
            }
            slots.add(slot);
        }
        return slots;
    }

    /** A stored reservation as the viewer sees it: editable when the viewer plays in it. */
    private static JsonObject view(JsonObject record, int viewer) {
        JsonObject view = ClubData.without(record, "memberId");
        boolean player = false;
        for (JsonElement e : record.getAsJsonArray("players")) {
            player |= e.getAsJsonObject().get("referenceId").getAsInt() == viewer;
        }
        view.addProperty("editable", player);
        return view;
    }

    /** Registers the sheet a client now shows, so that its live-update polls know what to report. */
    private static JsonObject header(ClubData data, JsonObject asked, String key, int id, String date) {
        int clientId = data.nextId("activitySheetViews", "clientId");
        JsonObject view = new JsonObject();
        view.addProperty("clientId", clientId);
        view.addProperty("key", key);
        view.addProperty("id", id);
        view.addProperty("date", date);
        data.list("activitySheetViews").add(view);
        JsonObject header = new JsonObject();
        header.add("memberId", asked.has("sheetRequestHeader") ? asked.getAsJsonObject("sheetRequestHeader").get("memberId") : null);
        header.addProperty("clientId", clientId);
        header.addProperty("lastRequest", String.valueOf(data.nextId("activitySheetChanges", "seq") - 1));
        return header;
    }

    private static JsonObject takenBy(ClubData data, String key, int id, String date, int slot) {
        for (JsonElement e : data.list("activityReservations")) {
            JsonObject reservation = e.getAsJsonObject();
            if (reservation.has(key) && reservation.get(key).getAsInt() == id && reservation.get("reservationDate").getAsString().equals(date)
                    && minutes(reservation.get("reservationStartTime").getAsString()) <= slot
                    && minutes(reservation.get("reservationEndTime").getAsString()) > slot) {
                return reservation;
            }
        }
        return null;
    }

    private static boolean blocked(JsonObject owner, int slot) {
        return blockAt(owner, slot) != null;
    }

    private static JsonObject blockAt(JsonObject owner, int slot) {
        if (owner.has("blocks")) {
            for (JsonElement e : owner.getAsJsonArray("blocks")) {
                if (minutes(e.getAsJsonObject().get("startTime").getAsString()) == slot) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject reservationOf(ClubServer.Request r) throws ClubServer.Refusal {
        JsonElement reservation = r.bodyObject().get("reservationActivities");
        if (reservation == null || !reservation.isJsonObject()) {
            throw new ClubServer.Refusal("No reservation given");
        }
        return reservation.getAsJsonObject();
    }

    private static JsonObject activity(ClubData data, String activityId) throws ClubServer.Refusal {
        JsonObject activity = data.find("activities", "activityId", activityId);
        if (activity == null) {
            throw new ClubServer.Refusal("Activity not found");
        }
        return activity;
    }

    private static JsonObject area(ClubData data, String areaId) throws ClubServer.Refusal {
        for (JsonElement e : data.list("activities")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("activityAreas")) {
                if (Endpoints.text(a.getAsJsonObject().get("areaId")).equals(areaId)) {
                    return a.getAsJsonObject();
                }
            }
        }
        throw new ClubServer.Refusal("Activity area not found");
    }

    /** The date asked ("MM/dd/yyyy"), today when none is given yet. */
    private static String dateOf(JsonObject asked) throws ClubServer.Refusal {
        String date = Endpoints.text(asked.get("date"));
        if (date.isEmpty()) {
            return today();
        }
        if (parse(date, "MM/dd/yyyy") == null) {
            throw new ClubServer.Refusal("Invalid date");
        }
        return date;
    }

    private static String today() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    }

    private static String addDays(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(date, "MM/dd/yyyy"));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime());
    }

    private static Date parse(String text, String format) {
        try {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            parser.setLenient(false);
            return parser.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Minutes after midnight of a time such as "07:30 PM"; -1 when it is no time. */
    static int minutes(String time) {
        Date parsed = parse(time.trim().toUpperCase(Locale.US), "hh:mm a");
        if (parsed == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    private static Integer optionalMinutes(String time) {
        int minutes = minutes(time);
        return minutes < 0 ? null : minutes;
    }

    private static String time(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, minutes / 60);
        calendar.set(Calendar.MINUTE, minutes % 60);
        return new SimpleDateFormat("hh:mm a", Locale.US).format(calendar.getTime());
    }
}
