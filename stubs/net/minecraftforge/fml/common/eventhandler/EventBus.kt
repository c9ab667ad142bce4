// Stand-in for Forge's event bus: an event reaches each registered object's @SubscribeEvent
// methods whose parameter type it has; a generic event only those of its own type argument.
package net.minecraftforge.fml.common.eventhandler

import java.lang.reflect.ParameterizedType

annotation class SubscribeEvent

open class Event

open class GenericEvent<T>(val genericType: Class<T>) : Event()

class EventBus {
    private val listeners = ArrayList<Any>()

    /**
     * A second registration of the same object doubles its calls here; Forge ignores the repeat.
     */
    fun register(target: Any) {
        listeners += target
    }

    fun post(event: Event) {
        for (target in listeners) for (method in target.javaClass.methods) {
            if (!method.isAnnotationPresent(SubscribeEvent::class.java) || !method.parameterTypes[0].isInstance(event)) continue
            val param = method.genericParameterTypes[0]
            if (event is GenericEvent<*> && param is ParameterizedType && param.actualTypeArguments[0] != event.genericType) continue
            method.invoke(target, event)
        }
    }
}
