/*
 * Carries the player's choice from the binding screen to the server, where the handler records it.
 * Four strings are written and read in the same order. The handler reads only the status: it takes
 * the nick and address from the player's connection and stores "отказался" or "pending" with tg
 * "none". Its realIp helper is shared with the login check, so saved and current addresses are
 * formatted the same way.
 */
package by.bririvik.autification;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import net.minecraft.entity.player.EntityPlayerMP;

public class PacketAuthChoice implements IMessage {
    private String nick, status, tg, ip;

    /**
     * The network layer needs an empty constructor to create the message before fromBytes fills
     * it.
     */
    public PacketAuthChoice() {}

    public PacketAuthChoice(String nick, String status, String tg, String ip) {
        this.nick = nick; this.status = status; this.tg = tg; this.ip = ip;
    }

    @Override public void fromBytes(ByteBuf buf) {
        // The read order must mirror toBytes exactly; swapping two lines would swap those fields.
        nick = ByteBufUtils.readUTF8String(buf);
        status = ByteBufUtils.readUTF8String(buf);
        tg = ByteBufUtils.readUTF8String(buf);
        ip = ByteBufUtils.readUTF8String(buf);
    }

    @Override public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, nick);
        ByteBufUtils.writeUTF8String(buf, status);
        ByteBufUtils.writeUTF8String(buf, tg);
        ByteBufUtils.writeUTF8String(buf, ip);
    }

    public static class Handler implements IMessageHandler<PacketAuthChoice, IMessage> {
        @Override
        public IMessage onMessage(PacketAuthChoice message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            String nick = player.func_70005_c_();
            
            // 1. Извлекаем чистый IP без порта
            String realIp = realIp(player);

            // 2. Используем полученный IP в обоих случаях
            if (message.status.equals("отказался")) {
                ConfigManager.saveUser(nick, "отказался", "none", realIp);
                System.out.println("[WraithBound] Игрок " + nick + " отказался от привязки. Запись создана.");
            } 
            else if (message.status.equals("привязан")) {
                // A link request is stored as "pending", which the login check treats like "ok".
                // Any other status saves nothing.
                ConfigManager.saveUser(nick, "pending", "none", realIp);
            }
            return null;
        }

        static String realIp(EntityPlayerMP player) {
            String realIp = "unknown";
            try {
                SocketAddress sa = player.field_71135_a.field_147371_a.func_74430_c();
                if (sa instanceof InetSocketAddress) {
                    realIp = ((InetSocketAddress) sa).getAddress().getHostAddress();
                }
            } catch (Exception e) {
                realIp = player.func_71114_r().split(":")[0].replace("/", "");
            }
            return realIp;
        }
    }

}
