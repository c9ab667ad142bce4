// Stand-in for the gg.borealis.ui library (widgets).
package gg.borealis.ui.widgets

import gg.borealis.ui.core.Component
import gg.borealis.ui.core.UiContext
import gg.borealis.ui.render.Border
import gg.borealis.ui.render.BoxStyle
import gg.borealis.ui.render.Fill
import gg.borealis.ui.render.Glow
import gg.borealis.ui.render.UiRenderer
import gg.borealis.ui.theme.Theme
import gg.borealis.ui.theme.withAlpha
import java.awt.AlphaComposite
import java.awt.geom.Path2D
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import net.minecraft.client.Minecraft
import net.minecraft.client.entity.AbstractClientPlayer
import net.minecraft.item.ItemStack
import net.minecraft.util.ResourceLocation
import net.minecraftforge.client.model.ModelLoader

open class Box(private val style: BoxStyle? = null) : Component() {
    override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
        style?.let { UiRenderer.roundedRect(0f, 0f, width, height, it) }
    }
}

class Label(private val text: String, private val size: Float, private val color: Int, private val align: Align = Align.LEFT) : Component() {
    enum class Align { LEFT, CENTER }

    var autoSizing = true

    init {
        width = UiRenderer.textWidth(text, size)
        height = size * 1.3f
    }

    override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
        if (autoSizing) width = UiRenderer.textWidth(text, size)
        UiRenderer.text(text, 0f, 0f, size, color, if (align == Align.CENTER) width else null)
    }
}

class Button(private val text: String, private val size: Float, action: () -> Unit) : Component() {
    var fill: Fill = Fill.Solid(Theme.surfaceGlass)
    var glowColor = Theme.auroraBlue
    var textColor = Theme.textPrimary

    init {
        onClick = action
    }

    override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
        UiRenderer.roundedRect(0f, 0f, width, height, BoxStyle(fill, height / 4, glow = if (hovered) Glow(withAlpha(glowColor, 0.3f), 6f) else null))
        UiRenderer.text(text, 0f, (height - size * 1.3f) / 2, size, textColor, width)
    }
}

/** No model is drawn: a tile in the stack's tint colour with its model's name. */
class ItemIcon(private val stack: ItemStack) : Component() {
    override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
        val colour = Minecraft.func_71410_x().getItemColors().func_186728_a(stack, 0)
        UiRenderer.roundedRect(0f, 0f, width, height, BoxStyle(Fill.Solid(withAlpha(colour, 0.8f)), width / 6))
        val name = ModelLoader.modelOf(stack).substringAfterLast('/').substringAfter(':').substringBefore('#')
        UiRenderer.text(name, 0f, height / 2 - 5, 8f, Theme.nightDeep, width)
    }
}

open class TexIcon(texture: ResourceLocation) : Component() {
    var selected = false
    var idleStrength = 1f
    var uvInset = 0f
    var flipX = false
    var hoverSource: Component? = null
    private val image = TexIcon::class.java.getResourceAsStream("/assets/${texture.namespace}/${texture.path}")?.use(ImageIO::read)

    override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
        if (selected) UiRenderer.roundedRect(0f, 0f, width, height, BoxStyle(Fill.Solid(withAlpha(Theme.auroraBlue, 0.2f)), Theme.radiusCard, Border(Theme.auroraBlue, 1f)))
        val image = image ?: return
        val g = UiRenderer.g
        val old = g.composite
        g.composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, if (selected || (hoverSource ?: this).hovered) 1f else idleStrength)
        val iw = (image.width * uvInset).toInt()
        val ih = (image.height * uvInset).toInt()
        val (left, right) = if (flipX) width.toInt() to 0 else 0 to width.toInt()
        g.drawImage(image, left, 0, right, height.toInt(), iw, ih, image.width - iw, image.height - ih, null)
        g.composite = old
    }
}

class TextField(private val size: Float, private val placeholder: String, private val onChange: (String) -> Unit) : Component() {
    var text = ""

    override fun mouseClicked(mouseX: Float, mouseY: Float, button: Int): Boolean {
        if (!contains(mouseX, mouseY)) return false
        focused = this
        return true
    }

    // 14 is backspace
    override fun keyTyped(typedChar: Char, keyCode: Int) {
        text = if (keyCode == 14) text.dropLast(1) else if (typedChar >= ' ') text + typedChar else return
        onChange(text)
    }

    override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
        UiRenderer.roundedRect(0f, 0f, width, height, BoxStyle(Fill.Solid(Theme.surfaceGlass), 6f, Border(if (focused === this) Theme.auroraBlue else Theme.border, 1f)))
        val shown = if (text.isEmpty()) placeholder else text + if (focused === this) "_" else ""
        UiRenderer.text(shown, 8f, (height - size * 1.3f) / 2, size, if (text.isEmpty()) Theme.textMuted else Theme.textPrimary)
    }
}

class ScrollView : Component() {
    var contentPadding = 0f
    private var scroll = 0f

    fun scrollToTop() {
        scroll = 0f
    }

