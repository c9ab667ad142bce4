/*
 * Checks what the boot wires together. That covers the registry's name and numbering, the item
 * with its models and key, translated names, tints reaching the item colour, fixed registry names,
 * the client API over synced configs, and the player layer's output. stack builds an item whose
 * metadata is an appearance's registry number, and config builds a config from slot-to-path pairs.
 */
package unnamed

import net.minecraft.client.entity.AbstractClientPlayer
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ResourceLocation
import net.minecraftforge.client.model.ModelLoader
import net.minecraftforge.fml.client.registry.ClientRegistry
import net.minecraftforge.fml.common.registry.GameRegistry
import net.minecraftforge.registries.GameData
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import su.selleria.decoratives.api.visuals.VisualAppearance
import su.selleria.decoratives.api.visuals.VisualSlot
import su.selleria.decoratives.api.visuals.VisualsClientApi
import unnamed.Decoratives.Appearances

class ModTest {
    /**
     * Touching mc makes the mod boot before any test runs.
     */
    init {
        mc
    }

    private val registry = VisualAppearance.REGISTRY

    /**
     * With the registry number as metadata, the mesh definition and the colour handler resolve
     * back to this appearance.
     */
    private fun stack(path: String) = ItemStack(Decoratives.Items.DECORATIVE_HAT, 1, registry.func_148757_b(visual(path)))

    private fun config(vararg worn: Pair<VisualSlot, String>) = DecorativesConfig().apply { for ((slot, path) in worn) setAppearance(slot, visual(path)) }

    @Test
    fun bootRegistersAppearancesItemModelsAndKey() {
        assertEquals(ResourceLocation("decoratives:visuals"), GameData.registries.getValue(VisualAppearance::class.java).name)
        // The first forty entries in iteration order carry the numbers 0 to 39 with no gaps.
        assertEquals((0..39).toList(), registry.take(40).map(registry::func_148757_b))
        assertEquals(ResourceLocation("decoratives:fool"), registry.func_148754_a(10).id)
        // The same object at number 10 shows that Appearances loaded after the built-ins were
        // registered.
        assertSame(registry.func_148754_a(10), Appearances.FOOL)
        assertEquals(38, registry.func_148757_b(Appearances.EMPTY))
        assertEquals(39, registry.func_148757_b(Appearances.DISABLED))
        // An unknown path falls back to the default key's entry.
        assertSame(Appearances.EMPTY, visual("no_such_thing"))
        val items = GameData.getWrapperDefaulted(Item::class.java)
        assertSame(Decoratives.Items.DECORATIVE_HAT, items.func_82594_a(ResourceLocation("decoratives:decorative_hat")))
        assertTrue(Decoratives.Items.DECORATIVE_HAT.hasSubtypes)
        assertEquals("decoratives:hats/fish#inventory", ModelLoader.modelOf(stack("fish")))
        assertEquals("minecraft:barrier#inventory", ModelLoader.modelOf(stack("disabled")))
        // 35 is the key code the KeyBinding was made with.
        assertEquals(35, ClientRegistry.keys.single { it.description == "key.decoratives.wardrobe" }.keyCode)
    }

    @Test
    fun namesComeFromTranslationsWithFallbacks() {
        assertEquals("Diadem", visual("tiara").displayName)
        assertEquals("Spring event", visual("tiara").sourceDescription)
        // blank entries count as missing, as do absent ones
        assertEquals("Ribbon", visual("ribbon").displayName)
        // A missing source description comes back as null, not as a fallback string.
        assertNull(visual("ribbon").sourceDescription)
        assertEquals("Fish", visual("fish").displayName)
        assertNull(visual("fish").sourceDescription)
    }

