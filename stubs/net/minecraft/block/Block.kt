// Stand-in for Minecraft's Block: a name and the item that stands for it.
package net.minecraft.block

import net.minecraft.item.Item
import net.minecraft.util.ResourceLocation

/**
 * The real Block is built from a Material and keeps no item of its own.
 */
class Block(name: String) {
    val item = Item().setRegistryName(ResourceLocation(name))
}
