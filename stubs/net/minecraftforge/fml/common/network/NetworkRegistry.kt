// Stand-in for FML's NetworkRegistry and ByteBufUtils: channels by name, length-prefixed UTF-8.
package net.minecraftforge.fml.common.network

import io.netty.buffer.ByteBuf
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper

enum class NetworkRegistry {
    INSTANCE;

    val channels = HashMap<String, SimpleNetworkWrapper>()

    fun newSimpleChannel(name: String) = SimpleNetworkWrapper(name).also { channels[name] = it }
}

object ByteBufUtils {
    fun writeUTF8String(to: ByteBuf, string: String) {
        val bytes = string.toByteArray(Charsets.UTF_8)
        // A 4-byte length; FML writes a VarInt length.
        to.writeInt(bytes.size)
        to.writeBytes(bytes)
    }

    fun readUTF8String(from: ByteBuf): String = from.readBytes(from.readInt()).toString(Charsets.UTF_8)
}
