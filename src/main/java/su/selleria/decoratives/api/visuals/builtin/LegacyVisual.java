/*
 * A VisualAppearance subclass that adds no behaviour of its own. Both constructors pass every
 * argument unchanged to the parent, so a LegacyVisual acts exactly like a plain appearance built
 * from the same values.
 */
package su.selleria.decoratives.api.visuals.builtin;

import java.util.EnumSet;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.util.ResourceLocation;

import su.selleria.decoratives.api.visuals.Renderer;
import su.selleria.decoratives.api.visuals.TintProvider;
import su.selleria.decoratives.api.visuals.VisualAppearance;
import su.selleria.decoratives.api.visuals.VisualSlot;

/**
 * A built-in appearance, drawn through one of the legacy placements.
 */
public class LegacyVisual extends VisualAppearance {
	/**
	 * Without a TintProvider, the parent constructor decides the tint.
	 */
	public LegacyVisual(ResourceLocation id, EnumSet<VisualSlot> validSlots, String name, Renderer renderer, ModelResourceLocation itemModel) {
		super(id, validSlots, name, renderer, itemModel);
	}

	/**
	 * The TintProvider given here is what the item colour handler in Decoratives later asks for
	 * each tint index.
	 */
	public LegacyVisual(ResourceLocation id, EnumSet<VisualSlot> validSlots, String name, Renderer renderer, ModelResourceLocation itemModel, TintProvider tintProvider) {
		super(id, validSlots, name, renderer, itemModel, tintProvider);
	}
}
