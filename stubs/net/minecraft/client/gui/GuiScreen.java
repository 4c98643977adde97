// Stand-in for Minecraft 1.7.10: a screen with buttons, clicks and keys.
// It draws nothing: that is the renderer's part.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    public final List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    protected FontRenderer field_146289_q;

    /** What the game does when it opens the screen. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {}
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {}
    public void func_146276_q_() {}
    public void func_146281_b() {}
    protected void func_146284_a(GuiButton button) {}

    protected void func_73869_a(char c, int key) {
        if (key == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    protected void func_73864_a(int x, int y, int mouseButton) {
        if (mouseButton != 0) return;
        for (int i = 0; i < field_146292_n.size(); i++) {
            GuiButton b = field_146292_n.get(i);
            if (b.field_146125_m && x >= b.field_146128_h && y >= b.field_146129_i
                    && x < b.field_146128_h + b.field_146120_f && y < b.field_146129_i + b.field_146121_g) {
                func_146284_a(b);
            }
        }
    }

    /** The game's keyboard input, handed in by the host. */
    public void handleKey(char c, int key) { func_73869_a(c, key); }

    /** The game's left mouse click, handed in by the host. */
    public void handleClick(int x, int y) { func_73864_a(x, y, 0); }
}
