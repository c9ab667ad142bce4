/*
 * Registers every built-in appearance under a fixed number from 0 to 37 and a decoratives: key.
 * Each entry is a LegacyVisual pairing its slots, a fallback name, a renderer adapter and an
 * inventory model. Some entries add a TintProvider lambda that recomputes its colour from the wall
 * clock on each call, so tinted models animate without any stored state. ItemModelRenderer reads
 * these numbers back as item metadata, so changing an entry's number changes the metadata its hat
 * item is drawn with.
 */
package su.selleria.decoratives.api.visuals.builtin;

import java.awt.Color;
import java.util.EnumSet;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import su.selleria.decoratives.api.visuals.NullRenderer;
import su.selleria.decoratives.api.visuals.VisualAppearance;
import su.selleria.decoratives.api.visuals.VisualSlot;

import unnamed.boReaLissUDEco;

public class BuiltInVisualsRegistrar {
	public static void doRegister() {
		register(0, new LegacyVisual(new ResourceLocation("decoratives", "halloween"), EnumSet.of(VisualSlot.HEADWEAR), "Halloween", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_halloween", "inventory")));
		register(1, new LegacyVisual(new ResourceLocation("decoratives", "new_year"), EnumSet.of(VisualSlot.HEADWEAR), "NewYear", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_christmas", "inventory")));
		// Brightness pulses once a second at a fixed hue of 0.7777778 and saturation 0.75.
		// tintIndex is ignored, so every tinted part shares one colour.
		register(2, new LegacyVisual(new ResourceLocation("decoratives", "valentine_hearts"), EnumSet.of(VisualSlot.HEAD_ATTACHMENT), "ValentineHearts", boReaLissUDEco.HAT_FLOATING.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_valentine_hearts", "inventory"), tintIndex -> {
			// The period is 1 s. pulse runs from 20 to 30, and folding values above 25 gives a
			// 20→25→20 ramp. Brightness pulse/30 therefore swings between about 0.67 and 0.83. At
			// 700 ms: 27 folds to 23, giving 0.77.
			float pulse = (float) (System.currentTimeMillis() % 1000) / 100 + 20;
			if (pulse > 25) pulse = 50 - pulse;
			return Color.HSBtoRGB(0.7777778f, 0.75f, pulse / 30);
		}));
		// Saturation swings with a 2 s period: abs(t/2000 − 0.5) runs 0.5→0→0.5, so saturation
		// goes 0.9→0.8→0.9. At 500 ms it is 0.8 + 0.25·0.2 = 0.85. Hue 0 at full brightness keeps
		// it red, and tintIndex is ignored.
		register(3, new LegacyVisual(new ResourceLocation("decoratives", "valentine_wings"), EnumSet.of(VisualSlot.BACK), "ValentineWings", boReaLissUDEco.WINGS_VALENTINE.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_valentine_wings", "inventory"), tintIndex -> {
			float saturation = 0.8f + Math.abs((float) (System.currentTimeMillis() % 2000) / 2000 - 0.5f) * 0.2f;
			return Color.HSBtoRGB(0f, saturation, 1f);
		}));
		register(4, new LegacyVisual(new ResourceLocation("decoratives", "astro_block"), EnumSet.of(VisualSlot.HEAD_ATTACHMENT), "AstroBlock", boReaLissUDEco.HAT_ASTRO.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_astro_earth", "inventory")));
		// Lists no valid slot and uses a renderer that draws nothing, yet it still takes id 5 and
		// has its own item model.
		register(5, new LegacyVisual(new ResourceLocation("decoratives", "astro_block_moon"), VisualSlot.NONE, "AstroBlockMoon", NullRenderer.instance, new ModelResourceLocation("decoratives:hats/hat_astro_moon", "inventory")));
		register(6, new LegacyVisual(new ResourceLocation("decoratives", "one_block"), EnumSet.of(VisualSlot.HEAD_ATTACHMENT), "OneBlock", boReaLissUDEco.HAT_FLOATING.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_oneblock", "inventory")));
		// Tint indices 0 to 3 get evenly spaced hues of 0, 0.25, 0.5 and 0.75, with the same 2 s
		// saturation swing as ValentineWings. Any other index is plain white.
		register(7, new LegacyVisual(new ResourceLocation("decoratives", "one_block_wings"), EnumSet.of(VisualSlot.BACK), "OneBlockWings", boReaLissUDEco.WINGS_ONEBLOCK.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_oneblock_wings", "inventory"), tintIndex -> {
			if (tintIndex >= 0 && tintIndex < 4) {
				float saturation = 0.8f + Math.abs((float) (System.currentTimeMillis() % 2000) / 2000 - 0.5f) * 0.2f;
				return Color.HSBtoRGB(tintIndex / 4f, saturation, 1f);
			} else {
				return Color.WHITE.getRGB();
			}
		}));
		register(8, new LegacyVisual(new ResourceLocation("decoratives", "tiara"), EnumSet.of(VisualSlot.HEAD_ATTACHMENT), "Tiara", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_tiara", "inventory")));
		register(9, new LegacyVisual(new ResourceLocation("decoratives", "ribbon"), EnumSet.of(VisualSlot.HEADWEAR), "Ribbon", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_ribbon", "inventory")));
		register(10, new LegacyVisual(new ResourceLocation("decoratives", "fool"), EnumSet.of(VisualSlot.HEADWEAR), "Fool", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_fool", "inventory")));
		// Follower appearances list both follower slots, so the same appearance can sit on the
		// left or the right.
		register(11, new LegacyVisual(new ResourceLocation("decoratives", "quantum_cube"), VisualSlot.FOLLOWERS, "QuantumCube", boReaLissUDEco.FLOATING_OBJ.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_tms", "inventory")));

		register(12, new LegacyVisual(new ResourceLocation("decoratives", "potion_cauldron"), VisualSlot.FOLLOWERS, "PotionCauldron", boReaLissUDEco.FLOATING_OBJ.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_mw", "inventory"), tintIndex -> {
			long nowMillis = System.currentTimeMillis();
			// For the first 25 s of each 30 s cycle the clamp pins the offset at 0, so rawHue
			// stays 1/3. Over the last 5 s the offset climbs toward 5000, and sin(offset/5000),
			// rising from 0 to about 0.84, sweeps rawHue up to about 1.175. At 27.5 s: 2500/5000 =
			// 0.5, sin 0.5 ≈ 0.479, so rawHue ≈ 0.813.
			float rawHue = (float) (1f / 3f + Math.sin(MathHelper.func_76131_a(nowMillis % 30000L - 25000, 0, 5000) / 5000f));
			// Wraps rawHue into 0..1 for use as a hue. A value of 0.333 stays 0.333, while sin(1) +
			// 1/3 ≈ 1.175 becomes 0.175 (1.175 + 1 − 2).
			float hue = Math.abs((float) (rawHue + (1 - Math.ceil(rawHue))));
			// This is the same 0.8 to 0.9 saturation swing over 2 s as the wings. nowMillis is
			// read once, so hue and saturation come from the same instant.
			float saturation = 0.8f + Math.abs((float) (nowMillis % 2000) / 2000 - 0.5f) * 0.2f;
			return Color.HSBtoRGB(hue, saturation, 1f);
		}));

		register(13, new LegacyVisual(new ResourceLocation("decoratives", "fox_hat"), EnumSet.of(VisualSlot.HEADWEAR), "FoxHat", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_tfc", "inventory")));
		// Reuses the ValentineHearts item model; only the tint differs.
		register(14, new LegacyVisual(new ResourceLocation("decoratives", "valentine_white_hearts"), EnumSet.of(VisualSlot.HEAD_ATTACHMENT), "ValentineWhiteHearts", boReaLissUDEco.HAT_FLOATING.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_valentine_hearts", "inventory"), tintIndex -> {
			float pulse = (float) (System.currentTimeMillis() % 1000) / 100 + 20;
			if (pulse > 25) pulse = 50 - pulse;
			// Tint index 140251 gets hue 0.622 at a low saturation of 0.14, and every other index
			// gets saturation 0, a grey-to-white. Both use the 1 s brightness pulse, between about
			// 0.67 and 0.83.
			if (tintIndex == 140251) return Color.HSBtoRGB(0.62222224f, 0.14f, pulse / 30);
			else return Color.HSBtoRGB(0f, 0f, pulse / 30);
		}));

		register(15, new LegacyVisual(new ResourceLocation("decoratives", "sky_factory_bonsai"), VisualSlot.FOLLOWERS, "SkyFactoryBonsai", boReaLissUDEco.FLOATING_OBJ.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_me_bonsai", "inventory")));
		register(16, new LegacyVisual(new ResourceLocation("decoratives", "fox_backpack"), EnumSet.of(VisualSlot.BACK), "FoxBackpack", boReaLissUDEco.BACK.legacyAdapter, new ModelResourceLocation("decoratives:hats/fox_backpack", "inventory")));
		register(17, new LegacyVisual(new ResourceLocation("decoratives", "frog_backpack"), EnumSet.of(VisualSlot.BACK), "FrogBackpack", boReaLissUDEco.BACK.legacyAdapter, new ModelResourceLocation("decoratives:hats/frog_backpack", "inventory")));
		register(18, new LegacyVisual(new ResourceLocation("decoratives", "poke_backpack"), EnumSet.of(VisualSlot.BACK), "PokeBackpack", boReaLissUDEco.BACK.legacyAdapter, new ModelResourceLocation("decoratives:hats/poke_backpack", "inventory")));
		register(19, new LegacyVisual(new ResourceLocation("decoratives", "trainer_backpack"), EnumSet.of(VisualSlot.BACK), "TrainerBackpack", boReaLissUDEco.BACK.legacyAdapter, new ModelResourceLocation("decoratives:hats/trainer_backpack", "inventory")));

		register(20, new LegacyVisual(new ResourceLocation("decoratives", "void_hat"), EnumSet.of(VisualSlot.HEADWEAR), "VoidHat", boReaLissUDEco.HAT_NO_Z.legacyAdapter, new ModelResourceLocation("decoratives:hats/void_hat", "inventory")));

		register(21, new LegacyVisual(new ResourceLocation("decoratives", "welding_mask"), EnumSet.of(VisualSlot.HEADWEAR), "WeldingMask", boReaLissUDEco.HAT_CULLING.legacyAdapter, new ModelResourceLocation("decoratives:hats/welding_mask", "inventory")));
		register(22, new LegacyVisual(new ResourceLocation("decoratives", "alien_mask"), EnumSet.of(VisualSlot.HEADWEAR), "AlienMask", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/alien_mask", "inventory")));
		register(23, new LegacyVisual(new ResourceLocation("decoratives", "wizard_hat"), EnumSet.of(VisualSlot.HEADWEAR), "WizardHat", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/wizard_hat", "inventory")));
		register(24, new LegacyVisual(new ResourceLocation("decoratives", "ent_hat"), EnumSet.of(VisualSlot.HEADWEAR), "EntHat", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/ent_hat", "inventory")));
		// Its model sits at decoratives:hat_pikachu, outside the hats/ folder most entries use;
		// Wumpus at id 37 does the same.
		register(25, new LegacyVisual(new ResourceLocation("decoratives", "pikachu"), VisualSlot.FOLLOWERS, "Pikachu", boReaLissUDEco.FLOATING_OBJ.legacyAdapter, new ModelResourceLocation("decoratives:hat_pikachu", "inventory")));
		register(26, new LegacyVisual(new ResourceLocation("decoratives", "mana_hat"), EnumSet.of(VisualSlot.HEADWEAR), "ManaHat", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_mana", "inventory")));

		register(27, new LegacyVisual(new ResourceLocation("decoratives", "season_hat"), EnumSet.of(VisualSlot.HEADWEAR), "SeasonHat", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_season", "inventory")));
		register(28, new LegacyVisual(new ResourceLocation("decoratives", "fish"), EnumSet.of(VisualSlot.HEADWEAR), "Fish", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/fish", "inventory")));
		register(29, new LegacyVisual(new ResourceLocation("decoratives", "unicorn"), EnumSet.of(VisualSlot.HEADWEAR), "Unicorn", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/unicorn", "inventory")));
		register(30, new LegacyVisual(new ResourceLocation("decoratives", "blood_fire"), EnumSet.of(VisualSlot.HEADWEAR), "BloodFire", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/blood_fire", "inventory")));
		register(31, new LegacyVisual(new ResourceLocation("decoratives", "lava_knight"), EnumSet.of(VisualSlot.HEADWEAR), "LavaKnight", boReaLissUDEco.HAT.legacyAdapter, new ModelResourceLocation("decoratives:hats/lava_knight", "inventory")));

		register(32, new LegacyVisual(new ResourceLocation("decoratives", "katana"), VisualSlot.FOLLOWERS, "Katana", boReaLissUDEco.FLOATING_OBJ.legacyAdapter, new ModelResourceLocation("decoratives:hats/katana", "inventory")));
		register(33, new LegacyVisual(new ResourceLocation("decoratives", "cursed_book"), EnumSet.of(VisualSlot.BACK), "CursedBook", boReaLissUDEco.BACK.legacyAdapter, new ModelResourceLocation("decoratives:hats/cursed_book", "inventory")));
		register(34, new LegacyVisual(new ResourceLocation("decoratives", "island_belt"), EnumSet.of(VisualSlot.BACK), "IslandBelt", boReaLissUDEco.BACK.legacyAdapter, new ModelResourceLocation("decoratives:hats/hat_island_belt", "inventory")));
		register(35, new LegacyVisual(new ResourceLocation("decoratives", "mana_wings"), EnumSet.of(VisualSlot.BACK), "ManaWings", boReaLissUDEco.BACK.legacyAdapter, new ModelResourceLocation("decoratives:hats/mana_wings", "inventory")));
		register(36, new LegacyVisual(new ResourceLocation("decoratives", "warden_wings"), EnumSet.of(VisualSlot.BACK), "WardenWings", boReaLissUDEco.BACK.legacyAdapter, new ModelResourceLocation("decoratives:hats/warden_wings", "inventory")));
		register(37, new LegacyVisual(new ResourceLocation("decoratives", "wumpus"), VisualSlot.FOLLOWERS, "Wumpus", boReaLissUDEco.FLOATING_OBJ.legacyAdapter, new ModelResourceLocation("decoratives:hat_wumpus", "inventory")));
	}

	/**
	 * Puts the appearance into the shared registry under the given number and its own
	 * ResourceLocation key, so it can be found by either. ItemModelRenderer reads the same number
	 * back as the hat item's metadata.
	 */
	private static void register(int id, VisualAppearance appearance) {
		VisualAppearance.REGISTRY.func_177775_a(id, appearance.getId(), appearance);
	}
}
