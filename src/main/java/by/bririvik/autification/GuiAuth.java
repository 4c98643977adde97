/*
 * Client screen offering three choices about linking the account: link, remind later, or decline.
 * Link sends the choice to the server and opens a browser on the bot's start link carrying the
 * username. Decline sends a refusal, and remind-later sends nothing. Every choice closes the
 * screen. Its translucent CustomButton is reused by the verification screen.
 */
package by.bririvik.autification;

import java.awt.Desktop;
import java.net.URI;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.opengl.GL11;

public class GuiAuth extends GuiScreen {

    @Override
    public void func_73866_w_() {
        // Clearing first stops the buttons from doubling when the screen is laid out again, for
        // example after a resize.
        this.field_146292_n.clear();
        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;
        
        this.field_146292_n.add(new CustomButton(1, centerX - 80, centerY - 20, 160, 20, "Привязать аккаунт"));
        this.field_146292_n.add(new CustomButton(2, centerX - 80, centerY + 5, 160, 20, "Напомнить позже"));
        this.field_146292_n.add(new CustomButton(3, centerX - 80, centerY + 30, 160, 20, "Отказаться"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_(); 
        float scale = 1.5f;
        GL11.glPushMatrix();
        GL11.glScalef(scale, scale, scale);
        // The coordinates are divided by the scale so the title lands in place after glScalef. For
        // width 480, x is 240 / 1.5 = 160, which is drawn back at 240. Push and pop keep the scale
        // off later text.
        this.func_73732_a(this.field_146289_q, "WraithBound", (int)((this.field_146294_l / 2) / 1.5), (int)((this.field_146295_m / 2 - 50) / 1.5), 0x0000FFFF);
        GL11.glPopMatrix();
        this.func_73732_a(this.field_146289_q, "§7Authentication", this.field_146294_l / 2, this.field_146295_m / 2 - 35, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
@Override
    protected void func_146284_a(GuiButton button) {
        String username = this.field_146297_k.func_110432_I().func_111285_a();
        
        // Берем IP текущего сервера (если игрок в одиночной игре, это будет null, ставим localhost)
        String serverIP = this.field_146297_k.func_147104_D() != null ? this.field_146297_k.func_147104_D().field_78845_b : "localhost";

        if (button.field_146127_k == 1) {
            try {
                // Отправляем статус, ник И IP
                AuthMod.network.sendToServer(new PacketAuthChoice(username, "привязан", "Pending", serverIP));
                // The packet is already sent before the browser opens. If opening the browser
                // throws, the error is only printed and the screen still closes.
                Desktop.getDesktop().browse(new URI("https://t.me/SampleLinkBot?start=" + username));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (button.field_146127_k == 3) {
            // Отправляем статус "отказался"; IP сервер определяет сам
            AuthMod.network.sendToServer(new PacketAuthChoice(username, "отказался", "", ""));
        }
        // Button 2 reaches only this line, so it closes the screen without telling the server.
        this.field_146297_k.func_147108_a(null);
}

    static class CustomButton extends GuiButton {
        public CustomButton(int id, int x, int y, int w, int h, String text) { super(id, x, y, w, h, text); }
        @Override
        public void func_146112_a(Minecraft mc, int mx, int my) {
            if (this.field_146125_m) {
                // The bounds are half-open: a 160-wide button at x 160 counts as hovered from x
                // 160 through 319.
                boolean hover = mx >= this.field_146128_h && my >= this.field_146129_i && mx < this.field_146128_h + this.field_146120_f && my < this.field_146129_i + this.field_146121_g;
                
                // Полупрозрачный бирюзовый фон, ярче при наведении
                int bgColor = hover ? 0x7000FFFF : 0x70008888; 
                // The fill covers the button's bounds. The label below is offset by (height - 8) /
                // 2, which is 6 for a 20-pixel button, centring text 8 pixels tall.
                this.func_73734_a(this.field_146128_h, this.field_146129_i, this.field_146128_h + this.field_146120_f, this.field_146129_i + this.field_146121_g, bgColor);
                
                // Белый текст при наведении, серый в покое
                this.func_73732_a(mc.field_71466_p, this.field_146126_j, 
                    this.field_146128_h + this.field_146120_f / 2, 
                    this.field_146129_i + (this.field_146121_g - 8) / 2, 
                    hover ? 0xFFFFFF : 0xCCCCCC);
            }
        }
    }
}
