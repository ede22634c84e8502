// Stand-in (stubs/): a small working replacement of the app's REST backend, which can't be had here; see README.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's REST backend, which can't be had here: a small working replacement,
 * written from the app's own calls (HomeStoreRestAPI) and models. It listens on 127.0.0.1, keeps
 * users, addresses, carts, orders, subscriptions and wallets in memory, seeded from
 * stubs/data.json. Every reply is HTTP 200 with a "status" {code, message}, as the app reads it.
 * Security codes for password changes are printed to the console in place of the mail.
 *
 * Start: java -cp ... stub.HomeStoreServer [port, default 8080] [data file, default stubs/data.json]
 */
public class HomeStoreServer {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ISO_LOCAL_DATE;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
    private static final byte[] IMAGE = solidPng(48, 48, 0x9e, 0xc5, 0x8a);

    private final JsonObject mData;
    private final Map<String, JsonObject> mProducts = new LinkedHashMap<>();
    private final Map<String, String> mSlotNames = new LinkedHashMap<>();
    private final Map<String, User> mUsersByEmail = new HashMap<>();
    private final Map<String, User> mUsersByToken = new HashMap<>();
    private final Map<String, User> mUsersByReferralCode = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private final Gson mGson = new Gson();
    private int mNextId = 1;
    private String mBaseUrl;

    static class User {
        String name, email, phone, password, token, referralCode, resetCode;
        double prepaid, postpaid, deposit;
        final List<JsonObject> addresses = new ArrayList<>();
        int defaultAddressId;
        final Map<Integer, LinkedHashMap<String, Integer>> carts = new HashMap<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<Subscription> subscriptions = new ArrayList<>();
        final List<JsonObject> transactions = new ArrayList<>();
    }

    static class Subscription {
        int id, addressId, quantity;
        String variantId, status = "active", createdAt;
        JsonObject times;
    }

