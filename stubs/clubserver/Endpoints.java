/*
 * Part of the club server stand-in (see ClubServer): what each endpoint of the app's WebServices
 * does with the club's data.
 */
package clubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

final class Endpoints {

    private Endpoints() {
    }

    static void register(ClubServer s) {
        club(s);
        signIn(s);
        HomeEndpoints.register(s);
        TeeTimeEndpoints.register(s);
        DiningEndpoints.register(s);
        SpaEndpoints.register(s);
        EventEndpoints.register(s);
        ActivityEndpoints.register(s);
        AccountEndpoints.register(s);
        RequestEndpoints.register(s);
        MemberEndpoints.register(s);
        SettingsEndpoints.register(s);
    }

    /** The club (client), its theme and fonts, and the app's configuration. */
    private static void club(ClubServer s) {
        s.get("client/get-client-by-unique-id/{uniqueId}", r -> {
            JsonObject client = r.data.find("clients", "uniqueId", r.path("uniqueId"));
            if (client == null) {
                throw new ClubServer.Refusal("Client not found");
            }
            JsonObject answer = client.deepCopy();
            answer.addProperty("applicationRootURL", r.baseUrl);
            return answer;
        });
        s.get("theme/get-mobile-app-theme/2", r -> r.data.document("theme"));
        s.get("theme/get-font-families/2", r -> fontFamilies(r.data));
        s.get("app-configuration/get-configuration-settings", r -> r.data.document("settingsConfiguration"));
        s.get("app-configuration/get-guest-menu-items", r -> r.data.list("guestMenuItems"));
        s.get("app-configuration/get-menu-items", r -> r.data.list("menuItems"));
        s.get("app-configuration/get-menu-items/{memberId}", r -> r.data.list("menuItems"));
    }

    /** Sign-in, forgotten password and sign-up. */
    private static void signIn(ClubServer s) {
        s.post("member/validate-member", r -> {
            JsonObject asked = r.bodyObject();
            JsonObject member = r.data.find("members", "memberNumber", text(asked.get("memberNumber")));
            if (member == null || !text(member.get("password")).equals(text(asked.get("password")))) {
                throw new ClubServer.Refusal("Invalid member number or password");
            }
            return ClubData.without(member, "password");
        });
        s.get("member/forgot-password/{companyId}/{userName}", r -> {
            JsonObject member = r.data.find("members", "memberNumber", r.path("userName"));
            if (member == null) {
                throw new ClubServer.Refusal("No member found with member number " + r.path("userName"));
            }
            return "A password reset email has been sent to " + text(member.get("email"));
        });
        s.post("member/add-new-member", r -> {
            JsonElement given = r.bodyObject().get("member");
            if (given == null || !given.isJsonObject()) {
                throw new ClubServer.Refusal("No member to register");
            }
            JsonObject member = given.getAsJsonObject().deepCopy();
            if (r.data.find("members", "email", text(member.get("email"))) != null) {
                throw new ClubServer.Refusal("A member with this email address is already registered");
            }
            int memberId = r.data.nextId("members", "memberId");
            member.addProperty("memberId", memberId);
            member.addProperty("memberNumber", "G" + memberId);
            r.data.list("members").add(member);
            return ClubData.without(member, "password");
        });
    }

    /** The font families, each font file sent Base64-encoded as the app expects. */
    private static JsonObject fontFamilies(ClubData data) throws ClubServer.Refusal {
        JsonObject families = data.document("fontFamilies").getAsJsonObject().deepCopy();
        for (JsonElement e : families.getAsJsonArray("fontList")) {
            JsonObject font = e.getAsJsonObject();
            try {
                byte[] bytes = Files.readAllBytes(Paths.get(text(font.remove("fontSourceFile"))));
                font.addProperty("fontEncodedFile", Base64.getEncoder().encodeToString(bytes));
            } catch (IOException ex) {
                throw new ClubServer.Refusal("Font file missing: " + ex.getMessage());
            }
        }
        return families;
    }

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
