/*
 * Part of the club server stand-in (see ClubServer): the endpoints of events and calendar.
 * Event days are seeded as offsets from the day the server starts ("dayOffsets"), so the club's
 * events stay upcoming. Seats are counted per seating and day from the reservations held; a
 * cancelled reservation gives its seats back.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class EventEndpoints {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss", Locale.US);
    private static final DateTimeFormatter CLOCK = new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("h:mm a").toFormatter(Locale.US);
    private static final String RESERVED = "Reserved";
    private static final String WAITING = "Waiting";
    private static final String CANCELLED = "Cancelled";
    private static final int EVENT_MODULE = 23;
    private static final int CALENDAR_DAYS_A_PAGE = 7;

    private EventEndpoints() {
    }

    static void register(ClubServer s) {
        seed(s.getData());
        s.get("app-configuration/get-upcoming-event-properties", r -> r.data.document("upcomingEventsProperties"));
        s.get("app-configuration/get-calendar-properties", r -> r.data.document("calendarProperties"));
        s.get("location/get-event-locations", r -> r.data.list("eventLocations"));
        s.get("events/get-event-types/{memberId}", r -> r.data.list("eventTypes"));
        s.get("events/get-properties/{siteId}", r -> r.data.document("eventProperties"));
        s.get("events/get-upcoming-events-with-member-reservations/{memberId}",
                r -> upcoming(r.data, new JsonObject(), Integer.parseInt(r.path("memberId"))));
        s.post("events/get-upcoming-event-by-criteria",
                r -> upcoming(r.data, r.bodyObject(), r.bodyObject().get("memberId").getAsInt()));
        s.get("events/get-event-detail/{eventId}", r -> eventOut(r.data, event(r.data, r.path("eventId"))));
        s.get("events/get-event-reservations-of-member/{eventId}/{memberId}", r -> {
            JsonArray answer = new JsonArray();
            for (JsonObject reservation : activeReservations(r.data, Integer.parseInt(r.path("eventId")))) {
                if (reservation.get("memberId").getAsInt() == Integer.parseInt(r.path("memberId"))) {
                    answer.add(reservationOut(r.data, reservation));
                }
            }
            return answer;
        });
        s.get("events/get-reservation-by-reservation-id/{reservationId}",
                r -> reservationOut(r.data, reservation(r.data, Integer.parseInt(r.path("reservationId")))));
        s.get("events/get-published-reservations/{eventId}/{seatingId}/{memberId}", r -> {
            JsonArray answer = new JsonArray();
            for (JsonObject reservation : activeReservations(r.data, Integer.parseInt(r.path("eventId")))) {
                boolean own = reservation.get("memberId").getAsInt() == Integer.parseInt(r.path("memberId"));
                if (reservation.getAsJsonObject("eventSeating").get("seatingId").getAsString().equals(r.path("seatingId"))
                        && (own || reservation.get("isReservationPublic").getAsBoolean())) {
                    answer.add(reservationOut(r.data, reservation));
                }
            }
            return answer;
        });
        s.get("events/get-quick-select-of-event/{siteId}/{memberId}", r -> quickSelect(r.data, Integer.parseInt(r.path("memberId"))));
        s.post("member/get-event-reservation-members", r -> membersFound(r.data, r.bodyObject()));
        s.post("events/get-validated-attendee/{eventId}", r -> validatedAttendee(r.data, event(r.data, r.path("eventId")), r.bodyObject()));
        s.post("events/create-reservation", r -> createReservation(r.data, r.bodyObject()));
        s.post("events/cancel-reservation", r -> cancelReservation(r.data, r.bodyObject()));
        s.get("calendar/get-calendar-event-types/{memberId}", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : r.data.list("calendarTypes")) {
                JsonObject type = new JsonObject();
                type.add("typeName", e.getAsJsonObject().get("typeName"));
                type.addProperty("selected", true);
                types.add(type);
            }
            return types;
        });
        s.post("calendar/get-calendar-event-dates", r -> {
            JsonArray dates = new JsonArray();
            for (String day : calendarItems(r.data, r.bodyObject()).keySet()) {
                dates.add(day);
            }
            return dates;
        });
        s.post("calendar/get-calendar-events", r -> calendarPage(r.data, r.bodyObject()));
    }

    // ---- events

    /** Turns each event's day offsets into its schedule, dated from today. */
    private static void seed(ClubData data) {
        LocalDate today = LocalDate.now();
        for (JsonElement e : data.list("clubEvents")) {
            JsonObject event = e.getAsJsonObject();
            JsonObject detail = event.getAsJsonObject("eventDetail");
            JsonArray schedules = new JsonArray();
            int index = 1;
            for (JsonElement offset : event.getAsJsonArray("dayOffsets")) {
                JsonObject schedule = new JsonObject();
                schedule.addProperty("scheduleId", event.get("eventId").getAsInt() * 100 + index++);
                schedule.addProperty("scheduleDate", today.plusDays(offset.getAsLong()).format(DAY));
                schedule.addProperty("selected", true);
                schedules.add(schedule);
            }
            detail.add("eventSchedules", schedules);
            detail.addProperty("isMultiDayEvent", schedules.size() > 1);
            event.add("eventDate", schedules.get(0).getAsJsonObject().get("scheduleDate"));
            if (event.has("reservationOpensInDays")) {
                event.addProperty("reservationStartDate", today.plusDays(event.get("reservationOpensInDays").getAsLong()).format(DAY));
            }
            if (event.has("reservationClosesInDays")) {
                event.addProperty("reservationEndDate", today.plusDays(event.get("reservationClosesInDays").getAsLong()).format(DAY));
            }
        }
    }

    private static JsonObject event(ClubData data, String eventId) throws ClubServer.Refusal {
        JsonObject event = data.find("clubEvents", "eventId", eventId);
        if (event == null) {
            throw new ClubServer.Refusal("Event not found");
        }
        return event;
    }

    /** Whether today lies in the event's reservation window (an open end doesn't limit it). */
    private static boolean reservationAllowedToday(JsonObject event) {
        LocalDate today = LocalDate.now();
        return !(event.has("reservationStartDate") && today.isBefore(LocalDate.parse(event.get("reservationStartDate").getAsString(), DAY)))
                && !(event.has("reservationEndDate") && today.isAfter(LocalDate.parse(event.get("reservationEndDate").getAsString(), DAY)));
    }

    /** The event as the app reads it, with the seats still free and the member type counts of now. */
    static JsonObject eventOut(ClubData data, JsonObject stored) {
        JsonObject event = ClubData.without(stored, "dayOffsets", "eventTypeId", "reservationOpensInDays", "reservationClosesInDays");
        event.addProperty("isReservationAllowedToday", reservationAllowedToday(stored));
        JsonObject detail = event.getAsJsonObject("eventDetail");
        int eventId = event.get("eventId").getAsInt();
        JsonArray counts = new JsonArray();
        for (JsonElement seating : detail.getAsJsonArray("eventSeatings")) {
            for (JsonElement schedule : detail.getAsJsonArray("eventSchedules")) {
                JsonObject count = new JsonObject();
                int seatingId = seating.getAsJsonObject().get("seatingId").getAsInt();
                int scheduleId = schedule.getAsJsonObject().get("scheduleId").getAsInt();
                count.addProperty("seatingId", seatingId);
                count.addProperty("eventScheduleId", scheduleId);
                count.addProperty("available", available(data, stored, seatingId, scheduleId, 0));
                counts.add(count);
            }
        }
        detail.add("eventSeatingCounts", counts);
        for (JsonElement limit : detail.getAsJsonArray("reservationLimits")) {
            JsonObject l = limit.getAsJsonObject();
            l.addProperty("reservedCount", typeCount(data, eventId, l.get("memberTypeId").getAsInt(), 0));
        }
        return event;
    }

    /** The events not over yet (optionally filtered), each with the member's reservations. */
    private static JsonObject upcoming(ClubData data, JsonObject criteria, int memberId) {
        LocalDate from = day(criteria, "fromDate");
        LocalDate to = day(criteria, "toDate");
        String title = Endpoints.text(criteria.get("eventTitle")).toLowerCase(Locale.US);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.list("clubEvents")) {
            JsonObject event = e.getAsJsonObject();
            boolean inRange = false;
            for (JsonElement schedule : event.getAsJsonObject("eventDetail").getAsJsonArray("eventSchedules")) {
                LocalDate day = LocalDate.parse(schedule.getAsJsonObject().get("scheduleDate").getAsString(), DAY);
                inRange |= (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
            }
            if (notOver(event) && inRange
                    && event.get("eventName").getAsString().toLowerCase(Locale.US).contains(title)
                    && matches(criteria, "eventLocationId", event.get("locationId"))
                    && matches(criteria, "eventType", event.get("eventTypeId"))) {
                found.add(event);
            }
        }
        found.sort((a, b) -> LocalDate.parse(a.get("eventDate").getAsString(), DAY).compareTo(LocalDate.parse(b.get("eventDate").getAsString(), DAY)));
        JsonArray events = new JsonArray();
        for (JsonObject event : found) {
            events.add(eventOut(data, event));
        }
        JsonArray reservations = new JsonArray();
        for (JsonObject reservation : activeReservations(data, 0)) {
            if (reservation.get("memberId").getAsInt() == memberId) {
                reservations.add(reservationOut(data, reservation));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("events", events);
        answer.add("memberReservations", reservations);
        return answer;
    }

    /** Whether one of the event's days is today or later. */
    static boolean notOver(JsonObject event) {
        for (JsonElement schedule : event.getAsJsonObject("eventDetail").getAsJsonArray("eventSchedules")) {
            if (!LocalDate.parse(schedule.getAsJsonObject().get("scheduleDate").getAsString(), DAY).isBefore(LocalDate.now())) {
                return true;
            }
        }
        return false;
    }

    private static LocalDate day(JsonObject criteria, String field) {
        String text = Endpoints.text(criteria.get(field));
        return text.isEmpty() ? null : LocalDate.parse(text, DAY);
    }

    private static boolean matches(JsonObject criteria, String field, JsonElement value) {
        return Endpoints.text(criteria.get(field)).isEmpty() || criteria.get(field).getAsString().equals(value.getAsString());
    }

    // ---- seats and limits

    /** The reservations of an event (0: of every event) that are not cancelled. */
    private static List<JsonObject> activeReservations(ClubData data, int eventId) {
        List<JsonObject> active = new ArrayList<>();
        for (JsonElement e : data.list("eventReservations")) {
            JsonObject reservation = e.getAsJsonObject();
            if ((eventId == 0 || reservation.get("eventId").getAsInt() == eventId)
                    && !CANCELLED.equals(reservation.get("status").getAsString())) {
                active.add(reservation);
            }
        }
        return active;
    }

    /** The seats of a seating on a day that no reservation (but the one left out) holds. */
    private static int available(ClubData data, JsonObject event, int seatingId, int scheduleId, int leaveOut) {
        int capacity = 0;
        for (JsonElement seating : event.getAsJsonObject("eventDetail").getAsJsonArray("eventSeatings")) {
            if (seating.getAsJsonObject().get("seatingId").getAsInt() == seatingId) {
                capacity = seating.getAsJsonObject().get("capacity").getAsInt();
            }
        }
        for (JsonObject reservation : activeReservations(data, event.get("eventId").getAsInt())) {
            if (reservation.get("reservationId").getAsInt() != leaveOut
                    && reservation.getAsJsonObject("eventSeating").get("seatingId").getAsInt() == seatingId
                    && holdsDay(reservation, scheduleId)) {
                for (JsonElement attendee : reservation.getAsJsonArray("eventAttendees")) {
                    if (RESERVED.equals(attendee.getAsJsonObject().get("displayStatus").getAsString())) {
                        capacity--;
                    }
                }
            }
        }
        return Math.max(capacity, 0);
    }

    private static boolean holdsDay(JsonObject reservation, int scheduleId) {
        for (JsonElement schedule : reservation.getAsJsonArray("eventSchedule")) {
            if (schedule.getAsJsonObject().get("scheduleId").getAsInt() == scheduleId) {
                return true;
            }
        }
        return false;
    }

    /** How many attendees of a member type the event's reservations (but the one left out) hold. */
    private static int typeCount(ClubData data, int eventId, int memberTypeId, int leaveOut) {
        int count = 0;
        for (JsonObject reservation : activeReservations(data, eventId)) {
            if (reservation.get("reservationId").getAsInt() != leaveOut) {
                for (JsonElement attendee : reservation.getAsJsonArray("eventAttendees")) {
                    JsonElement type = attendee.getAsJsonObject().get("memberTypeId");
                    if (type != null && !type.isJsonNull() && type.getAsInt() == memberTypeId) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /** The active reservation of the event (but the one left out) that a member attends, or null. */
    private static JsonObject reservationHolding(ClubData data, int eventId, int memberId, int leaveOut) {
        for (JsonObject reservation : activeReservations(data, eventId)) {
            if (reservation.get("reservationId").getAsInt() != leaveOut) {
                for (JsonElement attendee : reservation.getAsJsonArray("eventAttendees")) {
                    if (memberId(attendee.getAsJsonObject()) == memberId) {
                        return reservation;
                    }
                }
            }
        }
        return null;
    }

    private static int memberId(JsonObject attendee) {
        JsonElement id = attendee.get("memberId");
        return id == null || id.isJsonNull() ? 0 : id.getAsInt();
    }

    /** The member's type (0 for a member the club gave none). */
    private static int memberType(JsonObject member) {
        JsonElement type = member.get("memberTypeId");
        return type == null || type.isJsonNull() ? 0 : type.getAsInt();
    }

    private static boolean isGuest(JsonObject attendee) {
        return memberId(attendee) == 0 || (attendee.has("isGuest") && attendee.get("isGuest").getAsBoolean());
    }

    private static JsonObject member(ClubData data, int memberId) {
        return data.find("members", "memberId", String.valueOf(memberId));
    }

    private static String name(JsonObject person) {
        return (Endpoints.text(person.get("firstName")) + " " + Endpoints.text(person.get("lastName"))).trim();
    }

    // ---- attendees

    /** Members found by name for an event's attendees, up to the number asked. */
    private static JsonArray membersFound(ClubData data, JsonObject search) {
        String query = Endpoints.text(search.get("query")).trim().toLowerCase(Locale.US);
        if (query.equals(".")) {
            query = "";
        }
        int max = search.has("maxRecords") ? search.get("maxRecords").getAsInt() : 20;
        JsonArray found = new JsonArray();
        for (JsonElement e : data.list("members")) {
            JsonObject member = e.getAsJsonObject();
            if (found.size() < max && (name(member) + " " + Endpoints.text(member.get("displayName"))).toLowerCase(Locale.US).contains(query)) {
                found.add(ClubData.without(member, "password"));
            }
        }
        return found;
    }

    /** The member and the members who came along on the member's earlier reservations. */
    private static JsonArray quickSelect(ClubData data, int memberId) {
        List<Integer> ids = new ArrayList<>();
        ids.add(memberId);
        for (JsonElement e : data.list("eventReservations")) {
            JsonObject reservation = e.getAsJsonObject();
            if (reservation.get("memberId").getAsInt() == memberId) {
                for (JsonElement attendee : reservation.getAsJsonArray("eventAttendees")) {
                    int id = memberId(attendee.getAsJsonObject());
                    if (id != 0 && !ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
        }
        JsonArray attendees = new JsonArray();
        for (int id : ids) {
            JsonObject member = member(data, id);
            if (member != null) {
                attendees.add(attendeeOf(member));
            }
        }
        return attendees;
    }

    private static JsonObject attendeeOf(JsonObject member) {
        JsonObject attendee = new JsonObject();
        attendee.add("memberId", member.get("memberId"));
        attendee.add("memberTypeId", member.get("memberTypeId"));
        attendee.add("firstName", member.get("firstName"));
        attendee.add("lastName", member.get("lastName"));
        attendee.add("displayName", member.get("displayName"));
        attendee.addProperty("isGuest", false);
        return attendee;
    }

    /**
     * Checks an attendee for the event: a guest only where the event takes guests, a member who is
     * on the club's list, on no other reservation of the event and within the member type's limit.
     * An accepted attendee comes back with the event's sale items (the head count item that fits
     * an adult or a child chosen). The reservation being changed is known by its creation date.
     */
    private static JsonObject validatedAttendee(ClubData data, JsonObject event, JsonObject body) {
        JsonObject attendee = body.getAsJsonObject("attendee").deepCopy();
        int leaveOut = 0;
        String created = Endpoints.text(body.get("reservationCreationDate"));
        for (JsonElement e : data.list("eventReservations")) {
            if (!created.isEmpty() && created.equals(Endpoints.text(e.getAsJsonObject().get("reservationCreationDate")))) {
                leaveOut = e.getAsJsonObject().get("reservationId").getAsInt();
            }
        }
        List<String> restrictions = new ArrayList<>();
        int eventId = event.get("eventId").getAsInt();
        if (isGuest(attendee)) {
            if (!event.get("allowGuest").getAsBoolean() || !event.get("allowCreateOnlineReservationsForGuest").getAsBoolean()) {
                restrictions.add("Guests are not allowed in this event");
            }
        } else {
            JsonObject member = member(data, memberId(attendee));
            if (member == null) {
                restrictions.add("No member found for " + name(attendee));
            } else {
                attendee = attendeeOf(member);
                if (reservationHolding(data, eventId, memberId(attendee), leaveOut) != null) {
                    restrictions.add(name(member) + " already has a reservation for this event");
                }
                String limit = limitReached(data, event, memberType(member), 1, leaveOut);
                if (limit != null) {
                    restrictions.add(limit);
                }
            }
        }
        JsonArray saleItems = new JsonArray();
        boolean child = attendee.has("isChild") && attendee.get("isChild").getAsBoolean();
        boolean headCountChosen = false;
        for (JsonElement e : event.getAsJsonObject("eventDetail").getAsJsonArray("eventSaleItems")) {
            JsonObject item = ClubData.without(e.getAsJsonObject(), "forChild");
            boolean fits = item.get("isHeadCountItem").getAsBoolean() && !headCountChosen
                    && e.getAsJsonObject().get("forChild").getAsBoolean() == child;
            item.addProperty("selected", fits);
            headCountChosen |= fits;
            saleItems.add(item);
        }
        attendee.add("eventSaleItems", saleItems);
        attendee.addProperty("guestStatus", 0);
        JsonObject message = new JsonObject();
        JsonArray lines = new JsonArray();
        for (String line : restrictions) {
            lines.add(line);
        }
        message.addProperty("message", String.join("\n", restrictions));
        message.add("messages", lines);
        message.addProperty("messageType", restrictions.isEmpty() ? 0 : 2);
        JsonObject answer = new JsonObject();
        answer.add("attendee", attendee);
        answer.add("message", message);
        return answer;
    }

    /** The refusal when the event's limit for the member type would be passed, else null. */
    private static String limitReached(ClubData data, JsonObject event, int memberTypeId, int adding, int leaveOut) {
        for (JsonElement e : event.getAsJsonObject("eventDetail").getAsJsonArray("reservationLimits")) {
            JsonObject limit = e.getAsJsonObject();
            if (limit.get("memberTypeId").getAsInt() == memberTypeId
                    && typeCount(data, event.get("eventId").getAsInt(), memberTypeId, leaveOut) + adding > limit.get("maximumReservationsAllowed").getAsInt()) {
                return "Max limit exceeds for Member Type " + limit.get("memberTypeName").getAsString();
            }
        }
        return null;
    }

    // ---- reservations

    private static JsonObject reservation(ClubData data, int reservationId) throws ClubServer.Refusal {
        JsonObject reservation = data.find("eventReservations", "reservationId", String.valueOf(reservationId));
        if (reservation == null) {
            throw new ClubServer.Refusal("Reservation not found");
        }
        return reservation;
    }

    /** The reservation as the app reads it, with whether it may still be cancelled. */
    private static JsonObject reservationOut(ClubData data, JsonObject stored) {
        JsonObject reservation = stored.deepCopy();
        JsonObject event = data.find("clubEvents", "eventId", stored.get("eventId").getAsString());
        reservation.addProperty("allowCancelReservation", cancelRefusal(event, stored) == null);
        return reservation;
    }

    /** Why a reservation can't be cancelled now, or null when it can. */
    private static String cancelRefusal(JsonObject event, JsonObject reservation) {
        if (CANCELLED.equals(reservation.get("status").getAsString())) {
            return "This reservation is already cancelled";
        }
        if (reservation.get("isBilled").getAsBoolean()) {
            return "A billed reservation can not be cancelled";
        }
        if (!event.getAsJsonObject("eventDetail").get("isAllowReservationCancellation").getAsBoolean()) {
            return "Reservation cancellation not allowed";
        }
        for (JsonElement schedule : reservation.getAsJsonArray("eventSchedule")) {
            if (LocalDate.parse(schedule.getAsJsonObject().get("scheduleDate").getAsString(), DAY).isBefore(LocalDate.now())) {
                return "Reservation cancellation time expired.";
            }
        }
        return null;
    }

    /**
     * Creates a reservation, or changes the member's own one (reservationId above 0), for the days
     * and seating chosen. Each attendee takes a seat while seats are free on every day booked;
     * where they run out, the event's wait list takes the rest (all of them unless the club allows
     * partly waiting reservations), and an event without a wait list refuses.
     */
    private static JsonObject createReservation(ClubData data, JsonObject asked) throws ClubServer.Refusal {
        JsonObject event = event(data, Endpoints.text(asked.get("eventId")));
        int eventId = event.get("eventId").getAsInt();
        JsonObject detail = event.getAsJsonObject("eventDetail");
        if (event.get("status").getAsInt() != 1) {
            throw new ClubServer.Refusal("Reservations not allowed in Event");
        }
        if (!event.get("allowCreateOnlineReservations").getAsBoolean()) {
            throw new ClubServer.Refusal("Online reservation not allowed");
        }
        if (!reservationAllowedToday(event)) {
            throw new ClubServer.Refusal("Reservations for " + event.get("eventName").getAsString() + " are not open today");
        }
        JsonObject member = member(data, asked.get("memberId").getAsInt());
        if (member == null) {
            throw new ClubServer.Refusal("Member not found");
        }
        JsonObject existing = null;
        int reservationId = asked.has("reservationId") ? asked.get("reservationId").getAsInt() : 0;
        if (reservationId > 0) {
            existing = reservation(data, reservationId);
            if (existing.get("memberId").getAsInt() != member.get("memberId").getAsInt()) {
                throw new ClubServer.Refusal("Only the member who made a reservation can change it");
            }
            if (CANCELLED.equals(existing.get("status").getAsString())) {
                throw new ClubServer.Refusal("This reservation is cancelled");
            }
            if (existing.get("isBilled").getAsBoolean()) {
                throw new ClubServer.Refusal("A billed reservation can not be changed");
            }
        }
        JsonArray attendees = asked.has("eventAttendees") && asked.get("eventAttendees").isJsonArray()
                ? asked.getAsJsonArray("eventAttendees").deepCopy() : new JsonArray();
        if (attendees.size() == 0) {
            throw new ClubServer.Refusal("Please add attendees to reservation.");
        }
        int seatingId = asked.has("eventSeating") && asked.get("eventSeating").isJsonObject()
                ? asked.getAsJsonObject("eventSeating").get("seatingId").getAsInt() : 0;
        JsonObject seating = null;
        for (JsonElement e : detail.getAsJsonArray("eventSeatings")) {
            if (e.getAsJsonObject().get("seatingId").getAsInt() == seatingId) {
                seating = ClubData.without(e.getAsJsonObject(), "capacity");
            }
        }
        if (seating == null) {
            throw new ClubServer.Refusal("Please select a seating");
        }
        JsonArray days = new JsonArray();
        JsonArray chosen = asked.has("eventSchedule") && asked.get("eventSchedule").isJsonArray() ? asked.getAsJsonArray("eventSchedule") : new JsonArray();
        for (JsonElement e : detail.getAsJsonArray("eventSchedules")) {
            for (JsonElement c : chosen) {
                if (c.getAsJsonObject().get("scheduleId").getAsInt() == e.getAsJsonObject().get("scheduleId").getAsInt()
                        && c.getAsJsonObject().get("selected").getAsBoolean()) {
                    days.add(e.deepCopy());
                }
            }
        }
        if (days.size() == 0) {
            throw new ClubServer.Refusal("Please select the days to reserve");
        }
        if (detail.get("enforceResForEntireSchedule").getAsBoolean() && days.size() < detail.getAsJsonArray("eventSchedules").size()) {
            throw new ClubServer.Refusal("This event must be reserved for all its days");
        }
        int headCount = event.get("maxMemberHeadCount").getAsInt();
        if (headCount > 0 && attendees.size() > headCount && !event.get("maxMemberHeadCountAction").getAsBoolean()) {
            throw new ClubServer.Refusal("No more than " + headCount + " attendees can be on one reservation");
        }
        int leaveOut = existing == null ? 0 : reservationId;
        Map<Integer, Integer> typesAdded = new TreeMap<>();
        List<Integer> membersAdded = new ArrayList<>();
        for (JsonElement e : attendees) {
            JsonObject attendee = e.getAsJsonObject();
            if (isGuest(attendee)) {
                if (!event.get("allowGuest").getAsBoolean() || !event.get("allowCreateOnlineReservationsForGuest").getAsBoolean()) {
                    throw new ClubServer.Refusal("Guests are not allowed in this event");
                }
                continue;
            }
            JsonObject attending = member(data, memberId(attendee));
            if (attending == null) {
                throw new ClubServer.Refusal("No member found for " + name(attendee));
            }
            if (membersAdded.contains(memberId(attendee)) || reservationHolding(data, eventId, memberId(attendee), leaveOut) != null) {
                throw new ClubServer.Refusal(name(attending) + " already has a reservation for this event");
            }
            membersAdded.add(memberId(attendee));
            attendee.add("memberTypeId", attending.get("memberTypeId"));
            typesAdded.merge(memberType(attending), 1, Integer::sum);
        }
        for (Map.Entry<Integer, Integer> added : typesAdded.entrySet()) {
            String limit = limitReached(data, event, added.getKey(), added.getValue(), leaveOut);
            if (limit != null) {
                throw new ClubServer.Refusal(limit);
            }
        }
        int free = Integer.MAX_VALUE;
        for (JsonElement day : days) {
            free = Math.min(free, available(data, event, seatingId, day.getAsJsonObject().get("scheduleId").getAsInt(), leaveOut));
        }
        if (attendees.size() > free) {
            if (!event.get("allowAddToWaitListOnlineReservations").getAsBoolean()) {
                throw new ClubServer.Refusal("Event capacity is full. Seats available: " + free);
            }
            if (data.document("eventProperties").getAsJsonObject().get("allowPartialWaitingReservations").getAsInt() == 0) {
                free = 0;
            }
        }
        reservationId = existing != null ? reservationId : data.nextId("eventReservations", "reservationId");
        int seated = 0;
        for (JsonElement e : attendees) {
            JsonObject attendee = e.getAsJsonObject();
            attendee.addProperty("displayStatus", seated < free ? RESERVED : WAITING);
            attendee.addProperty("attendeeId", reservationId * 100 + seated);
            seated++;
        }
        JsonObject reservation = existing != null ? existing : new JsonObject();
        if (existing == null) {
            reservation.addProperty("reservationId", reservationId);
            reservation.addProperty("eventId", eventId);
            reservation.add("memberId", member.get("memberId"));
            reservation.add("firstName", member.get("firstName"));
            reservation.add("lastName", member.get("lastName"));
            reservation.addProperty("reservationCreationDate", LocalDateTime.now().format(STAMP));
            reservation.addProperty("isBilled", false);
            data.list("eventReservations").add(reservation);
        }
        reservation.addProperty("status", free > 0 ? RESERVED : WAITING);
        reservation.addProperty("comments", Endpoints.text(asked.get("comments")));
        reservation.addProperty("isReservationPublic", asked.has("isReservationPublic") && asked.get("isReservationPublic").getAsBoolean());
        reservation.add("eventSeating", seating);
        reservation.add("eventSchedule", days);
        reservation.add("eventAttendees", attendees);
        reservation.add("questionAnswersList", asked.has("questionAnswersList") ? asked.get("questionAnswersList") : new JsonArray());
        listInMyReservations(data, event, reservation, member);
        return reservationOut(data, reservation);
    }

    /** Cancels a reservation: its seats are free again and it leaves the member's reservations. */
    private static JsonObject cancelReservation(ClubData data, JsonObject asked) throws ClubServer.Refusal {
        JsonObject reservation = reservation(data, asked.has("reservationId") ? asked.get("reservationId").getAsInt() : 0);
        String refusal = cancelRefusal(data.find("clubEvents", "eventId", reservation.get("eventId").getAsString()), reservation);
        if (refusal != null) {
            throw new ClubServer.Refusal(refusal);
        }
        reservation.addProperty("status", CANCELLED);
        for (JsonElement attendee : reservation.getAsJsonArray("eventAttendees")) {
            attendee.getAsJsonObject().addProperty("displayStatus", CANCELLED);
        }
        leaveMyReservations(data, reservation.get("reservationId").getAsInt());
        return reservationOut(data, reservation);
    }

    /** The reservation's entry in the member's reservations of every module (shared collection). */
    private static void listInMyReservations(ClubData data, JsonObject event, JsonObject reservation, JsonObject member) {
        leaveMyReservations(data, reservation.get("reservationId").getAsInt());
        String firstDay = reservation.getAsJsonArray("eventSchedule").get(0).getAsJsonObject().get("scheduleDate").getAsString();
        String startTime = reservation.getAsJsonObject("eventSeating").get("startTime").getAsString();
        JsonObject entry = new JsonObject();
        entry.add("reservationId", reservation.get("reservationId"));
        entry.add("memberId", member.get("memberId"));
        entry.addProperty("memberName", name(member));
        entry.addProperty("dependentType", 0);
        entry.addProperty("activityType", EVENT_MODULE);
        entry.addProperty("displayMessage", event.get("eventName").getAsString() + " on " + firstDay + " at " + startTime
                + " (" + reservation.get("status").getAsString() + ", " + reservation.getAsJsonArray("eventAttendees").size() + " attending)");
        entry.addProperty("displayMessageForHomeScreen", event.get("eventName").getAsString() + " at " + startTime);
        entry.addProperty("clubActivityText", "Event");
        entry.addProperty("cancelReasonMandatory", false);
        entry.addProperty("editableReservation", true);
        entry.addProperty("cancelReservationText", "Are you sure you want to cancel this reservation?");
        entry.addProperty("section", false);
        entry.addProperty("reservationDate", firstDay);
        entry.addProperty("startTime", startTime);
        data.list("conciergeReservations").add(entry);
    }

    private static void leaveMyReservations(ClubData data, int reservationId) {
        JsonArray entries = data.list("conciergeReservations");
        for (int i = entries.size() - 1; i >= 0; i--) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            if (entry.get("activityType").getAsInt() == EVENT_MODULE && entry.get("reservationId").getAsInt() == reservationId) {
                entries.remove(i);
            }
        }
    }

    // ---- calendar

    /**
     * The calendar's items by day ("MM/dd/yyyy", in date order) for the criteria: the club's
     * events on each of their days, the member's event reservations, and the member's other
     * reservations that the shared list dates ("reservationDate"), of the kinds chosen, in the date
     * range, with the title and location asked.
     */
    private static Map<String, List<JsonObject>> calendarItems(ClubData data, JsonObject request) {
        JsonObject criteria = request.getAsJsonObject("publishableSearchCriteria");
        int memberId = request.getAsJsonObject("requestHeader").get("memberId").getAsInt();
        List<JsonObject> types = new ArrayList<>();
        for (JsonElement e : data.list("calendarTypes")) {
            JsonObject type = e.getAsJsonObject();
            boolean chosen = !criteria.has("publishableTypes") || criteria.get("publishableTypes").isJsonNull();
            if (!chosen) {
                for (JsonElement c : criteria.getAsJsonArray("publishableTypes")) {
                    chosen |= c.getAsJsonObject().get("typeName").getAsString().equals(type.get("typeName").getAsString());
                }
            }
            if (chosen) {
                types.add(type);
            }
        }
        LocalDate from = day(criteria, "startDate");
        LocalDate to = day(criteria, "endDate");
        String title = Endpoints.text(criteria.get("title")).toLowerCase(Locale.US);
        String location = Endpoints.text(criteria.get("locationName"));
        Map<LocalDate, List<JsonObject>> byDay = new TreeMap<>();
        for (JsonElement e : data.list("clubEvents")) {
            JsonObject event = e.getAsJsonObject();
            if (shown(types, EVENT_MODULE, "Event") && (location.isEmpty() || location.equalsIgnoreCase(event.get("locationName").getAsString()))) {
                for (JsonElement schedule : event.getAsJsonObject("eventDetail").getAsJsonArray("eventSchedules")) {
                    add(byDay, schedule.getAsJsonObject().get("scheduleDate").getAsString(),
                            item(EVENT_MODULE, event.get("eventId"), "Event", event.get("eventName").getAsString(),
                                    event.getAsJsonObject("eventDetail").getAsJsonArray("eventSeatings").get(0).getAsJsonObject().get("startTime")));
                }
            }
        }
        if (location.isEmpty()) {
            for (JsonObject reservation : activeReservations(data, 0)) {
                if (reservation.get("memberId").getAsInt() == memberId && shown(types, EVENT_MODULE, "Reservation")) {
                    JsonObject event = data.find("clubEvents", "eventId", reservation.get("eventId").getAsString());
                    for (JsonElement schedule : reservation.getAsJsonArray("eventSchedule")) {
                        add(byDay, schedule.getAsJsonObject().get("scheduleDate").getAsString(),
                                item(EVENT_MODULE, reservation.get("reservationId"), "Reservation",
                                        "My reservation: " + event.get("eventName").getAsString(), reservation.getAsJsonObject("eventSeating").get("startTime")));
                    }
                }
            }
            for (JsonElement e : data.list("conciergeReservations")) {
                JsonObject entry = e.getAsJsonObject();
                int module = entry.get("activityType").getAsInt();
                if (module != EVENT_MODULE && entry.get("memberId").getAsInt() == memberId && entry.has("reservationDate")
                        && shown(types, module, "Reservation")) {
                    add(byDay, entry.get("reservationDate").getAsString(),
                            item(module, entry.get("reservationId"), "Reservation", Endpoints.text(entry.get("displayMessage")), startTime(entry)));
                }
            }
        }
        Map<String, List<JsonObject>> items = new LinkedHashMap<>();
        for (Map.Entry<LocalDate, List<JsonObject>> day : byDay.entrySet()) {
            List<JsonObject> kept = new ArrayList<>();
            for (JsonObject item : day.getValue()) {
                if (item.get("title").getAsString().toLowerCase(Locale.US).contains(title)) {
                    kept.add(item);
                }
            }
            if ((from == null || !day.getKey().isBefore(from)) && (to == null || !day.getKey().isAfter(to)) && !kept.isEmpty()) {
                items.put(day.getKey().format(DAY), kept);
            }
        }
        return items;
    }

    /** The time another module's entry gives, under the name that module uses. */
    private static JsonElement startTime(JsonObject entry) {
        for (String field : new String[]{"startTime", "reservationTime", "reservationStartTime"}) {
            if (entry.has(field)) {
                return entry.get(field);
            }
        }
        return null;
    }

    /** Whether a kind of item (module, and for events the reference type) is among those chosen. */
    private static boolean shown(List<JsonObject> types, int module, String referenceType) {
        for (JsonObject type : types) {
            if (type.get("moduleId").getAsInt() == module
                    && (!type.has("referenceType") || type.get("referenceType").getAsString().equals(referenceType))) {
                return true;
            }
        }
        return false;
    }

    /** Orders times such as "07:00 PM" by the clock; a missing or unreadable time comes first. */
    private static int compareTimes(String a, String b) {
        return clock(a).compareTo(clock(b));
    }

    private static LocalTime clock(String time) {
        try {
            return LocalTime.parse(time, CLOCK);
        } catch (DateTimeParseException e) {
            return LocalTime.MIN;
        }
    }

    /** Files the item under its day; an entry whose day can't be read stays out. */
    private static void add(Map<LocalDate, List<JsonObject>> byDay, String day, JsonObject item) {
        try {
            byDay.computeIfAbsent(LocalDate.parse(day, DAY), d -> new ArrayList<>()).add(item);
        } catch (DateTimeParseException e) {
            // another module's entry in a form this calendar doesn't read
        }
    }

    private static JsonObject item(int module, JsonElement referenceId, String referenceType, String title, JsonElement startTime) {
        JsonObject item = new JsonObject();
        item.addProperty("moduleId", module);
        item.add("referenceId", referenceId);
        item.addProperty("referenceType", referenceType);
        item.addProperty("title", title);
        item.add("startTime", startTime);
        return item;
    }

    /** One page of the calendar's days (a week of days with items a page), each day's items by time. */
    private static JsonObject calendarPage(ClubData data, JsonObject request) {
        Map<String, List<JsonObject>> items = calendarItems(data, request);
        int page = Math.max(1, request.getAsJsonObject("publishableSearchCriteria").get("pageNumber").getAsInt());
        JsonArray days = new JsonArray();
        int index = 0;
        for (Map.Entry<String, List<JsonObject>> day : items.entrySet()) {
            if (index / CALENDAR_DAYS_A_PAGE == page - 1) {
                JsonObject calendarDay = new JsonObject();
                calendarDay.addProperty("date", day.getKey());
                JsonArray publishables = new JsonArray();
                day.getValue().sort((a, b) -> compareTimes(Endpoints.text(a.get("startTime")), Endpoints.text(b.get("startTime"))));
                for (JsonObject item : day.getValue()) {
                    publishables.add(item);
                }
                calendarDay.add("publishables", publishables);
                days.add(calendarDay);
            }
            index++;
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("currentPage", page);
        paging.addProperty("totalPages", (items.size() + CALENDAR_DAYS_A_PAGE - 1) / CALENDAR_DAYS_A_PAGE);
        JsonObject answer = new JsonObject();
        answer.add("calendarEvents", days);
        answer.add("pagingDetail", paging);
        return answer;
    }
}
