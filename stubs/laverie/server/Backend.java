// Stand-in for the app's REST backend: its state, its seed data and the rules of every endpoint.
package laverie.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static laverie.server.LaverieServer.map;

class Backend {

    static final String SEED = "stubs/laverie/server/seed.json";
    static final Set<String> PUBLIC = Set.of("checkDevice", "send-otp", "verify-otp", "login", "facebook", "google",
            "register", "resetPassword", "checkPhone", "checkEmail", "disablePhone", "getService", "listDeals",
            "getLastDeal", "getLaverieLocations");
    static final DateTimeFormatter LIST_DATE = DateTimeFormatter.ofPattern("EEEE, dd MMM yyyy", Locale.US);
    static final DateTimeFormatter DISPLAY_DATE = DateTimeFormatter.ofPattern("dd MMM", Locale.US);
    static final int PAGE = 10, OTP_PER_WINDOW = 5, OTP_WINDOW_MINUTES = 10, OTP_VALID_MINUTES = 5;
    static volatile long clockOffsetMinutes;

    static class Req {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String token;
        User user;

        String f(String key) {
            String v = fields.get(key);
            return v == null || v.equals("null") ? "" : v.trim();
        }
    }

    static class Reply {
        final int http;
        final Object body;

        Reply(int http, Object body) {
            this.http = http;
            this.body = body;
        }
    }

    static class User {
        String id, firstName, lastName, email, phone, password, avatar, invitationCode, fbId, googleId;
        double wallet;
        final Set<String> devices = new HashSet<>(), pushTokens = new HashSet<>(), usedPromos = new HashSet<>();
        final List<Map<String, Object>> cards = new ArrayList<>();
    }

    static class Loc {
        String id, userId, status, buildingNumber, addressDetails, mapName, locationName;
        double lat, lng;
        boolean deleted;
    }

    static class Order {
        String id, userId, locId, zoneId, type, paymentMethodId, cardId, promocode, rating, ratingComment;
        LocalDateTime pickup, dropoff, created = now();
        List<String> comments = new ArrayList<>();
        boolean canceled, donation;
    }

    static class Otp {
        String phone, code;
        LocalDateTime expires;
        int attempts;
    }

    final SecureRandom random = new SecureRandom();
    final JsonObject seed;
    final String filesUrl;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>(), paymentKeys = new HashMap<>();
    final Map<Integer, Otp> otps = new HashMap<>();
    final Map<String, List<LocalDateTime>> otpSends = new HashMap<>();
    final Map<String, LocalDateTime> verifiedPhones = new HashMap<>();
    /** The custom token verify-otp issued for each phone; Firebase Auth's ID token for it is "firebase-id:" + token. */
    final Map<String, String> customTokens = new HashMap<>();
    final Map<String, Loc> locations = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Map<String, String>> complaints = new ArrayList<>(), invitations = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    int nextId = 1;

