// Stand-in for the gg.borealis.ui library (render): styles and vector shapes, drawn with Java2D
// into the host's framebuffer image.
package gg.borealis.ui.render

import gg.borealis.ui.theme.Theme
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.Line2D
import java.awt.geom.RoundRectangle2D
import java.awt.image.BufferedImage

class Border(val color: Int, val width: Float)

class Glow(val color: Int, val radius: Float)

sealed class Fill {
    class Solid(val color: Int) : Fill()
}

class BoxStyle(val fill: Fill, val radius: Float, val border: Border? = null, val glow: Glow? = null)

object UiRenderer {
    lateinit var g: Graphics2D
    private val metrics = FontRenderContext(null, true, true)

    fun begin(image: BufferedImage) {
        g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.color = Color(0x2E3B2A)
        g.fillRect(0, 0, image.width, image.height)
    }

    fun translate(x: Float, y: Float) = g.translate(x.toDouble(), y.toDouble())

    fun roundedRect(x: Float, y: Float, w: Float, h: Float, style: BoxStyle) {
        style.glow?.let {
            val r = it.radius / 2
            g.color = Color(it.color, true)
            g.fill(RoundRectangle2D.Float(x - r, y - r, w + 2 * r, h + 2 * r, style.radius * 2 + r, style.radius * 2 + r))
        }
        val shape = RoundRectangle2D.Float(x, y, w, h, style.radius * 2, style.radius * 2)
        g.color = Color((style.fill as Fill.Solid).color, true)
        g.fill(shape)
        style.border?.let {
            g.color = Color(it.color, true)
            g.stroke = BasicStroke(it.width)
            g.draw(shape)
        }
    }

    private fun font(size: Float) = Font(Font.SANS_SERIF, Font.PLAIN, 1).deriveFont(size)

    fun textWidth(text: String, size: Float) = font(size).getStringBounds(text, metrics).width.toFloat()

    // text with its top at y; centred in a width when one is given
    fun text(text: String, x: Float, y: Float, size: Float, color: Int, centreIn: Float? = null) {
        g.font = font(size)
        g.color = Color(color, true)
        g.drawString(text, if (centreIn == null) x else x + (centreIn - textWidth(text, size)) / 2, y + size)
    }

    fun tooltip(lines: List<String>, x: Float, y: Float) {
        val w = lines.maxOf { textWidth(it, 12f) } + 12
        roundedRect(x, y, w, lines.size * 15f + 8, BoxStyle(Fill.Solid(Theme.nightDeep), 4f, Border(Theme.border, 1f)))
        lines.forEachIndexed { i, line -> text(line, x + 6, y + 4 + i * 15, 12f, Theme.textPrimary) }
    }
}

object UiVector {
    fun stroke(x1: Float, y1: Float, x2: Float, y2: Float, thickness: Float, color: Int) {
        UiRenderer.g.color = Color(color, true)
        UiRenderer.g.stroke = BasicStroke(thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND)
        UiRenderer.g.draw(Line2D.Float(x1, y1, x2, y2))
    }

    fun cross(cx: Float, cy: Float, size: Float, thickness: Float, color: Int) {
        val h = size / 2
        stroke(cx - h, cy - h, cx + h, cy + h, thickness, color)
        stroke(cx - h, cy + h, cx + h, cy - h, thickness, color)
    }

    fun arrowLeft(cx: Float, cy: Float, width: Float, height: Float, thickness: Float, color: Int) {
        val left = cx - width / 2
        stroke(left, cy, cx + width / 2, cy, thickness, color)
        stroke(left, cy, left + height / 2, cy - height / 2, thickness, color)
        stroke(left, cy, left + height / 2, cy + height / 2, thickness, color)
    }
}
