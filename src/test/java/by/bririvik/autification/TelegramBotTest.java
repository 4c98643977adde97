/*
 * Checks /start binding end to end: the test's local Bot API server delivers a user message to the
 * polling thread and queues each message the bot sends. The reply is awaited for up to ten seconds
 * because the bot runs on its own thread. onMessage saves before it replies, so the record can be
 * checked once the reply is in.
 */
package by.bririvik.autification;

import static example.Example.play;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

public class TelegramBotTest extends ModTestBase {

    @Test
    public void startFromTelegramBindsThePendingPlayerToThatChat() throws Exception {
        play("join binder 10.0.2.1");
        // what GuiAuth button 1 sends before it opens the bot link (the browser needs a desktop)
        AuthMod.network.sendToServer(new PacketAuthChoice("binder", "привязан", "Pending", "localhost"));
        assertEquals("pending - tg none - ip 10.0.2.1", ConfigManager.getStatusRaw("binder"));

        telegram.userSays(42, "/start binder");
        JsonObject answer = telegram.sent.poll(10, SECONDS);
        assertEquals(42, answer.getAsJsonObject("chat").get("id").getAsLong());
        assertEquals("привязан - tg 42 - ip 10.0.2.1", ConfigManager.getStatusRaw("binder"));
    }

    @Test
    public void startForANickWithNoPendingRequestBindsNothing() throws Exception {
        ConfigManager.saveUser("owner", "привязан", "7", "10.0.2.2");
        telegram.userSays(666, "/start owner");
        JsonObject answer = telegram.sent.poll(10, SECONDS);
        assertEquals(666, answer.getAsJsonObject("chat").get("id").getAsLong());
        // A /start from another chat for an already bound nick leaves chat 7 in place.
        assertEquals("привязан - tg 7 - ip 10.0.2.2", ConfigManager.getStatusRaw("owner"));
    }
}
