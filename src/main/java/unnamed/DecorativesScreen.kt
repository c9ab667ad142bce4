/*
 * Shows a two-level wardrobe menu: a slot overview with one card per visual slot, and a per-slot
 * menu with slot tiles, a search field and a scrollable grid of appearances. build picks the level
 * from selectedSlot. selectSlot rebuilds the whole layout, while rebuildList refills only the grid
 * when the slot, the search text or the equipped item changes, or when the unlock or favourite
 * version moves. Both levels share an entity preview turned by YawControls. Equipping edits the
 * screen's own config and sends a chat command, and each frame the config is published through
 * ActiveConfig only around the inherited render call.
 */
package unnamed

import gg.borealis.ui.core.Animated
import gg.borealis.ui.core.Component
import gg.borealis.ui.core.Easing
import gg.borealis.ui.core.UiContext
import gg.borealis.ui.core.UiScreen
import gg.borealis.ui.render.Border
import gg.borealis.ui.render.BoxStyle
import gg.borealis.ui.render.Fill
import gg.borealis.ui.render.Glow
import gg.borealis.ui.render.UiRenderer
import gg.borealis.ui.render.UiVector
import gg.borealis.ui.theme.withAlpha
import gg.borealis.ui.widgets.Box
import gg.borealis.ui.widgets.Button
import gg.borealis.ui.widgets.EntityPreview
import gg.borealis.ui.widgets.ItemIcon
import gg.borealis.ui.widgets.Label
import gg.borealis.ui.widgets.ScrollView
import gg.borealis.ui.widgets.Slider
import gg.borealis.ui.widgets.StarToggle
import gg.borealis.ui.widgets.TexIcon
import gg.borealis.ui.widgets.TextField

import kotlin.math.abs
import kotlin.math.floor

import net.minecraft.init.Blocks
import net.minecraft.item.ItemStack
import net.minecraft.util.ResourceLocation

import su.selleria.decoratives.api.visuals.VisualAppearance
import su.selleria.decoratives.api.visuals.VisualSlot

/**
 * Holds a DecorativesConfig instance separate from `initial`, so setAppearance calls here change
 * that instance and not the object passed in. Construction also sends one DecorativesRequest to
 * the server.
 */
class DecorativesScreen(initial: DecorativesConfig?) : UiScreen() {

    companion object {
        @Deprecated("unused")
        const val LEGACY_OFFSET = 0f
        private val SLOT_TABS = listOf(
            SlotTab(VisualSlot.HEADWEAR, "headwear", "Головной убор"),
            SlotTab(VisualSlot.HEAD_ATTACHMENT, "head_attachment", "Аксессуар"),
            SlotTab(VisualSlot.BACK, "back", "Спина"),
            SlotTab(VisualSlot.FOLLOWER_LEFT, "follower_left", "Питомец (слева)"),
            SlotTab(VisualSlot.FOLLOWER_RIGHT, "follower_right", "Питомец (справа)"),
        )
    }

    private data class SlotTab(val slot: VisualSlot, val tex: String, val tip: String, val flip: Boolean = false)

    // local copy of the config, made current through ActiveConfig while the screen renders
    private val config: DecorativesConfig
    /**
     * Null means the slot overview is shown. Any other value means the per-slot menu is shown for
     * that slot.
     */
    private var selectedSlot: VisualSlot? = null
    private var searchQuery = ""
    private lateinit var listView: ScrollView
    private lateinit var screenContext: UiContext
    /**
     * Maps each slot to its tile in the per-slot menu, so a tile click can move the selected
     * highlight without a rebuild. It is cleared on every build because the tiles are recreated.
     */
    private val tabIcons = HashMap<VisualSlot, TexIcon>()
    /**
     * Holds the Unlocks and Favorites versions seen by the last rebuildList. The starting value of
     * -1 only matters once a list exists, because the render check also needs selectedSlot and
     * listView.
     */
    private var unlocksStamp = -1
    private var favoritesStamp = -1

    init {
        config = DecorativesConfig()
        if (initial != null) config.copyFrom(initial)
        DecorativesNetwork.channel.sendToServer(DecorativesRequest())
    }