    /** A reply that ends the request with a non-200 status. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public HomeStoreServer(JsonObject data) {
        mData = data;
        for (JsonElement product : data.getAsJsonArray("products")) {
            mProducts.put(product.getAsJsonObject().get("variant_id").getAsString(), product.getAsJsonObject());
        }
        for (JsonElement slot : data.getAsJsonArray("slots")) {
            mSlotNames.put(slot.getAsJsonObject().get("code").getAsString(), slot.getAsJsonObject().get("name").getAsString());
        }
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) and returns it running. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        final HomeStoreServer backend = new HomeStoreServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.mBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", backend::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, args.length > 1 ? args[1] : "stubs/data.json");
        System.out.println("Home store backend stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/images/")) {
            body = IMAGE;
            type = "image/png";
        } else {
            JsonObject reply;
            try {
                synchronized (this) {
                    reply = route(exchange.getRequestMethod(), path, query(exchange), readBody(exchange),
                            exchange.getRequestHeaders().getFirst("Authorization"));
                }
            } catch (Refusal refusal) {
                reply = status(refusal.code, refusal.getMessage());
            } catch (RuntimeException e) {
                reply = status(400, "Bad request: " + e.getMessage());
            }
            body = mGson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    JsonObject route(String method, String path, Map<String, String> query, JsonObject body, String token) {
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        if (parts.length < 2 || !parts[0].equals("api")) {
            throw new Refusal(404, "Not found");
        }
        String route = method + " " + String.join("/", java.util.Arrays.copyOfRange(parts, 1, parts.length));
        switch (route) {
            case "POST users/sign_up": return signUp(body);
            case "POST users/login": return login(body);
            case "POST users/request_change_password": return requestChangePassword(query.get("email"));
            case "POST users/verify_and_set_new_password": return setNewPassword(body);
            default: break;
        }
        User user = mUsersByToken.get(token);
        if (user == null) {
            throw new Refusal(401, "Please login again");
        }
        switch (route) {
            case "POST init/after_login": return ok("OK", userState(user, false));
            case "POST check_serviceability": return serviceability(str(body, "pincode"));
            case "POST addresses": return createAddress(user, body);
            case "GET addresses": return ok("OK", toArray(user.addresses, a -> addressJson(user, a)));
            case "GET app_home/categories": return ok("OK", categories());
            case "POST products/search": return search(body);
            case "GET cart": return cart(user, num(query.get("shipping_address_id")));
            case "POST cart_orders/add_item": return addToCart(user, body);
            case "POST cart_orders/remove_item": return removeFromCart(user, body);
            case "GET checkout": return checkout(user, num(query.get("shipping_address_id")));
            case "POST place_order": return placeOrder(user, body);
            case "GET cart_orders/history": return ok("OK", page("orders", user.orders, query, this::orderSummary));
            case "GET subscription_orders/history":
                return ok("OK", page("orders", subscriptionOrders(user), query, this::orderSummary));
            case "POST subscriptions/add_item": return subscribe(user, body, false);
            case "POST subscriptions/update_item": return subscribe(user, body, true);
            case "POST subscriptions/toggle_status": return toggleSubscription(user, body);
            case "GET wallet/history": return walletHistory(user, query);
            default: break;
        }
        if (method.equals("GET") && parts.length == 3 && parts[1].equals("products")) {
            return productDetail(parts[2]);
        }
        if (method.equals("GET") && parts.length == 3 && parts[1].equals("cart_orders")) {
            return ok("OK", findOrder(user.orders, parts[2]));
        }
        if (method.equals("GET") && parts.length == 3 && parts[1].equals("subscription_orders")) {
            return ok("OK", findOrder(subscriptionOrders(user), parts[2]));
        }
        if (method.equals("GET") && parts.length == 4 && parts[1].equals("subscriptions") && parts[3].equals("items")) {
            return subscriptionList(user, Integer.parseInt(parts[2]), query);
        }
        throw new Refusal(404, "Not found");
    }

    // ---------------------------------------------------------------- users

    private JsonObject signUp(JsonObject body) {
        JsonObject details = body.getAsJsonObject("user");
        String email = str(details, "email");
        if (email == null || email.isEmpty() || str(details, "password") == null) {
            throw new Refusal(422, "Email and password are required");
        }
        if (mUsersByEmail.containsKey(email.toLowerCase(Locale.ROOT))) {
            throw new Refusal(409, "This email is already registered. Please login.");
        }
        String referralCode = str(body, "referral_code");
        User referrer = null;
        if (referralCode != null && !referralCode.isEmpty()) {
            referrer = mUsersByReferralCode.get(referralCode.toUpperCase(Locale.ROOT));
            if (referrer == null) {
                throw new Refusal(422, "Invalid referral code");
            }
        }
        User user = new User();
        user.name = str(details, "name");
        user.email = email;
        user.phone = str(details, "phone_number");
        user.password = str(details, "password");
        user.token = randomToken(32);
        do {
            user.referralCode = randomToken(6).toUpperCase(Locale.ROOT);
        } while (mUsersByReferralCode.containsKey(user.referralCode));
        mUsersByEmail.put(email.toLowerCase(Locale.ROOT), user);
        mUsersByToken.put(user.token, user);
        mUsersByReferralCode.put(user.referralCode, user);
        if (referrer != null) {
            JsonObject credits = mData.getAsJsonObject("referral_credits");
            credit(referrer, credits.get("referrer").getAsDouble(), "Referral credit for inviting " + user.name);
            credit(user, credits.get("referee").getAsDouble(), "Referral credit for joining with code " + referrer.referralCode);
        }
        return ok("Welcome, " + user.name, userState(user, true));
    }

    private JsonObject login(JsonObject body) {
        String email = str(body, "email");
        User user = email == null ? null : mUsersByEmail.get(email.toLowerCase(Locale.ROOT));
        if (user == null || !user.password.equals(str(body, "password"))) {
            throw new Refusal(401, "Invalid email or password");
        }
        return ok("OK", userState(user, true));
    }

    private JsonObject requestChangePassword(String email) {
        User user = email == null ? null : mUsersByEmail.get(email.toLowerCase(Locale.ROOT));
        if (user == null) {
            throw new Refusal(404, "No account is registered with this email");
        }
        user.resetCode = String.format("%06d", mRandom.nextInt(1000000));
        System.out.println("Security code for " + user.email + ": " + user.resetCode);
        return status(200, "A security code has been mailed to " + user.email);
    }

    private JsonObject setNewPassword(JsonObject body) {
        String email = str(body, "email");
        User user = email == null ? null : mUsersByEmail.get(email.toLowerCase(Locale.ROOT));
        if (user == null || user.resetCode == null || !user.resetCode.equals(str(body, "security_code"))) {
            throw new Refusal(422, "Invalid email or security code");
        }
        user.password = str(body, "password");
        user.resetCode = null;
        return status(200, "Password updated");
    }

    /** Login/sign-up data (withAccount) or after_login data. */
    private JsonObject userState(User user, boolean withAccount) {
        JsonObject data = new JsonObject();
        if (withAccount) {
            data.addProperty("name", user.name);
            data.addProperty("email", user.email);
            data.addProperty("phone_number", user.phone);
            data.addProperty("auth_token", user.token);
            data.addProperty("default_shipping_address_id", user.defaultAddressId);
        }
        data.addProperty("sign_up_pipeline", user.addresses.isEmpty() ? "address" : "complete");
        JsonObject wallet = new JsonObject();
        wallet.addProperty("prepaid_balance", amount(user.prepaid));
        wallet.addProperty("postpaid_balance", amount(user.postpaid));
        wallet.addProperty("deposit_amount", amount(user.deposit));
        data.add("wallet", wallet);
        data.add("earliest_delivery_slot", deliverySlots().get(0));
        JsonObject referral = new JsonObject();
        JsonObject credits = mData.getAsJsonObject("referral_credits");
        referral.addProperty("code", user.referralCode);
        referral.addProperty("credits_to_referrer", amount(credits.get("referrer").getAsDouble()));
        referral.addProperty("credits_to_referee", amount(credits.get("referee").getAsDouble()));
        data.add("referral", referral);
        return data;
    }

