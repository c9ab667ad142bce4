/*
 * Drives the wardrobe end to end against GameServer. It covers opening on the key, searching and
 * sorting the appearance list, equipping and unequipping with the preview, locked cells following
 * grants, favourites, the preview's turn and zoom controls, and a server sync reaching world
 * rendering, the client API and the effect hooks. Grants and /myhat commands go to GameServer, and
 * the tests read the results back through VisualsClientApi, the screen's cells and tooltips, and
 * the drawn lines.
 */
package unnamed

import gg.borealis.ui.widgets.EntityPreview
import gg.borealis.ui.widgets.ItemIcon
import gg.borealis.ui.widgets.ScrollView
import gg.borealis.ui.widgets.Slider
import gg.borealis.ui.widgets.StarToggle
import gg.borealis.ui.widgets.TexIcon
import gg.borealis.ui.widgets.TextField
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import server.GameServer
import su.selleria.decoratives.api.visuals.NullRenderer
import su.selleria.decoratives.api.visuals.VisualAppearance
import su.selleria.decoratives.api.visuals.VisualSlot
import su.selleria.decoratives.api.visuals.VisualsClientApi
import net.minecraft.client.renderer.block.model.ModelResourceLocation
import net.minecraft.util.ResourceLocation

// Each test wears and unlocks its own appearances, so the shared server state doesn't matter.
class WardrobeTest {
    init {
        mc
    }

    /**
     * This reads through the same API the player layer uses, by the local name "Player".
     */
    private fun worn(slot: VisualSlot) = VisualsClientApi.getVisual("Player", slot)

    // the menu of a slot, with the search narrowed so that the one match is cell 1
    private fun menu(slot: VisualSlot, search: String) = openWardrobe().apply {
        // This opens the slot's card, then clicks the search field and types.
        click(550, cardY(slot.ordinal))
        click(500, 167)
        type(search)
    }

    @Test
    fun wardrobeOpensOnItsKey() {
        // The synced config is kept so it can be put back. !! assumes an earlier sync for
        // "Player".
        val synced = borEALisSUDECO.boREalIssUDecO("Player")!!
        // The screen takes the config present at the key press, so the swapped config only needs
        // to last through openWardrobe.
        borEALisSUDECO.update("Player", DecorativesConfig().apply { setAppearance(VisualSlot.BACK, visual("disabled")) })
        val version = Unlocks.version()
        val screen = openWardrobe()
        borEALisSUDECO.update("Player", synced)
        assertTrue(screen is DecorativesScreen)
        // the screen asked the server for the unlocks, and the server's answer enforces them
        assertTrue(Unlocks.version() > version && Unlocks.isEnforced())
        assertEquals(5, screen.find<TexIcon>().size)
        assertEquals(1, screen.find<ItemIcon>().size)
        screen.click(550, cardY(0))
        // Clicking a card opens the menu with its one ScrollView. The click at 159, 57 leaves it,
        // and the click at 660, 47 closes the screen.
        assertEquals(1, screen.find<ScrollView>().size)
        screen.click(159, 57)
        assertEquals(0, screen.find<ScrollView>().size)
        screen.click(660, 47)
        assertNull(mc.field_71462_r)
    }

    @Test
    fun menuSearchesKeepsSearchAcrossTabsAndSorts() {
        GameServer.grant("Player", "decoratives:alien_mask")
        val screen = menu(VisualSlot.HEAD_ATTACHMENT, "diadem")
        // display name or plain name
        assertEquals(listOf("Снять всё", "Diadem", "Отключить"), screen.cells())
        // Key code 14 is backspace, and six presses erase "diadem". The uppercase "TIARA" still
        // finds Diadem, so the match ignores case.
        repeat(6) { screen.func_73869_a('\b', 14) }
        screen.type("TIARA")
        assertEquals(listOf("Снять всё", "Diadem", "Отключить"), screen.cells())
        // Tab 0 keeps the search text, but Diadem isn't listed there, so only the two fixed cells
        // remain.
        screen.click(tabX(0), 106)
        assertEquals("TIARA", screen.find<TextField>().single().text)
        assertEquals(listOf("Снять всё", "Отключить"), screen.cells())
        screen.click(500, 167)
        // Erasing all five letters empties the search, so the whole list shows between the fixed
        // first and last cells.
        repeat(5) { screen.func_73869_a('\b', 14) }
        val cells = screen.cells()
        assertEquals("Снять всё", cells.first())
        assertEquals("Отключить", cells.last())
        assertTrue(cells.indexOf("AlienMask") < cells.indexOf("Halloween"), "$cells")
    }

