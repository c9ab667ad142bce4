// Stand-in for Minecraft's MathHelper: the one member the mod calls.
package net.minecraft.util.math

object MathHelper {
    @JvmStatic fun func_76131_a(value: Float, min: Float, max: Float) = value.coerceIn(min, max)
}
