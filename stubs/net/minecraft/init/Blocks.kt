// Stand-in for Minecraft's Blocks: the barrier the wardrobe shows for DISABLED.
package net.minecraft.init

import net.minecraft.block.Block

object Blocks {
    val field_180401_cv = Block("minecraft:barrier")
}
