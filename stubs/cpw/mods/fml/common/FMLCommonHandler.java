// Stand-in for Forge 1.7.10: the FML bus and the side whose code runs.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final EventBus bus = new EventBus();
    /** Set by the host before it posts server or client events, and by the network while a handler runs. */
    public Side side = Side.CLIENT;

    public static FMLCommonHandler instance() { return INSTANCE; }
    public EventBus bus() { return bus; }
    public Side getSide() { return side; }
    public Side getEffectiveSide() { return side; }
}
