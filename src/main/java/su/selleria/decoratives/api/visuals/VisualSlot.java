/*
 * The five places an appearance can occupy, plus preset slot sets. Appearances store these presets
 * as they are, without a copy, so they must stay unmodified.
 */
package su.selleria.decoratives.api.visuals;

import java.util.EnumSet;

public enum VisualSlot {
	HEADWEAR,
	HEAD_ATTACHMENT,
	BACK,
	FOLLOWER_LEFT,
	FOLLOWER_RIGHT;

	public static final EnumSet<VisualSlot> NONE = EnumSet.noneOf(VisualSlot.class);
	public static final EnumSet<VisualSlot> FOLLOWERS = EnumSet.of(FOLLOWER_LEFT, FOLLOWER_RIGHT);
	public static final EnumSet<VisualSlot> ALL = EnumSet.allOf(VisualSlot.class);
}
