/*
 * A Renderer that draws nothing, shared as one static instance; the registrar gives it to the
 * astro moon appearance, which has no valid slot.
 */
package su.selleria.decoratives.api.visuals;

import net.minecraft.entity.player.EntityPlayer;

public class NullRenderer extends Renderer {
	public static final NullRenderer instance = new NullRenderer();

	@Override
	public void doRenderLayer(VisualAppearance appearance, VisualSlot slot, EntityPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
	}
}