    override fun render(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
        if (!visible) return
        hovered = contains(mouseX, mouseY)
        val g = UiRenderer.g
        val clip = g.clip
        g.clipRect(x.toInt(), y.toInt(), width.toInt(), height.toInt())
        UiRenderer.translate(x, y - scroll)
        // nothing clipped away is hovered
        val innerY = if (hovered) mouseY - y + scroll else Float.NaN
        for (child in children.toList()) child.render(ctx, mouseX - x, innerY, partialTicks)
        UiRenderer.translate(-x, scroll - y)
        g.clip = clip
    }

    override fun mouseClicked(mouseX: Float, mouseY: Float, button: Int) =
        visible && contains(mouseX, mouseY) && children.reversed().any { it.mouseClicked(mouseX - x, mouseY - y + scroll, button) }

    override fun mouseScrolled(mouseX: Float, mouseY: Float, amount: Int): Boolean {
        if (!visible || !contains(mouseX, mouseY)) return false
        val bottom = (children.maxOfOrNull { it.y + it.height } ?: 0f) + contentPadding
        scroll = (scroll - amount * 20f).coerceIn(0f, maxOf(0f, bottom - height))
        return true
    }
}

class Slider : Component() {
    var value = 0f
    var bidirectional = false
    var onChange: ((Float) -> Unit)? = null

    override fun mouseClicked(mouseX: Float, mouseY: Float, button: Int): Boolean {
        if (!contains(mouseX, mouseY)) return false
        focused = this
        change((mouseX - x) / width)
        return true
    }

    override fun mouseDragged(dx: Float, dy: Float) = change(value + dx / width)

    private fun change(v: Float) {
        value = v.coerceIn(0f, 1f)
        onChange?.invoke(value)
    }

    override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
        val mid = height / 2
        UiRenderer.roundedRect(0f, mid - 2, width, 4f, BoxStyle(Fill.Solid(Theme.border), 2f))
        val from = if (bidirectional) width / 2 else 0f
        val to = value * width
        UiRenderer.roundedRect(minOf(from, to), mid - 2, abs(to - from), 4f, BoxStyle(Fill.Solid(Theme.auroraBlue), 2f))
        UiRenderer.roundedRect(to - mid, 0f, height, height, BoxStyle(Fill.Solid(Theme.textPrimary), mid))
    }
}

class StarToggle(private val isOn: () -> Boolean, private val toggle: () -> Unit, private val onTooltip: List<String>, private val offTooltip: List<String>) : Component() {
    override fun mouseClicked(mouseX: Float, mouseY: Float, button: Int): Boolean {
        if (!visible || button != 0 || !contains(mouseX, mouseY)) return false
        toggle()
        return true
    }

    override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
        val on = isOn()
        tooltip = if (on) onTooltip else offTooltip
        val star = Path2D.Float()
        for (i in 0 until 10) {
            val r = if (i % 2 == 0) width / 2 else width / 5
            val a = Math.PI * i / 5 - Math.PI / 2
            val px = (width / 2 + r * cos(a)).toFloat()
            val py = (height / 2 + r * sin(a)).toFloat()
            if (i == 0) star.moveTo(px, py) else star.lineTo(px, py)
        }
        star.closePath()
        UiRenderer.g.color = java.awt.Color(if (on) 0xFFFFD24A.toInt() else Theme.textMuted, true)
        if (on) UiRenderer.g.fill(star) else UiRenderer.g.draw(star)
    }
}

/** Dragging turns the entity; the host's RenderPlayer renders it, and a figure stands for the model. */
class EntityPreview(private val entity: AbstractClientPlayer) : Component() {
    var fitFactor = 1f
    var yaw = 0f
    var onYawChanged: ((Float) -> Unit)? = null
    var zoom = 1f
        private set

    fun setBaseZoom(zoom: Float) {
        this.zoom = zoom
    }

    override fun mouseClicked(mouseX: Float, mouseY: Float, button: Int): Boolean {
        if (!contains(mouseX, mouseY)) return false
        focused = this
        return true
    }

    // a degree a pixel
    override fun mouseDragged(dx: Float, dy: Float) {
        yaw += dx
        onYawChanged?.invoke(yaw)
    }

    override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
        Minecraft.func_71410_x().func_175598_ae().getSkinMap().getValue("default").func_76986_a(entity, 0.0, 0.0, 0.0, yaw, partialTicks)
        val h = height * fitFactor * zoom
        // the figure narrows as it turns side-on
        val w = h / 4 * maxOf(0.3f, abs(cos(Math.toRadians(yaw.toDouble())).toFloat()))
        val top = (height - h) / 2
        val style = BoxStyle(Fill.Solid(Theme.textMuted), 3f)
        UiRenderer.roundedRect((width - w) / 2, top, w, h / 4, style)
        UiRenderer.roundedRect((width - w * 1.6f) / 2, top + h / 4, w * 1.6f, h * 3 / 8, style)
        UiRenderer.roundedRect((width - w * 1.2f) / 2, top + h * 5 / 8, w * 1.2f, h * 3 / 8, style)
    }
}
