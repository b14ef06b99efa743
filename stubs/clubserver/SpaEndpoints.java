/*
 * Part of the club server stand-in (see ClubServer): the endpoints of spa. A spa type
 * of a site holds its services; each provider gives some services. The free time slots of a
 * service on a date are worked out from the spa's hours and slot interval and the providers'
 * stored reservations: a booked provider's time is no longer offered.
 */
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class SpaEndpoints {

    /** The spa's module id, and the activity type of a spa appointment in the member's reservations. */
    static final int SPA = 29;

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    private static final DateTimeFormatter TIME = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("h:mm a").toFormatter(Locale.US);
    private static final DateTimeFormatter SLOT_TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    private SpaEndpoints() {
    }

    static void register(ClubServer s) {
        s.get("spa/get-spa-property", r -> r.data.document("spaProperties"));
        s.get("spa/get-sites", r -> r.data.list("spaSites"));
        s.get("site/get-module-sites/{moduleId}", r ->
                String.valueOf(SPA).equals(r.path("moduleId")) ? r.data.list("spaSites") : new JsonArray());
        s.get("spa/get-spa-types-by-member/{memberId}", r -> {
            member(r.data, number(r.path("memberId")));
            return r.data.list("spaTypes");
        });
        s.get("spa/get-spa-types-by-site-by-member/{siteId}/{memberId}", r -> {
            member(r.data, number(r.path("memberId")));
            JsonArray types = new JsonArray();
            for (JsonElement e : r.data.list("spaTypes")) {
                if (Endpoints.text(e.getAsJsonObject().get("siteId")).equals(r.path("siteId"))) {
                    types.add(e);
                }
            }
            return types;
        });
        s.post("spa/get-providers", r -> {
            JsonObject asked = r.bodyObject();
            service(type(r.data, number(asked, "spaActivityId")), number(asked, "serviceId"));
            JsonArray providers = new JsonArray();
            for (JsonObject provider : givers(r.data, number(asked, "serviceId"))) {
                providers.add(providerView(provider));
            }
            return providers;
        });
        s.post("spa/get-services", r -> {
            int typeId = number(r.bodyObject(), "spaActivityId");
            JsonArray services = new JsonArray();
            for (JsonElement t : r.data.list("spaTypes")) {
                if (typeId == 0 || number(t.getAsJsonObject(), "spaActivityId") == typeId) {
                    for (JsonElement service : t.getAsJsonObject().getAsJsonArray("serviceList")) {
                        if (!givers(r.data, number(service.getAsJsonObject(), "serviceId")).isEmpty()) {
                            services.add(service);
                        }
                    }
                }
            }
            return services;
        });
        s.post("spa/get-service-available-slots", r -> slots(r.data, r.bodyObject()));
        s.post("spa/save-spa-reservation", SpaEndpoints::reserve);
        s.get("spa/get-reservation/{reservationId}", r -> shown(r.data, reservation(r.data, number(r.path("reservationId")))));
        s.post("spa/cancel-reservation-app", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject reservation = reservation(r.data, number(asked, "reservationId"));
            if (number(reservation, "memberId") != number(asked, "memberId")) {
                throw new ClubServer.Refusal("Only the member who made this appointment can cancel it");
            }
            r.data.list("spaReservations").remove(reservation);
            for (Iterator<JsonElement> it = r.data.list("conciergeReservations").iterator(); it.hasNext(); ) {
                JsonObject listed = it.next().getAsJsonObject();
                if (number(listed, "activityType") == SPA && number(listed, "reservationId") == number(reservation, "reservationId")) {
                    it.remove();
                }
            }
            return "Your spa appointment is cancelled";
        });
    }

    /**
     * The free slots of a service from the asked "from" time to the "to" time (an appointment
     * ends by then), within the spa's hours. With a provider id, that provider's; with 0, every
     * giver's, or for a holding-area type one slot a time where any giver is free.
     */
    private static JsonArray slots(ClubData data, JsonObject asked) throws ClubServer.Refusal {
        JsonObject type = type(data, number(asked, "spaActivityId"));
        JsonObject service = service(type, number(asked, "serviceId"));
        int duration = number(service, "duration");
        List<JsonObject> providers = new ArrayList<>();
        if (number(asked, "providerId") != 0) {
            providers.add(giver(data, number(asked, "providerId"), number(service, "serviceId")));
        } else {
            providers.addAll(givers(data, number(service, "serviceId")));
        }
        boolean holdingArea = type.get("showHoldingArea").getAsBoolean();
        LocalDate date = date(Endpoints.text(asked.get("scheduleDate")));
        JsonArray slots = new JsonArray();
        if (!open(data, date)) {
            return slots;
        }
        int to = time(Endpoints.text(asked.get("toTime"))).toSecondOfDay() / 60 - duration;
        for (int m = time(Endpoints.text(asked.get("fromTime"))).toSecondOfDay() / 60; m <= to; m++) {
            LocalTime start = LocalTime.of(m / 60, m % 60);
            if (!onGrid(data, start, duration) || !LocalDateTime.of(date, start).isAfter(LocalDateTime.now())) {
                continue;
            }
            for (JsonObject provider : providers) {
                if (free(data, provider, date, start, duration)) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("providerId", holdingArea ? 0 : number(provider, "providerId"));
                    slot.addProperty("providerName", holdingArea ? "Any" : Endpoints.text(provider.get("firstName")));
                    slot.addProperty("startTime", start.format(SLOT_TIME));
                    slots.add(slot);
                    if (holdingArea) {
                        break;
                    }
                }
            }
        }
        return slots;
    }

    /**
     * Books the service with the chosen provider, or with a free giver of the asked gender when
     * none is chosen (any provider, or a holding-area type), and lists it in My reservations.
     */
    private static Object reserve(ClubServer.Request r) throws ClubServer.Refusal {
        JsonObject asked = r.bodyObject();
        JsonObject member = member(r.data, number(asked.getAsJsonObject("requestHeader"), "memberId"));
        JsonObject spa = object(asked, "spaReservation");
        JsonObject type = type(r.data, number(object(spa, "spaType"), "spaActivityId"));
        JsonObject service = service(type, number(spa, "serviceId"));
        int duration = number(service, "duration");
        LocalDate date = date(Endpoints.text(spa.get("reservationDate")));
        LocalTime start = time(Endpoints.text(spa.get("reservationStartTime")));
        if (!open(r.data, date) || !LocalDateTime.of(date, start).isAfter(LocalDateTime.now())) {
            throw new ClubServer.Refusal("Spa appointments for " + date.format(DATE) + " are not open for booking");
        }
        if (!onGrid(r.data, start, duration)) {
            throw new ClubServer.Refusal("The spa has no appointment at " + start.format(SLOT_TIME) + " for " + Endpoints.text(service.get("serviceName")));
        }
        String gender = Endpoints.text(object(spa, "providerPreference").get("providerGender"));
        int chosen = type.get("showHoldingArea").getAsBoolean() ? 0 : number(object(spa, "provider"), "providerId");
        JsonObject provider = null;
        if (chosen != 0) {
            provider = giver(r.data, chosen, number(service, "serviceId"));
            if (!free(r.data, provider, date, start, duration)) {
                throw new ClubServer.Refusal(Endpoints.text(provider.get("firstName")) + " is already booked at " + start.format(SLOT_TIME) + ", please choose another time");
            }
        } else {
            for (JsonObject giver : givers(r.data, number(service, "serviceId"))) {
                boolean fits = gender.isEmpty() || "Any".equalsIgnoreCase(gender) || gender.equalsIgnoreCase(Endpoints.text(giver.get("gender")));
                if (provider == null && fits && free(r.data, giver, date, start, duration)) {
                    provider = giver;
                }
            }
            if (provider == null) {
                throw new ClubServer.Refusal("No provider is free at " + start.format(SLOT_TIME) + ", please choose another time");
            }
        }
        JsonObject reservation = new JsonObject();
        reservation.addProperty("reservationId", r.data.nextId("spaReservations", "reservationId"));
        reservation.add("memberId", member.get("memberId"));
        reservation.add("spaActivityId", type.get("spaActivityId"));
        reservation.add("serviceId", service.get("serviceId"));
        reservation.add("providerId", provider.get("providerId"));
        reservation.addProperty("chosenProvider", chosen != 0);
        reservation.addProperty("providerGender", gender);
        reservation.addProperty("reservationDate", date.format(DATE));
        reservation.addProperty("reservationStartTime", start.format(SLOT_TIME));
        reservation.addProperty("duration", duration);
        reservation.addProperty("comment", Endpoints.text(spa.get("comment")));
        r.data.list("spaReservations").add(reservation);
        String text = Endpoints.text(service.get("serviceName")) + " with " + Endpoints.text(provider.get("firstName"))
                + " on " + date.format(DATE) + " at " + start.format(SLOT_TIME);
        JsonObject listed = new JsonObject();
        listed.add("reservationId", reservation.get("reservationId"));
        listed.add("memberId", member.get("memberId"));
        listed.add("memberName", member.get("fullName"));
        listed.addProperty("dependentType", 0);
        listed.addProperty("activityType", SPA);
        listed.addProperty("displayMessage", "Spa: " + text);
        listed.addProperty("displayMessageForHomeScreen", "Spa: " + text);
        listed.addProperty("clubActivityText", "Spa");
        listed.addProperty("cancelReasonMandatory", false);
        listed.addProperty("editableReservation", true);
        listed.addProperty("reservationDate", date.format(DATE));
        r.data.list("conciergeReservations").add(listed);
        return new ClubServer.Reply(reservation.get("reservationId"), "Your appointment for " + text + " is confirmed");
    }

    /** A reservation as the app reads it (SpaReservation). */
    private static JsonObject shown(ClubData data, JsonObject reservation) throws ClubServer.Refusal {
        JsonObject type = type(data, number(reservation, "spaActivityId"));
        JsonObject service = service(type, number(reservation, "serviceId"));
        JsonObject shown = new JsonObject();
        shown.add("spaType", type);
        JsonObject provider = data.find("spaProviders", "providerId", Endpoints.text(reservation.get("providerId")));
        shown.add("provider", reservation.get("chosenProvider").getAsBoolean() ? providerView(provider) : JsonNull.INSTANCE);
        JsonObject preference = new JsonObject();
        preference.add("providerGender", reservation.get("providerGender"));
        shown.add("providerPreference", preference);
        shown.add("serviceId", service.get("serviceId"));
        shown.add("serviceName", service.get("serviceName"));
        shown.add("duration", reservation.get("duration"));
        shown.add("reservationDate", reservation.get("reservationDate"));
        shown.add("reservationStartTime", reservation.get("reservationStartTime"));
        shown.add("comment", reservation.get("comment"));
        return shown;
    }

    /** Whether the provider has no appointment on the date that overlaps the time. */
    private static boolean free(ClubData data, JsonObject provider, LocalDate date, LocalTime start, int duration) throws ClubServer.Refusal {
        for (JsonElement e : data.list("spaReservations")) {
            JsonObject booked = e.getAsJsonObject();
            if (number(booked, "providerId") == number(provider, "providerId")
                    && date.format(DATE).equals(Endpoints.text(booked.get("reservationDate")))) {
                LocalTime from = time(Endpoints.text(booked.get("reservationStartTime")));
                if (start.isBefore(from.plusMinutes(number(booked, "duration"))) && from.isBefore(start.plusMinutes(duration))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** An appointment starts on the spa's slot interval from opening and ends by closing. */
    private static boolean onGrid(ClubData data, LocalTime start, int duration) throws ClubServer.Refusal {
        JsonObject properties = data.document("spaProperties").getAsJsonObject();
        LocalTime open = time(Endpoints.text(properties.get("openTime")));
        int fromOpen = (start.toSecondOfDay() - open.toSecondOfDay()) / 60;
        return fromOpen >= 0 && fromOpen % number(properties, "slotInterval") == 0
                && !start.plusMinutes(duration).isAfter(time(Endpoints.text(properties.get("closeTime"))))
                && !start.plusMinutes(duration).isBefore(start);
    }

    /** A date is open from today for the spa's advance booking days. */
    private static boolean open(ClubData data, LocalDate date) {
        LocalDate today = LocalDate.now();
        return !date.isBefore(today) && date.isBefore(today.plusDays(number(data.document("spaProperties").getAsJsonObject(), "advanceBookingDays")));
    }

    /** The providers who give the service. */
    private static List<JsonObject> givers(ClubData data, int serviceId) {
        List<JsonObject> givers = new ArrayList<>();
        for (JsonElement e : data.list("spaProviders")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("serviceIds")) {
                if (id.getAsInt() == serviceId) {
                    givers.add(e.getAsJsonObject());
                }
            }
        }
        return givers;
    }

    private static JsonObject giver(ClubData data, int providerId, int serviceId) throws ClubServer.Refusal {
        for (JsonObject provider : givers(data, serviceId)) {
            if (number(provider, "providerId") == providerId) {
                return provider;
            }
        }
        throw new ClubServer.Refusal("This provider does not give this service");
    }

    private static JsonObject providerView(JsonObject provider) {
        return ClubData.without(provider, "serviceIds");
    }

    private static JsonObject type(ClubData data, int spaActivityId) throws ClubServer.Refusal {
        JsonObject type = data.find("spaTypes", "spaActivityId", String.valueOf(spaActivityId));
        if (type == null) {
            throw new ClubServer.Refusal("Spa type not found");
        }
        return type;
    }

    private static JsonObject service(JsonObject type, int serviceId) throws ClubServer.Refusal {
        for (JsonElement e : type.getAsJsonArray("serviceList")) {
            if (number(e.getAsJsonObject(), "serviceId") == serviceId) {
                return e.getAsJsonObject();
            }
        }
        throw new ClubServer.Refusal("Service not found");
    }

    private static JsonObject member(ClubData data, int memberId) throws ClubServer.Refusal {
        JsonObject member = data.find("members", "memberId", String.valueOf(memberId));
        if (member == null) {
            throw new ClubServer.Refusal("Member not found");
        }
        return member;
    }

    private static JsonObject reservation(ClubData data, int reservationId) throws ClubServer.Refusal {
        JsonObject reservation = data.find("spaReservations", "reservationId", String.valueOf(reservationId));
        if (reservation == null) {
            throw new ClubServer.Refusal("Reservation not found");
        }
        return reservation;
    }

    private static LocalDate date(String text) throws ClubServer.Refusal {
        try {
            return LocalDate.parse(text, DATE);
        } catch (DateTimeParseException e) {
            throw new ClubServer.Refusal("Not a date: " + text);
        }
    }

    private static LocalTime time(String text) throws ClubServer.Refusal {
        try {
            return LocalTime.parse(text.trim(), TIME);
        } catch (DateTimeParseException e) {
            throw new ClubServer.Refusal("Not a time: " + text);
        }
    }

    private static JsonObject object(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonObject() ? o.getAsJsonObject(field) : new JsonObject();
    }

    private static int number(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsInt() : 0;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
