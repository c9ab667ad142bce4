// Stand-in for the game's server, a program of its own: per player it keeps the slot ids and the
// unlocked ids, answers the mod's channel and its /myhat command, and prints what it receives
// and does. Locks are enforced; unlocks are the server's to grant, like a purchase.
package server

import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import net.minecraftforge.fml.common.network.ByteBufUtils
import net.minecraftforge.fml.common.network.NetworkRegistry

object GameServer {
    private const val EMPTY = "decoratives:empty"
    private val placeholders = setOf(EMPTY, "decoratives:disabled")
    private val slotNames = listOf("HEADWEAR", "HEAD_ATTACHMENT", "BACK", "FOLLOWER_LEFT", "FOLLOWER_RIGHT")
    private val slots = HashMap<String, LinkedHashMap<String, String>>()
    private val unlocked = HashMap<String, MutableSet<String>>()

    fun login(player: String) {
        log(player, "logged in")
        sendSync(player)
    }

    fun receive(player: String, channel: String, buf: ByteBuf) {
        val discriminator = buf.readByte().toInt()
        log(player, "message $discriminator on $channel")
        if (discriminator == 0) sendResponse(player)
    }

    fun chat(player: String, message: String) {
        log(player, "chat $message")
        val args = message.split(' ')
        if (args[0] != "/myhat" || args.size != 3 || args[2] !in slotNames) return
        val (_, id, slot) = args
        if (id !in placeholders && id !in unlocksOf(player)) return log(player, "refused $id: locked")
        val worn = slotsOf(player)
        // the screen's rule: the same id again clears the slot, else it leaves every other slot
        if (worn[slot] == id) worn[slot] = EMPTY
        else {
            worn.replaceAll { _, v -> if (v == id) EMPTY else v }
            worn[slot] = id
        }
        sendSync(player)
    }

    // only a test's own call grants an unlock
    fun grant(player: String, id: String) {
        unlocksOf(player) += id
        log(player, "granted $id")
        sendResponse(player)
    }

    private fun slotsOf(player: String) = slots.getOrPut(player) { slotNames.associateWithTo(LinkedHashMap()) { EMPTY } }
    private fun unlocksOf(player: String) = unlocked.getOrPut(player) { LinkedHashSet() }

    private fun sendResponse(player: String) {
        log(player, "unlocks ${unlocksOf(player)}")
        send(1) {
            writeBoolean(true)
            writeInt(unlocksOf(player).size)
            unlocksOf(player).forEach { ByteBufUtils.writeUTF8String(this, it) }
        }
    }

    private fun sendSync(player: String) {
        log(player, "sync ${slotsOf(player)}")
        send(2) {
            ByteBufUtils.writeUTF8String(this, player)
            writeInt(slotsOf(player).size)
            slotsOf(player).forEach { (slot, id) -> ByteBufUtils.writeUTF8String(this, slot); ByteBufUtils.writeUTF8String(this, id) }
        }
    }

    private fun send(discriminator: Int, body: ByteBuf.() -> Unit) {
        val buf = Unpooled.buffer().writeByte(discriminator)
        buf.body()
        NetworkRegistry.INSTANCE.channels["decoratives"]?.receive(buf)
    }

    private fun log(player: String, what: String) = println("[server] $player: $what")
}