    /**
     * Rebuilds the grid lazily when either version differs from its stamp, so lock overlays and
     * favourite ordering follow changes that arrive while the screen is open. The finally block
     * clears ActiveConfig.current even if rendering throws.
     */
    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        if (selectedSlot != null && ::listView.isInitialized &&
            (unlocksStamp != Unlocks.version() || favoritesStamp != Favorites.version())
        ) {
            rebuildList()
        }
        ActiveConfig.current = config
        try { super.func_73863_a(mouseX, mouseY, partialTicks) }
        finally { ActiveConfig.current = null }
    }

    /**
     * Clearing the search here means each switch between the overview and a slot starts
     * unfiltered. Switching through a tile in the per-slot menu keeps the query.
     */
    private fun selectSlot(slot: VisualSlot?) {
        selectedSlot = slot
        searchQuery = ""
        func_73866_w_()
    }

    /**
     * Stores the context because rebuildList reads it later, outside build, when it is called from
     * clicks and from the render check.
     */
    override fun build(ctx: UiContext): Component {
        screenContext = ctx
        tabIcons.clear()
        val root = Box()
        val slot = selectedSlot
        if (slot == null) buildSlotSelection(ctx, root) else buildAppearanceMenu(ctx, root, slot)
        return root
    }

    private fun buildSlotSelection(context: UiContext, root: Box) {
        val theme = context.theme
        val menuW = context.css(520f)
        val menuH = context.css(440f)
        val menu = buildPanel(context, menuW, menuH).also(root::add)
        menu.add(buildHeader(context, "Гардероб", menuW))
        val inset = context.css(24f)
        val previewWidth = context.css(220f)
        val preview = EntityPreview(field_146297_k.field_71439_g).also {
            it.fitFactor = 0.55f
            it.x = inset
            it.y = context.css(48f)
            it.width = previewWidth
            it.height = menuH - context.css(48f) - context.css(56f)
        }
        menu.add(preview)
        YawControls(context, menu, preview, inset, previewWidth, menuH)
        addCloseButton(context, menu, menuW)

        // Cards sit to the right of the preview and stack vertically. With css returning its
        // argument, card i starts at y = 48 + i * 76, so the fifth card (i = 4) starts at y = 352.
        val cardsX = inset + previewWidth + context.css(24f)
        val cardsW = menuW - cardsX - inset
        val iconSize = context.css(64f)
        val cardH = context.css(64f)
        val gap = context.css(12f)
        for ((i, t) in SLOT_TABS.withIndex()) {
            val card = Box(
                BoxStyle(
                    Fill.Solid(theme.surfaceGlass),
                    context.css(theme.radiusCard),
                    Border(theme.border, context.css(1f))
                )
            ).also {
                it.x = cardsX; it.y = context.css(48f) + i * (cardH + gap)
                it.width = cardsW; it.height = cardH
                it.onClick = { selectSlot(t.slot) }
            }
            val icon = TexIcon(ResourceLocation("decoratives", "textures/gui/visuals/tabs/${t.tex}.png"))
            icon.x = context.css(8f); icon.y = (cardH - iconSize) / 2; icon.width = iconSize; icon.height = iconSize
            icon.idleStrength = 0.35f
            icon.uvInset = 0f
            icon.flipX = t.flip
            icon.hoverSource = card
            card.add(icon)
            val label = Label(t.tip, context.css(13f), theme.textBody).also {
                it.x = context.css(80f); it.y = (cardH - it.height) / 2
            }
            card.add(label)
            // The small item icon appears only when something other than EMPTY is equipped, so an
            // empty slot shows just its label.
            val current = config.appearanceFor(t.slot)
            if (current != Decoratives.Appearances.EMPTY) {
                val preview = ItemIcon(iconStack(current)).also {
                    it.width = context.css(24f); it.height = context.css(24f)
                    it.x = cardsW - context.css(34f); it.y = (cardH - it.height) / 2
                }
                card.add(preview)
            }
            menu.add(card)
        }
    }

    /**
     * Lays out the back button, the preview, one tile per slot, the search field and the scroll
     * view. listView is assigned here before the first rebuildList, and rebuildList needs it to be
     * set.
     */
    private fun buildAppearanceMenu(context: UiContext, root: Box, slot: VisualSlot) {
        val theme = context.theme
        val menuW = context.css(620f)
        val menuH = context.css(420f)
        val menu = buildPanel(context, menuW, menuH).also(root::add)
        menu.add(buildHeader(context, "Гардероб", menuW))
        val inset = context.css(24f)
        object : IconButton(theme.textMuted, theme.textPrimary, { selectSlot(null) }, theme.auroraBlue) {
            init { width = context.css(36f); height = context.css(30f); x = inset; y = context.css(12f); tooltip = listOf("Назад") }
            override fun drawIcon(ctx: UiContext, color: Int) {
                UiVector.arrowLeft(width / 2, height / 2, ctx.css(16f), ctx.css(13f), ctx.css(2f), color)
            }
        }.also(menu::add)

        val previewW = context.css(140f)
        val preview = EntityPreview(field_146297_k.field_71439_g).also {
            it.fitFactor = 0.55f
            it.x = inset; it.y = context.css(48f); it.width = previewW; it.height = menuH - context.css(48f) - context.css(56f)
        }
        menu.add(preview)
        val yawControls = YawControls(context, menu, preview, inset, previewW, menuH)
        addCloseButton(context, menu, menuW)
        // Runs once for the initial slot. Tile clicks call it again so the preview faces the right
        // way for each slot.
        applyPreviewRotation(yawControls, preview, slot)

        val gridX = inset + previewW + context.css(16f)
        val gridW = menuW - gridX - inset
        val cell = context.css(64f)
        val gap = context.css(14f)
        for ((i, t) in SLOT_TABS.withIndex()) {
            val tex = ResourceLocation("decoratives", "textures/gui/visuals/tabs/${t.tex}.png")
            // Switches slot in place: it updates selectedSlot, moves the highlight across
            // tabIcons, and refills the grid with the scroll reset. It does not rebuild the whole
            // screen. Clicking the tile of the slot that is already selected is consumed but
            // changes nothing.
            val tile = object : TexIcon(tex) {
                override fun mouseClicked(mouseX: Float, mouseY: Float, button: Int): Boolean {
                    if (button != 0 || !contains(mouseX, mouseY)) return false
                    if (selectedSlot != t.slot) {
                        selectedSlot = t.slot
                        tabIcons.forEach { (s, c) -> c.selected = s == selectedSlot }
                        rebuildList(true)
                        applyPreviewRotation(yawControls, preview, t.slot)
                    }
                    return true
                }
            }
            tile.x = gridX + i * (cell + gap); tile.y = context.css(44f); tile.width = cell; tile.height = cell
            tile.selected = t.slot == slot
            tile.tooltip = listOf(t.tip)
            tile.uvInset = 0f
            tile.flipX = t.flip
            tabIcons[t.slot] = tile
            menu.add(tile)
        }

        // Every keystroke stores the query and rebuilds the grid from the top.
        TextField(context.css(13f), "Поиск…") { s -> searchQuery = s; rebuildList(true) }.also {
            it.x = gridX; it.y = context.css(122f); it.width = gridW; it.height = context.css(30f)
        }.also(menu::add)
        listView = ScrollView().also {
            it.x = gridX; it.y = context.css(162f); it.width = gridW; it.height = menuH - context.css(162f) - context.css(20f)
        }
        menu.add(listView)
        rebuildList()
    }

    /**
     * Returns without doing anything while no slot is selected. Cells are ordered EMPTY first,
     * then the filtered registry entries by rank, then DISABLED if that appearance allows the
     * slot. Afterwards both version stamps are recorded, so the render check stays quiet until a
     * version changes again.
     */
    private fun rebuildList(resetScroll: Boolean = false) {
        val context = screenContext
        val theme = context.theme
        val slot = selectedSlot ?: return
        if (resetScroll) listView.scrollToTop()
        listView.clear()
        val pad = context.css(12f)
        listView.contentPadding = pad
        val cols = 4
        val gap = context.css(10f)
        // Splits the width left after the two paddings, an extra 12 css and three gaps into four
        // columns. With css returning its argument, gridW = 620 - 180 - 24 = 416, so cell = (416 -
        // 24 - 12 - 30) / 4 = 87.5.
        val cell = (listView.width - 2 * pad - context.css(12f) - (cols - 1) * gap) / cols

        // Locked is tested first, so a locked favourite ranks 2 and sorts with the locked entries,
        // not with the favourites.
        fun rank(a: VisualAppearance): Int = when {
            isLocked(a) -> 2
            Favorites.isFavorite(a) -> 0
            else -> 1
        }
        val entries = ArrayList<Pair<VisualAppearance, ItemStack>>()
        for (a in VisualAppearance.REGISTRY) {
            // The two placeholders are skipped here because they are added at fixed positions
            // below. The search matches case-insensitively against displayName or name.
            if (a === Decoratives.Appearances.EMPTY || a === Decoratives.Appearances.DISABLED) continue
            if (!a.validSlots.contains(slot)) continue
            if (searchQuery.isNotEmpty()) {
                val q = searchQuery.lowercase()
                if (!a.displayName.lowercase().contains(q) && !a.name.lowercase().contains(q)) continue
            }
            entries.add(a to iconStack(a))
        }
        // stable partition: favorites, then regular, then locked
        entries.sortBy { rank(it.first) }

        val cells = ArrayList<Pair<VisualAppearance, ItemStack>>()
        // The EMPTY cell carries an empty stack, which makes the cell below draw the ✕ label
        // instead of an item icon.
        cells.add(Decoratives.Appearances.EMPTY to ItemStack.field_190927_a)
        cells.addAll(entries)
        if (Decoratives.Appearances.DISABLED.validSlots.contains(slot)) {
            cells.add(Decoratives.Appearances.DISABLED to ItemStack(Blocks.field_180401_cv))
        }

        unlocksStamp = Unlocks.version()
        favoritesStamp = Favorites.version()
        for ((index, e) in cells.withIndex()) {
            val (appearance, stack) = e
            // Cells fill row by row. For example, index 5 lands in column 1 of row 1, so its
            // origin is pad + cell + gap on both axes.
            val col = index % cols
            val row = index / cols
            // Compared with == against the equipped appearance. The selected cell gets a green
            // border and glow, and all other cells keep the theme border.
            val selected = config.appearanceFor(slot) == appearance
            val cellBox = Box(
                BoxStyle(
                    Fill.Solid(theme.surfaceGlass),
                    context.css(theme.radiusCard),
                    Border(if (selected) withAlpha(theme.auroraGreen, 0.6f) else theme.border, context.css(1f)),
                    if (selected) Glow(withAlpha(theme.auroraGreen, 0.3f), context.css(10f)) else null,
                )
            ).also {
                it.x = pad + col * (cell + gap)
                it.y = pad + row * (cell + gap)
                it.width = cell; it.height = cell
                it.tooltip = tooltipLines(appearance)
                it.onClick = { equip(appearance) }
            }
            if (stack.func_190926_b()) {
                Label("✕", context.css(20f), theme.textMuted, Label.Align.CENTER).also {
                    it.autoSizing = false; it.width = cell; it.y = (cell - it.height) / 2; it.height = cell
                }.also(cellBox::add)
            } else {
                val iconSize = cell * 0.62f
                ItemIcon(stack).also {
                    it.x = (cell - iconSize) / 2; it.y = (cell - iconSize) / 2
                    it.width = iconSize; it.height = iconSize
                }.also(cellBox::add)
            }
            // lock overlay: dims the cell and draws a padlock while the appearance is locked
            object : Component() {
                init { width = cell; height = cell }
                /**
                 * Checks the lock state on every draw rather than at build time. It sets this
                 * overlay's own tooltip only while the appearance is locked and clears it
                 * otherwise.
                 */
                override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
                    if (isLocked(appearance)) {
                        tooltip = if (appearance === Decoratives.Appearances.FOOL)
                            listOf(appearance.displayName, "Доступна только 1 апреля")
                        else
                            listOf(appearance.displayName, "Недоступно") + sourceLines(appearance)
                        UiRenderer.roundedRect(0f, 0f, width, height, BoxStyle(Fill.Solid(withAlpha(ctx.theme.nightDeep, 0.7f)), ctx.css(ctx.theme.radiusCard)))
                        drawPadlock(ctx, width / 2, height / 2, ctx.css(18f), ctx.theme.textMuted)
                    } else tooltip = null
                }
            }.also(cellBox::add)
            // favorite star (placeholders never favorite)
            if (!isPlaceholder(appearance)) {
                // StarToggle reads and toggles favourite state through the two lambdas, so its
                // look follows Favorites without a rebuild. The new order appears after the next
                // version-triggered rebuild.
                val star = StarToggle(
                    { Favorites.isFavorite(appearance) },
                    { Favorites.toggle(appearance) },
                    listOf("Убрать из избранного"),
                    listOf("В избранное"),
                )
                star.width = context.css(18f); star.height = context.css(18f)
                star.x = cell - star.width - context.css(6f); star.y = context.css(6f)
                // An invisible sibling that updates the star's visibility every frame, so the star
                // hides as soon as the appearance becomes locked.
                object : Component() {
                    override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
                        star.visible = !isLocked(appearance)
                    }
                }.also(cellBox::add)
                cellBox.add(star)
            }
            listView.add(cellBox)
        }
    }

    /**
     * Places a square button of 30 css in the panel's top-right corner, 12 css in from the edge.
     * Its action calls func_147108_a(null) on field_146297_k.
     */
    private fun addCloseButton(context: UiContext, menu: Box, menuW: Float) {
        val closeSize = context.css(30f)
        object : IconButton(context.theme.textMuted, context.theme.error, { field_146297_k.func_147108_a(null) }) {
            init {
                width = closeSize; height = closeSize
                x = menuW - context.css(12f) - closeSize; y = context.css(12f)
                tooltip = listOf("Закрыть")
            }
            override fun drawIcon(ctx: UiContext, color: Int) {
                UiVector.cross(width / 2, height / 2, ctx.css(15f), ctx.css(2f), color)
            }
        }.also(menu::add)
    }

    // modal panel centered on the screen
    private fun buildPanel(context: UiContext, w: Float, h: Float): Box {
        val theme = context.theme
        return Box(
            BoxStyle(
                Fill.Solid(theme.surfaceModal),
                context.css(theme.radiusModal),
                Border(theme.border, context.css(1f)),
                Glow(withAlpha(theme.auroraBlue, 0.1f), context.css(30f)),
            )
        ).also {
            it.width = w; it.height = h
            // Centring uses field_146294_l and field_146295_m as the outer extents. If the panel
            // is larger than those extents, x or y becomes negative.
            it.x = (field_146294_l - w) / 2
            it.y = (field_146295_m - h) / 2
        }
    }

    private fun buildHeader(context: UiContext, title: String, menuW: Float): Label {
        return Label(title, context.css(20f), context.theme.textPrimary, Label.Align.CENTER).also {
            it.autoSizing = false; it.width = menuW; it.y = context.css(14f)
        }
    }

    // turns the preview away from the camera for the back slot and towards it otherwise; followers get a 2/3 zoom
    private fun applyPreviewRotation(controls: YawControls, preview: EntityPreview, slot: VisualSlot) {
        // Works on the yaw normalised to [-180, 180). For BACK, a yaw within 60° of 0 (for example
        // 30) snaps to 180, and a yaw of 100 is left alone. For other slots, a yaw within 60° of
        // ±180 (for example 150) snaps to 0.
        val yaw = normalizeYaw(preview.yaw)
        if (slot == VisualSlot.BACK) {
            if (abs(yaw) < 60f) controls.updateYaw(180f)
        } else if (abs(abs(yaw) - 180f) < 60f) {
            controls.updateYaw(0f)
        }
        // Sets the zoom on every call, so moving from a follower slot back to another slot resets
        // it to 1.
        preview.setBaseZoom(if (slot in VisualSlot.FOLLOWERS) 2f / 3f else 1f)
    }

    /**
     * Kotlin's % keeps the sign of the dividend, so both corrections are needed. For example, 540
     * gives 180 and then -180, and -190 stays -190 and then becomes 170.
     */
    private fun normalizeYaw(yaw: Float): Float {
        var y = yaw % 360f
        if (y >= 180f) y -= 360f
        if (y < -180f) y += 360f
        return y
    }

    // padlock glyph: U-shaped shackle over a rounded body
    private fun drawPadlock(context: UiContext, cx: Float, cy: Float, size: Float, color: Int) {
        // All parts scale with size. At size 18: stroke 2.52, body 14.4 by 9.9, body top 0.9 above
        // cy, shackle legs 4.32 either side of cx.
        val t = size * 0.14f
        val bodyW = size * 0.8f
        val bodyH = size * 0.55f
        val bodyY = cy - size * 0.05f
        val shackleHalf = size * 0.24f
        val shackleTop = cy - size / 2 + t / 2
        UiVector.stroke(cx - shackleHalf, shackleTop, cx + shackleHalf, shackleTop, t, color)
        // The legs run down to bodyY + t, overlapping the top of the body, so no gap shows between
        // the shackle and the body.
        UiVector.stroke(cx - shackleHalf, shackleTop, cx - shackleHalf, bodyY + t, t, color)
        UiVector.stroke(cx + shackleHalf, shackleTop, cx + shackleHalf, bodyY + t, t, color)
        UiRenderer.roundedRect(cx - bodyW / 2, bodyY, bodyW, bodyH, BoxStyle(Fill.Solid(color), size * 0.12f))
    }

    /**
     * Encodes the appearance as the stack's metadata through its registry id, so each cell and
     * card renders a DECORATIVE_HAT stack for that appearance.
     */
    private fun iconStack(appearance: VisualAppearance): ItemStack =
        ItemStack(Decoratives.Items.DECORATIVE_HAT, 1, VisualAppearance.REGISTRY.func_148757_b(appearance))

    private fun tooltipLines(appearance: VisualAppearance): List<String> = when {
        appearance === Decoratives.Appearances.EMPTY -> listOf("Снять всё")
        appearance === Decoratives.Appearances.DISABLED -> listOf("Отключить")
        else -> listOf(appearance.displayName) + sourceLines(appearance)
    }

    /**
     * The empty first string puts a blank line between the name and the source text. A null
     * sourceDescription adds nothing.
     */
    private fun sourceLines(appearance: VisualAppearance): List<String> {
        val src = appearance.sourceDescription
        return if (src != null) listOf("", src) else emptyList()
    }

    private fun isPlaceholder(appearance: VisualAppearance): Boolean =
        appearance === Decoratives.Appearances.EMPTY || appearance === Decoratives.Appearances.DISABLED

    /**
     * Only applies while Unlocks is enforced. The two placeholders are never locked, so EMPTY and
     * DISABLED stay clickable and never get a star.
     */
    private fun isLocked(appearance: VisualAppearance): Boolean =
        Unlocks.isEnforced() && !isPlaceholder(appearance) && !Unlocks.isUnlocked(appearance)

    /**
     * Does nothing with no slot selected or for a locked appearance. For example, if HEADWEAR
     * holds A, clicking A sets HEADWEAR to EMPTY. If A is on BACK and A is clicked with HEADWEAR
     * selected, BACK becomes EMPTY and HEADWEAR gets A.
     */
    private fun equip(appearance: VisualAppearance) {
        val slot = selectedSlot ?: return
        if (isLocked(appearance)) return
        // re-selecting the already-equipped item unequips it down to EMPTY (toggle)
        val target = if (config.appearanceFor(slot) === appearance) Decoratives.Appearances.EMPTY else appearance
        // the same appearance is removed from every other slot
        if (target !== Decoratives.Appearances.EMPTY) {
            // The other slots are cleared only when equipping, not when unequipping, so the toggle
            // never touches other slots.
            for (other in VisualSlot.values()) {
                if (other != slot && config.appearanceFor(other) === appearance) {
                    config.setAppearance(other, Decoratives.Appearances.EMPTY)
                }
            }
        }
        // The local config is updated before the command is sent, and the grid is then rebuilt so
        // the highlight moves right away.
        config.setAppearance(slot, target)
        // tells the server about the change
        field_146297_k.field_71439_g.func_71165_d("/myhat ${target.id} ${slot.name}")
        rebuildList()
    }

    // icon button: a small glow fades in and the icon colour blends towards the hot colour on hover
    private abstract class IconButton(
        private val baseColor: Int,
        private val hotColor: Int,
        private val action: () -> Unit,
        private val glowColor: Int = hotColor,
    ) : Component() {
        /**
         * Eases between 0 and 1 with hover over the theme's micro duration. Its value drives both
         * the glow alpha and the colour blend.
         */
        private val hoverAnim = Animated(0f)
        protected abstract fun drawIcon(ctx: UiContext, color: Int)

        override fun draw(ctx: UiContext, mouseX: Float, mouseY: Float, partialTicks: Float) {
            hoverAnim.animateTo(if (hovered) 1f else 0f, ctx.theme.durationMicro, Easing.EASE_IN_OUT)
            val h = hoverAnim.value
            // Skips the glow once it has faded almost to nothing. The icon itself is still drawn
            // in the blended colour.
            if (h > 0.01f) {
                val d = ctx.css(4f)
                UiRenderer.roundedRect(
                    (width - d) / 2, (height - d) / 2, d, d,
                    BoxStyle(
                        Fill.Solid(withAlpha(glowColor, 0.3f * h)), d / 2,
                        glow = Glow(withAlpha(glowColor, 0.45f * h), ctx.css(12f)),
                    )
                )
            }
            drawIcon(ctx, blendColor(baseColor, hotColor, h))
        }

        override fun mouseClicked(mouseX: Float, mouseY: Float, button: Int): Boolean {
            if (button != 0 || !contains(mouseX, mouseY)) return false; action(); return true
        }

        /**
         * Interpolates each 8-bit ARGB channel on its own. For example, a channel going from 0x20
         * to 0xA0 at t = 0.5 gives 0x20 + 0x40 = 0x60.
         */
        private fun blendColor(from: Int, to: Int, t: Float): Int {
            fun ch(shift: Int): Int {
                val a = (from ushr shift) and 0xFF
                val b = (to ushr shift) and 0xFF
                return (a + (b - a) * t).toInt() and 0xFF
            }
            // Alpha is taken with ushr and masked, so a colour with the high bit set does not
            // spread its sign into the other channels.
            return (ch(24) shl 24) or (ch(16) shl 16) or (ch(8) shl 8) or ch(0)
        }
    }

    // yaw slider and 180° button below the preview
    private inner class YawControls(
        context: UiContext,
        menu: Box,
        private val preview: EntityPreview,
        x: Float,
        w: Float,
        menuH: Float,
    ) {
        private val slider = Slider()

        init {
            // Starting at yaw 0 puts the slider at its centre, 0.5. Both menus rebuild the
            // controls, so every layout starts facing forward before applyPreviewRotation runs.
            preview.yaw = 0f
            val btnW = context.css(40f)
            val gap = context.css(8f)
            slider.bidirectional = true
            slider.x = x; slider.y = menuH - context.css(42f); slider.width = w - btnW - gap; slider.height = context.css(16f)
            slider.value = sliderFromYaw(preview.yaw)
            // Inverse of sliderFromYaw. For example, v = 0.25 gives yaw 90, v = 0 gives 180, and v
            // close to 1 approaches -180.
            slider.onChange = { v -> preview.yaw = (0.5f - v) * 360f }
            // Keeps the slider in step when the preview's yaw changes from its side. This pairs
            // with onChange to form a two-way binding.
            preview.onYawChanged = { yaw -> slider.value = sliderFromYaw(yaw) }
            menu.add(slider)
            // Adds 180 without normalising, so the yaw can grow past 360. sliderFromYaw wraps it
            // back into range.
            Button("180°", context.css(11f), { updateYaw(preview.yaw + 180f) }).also {
                it.fill = Fill.Solid(withAlpha(context.theme.auroraBlue, 0.15f))
                it.glowColor = context.theme.auroraBlue
                it.textColor = context.theme.textPrimary
                it.x = x + w - btnW; it.y = menuH - context.css(45f); it.width = btnW; it.height = context.css(22f)
            }.also(menu::add)
        }

        /**
         * Sets both sides explicitly, so the slider is correct whether or not setting preview.yaw
         * calls onYawChanged.
         */
        fun updateYaw(yaw: Float) {
            preview.yaw = yaw
            slider.value = sliderFromYaw(yaw)
        }

        // maps yaw to a slider position in [0, 1), with yaw 0 at the centre
        private fun sliderFromYaw(yaw: Float): Float {
            // Subtracting floor keeps the result in [0, 1) for any yaw. For example, yaw 0 gives
            // 0.5, yaw 90 gives 0.25, yaw -90 gives 0.75, and yaw 540 gives -1 - (-1) = 0.
            val mod = (180f - yaw) / 360f
            return mod - floor(mod)
        }
    }
}
