/*
 * Shared test helpers. They boot the mod once, look appearances up by path, drive a UiScreen with
 * simulated clicks, keys and hovers, and capture the item renderer's drawn lines as strings. They
 * also give the screen coordinates of list cells, stars, slot cards and tabs.
 */
package unnamed

import gg.borealis.ui.core.Component
import gg.borealis.ui.core.UiScreen
import net.minecraft.client.Minecraft
import net.minecraft.client.entity.AbstractClientPlayer
import net.minecraft.client.main.Main
import net.minecraft.util.ResourceLocation
import su.selleria.decoratives.api.visuals.VisualAppearance

// The mod booted once for every test, as the example client boots it.
val mc: Minecraft by lazy {
    // lazy runs the boot only on the first read of mc, which each test class forces from its init.
    Main.boot("unnamed.Decoratives")
    Minecraft.func_71410_x()
}

/**
 * An unknown path gives the registry default, EMPTY.
 */
fun visual(path: String): VisualAppearance = VisualAppearance.REGISTRY.func_82594_a(ResourceLocation("decoratives", path))

fun openWardrobe(): UiScreen {
    Main.pressKey("key.decoratives.wardrobe")
    // The cast assumes the key press has opened a UiScreen.
    return mc.field_71462_r as UiScreen
}

fun UiScreen.click(x: Number, y: Number) {
    // A click is a press followed by a release at the same point, with button 0.
    func_73864_a(x.toInt(), y.toInt(), 0)
    func_146286_b(x.toInt(), y.toInt(), 0)
}

fun UiScreen.type(text: String) = text.forEach { func_73869_a(it, 0) }

fun UiScreen.hover(x: Number, y: Number): List<String>? {
    // Clearing first makes a hover over nothing return null, not the previous tooltip.
    drawnTooltip = null
    func_73863_a(x.toInt(), y.toInt(), 0f)
    return drawnTooltip
}

// what the item renderer drew while the screen or the world rendered
fun drawn(render: () -> Unit): List<String> {
    // Clearing first returns only this render's lines, and toList copies them before the next
    // render clears them again.
    mc.func_175597_ag().lines.clear()
    render()
    return mc.func_175597_ag().lines.toList()
}

/**
 * Components are listed depth first, each before its children.
 */
fun walk(c: Component): List<Component> = listOf(c) + c.children.flatMap(::walk)

// what the item renderer drew for a player rendered in the world
fun drawnInWorld(player: AbstractClientPlayer) = drawn { mc.func_175598_ae().getSkinMap().getValue("default").func_76986_a(player, 0.0, 0.0, 0.0, 0f, 0f) }

inline fun <reified T : Component> UiScreen.find() = walk(root).filterIsInstance<T>()

// the first tooltip line of each cell of the appearance list, in order
fun UiScreen.cells() = find<gg.borealis.ui.widgets.ScrollView>().single().children.map { it.tooltip!!.first() }

// centre of list cell i, and of its star, on the 854x480 screen
fun cellX(i: Int) = 352.5 + 97.5 * (i % 4)
/**
 * Cells run four to a row. For example, cell 5 is at column 1, row 1, so x is 450 and y is 345,
 * and its star is at 479, 317.
 */
fun cellY(i: Int) = 247.5 + 97.5 * (i / 4)
fun starX(i: Int) = cellX(i) + 29
fun starY(i: Int) = cellY(i) - 28

// the slot cards of the first view, and the tabs of the appearance menu
fun cardY(slot: Int) = 100 + 76 * slot
/**
 * Both are indexed by slot ordinal. For example, the card for slot 2 is at y 252, and the tab for
 * slot 3 is at x 563.
 */
fun tabX(slot: Int) = 329 + 78 * slot
