package by.bririvik.autification;

import example.Example;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import org.junit.After;
import org.junit.BeforeClass;

/** Starts the mod once per test run, the way the example start does, with a fresh config folder. */
public abstract class ModTestBase {
    static File configDir;

    @BeforeClass
    public static synchronized void startTheGame() throws Exception {
        if (configDir != null) return;
        configDir = Files.createTempDirectory("wbauth").toFile();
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
