// Stand-in for Minecraft's GlStateManager and ItemRenderer. No GL here: the state keeps the cull
// flag and a translation stack, and each item draw is recorded as one line.
package net.minecraft.client.renderer

import java.util.Locale
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.block.model.ItemCameraTransforms
import net.minecraft.client.renderer.block.model.ModelResourceLocation
import net.minecraft.entity.EntityLivingBase
import net.minecraft.item.ItemStack
import net.minecraftforge.client.model.ModelLoader

object GlStateManager {
    enum class CullFace { BACK }

    var cull = false
        private set
    var cullFace = CullFace.BACK
        private set
    private val translations = ArrayDeque(listOf(FloatArray(3)))

    @JvmStatic fun func_187407_a(face: CullFace) {
        cullFace = face
    }

    @JvmStatic fun func_179089_o() {
        cull = true
    }

    @JvmStatic fun func_179129_p() {
        cull = false
    }

    @JvmStatic fun func_179094_E() = translations.addLast(translations.last().clone())
    /**
     * Popping the base entry empties the stack, so the next translation call throws, whereas
     * OpenGL only raises a stack underflow error and keeps the matrix.
     */
    @JvmStatic fun func_179121_F() = translations.removeLast()

    @JvmStatic fun func_179109_b(x: Float, y: Float, z: Float) {
        val t = translations.last()
        t[0] += x; t[1] += y; t[2] += z
    }

    // rotation and scale are not kept
    @JvmStatic fun func_179114_b(angle: Float, x: Float, y: Float, z: Float) {}
    @JvmStatic fun func_179152_a(x: Float, y: Float, z: Float) {}

    fun translation(): FloatArray = translations.last()
}

fun interface ItemMeshDefinition {
    fun func_178113_a(stack: ItemStack): ModelResourceLocation
}

class ItemRenderer {
    val lines = ArrayList<String>()

    fun func_178099_a(entity: EntityLivingBase, stack: ItemStack, transform: ItemCameraTransforms.TransformType) {
        val (x, y, z) = GlStateManager.translation()
        val colour = Minecraft.func_71410_x().getItemColors().func_186728_a(stack, 0)
        lines += "%s meta %d %s at %.2f %.2f %.2f colour %08x%s".format(Locale.ROOT, ModelLoader.modelOf(stack), stack.func_77960_j(), transform, x, y, z, colour, if (GlStateManager.cull) " cull ${GlStateManager.cullFace}" else "")
    }
}
