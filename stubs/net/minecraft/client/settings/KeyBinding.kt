// Stand-in for Minecraft's KeyBinding: the host counts presses, func_151468_f takes one.
package net.minecraft.client.settings

class KeyBinding(val description: String, val keyCode: Int, category: String) {
    private var presses = 0

    fun press() {
        presses++
    }

    fun func_151468_f(): Boolean {
        if (presses == 0) return false
        presses--
        return true
    }
}
