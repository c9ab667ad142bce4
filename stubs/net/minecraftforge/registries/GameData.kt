// Stand-in for Forge's registries: one registry object per type, made by RegistryBuilder, with the
// vanilla-style wrapper that GameData hands out.
package net.minecraftforge.registries

import net.minecraft.util.ResourceLocation
import net.minecraft.util.registry.RegistryNamespacedDefaultedByKey
import net.minecraftforge.event.RegistryEvent

interface IForgeRegistryEntry<V> {
    fun setRegistryName(name: ResourceLocation): V
    fun getRegistryName(): ResourceLocation?
    fun getRegistryType(): Class<V>
}

interface IForgeRegistry<V> {
    fun register(value: V)
}

class RegistryBuilder<V : IForgeRegistryEntry<V>> {
    private var name: ResourceLocation? = null
    private var type: Class<V>? = null
    private var defaultKey: ResourceLocation? = null

    fun setName(name: ResourceLocation) = apply { this.name = name }
    fun setType(type: Class<V>) = apply { this.type = type }
    fun setDefaultKey(key: ResourceLocation) = apply { defaultKey = key }
    fun create(): IForgeRegistry<V> = GameData.Registry(name!!, type!!, defaultKey).also { GameData.registries[type!!] = it }
}

object GameData {
    /**
     * Never locks, and registering the same object again gives it a new number; a frozen Forge
     * registry refuses additions, and a repeat keeps its id.
     */
    class Registry<V : IForgeRegistryEntry<V>>(val name: ResourceLocation, private val type: Class<V>, defaultKey: ResourceLocation?) : IForgeRegistry<V> {
        val wrapper = RegistryNamespacedDefaultedByKey<ResourceLocation, V>(defaultKey)

        // a plain register takes the next free number
        override fun register(value: V) = wrapper.func_177775_a((wrapper.maxOfOrNull(wrapper::func_148757_b) ?: -1) + 1, value.getRegistryName()!!, value)
        fun registerEvent() = RegistryEvent.Register(type, this)
    }

    val registries = LinkedHashMap<Class<*>, Registry<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <V : IForgeRegistryEntry<V>> getWrapperDefaulted(type: Class<V>) = (registries[type] as Registry<V>).wrapper
}
