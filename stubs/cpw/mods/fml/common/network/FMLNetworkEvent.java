// Stand-in for Forge 1.7.10: connection events on the FML bus.
package cpw.mods.fml.common.network;

public class FMLNetworkEvent {
    public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent {}
}
