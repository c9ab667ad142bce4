// Stand-in for Minecraft's EntityPlayer.
package net.minecraft.entity.player

import net.minecraft.entity.EntityLivingBase

/**
 * Unlike Minecraft's abstract EntityPlayer, which is built from a world and a GameProfile, this
 * stub is open and takes the name directly.
 */
open class EntityPlayer(private val name: String) : EntityLivingBase() {
    override fun func_70005_c_() = name
}
