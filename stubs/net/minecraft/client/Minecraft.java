// Stand-in for Minecraft 1.7.10: the client, its player and its open screen.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.Session;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client's player: in this one-JVM stand-in, the player of its connection on the server. */
    public EntityPlayerMP field_71439_g;
    public GuiScreen field_71462_r;
    public final FontRenderer field_71466_p = new FontRenderer();
    public Session session;
    public ServerData serverData;

    public static Minecraft func_71410_x() { return INSTANCE; }
    public Session func_110432_I() { return session; }
    public ServerData func_147104_D() { return serverData; }

    /** Closes the open screen and opens the given one (none for null). */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, 427, 240);
    }
}
