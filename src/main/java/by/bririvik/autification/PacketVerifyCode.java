/*
 * Carries a nickname and a verification code from client to server. On the server, the code is
 * checked against the sending player's name. On success, the player is saved as bound with an id
 * taken from their stored status and their IP, and an "ok" status packet is sent back.
 */
package by.bririvik.autification;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class PacketVerifyCode implements IMessage{
	
	private String nick;
	private String code;
	
	public PacketVerifyCode() {
		
	}
	
	public PacketVerifyCode(String nick, String code) {
		this.nick = nick;
		this.code = code;
	}
	
	/**
	 * Reads must follow the write order in toBytes, nick then code, or the two strings swap.
	 */
	public void fromBytes(ByteBuf buf) {
		nick = ByteBufUtils.readUTF8String(buf);
		code = ByteBufUtils.readUTF8String(buf);
	}
 
	public void toBytes(ByteBuf buf) {
		ByteBufUtils.writeUTF8String(buf, nick);
		ByteBufUtils.writeUTF8String(buf, code);
	}
 
	public static class Handler implements IMessageHandler<PacketVerifyCode, IMessage> {
		
		public IMessage onMessage(PacketVerifyCode message, MessageContext ctx) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			// The name comes from the connected server-side player, not from the message's nick
			// field.
			String nick = player.func_70005_c_();
			if (TelegramBotEngine.checkCode(nick, message.code)) {
				// A status like "x tg 12345 - y" yields "12345". A status without "tg " throws an
				// index error.
				String tgId = ConfigManager.getStatusRaw(nick).split("tg ")[1].split(" -")[0].trim();
				ConfigManager.saveUser(nick, "привязан", tgId, PacketAuthChoice.Handler.realIp(player));
				AuthMod.network.sendTo(new PacketSyncStatus("ok"), player);
				System.out.println("[WraithBound] Игрок " + nick + " подтвердил вход с нового IP.");
			} else {
				System.out.println("[WraithBound] Неверный код подтверждения от " + nick + ".");
			}
			// Returning null sends no reply through the handler.
			return null;
		}
	}

}
