// Stand-in for the Telegram Bot API server: getUpdates (long polling) and sendMessage at
// /bot<token>/<method> on 127.0.0.1, in the Bot API's JSON shape. Run it with a port: each line
// "<chat id> <text>" on standard input is a user's message; what the bot sends is printed.
package telegram;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class BotApiServer {
    private final HttpServer http;
    private final List<JsonObject> updates = new ArrayList<JsonObject>();
    /** What the bot sent, for tests to read. */
    public final BlockingQueue<JsonObject> sent = new LinkedBlockingQueue<JsonObject>();
    private int lastUpdateId, lastMessageId;

    public BotApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    /** A Telegram user with this chat id writes to the bot. */
    public synchronized void userSays(long chatId, String text) {
        JsonObject update = new JsonObject();
        update.addProperty("update_id", ++lastUpdateId);
        update.add("message", message(chatId, text));
        updates.add(update);
        notifyAll();
    }

    private synchronized JsonObject message(long chatId, String text) {
        JsonObject chat = new JsonObject();
        chat.addProperty("id", chatId);
        chat.addProperty("type", "private");
        JsonObject message = new JsonObject();
        message.addProperty("message_id", ++lastMessageId);
        message.addProperty("date", System.currentTimeMillis() / 1000);
        message.add("chat", chat);
        message.addProperty("text", text);
        return message;
    }

    /** Updates from offset on, waiting up to timeout seconds for one; those before offset are confirmed. */
    private synchronized JsonArray getUpdates(long offset, long timeout) throws InterruptedException {
        for (int i = updates.size() - 1; i >= 0; i--) {
            if (updates.get(i).get("update_id").getAsLong() < offset) updates.remove(i);
        }
        long end = System.currentTimeMillis() + timeout * 1000;
        for (long left; updates.isEmpty() && (left = end - System.currentTimeMillis()) > 0; ) wait(left);
        JsonArray result = new JsonArray();
        for (JsonObject update : updates) result.add(update);
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        String method = exchange.getRequestURI().getPath().replaceFirst("^/bot[^/]+/", "");
        JsonObject reply = new JsonObject();
        try {
            if (method.equals("getUpdates")) {
                reply.add("result", getUpdates(number(params.get("offset")), number(params.get("timeout"))));
            } else if (method.equals("sendMessage")) {
                reply.add("result", message(Long.parseLong(params.get("chat_id")), params.get("text")));
                sent.add(reply.getAsJsonObject("result"));
                System.out.println(params.get("chat_id") + " <- " + params.get("text"));
            }
        } catch (InterruptedException | RuntimeException e) {
            // no result: a bad request
        }
        int status = reply.has("result") ? 200 : 400;
        reply.addProperty("ok", status == 200);
        if (status != 200) reply.addProperty("error_code", status);
        byte[] bytes = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static long number(String value) { return value == null ? 0 : Long.parseLong(value); }

    public static void main(String[] args) throws IOException {
        BotApiServer server = new BotApiServer(Integer.parseInt(args[0]));
        System.out.println("Telegram Bot API stand-in on 127.0.0.1:" + server.port() + "; type <chat id> <text>");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] word = line.trim().split(" ", 2);
            if (word.length == 2 && word[0].matches("-?\\d+")) server.userSays(Long.parseLong(word[0]), word[1]);
            else System.out.println("? <chat id> <text>");
        }
    }
}
