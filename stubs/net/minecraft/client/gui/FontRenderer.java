// Stand-in for Minecraft 1.7.10: the font, which only the renderer uses.
package net.minecraft.client.gui;

public class FontRenderer {}
