// The start: a short example that does Forge's and the game's part on the stand-in in stubs/ (not
// in the mod jar): the mod's preInit for both sides, then a game played from standard input.
package example;

import by.bririvik.autification.AuthMod;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.Session;

import org.lwjgl.input.Keyboard;

/**
 * Runs the mod's preInit for both sides, then turns each line of standard input into game events
 * and prints the open screen after each one.
 */
public class Example {
    /**
     * The one client instance; main and play read and change its player and open screen directly.
     */
    private static final Minecraft mc = Minecraft.func_71410_x();

    public static void main(String[] args) throws IOException {
        // With no argument the config folder is run/config, relative to the working directory.
        start(new File(args.length > 0 ? args[0] : "run/config"));
        System.out.println("join <nick> <ip> | click <button id> | type <text> | leave");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            // A RuntimeException from a bad line, such as a missing word, a non-numeric button id
            // or no open screen, is printed after "? " and the loop goes on; an IOException, such
            // as an unknown host, ends main.
            try {
                play(line.trim());
            } catch (RuntimeException e) {
                System.out.println("? " + e);
            }
            GuiScreen screen = mc.field_71462_r;
            // Prints the screen's simple class name, or none, then each button as [id text]; after
            // leave this is just "screen: none".
            StringBuilder out = new StringBuilder("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
            if (screen != null) {
                for (GuiButton b : screen.field_146292_n) out.append(" [").append(b.field_146127_k).append(' ').append(b.field_146126_j).append(']');
            }
            System.out.println(out);
        }
    }

    public static void start(File configDir) {
        AuthMod.instance = new AuthMod();
        // Each preInit runs with FMLCommonHandler's side set to the event's side, server first,
        // and the side is left at CLIENT afterwards.
        FMLCommonHandler.instance().side = Side.SERVER;
        AuthMod.instance.preInit(new FMLPreInitializationEvent(Side.SERVER, configDir));
        FMLCommonHandler.instance().side = Side.CLIENT;
        AuthMod.instance.preInit(new FMLPreInitializationEvent(Side.CLIENT, configDir));
    }

    /** The game's part for one line; a client tick follows each, as the game ticks all the time. */
    public static void play(String line) throws IOException {
        // Words are split on single spaces, so join needs the nick as the second word and the
        // address as the third.
        String[] word = line.split(" ");
        if (word[0].equals("join")) {
            // The address may be a literal IP or a host name to resolve, and the port is fixed at
            // 25565. The login is posted on the server side, as in the game.
            mc.field_71439_g = new EntityPlayerMP(word[1], new InetSocketAddress(InetAddress.getByName(word[2]), 25565));
            mc.session = new Session(word[1]);
            mc.serverData = new ServerData("localhost");
            post(Side.SERVER, new PlayerEvent.PlayerLoggedInEvent(mc.field_71439_g));
        } else if (word[0].equals("click")) {
            for (GuiButton b : mc.field_71462_r.field_146292_n) {
                // The click lands on the button's top-left corner, which GuiScreen's hit test
                // counts as inside for any button of positive width and height. If no button has
                // the id, nothing happens.
                if (b.field_146127_k == Integer.parseInt(word[1])) {
                    mc.field_71462_r.handleClick(b.field_146128_h, b.field_146129_i);
                    break;
                }
            }
        } else if (word[0].equals("type")) {
            // The text is taken after the first five characters so that inner spaces survive,
            // which means a bare "type" line throws. Each character goes in with key code 0, and
            // Enter follows.
            for (char c : line.substring(5).toCharArray()) mc.field_71462_r.handleKey(c, 0);
            mc.field_71462_r.handleKey('\r', Keyboard.KEY_RETURN);
        } else if (word[0].equals("leave")) {
            // Closing the screen calls its close hook before the player is cleared and the
            // disconnection is posted.
            mc.func_147108_a(null);
            mc.field_71439_g = null;
            post(Side.CLIENT, new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        } else {
            throw new IllegalArgumentException("unknown command: " + line);
        }
        // Every command, leave included, ends with a START and then an END client tick.
        post(Side.CLIENT, new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        post(Side.CLIENT, new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private static void post(Side side, Object event) {
        // The side stays as set after the post returns.
        FMLCommonHandler.instance().side = side;
        FMLCommonHandler.instance().bus().post(event);
    }
}
