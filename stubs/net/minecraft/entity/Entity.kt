// Stand-in for Minecraft's entities: the name, age, rotations and sneaking that the mod reads.
package net.minecraft.entity

open class Entity {
    @JvmField var field_70173_aa = 0
    @JvmField var field_70125_A = 0f
    @JvmField var field_70127_C = 0f
    private var sneaking = false

    /**
     * A fixed name; Minecraft's Entity gives a custom or translated name.
     */
    open fun func_70005_c_() = "entity"
    fun func_70093_af() = sneaking
    fun func_70095_a(sneaking: Boolean) {
        this.sneaking = sneaking
    }
}

open class EntityLivingBase : Entity() {
    @JvmField var field_70759_as = 0f
    @JvmField var field_70758_at = 0f
    @JvmField var field_70761_aq = 0f
    @JvmField var field_70760_ar = 0f
}
