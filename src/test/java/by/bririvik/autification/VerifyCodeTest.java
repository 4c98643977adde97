/*
 * Checks the code step for a bound player who joins from an address other than the saved one.
 * loginFromNewIp sets up the record, joins, and takes the code from the message the bot sent to
 * the player's chat. The tests then type that code, a wrong one, or send a used one.
 */
package by.bririvik.autification;

import static example.Example.play;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.net.InetSocketAddress;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.Test;

public class VerifyCodeTest extends ModTestBase {

    /** A player bound from 10.0.3.1 logs in from 10.0.3.2; returns the code that reached his chat. */
    private String loginFromNewIp(String nick, long chat) throws Exception {
        ConfigManager.saveUser(nick, "привязан", String.valueOf(chat), "10.0.3.1");
        play("join " + nick + " 10.0.3.2");
        JsonObject sent = telegram.sent.poll(10, SECONDS);
        assertEquals(chat, sent.getAsJsonObject("chat").get("id").getAsLong());
        String text = sent.get("text").getAsString();
        // The text must end with a non-digit followed by six digits, as in ": 123456"; (?s) lets
        // the pattern match across line breaks.
        assertTrue(text, text.matches("(?s).*\\D\\d{6}"));
        return text.substring(text.length() - 6);
    }

    @Test
    public void newIpOpensGuiVerifyAndSendsACodeToTheBoundChat() throws Exception {
        loginFromNewIp("traveller", 77);
        assertTrue(screen() instanceof GuiVerify);
    }

    @Test
    public void rightCodeSavesTheNewIpAndClosesGuiVerify() throws Exception {
        play("type " + loginFromNewIp("mover", 78));
        assertNull(screen());
        assertEquals("привязан - tg 78 - ip 10.0.3.2", ConfigManager.getStatusRaw("mover"));
        play("leave");
        play("join mover 10.0.3.2");
        // Joining again from the new address opens no screen, which shows the new IP was saved.
        assertNull(screen());
    }

    @Test
    public void wrongCodeChangesNothingAndKeepsGuiVerifyOpen() throws Exception {
        String code = loginFromNewIp("guesser", 79);
        // Picks a six-digit code that is sure to differ from the real one.
        play("type " + (code.equals("123456") ? "654321" : "123456"));
        assertTrue(screen() instanceof GuiVerify);
        assertEquals("привязан - tg 79 - ip 10.0.3.1", ConfigManager.getStatusRaw("guesser"));
    }

    @Test
    public void usedCodeDoesNotWorkASecondTime() throws Exception {
        String code = loginFromNewIp("replayer", 80);
        play("type " + code);
        // the same player, now at another address, sends the used code again
        Minecraft.func_71410_x().field_71439_g = new EntityPlayerMP("replayer", new InetSocketAddress("10.0.3.9", 1));
        AuthMod.network.sendToServer(new PacketVerifyCode("replayer", code));
        assertEquals("привязан - tg 80 - ip 10.0.3.2", ConfigManager.getStatusRaw("replayer"));
    }
}
