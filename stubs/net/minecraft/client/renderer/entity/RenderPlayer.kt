// Stand-in for Minecraft's player renderers: no model is drawn, only the layers run.
package net.minecraft.client.renderer.entity

import net.minecraft.client.entity.AbstractClientPlayer
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.entity.layers.LayerRenderer

class RenderPlayer {
    private val layers = ArrayList<LayerRenderer<AbstractClientPlayer>>()

    fun func_177094_a(layer: LayerRenderer<AbstractClientPlayer>) = layers.add(layer)

    fun func_76986_a(player: AbstractClientPlayer, x: Double, y: Double, z: Double, entityYaw: Float, partialTicks: Float) {
        GlStateManager.func_179094_E()
        GlStateManager.func_179109_b(x.toFloat(), y.toFloat(), z.toFloat())
        // Limb swing and head yaw are always 0 here; Minecraft's renderer derives them from the
        // player.
        for (layer in layers) layer.func_177141_a(player, 0f, 0f, partialTicks, player.field_70173_aa + partialTicks, 0f, player.field_70125_A, 0.0625f)
        GlStateManager.func_179121_F()
    }
}

class RenderManager {
    private val skinMap = mapOf("default" to RenderPlayer(), "slim" to RenderPlayer())

    fun getSkinMap() = skinMap
}
