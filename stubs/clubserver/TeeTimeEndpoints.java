/*
 * Part of the club server stand-in (see ClubServer): the endpoints of tee times. The tee
 * sheet of a course on a date is worked out from the course's schedule (first and last tee time,
 * interval, tees) and the stored reservations, holds (locks) and lotteries; every change to a tee
 * is logged so that a sheet on screen can ask for the changes since its last request.
 */
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class TeeTimeEndpoints {

    /** The activity type of a tee time in the member's reservations (conciergeReservations). */
    static final int ACTIVITY_TYPE_TEE_TIME = 21;
    private static final int SLOT_TYPE_NORMAL = 1;
    private static final int SLOT_TYPE_LOTTERY = 7;
    private static final int DEFAULT_HOLD_MINUTES = 15;

    private TeeTimeEndpoints() {
    }

    static void register(ClubServer s) {
        s.get("teetime/get-teetime-properties", r -> r.data.document("teeTimeProperties"));
        s.get("teetime/get-courses", r -> {
            JsonArray courses = new JsonArray();
            for (JsonElement c : r.data.list("teeTimeCourses")) {
                courses.add(courseView(c.getAsJsonObject()));
            }
            return courses;
        });
        s.post("teetime/get-course-resources", r -> {
            JsonObject course = course(r.data, num(r.bodyObject(), "courseId"));
            JsonArray resources = new JsonArray();
            for (JsonElement id : course.getAsJsonArray("resourceIds")) {
                resources.add(r.data.find("teeTimeResources", "resourceId", id.getAsString()));
            }
            return resources;
        });
        s.post("teetime/get-course-view", TeeTimeEndpoints::courseSheet);
        s.post("teetime/request-updates", TeeTimeEndpoints::updates);
        s.post("teetime/reservation-lock-available", r -> {
            checkHold(r.data, memberOf(r), tee(r.data, reservationOf(r)));
            return true;
        });
        s.post("teetime/lock-for-reservation", r -> hold(r));
        s.post("teetime/continue-reservation", r -> hold(r));
        s.post("teetime/unlock-for-reservation", r -> {
            Tee tee = tee(r.data, reservationOf(r));
            int member = memberOf(r);
            for (Iterator<JsonElement> it = r.data.list("teeTimeLocks").iterator(); it.hasNext(); ) {
                JsonObject lock = it.next().getAsJsonObject();
                if (num(lock, "memberId") == member && tee.is(lock)) {
                    it.remove();
                    changed(r.data, tee);
                }
            }
            return null;
        });
        s.post("teetime/reserve", TeeTimeEndpoints::reserve);
        s.post("teetime/cancel", r -> {
            JsonObject reservation = own(r.data, memberOf(r), num(reservationOf(r), "reservationId"));
            remove(r.data, reservation);
            return "Your tee time reservation is cancelled";
        });
        s.get("teetime/get-reservation-by-id/{memberId}/{reservationId}", r ->
                shown(r.data, reservation(r.data, Integer.parseInt(r.path("reservationId"))), Integer.parseInt(r.path("memberId"))));
        s.get("teetime/get-reservation-by-id-with-request/{memberId}/{reservationId}", r -> {
            int member = Integer.parseInt(r.path("memberId"));
            JsonObject header = new JsonObject();
            header.addProperty("memberId", member);
            JsonObject request = new JsonObject();
            request.add("sheetRequestHeader", header);
            request.add("reservationTeeTime", shown(r.data, reservation(r.data, Integer.parseInt(r.path("reservationId"))), member));
            return request;
        });
        s.get("teetime/get-last-three-reservations/{memberId}", r -> {
            int member = Integer.parseInt(r.path("memberId"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject reservation : reservations(r.data)) {
                if (num(reservation, "memberId") == member) {
                    mine.add(0, reservation);
                }
            }
            JsonArray last = new JsonArray();
            for (int i = 0; i < mine.size() && i < 3; i++) {
                last.add(shown(r.data, mine.get(i), member));
            }
            return last;
        });
        s.get("teetime/get-available-players-count-on-slot/{reservationId}", r -> {
            JsonObject reservation = reservation(r.data, Integer.parseInt(r.path("reservationId")));
            Tee tee = tee(r.data, reservation);
            return tee.places - taken(r.data, tee, 0);
        });
        s.get("teetime/get-lottery-alternate-timings/{memberId}/{lotteryId}", r -> {
            JsonObject lottery = lottery(r.data, Integer.parseInt(r.path("lotteryId")));
            JsonObject answer = new JsonObject();
            JsonArray timings = new JsonArray();
            for (String time : lotteryTimes(r.data, lottery)) {
                timings.add(time);
            }
            answer.add("timings", timings);
            answer.addProperty("mandatoryNumberOfAlternateTimes", num(lottery, "mandatoryNumberOfAlternateTimes"));
            answer.addProperty("timeInRange", false);
            return answer;
        });
        s.post("teetime/request-lottery", TeeTimeEndpoints::requestLottery);
        s.post("member/get-tee-time-reservation-members", r -> {
            JsonObject search = r.bodyObject();
            String query = Endpoints.text(search.get("query")).trim().toLowerCase(Locale.US);
            int limit = num(search, "numberOfRecords");
            JsonArray found = new JsonArray();
            for (JsonElement e : r.data.list("members")) {
                JsonObject member = e.getAsJsonObject();
                String names = (Endpoints.text(member.get("fullName")) + " " + Endpoints.text(member.get("memberNumber"))).toLowerCase(Locale.US);
                if (found.size() < limit && names.contains(query)) {
                    found.add(ClubData.without(member, "password"));
                }
            }
            return found;
        });
    }

    /** One tee of a course at a time on a date, as the requests name it. */
    private static final class Tee {
        final JsonObject course;
        final int courseId;
        final String date;
        final String time;
        final int teeOff;
        final String label;
        final int places;

        Tee(JsonObject course, String date, String time, JsonObject tee) {
            this.course = course;
            this.courseId = num(course, "courseId");
            this.date = date;
            this.time = time;
            this.teeOff = num(tee, "teeOff");
            this.label = Endpoints.text(tee.get("teeOffLabel"));
            this.places = num(course, "maxParticipantsPerSlot");
        }

        boolean is(JsonObject record) {
            return num(record, "courseId") == courseId && date.equals(Endpoints.text(record.get("reservationDate")))
                    && time.equalsIgnoreCase(Endpoints.text(record.get("time"))) && num(record, "teeOff") == teeOff;
        }
    }

    /** The sheet of a course on a date, registered for live updates. */
    private static JsonObject courseSheet(ClubServer.Request r) throws ClubServer.Refusal {
        JsonObject criteria = r.bodyObject();
        JsonObject course = course(r.data, num(criteria, "courseId"));
        String date = Endpoints.text(criteria.get("date"));
        checkDateOpen(r.data, course, date);
        int member = num(criteria.getAsJsonObject("sheetRequestHeader"), "memberId");
        int period = num(criteria, "timePeriod");
        boolean today = date.equals(format(new Date(), "MM/dd/yyyy"));
        boolean defaultSet = false;
        JsonArray slots = new JsonArray();
        for (String time : times(course)) {
            int minutes = minutes(time);
            if ((period == 1 && minutes >= 12 * 60) || (period == 2 && minutes < 12 * 60)) {
                continue;
            }
            JsonArray tees = new JsonArray();
            boolean open = false;
            for (JsonElement t : course.getAsJsonArray("tees")) {
                JsonObject tee = teeSlot(r.data, new Tee(course, date, time, t.getAsJsonObject()), member);
                tees.add(tee);
                open |= num(tee, "noOfFreePlayerSlots") > 0 && !"Block".equals(Endpoints.text(tee.get("availability")));
            }
            if (period == 3 && !open) {
                continue;
            }
            JsonObject slot = new JsonObject();
            slot.addProperty("time", time);
            slot.addProperty("teeOffType", num(course, "teeOffType"));
            slot.add("tees", tees);
            slot.addProperty("onlineAcivityAllowed", true);
            slot.addProperty("parentTime", time);
            boolean upcoming = today && !passed(date, time);
            slot.addProperty("defaultSelection", upcoming && !defaultSet);
            defaultSet |= upcoming;
            slots.add(slot);
        }
        JsonObject client = new JsonObject();
        int clientId = r.data.nextId("teeTimeSheetClients", "clientId");
        client.addProperty("clientId", clientId);
        client.addProperty("memberId", member);
        client.addProperty("courseId", num(course, "courseId"));
        client.addProperty("reservationDate", date);
        r.data.list("teeTimeSheetClients").add(client);
        JsonObject header = new JsonObject();
        header.addProperty("memberId", member);
        header.addProperty("clientId", clientId);
        header.addProperty("lastRequest", String.valueOf(r.data.nextId("teeTimeChanges", "seq") - 1));
        JsonObject sheet = new JsonObject();
        sheet.add("course", courseView(course));
        sheet.addProperty("date", date);
        sheet.add("requestHeader", header);
        sheet.add("timeSlotsTeeTime", slots);
        sheet.addProperty("hideBookingStartTimer", false);
        return sheet;
    }

    /** A tee as the sheet shows it to the member: its players, free places, hold and lottery. */
    private static JsonObject teeSlot(ClubData data, Tee tee, int viewer) throws ClubServer.Refusal {
        JsonArray playerSlots = new JsonArray();
        for (JsonObject reservation : reservations(data)) {
            if (tee.is(reservation)) {
                JsonObject shown = shown(data, reservation, viewer);
                for (JsonElement p : reservation.getAsJsonArray("players")) {
                    JsonObject playerSlot = new JsonObject();
                    playerSlot.add("player", ClubData.without(p.getAsJsonObject(), "member", "billReservee"));
                    playerSlot.add("reservationTeeTime", shown);
                    playerSlots.add(playerSlot);
                }
            }
        }
        int free = tee.places - playerSlots.size();
        for (int i = 0; i < free; i++) {
            playerSlots.add(new JsonObject());
        }
        JsonObject slot = new JsonObject();
        slot.addProperty("teeOff", tee.teeOff);
        slot.addProperty("teeOffLabel", tee.label);
        JsonObject lottery = free == tee.places ? lotteryFor(data, tee) : null;
        slot.addProperty("teeSlotType", lottery != null ? SLOT_TYPE_LOTTERY : SLOT_TYPE_NORMAL);
        slot.addProperty("teeSlotTypeText", lottery != null ? "Lottery" : "Normal");
        if (lottery != null) {
            slot.addProperty("lotteryId", num(lottery, "lotteryId"));
            JsonObject summary = new JsonObject();
            summary.addProperty("lotteryId", num(lottery, "lotteryId"));
            summary.add("status", lottery.get("status"));
            slot.add("lottery", summary);
        }
        slot.add("playerSlots", playerSlots);
        slot.addProperty("noOfFreePlayerSlots", Math.max(0, free));
        slot.addProperty("availability", heldBy(data, tee, viewer) != null ? "Block" : "Available");
        slot.addProperty("timeIntervalOrder", 1);
        return slot;
    }

    /** The changes to the tees of the client's sheet since the marker it sends. */
    private static JsonArray updates(ClubServer.Request r) throws ClubServer.Refusal {
        JsonObject header = r.bodyObject();
        JsonObject client = r.data.find("teeTimeSheetClients", "clientId", String.valueOf(num(header, "clientId")));
        if (client == null) {
            throw new ClubServer.Refusal("This tee sheet is no longer open, please reload it");
        }
        String since = Endpoints.text(header.get("lastRequest"));
        int last = since.isEmpty() ? 0 : Integer.parseInt(since);
        JsonArray pushed = new JsonArray();
        for (JsonElement e : r.data.list("teeTimeChanges")) {
            JsonObject change = e.getAsJsonObject();
            if (num(change, "seq") > last && num(change, "courseId") == num(client, "courseId")
                    && Endpoints.text(change.get("reservationDate")).equals(Endpoints.text(client.get("reservationDate")))) {
                JsonObject data = new JsonObject();
                data.add("time", change.get("time"));
                data.add("teeOff", change.get("teeOff"));
                data.addProperty("lastRequest", String.valueOf(num(change, "seq")));
                pushed.add(data);
            }
        }
        return pushed;
    }

    /** Takes or renews the member's hold on the tee; a member holds one tee at a time. */
    private static boolean hold(ClubServer.Request r) throws ClubServer.Refusal {
        Tee tee = tee(r.data, reservationOf(r));
        int member = memberOf(r);
        checkHold(r.data, member, tee);
        release(r.data, member);
        JsonObject lock = new JsonObject();
        lock.addProperty("memberId", member);
        lock.addProperty("courseId", tee.courseId);
        lock.addProperty("reservationDate", tee.date);
        lock.addProperty("time", tee.time);
        lock.addProperty("teeOff", tee.teeOff);
        lock.addProperty("until", System.currentTimeMillis() + holdMinutes(r.data) * 60000L);
        r.data.list("teeTimeLocks").add(lock);
        changed(r.data, tee);
        return true;
    }

    /** Ends the member's holds, each a change to its tee. */
    private static void release(ClubData data, int member) throws ClubServer.Refusal {
        for (Iterator<JsonElement> it = data.list("teeTimeLocks").iterator(); it.hasNext(); ) {
            JsonObject lock = it.next().getAsJsonObject();
            if (num(lock, "memberId") == member) {
                it.remove();
                changed(data, tee(data, lock));
            }
        }
    }

    /** Refuses a tee that another member holds, or one with no free place left. */
    private static void checkHold(ClubData data, int member, Tee tee) throws ClubServer.Refusal {
        if (heldBy(data, tee, member) != null) {
            throw new ClubServer.Refusal("This tee time is being booked by another member, please choose another one");
        }
        if (tee.places - taken(data, tee, 0) <= 0 && !hasReservation(data, member, tee)) {
            throw new ClubServer.Refusal("This tee time is fully booked");
        }
    }

    /** Books the tee for the players, or changes the players of the member's reservation. */
    private static JsonObject reserve(ClubServer.Request r) throws ClubServer.Refusal {
        JsonObject asked = reservationOf(r);
        int member = memberOf(r);
        int reservationId = num(asked, "reservationId");
        JsonObject existing = reservationId > 0 ? own(r.data, member, reservationId) : null;
        Tee tee = tee(r.data, existing != null ? existing : asked);
        checkDateOpen(r.data, tee.course, tee.date);
        if (passed(tee.date, tee.time)) {
            throw new ClubServer.Refusal("This tee time has passed");
        }
        if (existing == null && lotteryFor(r.data, tee) != null) {
            throw new ClubServer.Refusal("This tee time is given by lottery, please send a lottery request");
        }
        if (heldBy(r.data, tee, member) != null) {
            throw new ClubServer.Refusal("This tee time is being booked by another member, please choose another one");
        }
        JsonArray players = checkPlayers(r.data, asked, tee, tee.places - taken(r.data, tee, reservationId), reservationId);
        JsonObject reservation = existing != null ? existing : new JsonObject();
        if (existing == null) {
            reservation.addProperty("reservationId", r.data.nextId("teeTimeReservations", "reservationId"));
            reservation.addProperty("memberId", member);
            reservation.addProperty("courseId", tee.courseId);
            reservation.addProperty("reservationDate", tee.date);
            reservation.addProperty("time", tee.time);
            reservation.addProperty("teeOff", tee.teeOff);
            reservation.addProperty("teeOffLabel", tee.label);
            reservation.addProperty("statusText", "Reserved");
            reservation.addProperty("recordSourceText", Endpoints.text(asked.get("recordSourceText")));
            reservation.addProperty("groupId", num(asked, "groupId"));
            r.data.list("teeTimeReservations").add(reservation);
            r.data.list("conciergeReservations").add(concierge(r.data, reservation, tee));
        }
        reservation.addProperty("holes", num(asked, "holes"));
        reservation.addProperty("reservationNote", Endpoints.text(asked.get("reservationNote")));
        reservation.add("players", players);
        release(r.data, member);
        changed(r.data, tee);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", (existing != null ? "Your tee time reservation is updated: " : "Your tee time is reserved: ")
                + Endpoints.text(tee.course.get("courseName")) + ", " + tee.date + " at " + tee.time + ", tee " + tee.label);
        return answer;
    }

    /**
     * The players of a reservation or request: one at least, no more than the free places, no
     * one twice, and no member who already plays at that time.
     */
    private static JsonArray checkPlayers(ClubData data, JsonObject asked, Tee tee, int free, int reservationId) throws ClubServer.Refusal {
        JsonArray players = asked.has("players") && asked.get("players").isJsonArray() ? asked.getAsJsonArray("players") : new JsonArray();
        if (players.size() == 0) {
            throw new ClubServer.Refusal("Please add at least one player");
        }
        if (players.size() > free) {
            throw new ClubServer.Refusal("Only " + Math.max(0, free) + " places are left on this tee time");
        }
        List<Integer> seen = new ArrayList<>();
        for (JsonElement p : players) {
            JsonObject player = p.getAsJsonObject();
            int id = num(player, "referenceId");
            if (id == 0 || num(player, "referenceType") == 3) {
                continue;
            }
            String name = Endpoints.text(player.get("displayName"));
            if (seen.contains(id)) {
                throw new ClubServer.Refusal(name + " is already selected in reservation");
            }
            seen.add(id);
            for (JsonObject other : reservations(data)) {
                if (num(other, "reservationId") != reservationId && num(other, "courseId") == tee.courseId
                        && tee.date.equals(Endpoints.text(other.get("reservationDate"))) && tee.time.equalsIgnoreCase(Endpoints.text(other.get("time")))) {
                    for (JsonElement o : other.getAsJsonArray("players")) {
                        if (num(o.getAsJsonObject(), "referenceId") == id && num(o.getAsJsonObject(), "referenceType") != 3) {
                            throw new ClubServer.Refusal(name + " already plays at " + tee.time + " on this day");
                        }
                    }
                }
            }
        }
        return players.deepCopy();
    }

    /** Takes a lottery request with its alternate times for a lottery tee. */
    private static JsonObject requestLottery(ClubServer.Request r) throws ClubServer.Refusal {
        JsonObject asked = r.bodyObject();
        JsonObject lottery = lottery(r.data, num(asked, "lotteryId"));
        if (!"Open".equalsIgnoreCase(Endpoints.text(lottery.get("status")))) {
            throw new ClubServer.Refusal("This lottery is closed for requests");
        }
        Tee tee = tee(r.data, asked);
        if (lotteryFor(r.data, tee) != lottery) {
            throw new ClubServer.Refusal("This tee time is not part of the lottery");
        }
        List<String> offered = lotteryTimes(r.data, lottery);
        JsonArray times = asked.has("times") ? asked.getAsJsonArray("times") : new JsonArray();
        int mandatory = num(lottery, "mandatoryNumberOfAlternateTimes");
        if (times.size() < mandatory) {
            throw new ClubServer.Refusal("Please select at least " + mandatory + " alternate times");
        }
        for (JsonElement t : times) {
            if (!offered.contains(Endpoints.text(t.getAsJsonObject().get("startTime")))) {
                throw new ClubServer.Refusal(Endpoints.text(t.getAsJsonObject().get("startTime")) + " is not a time of this lottery");
            }
        }
        int member = num(asked, "memberId") != 0 ? num(asked, "memberId") : num(asked.getAsJsonArray("players").get(0).getAsJsonObject(), "referenceId");
        for (JsonElement e : r.data.list("teeTimeLotteryRequests")) {
            JsonObject other = e.getAsJsonObject();
            if (num(other, "lotteryId") == num(lottery, "lotteryId") && num(other, "memberId") == member) {
                throw new ClubServer.Refusal("You have already sent a request for this lottery");
            }
        }
        JsonArray players = checkPlayers(r.data, asked, tee, tee.places, 0);
        JsonObject request = new JsonObject();
        request.addProperty("requestId", r.data.nextId("teeTimeLotteryRequests", "requestId"));
        request.addProperty("lotteryId", num(lottery, "lotteryId"));
        request.addProperty("memberId", member);
        request.addProperty("courseId", tee.courseId);
        request.addProperty("reservationDate", tee.date);
        request.addProperty("time", tee.time);
        request.addProperty("teeOff", tee.teeOff);
        request.addProperty("statusText", "Pending");
        request.add("players", players);
        request.add("times", times.deepCopy());
        r.data.list("teeTimeLotteryRequests").add(request);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Your lottery request for " + tee.date + " at " + tee.time + " with "
                + times.size() + " alternate times is received");
        return answer;
    }

    /** The record of the member's reservations that My reservations lists. */
    private static JsonObject concierge(ClubData data, JsonObject reservation, Tee tee) {
        JsonObject member = data.find("members", "memberId", String.valueOf(num(reservation, "memberId")));
        String text = "Tee time at " + Endpoints.text(tee.course.get("courseName")) + " on " + tee.date + " at " + tee.time;
        JsonObject record = new JsonObject();
        record.add("reservationId", reservation.get("reservationId"));
        record.add("memberId", reservation.get("memberId"));
        record.addProperty("memberName", member == null ? "" : Endpoints.text(member.get("fullName")));
        record.addProperty("dependentType", 0);
        record.addProperty("activityType", ACTIVITY_TYPE_TEE_TIME);
        record.addProperty("displayMessage", text);
        record.addProperty("displayMessageForHomeScreen", text);
        record.addProperty("clubActivityText", "Tee Time");
        record.addProperty("cancelReasonMandatory", false);
        record.addProperty("editableReservation", true);
        record.addProperty("reservationDate", tee.date);
        record.addProperty("reservationTime", tee.time);
        return record;
    }

    private static List<JsonObject> reservations(ClubData data) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.list("teeTimeReservations")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    private static JsonObject listing(ClubData data, int reservationId) {
        for (JsonElement e : data.list("conciergeReservations")) {
            JsonObject record = e.getAsJsonObject();
            if (num(record, "activityType") == ACTIVITY_TYPE_TEE_TIME && num(record, "reservationId") == reservationId) {
                return record;
            }
        }
        return null;
    }

    private static void remove(ClubData data, JsonObject reservation) throws ClubServer.Refusal {
        Tee tee = tee(data, reservation);
        data.list("teeTimeReservations").remove(reservation);
        data.list("conciergeReservations").remove(listing(data, num(reservation, "reservationId")));
        changed(data, tee);
    }

    private static JsonObject reservation(ClubData data, int reservationId) throws ClubServer.Refusal {
        for (JsonObject reservation : reservations(data)) {
            if (num(reservation, "reservationId") == reservationId) {
                return reservation;
            }
        }
        throw new ClubServer.Refusal("Reservation not found");
    }

    private static JsonObject own(ClubData data, int member, int reservationId) throws ClubServer.Refusal {
        JsonObject reservation = reservation(data, reservationId);
        if (num(reservation, "memberId") != member) {
            throw new ClubServer.Refusal("Only the member who made this reservation can change it");
        }
        return reservation;
    }

    /** The reservation as the app reads it: with its course, and whether it is the viewer's. */
    private static JsonObject shown(ClubData data, JsonObject reservation, int viewer) throws ClubServer.Refusal {
        JsonObject shown = reservation.deepCopy();
        shown.add("course", courseView(course(data, num(reservation, "courseId"))));
        shown.addProperty("viewerReservation", num(reservation, "memberId") == viewer);
        return shown;
    }

    private static boolean hasReservation(ClubData data, int member, Tee tee) {
        for (JsonObject reservation : reservations(data)) {
            if (tee.is(reservation) && num(reservation, "memberId") == member) {
                return true;
            }
        }
        return false;
    }

    /** The places the tee's reservations take, leaving out the given reservation. */
    private static int taken(ClubData data, Tee tee, int exceptReservationId) {
        int taken = 0;
        for (JsonObject reservation : reservations(data)) {
            if (tee.is(reservation) && num(reservation, "reservationId") != exceptReservationId) {
                taken += reservation.getAsJsonArray("players").size();
            }
        }
        return taken;
    }

    /** Another member's hold on the tee that has not run out, or null. */
    private static JsonObject heldBy(ClubData data, Tee tee, int member) {
        for (JsonElement e : data.list("teeTimeLocks")) {
            JsonObject lock = e.getAsJsonObject();
            if (tee.is(lock) && num(lock, "memberId") != member && lock.get("until").getAsLong() > System.currentTimeMillis()) {
                return lock;
            }
        }
        return null;
    }

    private static int holdMinutes(ClubData data) {
        JsonObject properties = data.document("teeTimeProperties").getAsJsonObject();
        return properties.get("holdReservation").getAsBoolean() ? num(properties, "holdTime") : DEFAULT_HOLD_MINUTES;
    }

    private static void changed(ClubData data, Tee tee) {
        JsonObject change = new JsonObject();
        change.addProperty("seq", data.nextId("teeTimeChanges", "seq"));
        change.addProperty("courseId", tee.courseId);
        change.addProperty("reservationDate", tee.date);
        change.addProperty("time", tee.time);
        change.addProperty("teeOff", tee.teeOff);
        data.list("teeTimeChanges").add(change);
    }

    /** The lottery whose tees this is: its course, its day (days ahead of today) and time window. */
    private static JsonObject lotteryFor(ClubData data, Tee tee) {
        for (JsonElement e : data.list("teeTimeLotteries")) {
            JsonObject lottery = e.getAsJsonObject();
            if (num(lottery, "courseId") == tee.courseId && tee.date.equals(lotteryDate(lottery))
                    && lotteryTimes(data, lottery).contains(tee.time)) {
                return lottery;
            }
        }
        return null;
    }

    private static String lotteryDate(JsonObject lottery) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, num(lottery, "daysAhead"));
        return format(day.getTime(), "MM/dd/yyyy");
    }

    /** The course's tee times within the lottery's window. */
    private static List<String> lotteryTimes(ClubData data, JsonObject lottery) {
        List<String> times = new ArrayList<>();
        JsonObject course = data.find("teeTimeCourses", "courseId", String.valueOf(num(lottery, "courseId")));
        for (String time : times(course)) {
            if (minutes(time) >= minutes(Endpoints.text(lottery.get("startTime"))) && minutes(time) <= minutes(Endpoints.text(lottery.get("endTime")))) {
                times.add(time);
            }
        }
        return times;
    }

    private static JsonObject lottery(ClubData data, int lotteryId) throws ClubServer.Refusal {
        JsonObject lottery = data.find("teeTimeLotteries", "lotteryId", String.valueOf(lotteryId));
        if (lottery == null) {
            throw new ClubServer.Refusal("Lottery not found");
        }
        return lottery;
    }

    /** The tee a reservation or lock names, refused when the course has no such time or tee. */
    private static Tee tee(ClubData data, JsonObject named) throws ClubServer.Refusal {
        JsonObject course = course(data, num(named, "courseId"));
        String time = Endpoints.text(named.get("time"));
        if (!times(course).contains(time.toUpperCase(Locale.US))) {
            throw new ClubServer.Refusal("There is no tee time at " + time + " on this course");
        }
        for (JsonElement t : course.getAsJsonArray("tees")) {
            if (num(t.getAsJsonObject(), "teeOff") == num(named, "teeOff")) {
                return new Tee(course, Endpoints.text(named.get("reservationDate")), time.toUpperCase(Locale.US), t.getAsJsonObject());
            }
        }
        throw new ClubServer.Refusal("There is no such tee on this course");
    }

    private static JsonObject course(ClubData data, int courseId) throws ClubServer.Refusal {
        JsonObject course = data.find("teeTimeCourses", "courseId", String.valueOf(courseId));
        if (course == null) {
            throw new ClubServer.Refusal("Course not found");
        }
        return course;
    }

    /** The course as the app reads it, without its schedule. */
    private static JsonObject courseView(JsonObject course) {
        return ClubData.without(course, "firstTeeTime", "lastTeeTime", "intervalMinutes", "tees", "teeOffType", "resourceIds");
    }

    /** A date is open from today for the course's (or the club's) advance booking days. */
    private static void checkDateOpen(ClubData data, JsonObject course, String date) throws ClubServer.Refusal {
        int days = num(course, "advanceBookingDays") != 0 ? num(course, "advanceBookingDays")
                : num(data.document("teeTimeProperties").getAsJsonObject(), "advanceBookingDays");
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < days; i++) {
            if (format(day.getTime(), "MM/dd/yyyy").equals(date)) {
                return;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        throw new ClubServer.Refusal("Tee times for " + date + " are not open for booking");
    }

    /** The course's tee times of a day, "hh:mm a", from the first to the last by the interval. */
    private static List<String> times(JsonObject course) {
        List<String> times = new ArrayList<>();
        int last = minutes(Endpoints.text(course.get("lastTeeTime")));
        for (int m = minutes(Endpoints.text(course.get("firstTeeTime"))); m <= last; m += num(course, "intervalMinutes")) {
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, m / 60);
            time.set(Calendar.MINUTE, m % 60);
            times.add(format(time.getTime(), "hh:mm a"));
        }
        return times;
    }

    private static int minutes(String time) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(time, "hh:mm a"));
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    private static boolean passed(String date, String time) {
        return !parse(date + " " + time, "MM/dd/yyyy hh:mm a").after(new Date());
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a time: " + text);
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static JsonObject reservationOf(ClubServer.Request r) {
        JsonElement reservation = r.bodyObject().get("reservationTeeTime");
        return reservation != null && reservation.isJsonObject() ? reservation.getAsJsonObject() : new JsonObject();
    }

    /** The member making the request: the header's member, else the reservation's. */
    private static int memberOf(ClubServer.Request r) {
        JsonElement header = r.bodyObject().get("sheetRequestHeader");
        int member = header != null && header.isJsonObject() ? num(header.getAsJsonObject(), "memberId") : 0;
        return member != 0 ? member : num(reservationOf(r), "memberId");
    }

    private static int num(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsInt() : 0;
    }
}