    // ---------------------------------------------------------------- addresses

    private JsonObject serviceability(String pincode) {
        JsonObject place = pincode == null ? null : mData.getAsJsonObject("pincodes").getAsJsonObject(pincode);
        if (place == null) {
            throw new Refusal(404, "Sorry, we do not deliver to " + pincode + " yet");
        }
        return ok("We deliver to " + place.get("locality").getAsString() + ", " + place.get("city").getAsString(), place);
    }

    private JsonObject createAddress(User user, JsonObject body) {
        String pincode = str(body, "pincode");
        JsonObject place = serviceability(pincode).getAsJsonObject("data");
        String line = str(body, "address_line");
        if (line == null || line.trim().isEmpty()) {
            throw new Refusal(422, "Please enter your address");
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", mNextId++);
        address.addProperty("address_line", line);
        address.addProperty("locality", place.get("locality").getAsString());
        address.addProperty("city", place.get("city").getAsString());
        address.addProperty("pincode", pincode);
        user.addresses.add(address);
        user.defaultAddressId = address.get("id").getAsInt();
        return ok("Address saved", addressJson(user, address));
    }

    private JsonObject addressJson(User user, JsonObject address) {
        JsonObject copy = address.deepCopy();
        copy.addProperty("ui_status", address.get("id").getAsInt() == user.defaultAddressId ? "Default address" : "");
        return copy;
    }

    private JsonObject address(User user, int id) {
        for (JsonObject address : user.addresses) {
            if (address.get("id").getAsInt() == id) {
                return address;
            }
        }
        throw new Refusal(404, "Unknown shipping address");
    }

    // ---------------------------------------------------------------- products

    private JsonArray categories() {
        JsonArray categories = new JsonArray();
        for (JsonElement category : mData.getAsJsonArray("categories")) {
            JsonObject copy = category.getAsJsonObject().deepCopy();
            copy.addProperty("image_url", mBaseUrl + "images/category_" + copy.get("id").getAsString() + ".png");
            categories.add(copy);
        }
        return categories;
    }

    private JsonObject productJson(JsonObject product) {
        JsonObject json = new JsonObject();
        json.addProperty("variant_id", product.get("variant_id").getAsString());
        json.addProperty("title", product.get("title").getAsString());
        json.addProperty("stock_status", product.get("stock_status").getAsString());
        json.addProperty("last_selling_price", amount(price(product)));
        json.addProperty("image_url", mBaseUrl + "images/" + product.get("variant_id").getAsString() + ".png");
        return json;
    }

    private JsonObject search(JsonObject body) {
        String query = str(body, "query");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : mProducts.values()) {
            boolean matches = (query == null || product.get("title").getAsString().toLowerCase(Locale.ROOT)
                    .contains(query.toLowerCase(Locale.ROOT)))
                    && (!body.has("category_id") || product.get("category_id").getAsInt() == body.get("category_id").getAsInt());
            if (matches) {
                found.add(product);
            }
        }
        Map<String, String> paging = new HashMap<>();
        paging.put("page", body.has("page") ? body.get("page").getAsString() : "1");
        return ok("OK", page(null, found, paging, this::productJson));
    }

