// Stand-in for Forge's GameRegistry: finds the registry made for a type.
package net.minecraftforge.fml.common.registry

import net.minecraftforge.registries.GameData
import net.minecraftforge.registries.IForgeRegistry
import net.minecraftforge.registries.IForgeRegistryEntry

object GameRegistry {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <V : IForgeRegistryEntry<V>> findRegistry(type: Class<V>) = GameData.registries[type] as IForgeRegistry<V>?
}
