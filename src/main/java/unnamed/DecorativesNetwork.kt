/*
 * A named channel carries three messages: 0, an empty request from the client; 1, the server's
 * unlock answer; and 2, one player's slots. The client handlers never reply. They move their work
 * to the client thread, where the response updates Unlocks and a sync rebuilds the player's
 * config, stores it in borEALisSUDECO, and runs the effect hooks of the slots that changed.
 */
package unnamed

import io.netty.buffer.ByteBuf

import net.minecraft.client.Minecraft
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.common.network.ByteBufUtils
import net.minecraftforge.fml.common.network.NetworkRegistry
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.relauncher.Side

import su.selleria.decoratives.api.visuals.VisualAppearance
import su.selleria.decoratives.api.visuals.VisualSlot

/** The channel to the game's server. */
object DecorativesNetwork {
    @JvmField val channel = NetworkRegistry.INSTANCE.newSimpleChannel(Decoratives.MODID)

    // Called in pre-init, so the channel can decode the server's first sync.
    @JvmStatic fun registerMessages() {
        // This client only sends the request, but registering it is still what assigns
        // discriminator 0. Its handler does nothing.
        channel.registerMessage(IMessageHandler<DecorativesRequest, IMessage?> { _, _ -> null }, DecorativesRequest::class.java, 0, Side.SERVER)
        channel.registerMessage(IMessageHandler<DecorativesResponse, IMessage?> { m, _ -> onClientThread { Unlocks.update(m.enforced, m.unlocked) } }, DecorativesResponse::class.java, 1, Side.CLIENT)
        channel.registerMessage(IMessageHandler<DecorativesSync, IMessage?> { m, _ -> onClientThread(m::apply) }, DecorativesSync::class.java, 2, Side.CLIENT)
    }

    // Handlers run on the network thread; game state is changed on the client thread.
    private fun onClientThread(task: () -> Unit): IMessage? {
        Minecraft.func_71410_x().func_152344_a(Runnable(task))
        // A null return means no reply message is sent.
        return null
    }
}

/** Asks the server for the player's unlocks. */
class DecorativesRequest : IMessage {
    /**
     * The request has no payload, so its discriminator alone carries the meaning.
     */
    override fun fromBytes(buf: ByteBuf) {}
    override fun toBytes(buf: ByteBuf) {}
}

/** The server's answer: whether locks are enforced, and the unlocked ids. */
class DecorativesResponse : IMessage {
    var enforced = false
    var unlocked = emptySet<ResourceLocation>()

    override fun fromBytes(buf: ByteBuf) {
        enforced = buf.readBoolean()
        // The wire layout is a boolean, an int count, then that many UTF-8 ids. Duplicate ids
        // collapse in the set, and a negative count makes List throw IllegalArgumentException.
        unlocked = List(buf.readInt()) { ResourceLocation(ByteBufUtils.readUTF8String(buf)) }.toSet()
    }

    // Only the server writes it.
    override fun toBytes(buf: ByteBuf) {}
}

/** A player's slots as the server holds them, sent whenever they change. */
class DecorativesSync : IMessage {
    private var player = ""
    private val slots = LinkedHashMap<String, String>()

    override fun fromBytes(buf: ByteBuf) {
        player = ByteBufUtils.readUTF8String(buf)
        // The layout is the player name, an int count, then pairs of slot name and appearance id.
        // The key is read before the value because arguments are evaluated left to right. A
        // repeated slot keeps its last id.
        repeat(buf.readInt()) { slots[ByteBufUtils.readUTF8String(buf)] = ByteBufUtils.readUTF8String(buf) }
    }

    // Only the server writes it.
    override fun toBytes(buf: ByteBuf) {}

    /**
     * A fresh config is built each time, so a slot absent from the message becomes EMPTY.
     */
    fun apply() {
        val config = DecorativesConfig()
        // An id this client doesn't know gives the registry's default, EMPTY.
        for ((slot, id) in slots) config.setAppearance(VisualSlot.valueOf(slot), VisualAppearance.REGISTRY.func_82594_a(ResourceLocation(id)))
        // A player never synced before counts as wearing EMPTY everywhere, so every worn slot
        // counts as changed.
        val old = borEALisSUDECO.update(player, config) ?: DecorativesConfig()
        // Appearances are compared by identity. For example, moving an appearance from BACK to
        // HEAD_ATTACHMENT changes both slots, and EMPTY's own hooks also run for the slot it fills
        // or leaves.
        val changed = VisualSlot.values().filter { old.appearanceFor(it) !== config.appearanceFor(it) }
        // Every remove comes first, so an appearance that moves between slots stays applied.
        for (slot in changed) old.appearanceFor(slot).removeEffect(player)
        for (slot in changed) config.appearanceFor(slot).applyEffect(player)
    }
}
