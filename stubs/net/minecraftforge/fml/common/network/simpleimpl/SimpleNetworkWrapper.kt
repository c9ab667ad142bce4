// Stand-in for FML's simple channel: a message goes out as its discriminator and bytes to the
// stand-in server; what the server sends back is decoded into the registered client message and
// handed to its handler.
package net.minecraftforge.fml.common.network.simpleimpl

import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import net.minecraft.client.Minecraft
import net.minecraftforge.fml.relauncher.Side
import server.GameServer

interface IMessage {
    fun fromBytes(buf: ByteBuf)
    fun toBytes(buf: ByteBuf)
}

fun interface IMessageHandler<REQ : IMessage, REPLY : IMessage?> {
    fun onMessage(message: REQ, ctx: MessageContext): REPLY
}

class MessageContext

class SimpleNetworkWrapper(private val name: String) {
    private val types = HashMap<Int, Class<out IMessage>>()
    private val handlers = HashMap<Int, IMessageHandler<IMessage, *>>()

    @Suppress("UNCHECKED_CAST")
    fun <REQ : IMessage, REPLY : IMessage?> registerMessage(handler: IMessageHandler<REQ, REPLY>, type: Class<REQ>, discriminator: Int, side: Side) {
        types[discriminator] = type
        // this host is a client: server-side handlers run on the game's server
        if (side == Side.CLIENT) handlers[discriminator] = handler as IMessageHandler<IMessage, *>
    }

    fun sendToServer(message: IMessage) {
        val buf = Unpooled.buffer()
        buf.writeByte(types.entries.first { it.value == message.javaClass }.key)
        message.toBytes(buf)
        GameServer.receive(Minecraft.func_71410_x().field_71439_g.func_70005_c_(), name, buf)
    }

    fun receive(buf: ByteBuf) {
        val discriminator = buf.readByte().toInt()
        val message = types.getValue(discriminator).getDeclaredConstructor().newInstance()
        message.fromBytes(buf)
        // The handler runs at once on the sending thread and its reply is dropped; FML calls it on
        // a network thread and sends any non-null reply back.
        handlers[discriminator]?.onMessage(message, MessageContext())
    }
}
