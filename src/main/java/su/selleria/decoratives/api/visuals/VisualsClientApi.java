/*
 * Answers, on the client, which appearance a player shows in a slot, looking the player up by name
 * in per-player data. A slot counts as free when there is no data, no appearance, or the EMPTY
 * appearance.
 */
package su.selleria.decoratives.api.visuals;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import unnamed.Decoratives;
import unnamed.DecorativesConfig;
import unnamed.borEALisSUDECO;

@SideOnly(Side.CLIENT)
public final class VisualsClientApi {
	private VisualsClientApi() {
	}

	public static boolean isSlotFree(@Nullable EntityPlayer player, VisualSlot slot) {
		// A null player is treated as having every slot free; otherwise the lookup goes by the
		// player's name.
		return player == null || isSlotFree(player.func_70005_c_(), slot);
	}

	public static boolean isSlotFree(@Nullable String player, VisualSlot slot) {
		VisualAppearance visual = getVisual(player, slot);
		return visual == null || visual == Decoratives.Appearances.EMPTY;
	}

	@Nullable
	public static VisualAppearance getVisual(@Nullable String player, VisualSlot slot) {
		DecorativesConfig playerData = borEALisSUDECO.boREalIssUDecO(player);
		if (playerData == null) {
			return null;
		}
		return playerData.appearanceFor(slot);
	}
}
