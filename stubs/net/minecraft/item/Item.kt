// Stand-in for Minecraft's Item and ItemStack.
package net.minecraft.item

import net.minecraft.block.Block
import net.minecraft.util.ResourceLocation
import net.minecraftforge.registries.IForgeRegistryEntry

open class Item : IForgeRegistryEntry<Item> {
    private var id: ResourceLocation? = null
    var hasSubtypes = false
        private set

    fun func_77627_a(hasSubtypes: Boolean) = apply { this.hasSubtypes = hasSubtypes }
    fun setRegistryName(namespace: String, path: String) = setRegistryName(ResourceLocation(namespace, path))
    /**
     * Renaming overwrites here; Forge throws when a name is already set.
     */
    override fun setRegistryName(name: ResourceLocation) = apply { id = name }
    override fun getRegistryName() = id
    override fun getRegistryType() = Item::class.java
}

class ItemStack(private val item: Item?, private val count: Int, private val meta: Int) {
    constructor(block: Block) : this(block.item, 1, 0)

    fun func_77973_b() = item
    fun func_77960_j() = meta
    fun func_190926_b() = item == null || count <= 0

    companion object {
        val field_190927_a = ItemStack(null as Item?, 0, 0)
    }
}
