/*
 * A layer on each player renderer that walks every slot in declaration order. For each slot it
 * asks VisualsClientApi for the appearance worn under the player's name, then hands the drawing,
 * with all the frame's pose arguments, to that appearance's own renderer.
 */
package unnamed;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;

import su.selleria.decoratives.api.visuals.VisualAppearance;
import su.selleria.decoratives.api.visuals.VisualSlot;
import su.selleria.decoratives.api.visuals.VisualsClientApi;

/**
 * The player layer: each slot's appearance is drawn by its own renderer.
 */
public class VisualsLayer implements LayerRenderer<AbstractClientPlayer> {
	@Override
	public void func_177141_a(AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		for (VisualSlot slot : VisualSlot.values()) {
			VisualAppearance visual = VisualsClientApi.getVisual(player.func_70005_c_(), slot);
			// For a player the server never synced, the lookup gives null, and nothing is drawn.
			if (visual != null) {
				visual.getRenderer().doRenderLayer(visual, slot, player, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
			}
		}
	}

	@Override
	public boolean func_177142_b() {
		return false;
	}
}
