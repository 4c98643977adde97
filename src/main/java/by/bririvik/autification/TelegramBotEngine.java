/*
 * Connects the mod to a Telegram bot over the Bot API. run long-polls for updates and binds a nick
 * whose ConfigManager status is pending to the chat that sends /start with that nick. sendAuthCode
 * and checkCode issue and consume six-digit login codes, kept in one static concurrent map shared
 * by the polling thread and the callers of those methods. Every request goes through call, which
 * reads the wbauth.api and wbauth.token system properties anew each time.
 */
package by.bririvik.autification;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Бот Telegram: привязка аккаунтов по /start <ник> и коды подтверждения при смене IP.
// Настройки (свойства JVM): wbauth.token - токен бота, wbauth.api - адрес Bot API.
public class TelegramBotEngine implements Runnable {
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();

    @Override
    public void run() {
        // Without a token the method returns at once and no updates are ever read.
        if (System.getProperty("wbauth.token") == null) {
            System.err.println("[WraithBound] Не задан токен бота (-Dwbauth.token): TelegramBotEngine не запущен.");
            return;
        }
        long offset = 0;
        while (true) {
            try {
                // timeout=25 makes getUpdates wait up to 25 seconds for new updates, which is why
                // call's read timeout is 40 seconds.
                for (JsonElement e : call("getUpdates", "offset=" + offset + "&timeout=25").getAsJsonArray("result")) {
                    JsonObject update = e.getAsJsonObject();
                    // Asking from the last update_id plus one (42 after update 41) tells the Bot
                    // API that the earlier updates are handled, so they are not returned again.
                    offset = update.get("update_id").getAsLong() + 1;
                    JsonObject message = update.getAsJsonObject("message");
                    // Updates without a message, or with a message that has no text, are skipped.
                    if (message != null && message.has("text")) {
                        onMessage(message.getAsJsonObject("chat").get("id").getAsString(), message.get("text").getAsString());
                    }
                }
            } catch (Exception e) {
                // Any failure, including one from onMessage, drops the rest of the batch and waits
                // five seconds. Because offset was moved before onMessage ran, the failed update
                // is not fetched again, but the ones after it are.
                System.err.println("[WraithBound] Ошибка Telegram API: " + e.getMessage());
                // An interrupt ends the loop only if it arrives during this wait.
                try { Thread.sleep(5000); } catch (InterruptedException ie) { return; }
            }
        }
    }

    // Ссылка из GuiAuth (...?start=<ник>) присылает боту "/start <ник>"
    private static void onMessage(String chatId, String text) throws IOException {
        if (!text.startsWith("/start")) return;
        // Cuts off the six characters of /start, so "/start binder" gives binder and a bare /start
        // gives an empty nick.
        String nick = text.substring(6).trim();
        // Only a pending record is bound: it becomes привязан with this chat id and keeps its
        // saved IP.
        if (ConfigManager.getStatus(nick).equals("pending")) {
            ConfigManager.saveUser(nick, "привязан", chatId, ConfigManager.getSavedIP(nick));
            System.out.println("[WraithBound] Игрок " + nick + " привязал Telegram " + chatId);
            send(chatId, "Аккаунт " + nick + " привязан к этому Telegram.");
        } else {
            send(chatId, "Нет запроса на привязку аккаунта " + nick + ". Нажмите «Привязать аккаунт» в игре.");
        }
    }

    public static void sendAuthCode(String nick, String tgId) {
        // 100000 plus a value from 0 to 899999 gives a code from 100000 to 999999, so it always
        // has six digits.
        String code = String.valueOf(100000 + random.nextInt(900000));
        // A new code replaces any earlier one for the nick, and it stays stored even if sending
        // fails.
        codes.put(nick, code);
        try {
            send(tgId, "Код подтверждения входа для " + nick + ": " + code);
        } catch (IOException e) {
            System.err.println("[WraithBound] Не удалось отправить код игроку " + nick + ": " + e.getMessage());
        }
    }

    // Верный код подтверждения расходуется
    static boolean checkCode(String nick, String code) {
        // remove(key, value) removes only on an exact match, so a wrong code leaves the stored one
        // valid.
        return codes.remove(nick, code);
    }

    private static void send(String chatId, String text) throws IOException {
        // Only the text is URL-encoded; the chat id goes in as given.
        call("sendMessage", "chat_id=" + chatId + "&text=" + URLEncoder.encode(text, "UTF-8"));
    }

    private static JsonObject call(String method, String query) throws IOException {
        URL url = new URL(System.getProperty("wbauth.api", "https://api.telegram.org")
                + "/bot" + System.getProperty("wbauth.token") + "/" + method + "?" + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(40000);
        // HttpURLConnection throws IOException on an error status, so a refused request reaches
        // the caller as an exception.
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