    Backend(String filesUrl) {
        this.filesUrl = filesUrl;
        try {
            seed = JsonParser.parseString(Files.readString(Paths.get(SEED), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed data not found at " + Paths.get(SEED).toAbsolutePath(), e);
        }
    }

    static LocalDateTime now() {
        return LocalDateTime.now().plusMinutes(clockOffsetMinutes);
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    static Map<String, Object> status(String code, String message) {
        return map("status", map("code", code, "message", message));
    }

    static Reply ok(String key, Object value) {
        Map<String, Object> body = status("200", "Success");
        if (key != null)
            body.put(key, value);
        return new Reply(200, body);
    }

    static Reply fail(String code, String message) {
        return new Reply(200, status(code, message));
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    synchronized Reply handle(String route, Req r) {
        String userId = r.token == null ? null : tokens.get(r.token);
        r.user = userId == null ? null : users.get(userId);
        if (r.user == null && !PUBLIC.contains(route) && !(route.equals("login") && r.fields.isEmpty()))
            return new Reply(401, status("401", "Unauthenticated."));
        switch (route) {
            case "checkDevice": return checkDevice(r);
            case "send-otp": return sendOtp(r);
            case "verify-otp": return verifyOtp(r);
            case "login": return login(r);
            case "facebook": return social(r, "fb_id", "5006");
            case "google": return social(r, "google_id", "5017");
            case "register": return register(r);
            case "resetPassword": return resetPassword(r);
            case "checkPhone": return activeUserByPhone(r.f("phone")) == null ? ok(null, null) : fail("405", "The phone has already been taken.");
            case "checkEmail": return userByEmail(r.f("email")) == null ? ok(null, null) : fail("405", "The email has already been taken.");
            case "disablePhone": return disablePhone(r);
            case "changePhone": return changePhone(r);
            case "logout": tokens.remove(r.token); return ok(null, null);
            case "apnToken": if (!r.f("apntoken").isEmpty()) r.user.pushTokens.add(r.f("apntoken")); return ok(null, null);
            case "removeApn": r.user.pushTokens.remove(r.f("strToken")); return ok(null, null);
            case "user": return ok("result", userJson(r.user));
            case "editProfile": return editProfile(r);
            case "config/list": return ok("results", configList(r.user));
            case "getService": return ok("results", seed.get("services"));
            case "listDeals": return ok("results", seed.get("deals"));
            case "getLastDeal": return lastDeal();
            case "getLaverieLocations": return ok("result", seed.get("locations"));
            case "checkZone": return checkZone(r, false);
            case "checkDonationZone": return checkZone(r, true);
            case "addLocation": return addLocation(r);
            case "listLocationAttachedToUser": return listLocations(r.user);
            case "editLocation": return editLocation(r);
            case "deleteLocation": return deleteLocation(r);
            case "getPickup": return pickupDays(zone(r.f("zone_id")), null, r.f("lang"));
            case "getDrop": return dropoffDays(zone(r.f("zone_id")), r.f("type"), r.f("pickup_date"), r.f("pickup_time"), null, r.f("lang"));
            case "zone/get": return getZone(r);
            case "checkonPromocode": return checkPromo(r);
            case "makeOrder": return makeOrder(r);
            case "getUpcomingOrder": return orderPage(r, false);
            case "getPastOrder": return orderPage(r, true);
            case "cancelOrder": return cancelOrder(r);
            case "getPickupForEdit": return pickupForEdit(r);
            case "getDropoffForEdit": return dropoffForEdit(r);
            case "editOrderTime": return editOrderTime(r);
            case "rateOrder": return rateOrder(r);
            case "getDonationPickup": return donationPickup(r);
            case "donate": return donate(r);
            case "myWallet": return ok("results", walletJson(r.user));
            case "cards/list": return ok("result", r.user.cards);
            case "cards/remove": return r.user.cards.removeIf(c -> c.get("id").equals(r.f("card_id"))) ? ok(null, null) : fail("405", "Card not found.");
            case "token/generate": return generatePaymentKey(r);
            case "submitComplain": complaints.add(withUser(r)); return ok(null, null);
            case "inviteUs": invitations.add(withUser(r)); return ok(null, null);
            default: return new Reply(404, status("404", "Not found: " + route));
        }
    }

    // ---- accounts

    User activeUserByPhone(String phone) {
        String d = digits(phone);
        if (d.isEmpty())
            return null;
        for (User u : users.values())
            if (d.equals(u.phone))
                return u;
        return null;
    }

    User userByEmail(String email) {
        for (User u : users.values())
            if (u.email != null && u.email.equalsIgnoreCase(email.trim()))
                return u;
        return null;
    }

    boolean verified(String phone) {
        LocalDateTime until = verifiedPhones.get(digits(phone));
        return until != null && until.isAfter(now());
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String randomText(int length, String alphabet) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++)
            b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    String issueToken(User u, String deviceId) {
        if (!deviceId.isEmpty())
            u.devices.add(deviceId);
        String token = randomText(40, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789");
        tokens.put(token, u.id);
        return token;
    }

    Map<String, Object> account(User u, String token) {
        return map("token", token, "invitationCode", u.invitationCode, "user", userJson(u));
    }

    Map<String, Object> userJson(User u) {
        return map("id", u.id, "first_name", u.firstName, "last_name", u.lastName, "name", u.firstName + " " + u.lastName,
                "email", u.email, "phone", u.phone == null ? null : "+" + u.phone, "avatar", u.avatar);
    }

    Reply checkDevice(Req r) {
        User byPhone = activeUserByPhone(r.f("phone"));
        if (byPhone != null)
            return byPhone.devices.contains(r.f("device_id")) ? ok("results", null)
                    : new Reply(200, with(status("210", "This number is registered on another device."), "results", null));
        for (User u : users.values())
            if (u.phone == null && u.devices.contains(r.f("device_id")))
                return new Reply(200, with(status("209", "Please add a new phone number to your account."), "results", account(u, issueToken(u, ""))));
        return new Reply(200, with(status("207", "New phone number."), "results", null));
    }

    Reply sendOtp(Req r) {
        String phone = digits(r.f("phone_number"));
        if (phone.isEmpty())
            return new Reply(200, map("status", 0, "error", map("phone_number", List.of("The phone number field is required.")), "rateLimitRemaining", 0));
        List<LocalDateTime> sends = otpSends.computeIfAbsent(phone, k -> new ArrayList<>());
        sends.removeIf(t -> t.isBefore(now().minusMinutes(OTP_WINDOW_MINUTES)));
        if (sends.size() >= OTP_PER_WINDOW)
            return new Reply(200, map("status", 0, "error", "Too many OTP requests, try again in a few minutes.", "rateLimitRemaining", 0));
        sends.add(now());
        Otp otp = new Otp();
        otp.phone = phone;
        otp.code = randomText(6, "0123456789");
        otp.expires = now().plusMinutes(OTP_VALID_MINUTES);
        int ref = nextId++;
        otps.put(ref, otp);
        LaverieServer.LAST_OTP.put(phone, otp.code);
        LaverieServer.log("OTP for +" + phone + ": " + otp.code + " (ref " + ref + ")");
        return new Reply(200, map("status", 1, "message", "OTP sent.", "otpSubmissionRefID", ref,
                "expires_at", otp.expires.toString(), "rateLimitRemaining", OTP_PER_WINDOW - sends.size()));
    }

    Reply verifyOtp(Req r) {
        Otp otp = r.f("otpSubmissionRefID").matches("[0-9]+") ? otps.get(Integer.parseInt(r.f("otpSubmissionRefID"))) : null;
        if (otp == null)
            return new Reply(200, map("status", 2, "message", "Unknown OTP submission."));
        if (otp.expires.isBefore(now()) || otp.attempts >= 5) {
            otps.values().remove(otp);
            return new Reply(200, map("status", 3, "message", "The code has expired, ask for a new one."));
        }
        if (!otp.code.equals(r.f("otp"))) {
            otp.attempts++;
            return new Reply(200, map("status", 4, "message", "Wrong code."));
        }
        otps.values().remove(otp);
        verifiedPhones.put(otp.phone, now().plusMinutes(30));
        customTokens.put(otp.phone, "otp-" + otp.phone + "-" + randomText(24, "abcdef0123456789"));
        return new Reply(200, map("status", 1, "message", "Verified.", "token", customTokens.get(otp.phone)));
    }

    Reply login(Req r) {
        if (r.fields.isEmpty())
            return r.user == null ? new Reply(401, status("401", "Unauthenticated.")) : ok("results", account(r.user, r.token));
        User u = activeUserByPhone(r.f("phone"));
        if (u == null)
            return fail("405", "No account uses this phone number.");
        // A real Firebase Auth ID token is a signed JWT, but here the token is only compared as a
        // string with the stored custom token, and the phone must still be verified.
        if (!r.f("password").isEmpty()) {
            if (!r.f("password").equals(u.password))
                return fail("405", "Wrong password.");
        } else if (!r.f("firebase_token").equals("firebase-id:" + customTokens.get(u.phone)) || !verified(u.phone))
            return fail("405", "The phone number is not verified.");
        if (!r.f("fb_id").isEmpty())
            u.fbId = r.f("fb_id");
        if (!r.f("google_id").isEmpty())
            u.googleId = r.f("google_id");
        return ok("results", account(u, issueToken(u, r.f("device_id"))));
    }

    Reply social(Req r, String idKey, String noPhoneCode) {
        String id = r.f(idKey);
        if (id.isEmpty())
            return fail("405", "The " + idKey + " field is required.");
        for (User u : users.values())
            if (id.equals(idKey.equals("fb_id") ? u.fbId : u.googleId)) {
                if (u.phone == null)
                    return new Reply(200, with(status("209", "Please add a new phone number to your account."), "results", account(u, issueToken(u, ""))));
                return ok("results", account(u, issueToken(u, r.f("device_id"))));
            }
        return fail(noPhoneCode, "Please add your phone number.");
    }

    Reply register(Req r) {
        String phone = digits(r.f("phone"));
        if (phone.isEmpty() || !verified(phone))
            return fail("405", "The phone number is not verified.");
        if (activeUserByPhone(phone) != null)
            return fail("405", "The phone has already been taken.");
        if (r.f("first_name").isEmpty() || r.f("last_name").isEmpty() || r.f("password").isEmpty())
            return fail("405", "The first name, last name and password fields are required.");
        if (!r.f("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return fail("405", "The email must be a valid email address.");
        if (userByEmail(r.f("email")) != null)
            return fail("405", "The email has already been taken.");
        User inviter = null;
        if (!r.f("code").isEmpty()) {
            for (User u : users.values())
                if (u.invitationCode.equalsIgnoreCase(r.f("code")))
                    inviter = u;
            if (inviter == null)
                return fail("405", "The invitation code is invalid.");
        }
        User u = new User();
        u.id = newId();
        u.firstName = r.f("first_name");
        u.lastName = r.f("last_name");
        u.email = r.f("email");
        u.phone = phone;
        u.password = r.f("password");
        u.fbId = r.f("fb_id").isEmpty() ? null : r.f("fb_id");
        u.googleId = r.f("google_id").isEmpty() ? null : r.f("google_id");
        u.invitationCode = randomText(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        if (inviter != null) {
            double credit = seed.getAsJsonObject("config").get("invite_credit").getAsDouble();
            inviter.wallet += credit;
            u.wallet += credit;
        }
        users.put(u.id, u);
        return ok("results", account(u, issueToken(u, r.f("device_id"))));
    }

    Reply resetPassword(Req r) {
        User u = userByEmail(r.f("email"));
        if (u == null)
            return fail("4033", "We could not find an account with this email.");
        u.password = randomText(8, "abcdefghjkmnpqrstuvwxyz23456789");
        LaverieServer.log("password reset mail to " + u.email + ": new password " + u.password);
        return ok(null, null);
    }

    Reply disablePhone(Req r) {
        User u = activeUserByPhone(r.f("phone"));
        if (u == null)
            return fail("405", "No account uses this phone number.");
        if (!verified(r.f("phone")))
            return fail("405", "The phone number is not verified.");
        u.phone = null;
        return ok(null, null);
    }

    Reply changePhone(Req r) {
        String phone = digits(r.f("phone"));
        if (!verified(phone))
            return fail("405", "The phone number is not verified.");
        User other = activeUserByPhone(phone);
        if (other != null && other != r.user)
            return fail("405", "The phone has already been taken.");
        r.user.phone = phone;
        if (!r.f("device_id").isEmpty())
            r.user.devices.add(r.f("device_id"));
        return ok("results", account(r.user, r.token));
    }

    Reply editProfile(Req r) {
        User u = r.user;
        if (!r.f("email").isEmpty() && !r.f("email").equalsIgnoreCase(u.email)) {
            if (!r.f("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                return fail("405", "The email must be a valid email address.");
            if (userByEmail(r.f("email")) != null)
                return fail("405", "The email has already been taken.");
            u.email = r.f("email");
        }
        String phone = digits(r.f("phone"));
        if (!phone.equals(u.phone) && verified(phone)) {
            if (activeUserByPhone(phone) != null)
                return fail("405", "The phone has already been taken.");
            u.phone = phone;
        }
        if (!r.f("first_name").isEmpty())
            u.firstName = r.f("first_name");
        if (!r.f("last_name").isEmpty())
            u.lastName = r.f("last_name");
        byte[] avatar = r.files.get("avatar");
        if (avatar != null && avatar.length > 0) {
            String name = "avatar-" + u.id + "-" + newId();
            files.put(name, avatar);
            u.avatar = filesUrl + name;
        }
        return ok("result", account(u, r.token));
    }

    Map<String, String> withUser(Req r) {
        Map<String, String> m = new LinkedHashMap<>(r.fields);
        m.put("user_id", r.user.id);
        m.put("created_at", now().toString());
        return m;
    }

    static Map<String, Object> with(Map<String, Object> m, String key, Object value) {
        m.put(key, value);
        return m;
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.2f", v);
    }

    // ---- home, config, wallet, payments

    Map<String, Object> configList(User u) {
        JsonObject config = seed.getAsJsonObject("config");
        Loc last = null;
        if (u != null)
            for (Loc l : locations.values())
                if (l.userId.equals(u.id) && !l.deleted && zoneAt(l.lat, l.lng, false) != null)
                    last = l;
        return map("slider", seed.get("slider"), "InviteFriendPoints", invite(config.get("InviteFriendPoints").getAsString(), u),
                "InviteHome", invite(config.get("InviteHome").getAsString(), u), "lastLocation", last == null ? null : locationJson(last));
    }

    String invite(String template, User u) {
        return template.replace("{code}", u == null ? "" : u.invitationCode)
                .replace("{credit}", seed.getAsJsonObject("config").get("invite_credit").getAsString());
    }

    Reply lastDeal() {
        JsonArray deals = seed.getAsJsonArray("deals");
        return ok("result", deals.size() == 0 ? null : deals.get(deals.size() - 1));
    }

    Map<String, Object> walletJson(User u) {
        Order last = null;
        for (Order o : orders)
            if (o.userId.equals(u.id) && !o.donation)
                last = o;
        return map("myWallet", money(u.wallet), "points", invite(seed.getAsJsonObject("config").get("InviteFriendPoints").getAsString(), u),
                "lastTrans", last == null ? null : orderRow(last));
    }

    Reply generatePaymentKey(Req r) {
        String key = "pk_" + randomText(32, "abcdef0123456789");
        paymentKeys.put(key, r.user.id);
        return ok("result", map("token", key, "amount", r.f("amount")));
    }

    synchronized boolean saveCard(String paymentKey, String maskedPan, String subtype) {
        User u = users.get(paymentKeys.remove(paymentKey));
        if (u == null)
            return false;
        u.cards.add(map("id", newId(), "masked_pan", maskedPan, "card_subtype", subtype));
        return true;
    }

    // ---- zones and locations

    List<JsonObject> zones() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("zones"))
            list.add(e.getAsJsonObject());
        return list;
    }

    JsonObject zone(String id) {
        for (JsonObject z : zones())
            if (z.get("id").getAsString().equals(id))
                return z;
        return null;
    }

    JsonObject zoneAt(double lat, double lng, boolean donation) {
        for (JsonObject z : zones()) {
            if (donation && !z.get("donation").getAsString().equals("1"))
                continue;
            JsonArray poly = z.getAsJsonArray("polygon");
            boolean inside = false;
            for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
                double yi = poly.get(i).getAsJsonArray().get(0).getAsDouble(), xi = poly.get(i).getAsJsonArray().get(1).getAsDouble();
                double yj = poly.get(j).getAsJsonArray().get(0).getAsDouble(), xj = poly.get(j).getAsJsonArray().get(1).getAsDouble();
                if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi)
                    inside = !inside;
            }
            if (inside)
                return z;
        }
        return null;
    }

    Map<String, Object> zoneJson(JsonObject z) {
        return z == null ? null : map("id", z.get("id").getAsString(), "name", z.get("name").getAsString(),
                "enable_express", z.get("enable_express").getAsString(), "donation", z.get("donation").getAsString(),
                "delivery_fees", z.get("delivery_fees").getAsString(), "express_fees", z.get("express_fees").getAsString());
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    Map<String, Object> locationJson(Loc l) {
        JsonObject z = zoneAt(l.lat, l.lng, false);
        return map("id", l.id, "user_id", l.userId, "address_details", l.addressDetails, "status", l.status,
                "map_name", l.mapName, "location_name", l.locationName, "buildingNumber", l.buildingNumber,
                "coordinates", map("lat", String.valueOf(l.lat), "lng", String.valueOf(l.lng)),
                "zone_id", z == null ? null : z.get("id").getAsString(), "zone", zoneJson(z));
    }

    Loc ownLocation(Req r) {
        Loc l = locations.get(r.f("userlocation_id"));
        return l == null || l.deleted || !l.userId.equals(r.user.id) ? null : l;
    }

    Reply checkZone(Req r, boolean donation) {
        double lat = number(r.f("lat")), lng = number(r.f("lng"));
        if (Double.isNaN(lat) || Double.isNaN(lng))
            return fail("405", "The lat and lng fields are required.");
        JsonObject z = zoneAt(lat, lng, donation);
        Loc saved = null;
        for (Loc l : locations.values())
            if (!l.deleted && l.userId.equals(r.user.id) && Math.abs(l.lat - lat) < 1e-4 && Math.abs(l.lng - lng) < 1e-4)
                saved = l;
        Map<String, Object> details = saved == null ? map("id", null, "isSaved", "0", "lat", r.f("lat"), "lng", r.f("lng"))
                : with(locationJson(saved), "isSaved", "1");
        List<Map<String, Object>> polygon = new ArrayList<>();
        if (z != null)
            for (JsonElement p : z.getAsJsonArray("polygon"))
                polygon.add(map("lat", p.getAsJsonArray().get(0).getAsString(), "lng", p.getAsJsonArray().get(1).getAsString()));
        return ok("result", map("id", z == null ? "0" : z.get("id").getAsString(), "name", z == null ? "" : z.get("name").getAsString(),
                "coordinates", polygon, "isAvailable", z == null ? "0" : "1", "locationDetails", details));
    }

    Reply addLocation(Req r) {
        double lat = number(r.f("lat")), lng = number(r.f("lng"));
        if (Double.isNaN(lat) || Double.isNaN(lng))
            return fail("405", "The lat and lng fields are required.");
        Loc l = new Loc();
        l.id = newId();
        l.userId = r.user.id;
        l.lat = lat;
        l.lng = lng;
        fill(l, r);
        locations.put(l.id, l);
        return ok("result", locationJson(l));
    }

    void fill(Loc l, Req r) {
        if (r.fields.containsKey("status")) l.status = r.f("status");
        if (r.fields.containsKey("buildingNumber")) l.buildingNumber = r.f("buildingNumber");
        if (r.fields.containsKey("address_details")) l.addressDetails = r.f("address_details");
        if (r.fields.containsKey("map_name")) l.mapName = r.f("map_name");
        if (r.fields.containsKey("location_name")) l.locationName = r.f("location_name");
    }

    Reply listLocations(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Loc l : locations.values())
            if (l.userId.equals(u.id) && !l.deleted)
                list.add(locationJson(l));
        return ok("result", list);
    }

    Reply editLocation(Req r) {
        Loc l = ownLocation(r);
        if (l == null)
            return fail("405", "Location not found.");
        fill(l, r);
        Map<String, Object> json = locationJson(l);
        json.put("coordinates", List.of(json.get("coordinates")));
        return ok("result", json);
    }

    Reply deleteLocation(Req r) {
        Loc l = ownLocation(r);
        if (l == null)
            return fail("405", "Location not found.");
        l.deleted = true;
        return ok("result", map("id", l.id));
    }

    // ---- slots

    int taken(String zoneId, LocalDateTime at, boolean pickup, Order except) {
        int n = 0;
        for (Order o : orders)
            if (o != except && !o.canceled && o.zoneId.equals(zoneId) && at.equals(pickup ? o.pickup : o.dropoff))
                n++;
        return n;
    }

    boolean open(JsonObject z, LocalDateTime at, LocalDateTime earliest, boolean pickup, Order except) {
        if (at.isBefore(earliest))
            return false;
        String day = at.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
        boolean dayOpen = false, slot = false;
        for (JsonElement d : z.getAsJsonArray("days"))
            dayOpen |= d.getAsString().equals(day);
        for (JsonElement s : z.getAsJsonArray("slots"))
            slot |= LocalTime.parse(s.getAsString()).equals(at.toLocalTime());
        return dayOpen && slot && taken(z.get("id").getAsString(), at, pickup, except) < z.get("capacity").getAsInt();
    }

    LocalDateTime firstPickup(JsonObject z) {
        return now().plusMinutes(z.get("lead_minutes").getAsInt());
    }

    LocalDateTime firstDropoff(JsonObject z, String type, LocalDateTime pickup) {
        return pickup.plusHours(z.get(type.equals("2") ? "express_hours" : "regular_hours").getAsInt());
    }

    List<Map<String, Object>> days(JsonObject z, LocalDateTime earliest, boolean pickup, Order except, String lang) {
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i <= z.get("horizon_days").getAsInt(); i++) {
            LocalDate date = earliest.toLocalDate().plusDays(i);
            List<String> times = new ArrayList<>();
            for (JsonElement s : z.getAsJsonArray("slots"))
                if (open(z, date.atTime(LocalTime.parse(s.getAsString())), earliest, pickup, except))
                    times.add(s.getAsString());
            if (!times.isEmpty())
                days.add(map("day", day(z, date, times, lang)));
        }
        return days;
    }

    Map<String, Object> day(JsonObject z, LocalDate date, Object time, String lang) {
        return map("date", date.toString(), "dayname", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US),
                "dayname_display", date.getDayOfWeek().getDisplayName(TextStyle.FULL, lang.equals("ar") ? new Locale("ar") : Locale.US),
                "dateDisplay", date.format(DISPLAY_DATE), "time", time, "interval", z.get("interval").getAsString(),
                "zone_id", z.get("id").getAsString());
    }

    LocalDateTime at(String date, String time) {
        try {
            return LocalDate.parse(date.substring(date.indexOf(' ') + 1)).atTime(LocalTime.parse(time.length() > 5 ? time.substring(0, 5) : time));
        } catch (RuntimeException e) {
            return null;
        }
    }

    Reply pickupDays(JsonObject z, Order except, String lang) {
        if (z == null)
            return fail("405", "Zone not found.");
        return ok("result", days(z, firstPickup(z), true, except, lang));
    }

    Reply dropoffDays(JsonObject z, String type, String pickupDate, String pickupTime, Order except, String lang) {
        LocalDateTime pickup = at(pickupDate, pickupTime);
        if (z == null || pickup == null)
            return fail("405", "The zone_id, pickup_date and pickup_time fields are required.");
        return ok("result", days(z, firstDropoff(z, type, pickup), false, except, lang));
    }

    Reply getZone(Req r) {
        JsonObject z = zone(r.f("zone_id"));
        if (z == null)
            return fail("405", "Zone not found.");
        if (r.f("type").equals("2") && !z.get("enable_express").getAsString().equals("1"))
            return fail("405", "Express service is not available in this zone.");
        List<Map<String, Object>> pickups = days(z, firstPickup(z), true, null, r.f("lang"));
        if (pickups.isEmpty())
            return ok("results", map("pickup", null, "dropoff", null));
        Map<String, Object> pickup = first(z, pickups, r.f("lang"));
        Map<String, Object> day = cast(pickup.get("day"));
        List<Map<String, Object>> dropoffs = days(z, firstDropoff(z, r.f("type"), at((String) day.get("date"), (String) day.get("time"))), false, null, r.f("lang"));
        return ok("results", map("pickup", pickup, "dropoff", dropoffs.isEmpty() ? null : first(z, dropoffs, r.f("lang"))));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    Map<String, Object> first(JsonObject z, List<Map<String, Object>> days, String lang) {
        Map<String, Object> day = cast(days.get(0).get("day"));
        return map("day", day(z, LocalDate.parse((String) day.get("date")), ((List<?>) day.get("time")).get(0), lang));
    }

    // ---- promo codes

    JsonObject promo(String code) {
        for (JsonElement e : seed.getAsJsonArray("promocodes"))
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code))
                return e.getAsJsonObject();
        return null;
    }

    Reply promoProblem(User u, String code) {
        JsonObject p = promo(code);
        if (p == null)
            return fail("4010", "This promo code is not valid.");
        if (LocalDate.parse(p.get("expires").getAsString()).isBefore(now().toLocalDate()))
            return fail("5010", "This promo code has expired.");
        if (u.usedPromos.contains(p.get("code").getAsString()))
            return fail("5011", "You have already used this promo code.");
        return null;
    }

    Reply checkPromo(Req r) {
        Reply problem = promoProblem(r.user, r.f("promocode"));
        if (problem != null)
            return problem;
        JsonObject p = promo(r.f("promocode"));
        return ok("results", map("promocode", p.get("code").getAsString(), "promo_type", p.get("promo_type").getAsString(),
                "promo_amount", p.get("promo_amount").getAsString()));
    }

    // ---- orders

    static String status(Order o) {
        LocalDateTime now = now();
        if (o.canceled)
            return "Canceled";
        if (now.isBefore(o.pickup))
            return "pickup";
        if (o.dropoff == null)
            return "Delivered";
        if (now.isBefore(o.dropoff))
            return "In Process";
        return now.isBefore(o.dropoff.plusHours(2)) ? "shipped" : "Delivered";
    }

    Order ownOrder(Req r) {
        for (Order o : orders)
            if (o.id.equals(r.f("order_id")) && o.userId.equals(r.user.id) && !o.donation)
                return o;
        return null;
    }

    static List<String> comments(Req r) {
        List<String> list = new ArrayList<>();
        for (int i = 0; r.fields.containsKey("comments[" + i + "]"); i++)
            list.add(r.fields.get("comments[" + i + "]"));
        return list;
    }

    Reply makeOrder(Req r) {
        Loc l = ownLocation(r);
        JsonObject z = zone(r.f("zone_id"));
        if (l == null || z == null)
            return fail("405", "Choose one of your saved locations in a served zone.");
        String type = r.f("type").equals("2") ? "2" : "1";
        if (type.equals("2") && !z.get("enable_express").getAsString().equals("1"))
            return fail("405", "Express service is not available in this zone.");
        if (!r.f("promocode").isEmpty()) {
            Reply problem = promoProblem(r.user, r.f("promocode"));
            if (problem != null)
                return problem;
        }
        String payment = r.f("payment_method_id").isEmpty() ? "1" : r.f("payment_method_id");
        if (payment.equals("2") && r.user.cards.stream().noneMatch(c -> c.get("id").equals(r.f("card_id"))))
            return fail("405", "Choose one of your saved cards.");
        LocalDateTime pickup = at(r.f("pickup_date"), r.f("pickup_time")), dropoff = at(r.f("dropoff_date"), r.f("dropoff_time"));
        if (pickup == null || !open(z, pickup, firstPickup(z), true, null))
            return fail("5008", "The pickup time is already taken.");
        if (dropoff == null || !open(z, dropoff, firstDropoff(z, type, pickup), false, null))
            return fail("5009", "The drop-off time is already taken.");
        Order o = new Order();
        o.id = newId();
        o.userId = r.user.id;
        o.locId = l.id;
        o.zoneId = z.get("id").getAsString();
        o.type = type;
        o.paymentMethodId = payment;
        o.cardId = payment.equals("2") ? r.f("card_id") : null;
        o.pickup = pickup;
        o.dropoff = dropoff;
        o.comments = comments(r);
        if (!r.f("promocode").isEmpty()) {
            o.promocode = promo(r.f("promocode")).get("code").getAsString();
            r.user.usedPromos.add(o.promocode);
        }
        orders.add(o);
        return ok("result", orderRow(o));
    }

    Map<String, Object> orderRow(Order o) {
        return map("id", o.id, "userlocation_id", o.locId, "status", status(o), "pickup_date", o.pickup.toLocalDate().toString(),
                "dropoff_date", o.dropoff == null ? null : o.dropoff.toLocalDate().toString(), "pickup_time", o.pickup.toLocalTime().toString(),
                "dropoff_time", o.dropoff == null ? null : o.dropoff.toLocalTime().toString(), "subtotal", "0", "wallet", "0",
                "total", "0", "promocode", o.promocode, "zone_id", o.zoneId, "type", o.type);
    }

    Map<String, Object> orderJson(Order o, String lang) {
        JsonObject z = zone(o.zoneId);
        Map<String, Object> json = orderRow(o);
        Loc l = locations.get(o.locId);
        Map<String, Object> address = locationJson(l);
        address.put("coordinates", List.of(address.get("coordinates")));
        String card = null;
        for (Map<String, Object> c : users.get(o.userId).cards)
            if (c.get("id").equals(o.cardId))
                card = (String) c.get("masked_pan");
        json.putAll(map("pickup_date", o.pickup.format(LIST_DATE), "dropoff_date", o.dropoff.format(LIST_DATE),
                "delivery_fees", z.get("delivery_fees").getAsString(), "express_fees", o.type.equals("2") ? z.get("express_fees").getAsString() : "0",
                "vat", "0", "due", "0", "pieces", "0", "paymentMethodID", o.paymentMethodId, "user_id", o.userId, "created_at", o.created.toString(), "card_masked_pan", card,
                "comments", o.comments, "rating", o.rating, "orderItems", List.of(), "address_details", address,
                "pickmodified", map("day", day(z, o.pickup.toLocalDate(), List.of(o.pickup.toLocalTime().toString()), lang)),
                "dropoffmodified", map("day", day(z, o.dropoff.toLocalDate(), List.of(o.dropoff.toLocalTime().toString()), lang))));
        return json;
    }

    Reply orderPage(Req r, boolean past) {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders)
            if (o.userId.equals(r.user.id) && !o.donation && past == (o.canceled || status(o).equals("Delivered")))
                mine.add(o);
        mine.sort((a, b) -> past ? b.pickup.compareTo(a.pickup) : a.pickup.compareTo(b.pickup));
        int page = Math.max(1, (int) Math.max(1, number(r.f("page")))), last = Math.max(1, (mine.size() + PAGE - 1) / PAGE);
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(mine.size(), page * PAGE); i++)
            data.add(orderJson(mine.get(i), r.f("lang")));
        return ok("results", map("current_page", String.valueOf(page), "last_page", String.valueOf(last),
                "per_page", String.valueOf(PAGE), "total", String.valueOf(mine.size()), "data", data));
    }

    Reply cancelOrder(Req r) {
        Order o = ownOrder(r);
        if (o == null)
            return fail("405", "Order not found.");
        if (!status(o).equals("pickup"))
            return fail("405", "This order can no longer be canceled.");
        o.canceled = true;
        return ok("result", orderRow(o));
    }

    Reply pickupForEdit(Req r) {
        Order o = ownOrder(r);
        if (o == null || !status(o).equals("pickup"))
            return fail("405", "The pickup of this order can no longer be changed.");
        return pickupDays(zone(o.zoneId), o, r.f("lang"));
    }

    Reply dropoffForEdit(Req r) {
        Order o = ownOrder(r);
        if (o == null || status(o).equals("Canceled") || status(o).equals("Delivered"))
            return fail("405", "The drop-off of this order can no longer be changed.");
        return dropoffDays(zone(o.zoneId), o.type, r.f("pickup_date"), r.f("pickup_time"), o, r.f("lang"));
    }

    Reply editOrderTime(Req r) {
        Order o = ownOrder(r);
        if (o == null)
            return fail("405", "Order not found.");
        String state = status(o);
        if (!state.equals("pickup") && !state.equals("In Process") && !state.equals("shipped"))
            return fail("405", "This order can no longer be changed.");
        JsonObject z = zone(o.zoneId);
        LocalDateTime pickup = r.f("pickup_date").isEmpty() ? o.pickup : at(r.f("pickup_date"), r.f("pickup_time"));
        LocalDateTime dropoff = r.f("dropoff_date").isEmpty() ? o.dropoff : at(r.f("dropoff_date"), r.f("dropoff_time"));
        if (pickup == null || !pickup.equals(o.pickup) && (!state.equals("pickup") || !open(z, pickup, firstPickup(z), true, o)))
            return fail("5008", "The pickup time is already taken.");
        if (dropoff == null || !dropoff.equals(o.dropoff) && (state.equals("shipped") || !open(z, dropoff, firstDropoff(z, o.type, pickup), false, o)))
            return fail("5009", "The drop-off time is already taken.");
        if (dropoff.isBefore(firstDropoff(z, o.type, pickup)))
            return fail("5009", "The drop-off time is too close to the pickup.");
        if (!r.f("card_id").isEmpty()) {
            if (r.user.cards.stream().noneMatch(c -> c.get("id").equals(r.f("card_id"))))
                return fail("405", "Choose one of your saved cards.");
            o.cardId = r.f("card_id");
            o.paymentMethodId = "2";
        }
        o.pickup = pickup;
        o.dropoff = dropoff;
        if (!comments(r).isEmpty())
            o.comments = comments(r);
        return ok("result", orderRow(o));
    }

    Reply rateOrder(Req r) {
        Order o = ownOrder(r);
        if (o == null || !status(o).equals("Delivered"))
            return fail("405", "Only delivered orders can be rated.");
        if (o.rating != null)
            return fail("405", "This order has already been rated.");
        double rating = number(r.f("rating"));
        if (!(rating >= 0 && rating <= 5))
            return fail("405", "The rating must be between 0 and 5.");
        o.rating = r.f("rating");
        o.ratingComment = r.f("comment");
        return ok("result", orderRow(o));
    }

    // ---- donations

    JsonObject donationZone(Loc l) {
        return l == null ? null : zoneAt(l.lat, l.lng, true);
    }

    Reply donationPickup(Req r) {
        JsonObject z = donationZone(ownLocation(r));
        if (z == null)
            return fail("5023", "Donations are not collected from this location yet.");
        return pickupDays(z, null, r.f("lang"));
    }

    Reply donate(Req r) {
        Loc l = ownLocation(r);
        JsonObject z = donationZone(l);
        if (z == null)
            return fail("5023", "Donations are not collected from this location yet.");
        LocalDateTime pickup = at(r.f("pickup_date"), r.f("pickup_time"));
        if (pickup == null || !open(z, pickup, firstPickup(z), true, null))
            return fail("5008", "The pickup time is already taken.");
        Order o = new Order();
        o.id = newId();
        o.userId = r.user.id;
        o.locId = l.id;
        o.zoneId = z.get("id").getAsString();
        o.type = "1";
        o.paymentMethodId = "1";
        o.pickup = pickup;
        o.donation = true;
        orders.add(o);
        return ok("result", orderRow(o));
    }
}