    @Test
    fun clickEquipsReclickUnequipsAndPreviewShowsLocalCopy() {
        GameServer.grant("Player", "decoratives:katana")
        val screen = menu(VisualSlot.FOLLOWER_LEFT, "katana")
        screen.click(cellX(1), cellY(1))
        assertSame(visual("katana"), worn(VisualSlot.FOLLOWER_LEFT))
        screen.click(tabX(4), 106)
        // Choosing katana on the right follower tab moves it: the left slot becomes EMPTY.
        screen.click(cellX(1), cellY(1))
        assertSame(Decoratives.Appearances.EMPTY, worn(VisualSlot.FOLLOWER_LEFT))
        assertSame(visual("katana"), worn(VisualSlot.FOLLOWER_RIGHT))
        // the preview draws the screen's copy, even when the synced config differs
        borEALisSUDECO.update("Player", DecorativesConfig())
        val preview = drawn { screen.func_73863_a(0, 0, 0f) }.filter { "katana" in it }
        assertEquals(1, preview.size)
        assertTrue(preview[0].contains("katana#inventory meta 32 GROUND at -0.80"), preview[0])
        assertEquals(listOf<String>(), drawnInWorld(mc.field_71439_g))
        // the re-click tells the server the slot's new appearance, not the one clicked
        val console = System.out
        // System.out is swapped to capture the chat command the click sends, and the finally block
        // puts it back even if the click throws.
        val said = java.io.ByteArrayOutputStream().also { System.setOut(java.io.PrintStream(it, true)) }
        try { screen.click(cellX(1), cellY(1)) } finally { System.setOut(console) }
        assertTrue("chat /myhat decoratives:empty FOLLOWER_RIGHT" in said.toString(), "$said")
        assertSame(Decoratives.Appearances.EMPTY, worn(VisualSlot.FOLLOWER_RIGHT))
        assertEquals(listOf<String>(), drawn { screen.func_73863_a(0, 0, 0f) }.filter { "katana" in it })
    }

    @Test
    fun lockedCellsFollowTheServersUnlocks() {
        val screen = menu(VisualSlot.HEADWEAR, "f")
        // The fixed cells stay at the ends, with the matches between them.
        assertEquals(listOf("Снять всё", "Fool", "FoxHat", "Fish", "BloodFire", "Отключить"), screen.cells())
        // The locked Fish gets a second tooltip line, and Fool carries its own note.
        assertEquals(listOf("Fish", "Недоступно"), screen.hover(cellX(3), cellY(3)))
        assertEquals(listOf("Fool", "Доступна только 1 апреля"), screen.hover(cellX(1), cellY(1)))
        // Star i belongs to content cell i + 1, so the hidden star here is locked Fish's.
        assertFalse(screen.find<StarToggle>()[2].visible)
        // a click on a locked cell changes nothing, not even the preview's copy
        screen.click(cellX(3), cellY(3))
        assertTrue(drawn { screen.func_73863_a(0, 0, 0f) }.none { "fish" in it })
        GameServer.grant("Player", "decoratives:fish")
        // the open list follows the unlock
        assertEquals(listOf("Fish"), screen.hover(cellX(1), cellY(1)))
        assertEquals(listOf("Снять всё", "Fish", "Fool", "FoxHat", "BloodFire", "Отключить"), screen.cells())
        assertTrue(screen.find<StarToggle>()[0].visible)
        screen.click(cellX(1), cellY(1))
        assertSame(visual("fish"), worn(VisualSlot.HEADWEAR))
    }

