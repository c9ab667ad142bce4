// Stand-in for Minecraft's client players: the local player's chat goes to the stand-in server.
package net.minecraft.client.entity

import net.minecraft.entity.player.EntityPlayer
import server.GameServer

open class AbstractClientPlayer(name: String) : EntityPlayer(name)

class EntityPlayerSP(name: String) : AbstractClientPlayer(name) {
    /**
     * The real method sends the message to the server as a chat packet instead of calling it
     * directly.
     */
    fun func_71165_d(message: String) = GameServer.chat(func_70005_c_(), message)
}
