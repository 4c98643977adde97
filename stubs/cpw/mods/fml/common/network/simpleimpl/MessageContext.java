// Stand-in for Forge 1.7.10: where a message came from.
package cpw.mods.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler) { this.serverHandler = serverHandler; }

    /** The sending player's connection, for a message that reached the server. */
    public NetHandlerPlayServer getServerHandler() { return serverHandler; }
}
