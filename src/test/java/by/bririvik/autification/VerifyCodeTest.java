package by.bririvik.autification;

import static example.Example.play;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

public class VerifyCodeTest extends ModTestBase {

    /** A player bound from 10.0.3.1 logs in from 10.0.3.2; returns the code that reached his chat. */
    private String loginFromNewIp(String nick, long chat) throws Exception {
        ConfigManager.saveUser(nick, "привязан", String.valueOf(chat), "10.0.3.1");
        play("join " + nick + " 10.0.3.2");
        JsonObject sent = telegram.sent.poll(10, SECONDS);
        assertEquals(chat, sent.getAsJsonObject("chat").get("id").getAsLong());
        String text = sent.get("text").getAsString();
        assertTrue(text, text.matches("(?s).*\\D\\d{6}"));
        return text.substring(text.length() - 6);
    }

    @Test
    public void newIpOpensGuiVerifyAndSendsACodeToTheBoundChat() throws Exception {
        loginFromNewIp("traveller", 77);
        assertTrue(screen() instanceof GuiVerify);
    }
}
