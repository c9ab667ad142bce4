// Stand-in for the gg.borealis.ui library (core): components with layout, hit-testing, dispatch of
// clicks, drags, wheel and typing, focus, tooltips and animation, on the host's GuiScreen.
package gg.borealis.ui.core

import gg.borealis.ui.render.UiRenderer
import gg.borealis.ui.theme.Theme
import net.minecraft.client.gui.GuiScreen

enum class Easing(val curve: (Float) -> Float) {
    EASE_IN_OUT({ t -> t * t * (3 - 2 * t) }),
}

/** A value that moves to its target over a duration in milliseconds. */
class Animated(initial: Float) {
    private var from = initial
    private var to = initial
    private var start = 0L
    private var duration = 0L
    private var easing = Easing.EASE_IN_OUT

    val value: Float
        get() {
            val t = if (duration <= 0) 1f else ((System.currentTimeMillis() - start).toFloat() / duration).coerceIn(0f, 1f)
            return from + (to - from) * easing.curve(t)
        }

    fun animateTo(target: Float, durationMillis: Long, easing: Easing) {
        if (target == to) return
        from = value
        to = target
        start = System.currentTimeMillis()
        duration = durationMillis
        this.easing = easing
    }
}

class UiContext {
    val theme = Theme
    // the tooltip of the top-most hovered component in this frame
    var tooltip: List<String>? = null

    fun css(v: Float) = v
}

/** Positions are in the parent's space; a component draws in its own, with (0, 0) at its corner. */
open class Component {
    var x = 0f
    var y = 0f
    var width = 0f
    var height = 0f
    var visible = true
    var hovered = false
    var tooltip: List<String>? = null
    var onClick: (() -> Unit)? = null
    val children = ArrayList<Component>()

    fun add(child: Component) {
        children += child
    }

    fun clear() = children.clear()

    fun contains(mouseX: Float, mouseY: Float) = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height

    open fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {}

    open fun render(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
        if (!visible) return
        hovered = contains(mouseX, mouseY)
        UiRenderer.translate(x, y)
        draw(ctx, mouseX - x, mouseY - y, partialTicks)
        if (hovered) tooltip?.let { ctx.tooltip = it }
        for (child in children.toList()) child.render(ctx, mouseX - x, mouseY - y, partialTicks)
        UiRenderer.translate(-x, -y)
    }

    // the top-most child gets the click first; a container need not contain the point itself
    open fun mouseClicked(mouseX: Float, mouseY: Float, button: Int): Boolean {
        if (!visible) return false
        if (children.reversed().any { it.mouseClicked(mouseX - x, mouseY - y, button) }) return true
        val action = onClick
        if (action == null || button != 0 || !contains(mouseX, mouseY)) return false
        action()
        return true
    }

    open fun mouseScrolled(mouseX: Float, mouseY: Float, amount: Int): Boolean =
        visible && children.reversed().any { it.mouseScrolled(mouseX - x, mouseY - y, amount) }

    open fun mouseDragged(dx: Float, dy: Float) {}
    open fun keyTyped(typedChar: Char, keyCode: Int) {}

    companion object {
        // takes typing and drags: set by the component that took the last press
        var focused: Component? = null
    }
}

abstract class UiScreen : GuiScreen() {
    private val context = UiContext()
    var root = Component()
        private set
    private var lastX = 0
    private var lastY = 0

    abstract fun build(ctx: UiContext): Component

    override fun func_73866_w_() {
        root = build(context)
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        UiRenderer.begin(field_146297_k.framebuffer)
        context.tooltip = null
        root.render(context, mouseX.toFloat(), mouseY.toFloat(), partialTicks)
        context.tooltip?.let {
            UiRenderer.tooltip(it, mouseX + 8f, mouseY + 8f)
            func_146283_a(it, mouseX, mouseY)
        }
    }

    override fun func_73864_a(mouseX: Int, mouseY: Int, mouseButton: Int) {
        Component.focused = null
        lastX = mouseX
        lastY = mouseY
        root.mouseClicked(mouseX.toFloat(), mouseY.toFloat(), mouseButton)
    }

    override fun func_146273_a(mouseX: Int, mouseY: Int, clickedMouseButton: Int, timeSinceLastClick: Long) {
        Component.focused?.mouseDragged((mouseX - lastX).toFloat(), (mouseY - lastY).toFloat())
        lastX = mouseX
        lastY = mouseY
    }

    override fun func_73869_a(typedChar: Char, keyCode: Int) {
        if (keyCode == 1) super.func_73869_a(typedChar, keyCode) else Component.focused?.keyTyped(typedChar, keyCode)
    }

    override fun scrolled(mouseX: Int, mouseY: Int, amount: Int) {
        root.mouseScrolled(mouseX.toFloat(), mouseY.toFloat(), amount)
    }
}
