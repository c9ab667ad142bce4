// Stand-in for the gg.borealis.ui library (theme): fixed colours, radii and durations.
package gg.borealis.ui.theme

fun withAlpha(color: Int, alpha: Float) = ((alpha * 255).toInt() shl 24) or (color and 0xFFFFFF)

object Theme {
    val surfaceModal = 0xF0141A26.toInt()
    val surfaceGlass = 0x331E2A3C
    val border = 0x40FFFFFF
    val nightDeep = 0xFF0B0F18.toInt()
    val textPrimary = 0xFFF2F5FA.toInt()
    val textBody = 0xFFC9D1DD.toInt()
    val textMuted = 0xFF7D889A.toInt()
    val auroraBlue = 0xFF5AB4FF.toInt()
    val auroraGreen = 0xFF5AF0A0.toInt()
    val error = 0xFFFF5A64.toInt()
    val radiusCard = 8f
    val radiusModal = 14f
    val durationMicro = 120L
}
