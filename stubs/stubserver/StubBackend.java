// Replacement server: the state and the endpoint logic behind stubserver.StubServer
// (which does the HTTP side). Everything is kept in memory; the catalogue comes from catalogue.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StubBackend {

    // ---- answer codes (success:false answers carry one of these) ----
    static final int OK = 200;
    static final int SESSION_EXPIRED = 998;
    static final int MISSING_FIELD = 1001;
    static final int USER_NOT_FOUND = 1002;
    static final int WRONG_PASSWORD = 1003;
    static final int WRONG_OTP = 1004;
    static final int PHONE_TAKEN = 1005;
    static final int EMAIL_TAKEN = 1006;
    static final int SOCIAL_NOT_FOUND = 1007;
    static final int BAD_REFERRAL = 1008;
    static final int NOT_APPROVED = 1009;
    static final int NOT_FOUND = 1010;
    static final int OUTSIDE_AREA = 1011;
    static final int NOT_PAID = 1012;
    static final int WRONG_STATUS = 1013;
    static final int NO_CARD = 1014;
    static final int BAD_AMOUNT = 1015;

    // ---- booking statuses (request_status) ----
    static final int PENDING = 0, ACCEPTED = 1, ON_THE_WAY = 3, STARTED = 7, COMPLETED = 10,
            CANCELLED_BY_USER = 103, CANCELLED_BY_PROVIDER = 105, CLOSED = 106;
    static final int[] STATUSES = {PENDING, ACCEPTED, ON_THE_WAY, STARTED, COMPLETED, CANCELLED_BY_USER,
            CANCELLED_BY_PROVIDER, CLOSED};

    // ---- wallet history comment ids (wallet_comment_id) ----
    static final int WALLET_ADDED = 1, WALLET_PAID_SERVICE = 2, WALLET_REFUND = 3, WALLET_REFERRAL = 4;

    static final class User {
        String id, firstName = "", lastName = "", email = "", countryPhoneCode = "", phone = "", passwordHash = "",
                imageUrl = "", referralCode, walletCurrencyCode, token = "", deviceId = "", deviceToken = "";
        List<String> socialIds = new ArrayList<>();
        boolean approved = true, useWallet = true;
        double wallet;
        long createdAt = System.currentTimeMillis();
        final List<JsonObject> favourites = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final List<WalletRow> walletRows = new ArrayList<>();
    }

    static final class Otp {
        String deviceId, countryPhoneCode = "", phone = "", email = "", code, userId;
        long createdAt = System.currentTimeMillis();
        boolean verified;
    }

    static final class Card {
        String id, lastFour, cardType, paymentMethodId;
        boolean isDefault;
    }

    static final class WalletRow {
        int uniqueId, status, commentId;
        double added, total;
        String currencyCode, information;
        long createdAt = System.currentTimeMillis();
    }

    static final class PayIntent {
        String id, userId, purpose; // purpose: "wallet" or "booking"
        int gateway;
        double amount;
        String currencyCode;
        boolean paid, used;
    }

    static final class Booking {
        String id, userId, servicePriceId, serviceId, serviceName, serviceImage, providerId = "", companyId = "",
                currencyCode, currencySign, timezone, paymentIntentId, cancellationReason, countryId, cityId,
                userToProviderComment;
        int uniqueId, status = PENDING, isCompanyAccept, paymentType;
        boolean isScheduleRequest, isIncludeTax;
        long createdAt = System.currentTimeMillis(), scheduleRequestBookedAt, companyTime;
        Long endAt;
        Double userToProviderRate;
        double tax, servicePrice, taxPrice, totalServicePrice, walletPayment, cashPayment, otherPayment;
        JsonArray requestDetails, addresses;
    }

    /** A handler's answer: the JSON object sent back with HTTP 200. */
    static final class Answer {
        final JsonObject body;
        Answer(JsonObject body) { this.body = body; }
    }

    private final JsonObject catalogue;
    private final JsonObject settings;
    private final JsonObject serverConf;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Otp> otpsByDevice = new HashMap<>();
    private final List<Otp> otpLog = new ArrayList<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private final Map<String, PayIntent> intents = new HashMap<>();
    private final Map<String, List<Double>> reviews = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> uploadTypes = new HashMap<>();
    private int counter = 1000, bookingCounter, walletCounter;
    volatile boolean paymentsSucceed;

    StubBackend(JsonObject catalogue) {
        this.catalogue = catalogue;
        this.settings = catalogue.getAsJsonObject("settings");
        this.serverConf = catalogue.has("server") ? catalogue.getAsJsonObject("server") : new JsonObject();
        if (catalogue.has("users")) {
            for (JsonElement e : catalogue.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                User user = newUser();
                user.firstName = str(u, "firstName");
                user.lastName = str(u, "lastName");
                user.email = str(u, "email");
                user.countryPhoneCode = normCode(str(u, "countryPhoneCode"));
                user.phone = digits(str(u, "phone"));
                user.passwordHash = hash(str(u, "password"));
                user.wallet = num(u, "wallet");
                if (!str(u, "socialId").isEmpty()) user.socialIds.add(str(u, "socialId"));
            }
        }
    }

    // =============================================================================================
    // Wire keys: property names (camelCase, as the app's Kotlin models name them) become
    // snake_case keys and "id" becomes "_id": the @SerializedName rule of the app's models.
    // KEY_OVERRIDES holds exceptions (none so far).
    // =============================================================================================
    static final Map<String, String> KEY_OVERRIDES = new HashMap<>();

    static String key(String prop) {
        String o = KEY_OVERRIDES.get(prop);
        if (o != null) return o;
        if (prop.equals("id")) return "_id";
        return snake(prop);
    }

    static String snake(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isUpperCase(c)) {
                boolean prevLowerOrDigit = i > 0 && !Character.isUpperCase(s.charAt(i - 1)) && s.charAt(i - 1) != '_';
                boolean acronymEnd = i > 0 && Character.isUpperCase(s.charAt(i - 1))
                        && i + 1 < s.length() && Character.isLowerCase(s.charAt(i + 1));
                if (prevLowerOrDigit || acronymEnd) b.append('_');
                b.append(Character.toLowerCase(c));
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    static String camel(String snakeKey) {
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char c : snakeKey.toCharArray()) {
            if (c == '_') { up = b.length() > 0; continue; }
            b.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return b.toString();
    }

    /** Builds an object by property name (written under key(prop)); null values are left out. */
    static final class Out {
        final JsonObject o = new JsonObject();
        Out put(String prop, Object v) {
            if (v != null) o.add(key(prop), toJson(v));
            return this;
        }
    }

    static JsonElement toJson(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Out) return ((Out) v).o;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(toJson(x));
            return a;
        }
        throw new IllegalArgumentException("no JSON form for " + v.getClass());
    }

    /** Copies a catalogue object (camelCase names) to wire keys. */
    static Out wire(JsonObject src, String... skip) {
        Out out = new Out();
        outer:
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            for (String s : skip) if (s.equals(e.getKey())) continue outer;
            out.put(e.getKey(), e.getValue());
        }
        return out;
    }

    // ---- reading request bodies leniently: snake_case key first, then its camelCase form ----
    static JsonElement get(JsonObject b, String k) {
        if (b == null) return null;
        JsonElement e = b.get(k);
        if (e == null || e.isJsonNull()) e = b.get(camel(k));
        if (e == null && k.equals("_id")) e = b.get("id");
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject b, String k) {
        JsonElement e = get(b, k);
        if (e == null) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static double num(JsonObject b, String k) {
        JsonElement e = get(b, k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try { return e.getAsDouble(); } catch (NumberFormatException ex) { return 0; }
    }

    static boolean has(JsonObject b, String k) { return get(b, k) != null; }

    static boolean bool(JsonObject b, String k) {
        JsonElement e = get(b, k);
        if (e == null || !e.isJsonPrimitive()) return false;
        String s = e.getAsString();
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    static JsonArray arr(JsonObject b, String k) {
        JsonElement e = get(b, k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String digits(String s) { return s.replaceAll("[^0-9]", ""); }

    static String normCode(String s) {
        String d = digits(s);
        return d.isEmpty() ? "" : "+" + d;
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    // ---- answers ----
    static Answer ok(String message) {
        return new Answer(new Out().put("success", true).put("message", message).put("code", OK).o);
    }

    static Answer fail(int code, String message) {
        return new Answer(new Out().put("success", false).put("message", message).put("code", code).o);
    }

    static Answer with(Answer a, String prop, Object v) {
        a.body.add(key(prop), toJson(v));
        return a;
    }

    private String newId(String prefix) {
        return prefix + Integer.toHexString(++counter) + Long.toHexString(random.nextLong() & 0xffffffL);
    }

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String hash(String password) {
        if (password == null || password.isEmpty()) return "";
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("stub:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : d) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private User newUser() {
        User u = new User();
        u.id = newId("u");
        u.referralCode = Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase();
        u.walletCurrencyCode = serverConf.has("walletCurrencyCode") ? serverConf.get("walletCurrencyCode").getAsString()
                : str(settings, "adminCurrencyCode");
        u.approved = !serverConf.has("usersApprovedOnSignUp") || serverConf.get("usersApprovedOnSignUp").getAsBoolean();
        users.put(u.id, u);
        return u;
    }

    private User byPhone(String code, String phone) {
        String p = digits(phone), c = normCode(code);
        if (p.isEmpty()) return null;
        for (User u : users.values()) {
            if (u.phone.equals(p) && (c.isEmpty() || u.countryPhoneCode.equals(c))) return u;
        }
        return null;
    }

    private User byEmail(String email) {
        if (email.isEmpty()) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private User bySocial(String socialId) {
        if (socialId.isEmpty()) return null;
        for (User u : users.values()) if (u.socialIds.contains(socialId)) return u;
        return null;
    }

    // =============================================================================================
    // Sessions
    // =============================================================================================

    /** The user named by the headers, or null when id/token do not match. */
    User session(String id, String token) {
        if (id == null || token == null || id.isEmpty() || token.isEmpty()) return null;
        User u = users.get(id);
        return u != null && u.token.equals(token) ? u : null;
    }

    static Answer expired() {
        return fail(SESSION_EXPIRED, "Your session has expired. Please sign in again.");
    }

    private Out userJson(User u) {
        return new Out().put("id", u.id).put("firstName", u.firstName).put("lastName", u.lastName)
                .put("email", u.email).put("countryPhoneCode", u.countryPhoneCode).put("phone", u.phone)
                .put("imageUrl", u.imageUrl).put("socialIds", new ArrayList<Object>(u.socialIds))
                .put("isApproved", u.approved).put("wallet", round2(u.wallet))
                .put("walletCurrencyCode", u.walletCurrencyCode).put("isUseWallet", u.useWallet)
                .put("referralCode", u.referralCode).put("serverToken", u.token)
                .put("createdAt", u.createdAt);
    }

    private Answer userAnswer(User u, String message) {
        return with(ok(message), "user", userJson(u));
    }

    private void rememberDevice(User u, JsonObject b) {
        if (has(b, "device_id")) u.deviceId = str(b, "device_id");
        if (has(b, "device_token")) u.deviceToken = str(b, "device_token");
    }

    // =============================================================================================
    // Settings, sign-in, sign-up, one-time codes, profile
    // =============================================================================================

    Answer settingDetail(JsonObject b, String id, String token) {
        User u = null;
        if (!id.isEmpty() || !token.isEmpty()) {
            u = session(id, token);
            if (u == null) return expired();
            rememberDevice(u, b);
        }
        Answer a = with(ok("Settings"), "settingDetail", wire(settings, "referralBonusToUser",
                "referralBonusToReferrer"));
        return u == null ? a : with(a, "user", userJson(u));
    }

    Answer login(JsonObject b) {
        String socialId = str(b, "social_id");
        User u;
        if (!socialId.isEmpty()) {
            u = bySocial(socialId);
            if (u == null) return fail(SOCIAL_NOT_FOUND, "No account uses this social sign-in. Please sign up first.");
        } else {
            if (str(b, "phone").isEmpty()) return fail(MISSING_FIELD, "Please enter your phone number.");
            u = byPhone(str(b, "country_phone_code"), str(b, "phone"));
            if (u == null) return fail(USER_NOT_FOUND, "No account is registered with this phone number.");
            String password = str(b, "password");
            if (bool(b, "is_login_with_otp")) {
                Otp otp = otpsByDevice.get(str(b, "device_id"));
                if (otp == null || !otpFresh(otp) || !otp.code.equals(password)
                        || !(otp.phone.equals(u.phone) || u.id.equals(otp.userId))) {
                    return fail(WRONG_OTP, "The verification code is wrong or has expired.");
                }
                otpsByDevice.remove(otp.deviceId);
            } else if (u.passwordHash.isEmpty() || !u.passwordHash.equals(hash(password))) {
                return fail(WRONG_PASSWORD, "The password is wrong.");
            }
        }
        u.token = newToken();
        rememberDevice(u, b);
        return userAnswer(u, "Signed in successfully.");
    }

    Answer register(JsonObject b) {
        String code = normCode(str(b, "country_phone_code")), phone = digits(str(b, "phone"));
        String email = str(b, "email"), socialId = str(b, "social_id"), password = str(b, "password");
        if (phone.isEmpty()) return fail(MISSING_FIELD, "Please enter your phone number.");
        int min = (int) num(settings, "minimumPhoneNumberLength"), max = (int) num(settings, "maximumPhoneNumberLength");
        if (phone.length() < min || (max > 0 && phone.length() > max)) {
            return fail(MISSING_FIELD, "The phone number must have " + min + " to " + max + " digits.");
        }
        if (socialId.isEmpty() && password.isEmpty()) return fail(MISSING_FIELD, "Please enter a password.");
        if (byPhone(code, phone) != null) return fail(PHONE_TAKEN, "This phone number is already registered.");
        if (byEmail(email) != null) return fail(EMAIL_TAKEN, "This e-mail address is already registered.");
        if (bySocial(socialId) != null) return fail(PHONE_TAKEN, "This social account is already registered.");
        String referral = str(b, "referral_code");
        User referrer = null;
        if (!referral.isEmpty()) {
            for (User x : users.values()) if (x.referralCode.equalsIgnoreCase(referral)) referrer = x;
            if (referrer == null) return fail(BAD_REFERRAL, "The referral code is not valid.");
        }
        User u = newUser();
        String name = str(b, "first_name").isEmpty() ? str(b, "name") : str(b, "first_name");
        if (str(b, "last_name").isEmpty() && name.contains(" ")) {
            u.firstName = name.substring(0, name.indexOf(' '));
            u.lastName = name.substring(name.indexOf(' ') + 1).trim();
        } else {
            u.firstName = name;
            u.lastName = str(b, "last_name");
        }
        u.email = email;
        u.countryPhoneCode = code;
        u.phone = phone;
        u.passwordHash = hash(password);
        if (!socialId.isEmpty()) u.socialIds.add(socialId);
        u.token = newToken();
        rememberDevice(u, b);
        if (referrer != null) {
            credit(u, num(settings, "referralBonusToUser"), WALLET_REFERRAL, "Referral bonus");
            credit(referrer, num(settings, "referralBonusToReferrer"), WALLET_REFERRAL, "Referral bonus");
        }
        return userAnswer(u, "Your account has been created.");
    }

    Answer logout(User u) {
        u.token = "";
        return ok("Signed out.");
    }

    Answer deleteAccount(User u, JsonObject b) {
        if (has(b, "id") && !str(b, "id").equals(u.id)) return expired();
        if (has(b, "server_token") && !str(b, "server_token").equals(u.token)) return expired();
        if (!u.socialIds.isEmpty()) {
            if (!u.socialIds.contains(str(b, "social_id"))) return fail(WRONG_PASSWORD, "The social account does not match.");
        } else if (!u.passwordHash.equals(hash(str(b, "password")))) {
            return fail(WRONG_PASSWORD, "The password is wrong.");
        }
        users.remove(u.id);
        bookings.values().removeIf(x -> x.userId.equals(u.id));
        return ok("Your account has been deleted.");
    }

    private int otpLength() {
        int n = (int) num(settings, "otpLength");
        return n <= 0 ? 6 : n;
    }

    private boolean otpFresh(Otp o) {
        long minutes = serverConf.has("otpValidMinutes") ? serverConf.get("otpValidMinutes").getAsLong() : 10;
        return System.currentTimeMillis() - o.createdAt <= minutes * 60_000L;
    }

    private Otp issueOtp(String deviceId, String code, String phone, String email, String userId, String purpose) {
        Otp o = new Otp();
        o.deviceId = deviceId;
        o.countryPhoneCode = normCode(code);
        o.phone = digits(phone);
        o.email = email;
        o.userId = userId;
        StringBuilder c = new StringBuilder();
        for (int i = 0; i < otpLength(); i++) c.append(random.nextInt(10));
        o.code = c.toString();
        otpsByDevice.put(deviceId, o);
        otpLog.add(o);
        String to = o.phone.isEmpty() ? email : o.countryPhoneCode + " " + o.phone;
        System.out.println("[stub-server] one-time code (" + purpose + ") for " + to + " on device " + deviceId
                + ": " + o.code);
        return o;
    }

    Answer getOtp(JsonObject b) {
        String deviceId = str(b, "device_id"), phone = str(b, "phone");
        if (deviceId.isEmpty()) return fail(MISSING_FIELD, "The device id is missing.");
        if (digits(phone).isEmpty()) return fail(MISSING_FIELD, "Please enter your phone number.");
        User u = byPhone(str(b, "country_phone_code"), phone);
        issueOtp(deviceId, str(b, "country_phone_code"), phone, "", u == null ? null : u.id, "sign-in/verify");
        return ok(bool(b, "is_resend") ? "A new verification code has been sent." : "A verification code has been sent.");
    }

    Answer verifyOtp(JsonObject b) {
        Otp o = otpsByDevice.get(str(b, "device_id"));
        if (o == null || !otpFresh(o) || !o.code.equals(str(b, "verification_code"))) {
            return fail(WRONG_OTP, "The verification code is wrong or has expired.");
        }
        o.verified = true;
        return ok("The code is verified.");
    }

    Answer forgotPassword(JsonObject b) {
        String deviceId = str(b, "device_id");
        if (deviceId.isEmpty()) return fail(MISSING_FIELD, "The device id is missing.");
        boolean byPhoneWanted = bool(b, "send_otp_to_phone") || !has(b, "email");
        User u = byPhoneWanted ? byPhone(str(b, "country_phone_code"), str(b, "phone")) : byEmail(str(b, "email"));
        if (u == null && bool(b, "is_resend")) {
            Otp pending = otpsByDevice.get(deviceId);
            if (pending != null && pending.userId != null) u = users.get(pending.userId);
        }
        if (u == null) {
            return fail(USER_NOT_FOUND, byPhoneWanted ? "No account is registered with this phone number."
                    : "No account is registered with this e-mail address.");
        }
        if (byPhoneWanted) issueOtp(deviceId, u.countryPhoneCode, u.phone, "", u.id, "reset password");
        else issueOtp(deviceId, "", "", u.email, u.id, "reset password");
        return with(ok("A verification code has been sent."), "id", u.id);
    }

    Answer resetPassword(JsonObject b) {
        Otp o = otpsByDevice.get(str(b, "device_id"));
        String code = str(b, "verification_code");
        if (o == null || !otpFresh(o) || o.userId == null || (!code.isEmpty() && !o.code.equals(code))
                || (code.isEmpty() && !o.verified)) {
            return fail(WRONG_OTP, "The verification code is wrong or has expired.");
        }
        if (has(b, "id") && !str(b, "id").equals(o.userId)) return fail(WRONG_OTP, "The verification code is not for this account.");
        User u = users.get(o.userId);
        if (u == null) return fail(USER_NOT_FOUND, "The account no longer exists.");
        if (str(b, "password").isEmpty()) return fail(MISSING_FIELD, "Please enter a new password.");
        u.passwordHash = hash(str(b, "password"));
        u.token = "";
        otpsByDevice.remove(o.deviceId);
        return ok("Your password has been changed. Please sign in.");
    }

    /** Multipart profile update: text fields plus an optional image (name "image_url"). */
    Answer updateProfile(User u, Map<String, String> fields, byte[] image) {
        JsonObject b = new JsonObject();
        fields.forEach(b::addProperty);
        String code = normCode(str(b, "country_phone_code")), phone = digits(str(b, "phone")), email = str(b, "email");
        if (!phone.isEmpty()) {
            User other = byPhone(code, phone);
            if (other != null && other != u) return fail(PHONE_TAKEN, "This phone number is already registered.");
        }
        User other = byEmail(email);
        if (other != null && other != u) return fail(EMAIL_TAKEN, "This e-mail address is already registered.");
        String password = str(b, "password");
        if (!password.isEmpty() && u.socialIds.isEmpty()) {
            if (!u.passwordHash.equals(hash(str(b, "old_password")))) return fail(WRONG_PASSWORD, "The old password is wrong.");
        }
        if (has(b, "first_name")) u.firstName = str(b, "first_name");
        if (has(b, "last_name")) u.lastName = str(b, "last_name");
        if (!phone.isEmpty()) { u.phone = phone; if (!code.isEmpty()) u.countryPhoneCode = code; }
        if (has(b, "email")) u.email = email;
        if (!password.isEmpty() && u.socialIds.isEmpty()) u.passwordHash = hash(password);
        if (image != null && image.length > 0) {
            String type = sniffImage(image);
            String name = "user_" + u.id + "_" + (++counter) + "." + type.substring(type.indexOf('/') + 1);
            uploads.put(name, image);
            uploadTypes.put(name, type);
            u.imageUrl = "uploads/" + name;
        }
        return userAnswer(u, "Your profile has been updated.");
    }

    static String sniffImage(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        if (d.length > 11 && d[0] == 'R' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B') return "image/webp";
        return "image/jpeg";
    }

    // =============================================================================================
    // Catalogue: cities, services, providers, companies
    // =============================================================================================

    private JsonObject city(String id) {
        for (JsonElement e : catalogue.getAsJsonArray("cities")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean inside(JsonObject city, double lat, double lng) {
        if (city.has("polygon")) {
            JsonArray p = city.getAsJsonArray("polygon");
            boolean in = false;
            for (int i = 0, j = p.size() - 1; i < p.size(); j = i++) {
                double yi = p.get(i).getAsJsonArray().get(0).getAsDouble(), xi = p.get(i).getAsJsonArray().get(1).getAsDouble();
                double yj = p.get(j).getAsJsonArray().get(0).getAsDouble(), xj = p.get(j).getAsJsonArray().get(1).getAsDouble();
                if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
            }
            return in;
        }
        return distanceKm(city, lat, lng) <= num(city, "radiusKm");
    }

    static double distanceKm(JsonObject city, double lat, double lng) {
        double cLat, cLng;
        if (city.has("centre")) {
            cLat = num(city.getAsJsonObject("centre"), "latitude");
            cLng = num(city.getAsJsonObject("centre"), "longitude");
        } else {
            JsonArray p = city.getAsJsonArray("polygon");
            cLat = 0; cLng = 0;
            for (JsonElement e : p) { cLat += e.getAsJsonArray().get(0).getAsDouble(); cLng += e.getAsJsonArray().get(1).getAsDouble(); }
            cLat /= p.size(); cLng /= p.size();
        }
        double dLat = Math.toRadians(lat - cLat), dLng = Math.toRadians(lng - cLng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(cLat)) * Math.cos(Math.toRadians(lat))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject servicePrice(String servicePriceId) {
        for (JsonElement e : catalogue.getAsJsonArray("services")) {
            if (str(e.getAsJsonObject(), "servicePriceId").equals(servicePriceId)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject servicePriceFor(String cityId, String serviceId) {
        for (JsonElement e : catalogue.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "cityId").equals(cityId) && str(s, "serviceId").equals(serviceId)) return s;
        }
        return null;
    }

    private static JsonObject subService(JsonObject servicePrice, String subServiceId) {
        for (JsonElement e : servicePrice.getAsJsonArray("subServices")) {
            if (str(e.getAsJsonObject(), "id").equals(subServiceId)) return e.getAsJsonObject();
        }
        return null;
    }

    Answer getServices(JsonObject b) {
        double lat = num(b, "latitude"), lng = num(b, "longitude");
        String country = str(b, "country_code_2").isEmpty() ? str(b, "country_code") : str(b, "country_code_2");
        JsonObject found = null, nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : catalogue.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (has(b, "latitude") && inside(c, lat, lng)) { found = c; break; }
            if (str(c, "countryCode").equalsIgnoreCase(country) && distanceKm(c, lat, lng) < best) {
                best = distanceKm(c, lat, lng);
                nearest = c;
            }
        }
        if (found == null) found = nearest;
        if (found == null) {
            Answer a = fail(OUTSIDE_AREA, "Sorry, there is no service in your area yet.");
            with(a, "serviceList", new ArrayList<>());
            with(a, "currencyCode", str(settings, "adminCurrencyCode"));
            return with(a, "timezone", "UTC");
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(s, "cityId").equals(str(found, "id"))) continue;
            list.add(new Out().put("id", str(s, "servicePriceId")).put("serviceId", str(s, "serviceId"))
                    .put("servicePriceId", str(s, "servicePriceId")).put("name", str(s, "name"))
                    .put("imageUrl", str(s, "imageUrl")).put("cityId", str(found, "id"))
                    .put("countryId", str(found, "countryId")));
        }
        Answer a = ok("Services in " + str(found, "name"));
        with(a, "serviceList", list);
        with(a, "currencyCode", str(found, "currencyCode"));
        with(a, "cityId", str(found, "id"));
        return with(a, "timezone", str(found, "timezone"));
    }

    Answer getSubServices(JsonObject b) {
        JsonObject s = servicePrice(str(b, "service_price_id"));
        if (s == null) {
            return with(fail(NOT_FOUND, "This service is not available."), "serviceDetail",
                    new Out().put("subServiceList", new ArrayList<>()));
        }
        JsonObject c = city(str(s, "cityId"));
        List<Object> subs = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("subServices")) {
            subs.add(wire(e.getAsJsonObject()).put("subServiceId", str(e.getAsJsonObject(), "id")));
        }
        Out detail = new Out().put("id", str(s, "servicePriceId")).put("serviceId", str(s, "serviceId"))
                .put("servicePriceId", str(s, "servicePriceId")).put("countryId", c == null ? "" : str(c, "countryId"))
                .put("cityId", str(s, "cityId")).put("name", str(s, "name")).put("imageUrl", str(s, "imageUrl"))
                .put("isIncludeTax", bool(s, "isIncludeTax")).put("tax", num(s, "tax"))
                .put("isProviderCanSetPrice", bool(s, "isProviderCanSetPrice"))
                .put("isUserCanChooseMultipleSubService", bool(s, "isUserCanChooseMultipleSubService"))
                .put("subServiceList", subs);
        return with(ok("Sub-services"), "serviceDetail", detail);
    }

    Answer checkServiceAvailable(JsonObject b) {
        if (!has(b, "latitude") || !has(b, "longitude")) return fail(MISSING_FIELD, "The location is missing.");
        double lat = num(b, "latitude"), lng = num(b, "longitude");
        String cityId = str(b, "city_id");
        for (JsonElement e : catalogue.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if ((cityId.isEmpty() || str(c, "id").equals(cityId)) && inside(c, lat, lng)) return ok("Service is available here.");
        }
        return fail(OUTSIDE_AREA, "Sorry, this address is outside our service area.");
    }

    /** The price a provider or company asks for one sub-service (admin prices unless it may set its own). */
    private JsonObject offer(JsonObject who, JsonObject servicePrice, String subServiceId) {
        JsonObject admin = subService(servicePrice, subServiceId);
        if (admin == null) return null;
        for (JsonElement e : who.getAsJsonArray("prices")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "subServiceId").equals(subServiceId)) continue;
            JsonObject merged = admin.deepCopy();
            if (bool(servicePrice, "isProviderCanSetPrice")) {
                for (String k : new String[]{"fixedPrice", "fixedPriceHour", "extraPriceForHour", "maxExtraHour"}) {
                    if (p.has(k)) merged.add(k, p.get(k));
                }
            }
            merged.remove("id");
            merged.addProperty("subServiceId", subServiceId);
            return merged;
        }
        return null;
    }

    static double linePrice(JsonObject offer, int hour) {
        double fixed = num(offer, "fixedPrice");
        if ((int) num(offer, "priceType") != 1) return fixed;
        double included = Math.floor(num(offer, "fixedPriceHour"));
        return fixed + num(offer, "extraPriceForHour") * Math.max(0, hour - included);
    }

    private double rate(JsonObject who) {
        List<Double> r = reviews.get(str(who, "id"));
        if (r == null || r.isEmpty()) return num(who, "rate");
        double sum = 0;
        for (double x : r) sum += x;
        return round2(sum / r.size());
    }

    /** company_list (companies=true) and user/get_provider_list (companies=false). */
    Answer offers(JsonObject b, boolean companies) {
        String cityId = str(b, "city_id");
        JsonArray wanted = arr(b, "service_ids");
        String listKey = "providerList";
        if (wanted.size() == 0) return with(fail(MISSING_FIELD, "No service was chosen."), listKey, new ArrayList<>());
        JsonObject w = wanted.get(0).getAsJsonObject();
        JsonObject sp = servicePriceFor(cityId, str(w, "service_id"));
        if (sp == null) return with(fail(NOT_FOUND, "This service is not offered in this city."), listKey, new ArrayList<>());
        List<String> subIds = new ArrayList<>();
        for (JsonElement e : arr(w, "sub_service_ids")) {
            subIds.add(e.isJsonObject() ? str(e.getAsJsonObject(), "sub_service_id") : e.getAsString());
        }
        if (subIds.isEmpty()) return with(fail(MISSING_FIELD, "No sub-service was chosen."), listKey, new ArrayList<>());
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray(companies ? "companies" : "providers")) {
            JsonObject who = e.getAsJsonObject();
            if (!str(who, "cityId").equals(cityId)) continue;
            List<Object> prices = new ArrayList<>();
            for (String id : subIds) {
                JsonObject o = offer(who, sp, id);
                if (o == null) { prices = null; break; }
                prices.add(wire(o).put("id", id));
            }
            if (prices == null) continue;
            Out entry = new Out().put("serviceId", str(sp, "serviceId")).put("providerSubServicePrices", prices);
            Out item = companies ? companyJson(who) : providerJson(who);
            item.put("description", str(who, "description")).put("providerServicePriceList", List.of(entry));
            list.add(item);
        }
        if (list.isEmpty()) {
            return with(fail(NOT_FOUND, companies ? "No company offers this service here." : "No provider offers this service here."),
                    listKey, list);
        }
        return with(ok(companies ? "Companies" : "Providers"), listKey, list);
    }

    private JsonObject byId(String array, String id) {
        if (id == null || id.isEmpty()) return null;
        for (JsonElement e : catalogue.getAsJsonArray(array)) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private Out providerJson(JsonObject p) {
        return new Out().put("id", str(p, "id")).put("firstName", str(p, "firstName")).put("lastName", str(p, "lastName"))
                .put("imageUrl", str(p, "imageUrl")).put("rate", rate(p)).put("countryPhoneCode", str(p, "countryPhoneCode"))
                .put("phone", str(p, "phone"));
    }

    private Out companyJson(JsonObject c) {
        return new Out().put("id", str(c, "id")).put("name", str(c, "name")).put("imageUrl", str(c, "imageUrl"))
                .put("rate", rate(c)).put("countryPhoneCode", str(c, "countryPhoneCode")).put("phone", str(c, "phone"));
    }

    // =============================================================================================
    // Bookings
    // =============================================================================================

    /** Adds a field the app reads but never sends to an object stored as received. */
    static void addKey(JsonObject a, String prop, String value) {
        a.addProperty(key(prop), value);
    }

    static String formattedAddress(JsonObject a) {
        StringBuilder s = new StringBuilder();
        for (String k : new String[]{"floor", "street", "address", "city", "zip_code"}) {
            String v = str(a, k);
            if (!v.isEmpty()) s.append(s.length() > 0 ? ", " : "").append(v);
        }
        return s.toString();
    }

    Answer bookRequest(User u, JsonObject b) {
        if (!u.approved) return fail(NOT_APPROVED, "Your account is not approved yet.");
        JsonObject sp = servicePrice(str(b, "service_price_id"));
        if (sp == null) return fail(NOT_FOUND, "This service is not available.");
        JsonObject city = city(str(sp, "cityId"));
        JsonObject provider = byId("providers", str(b, "provider_id"));
        JsonObject company = byId("companies", str(b, "provider_type_id"));
        JsonObject who = provider != null ? provider : company;
        if (who == null || !str(who, "cityId").equals(str(sp, "cityId"))) {
            return fail(NOT_FOUND, "The chosen provider is not available.");
        }
        JsonArray addresses = arr(b, "destination_addresses").deepCopy();
        if (addresses.size() == 0) return fail(MISSING_FIELD, "The service address is missing.");
        JsonObject addr = addresses.get(0).getAsJsonObject();
        if (!inside(city, num(addr, "latitude"), num(addr, "longitude"))) {
            return fail(OUTSIDE_AREA, "Sorry, this address is outside our service area.");
        }
        for (JsonElement e : addresses) {
            JsonObject a = e.getAsJsonObject();
            if (!has(a, "_id")) a.addProperty("_id", newId("a"));
            if (!has(a, "formatted_address")) addKey(a, "formattedAddress", formattedAddress(a));
            if (!has(a, "city_id")) addKey(a, "cityId", str(city, "id"));
        }
        JsonArray lines = arr(b, "request_details").deepCopy();
        if (lines.size() == 0) return fail(MISSING_FIELD, "No sub-service was chosen.");
        double servicePrice = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject o = offer(who, sp, str(line, "sub_service_id"));
            if (o == null) return fail(NOT_FOUND, "The chosen provider does not offer " + str(line, "name") + ".");
            double price = round2(linePrice(o, (int) num(line, "hour")));
            line.addProperty("price", price);
            servicePrice += price;
        }
        Booking k = new Booking();
        k.servicePrice = round2(servicePrice);
        k.tax = num(sp, "tax");
        k.isIncludeTax = bool(sp, "isIncludeTax");
        if (k.isIncludeTax) {
            k.taxPrice = round2(k.servicePrice * k.tax / (k.tax + 100));
            k.totalServicePrice = k.servicePrice;
        } else {
            k.taxPrice = round2(k.tax * k.servicePrice / 100);
            k.totalServicePrice = round2(k.servicePrice + k.taxPrice);
        }
        k.paymentType = (int) num(b, "payment_type");
        boolean gatewayOffered = false;
        for (JsonElement e : city.getAsJsonArray("paymentGateways")) {
            if ((int) num(e.getAsJsonObject(), "value") == k.paymentType) gatewayOffered = true;
        }
        if (!gatewayOffered) return fail(MISSING_FIELD, "Please choose a payment method.");
        k.currencyCode = str(city, "currencyCode");
        double walletPart = 0;
        if (u.useWallet && u.wallet > 0 && bool(city, "isWalletPayment") && k.currencyCode.equals(u.walletCurrencyCode)) {
            walletPart = round2(Math.min(u.wallet, k.totalServicePrice));
        }
        double rest = round2(k.totalServicePrice - walletPart);
        PayIntent intent = null;
        if ((k.paymentType == 3 || k.paymentType == 5) && rest > 0) {
            intent = intents.get(str(b, "payment_intent_id"));
            if (intent == null || !intent.userId.equals(u.id) || !"booking".equals(intent.purpose) || intent.used) {
                return fail(NOT_PAID, "The payment was not found. Please pay again.");
            }
            if (!isPaid(intent)) return fail(NOT_PAID, "The payment has not been completed.");
            if (intent.amount + 0.01 < rest) return fail(NOT_PAID, "The payment does not cover the total.");
        }
        if (intent != null) { intent.used = true; intent.paid = true; }
        k.id = newId("r");
        k.uniqueId = ++bookingCounter;
        k.userId = u.id;
        k.servicePriceId = str(sp, "servicePriceId");
        k.serviceId = str(sp, "serviceId");
        k.serviceName = str(sp, "name");
        k.serviceImage = str(sp, "imageUrl");
        k.cityId = str(city, "id");
        k.countryId = str(city, "countryId");
        k.currencySign = str(city, "currencySign");
        k.timezone = str(b, "timezone").isEmpty() ? str(city, "timezone") : str(b, "timezone");
        k.providerId = provider != null ? str(provider, "id") : "";
        k.companyId = company != null ? str(company, "id") : provider != null ? str(provider, "companyId") : "";
        k.requestDetails = lines;
        k.addresses = addresses;
        k.isScheduleRequest = bool(b, "is_schedule_request");
        k.scheduleRequestBookedAt = has(b, "schedule_request_booked_at") ? (long) num(b, "schedule_request_booked_at") : k.createdAt;
        k.paymentIntentId = intent == null ? null : intent.id;
        k.walletPayment = walletPart;
        if (k.paymentType == 2) k.cashPayment = rest; else k.otherPayment = rest;
        if (walletPart > 0) debit(u, walletPart, WALLET_PAID_SERVICE, "Paid for service #" + k.uniqueId);
        bookings.put(k.id, k);
        Answer a = ok("Your booking #" + k.uniqueId + " has been placed.");
        return with(with(a, "requestId", k.id), "uniqueId", k.uniqueId);
    }

    private Out bookingJson(Booking k) {
        Out service = new Out().put("id", k.serviceId).put("serviceId", k.serviceId)
                .put("servicePriceId", k.servicePriceId).put("name", k.serviceName).put("imageUrl", k.serviceImage);
        JsonObject provider = byId("providers", k.providerId), company = byId("companies", k.companyId);
        Out o = new Out().put("id", k.id).put("uniqueId", k.uniqueId).put("requestStatus", k.status)
                .put("requestStatusId", k.status).put("isCompanyAccept", k.isCompanyAccept)
                .put("companyTime", k.companyTime).put("isScheduleRequest", k.isScheduleRequest)
                .put("scheduleRequestBookedAt", k.scheduleRequestBookedAt).put("createdAt", k.createdAt)
                .put("endAt", k.endAt).put("serviceDetail", service)
                .put("providerDetail", provider == null ? null : providerJson(provider))
                .put("companyDetail", company == null ? null : companyJson(company))
                .put("destinationAddresses", k.addresses).put("requestDetails", k.requestDetails)
                .put("currencyCode", k.currencyCode).put("currencySign", k.currencySign)
                .put("total", k.totalServicePrice).put("servicePrice", k.servicePrice).put("taxPrice", k.taxPrice)
                .put("totalServicePrice", k.totalServicePrice).put("walletPayment", k.walletPayment)
                .put("cashPayment", k.cashPayment).put("otherPayment", k.otherPayment)
                .put("isIncludeTax", k.isIncludeTax).put("tax", k.tax).put("paymentType", k.paymentType)
                .put("userToProviderRate", k.userToProviderRate).put("userToProviderComment", k.userToProviderComment)
                .put("cancellationReason", k.cancellationReason).put("timezone", k.timezone);
        return o;
    }

    static boolean closed(int status) {
        return status == COMPLETED || status == CANCELLED_BY_USER || status == CANCELLED_BY_PROVIDER || status == CLOSED;
    }

    private Booking ownBooking(User u, JsonObject b) {
        Booking k = bookings.get(str(b, "request_id"));
        return k != null && k.userId.equals(u.id) ? k : null;
    }

    Answer requestList(User u) {
        List<Object> list = new ArrayList<>();
        for (Booking k : bookings.values()) if (k.userId.equals(u.id) && !closed(k.status)) list.add(bookingJson(k));
        return with(ok("Bookings"), "bookRequestList", list);
    }

    Answer history(User u) {
        List<Object> list = new ArrayList<>();
        for (Booking k : bookings.values()) if (k.userId.equals(u.id) && closed(k.status)) list.add(0, bookingJson(k));
        return with(ok("History"), "requestList", list);
    }

    Answer requestDetail(User u, JsonObject b) {
        Booking k = ownBooking(u, b);
        if (k == null) return fail(NOT_FOUND, "The booking was not found.");
        return with(ok("Booking"), "servicesRequestDetail", bookingJson(k));
    }

    Answer approveAdminTime(User u, JsonObject b) {
        Booking k = ownBooking(u, b);
        if (k == null) return fail(NOT_FOUND, "The booking was not found.");
        if (k.status != PENDING || k.isCompanyAccept != 2) return fail(WRONG_STATUS, "There is no proposed time to accept.");
        k.scheduleRequestBookedAt = k.companyTime;
        k.isScheduleRequest = true;
        k.isCompanyAccept = 1;
        k.status = ACCEPTED;
        return with(ok("You accepted the proposed time."), "servicesRequestDetail", bookingJson(k));
    }

    Answer cancelRequest(User u, JsonObject b) {
        Booking k = ownBooking(u, b);
        if (k == null) return fail(NOT_FOUND, "The booking was not found.");
        if (k.status >= STARTED) return fail(WRONG_STATUS, "This booking can no longer be cancelled.");
        k.cancellationReason = str(b, "cancellation_reason");
        close(k, CANCELLED_BY_USER);
        return ok("Your booking has been cancelled.");
    }

    private void close(Booking k, int status) {
        k.status = status;
        k.endAt = System.currentTimeMillis();
        User u = users.get(k.userId);
        if (status != COMPLETED && k.walletPayment > 0 && u != null) {
            credit(u, k.walletPayment, WALLET_REFUND, "Refund for cancelled service #" + k.uniqueId);
        }
    }

    Answer review(User u, JsonObject b) {
        Booking k = ownBooking(u, b);
        if (k == null) return fail(NOT_FOUND, "The booking was not found.");
        if (k.status != COMPLETED) return fail(WRONG_STATUS, "Only completed services can be reviewed.");
        if (k.userToProviderRate != null) return fail(WRONG_STATUS, "You have already reviewed this service.");
        double r = num(b, "user_to_provider_rate");
        if (r <= 0 || r > 5) return fail(MISSING_FIELD, "Please give a rating from 1 to 5.");
        k.userToProviderRate = r;
        k.userToProviderComment = str(b, "user_to_provider_comment");
        String target = k.providerId.isEmpty() ? k.companyId : k.providerId;
        reviews.computeIfAbsent(target, x -> new ArrayList<>()).add(r);
        return ok("Thank you for your review.");
    }

    // ---- provider side, driven by the control path /stub/ and StubServer's Java methods ----

    Booking findBooking(String idOrUnique) {
        Booking k = bookings.get(idOrUnique);
        if (k != null) return k;
        for (Booking x : bookings.values()) if (String.valueOf(x.uniqueId).equals(idOrUnique)) return x;
        return null;
    }

    static int statusCode(String s) {
        switch (s.trim().toLowerCase().replace(' ', '_')) {
            case "pending": return PENDING;
            case "accepted": return ACCEPTED;
            case "on_the_way": case "coming": return ON_THE_WAY;
            case "started": return STARTED;
            case "completed": return COMPLETED;
            case "cancelled_by_user": return CANCELLED_BY_USER;
            case "cancelled": case "cancelled_by_provider": return CANCELLED_BY_PROVIDER;
            case "closed": case "rejected": return CLOSED;
            default:
                int n = Integer.parseInt(s.trim());
                for (int x : STATUSES) if (x == n) return n;
                throw new IllegalArgumentException("unknown status " + s);
        }
    }

    Answer setStatus(String requestId, String status) {
        Booking k = findBooking(requestId);
        if (k == null) return fail(NOT_FOUND, "No booking " + requestId);
        int n;
        try { n = statusCode(status); } catch (RuntimeException e) { return fail(MISSING_FIELD, e.getMessage()); }
        if (closed(k.status)) return fail(WRONG_STATUS, "Booking " + k.uniqueId + " is already closed.");
        if (closed(n)) close(k, n); else k.status = n;
        if (n == ACCEPTED && k.isCompanyAccept == 0) k.isCompanyAccept = 1;
        if (n != PENDING && n <= COMPLETED && k.providerId.isEmpty()) k.providerId = companyProvider(k.companyId);
        return with(ok("Booking " + k.uniqueId + " is now in status " + n), "servicesRequestDetail", bookingJson(k));
    }

    /** The id of the company's first catalogue provider, who serves its bookings; "" if it has none. */
    private String companyProvider(String companyId) {
        for (JsonElement e : catalogue.getAsJsonArray("providers")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "companyId").equals(companyId)) return str(p, "id");
        }
        return "";
    }

    Answer proposeTime(String requestId, long time) {
        Booking k = findBooking(requestId);
        if (k == null) return fail(NOT_FOUND, "No booking " + requestId);
        if (k.status != PENDING) return fail(WRONG_STATUS, "Only pending bookings can get a new time.");
        if (time <= 0) return fail(MISSING_FIELD, "company_time (epoch ms) is missing.");
        k.isCompanyAccept = 2;
        k.companyTime = time;
        return with(ok("Booking " + k.uniqueId + " has a proposed time."), "servicesRequestDetail", bookingJson(k));
    }

    String lastBookingId() {
        String last = null;
        for (String id : bookings.keySet()) last = id;
        return last;
    }

    String lastOtp(String phoneOrEmail) {
        String d = digits(phoneOrEmail);
        for (int i = otpLog.size() - 1; i >= 0; i--) {
            Otp o = otpLog.get(i);
            if (o.email.equalsIgnoreCase(phoneOrEmail) && !o.email.isEmpty()) return o.code;
            if (!d.isEmpty() && !o.phone.isEmpty() && (d.equals(o.phone) || d.equals(digits(o.countryPhoneCode) + o.phone)
                    || d.endsWith(o.phone))) return o.code;
        }
        return null;
    }

    String deviceToken(String phoneOrId) {
        User u = users.get(phoneOrId);
        if (u == null) u = byPhone("", phoneOrId);
        return u == null ? null : u.deviceToken;
    }

    boolean expireSession(String phoneOrId) {
        User u = users.get(phoneOrId);
        if (u == null) u = byPhone("", phoneOrId);
        if (u == null) return false;
        u.token = "";
        return true;
    }

    // =============================================================================================
    // Addresses
    // =============================================================================================

    Answer favourites(User u, String message) {
        return with(ok(message), "favouriteAddresses", new ArrayList<Object>(u.favourites));
    }

    Answer addFavourite(User u, JsonObject b) {
        if (!has(b, "latitude") || !has(b, "longitude")) return fail(MISSING_FIELD, "The location is missing.");
        JsonObject a = b.deepCopy();
        a.addProperty("_id", newId("a"));
        if (!has(a, "formatted_address")) addKey(a, "formattedAddress", formattedAddress(a));
        if (!has(a, "city_id")) {
            for (JsonElement e : catalogue.getAsJsonArray("cities")) {
                if (inside(e.getAsJsonObject(), num(a, "latitude"), num(a, "longitude"))) {
                    addKey(a, "cityId", str(e.getAsJsonObject(), "id"));
                }
            }
        }
        u.favourites.add(a);
        return favourites(u, "The address has been saved.");
    }

    // =============================================================================================
    // Wallet, cards, payments
    // =============================================================================================

    private void credit(User u, double amount, int comment, String info) {
        if (amount <= 0) return;
        u.wallet = round2(u.wallet + amount);
        walletRow(u, 1, amount, comment, info);
    }

    private void debit(User u, double amount, int comment, String info) {
        u.wallet = round2(u.wallet - amount);
        walletRow(u, 2, amount, comment, info);
    }

    private void walletRow(User u, int status, double amount, int comment, String info) {
        WalletRow r = new WalletRow();
        r.uniqueId = ++walletCounter;
        r.status = status;
        r.added = round2(amount);
        r.total = u.wallet;
        r.currencyCode = u.walletCurrencyCode;
        r.commentId = comment;
        r.information = info;
        u.walletRows.add(r);
    }

    private boolean isPaid(PayIntent i) {
        return i.paid || paymentsSucceed;
    }

    private List<Object> gateways(String cityId) {
        List<Object> list = new ArrayList<>();
        JsonObject c = city(cityId);
        if (c == null) {
            // No city given (wallet screen): every gateway of any city, once each.
            List<Integer> seen = new ArrayList<>();
            for (JsonElement e : catalogue.getAsJsonArray("cities")) {
                for (JsonElement g : e.getAsJsonObject().getAsJsonArray("paymentGateways")) {
                    int v = (int) num(g.getAsJsonObject(), "value");
                    if (!seen.contains(v)) { seen.add(v); list.add(wire(g.getAsJsonObject())); }
                }
            }
        } else {
            for (JsonElement g : c.getAsJsonArray("paymentGateways")) list.add(wire(g.getAsJsonObject()));
        }
        return list;
    }

    Answer paymentGateways(User u, JsonObject b) {
        JsonObject c = city(str(b, "city_id"));
        Answer a = with(ok("Payment methods"), "paymentGatewayList", gateways(str(b, "city_id")));
        with(a, "wallet", round2(u.wallet));
        with(a, "walletCurrencyCode", u.walletCurrencyCode);
        with(a, "isUseWallet", u.useWallet);
        return with(a, "isWalletPayment", c == null || bool(c, "isWalletPayment"));
    }

    Answer changeWalletStatus(User u, JsonObject b) {
        u.useWallet = bool(b, "is_use_wallet");
        return with(ok(u.useWallet ? "The wallet will be used for payments." : "The wallet will not be used."),
                "isUseWallet", u.useWallet);
    }

    Answer walletHistory(User u) {
        List<Object> list = new ArrayList<>();
        for (WalletRow r : u.walletRows) {
            list.add(0, new Out().put("id", "w" + r.uniqueId).put("uniqueId", r.uniqueId).put("walletStatus", r.status)
                    .put("currencyCode", r.currencyCode).put("addedWallet", r.added).put("totalWalletAmount", r.total)
                    .put("walletCommentId", r.commentId).put("walletInformation", r.information)
                    .put("createdAt", r.createdAt));
        }
        return with(ok("Wallet history"), "walletHistoryList", list);
    }

    private Card defaultCard(User u) {
        for (Card c : u.cards) if (c.isDefault) return c;
        return null;
    }

    private List<Object> cardList(User u) {
        List<Object> list = new ArrayList<>();
        for (Card c : u.cards) {
            list.add(new Out().put("id", c.id).put("lastFour", c.lastFour).put("isDefault", c.isDefault)
                    .put("cardType", c.cardType).put("paymentMethod", c.paymentMethodId));
        }
        return list;
    }

    private Answer cardsAnswer(Answer a, User u) {
        with(a, "cards", cardList(u));
        with(a, "wallet", round2(u.wallet));
        with(a, "walletCurrencyCode", u.walletCurrencyCode);
        return with(a, "isUseWallet", u.useWallet);
    }

    Answer cards(User u) {
        return cardsAnswer(ok("Cards"), u);
    }

    Answer addCard(User u, JsonObject b) {
        String pm = str(b, "payment_method_id");
        if (pm.isEmpty()) pm = str(b, "payment_method");
        if (pm.isEmpty()) pm = str(b, "setup_intent_id");
        if (pm.isEmpty()) pm = str(b, "payment_token");
        if (pm.isEmpty()) return fail(MISSING_FIELD, "The card details are missing.");
        Card c = new Card();
        c.id = newId("c");
        c.paymentMethodId = pm;
        c.lastFour = !str(b, "last_four").isEmpty() ? str(b, "last_four") : str(b, "last4");
        c.cardType = !str(b, "card_type").isEmpty() ? str(b, "card_type") : str(b, "brand");
        c.isDefault = u.cards.isEmpty();
        u.cards.add(c);
        Answer a = cardsAnswer(ok("The card has been added."), u);
        return with(a, "card", cardList(u).get(u.cards.size() - 1));
    }

    private Card card(User u, JsonObject b) {
        String id = str(b, "card_id");
        if (id.isEmpty()) id = str(b, "_id");
        for (Card c : u.cards) if (c.id.equals(id)) return c;
        return null;
    }

    Answer selectCard(User u, JsonObject b) {
        Card c = card(u, b);
        if (c == null) return fail(NOT_FOUND, "The card was not found.");
        for (Card x : u.cards) x.isDefault = x == c;
        return ok("The default card has been changed.");
    }

    Answer deleteCard(User u, JsonObject b) {
        Card c = card(u, b);
        if (c == null) return fail(NOT_FOUND, "The card was not found.");
        u.cards.remove(c);
        if (c.isDefault && !u.cards.isEmpty()) u.cards.get(0).isDefault = true;
        return ok("The card has been deleted.");
    }

    Answer addCardIntent(User u) {
        String id = newId("seti_");
        return with(with(ok("Setup intent"), "clientSecret", id + "_secret_" + newToken().substring(0, 16)),
                "paymentIntentId", id);
    }

    /** Creates an (unpaid) intent for gateway 3 (card) or 5 (Paystack web page). */
    private Answer newIntent(User u, String purpose, int gateway, double amount, String currency, String baseUrl) {
        if (gateway != 3 && gateway != 5) return fail(MISSING_FIELD, "Unknown payment method.");
        Card card = defaultCard(u);
        if (gateway == 3 && card == null) return fail(NO_CARD, "Please add a card first.");
        PayIntent i = new PayIntent();
        i.id = (gateway == 3 ? "pi_" : "ps_") + newToken().substring(0, 24);
        i.userId = u.id;
        i.purpose = purpose;
        i.gateway = gateway;
        i.amount = round2(amount);
        i.currencyCode = currency;
        i.paid = amount <= 0;
        intents.put(i.id, i);
        Answer a = with(ok("Payment started"), "paymentIntentId", i.id);
        if (gateway == 3) {
            with(a, "clientSecret", i.id + "_secret_" + newToken().substring(0, 16));
            with(a, "paymentMethod", card.paymentMethodId);
        } else {
            with(a, "authorizationUrl", baseUrl + "paystack/checkout/" + i.id);
        }
        return a;
    }

    Answer payPayment(User u, JsonObject b, String baseUrl) {
        double capture = num(b, "capture_amount");
        if (capture <= 0) return fail(BAD_AMOUNT, "The amount is not valid.");
        double walletPart = u.useWallet && u.wallet > 0 ? Math.min(u.wallet, capture) : 0;
        String currency = str(settings, "adminCurrencyCode");
        for (JsonElement e : catalogue.getAsJsonArray("cities")) {
            if (str(e.getAsJsonObject(), "countryId").equals(str(b, "country_id"))) currency = str(e.getAsJsonObject(), "currencyCode");
        }
        if (!currency.equals(u.walletCurrencyCode)) walletPart = 0;
        return newIntent(u, "booking", (int) num(b, "payment_gateway_type"), capture - walletPart, currency, baseUrl);
    }

    Answer walletIntent(User u, JsonObject b, String baseUrl) {
        double amount;
        try { amount = Double.parseDouble(str(b, "amount")); } catch (NumberFormatException e) { amount = 0; }
        if (amount <= 0) return fail(BAD_AMOUNT, "Please enter a valid amount.");
        return newIntent(u, "wallet", (int) num(b, "payment_gateway_type"), amount, u.walletCurrencyCode, baseUrl);
    }

    Answer addWalletAmount(User u, JsonObject b) {
        PayIntent i = intents.get(str(b, "payment_intent_id"));
        if (i == null || !i.userId.equals(u.id) || !"wallet".equals(i.purpose)) return fail(NOT_FOUND, "The payment was not found.");
        if (i.used) return fail(WRONG_STATUS, "This payment has already been added to the wallet.");
        if (!isPaid(i)) return fail(NOT_PAID, "The payment has not been completed.");
        i.paid = true;
        i.used = true;
        credit(u, i.amount, WALLET_ADDED, "Added by card" + (str(b, "last_four").isEmpty() ? "" : " ending " + str(b, "last_four")));
        return with(ok("The amount has been added to your wallet."), "wallet", round2(u.wallet));
    }

    /** The Paystack stand-in's pages. Returns {html, redirect-or-null}. */
    String[] paystackPage(String intentId, boolean successPage) {
        PayIntent i = intents.get(intentId);
        if (i == null) return new String[]{"<html><body><p>Unknown payment.</p></body></html>", null};
        if (!successPage) {
            if (isPaid(i)) return new String[]{null, "/paystack/paystack_success/" + intentId};
            return new String[]{"<html><head><meta http-equiv=\"refresh\" content=\"3\"></head><body>"
                    + "<h3>Paystack (stand-in)</h3><p>Amount " + i.amount + " " + i.currencyCode
                    + ". Waiting for the payment to be confirmed.</p></body></html>", null};
        }
        boolean paid = isPaid(i);
        if (paid) {
            i.paid = true;
            User u = users.get(i.userId);
            if ("wallet".equals(i.purpose) && !i.used && u != null) {
                i.used = true;
                credit(u, i.amount, WALLET_ADDED, "Added by Paystack");
            }
        }
        return new String[]{"<html><body>{\"success\":" + paid + "}</body></html>", null};
    }

    static JsonObject parse(String s) {
        if (s == null || s.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(s);
        if (!e.isJsonObject()) return new JsonObject();
        JsonObject o = e.getAsJsonObject();
        if (o.size() == 1 && o.has("nameValuePairs") && o.get("nameValuePairs").isJsonObject()) {
            return o.getAsJsonObject("nameValuePairs");
        }
        return o;
    }
}
