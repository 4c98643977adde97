/*
 * Opens the client's authentication screens from the status the server last reported. A packet
 * handler stores that status, and each client tick reads it to open the binding or verification
 * screen once per connection, or to close verification on "ok". Disconnecting resets both.
 */
package by.bririvik.autification;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;

import net.minecraft.client.Minecraft;

public class AuthEventHandler {
    /**
     * This is static so the packet handler can set it without an instance. "waiting" matches no
     * branch below, so nothing opens until a status arrives.
     */
    private static String currentStatus = "waiting";
    private boolean guiShown = false;

    public static void setServerStatus(String status) {
        currentStatus = status;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        // This runs before the guard below, so an open verification screen closes even while a
        // screen is showing.
        if (currentStatus.equals("ok") && mc.field_71462_r instanceof GuiVerify) mc.func_147108_a(null);
        
        // Waits until a player exists and no other screen is open; guiShown stops a screen from
        // reopening after the player closes it.
        if (mc.field_71439_g == null || mc.field_71462_r != null || guiShown) return;

        if (currentStatus.equals("none")) {
            mc.func_147108_a(new GuiAuth());
            guiShown = true;
        } else if (currentStatus.equals("verify")) {
            mc.func_147108_a(new GuiVerify(mc.field_71439_g.func_70005_c_()));
            guiShown = true; 
        }
    }

    @SubscribeEvent
    public void onDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        guiShown = false;
        currentStatus = "waiting";
    }
}
