// Stand-in for Minecraft's client: the local player, the open screen, the renderers and an
// 854x480 image as the framebuffer that screens draw into.
package net.minecraft.client

import java.awt.image.BufferedImage
import net.minecraft.client.entity.EntityPlayerSP
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.renderer.ItemRenderer
import net.minecraft.client.renderer.color.ItemColors
import net.minecraft.client.renderer.entity.RenderManager

class Minecraft private constructor() {
    lateinit var field_71439_g: EntityPlayerSP
    var field_71462_r: GuiScreen? = null
    val framebuffer = BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB)
    private val renderManager = RenderManager()
    private val itemRenderer = ItemRenderer()
    private val itemColors = ItemColors()

    fun func_175598_ae() = renderManager
    fun func_175597_ag() = itemRenderer
    fun getItemColors() = itemColors

    /**
     * The real method also tells the screen it replaces that it is closing, and passes the scaled
     * width and height rather than the pixel size.
     */
    fun func_147108_a(screen: GuiScreen?) {
        field_71462_r = screen
        screen?.func_146280_a(this, framebuffer.width, framebuffer.height)
    }

    // one thread here, so a task scheduled from it runs at once, as on the real client thread
    fun func_152344_a(task: Runnable) = task.run()

    companion object {
        private val instance = Minecraft()

        @JvmStatic fun func_71410_x() = instance
    }
}
