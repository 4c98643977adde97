// Stand-in for Minecraft 1.7.10: a player connected to the server.
package net.minecraft.entity.player;

import java.net.SocketAddress;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;

public class EntityPlayerMP {
    private final String name;
    public final NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(String name, SocketAddress address) {
        this.name = name;
        this.field_71135_a = new NetHandlerPlayServer(new NetworkManager(address), this);
    }

    public String func_70005_c_() { return name; }

    /** The player's address as text. */
    public String func_71114_r() { return field_71135_a.field_147371_a.func_74430_c().toString(); }
}
