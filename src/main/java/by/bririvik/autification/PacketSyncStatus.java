/*
 * Carries a status word from the server to the client, where the handler stores it for the client
 * tick handler to act on at the end of the next tick.
 */
package by.bririvik.autification;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public class PacketSyncStatus implements IMessage {
    private String status;

    public PacketSyncStatus() {}
    public PacketSyncStatus(String status) { this.status = status; }

    @Override public void fromBytes(ByteBuf buf) { status = ByteBufUtils.readUTF8String(buf); }
    @Override public void toBytes(ByteBuf buf) { ByteBufUtils.writeUTF8String(buf, status); }

    public static class Handler implements IMessageHandler<PacketSyncStatus, IMessage> {
    @Override
    public IMessage onMessage(PacketSyncStatus message, MessageContext ctx) {
        // Проверка, что мы на клиенте
        if (FMLCommonHandler.instance().getSide().isClient()) {
            AuthEventHandler.setServerStatus(message.status);
        }
        return null;
    }
    }

    /**
     * Passes its string to the same status setter that the handler calls.
     */
    private static class ClientAction implements IAction {
        @Override
        public void run(String s) {
            AuthEventHandler.setServerStatus(s);
        }
    }

    /**
     * A one-method callback that takes the status string.
     */
    private interface IAction { void run(String s); }

}
