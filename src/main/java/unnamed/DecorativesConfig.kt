/*
 * Holds what each slot wears, plus three client-wide singletons. ActiveConfig is the wardrobe's
 * working copy, Unlocks is the server's last answer, and Favorites is the session's starred
 * appearances. Unlocks and Favorites each raise a version counter on every change, so a caller can
 * tell something changed by comparing against the number it last saw.
 */
package unnamed

import java.util.EnumMap

import net.minecraft.util.ResourceLocation

import su.selleria.decoratives.api.visuals.VisualAppearance
import su.selleria.decoratives.api.visuals.VisualSlot

/** What a player wears: an appearance per slot, EMPTY where none is set. */
class DecorativesConfig {
    /**
     * A slot with no entry reads as EMPTY through appearanceFor, so an empty map means nothing is
     * worn.
     */
    private val appearances = EnumMap<VisualSlot, VisualAppearance>(VisualSlot::class.java)

    fun appearanceFor(slot: VisualSlot): VisualAppearance = appearances[slot] ?: Decoratives.Appearances.EMPTY

    fun setAppearance(slot: VisualSlot, appearance: VisualAppearance) {
        appearances[slot] = appearance
    }

    /**
     * Clearing first makes this a full replace: slots unset in other become EMPTY here too. The
     * appearance objects themselves are shared, not copied.
     */
    fun copyFrom(other: DecorativesConfig) {
        appearances.clear()
        appearances.putAll(other.appearances)
    }
}

/** The wardrobe's copy while the wardrobe draws, so its preview shows unsent changes. */
object ActiveConfig {
    @JvmField var current: DecorativesConfig? = null
}

/** The server's word on what the player may wear. Nothing is locked until it has answered. */
object Unlocks {
    private var version = 0
    private var enforced = false
    /**
     * Before the first update this set is empty and enforced is false, so nothing is locked yet.
     */
    private var unlocked = emptySet<ResourceLocation>()

    fun version() = version
    fun isEnforced() = enforced
    /**
     * Membership is checked by id, not by object.
     */
    fun isUnlocked(appearance: VisualAppearance) = appearance.id in unlocked

    /**
     * The set is replaced as a whole, and version rises even when the answer is unchanged.
     */
    fun update(enforced: Boolean, unlocked: Set<ResourceLocation>) {
        this.enforced = enforced
        this.unlocked = unlocked
        version++
    }
}

/** The player's favourite appearances, kept for the session. */
object Favorites {
    private var version = 0
    private val favorites = HashSet<VisualAppearance>()

    fun version() = version
    fun isFavorite(appearance: VisualAppearance) = appearance in favorites

    fun toggle(appearance: VisualAppearance) {
        // remove returns false when the appearance was absent, so one call either removes or adds
        // it.
        if (!favorites.remove(appearance)) favorites += appearance
        version++
    }
}
