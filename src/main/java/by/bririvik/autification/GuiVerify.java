/*
 * Client screen that asks for the six-character code the bot sends and submits it to the server
 * along with the player's nick. It draws a framed translucent panel, a scaled title, a plane icon
 * built from three filled triangles, and a text field. Enter works as a press of its single
 * confirm button. There is no cancel path: Escape is swallowed, and the client tick handler closes
 * the screen once the status becomes "ok".
 */
package by.bririvik.autification;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiVerify extends GuiScreen {
    private GuiTextField codeField;
    /**
     * The tick handler passes the player's name here when it opens the screen.
     */
    private final String nick;

    public GuiVerify(String nick) {
        this.nick = nick;
    }

    @Override
    public void func_73866_w_() {
        // Repeat events let a held key repeat in the field; they are switched off again in
        // func_146281_b when the screen closes.
        Keyboard.enableRepeatEvents(true); 
        this.field_146292_n.clear();
        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;

        this.codeField = new GuiTextField(this.field_146289_q, centerX - 50, centerY + 10, 100, 20);
        this.codeField.func_146203_f(6); 
        this.codeField.func_146195_b(true);
        this.codeField.func_146205_d(false);

        // This is the only button, so it sits at index 0, the one the Enter key presses.
        this.field_146292_n.add(new GuiAuth.CustomButton(1, centerX - 50, centerY + 50, 100, 20, "Подтвердить"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;
        
        // Полупрозрачный фон и рамка
        this.func_73734_a(centerX - 120, centerY - 100, centerX + 120, centerY + 90, 0xAA000000);
        // The panel is 240 by 190 around the centre, and the opaque cyan border is drawn over its
        // edges.
        this.drawFrame(centerX - 120, centerY - 100, centerX + 120, centerY + 90, 0xFF00FFFF);

        // Заголовок WraithBound
        float scale = 1.2f;
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        // For centre x 240, x is 240 / 1.2 = 200, which is drawn back at 240 after scaling.
        this.func_73732_a(this.field_146289_q, "WRAITHBOUND", (int)(centerX / 1.2), (int)((centerY - 80) / 1.2), 0x00FFFF);
        GL11.glPopMatrix();

        drawTelegramIcon(centerX, centerY - 45, 30);

        this.func_73732_a(this.field_146289_q, "Введите код из Telegram:", centerX, centerY - 5, 0xFFFFFF);
        // The field is drawn after the prompt text and before the buttons, which the super call
        // draws.
        this.codeField.func_146194_f();

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Рисует Telegram иконку используя ТОЛЬКО 3 треугольника (без линий-разделителей)
     */
    private void drawTelegramIcon(int x, int y, int size) {
        // Texturing is off so the triangles take the flat vertex colour, and blending is on so
        // their alpha applies. Texturing is switched back on at the end because the text and
        // buttons drawn afterwards need it.
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glHint(GL11.GL_LINE_SMOOTH_HINT, GL11.GL_NICEST);

        Tessellator tessellator = Tessellator.field_78398_a;

        float r = 0.0F, g = 1.0F, b = 1.0F;
        float aMain = 0.9F;   // Почти непрозрачные основные части
        float aShadow = 0.6F; // Нижняя часть самолетика чуть темнее для объема

        // For size 30, s is 15, so the nose sits at (x + 15, y - 1.5) and the lower corner at (x -
        // 7.5, y + 12).
        float s = size / 2.0F;

        // 1. Верхний треугольник (Самая широкая часть)
        tessellator.func_78371_b(GL11.GL_TRIANGLES);
        tessellator.func_78369_a(r, g, b, aMain);
        tessellator.func_78377_a(x + s * 1.0F, y - s * 0.1F, 0.0D); // Нос
        tessellator.func_78377_a(x - s * 0.8F, y - s * 0.8F, 0.0D); // Верхний угол (задняя часть крыла)
        tessellator.func_78377_a(x - s * 0.1F, y + s * 0.1F, 0.0D); // Центр "стержня"
        tessellator.func_78381_a();

        // 2. Нижний основной крыл (от носа к центру)
        tessellator.func_78371_b(GL11.GL_TRIANGLES);
        tessellator.func_78369_a(r, g, b, aMain);
        tessellator.func_78377_a(x + s * 1.0F, y - s * 0.1F, 0.0D); // Нос
        tessellator.func_78377_a(x - s * 0.1F, y + s * 0.1F, 0.0D); // Центр
        tessellator.func_78377_a(x - s * 0.5F, y + s * 0.8F, 0.0D); // Нижний угол
        tessellator.func_78381_a();

        // 3. Внутренний "причесанный" треугольник для объема (обратное крыло)
        tessellator.func_78371_b(GL11.GL_TRIANGLES);
        // This triangle shares the centre and lower corner with the second one and is drawn over
        // it at 80 percent brightness and alpha 0.6, darkening part of the lower wing.
        tessellator.func_78369_a(r * 0.8F, g * 0.8F, b * 0.8F, aShadow);
        tessellator.func_78377_a(x - s * 0.1F, y + s * 0.1F, 0.0D); // Центр
        tessellator.func_78377_a(x - s * 0.5F, y + s * 0.8F, 0.0D); // Нижний угол
        tessellator.func_78377_a(x - s * 0.5F, y + s * 0.3F, 0.0D); // Верхний край (риска под верхним крылом)
        tessellator.func_78381_a();

        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glPopMatrix();
    }

    /**
     * Draws four one-pixel strips just inside the rectangle, in the order top, bottom, left,
     * right; they overlap at the corners.
     */
    private void drawFrame(int x1, int y1, int x2, int y2, int color) {
        this.func_73734_a(x1, y1, x2, y1 + 1, color);
        this.func_73734_a(x1, y2 - 1, x2, y2, color);
        this.func_73734_a(x1, y1, x1 + 1, y2, color);
        this.func_73734_a(x2 - 1, y1, x2, y2, color);
    }

    @Override
    protected void func_73869_a(char c, int key) {
        // Escape returns before reaching the field. This method never calls the default key
        // handling, so no key closes the screen.
        if (key == Keyboard.KEY_ESCAPE) return;
        // Enter presses the confirm button and is still passed on to the field afterwards.
        if (key == Keyboard.KEY_RETURN) this.func_146284_a((GuiButton) this.field_146292_n.get(0));
        this.codeField.func_146201_a(c, key);
    }

    @Override
    protected void func_73864_a(int x, int y, int mouseButton) {
        super.func_73864_a(x, y, mouseButton);
        // The field gets the click after the buttons have handled it, so clicks on the field reach
        // it too.
        this.codeField.func_146192_a(x, y, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 1) {
            String code = this.codeField.func_146179_b();
            // Input that is not exactly six characters sends nothing and gives no feedback; the
            // screen stays open in both cases.
            if (code.length() == 6) AuthMod.network.sendToServer(new PacketVerifyCode(nick, code));
        }
    }

    @Override
    public void func_146281_b() { Keyboard.enableRepeatEvents(false); }
}
