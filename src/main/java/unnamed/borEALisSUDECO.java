/*
 * Maps each player name to the config from that player's latest sync. DecorativesSync.apply writes
 * it through update. Readers go through the lookup, which lets the wardrobe's working copy stand
 * in for the local player.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;

/**
 * The players' configs as the server last synced them.
 */
public final class borEALisSUDECO {
	private static final Map<String, DecorativesConfig> SYNCED = new HashMap<>();

	/**
	 * While the wardrobe draws, the local player is shown with the screen's copy (ActiveConfig).
	 * Otherwise the synced config, or null for a player the server never synced.
	 */
	@Nullable
	public static DecorativesConfig boREalIssUDecO(@Nullable String player) {
		EntityPlayerSP local = Minecraft.func_71410_x().field_71439_g;
		// The local player is null before a world loads. equals is called on the local name, so a
		// null argument just fails the test and falls through.
		if (ActiveConfig.current != null && local != null && local.func_70005_c_().equals(player)) {
			return ActiveConfig.current;
		}
		// A name never synced gives null, and so does a null name, since HashMap accepts null
		// keys.
		return SYNCED.get(player);
	}

	/**
	 * Keeps the config from a sync and returns the one it replaces.
	 */
	@Nullable
	public static DecorativesConfig update(String player, DecorativesConfig config) {
		// The replaced config, or null on a first sync, lets the caller work out which slots
		// changed.
		return SYNCED.put(player, config);
	}
}
