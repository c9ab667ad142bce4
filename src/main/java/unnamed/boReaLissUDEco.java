/*
 * The hat kinds, each holding an ItemModelRenderer built for its placement. The static helpers
 * draw a stack in the head or back placement. Each pushes a GL matrix, moves and turns it, draws
 * through the game's item renderer with a camera transform, and pops again. draw is shared with
 * the follower drawer in borEALissuDEcO.
 */
package unnamed;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import su.selleria.decoratives.api.visuals.builtin.ItemModelRenderer;
import su.selleria.decoratives.api.visuals.builtin.ItemModelRenderer.Placement;

/**
 * The legacy hat kinds. Each draws the decorative item stack through an ItemModelRenderer at its
 * placement.
 */
public enum boReaLissUDEco {
	HAT(Placement.HEAD),
	HAT_FLOATING(Placement.HEAD),
	WINGS_VALENTINE(Placement.BACK),
	HAT_ASTRO(Placement.HEAD),
	WINGS_ONEBLOCK(Placement.BACK),
	FLOATING_OBJ(Placement.FOLLOWER),
	BACK(Placement.BACK),
	HAT_NO_Z(Placement.HEAD),
	HAT_CULLING(Placement.HEAD);

	/**
	 * One renderer is built per constant, so every use of a constant shares it.
	 */
	public final ItemModelRenderer legacyAdapter;

	boReaLissUDEco(Placement placement) {
		this.legacyAdapter = new ItemModelRenderer(placement);
	}

	/**
	 * On the head: turns with the interpolated head yaw and pitch, and sits lower while sneaking.
	 */
	public static void boREalIssUDecO(ItemStack stack, EntityPlayer player, float partialTicks) {
		// The layer is drawn in body space, so the head turns by its yaw less the body's.
		float yaw = lerp(player.field_70758_at, player.field_70759_as, partialTicks) - lerp(player.field_70760_ar, player.field_70761_aq, partialTicks);
		// The pitch is taken whole, since the body is not pitched.
		float pitch = lerp(player.field_70127_C, player.field_70125_A, partialTicks);
		// Each push is matched by the pop at the end, so the transform can't leak into the other
		// layers.
		GlStateManager.func_179094_E();
		if (player.func_70093_af()) {
			// Positive y points down, so this lowers the hat. For example, the -0.25 below becomes
			// -0.05 while sneaking, as ModTest checks.
			GlStateManager.func_179109_b(0f, 0.2f, 0f);
		}
		GlStateManager.func_179114_b(yaw, 0f, 1f, 0f);
		GlStateManager.func_179114_b(pitch, 1f, 0f, 0f);
		// y grows downwards in model space: this is the top of the head.
		GlStateManager.func_179109_b(0f, -0.25f, 0f);
		// Negating y and z together is a half turn about x, which turns the item upright at 0.625
		// scale.
		GlStateManager.func_179152_a(0.625f, -0.625f, -0.625f);
		draw(stack, player, ItemCameraTransforms.TransformType.HEAD);
		GlStateManager.func_179121_F();
	}

	/**
	 * On the back: behind the body (+z), leaning forward with it while sneaking.
	 */
	public static void boREalIssUDecO(ItemStack stack, EntityPlayer player) {
		GlStateManager.func_179094_E();
		if (player.func_70093_af()) {
			GlStateManager.func_179109_b(0f, 0.2f, 0f);
			// The extra translation and the lean about x are applied only while sneaking.
			GlStateManager.func_179114_b(28.6f, 1f, 0f, 0f);
		}
		// This places the item 0.3 down and 0.2 behind, then turns it half round about the
		// vertical axis.
		GlStateManager.func_179109_b(0f, 0.3f, 0.2f);
		GlStateManager.func_179114_b(180f, 0f, 1f, 0f);
		draw(stack, player, ItemCameraTransforms.TransformType.FIXED);
		GlStateManager.func_179121_F();
	}

	static void draw(ItemStack stack, EntityPlayer player, ItemCameraTransforms.TransformType transform) {
		// The stack goes to the game's item renderer with the given camera transform.
		Minecraft.func_71410_x().func_175597_ag().func_178099_a(player, stack, transform);
	}

	private static float lerp(float previous, float current, float partialTicks) {
		// For example, previous 10, current 20 and partialTicks 0.25 give 12.5. A partialTicks of
		// 0 gives the previous value.
		return previous + (current - previous) * partialTicks;
	}
}
