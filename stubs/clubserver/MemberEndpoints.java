/*
 * Part of the club server stand-in (see ClubServer): the endpoints of roster, profiles, membership card and check-in,
 * and the member's interests.
 */
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class MemberEndpoints {

    /** Members a roster page holds. */
    static final int ROSTER_PAGE = 10;
    private static final int COUNTRY_US = 1;
    private static final int COUNTRY_CANADA = 2;
    /** What a member may change of a profile: the rest (number, status, type, dates of membership) is the club's. */
    private static final String[] EDITABLE = {"businessPhone", "cellPhone", "homePhone", "faxPhone", "memberDescription",
            "prefix", "prefixName", "suffix", "suffixName", "employerId", "employerName", "gender", "dateOfBirth",
            "occupation", "occupationName", "maritalStatus", "primaryEmail", "email"};

    private MemberEndpoints() {
    }

    static void register(ClubServer s) {
        roster(s);
        profile(s);
        addresses(s);
        lookups(s);
        card(s);
        interests(s);
    }

    /** What each screen shows of a profile, and the roster: members found by name or number, a page at a time. */
    private static void roster(ClubServer s) {
        s.get("member/get-member-preferences/{memberId}/{contextId}", r -> {
            member(r.data, r.path("memberId"));
            JsonObject context = r.data.find("memberProfileContexts", "contextId", r.path("contextId"));
            if (context == null) {
                throw new ClubServer.Refusal("No profile settings for context " + r.path("contextId"));
            }
            return ClubData.without(context, "contextId");
        });
        s.post("member/get-member-roster", r -> {
            JsonObject asked = r.bodyObject();
            String query = Endpoints.text(asked.get("query")).trim().toLowerCase(Locale.US);
            int page = asked.has("pageNumber") ? asked.get("pageNumber").getAsInt() : 1;
            if (page < 1) {
                throw new ClubServer.Refusal("Page numbers start at 1");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : r.data.list("members")) {
                JsonObject member = e.getAsJsonObject();
                String names = (Endpoints.text(member.get("fullName")) + " " + Endpoints.text(member.get("memberNumber"))).toLowerCase(Locale.US);
                if (!Endpoints.text(member.get("isGuest")).equals("1") && names.contains(query)) {
                    found.add(member);
                }
            }
            found.sort((a, b) -> (Endpoints.text(a.get("lastName")) + " " + Endpoints.text(a.get("firstName")))
                    .compareToIgnoreCase(Endpoints.text(b.get("lastName")) + " " + Endpoints.text(b.get("firstName"))));
            JsonArray answer = new JsonArray();
            for (int i = (page - 1) * ROSTER_PAGE; i < Math.min(found.size(), page * ROSTER_PAGE); i++) {
                answer.add(ClubData.without(found.get(i), "password"));
            }
            return answer;
        });
    }

    /** A member's or dependant's details, saving them and the picture, and the dependants. */
    private static void profile(ClubServer s) {
        s.get("member/get-member/{memberId}", r -> ClubData.without(member(r.data, r.path("memberId")), "password"));
        s.post("member/save-member", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject given = object(asked, "member");
            JsonObject member = member(r.data, Endpoints.text(given.get("memberId")));
            mayChange(r.data, object(asked, "requestHeader"), member);
            String email = Endpoints.text(given.get("email"));
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ClubServer.Refusal("Email format is invalid");
            }
            String birth = Endpoints.text(given.get("dateOfBirth"));
            if (!birth.isEmpty() && parse(birth) == null) {
                throw new ClubServer.Refusal("Date of birth must be MM/dd/yyyy");
            }
            for (String field : EDITABLE) {
                if (given.has(field)) {
                    member.add(field, given.get(field));
                }
            }
            return null;
        });
        s.post("member/update-member-picture-image", r -> {
            JsonObject given = object(r.bodyObject(), "member");
            JsonObject member = member(r.data, Endpoints.text(given.get("memberId")));
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(Endpoints.text(given.get("pictureImageBase64DataURI")));
            } catch (IllegalArgumentException e) {
                throw new ClubServer.Refusal("The picture is not Base64 data");
            }
            String type = imageType(image);
            if (type == null) {
                throw new ClubServer.Refusal("The picture must be a PNG or JPEG image");
            }
            try {
                File folder = new File(System.getProperty("java.io.tmpdir"), "clubserver-pictures");
                folder.mkdirs();
                File file = new File(folder, "member-" + Endpoints.text(member.get("memberId")) + "-" + System.nanoTime() + "." + type);
                Files.write(file.toPath(), image);
                JsonObject picture = new JsonObject();
                picture.addProperty("imageInfo", "file://" + file.getAbsolutePath());
                member.add("pictureImage", picture);
            } catch (IOException e) {
                throw new ClubServer.Refusal("The picture could not be kept: " + e.getMessage());
            }
            return null;
        });
        s.get("member/get-dependents/{memberId}/{context}", r -> {
            String memberId = Endpoints.text(member(r.data, r.path("memberId")).get("memberId"));
            JsonArray dependants = new JsonArray();
            for (JsonElement e : r.data.list("memberDependants")) {
                if (Endpoints.text(e.getAsJsonObject().get("primaryMemberId")).equals(memberId)) {
                    dependants.add(e);
                }
            }
            return dependants;
        });
        s.post("member/delete-member-dependant", r -> {
            String memberId = Endpoints.text(r.bodyObject().get("memberId"));
            for (Iterator<JsonElement> it = r.data.list("memberDependants").iterator(); it.hasNext(); ) {
                if (Endpoints.text(it.next().getAsJsonObject().get("memberId")).equals(memberId)) {
                    it.remove();
                    return null;
                }
            }
            throw new ClubServer.Refusal("No dependant " + memberId);
        });
    }

    /** The member's addresses: listed, added or changed (zip codes checked as the app does), deleted. */
    private static void addresses(ClubServer s) {
        s.get("address/get-addresses-with-pending-changes-context/{memberId}/{contextId}",
                r -> addressesOf(r.data, Endpoints.text(member(r.data, r.path("memberId")).get("memberId"))));
        s.get("app-configuration/get-address-detail-properties/{memberId}/{contextId}", r -> {
            member(r.data, r.path("memberId"));
            return r.data.document("memberAddressDetailProperties");
        });
        s.get("address/get-address-types", r -> r.data.list("memberAddressTypes"));
        s.post("address/save-address", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject given = object(asked, "address");
            String memberId = Endpoints.text(member(r.data, Endpoints.text(object(asked, "requestHeader").get("memberId"))).get("memberId"));
            checkAddress(r.data, given);
            String id = Endpoints.text(given.get("addressId"));
            JsonObject address;
            if (id.isEmpty() || Integer.parseInt(id) <= 0) {
                address = new JsonObject();
                address.addProperty("addressId", r.data.nextId("memberAddresses", "addressId"));
                address.addProperty("memberId", Integer.parseInt(memberId));
                r.data.list("memberAddresses").add(address);
            } else {
                address = addressOf(r.data, memberId, id);
            }
            for (String field : given.keySet()) {
                if (!field.equals("addressId")) {
                    address.add(field, given.get(field));
                }
            }
            return null;
        });
        s.post("address/delete-address", r -> {
            JsonObject asked = r.bodyObject();
            String memberId = Endpoints.text(member(r.data, Endpoints.text(object(asked, "requestHeader").get("memberId"))).get("memberId"));
            JsonObject address = addressOf(r.data, memberId, Endpoints.text(object(asked, "address").get("addressId")));
            if (addressesOf(r.data, memberId).size() <= 1) {
                throw new ClubServer.Refusal("The last address can't be deleted");
            }
            r.data.list("memberAddresses").remove(address);
            return null;
        });
    }

    /** The lists the profile picks from, and new employers and occupations. */
    private static void lookups(ClubServer s) {
        s.get("lookup/get-genders-list", r -> r.data.list("memberGenders"));
        s.get("lookup/get-prefixes-list", r -> r.data.list("memberPrefixes"));
        s.get("lookup/get-suffixes-list", r -> r.data.list("memberSuffixes"));
        s.get("lookup/get-marital-statuses", r -> r.data.list("memberMaritalStatuses"));
        s.get("lookup/get-occupations", r -> r.data.list("memberOccupations"));
        s.get("employer/get-all-employers/{memberId}", r -> {
            String companyId = Endpoints.text(member(r.data, r.path("memberId")).get("companyId"));
            JsonArray employers = new JsonArray();
            for (JsonElement e : r.data.list("memberEmployers")) {
                if (Endpoints.text(e.getAsJsonObject().get("companyId")).equals(companyId)) {
                    employers.add(ClubData.without(e.getAsJsonObject(), "companyId"));
                }
            }
            return employers;
        });
        s.post("lookup/save-occupation", r -> {
            String name = newName(r.data, "memberOccupations", r.bodyObject(), "Occupation");
            JsonObject occupation = new JsonObject();
            occupation.addProperty("id", r.data.nextId("memberOccupations", "id"));
            occupation.addProperty("name", name);
            r.data.list("memberOccupations").add(occupation);
            return occupation;
        });
        s.post("employer/add-new-employer", r -> {
            JsonObject asked = r.bodyObject();
            String name = newName(r.data, "memberEmployers", asked, "Employer");
            JsonObject employer = new JsonObject();
            employer.addProperty("employerId", r.data.nextId("memberEmployers", "employerId"));
            employer.addProperty("name", name);
            // A new employer comes with the club's company id in place of its own id.
            employer.add("companyId", asked.get("employerId"));
            r.data.list("memberEmployers").add(employer);
            return ClubData.without(employer, "companyId");
        });
    }

    /** The membership card (the member's and each dependant's, coded by member number) and check-in where the member is. */
    private static void card(ClubServer s) {
        s.get("member/get-member-card-preferences/{memberId}", r -> {
            JsonObject member = member(r.data, r.path("memberId"));
            JsonObject preferences = r.data.document("memberCardSettings").getAsJsonObject().deepCopy();
            preferences.add("lineOne", member.get("memberTypeName"));
            preferences.addProperty("lineTwo", "Member No. " + Endpoints.text(member.get("memberNumber")));
            String since = Endpoints.text(member.get("memberSinceDate"));
            preferences.addProperty("lineThree", since.length() == 10 ? "Member since " + since.substring(6) : "");
            return preferences;
        });
        s.get("member/get-member-card/{memberId}", r -> {
            JsonObject member = member(r.data, r.path("memberId"));
            JsonArray cards = new JsonArray();
            cards.add(card(member));
            for (JsonElement e : r.data.list("memberDependants")) {
                if (Endpoints.text(e.getAsJsonObject().get("primaryMemberId")).equals(Endpoints.text(member.get("memberId")))) {
                    cards.add(card(e.getAsJsonObject()));
                }
            }
            return cards;
        });
        s.get("member-tracker/check-in-by-member-location/{memberId}/{beaconId}", r -> {
            JsonObject member = member(r.data, r.path("memberId"));
            String memberId = Endpoints.text(member.get("memberId"));
            JsonObject seen = r.data.find("clubMemberLocations", "memberId", memberId);
            JsonObject venue = seen == null ? null : r.data.find("clubVenues", "venueId", Endpoints.text(seen.get("venueId")));
            if (venue == null) {
                throw new ClubServer.Refusal("You are not at any of the club's venues");
            }
            String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
            for (JsonElement e : r.data.list("memberCheckIns")) {
                JsonObject done = e.getAsJsonObject();
                if (Endpoints.text(done.get("memberId")).equals(memberId) && Endpoints.text(done.get("date")).equals(today)
                        && Endpoints.text(done.get("venueId")).equals(Endpoints.text(venue.get("venueId")))) {
                    throw new ClubServer.Refusal("You are already checked in at " + Endpoints.text(venue.get("venueName")) + " today");
                }
            }
            JsonObject checkIn = new JsonObject();
            checkIn.addProperty("memberId", Integer.parseInt(memberId));
            checkIn.add("venueId", venue.get("venueId"));
            checkIn.addProperty("beaconId", r.path("beaconId"));
            checkIn.addProperty("date", today);
            checkIn.addProperty("time", new SimpleDateFormat("hh:mm a", Locale.US).format(new Date()));
            r.data.list("memberCheckIns").add(checkIn);
            return null;
        });
    }

    /** The club's interests, each marked as the member's choice or not, and the member's new choices kept. */
    private static void interests(ClubServer s) {
        s.get("interest/get-interests-by-member-id/{memberId}", r -> {
            JsonArray chosen = interestsOf(r.data, Endpoints.text(member(r.data, r.path("memberId")).get("memberId"))).getAsJsonArray("interestIds");
            JsonArray interests = new JsonArray();
            for (JsonElement e : r.data.list("clubInterests")) {
                JsonObject interest = e.getAsJsonObject().deepCopy();
                interest.addProperty("selected", chosen.contains(interest.get("interestId")));
                interests.add(interest);
            }
            return interests;
        });
        s.post("interest/update-member-interests", r -> {
            JsonObject asked = r.bodyObject();
            String memberId = Endpoints.text(member(r.data, Endpoints.text(object(asked, "requestHeader").get("memberId"))).get("memberId"));
            JsonArray given = asked.has("interests") && asked.get("interests").isJsonArray() ? asked.getAsJsonArray("interests") : new JsonArray();
            JsonArray kept = new JsonArray();
            for (JsonElement e : given) {
                JsonObject interest = e.getAsJsonObject();
                JsonObject known = r.data.find("clubInterests", "interestId", Endpoints.text(interest.get("interestId")));
                if (known == null) {
                    throw new ClubServer.Refusal("No interest " + Endpoints.text(interest.get("interestId")));
                }
                if (interest.has("selected") && interest.get("selected").getAsBoolean()) {
                    kept.add(known.get("interestId"));
                }
            }
            interestsOf(r.data, memberId).add("interestIds", kept);
            return null;
        });
    }

    /** The member's record of chosen interests (their ids), made when the member has none yet. */
    private static JsonObject interestsOf(ClubData data, String memberId) {
        JsonObject record = data.find("memberInterests", "memberId", memberId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("memberId", Integer.parseInt(memberId));
            record.add("interestIds", new JsonArray());
            data.list("memberInterests").add(record);
        }
        return record;
    }

    /** The member or dependant with that id; refused when there is none. */
    static JsonObject member(ClubData data, String memberId) throws ClubServer.Refusal {
        JsonObject member = data.find("members", "memberId", memberId);
        if (member == null) {
            member = data.find("memberDependants", "memberId", memberId);
        }
        if (member == null) {
            throw new ClubServer.Refusal("Member not found");
        }
        return member;
    }

    /** A member changes their own profile and their dependants' profiles, no one else's. */
    private static void mayChange(ClubData data, JsonObject header, JsonObject member) throws ClubServer.Refusal {
        String asking = Endpoints.text(header.get("memberId"));
        if (!asking.equals(Endpoints.text(member.get("memberId"))) && !asking.equals(Endpoints.text(member.get("primaryMemberId")))) {
            throw new ClubServer.Refusal("You can only change your own or your dependants' profile");
        }
    }

    private static JsonObject card(JsonObject member) {
        JsonObject card = new JsonObject();
        card.add("cardName", member.get("fullName"));
        card.add("cardCode", member.get("memberNumber"));
        return card;
    }

    private static JsonArray addressesOf(ClubData data, String memberId) {
        JsonArray addresses = new JsonArray();
        for (JsonElement e : data.list("memberAddresses")) {
            if (Endpoints.text(e.getAsJsonObject().get("memberId")).equals(memberId)) {
                addresses.add(e);
            }
        }
        return addresses;
    }

    private static JsonObject addressOf(ClubData data, String memberId, String addressId) throws ClubServer.Refusal {
        for (JsonElement e : addressesOf(data, memberId)) {
            if (Endpoints.text(e.getAsJsonObject().get("addressId")).equals(addressId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ClubServer.Refusal("Address not found");
    }

    /** What the app asks of an address: line 1, type, city and a known country; in the US and Canada a state and a zip code of their form. */
    private static void checkAddress(ClubData data, JsonObject address) throws ClubServer.Refusal {
        if (Endpoints.text(address.get("addressLine1")).isEmpty()) {
            throw new ClubServer.Refusal("Address Line 1 is mandatory");
        }
        if (data.find("memberAddressTypes", "addressTypeName", Endpoints.text(address.get("addressTypeName"))) == null) {
            throw new ClubServer.Refusal("Address Type is mandatory");
        }
        if (Endpoints.text(address.get("city")).isEmpty()) {
            throw new ClubServer.Refusal("City is mandatory");
        }
        JsonObject country = data.find("lookupCountries", "countryId", Endpoints.text(address.get("countryId")));
        if (country == null) {
            throw new ClubServer.Refusal("Country is mandatory");
        }
        int countryId = country.get("countryId").getAsInt();
        if (countryId == COUNTRY_US || countryId == COUNTRY_CANADA) {
            if (Endpoints.text(address.get("stateName")).isEmpty()) {
                throw new ClubServer.Refusal("State is mandatory");
            }
            String zip = Endpoints.text(address.get("postalCode"));
            if (zip.isEmpty()) {
                throw new ClubServer.Refusal("Zip Code is mandatory");
            }
            if (!zip.matches(countryId == COUNTRY_US ? "^[0-9]{5}(?:-[0-9]{4})?$" : "^(?!.*[DFIOQU])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]$")) {
                throw new ClubServer.Refusal("Invalid zip code format");
            }
        }
    }

    /** The name of a new list entry: given, and not in the list yet. */
    private static String newName(ClubData data, String list, JsonObject asked, String what) throws ClubServer.Refusal {
        String name = Endpoints.text(asked.get("name")).trim();
        if (name.isEmpty()) {
            throw new ClubServer.Refusal(what + " name is mandatory");
        }
        JsonObject known = data.find(list, "name", name);
        if (known != null) {
            throw new ClubServer.Refusal(what + " " + Endpoints.text(known.get("name")) + " already exists");
        }
        return name;
    }

    private static JsonObject object(JsonObject o, String field) throws ClubServer.Refusal {
        if (o.get(field) == null || !o.get(field).isJsonObject()) {
            throw new ClubServer.Refusal("No " + field + " given");
        }
        return o.getAsJsonObject(field);
    }

    private static Date parse(String date) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** "png" or "jpg" by the file's signature, else null. */
    private static String imageType(byte[] image) {
        if (image.length > 8 && (image[0] & 0xff) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G') {
            return "png";
        }
        if (image.length > 3 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8) {
            return "jpg";
        }
        return null;
    }
}