    private JsonObject product(String variantId) {
        JsonObject product = variantId == null ? null : mProducts.get(variantId);
        if (product == null) {
            throw new Refusal(404, "Product not found");
        }
        return product;
    }

    private JsonObject productDetail(String variantId) {
        JsonObject product = product(variantId);
        JsonObject json = productJson(product);
        json.add("subscription_times", subscriptionTimes(product));
        return ok("OK", json);
    }

    private JsonArray subscriptionTimes(JsonObject product) {
        JsonArray times = new JsonArray();
        for (JsonElement day : product.getAsJsonArray("days")) {
            JsonObject time = new JsonObject();
            time.addProperty("day", day.getAsString());
            JsonArray slots = new JsonArray();
            for (JsonElement code : product.getAsJsonArray("slots")) {
                JsonObject slot = new JsonObject();
                slot.addProperty("code", code.getAsString());
                slot.addProperty("name", mSlotNames.get(code.getAsString()));
                slots.add(slot);
            }
            time.add("slots", slots);
            times.add(time);
        }
        return times;
    }

    // ---------------------------------------------------------------- cart and orders

    private LinkedHashMap<String, Integer> cartOf(User user, int addressId) {
        address(user, addressId);
        return user.carts.computeIfAbsent(addressId, id -> new LinkedHashMap<>());
    }

    private double cartTotal(Map<String, Integer> cart) {
        double total = 0;
        for (Map.Entry<String, Integer> line : cart.entrySet()) {
            total += price(product(line.getKey())) * line.getValue();
        }
        return total;
    }

