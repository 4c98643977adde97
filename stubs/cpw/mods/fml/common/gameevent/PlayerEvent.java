// Stand-in for Forge 1.7.10: player events on the FML bus.
package cpw.mods.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerEvent {
    public final EntityPlayerMP player;

    public PlayerEvent(EntityPlayerMP player) { this.player = player; }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(EntityPlayerMP player) { super(player); }
    }
}
