// Stand-in for Minecraft's RegistryNamespacedDefaultedByKey: values by number and by key, with the
// default key's value for a missing one; iteration in number order.
package net.minecraft.util.registry

import java.util.IdentityHashMap
import java.util.TreeMap

class RegistryNamespacedDefaultedByKey<K, V>(private val defaultKey: K?) : Iterable<V> {
    private val byNumber = TreeMap<Int, V>()
    private val byKey = HashMap<K, V>()
    private val numbers = IdentityHashMap<V, Int>()

    fun func_177775_a(id: Int, key: K, value: V) {
        byNumber[id] = value
        byKey[key] = value
        numbers[value] = id
    }

    fun func_148757_b(value: V): Int = numbers[value] ?: -1
    fun func_148754_a(id: Int): V = byNumber[id] ?: byKey[defaultKey]!!
    fun func_82594_a(key: K): V = byKey[key] ?: byKey[defaultKey]!!
    override fun iterator() = byNumber.values.iterator()
}
