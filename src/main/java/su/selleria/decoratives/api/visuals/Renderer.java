/*
 * Base for drawing an appearance: each VisualAppearance holds one, and doRenderLayer receives the
 * appearance, the slot, the player and the model-layer animation values, on the client only.
 */
package su.selleria.decoratives.api.visuals;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class Renderer {
	@SideOnly(Side.CLIENT)
	public abstract void doRenderLayer(VisualAppearance appearance, VisualSlot slot, EntityPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale);
}
