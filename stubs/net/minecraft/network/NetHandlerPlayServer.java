// Stand-in for Minecraft 1.7.10: a player's connection on the server.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    public final NetworkManager field_147371_a;
    public final EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(NetworkManager manager, EntityPlayerMP player) {
        field_147371_a = manager;
        field_147369_b = player;
    }
}
