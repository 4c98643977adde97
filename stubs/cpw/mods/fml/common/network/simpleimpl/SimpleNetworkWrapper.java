// Stand-in for Forge 1.7.10: a channel between the client and the
// server in one JVM. A message goes through toBytes into a buffer, a fresh instance reads it with
// fromBytes, and the receiving side's handler gets it while that side is the running one.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;

public class SimpleNetworkWrapper {
    private final Map<List<Object>, IMessageHandler<IMessage, IMessage>> handlers = new HashMap<List<Object>, IMessageHandler<IMessage, IMessage>>();

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        try {
            handlers.put(Arrays.<Object>asList(side, message), (IMessageHandler<IMessage, IMessage>) handler.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        deliver(message, Side.CLIENT, new MessageContext(null));
    }

    /** Sent by the client's player, whose connection on the server is its NetHandlerPlayServer. */
    public void sendToServer(IMessage message) {
        deliver(message, Side.SERVER, new MessageContext(Minecraft.func_71410_x().field_71439_g.field_71135_a));
    }

    private void deliver(IMessage message, Side side, MessageContext ctx) {
        IMessageHandler<IMessage, IMessage> handler = handlers.get(Arrays.<Object>asList(side, message.getClass()));
        if (handler == null) throw new IllegalStateException(message.getClass() + " is not registered for " + side);
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        FMLCommonHandler fml = FMLCommonHandler.instance();
        Side before = fml.side;
        try {
            IMessage received = message.getClass().newInstance();
            received.fromBytes(buf);
            fml.side = side;
            handler.onMessage(received, ctx);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            fml.side = before;
        }
    }
}
