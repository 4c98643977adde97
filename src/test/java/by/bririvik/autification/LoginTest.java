/*
 * Checks which screen a player gets on joining and what each GuiAuth choice saves, by feeding
 * commands to Example.play against the mod that ModTestBase starts once. Records stay in the
 * shared config folder across tests, so each test uses its own nick and address.
 */
package by.bririvik.autification;

import static example.Example.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class LoginTest extends ModTestBase {

    @Test
    public void playerWithNoRecordGetsGuiAuthWithThreeButtons() throws Exception {
        play("join newcomer 10.0.1.1");
        assertTrue(screen() instanceof GuiAuth);
        assertEquals(3, screen().field_146292_n.size());
    }

    @Test
    public void remindLaterSavesNothingAndRefuseIsSavedAndKept() throws Exception {
        play("join doubter 10.0.1.2");
        // Button 2 closes the screen without saving, so the status stays none and the screen comes
        // back on the next join.
        play("click 2");
        assertNull(screen());
        assertEquals("none", ConfigManager.getStatus("doubter"));

        play("leave");
        play("join doubter 10.0.1.2");
        assertTrue(screen() instanceof GuiAuth);
        // Button 3 writes a line to 2auth/config.yml in the form "nick - status - tg id - ip
        // address".
        play("click 3");
        assertTrue(Files.readAllLines(new File(configDir, "2auth/config.yml").toPath(), StandardCharsets.UTF_8)
                .contains("doubter - отказался - tg none - ip 10.0.1.2"));

        play("leave");
        play("join doubter 10.0.1.2");
        // A player who refused is not asked again.
        assertNull(screen());
    }

    @Test
    public void boundFromSavedIpAndPendingPlayersGetNoScreen() throws Exception {
        ConfigManager.saveUser("regular", "привязан", "7", "10.0.1.3");
        ConfigManager.saveUser("waiting", "pending", "none", "10.0.1.4");
        play("join regular 10.0.1.3");
        assertNull(screen());
        play("leave");
        // A pending player gets no screen, even from an address other than the saved 10.0.1.4.
        play("join waiting 10.0.1.5");
        assertNull(screen());
    }

    @Test
    public void recordsAreReadBackByTheNextInit() {
        // The IP is saved with a leading slash and reads back without it after the properties are
        // cleared and init reloads the file.
        ConfigManager.saveUser("veteran", "привязан", "9", "/10.0.1.6");
        ConfigManager.getProps().clear();
        ConfigManager.init(configDir);
        assertEquals("привязан", ConfigManager.getStatus("veteran"));
        assertEquals("10.0.1.6", ConfigManager.getSavedIP("veteran"));
    }
}
