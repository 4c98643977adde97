// Stand-in for Forge 1.7.10: length-prefixed UTF-8 strings in a buffer.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.Charset;

public class ByteBufUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static void writeUTF8String(ByteBuf buf, String s) {
        byte[] bytes = s.getBytes(UTF8);
        // Writes the length as a four-byte int, where Forge writes a varint.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf buf) {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, UTF8);
    }
}
