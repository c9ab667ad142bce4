/*
 * Draws an appearance as the decorative hat item and picks where to attach it by Placement: on the
 * head, on the back, or as a follower on the left or right. The stack's metadata is the
 * appearance's number in REGISTRY, so the stack stands for the appearance registered under that
 * number.
 */
package su.selleria.decoratives.api.visuals.builtin;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import su.selleria.decoratives.api.visuals.Renderer;
import su.selleria.decoratives.api.visuals.VisualAppearance;
import su.selleria.decoratives.api.visuals.VisualSlot;

import unnamed.Decoratives;
import unnamed.boReaLissUDEco;
import unnamed.borEALissuDEcO;

public final class ItemModelRenderer extends Renderer {
	private final Placement placement;

	public ItemModelRenderer(Placement placement) {
		this.placement = placement;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void doRenderLayer(VisualAppearance appearance, VisualSlot slot, EntityPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		ItemStack itemStack = new ItemStack(Decoratives.Items.DECORATIVE_HAT, 1, VisualAppearance.REGISTRY.func_148757_b(appearance));

		// Back-face culling is on only around the draw; afterwards it is switched off, whatever it
		// was before.
		GlStateManager.func_187407_a(GlStateManager.CullFace.BACK);
		GlStateManager.func_179089_o();

		render(itemStack, slot, player, partialTicks);

		GlStateManager.func_179129_p();
	}

	@SideOnly(Side.CLIENT)
	private void render(ItemStack itemStack, VisualSlot slot, EntityPlayer player, float partialTicks) {
		switch (this.placement) {
			case HEAD: {
				// Only the head and follower paths receive partialTicks; the back path does not.
				boReaLissUDEco.boREalIssUDecO(itemStack, player, partialTicks);
				break;
			}
			case BACK: {
				boReaLissUDEco.boREalIssUDecO(itemStack, player);
				break;
			}
			case FOLLOWER: {
				// Any slot other than FOLLOWER_LEFT, including a non-follower slot, takes the
				// second branch.
				if (slot == VisualSlot.FOLLOWER_LEFT) {
					borEALissuDEcO.BoREaLIssuDEco.doRender(player, itemStack, partialTicks, 0.75f, 180f);
				} else {
					borEALissuDEcO.boRealiSSuDECO.doRender(player, itemStack, partialTicks, 0.75f, 180f);
				}
				break;
			}
		}
	}

	public enum Placement {
		HEAD,
		BACK,
		FOLLOWER
	}
}
