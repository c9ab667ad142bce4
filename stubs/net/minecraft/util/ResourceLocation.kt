// Stand-in for Minecraft's ResourceLocation: an id "namespace:path" ("minecraft" when no namespace is given).
package net.minecraft.util

/**
 * No lower-casing here; Minecraft's ResourceLocation lower-cases both parts.
 */
open class ResourceLocation(val namespace: String, val path: String) {
    constructor(id: String) : this(id.substringBefore(':', "minecraft"), id.substringAfter(':'))

    override fun equals(other: Any?) = other is ResourceLocation && other.javaClass == javaClass && other.toString() == toString()
    override fun hashCode() = toString().hashCode()
    override fun toString() = "$namespace:$path"
}
