// Stand-in for Minecraft's I18n over the lang entries that the host loaded.
package net.minecraft.client.resources

object I18n {
    val entries = HashMap<String, String>()

    @JvmStatic fun func_188566_a(key: String) = key in entries
    /**
     * No format arguments, unlike Minecraft's.
     */
    @JvmStatic fun func_135052_a(key: String) = entries[key] ?: key
}
