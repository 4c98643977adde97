package by.bririvik.autification;

import example.Example;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import org.junit.After;
import org.junit.BeforeClass;

import telegram.BotApiServer;

/** Starts the mod once per test run as the example start does, with a fresh config folder and the bot on the Bot API stand-in. */
public abstract class ModTestBase {
    static File configDir;
    static BotApiServer telegram;

    @BeforeClass
    public static synchronized void startTheGame() throws Exception {
        if (configDir != null) return;
        configDir = Files.createTempDirectory("wbauth").toFile();
        telegram = new BotApiServer(0);
        System.setProperty("wbauth.token", "123:test");
        System.setProperty("wbauth.api", "http://127.0.0.1:" + telegram.port());
        Example.start(configDir);
    }

    @After
    public void leave() throws Exception {
        Example.play("leave");
    }

    static GuiScreen screen() {
        return Minecraft.func_71410_x().field_71462_r;
    }
}
