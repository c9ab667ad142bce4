// Stand-in for FML's ClientRegistry: the key bindings that the host listens to.
package net.minecraftforge.fml.client.registry

import net.minecraft.client.settings.KeyBinding

object ClientRegistry {
    val keys = ArrayList<KeyBinding>()

    @JvmStatic fun registerKeyBinding(key: KeyBinding) {
        keys += key
    }
}