    @Test
    fun starTogglesFavouritesWhichSortFirst() {
        GameServer.grant("Player", "decoratives:poke_backpack")
        GameServer.grant("Player", "decoratives:trainer_backpack")
        val screen = menu(VisualSlot.BACK, "pack")
        val order = listOf("Снять всё", "PokeBackpack", "TrainerBackpack", "FoxBackpack", "FrogBackpack", "Отключить")
        assertEquals(order, screen.cells())
        // Starring cell 2 moves TrainerBackpack to the front without equipping it. The screen is
        // drawn once before the order is read again.
        screen.click(starX(2), starY(2))
        screen.func_73863_a(0, 0, 0f)
        assertEquals(listOf("Снять всё", "TrainerBackpack", "PokeBackpack", "FoxBackpack", "FrogBackpack", "Отключить"), screen.cells())
        assertFalse(worn(VisualSlot.BACK) === visual("trainer_backpack"))
        // a locked favourite still sorts after the unlocked ones
        Favorites.toggle(visual("frog_backpack"))
        // Cell 1 now holds TrainerBackpack, so this unstars it and the original order returns.
        // FrogBackpack stays behind the unlocked ones even though it is a favourite.
        screen.click(starX(1), starY(1))
        screen.func_73863_a(0, 0, 0f)
        assertEquals(order, screen.cells())
        // Favorites is shared for the session, so the test's own toggle is undone.
        Favorites.toggle(visual("frog_backpack"))
    }

    @Test
    fun previewControlsAgree() {
        val screen = openWardrobe()
        val preview = screen.find<EntityPreview>().single()
        fun slider() = screen.find<Slider>().single().value
        screen.click(191 + 43, 426)
        assertEquals(90f, preview.yaw, 0.5f)
        screen.func_73864_a(300, 200, 0)
        // Dragging 30 pixels to the right turns the preview from 90 to 120 degrees.
        screen.func_146273_a(330, 200, 0, 100)
        assertEquals(120f, preview.yaw, 0.5f)
        assertEquals(1 / 6f, slider(), 0.01f)
        screen.click(391, 426)
        assertEquals(300f, preview.yaw, 0.5f)
        assertEquals(2 / 3f, slider(), 0.01f)
        // the back slot turns the preview away, a follower tab turns it back and zooms out
        screen.click(550, cardY(2))
        val turned = screen.find<EntityPreview>().single()
        assertEquals(180f, turned.yaw)
        assertEquals(0f, slider())
        screen.click(tabX(3), 106)
        assertEquals(0f, turned.yaw)
        assertEquals(2 / 3f, turned.zoom)
        screen.click(tabX(0), 106)
        assertEquals(1f, turned.zoom)
    }

    @Test
    fun serverSyncReachesWorldRenderApiAndEffects() {
        val effects = ArrayList<String>()
        // The appearance records each hook call, so the order of applies and removes can be
        // checked.
        val effect = object : VisualAppearance(ResourceLocation("decoratives", "test_effect"), VisualSlot.NONE, "Effect", NullRenderer.instance, ModelResourceLocation("minecraft:air", "inventory")) {
            override fun applyEffect(owner: String) { effects += "apply $owner" }
            override fun removeEffect(owner: String) { effects += "remove $owner" }
        }
        // This is the same numbered registration used for the placeholders. Number 1000 keeps it
        // clear of the built-ins.
        VisualAppearance.REGISTRY.func_177775_a(1000, effect.id, effect)
        GameServer.grant("Player", "decoratives:test_effect")
        GameServer.grant("Player", "decoratives:cursed_book")
        GameServer.grant("Player", "decoratives:unknown")
        val player = mc.field_71439_g
        player.func_71165_d("/myhat decoratives:test_effect BACK")
        assertSame(effect, worn(VisualSlot.BACK))
        // a move to an earlier slot removes before it applies, so the effect stays on
        player.func_71165_d("/myhat decoratives:test_effect HEAD_ATTACHMENT")
        assertSame(effect, worn(VisualSlot.HEAD_ATTACHMENT))
        assertEquals(listOf("apply Player", "remove Player", "apply Player"), effects)
        player.func_71165_d("/myhat decoratives:cursed_book BACK")
        val world = drawnInWorld(player)
        // meta 33 is cursed_book's registry number, and FIXED is the back placement's transform.
        assertTrue(world.any { it.startsWith("decoratives:hats/cursed_book#inventory meta 33 FIXED") }, "$world")
        // an id the client doesn't know is EMPTY
        player.func_71165_d("/myhat decoratives:unknown HEAD_ATTACHMENT")
        // The unknown id becomes EMPTY on HEAD_ATTACHMENT, which runs the effect's remove and
        // leaves the slot free.
        assertEquals(listOf("apply Player", "remove Player", "apply Player", "remove Player"), effects)
        assertTrue(VisualsClientApi.isSlotFree("Player", VisualSlot.HEAD_ATTACHMENT))
    }
}
