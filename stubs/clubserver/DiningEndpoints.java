/*
 * Part of the club server stand-in (see ClubServer): the endpoints of dining and the member's reservations of every module.
 * A dining location has tables; a reservation holds one of them from its start for the location's
 * seating time, so a slot is open while fewer reservations than tables overlap it.
 */
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DiningEndpoints {

    /** The activity type of a dining reservation among the member's reservations. */
    static final int DINING = 32;

    /** Each module's own cancel, as the app's WebServices name it, by activity type. */
    private static final Map<Integer, String> MODULE_CANCELS = new HashMap<>();

    static {
        MODULE_CANCELS.put(21, "teetime/cancel");
        MODULE_CANCELS.put(23, "events/cancel-reservation");
        MODULE_CANCELS.put(29, "spa/cancel-reservation-app");
        MODULE_CANCELS.put(210, "activities/cancel-reservation");
    }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    private static final DateTimeFormatter TIME = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("h:mm a").toFormatter(Locale.US);
    private static final DateTimeFormatter SLOT_TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US);

    private DiningEndpoints() {
    }

    static void register(ClubServer s) {
        s.get("dining/get-properties", r -> r.data.document("diningProperties"));
        s.get("dining/get-sites", r -> r.data.list("diningSites"));
        s.get("dining/get-dining-locations", r -> r.data.list("diningLocations"));
        s.get("dining/get-dining-locations-by-site/{siteId}", r -> {
            JsonArray locations = new JsonArray();
            for (JsonElement e : r.data.list("diningLocations")) {
                if (Endpoints.text(e.getAsJsonObject().get("siteId")).equals(r.path("siteId"))) {
                    locations.add(e);
                }
            }
            return locations;
        });
        s.post("dining/get-unreserved-dining-slot", r -> openSlots(r.data, r.bodyObject()));
        s.post("dining/reserve-dining", r -> reserve(r.data, r.bodyObject()));
        s.get("dining/get-reservation-by-id/{memberId}/{reservationId}", r -> {
            JsonObject reservation = r.data.find("diningReservations", "reservationId", r.path("reservationId"));
            if (reservation == null || !takesPart(reservation, r.path("memberId"))) {
                throw new ClubServer.Refusal("Reservation not found");
            }
            return reservation;
        });
        s.post("member/get-dining-reservation-members", r -> diningMembers(r.data, r.bodyObject()));
        s.get("concierge/get-reservations/{memberId}", r -> memberReservations(r.data, r.path("memberId"), null));
        s.get("concierge/get-todays-reservations/{memberId}", r -> memberReservations(r.data, r.path("memberId"), LocalDate.now()));
        s.post("concierge/cancel-reservation", r -> cancel(s, r));
    }

    /**
     * The open slots from the asked time on, of one location or (location 0) every location of the
     * site; with none, a message that no table is free.
     */
    private static Object openSlots(ClubData data, JsonObject asked) throws ClubServer.Refusal {
        LocalDate date = date(asked.get("date"));
        LocalTime from = time(asked.get("time"));
        int party = number(asked, "partySize");
        int locationId = number(asked, "locationId");
        int siteId = number(asked, "siteId");
        JsonArray slots = new JsonArray();
        for (JsonElement e : data.list("diningLocations")) {
            JsonObject location = e.getAsJsonObject();
            boolean asksThis = locationId != 0 ? number(location, "locationId") == locationId
                    : siteId == 0 || number(location, "siteId") == siteId;
            if (!asksThis || party > number(location, "maxCapacity")) {
                continue;
            }
            for (LocalTime t : startTimes(location)) {
                if (!t.isBefore(from) && LocalDateTime.of(date, t).isAfter(LocalDateTime.now())
                        && tablesTaken(data, location, date, t, 0) < number(location, "tables")) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("locationId", Endpoints.text(location.get("locationId")));
                    slot.addProperty("locationName", Endpoints.text(location.get("locationName")));
                    slot.addProperty("date", DATE.format(date));
                    slot.addProperty("startTime", SLOT_TIME.format(t));
                    slots.add(slot);
                }
            }
        }
        if (slots.size() == 0) {
            JsonObject location = data.find("diningLocations", "locationId", String.valueOf(locationId));
            return new ClubServer.Reply(slots, "No table is free" + (location == null ? "" : " at " + Endpoints.text(location.get("locationName")))
                    + " for a party of " + party + " on " + DAY.format(date) + " from " + TIME.format(from));
        }
        return slots;
    }

    /** Makes a reservation (id 0) or saves the owner's changes to one, while a table is free. */
    private static JsonObject reserve(ClubData data, JsonObject asked) throws ClubServer.Refusal {
        int reservationId = number(asked, "reservationId");
        JsonObject old = null;
        if (reservationId > 0) {
            old = data.find("diningReservations", "reservationId", String.valueOf(reservationId));
            if (old == null || number(old, "memberId") != number(asked, "memberId")) {
                throw new ClubServer.Refusal("Reservation not found");
            }
        }
        JsonObject member = data.find("members", "memberId", Endpoints.text(asked.get("memberId")));
        JsonObject location = data.find("diningLocations", "locationId", Endpoints.text(asked.get("locationId")));
        if (member == null || location == null) {
            throw new ClubServer.Refusal(member == null ? "Member not found" : "Dining location not found");
        }
        String locationName = Endpoints.text(location.get("locationName"));
        LocalDate date = date(asked.get("date"));
        LocalTime time = time(asked.get("startTime"));
        int party = number(asked, "partySize");
        if (party < 1 || party > number(location, "maxCapacity")) {
            throw new ClubServer.Refusal(locationName + " seats parties of 1 to " + number(location, "maxCapacity"));
        }
        if (!startTimes(location).contains(time)) {
            throw new ClubServer.Refusal(locationName + " takes no reservations at " + TIME.format(time));
        }
        if (!LocalDateTime.of(date, time).isAfter(LocalDateTime.now())) {
            throw new ClubServer.Refusal("That time has already passed");
        }
        if (tablesTaken(data, location, date, time, reservationId) >= number(location, "tables")) {
            throw new ClubServer.Refusal("No table is free at " + locationName + " on " + DAY.format(date) + " at " + TIME.format(time));
        }
        JsonArray details = asked.has("diningReservationDetails") && asked.get("diningReservationDetails").isJsonArray()
                ? asked.getAsJsonArray("diningReservationDetails").deepCopy() : new JsonArray();
        if (details.size() == 0) {
            JsonObject owner = new JsonObject();
            owner.addProperty("memberId", number(member, "memberId"));
            owner.addProperty("name", Endpoints.text(member.get("fullName")));
            owner.addProperty("email", Endpoints.text(member.get("email")));
            owner.addProperty("reservationOwner", true);
            owner.addProperty("sendEmailNotification", true);
            details.add(owner);
        }
        if (details.size() > party) {
            throw new ClubServer.Refusal("A party of " + party + " has no room for " + (details.size() - 1) + " guests");
        }
        int detailId = 0;
        for (JsonElement e : data.list("diningReservations")) {
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("diningReservationDetails")) {
                detailId = Math.max(detailId, number(d.getAsJsonObject(), "reservationDetailId"));
            }
        }
        for (JsonElement d : details) {
            if (number(d.getAsJsonObject(), "reservationDetailId") == 0) {
                d.getAsJsonObject().addProperty("reservationDetailId", ++detailId);
            }
        }

        JsonObject saved = new JsonObject();
        saved.addProperty("reservationId", old != null ? reservationId : data.nextId("diningReservations", "reservationId"));
        saved.addProperty("memberId", number(member, "memberId"));
        saved.addProperty("memberName", Endpoints.text(member.get("fullName")));
        saved.addProperty("siteId", number(location, "siteId"));
        saved.addProperty("locationId", number(location, "locationId"));
        saved.addProperty("locationName", locationName);
        saved.addProperty("date", DATE.format(date));
        saved.addProperty("startTime", TIME.format(time));
        saved.addProperty("partySize", party);
        saved.addProperty("guestCount", number(asked, "guestCount"));
        saved.addProperty("memberComments", Endpoints.text(asked.get("memberComments")));
        saved.addProperty("editable", true);
        saved.add("diningReservationDetails", details);
        JsonArray reservations = data.list("diningReservations");
        if (old != null) {
            reservations.set(indexOf(reservations, old), saved);
        } else {
            reservations.add(saved);
        }

        String when = DAY.format(date) + " at " + TIME.format(time);
        JsonObject listed = new JsonObject();
        listed.addProperty("reservationId", number(saved, "reservationId"));
        listed.addProperty("memberId", number(saved, "memberId"));
        listed.addProperty("memberName", Endpoints.text(saved.get("memberName")));
        listed.addProperty("dependentType", 0);
        listed.addProperty("activityType", DINING);
        listed.addProperty("displayMessage", "Dining at " + locationName + ", " + when + ", party of " + party);
        listed.addProperty("displayMessageForHomeScreen", "Your table at " + locationName + " is reserved for " + TIME.format(time) + " today");
        listed.addProperty("editableReservation", true);
        listed.addProperty("cancelReasonMandatory", false);
        listed.addProperty("reservationDate", DATE.format(date));
        JsonArray all = data.list("conciergeReservations");
        JsonObject before = listedReservation(data, number(saved, "reservationId"), DINING);
        if (before != null) {
            all.set(indexOf(all, before), listed);
        } else {
            all.add(listed);
        }
        return saved;
    }

    /** Cancels through the module's own cancel where the server has one, then drops it from the member's list. */
    private static Object cancel(ClubServer s, ClubServer.Request r) throws ClubServer.Refusal {
        JsonObject asked = r.bodyObject();
        int reservationId = number(asked, "reservationId");
        int type = number(asked, "activityType");
        JsonObject listed = listedReservation(r.data, reservationId, type);
        if (listed == null) {
            throw new ClubServer.Refusal("Reservation not found");
        }
        if (!listed.has("editableReservation") || !listed.get("editableReservation").getAsBoolean()) {
            throw new ClubServer.Refusal("This reservation can no longer be cancelled");
        }
        if (listed.has("cancelReasonMandatory") && listed.get("cancelReasonMandatory").getAsBoolean()
                && Endpoints.text(asked.get("cancelReservationText")).trim().isEmpty()) {
            throw new ClubServer.Refusal("Please give a reason for the cancellation");
        }
        if (type == DINING) {
            JsonArray reservations = r.data.list("diningReservations");
            JsonObject reservation = r.data.find("diningReservations", "reservationId", String.valueOf(reservationId));
            if (reservation != null) {
                reservations.remove(indexOf(reservations, reservation));
            }
        } else if (MODULE_CANCELS.containsKey(type)) {
            ClubServer.Handler moduleCancel = s.handler("POST", MODULE_CANCELS.get(type));
            if (moduleCancel != null) {
                JsonObject body = new JsonObject();
                body.addProperty("reservationId", reservationId);
                body.addProperty("memberId", number(listed, "memberId"));
                body.addProperty("cancelReservationText", Endpoints.text(asked.get("cancelReservationText")));
                if (type == 21) {
                    JsonObject header = new JsonObject();
                    header.addProperty("memberId", number(listed, "memberId"));
                    JsonObject wrapped = new JsonObject();
                    wrapped.add("sheetRequestHeader", header);
                    wrapped.add("reservationTeeTime", body);
                    body = wrapped;
                }
                moduleCancel.handle(new ClubServer.Request(new HashMap<String, String>(), body, r.data, r.baseUrl));
            }
        }
        JsonArray all = r.data.list("conciergeReservations");
        JsonObject still = listedReservation(r.data, reservationId, type);
        if (still != null) {
            all.remove(indexOf(all, still));
        }
        return "Your reservation has been cancelled";
    }

    /** The member's reservations (with those of dependants who name the member), or only the day's. */
    private static JsonArray memberReservations(ClubData data, String memberId, LocalDate day) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.list("conciergeReservations")) {
            JsonObject listed = e.getAsJsonObject();
            boolean members = Endpoints.text(listed.get("memberId")).equals(memberId)
                    || Endpoints.text(listed.get("primaryMemberId")).equals(memberId);
            if (members && (day == null || day.equals(parseDate(Endpoints.text(listed.get("reservationDate")))))) {
                found.add(listed);
            }
        }
        return found;
    }

    /** Members whose name or number holds the text, as many as asked (0: all). */
    private static JsonArray diningMembers(ClubData data, JsonObject asked) {
        String query = Endpoints.text(asked.get("query")).trim().toLowerCase(Locale.US);
        int limit = number(asked, "numberOfRecords");
        JsonArray found = new JsonArray();
        for (JsonElement e : data.list("members")) {
            JsonObject member = e.getAsJsonObject();
            String name = Endpoints.text(member.get("fullName"));
            if (name.toLowerCase(Locale.US).contains(query) || Endpoints.text(member.get("memberNumber")).startsWith(query)) {
                JsonObject shown = ClubData.without(member, "password");
                if (!shown.has("onlineName")) {
                    shown.addProperty("onlineName", name);
                }
                found.add(shown);
                if (found.size() == limit) {
                    break;
                }
            }
        }
        return found;
    }

    /** The start times of a location's seatings: every slot length from opening until closing. */
    private static List<LocalTime> startTimes(JsonObject location) throws ClubServer.Refusal {
        List<LocalTime> times = new ArrayList<>();
        int step = number(location, "reservationSlotDuration");
        int close = time(location.get("closeTime")).toSecondOfDay() / 60;
        for (int m = time(location.get("openTime")).toSecondOfDay() / 60; m < close && step > 0; m += step) {
            times.add(LocalTime.of(m / 60, m % 60));
        }
        return times;
    }

    /** How many reservations other than the given one hold a table of the location at that time. */
    private static int tablesTaken(ClubData data, JsonObject location, LocalDate date, LocalTime time, int except) throws ClubServer.Refusal {
        int seating = number(location, "seatingMinutes");
        int taken = 0;
        for (JsonElement e : data.list("diningReservations")) {
            JsonObject reservation = e.getAsJsonObject();
            if (number(reservation, "locationId") == number(location, "locationId")
                    && number(reservation, "reservationId") != except
                    && date.equals(date(reservation.get("date")))) {
                long apart = Math.abs(java.time.Duration.between(time(reservation.get("startTime")), time).toMinutes());
                if (apart < seating) {
                    taken++;
                }
            }
        }
        return taken;
    }

    private static boolean takesPart(JsonObject reservation, String memberId) {
        if (Endpoints.text(reservation.get("memberId")).equals(memberId)) {
            return true;
        }
        for (JsonElement d : reservation.getAsJsonArray("diningReservationDetails")) {
            if (Endpoints.text(d.getAsJsonObject().get("memberId")).equals(memberId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject listedReservation(ClubData data, int reservationId, int type) {
        for (JsonElement e : data.list("conciergeReservations")) {
            JsonObject listed = e.getAsJsonObject();
            if (number(listed, "reservationId") == reservationId && number(listed, "activityType") == type) {
                return listed;
            }
        }
        return null;
    }

    private static int indexOf(JsonArray array, JsonObject record) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == record) {
                return i;
            }
        }
        return -1;
    }

    private static int number(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || Endpoints.text(e).isEmpty() ? 0 : e.getAsInt();
    }

    private static LocalDate date(JsonElement e) throws ClubServer.Refusal {
        LocalDate date = parseDate(Endpoints.text(e));
        if (date == null) {
            throw new ClubServer.Refusal("Invalid date: " + Endpoints.text(e));
        }
        return date;
    }

    /** A date as the app sends it (MM/dd/yyyy), or as an ISO date or date-time; null if neither. */
    private static LocalDate parseDate(String text) {
        try {
            return LocalDate.parse(text, DATE);
        } catch (DateTimeParseException ex) {
            try {
                return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
            } catch (DateTimeParseException notIso) {
                return null;
            }
        }
    }

    private static LocalTime time(JsonElement e) throws ClubServer.Refusal {
        try {
            return LocalTime.parse(Endpoints.text(e).trim(), TIME);
        } catch (DateTimeParseException ex) {
            throw new ClubServer.Refusal("Invalid time: " + Endpoints.text(e));
        }
    }
}
