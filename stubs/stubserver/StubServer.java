// Replacement for the app's remote server: the HTTP side. It serves, on
// loopback, the 35 POST endpoints of app/api/ApiService.kt with state kept in memory (StubBackend)
// and a catalogue loaded from a data file. It is a stand-in for tests and local runs, not a product.
//
// Start (README / by hand), from the project directory after the build:
//   java -cp "target/classes:$(cat target/cp.txt)" stubserver.StubServer [port] [catalogue.json]
//   port defaults to 8080 (0 = any free port); the base URL is printed; point the app's server
//   setting (hidden server dialog / PreferenceStore base_url and image_url) at it.
// Start (tests):
//   StubServer server = new StubServer(0); server.start(); ... server.baseUrl() ... server.stop();
//
// Catalogue: the file named by the constructor / second argument, else the system property
// "stubserver.catalogue", else stubs/stubserver/catalogue.json relative to the working directory
// (the project directory under Maven), else catalogue.json beside this class on the class path.
//
// Wire conventions: all app calls are POST with a JSON body (a body whose only key is
// "nameValuePairs" is unwrapped); user/update is multipart. Answers are always HTTP 200 with
// {success, message, code}; code 998 = session expired (headers "id" + "server_token" do not match
// a signed-in user). Keys are snake_case of the app's property names and "_id" for ids, as the
// @SerializedName names of com.selmevik.model (user: _id + server_token). Dates are epoch milliseconds;
// money is always a number. Image fields are paths relative to the base URL ("uploads/...").
// The "Authorization" (Basic), "type" and "lang" headers are accepted and not checked.
//
// Other answer codes: 1001 missing/invalid field, 1002 user not found, 1003 wrong password,
// 1004 wrong or expired one-time code, 1005 phone taken, 1006 e-mail taken, 1007 social id unknown,
// 1008 bad referral code, 1009 not approved, 1010 not found, 1011 outside the service area,
// 1012 payment not completed, 1013 not allowed in this status, 1014 no card, 1015 bad amount.
// Booking statuses: 0 pending, 1 accepted, 3 on the way, 7 started, 10 completed,
// 103 cancelled by the user, 105 cancelled by the provider, 106 closed/rejected.
// Wallet history: wallet_status 1 credit / 2 debit; wallet_comment_id 1 added to wallet,
// 2 paid for a service, 3 refund of a cancelled service, 4 referral bonus.
//
// GET: uploads/..., the Paystack pages, and terms.html / privacy.html (the contact-us links).
// Control path (the provider side, for the start example and tests; nothing else):
//   POST /stub/booking_status {request_id, status}  status: a number above or pending, accepted,
//        on_the_way, started, completed, cancelled, closed; request_id: _id or unique_id. A company
//        booking moved to accepted, on the way, started or completed gets the company's first provider.
//   POST /stub/propose_time {request_id, company_time}  company proposes a new time (epoch ms)
// Java control methods: lastOtp(phoneOrEmail), setPaymentsSucceed(boolean), setBookingStatus(id,
// status), proposeTime(id, epochMs), lastBookingId(), expireSession(userIdOrPhone), deviceToken(userIdOrPhone).
// One-time codes are also written to System.out. Card (Stripe) and web (Paystack) payments stay
// unpaid unless a test calls setPaymentsSucceed(true); cash and wallet are real bookkeeping here.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One request as the endpoint code sees it. */
    private static final class Call {
        JsonObject body = new JsonObject();
        StubBackend.User user;
        String id = "", token = "", baseUrl;
        Map<String, String> fields = new LinkedHashMap<>();
        byte[] image;
    }

    private interface Route {
        StubBackend.Answer run(Call c);
    }

    private final int requestedPort;
    private final StubBackend backend;
    private final Map<String, Route> open = new HashMap<>();
    private final Map<String, Route> signedIn = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(int port) throws IOException {
        this(port, null);
    }

    public StubServer(int port, Path catalogue) throws IOException {
        this.requestedPort = port;
        this.backend = new StubBackend(StubBackend.parse(readCatalogue(catalogue)));
        routes();
    }

    private static String readCatalogue(Path given) throws IOException {
        Path p = given != null ? given : Paths.get(System.getProperty("stubserver.catalogue", "stubs/stubserver/catalogue.json"));
        if (Files.isRegularFile(p)) return Files.readString(p, StandardCharsets.UTF_8);
        try (InputStream in = StubServer.class.getResourceAsStream("catalogue.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        throw new IOException("catalogue not found: " + p.toAbsolutePath());
    }

    private void routes() {
        StubBackend b = backend;
        open.put("api/user/get_setting_detail", c -> b.settingDetail(c.body, c.id, c.token));
        open.put("api/user/login", c -> b.login(c.body));
        open.put("api/user/register", c -> b.register(c.body));
        open.put("api/get_otp", c -> b.getOtp(c.body));
        open.put("api/otp_verification", c -> b.verifyOtp(c.body));
        open.put("api/forgot_password", c -> b.forgotPassword(c.body));
        open.put("api/reset_password", c -> b.resetPassword(c.body));
        open.put("api/get_service_list", c -> b.getServices(c.body));
        open.put("api/get_sub_service_list", c -> b.getSubServices(c.body));
        open.put("api/check_service_available", c -> b.checkServiceAvailable(c.body));
        open.put("api/company_list", c -> b.offers(c.body, true));
        open.put("api/user/get_provider_list", c -> b.offers(c.body, false));

        signedIn.put("api/user/logout", c -> b.logout(c.user));
        signedIn.put("api/user/delete_account", c -> b.deleteAccount(c.user, c.body));
        signedIn.put("api/user/update", c -> b.updateProfile(c.user, c.fields, c.image));
        signedIn.put("api/user/book_request", c -> b.bookRequest(c.user, c.body));
        signedIn.put("api/user/pay_payment", c -> b.payPayment(c.user, c.body, c.baseUrl));
        signedIn.put("api/user/get_request_list", c -> b.requestList(c.user));
        signedIn.put("api/user/get_request_detail", c -> b.requestDetail(c.user, c.body));
        signedIn.put("api/user/get_history", c -> b.history(c.user));
        signedIn.put("api/user/approve_admin_time", c -> b.approveAdminTime(c.user, c.body));
        signedIn.put("api/user/cancel_request", c -> b.cancelRequest(c.user, c.body));
        signedIn.put("api/user/review_to_provider", c -> b.review(c.user, c.body));
        signedIn.put("api/user/get_fav_address", c -> b.favourites(c.user, "Saved addresses"));
        signedIn.put("api/user/add_fav_address", c -> b.addFavourite(c.user, c.body));
        signedIn.put("api/get_payment_gateway_list", c -> b.paymentGateways(c.user, c.body));
        signedIn.put("api/change_wallet_status", c -> b.changeWalletStatus(c.user, c.body));
        signedIn.put("api/get_wallet_history", c -> b.walletHistory(c.user));
        signedIn.put("api/get_stripe_payment_intent_wallet", c -> b.walletIntent(c.user, c.body, c.baseUrl));
        signedIn.put("api/add_wallet_amount", c -> b.addWalletAmount(c.user, c.body));
        signedIn.put("api/get_card_list", c -> b.cards(c.user));
        signedIn.put("api/add_card", c -> b.addCard(c.user, c.body));
        signedIn.put("api/select_card", c -> b.selectCard(c.user, c.body));
        signedIn.put("api/delete_card", c -> b.deleteCard(c.user, c.body));
        signedIn.put("api/get_stripe_add_card_intent", c -> b.addCardIntent(c.user));

        open.put("stub/booking_status", c -> b.setStatus(StubBackend.str(c.body, "request_id"),
                StubBackend.str(c.body, "status")));
        open.put("stub/propose_time", c -> b.proposeTime(StubBackend.str(c.body, "request_id"),
                (long) StubBackend.num(c.body, "company_time")));
    }

    // ---------------------------------------------------------------------------------------------
    // Life cycle
    // ---------------------------------------------------------------------------------------------

    public synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("[stub-server] listening on " + baseUrl());
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        System.out.println("[stub-server] stopped");
    }

    public int getPort() {
        return server == null ? requestedPort : server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8080/ (with the trailing slash the app's base URL needs). */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    // ---------------------------------------------------------------------------------------------
    // Control methods for tests
    // ---------------------------------------------------------------------------------------------

    /** The last one-time code sent to this phone (digits, with or without country code) or e-mail. */
    public String lastOtp(String phoneOrEmail) {
        synchronized (backend) { return backend.lastOtp(phoneOrEmail); }
    }

    /** Whether the card and Paystack stand-ins report payments as paid (default false). */
    public void setPaymentsSucceed(boolean succeed) {
        backend.paymentsSucceed = succeed;
    }

    /** Moves a booking as its provider would; status as for /stub/booking_status. Returns success. */
    public boolean setBookingStatus(String requestId, String status) {
        synchronized (backend) { return answer(backend.setStatus(requestId, status)); }
    }

    public boolean setBookingStatus(String requestId, int status) {
        return setBookingStatus(requestId, String.valueOf(status));
    }

    /** The company proposes a new time (epoch ms) for a pending booking. Returns success. */
    public boolean proposeTime(String requestId, long epochMs) {
        synchronized (backend) { return answer(backend.proposeTime(requestId, epochMs)); }
    }

    /** The _id of the newest booking, or null. */
    public String lastBookingId() {
        synchronized (backend) { return backend.lastBookingId(); }
    }

    /** The device token a user (by id or phone) last sent with settings or sign-in, or null. */
    public String deviceToken(String userIdOrPhone) {
        synchronized (backend) { return backend.deviceToken(userIdOrPhone); }
    }

    /** Drops the session of a user (by id or phone): the next signed-in call answers 998. */
    public boolean expireSession(String userIdOrPhone) {
        synchronized (backend) { return backend.expireSession(userIdOrPhone); }
    }

    private static boolean answer(StubBackend.Answer a) {
        return a.body.get("success").getAsBoolean();
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP
    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            // From the raw target, so "//x" is a path, not an authority; "%20" (pay_payment) decodes and is trimmed.
            String path = ex.getRequestURI().toString().replaceFirst("^[a-zA-Z]+://[^/]*", "").split("\\?")[0];
            path = URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8).trim();
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            path = path.trim();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? baseUrl() : "http://" + host + "/";
            if (ex.getRequestMethod().equals("GET")) {
                get(ex, path, base);
                return;
            }
            Route open = this.open.get(path), signed = signedIn.get(path);
            if (!ex.getRequestMethod().equals("POST") || (open == null && signed == null)) {
                send(ex, 404, "application/json", StubBackend.fail(404, "No such endpoint: " + path).body.toString());
                return;
            }
            Call c = new Call();
            c.baseUrl = base;
            c.id = header(ex, "id");
            c.token = header(ex, "server_token");
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = header(ex, "Content-Type");
            StubBackend.Answer answer;
            try {
                if (type.toLowerCase().startsWith("multipart/") && type.contains("boundary=")) {
                    multipart(raw, type, c);
                } else {
                    c.body = StubBackend.parse(new String(raw, StandardCharsets.UTF_8));
                }
                synchronized (backend) {
                    if (signed != null) {
                        c.user = backend.session(c.id, c.token);
                        answer = c.user == null ? StubBackend.expired() : signed.run(c);
                    } else {
                        answer = open.run(c);
                    }
                }
            } catch (JsonParseException | IllegalStateException e) {
                answer = StubBackend.fail(StubBackend.MISSING_FIELD, "The request could not be read: " + e.getMessage());
            }
            System.out.println("[stub-server] POST /" + path + " -> " + answer.body.get("code") + " "
                    + answer.body.get("message"));
            send(ex, 200, "application/json; charset=utf-8", answer.body.toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "stub server error: " + e);
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path, String base) throws IOException {
        if (path.startsWith("uploads/")) {
            String name = path.substring("uploads/".length());
            byte[] data;
            String type;
            synchronized (backend) {
                data = backend.uploads.get(name);
                type = backend.uploadTypes.get(name);
            }
            if (data == null) send(ex, 404, "text/plain", "not found");
            else send(ex, 200, type, data);
            return;
        }
        if (path.equals("terms.html") || path.equals("privacy.html")) {
            String title = path.equals("terms.html") ? "Terms and conditions" : "Privacy policy";
            send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>The " + title.toLowerCase()
                    + " of this local replacement server.</p></body></html>");
            return;
        }
        String[] page = null;
        synchronized (backend) {
            if (path.startsWith("paystack/checkout/")) {
                page = backend.paystackPage(path.substring("paystack/checkout/".length()), false);
            } else if (path.startsWith("paystack/paystack_success/")) {
                page = backend.paystackPage(path.substring("paystack/paystack_success/".length()), true);
            }
        }
        if (page == null) {
            send(ex, 404, "text/plain", "not found");
        } else if (page[1] != null) {
            ex.getResponseHeaders().set("Location", base + page[1].substring(1));
            ex.sendResponseHeaders(302, -1);
        } else {
            send(ex, 200, "text/html; charset=utf-8", page[0]);
        }
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** multipart/form-data: parts without a filename are UTF-8 text; the part "image_url" is the photo. */
    private static void multipart(byte[] raw, String contentType, Call c) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(raw, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = Arrays.copyOfRange(raw, headerEnd + 4, Math.max(headerEnd + 4, contentEnd));
            String name = param(headers, "name");
            if (name != null) {
                if (param(headers, "filename") != null) {
                    if (name.equals("image_url") || c.image == null) c.image = content;
                } else {
                    c.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        c.body = new JsonObject();
        c.fields.forEach(c.body::addProperty);
    }

    private static String param(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String piece : line.split(";")) {
                String t = piece.trim();
                if (t.startsWith(key + "=")) {
                    String v = t.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------------------------------------

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = new StubServer(port, args.length > 1 ? Paths.get(args[1]) : null);
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