    private JsonArray cartItems(Map<String, Integer> cart, boolean withSellingPrice) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> line : cart.entrySet()) {
            JsonObject product = product(line.getKey());
            JsonObject item = productJson(product);
            item.remove("last_selling_price");
            item.remove("stock_status");
            item.addProperty("previous_selling_price", amount(price(product)));
            if (withSellingPrice) {
                item.addProperty("selling_price", amount(price(product)));
            }
            item.addProperty("quantity", line.getValue());
            items.add(item);
        }
        return items;
    }

    private JsonObject cartSummary(Map<String, Integer> cart) {
        JsonObject data = new JsonObject();
        data.addProperty("approximate_total", amount(cartTotal(cart)));
        data.addProperty("item_count", cart.size());
        return data;
    }

    private JsonObject cart(User user, int addressId) {
        LinkedHashMap<String, Integer> cart = cartOf(user, addressId);
        if (cart.isEmpty()) {
            throw new Refusal(301, "Your cart is empty");
        }
        JsonObject data = cartSummary(cart);
        data.add("order_items", cartItems(cart, false));
        return ok("OK", data);
    }

    private JsonObject addToCart(User user, JsonObject body) {
        LinkedHashMap<String, Integer> cart = cartOf(user, body.get("shipping_address_id").getAsInt());
        JsonObject product = product(str(body, "variant_id"));
        int quantity = body.get("quantity").getAsInt();
        if (quantity < 1) {
            throw new Refusal(422, "Please add at least 1 quantity");
        }
        if (!product.get("stock_status").getAsString().equals("in_stock")) {
            throw new Refusal(422, product.get("title").getAsString() + " is out of stock");
        }
        cart.put(product.get("variant_id").getAsString(), quantity);
        return ok("Item added to cart", cartSummary(cart));
    }

    private JsonObject removeFromCart(User user, JsonObject body) {
        LinkedHashMap<String, Integer> cart = cartOf(user, body.get("shipping_address_id").getAsInt());
        if (cart.remove(str(body, "variant_id")) == null) {
            throw new Refusal(404, "This item is not in your cart");
        }
        return status(200, "Item removed from cart");
    }

    /** The delivery slots of the next two days, in order. */
    private List<JsonObject> deliverySlots() {
        List<JsonObject> slots = new ArrayList<>();
        for (int days = 1; days <= 2; days++) {
            LocalDate date = LocalDate.now().plusDays(days);
            for (Map.Entry<String, String> slot : mSlotNames.entrySet()) {
                JsonObject json = new JsonObject();
                json.addProperty("day", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                json.addProperty("date", date.format(DATE));
                json.addProperty("slot_code", slot.getKey());
                json.addProperty("slot_name", slot.getValue());
                slots.add(json);
            }
        }
        return slots;
    }

    private JsonObject checkout(User user, int addressId) {
        LinkedHashMap<String, Integer> cart = cartOf(user, addressId);
        if (cart.isEmpty()) {
            throw new Refusal(301, "Your cart is empty");
        }
        JsonObject data = cartSummary(cart);
        data.add("order_items", cartItems(cart, false));
        data.add("shipping_address", address(user, addressId));
        data.addProperty("wallet_balance", amount(user.prepaid));
        data.addProperty("wallet_threshold_amount", amount(mData.get("wallet_threshold").getAsDouble()));
        data.add("delivery_slots", mGson.toJsonTree(deliverySlots()));
        JsonArray methods = new JsonArray();
        methods.add(paymentMethod("COD"));
        methods.add(paymentMethod("PREPAID_WALLET"));
        data.add("payment_methods", methods);
        return ok("OK", data);
    }

    private static JsonObject paymentMethod(String code) {
        JsonObject method = new JsonObject();
        method.addProperty("code", code);
        method.addProperty("name", code.equals("COD") ? "Cash on delivery" : "Prepaid wallet");
        return method;
    }

    private JsonObject placeOrder(User user, JsonObject body) {
        int addressId = body.get("shipping_address_id").getAsInt();
        LinkedHashMap<String, Integer> cart = cartOf(user, addressId);
        if (cart.isEmpty()) {
            throw new Refusal(301, "Your cart is empty");
        }
        JsonObject chosen = body.getAsJsonObject("delivery_slot");
        JsonObject slot = null;
        for (JsonObject offered : deliverySlots()) {
            if (chosen != null && offered.get("date").getAsString().equals(str(chosen, "date"))
                    && offered.get("slot_code").getAsString().equals(str(chosen, "slot_code"))) {
                slot = offered;
            }
        }
        if (slot == null) {
            throw new Refusal(422, "Please select a valid delivery slot");
        }
        String method = str(body, "payment_method_code");
        if (!"COD".equals(method) && !"PREPAID_WALLET".equals(method)) {
            throw new Refusal(422, "Please select a valid payment mode");
        }
        double total = cartTotal(cart);
        if (method.equals("PREPAID_WALLET")) {
            if (user.prepaid - total < mData.get("wallet_threshold").getAsDouble()) {
                throw new Refusal(402, "You have insufficient wallet balance. Please add money to proceed.");
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("number", String.format("HS%05d", mNextId++));
        order.addProperty("approximate_total", amount(total));
        order.addProperty("is_actual_price_calculated", false);
        order.addProperty("status", "placed");
        order.addProperty("ui_status", "Placed");
        order.addProperty("placed_at", LocalDateTime.now().format(TIME));
        order.add("order_items", cartItems(cart, true));
        order.add("delivery_slot", orderSlot(slot.get("day").getAsString(), slot.get("date").getAsString(), slot.get("slot_name").getAsString()));
        order.add("payment_method", paymentMethod(method));
        order.add("shipping_address", address(user, addressId).deepCopy());
        if (method.equals("PREPAID_WALLET")) {
            user.prepaid -= total;
            record(user, "debit", total, "Payment for order " + order.get("number").getAsString());
        }
        user.orders.add(0, order);
        cart.clear();
        return ok("Your order has been placed", order);
    }

    private static JsonObject orderSlot(String day, String date, String slot) {
        JsonObject json = new JsonObject();
        json.addProperty("day", day);
        json.addProperty("date", date);
        json.addProperty("slot", slot);
        return json;
    }

    private JsonObject orderSummary(JsonObject order) {
        JsonObject summary = order.deepCopy();
        summary.addProperty("order_items_count", order.getAsJsonArray("order_items").size());
        summary.remove("order_items");
        summary.remove("shipping_address");
        return summary;
    }

    private static JsonObject findOrder(List<JsonObject> orders, String number) {
        for (JsonObject order : orders) {
            if (order.get("number").getAsString().equals(number)) {
                return order;
            }
        }
        throw new Refusal(404, "Order " + number + " not found");
    }

    // ---------------------------------------------------------------- subscriptions

    private JsonObject subscribe(User user, JsonObject body, boolean update) {
        int addressId = body.get("shipping_address_id").getAsInt();
        address(user, addressId);
        JsonObject product = product(str(body, "variant_id"));
        JsonObject times = body.getAsJsonObject("subscription_time");
        if (times == null || times.size() == 0) {
            throw new Refusal(422, "Please select at least one delivery slot");
        }
        List<String> days = mGson.fromJson(product.get("days"), List.class);
        List<String> slots = mGson.fromJson(product.get("slots"), List.class);
        for (Map.Entry<String, JsonElement> day : times.entrySet()) {
            for (JsonElement slot : day.getValue().getAsJsonArray()) {
                if (!days.contains(day.getKey()) || !slots.contains(slot.getAsString())) {
                    throw new Refusal(422, "This product can't be delivered on " + day.getKey() + " " + slot.getAsString());
                }
            }
        }
        int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 1;
        if (quantity < 1) {
            throw new Refusal(422, "Please add at least 1 quantity");
        }
        Subscription subscription = findSubscription(user, addressId, product.get("variant_id").getAsString());
        if (update && subscription == null) {
            throw new Refusal(404, "You have not subscribed to this product");
        }
        if (!update && subscription != null) {
            throw new Refusal(409, "You have already subscribed to this product");
        }
        if (!update) {
            subscription = new Subscription();
            subscription.id = mNextId++;
            subscription.addressId = addressId;
            subscription.variantId = product.get("variant_id").getAsString();
            subscription.createdAt = LocalDateTime.now().format(TIME);
            user.subscriptions.add(0, subscription);
        }
        subscription.quantity = quantity;
        subscription.times = times;
        return status(200, update ? "Subscription updated" : "Subscription added");
    }

    private static Subscription findSubscription(User user, int addressId, String variantId) {
        for (Subscription subscription : user.subscriptions) {
            if (subscription.addressId == addressId && subscription.variantId.equals(variantId)) {
                return subscription;
            }
        }
        return null;
    }

    /** The next delivery of an active subscription from tomorrow on, or null. */
    private JsonObject nextDelivery(Subscription subscription) {
        if (!subscription.status.equals("active")) {
            return null;
        }
        for (int days = 1; days <= 7; days++) {
            LocalDate date = LocalDate.now().plusDays(days);
            for (String code : mSlotNames.keySet()) {
                for (Map.Entry<String, JsonElement> day : subscription.times.entrySet()) {
                    boolean onDay = day.getKey().equals("DAILY") || day.getKey().equals(date.getDayOfWeek().name());
                    if (onDay && day.getValue().getAsJsonArray().contains(new JsonPrimitive(code))) {
                        return orderSlot(date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                                date.format(DATE), mSlotNames.get(code));
                    }
                }
            }
        }
        return null;
    }

    private JsonObject subscriptionList(User user, int addressId, Map<String, String> query) {
        List<Subscription> subscriptions = new ArrayList<>();
        for (Subscription subscription : user.subscriptions) {
            if (subscription.addressId == addressId) {
                subscriptions.add(subscription);
            }
        }
        if (subscriptions.isEmpty()) {
            throw new Refusal(555, "You have no subscriptions");
        }
        return ok("OK", page(null, subscriptions, query, subscription -> {
            JsonObject product = product(subscription.variantId);
            JsonObject json = productJson(product);
            json.addProperty("quantity", subscription.quantity);
            json.add("subscription_times", subscriptionTimes(product));
            json.add("subscribed_time", subscription.times);
            json.addProperty("created_at", subscription.createdAt);
            json.addProperty("status", subscription.status);
            json.add("delivery_slot", nextDelivery(subscription));
            json.addProperty("is_editable", true);
            return json;
        }));
    }

    private JsonObject toggleSubscription(User user, JsonObject body) {
        Subscription subscription = findSubscription(user, body.get("shipping_address_id").getAsInt(), str(body, "variant_id"));
        if (subscription == null) {
            throw new Refusal(404, "You have not subscribed to this product");
        }
        subscription.status = subscription.status.equals("active") ? "inactive" : "active";
        JsonObject data = new JsonObject();
        data.addProperty("status", subscription.status);
        data.add("delivery_slot", nextDelivery(subscription));
        return ok("Subscription is now " + subscription.status, data);
    }

    /** One order per active subscription, for its next delivery. */
    private List<JsonObject> subscriptionOrders(User user) {
        List<JsonObject> orders = new ArrayList<>();
        for (Subscription subscription : user.subscriptions) {
            JsonObject slot = nextDelivery(subscription);
            if (slot == null) {
                continue;
            }
            int slotsThatDay = 0;
            for (Map.Entry<String, JsonElement> day : subscription.times.entrySet()) {
                if (day.getKey().equals("DAILY") || day.getKey().equals(LocalDate.parse(slot.get("date").getAsString()).getDayOfWeek().name())) {
                    slotsThatDay += day.getValue().getAsJsonArray().size();
                }
            }
            Map<String, Integer> items = new LinkedHashMap<>();
            items.put(subscription.variantId, subscription.quantity * slotsThatDay);
            JsonObject order = new JsonObject();
            order.addProperty("number", "SUB" + subscription.id + "-" + slot.get("date").getAsString().replace("-", ""));
            order.addProperty("approximate_total", amount(cartTotal(items)));
            order.addProperty("is_actual_price_calculated", false);
            order.addProperty("status", "scheduled");
            order.addProperty("ui_status", "Scheduled");
            order.addProperty("placed_at", subscription.createdAt);
            order.add("order_items", cartItems(items, true));
            order.add("delivery_slot", slot);
            order.add("payment_method", paymentMethod("COD"));
            order.add("shipping_address", address(user, subscription.addressId).deepCopy());
            orders.add(order);
        }
        return orders;
    }

    // ---------------------------------------------------------------- wallet

    private void credit(User user, double amount, String remark) {
        user.prepaid += amount;
        record(user, "credit", amount, remark);
    }

    private void record(User user, String type, double amount, String remark) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("wallet", "prepaid");
        transaction.addProperty("created_at", LocalDateTime.now().format(TIME));
        transaction.addProperty("transaction_type", type);
        transaction.addProperty("transaction_amount", amount(amount));
        transaction.addProperty("wallet_balance", amount(user.prepaid));
        transaction.addProperty("remark", remark);
        user.transactions.add(0, transaction);
    }

    private JsonObject walletHistory(User user, Map<String, String> query) {
        String type = query.get("type");
        if (!"prepaid".equals(type) && !"postpaid".equals(type)) {
            throw new Refusal(422, "Unknown wallet type");
        }
        List<JsonObject> transactions = new ArrayList<>();
        for (JsonObject transaction : user.transactions) {
            if (transaction.get("wallet").getAsString().equals(type)) {
                transactions.add(transaction);
            }
        }
        return ok("OK", page(null, transactions, query, transaction -> {
            JsonObject copy = transaction.deepCopy();
            copy.remove("wallet");
            return copy;
        }));
    }

    // ---------------------------------------------------------------- helpers

    interface ToJson<T> {
        JsonObject apply(T item);
    }

    private static <T> JsonArray toArray(List<T> items, ToJson<T> toJson) {
        JsonArray array = new JsonArray();
        for (T item : items) {
            array.add(toJson.apply(item));
        }
        return array;
    }

    /** The page ("page", "per_page" in query) of items, as an array or as {key: array}. */
    private <T> JsonElement page(String key, List<T> items, Map<String, String> query, ToJson<T> toJson) {
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int perPage = query.containsKey("per_page") ? Integer.parseInt(query.get("per_page")) : mData.get("per_page").getAsInt();
        int from = Math.min(items.size(), Math.max(0, (page - 1) * perPage));
        JsonArray array = toArray(items.subList(from, Math.min(items.size(), from + perPage)), toJson);
        if (key == null) {
            return array;
        }
        JsonObject wrapper = new JsonObject();
        wrapper.add(key, array);
        return wrapper;
    }

    private static double price(JsonObject product) {
        return product.get("price").getAsDouble();
    }

    static String amount(double value) {
        return String.format(Locale.ENGLISH, "₹ %.2f", value);
    }

    private static String str(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static int num(String value) {
        if (value == null) {
            throw new Refusal(422, "Shipping address is required");
        }
        return Integer.parseInt(value);
    }

    private String randomToken(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(chars.charAt(mRandom.nextInt(chars.length())));
        }
        return token.toString();
    }

    private static JsonObject status(int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        return reply;
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = status(200, message);
        reply.add("data", data);
        return reply;
    }

    /** A PNG of one colour, for product and category images. */
    private static byte[] solidPng(int width, int height, int r, int g, int b) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(r);
                raw.write(g);
                raw.write(b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[65536];
        byte[] compressed = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(13).putInt(width).putInt(height);
        header.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", header.array());
        chunk(png, "IDAT", compressed);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
