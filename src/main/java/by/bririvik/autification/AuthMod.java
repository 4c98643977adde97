/*
 * Sets up the mod on both sides: one channel carries three message types, and on the server a bot
 * thread starts and player logins are checked. At each login the server reads the player's stored
 * record and compares the saved address with the connection's. It then picks "none", "verify" or
 * "ok" and sends that to the client. On "verify" it also asks the bot, found by class name through
 * reflection, to send a code.
 */
package by.bririvik.autification;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.lang.reflect.Method;

import net.minecraft.entity.player.EntityPlayerMP;

@Mod(modid = "wbauth", name = "WraithBound Auth", version = "1.0")
public class AuthMod {
    @Mod.Instance("wbauth")
    public static AuthMod instance;
    public static SimpleNetworkWrapper network;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        ConfigManager.init(event.getModConfigurationDirectory());

        // The channel name and the discriminators 0, 1 and 2 must match on client and server, or a
        // message decodes as the wrong type.
        network = NetworkRegistry.INSTANCE.newSimpleChannel("WBAuthChannel");
        network.registerMessage(PacketAuthChoice.Handler.class, PacketAuthChoice.class, 0, Side.SERVER);
        network.registerMessage(PacketVerifyCode.Handler.class, PacketVerifyCode.class, 1, Side.SERVER);
        network.registerMessage(PacketSyncStatus.Handler.class, PacketSyncStatus.class, 2, Side.CLIENT);

        // This is the physical side. On a client, even one running single-player, only the client
        // tick handler is registered, so neither the bot nor the login check runs there.
        if (event.getSide() == Side.SERVER) {
            try {
                // The bot is loaded by name, so a missing or failing class is only logged and
                // startup continues. It must have a public no-argument constructor and implement
                // Runnable. The thread is a daemon so it does not hold the process open.
                Class<?> botClass = Class.forName("by.bririvik.autification.TelegramBotEngine");
                Thread botThread = new Thread((Runnable) botClass.newInstance());
                botThread.setDaemon(true);
                botThread.start();
            } catch (Exception e) {
                System.err.println("[WraithBound] Не удалось запустить TelegramBotEngine: " + e.getMessage());
            }
            
            FMLCommonHandler.instance().bus().register(this);
        } else {
            FMLCommonHandler.instance().bus().register(new AuthEventHandler());
        }
    }

    // --- ЛОГИКА СЕРВЕРА: ПРОВЕРКА И ОТПРАВКА КОДА ---

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.player instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) event.player;
            String nick = player.func_70005_c_();

            // 1. Получаем текущий IP игрока
            String cleanIp = PacketAuthChoice.Handler.realIp(player);

            String statusData = ConfigManager.getStatus(nick);
            String savedIP = ConfigManager.getSavedIP(nick);
            String statusToSend = "ok"; // По умолчанию "ок"

            if (statusData.equals("none")) {
                statusToSend = "none";
            } 
            else if (statusData.equals("привязан")) {
                // ПРОВЕРКА ИП: Если текущий IP не совпадает с тем, что в БД
                if (!cleanIp.equals(savedIP)) {
                    statusToSend = "verify";
                    // Отправляем код в телеграм для подтверждения смены IP
                    sendBotCodeSafe(nick);
                    System.out.println("[WraithBound] IP изменился (" + savedIP + " -> " + cleanIp + "). Отправлен код верификации.");
                }
            } 
            else if (statusData.equals("отказался")) {
                statusToSend = "ok";
            }

            network.sendTo(new PacketSyncStatus(statusToSend), player);
        }
    }

    private void sendBotCodeSafe(String nick) {
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) return;

        String entry = ConfigManager.getStatusRaw(nick);
        if (entry != null && entry.contains("tg ")) {
            try {
                // Извлекаем ID пользователя (Numbers) из строки состояния
                String tgId = entry.split("tg ")[1].split(" -")[0].trim();
                
                if (!tgId.equals("unknown") && !tgId.isEmpty()) {
                    // Вызываем ЕДИНЫЙ метод отправки из TelegramBotEngine
                    Class<?> botClass = Class.forName("by.bririvik.autification.TelegramBotEngine");
                    // The call passes a null target, so sendAuthCode must be a public static
                    // method taking the nick and the id, in that order.
                    Method sendMethod = botClass.getMethod("sendAuthCode", String.class, String.class);
                    sendMethod.invoke(null, nick, tgId);
                } else {
                    System.err.println("[WraithBound] Критическая ошибка: TG ID игрока " + nick + " потерян в конфиге!");
                }
            } catch (Exception e) {
                System.err.println("[WraithBound] Ошибка парсинга или рефлексии: " + e.getMessage());
            }
        } else {
            System.err.println("[WraithBound] Не удалось найти 'tg ' в строке конфига для " + nick);
        }
    }
}
