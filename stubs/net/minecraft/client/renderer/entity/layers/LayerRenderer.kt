// Stand-in for Minecraft's LayerRenderer.
package net.minecraft.client.renderer.entity.layers

import net.minecraft.entity.EntityLivingBase

interface LayerRenderer<E : EntityLivingBase> {
    fun func_177141_a(entity: E, limbSwing: Float, limbSwingAmount: Float, partialTicks: Float, ageInTicks: Float, netHeadYaw: Float, headPitch: Float, scale: Float)
    fun func_177142_b(): Boolean
}
