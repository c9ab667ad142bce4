// Stand-in for Forge's ModelLoader: the mesh definitions that pick a stack's model.
package net.minecraftforge.client.model

import net.minecraft.client.renderer.ItemMeshDefinition
import net.minecraft.client.renderer.block.model.ModelBakery
import net.minecraft.client.renderer.block.model.ModelResourceLocation
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

object ModelLoader {
    private val meshes = HashMap<Item, ItemMeshDefinition>()

    @JvmStatic fun setCustomMeshDefinition(item: Item, mesh: ItemMeshDefinition) {
        meshes[item] = mesh
    }

    /**
     * Forge's ModelLoader has no such method; this stub turns a stack's model location into text.
     */
    fun modelOf(stack: ItemStack): String {
        val item = stack.func_77973_b()
        val model = meshes[item]?.func_178113_a(stack) ?: ModelResourceLocation(item?.getRegistryName().toString(), "inventory")
        return if (model.namespace == "minecraft" || model in ModelBakery.variants) "$model" else "missing $model"
    }
}
