// Stand-in for Minecraft's model classes: model ids, the variants the mods register, transform types.
package net.minecraft.client.renderer.block.model

import net.minecraft.item.Item
import net.minecraft.util.ResourceLocation

class ModelResourceLocation(id: String, val variant: String) : ResourceLocation(id) {
    override fun toString() = "${super.toString()}#$variant"
}

object ModelBakery {
    // a mod's model that is not registered here draws as missing
    val variants = HashSet<ResourceLocation>()

    @JvmStatic fun registerItemVariants(item: Item, vararg names: ResourceLocation) {
        variants += names
    }
}

class ItemCameraTransforms {
    /**
     * Only three types; Minecraft's enum also has GUI, NONE and more.
     */
    enum class TransformType { HEAD, FIXED, GROUND }
}
