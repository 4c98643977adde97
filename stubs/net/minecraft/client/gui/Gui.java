// Stand-in for Minecraft 1.7.10: drawing helpers; the renderer is
// not here, so they draw nothing.
package net.minecraft.client.gui;

public class Gui {
    public void func_73734_a(int x1, int y1, int x2, int y2, int color) {}
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {}
}
