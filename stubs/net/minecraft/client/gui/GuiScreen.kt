// Stand-in for Minecraft's GuiScreen. Esc (key code 1) closes it; a tooltip it draws is kept so
// that the host can print it.
package net.minecraft.client.gui

import net.minecraft.client.Minecraft

open class GuiScreen {
    lateinit var field_146297_k: Minecraft
    var field_146294_l = 0
    var field_146295_m = 0
    var drawnTooltip: List<String>? = null

    fun func_146280_a(mc: Minecraft, width: Int, height: Int) {
        field_146297_k = mc
        field_146294_l = width
        field_146295_m = height
        func_73866_w_()
    }

    open fun func_73866_w_() {}
    open fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {}
    open fun func_73864_a(mouseX: Int, mouseY: Int, mouseButton: Int) {}
    open fun func_146273_a(mouseX: Int, mouseY: Int, clickedMouseButton: Int, timeSinceLastClick: Long) {}
    open fun func_146286_b(mouseX: Int, mouseY: Int, state: Int) {}

    open fun func_73869_a(typedChar: Char, keyCode: Int) {
        if (keyCode == 1) field_146297_k.func_147108_a(null)
    }

    // the mouse wheel, which the real screen polls from LWJGL
    open fun scrolled(mouseX: Int, mouseY: Int, amount: Int) {}

    /**
     * This stub only keeps the lines, whereas the real method draws them as a tooltip beside the
     * cursor.
     */
    fun func_146283_a(lines: List<String>, x: Int, y: Int) {
        drawnTooltip = lines
    }
}
