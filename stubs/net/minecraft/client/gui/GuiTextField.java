// Stand-in for Minecraft 1.7.10: a one-line text field that takes
// typing while focused. It draws nothing.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

public class GuiTextField {
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {}

    public void func_146203_f(int maxLength) { this.maxLength = maxLength; }
    public void func_146195_b(boolean focused) { this.focused = focused; }
    public void func_146205_d(boolean drawBackground) {}
    public void func_146194_f() {}
    public void func_146192_a(int x, int y, int mouseButton) {}
    public String func_146179_b() { return text; }

    /** Backspace deletes the last character; a printable one is added up to the max length. */
    public boolean func_146201_a(char c, int key) {
        if (!focused) return false;
        if (key == Keyboard.KEY_BACK) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
        } else if (c >= ' ' && c != 127 && text.length() < maxLength) {
            text += c;
        } else {
            return false;
        }
        return true;
    }
}