    @Test
    fun tintProvidersReachTheItemColour() {
        val colours = mc.getItemColors()
        // -1, with all bits set, is the colour left untinted.
        assertEquals(-1, colours.func_186728_a(stack("halloween"), 0))
        val wings = colours.func_186728_a(stack("valentine_wings"), 0)
        // hue 0 at full brightness: red, with green and blue equal
        assertEquals(0xFF, wings shr 16 and 0xFF)
        assertEquals(wings shr 8 and 0xFF, wings and 0xFF)
        // Ruling out -1 rules out white, which also has equal green and blue.
        assertNotEquals(-1, wings)
        // the tint index reaches the provider: one_block_wings only tints indices 0 to 3
        assertNotEquals(-1, colours.func_186728_a(stack("one_block_wings"), 2))
        assertEquals(-1, colours.func_186728_a(stack("one_block_wings"), 4))
    }

    @Test
    fun registryNamesAreFixed() {
        // Each appearance's registry name equals its id.
        for (appearance in registry) assertEquals(appearance.id, appearance.getRegistryName())
        // Setting the registry name a second time throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { visual("fish").setRegistryName(visual("fish").id) }
        assertSame(GameRegistry.findRegistry(VisualAppearance::class.java), VisualAppearance.FORGE_REGISTRY)
    }

    @Test
    fun clientApiReadsSyncedConfigs() {
        // This writes the shared static map, so the entry stays for later tests.
        borEALisSUDECO.update("Steve", config(VisualSlot.HEADWEAR to "fish", VisualSlot.BACK to "disabled"))
        // A null player counts as having every slot free.
        assertTrue(VisualsClientApi.isSlotFree(null as EntityPlayer?, VisualSlot.HEADWEAR))
        assertSame(visual("fish"), VisualsClientApi.getVisual("Steve", VisualSlot.HEADWEAR))
        assertTrue(VisualsClientApi.isSlotFree("Steve", VisualSlot.HEAD_ATTACHMENT))
        // DISABLED counts as worn, so its slot is not free.
        assertFalse(VisualsClientApi.isSlotFree("Steve", VisualSlot.BACK))
        // A name never synced gives null, yet its slots still count as free.
        assertNull(VisualsClientApi.getVisual("Nobody", VisualSlot.BACK))
        assertTrue(VisualsClientApi.isSlotFree("Nobody", VisualSlot.BACK))
    }

    @Test
    fun playerLayerDrawsEachSlotThroughItsRenderer() {
        val alex = AbstractClientPlayer("Alex")
        // All five slots are set, and DISABLED is the one that draws nothing.
        borEALisSUDECO.update("Alex", config(VisualSlot.HEADWEAR to "fish", VisualSlot.HEAD_ATTACHMENT to "disabled", VisualSlot.BACK to "fox_backpack", VisualSlot.FOLLOWER_LEFT to "katana", VisualSlot.FOLLOWER_RIGHT to "katana"))
        // The check repeats for every player renderer, since each got its own VisualsLayer.
        for (renderer in mc.func_175598_ae().getSkinMap().values) {
            val lines = drawn { renderer.func_76986_a(alex, 0.0, 0.0, 0.0, 0f, 0f) }
            // DISABLED draws nothing
            assertEquals(4, lines.size, "$lines")
            // The meta number is the registry number of fish, and -0.25 is the head helper's lift
            // to the top of the head.
            assertTrue(lines[0].startsWith("decoratives:hats/fish#inventory meta 28 HEAD at 0.00 -0.25 0.00"), lines[0])
            assertTrue(lines[1].startsWith("decoratives:hats/fox_backpack#inventory meta 16 FIXED at 0.00 0.30 0.20"), lines[1])
            // The left follower is drawn at +0.80 and the right at -0.80, matching the side signs
            // in borEALissuDEcO.
            assertTrue(lines[2].startsWith("decoratives:hats/katana#inventory meta 32 GROUND at 0.80"), lines[2])
            assertTrue(lines[3].startsWith("decoratives:hats/katana#inventory meta 32 GROUND at -0.80"), lines[3])
            assertTrue(lines.all { it.endsWith("cull BACK") })
        }
        // sneaking lowers the hat
        alex.func_70095_a(true)
        // Sneaking adds 0.2 to -0.25, giving -0.05.
        assertTrue(drawnInWorld(alex)[0].contains("HEAD at 0.00 -0.05"))
    }
}
