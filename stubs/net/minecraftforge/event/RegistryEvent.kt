// Stand-in for Forge's registry events.
package net.minecraftforge.event

import net.minecraftforge.fml.common.eventhandler.Event
import net.minecraftforge.fml.common.eventhandler.GenericEvent
import net.minecraftforge.registries.IForgeRegistry

open class RegistryEvent<T>(type: Class<T>) : GenericEvent<T>(type) {
    class NewRegistry : Event()

    /**
     * Unlike Forge's Register, this stub takes the type directly and has no getName.
     */
    class Register<T>(type: Class<T>, private val registry: IForgeRegistry<T>) : RegistryEvent<T>(type) {
        fun getRegistry() = registry
    }
}
