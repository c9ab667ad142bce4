/*
 * Draws a follower beside the player, with one shared instance per side that differs only in the
 * sign of side. doRender pushes a matrix, moves the item 0.8 sideways and bobs it, turns it by
 * yaw, scales it, and draws it with the GROUND transform.
 */
package unnamed;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * A follower floating beside the player, one shared drawer for each side.
 */
public final class borEALissuDEcO {
	// The player's left is +x in model space.
	public static final borEALissuDEcO BoREaLIssuDEco = new borEALissuDEcO(1f);
	/**
	 * The right-hand drawer mirrors the left one at -0.8 on x.
	 */
	public static final borEALissuDEcO boRealiSSuDECO = new borEALissuDEcO(-1f);

	/**
	 * side is only ever 1 or -1, since the constructor is private.
	 */
	private final float side;

	private borEALissuDEcO(float side) {
		this.side = side;
	}

	public void doRender(EntityPlayer player, ItemStack stack, float partialTicks, float scale, float yaw) {
		// Bobs up and down with the player's age, about once every three seconds.
		float bob = (float) Math.sin((player.field_70173_aa + partialTicks) / 10f) * 0.1f;
		GlStateManager.func_179094_E();
		// The bob stays within -0.1 to 0.1, so the follower's height moves between -0.3 and -0.1.
		GlStateManager.func_179109_b(side * 0.8f, bob - 0.2f, 0f);
		GlStateManager.func_179114_b(yaw, 0f, 1f, 0f);
		GlStateManager.func_179152_a(scale, scale, scale);
		boReaLissUDEco.draw(stack, player, ItemCameraTransforms.TransformType.GROUND);
		GlStateManager.func_179121_F();
	}
}
