/*
 * A registry entry for one cosmetic: its id, a fallback name, the slots it may occupy, the
 * Renderer that draws it on a player, its inventory item model and a TintProvider that colours
 * that model. Entries sit in a registry reached through REGISTRY, keyed by both a number and a
 * ResourceLocation, and ItemModelRenderer uses the number as item metadata. The registry name is
 * fixed to the id given to the constructor and can't be reassigned. Display text comes from
 * translation keys built from the id, and falls back to the stored name.
 */
package su.selleria.decoratives.api.visuals;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespacedDefaultedByKey;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.registries.GameData;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

import org.jetbrains.annotations.Nullable;

public class VisualAppearance implements IForgeRegistryEntry<VisualAppearance> {
	/**
	 * Both registry handles are looked up when the class initialises, so the VisualAppearance
	 * registry has to exist before this class is first touched.
	 */
	public static final RegistryNamespacedDefaultedByKey<ResourceLocation, VisualAppearance> REGISTRY = GameData.getWrapperDefaulted(VisualAppearance.class);
	public static final IForgeRegistry<VisualAppearance> FORGE_REGISTRY = GameRegistry.findRegistry(VisualAppearance.class);

	private final ResourceLocation id;
	private final String name;
	private final EnumSet<VisualSlot> validSlots;
	private final Renderer renderer;
	private final ModelResourceLocation itemModel;
	private final TintProvider tintProvider;

	public VisualAppearance(ResourceLocation id, EnumSet<VisualSlot> validSlots, String name, Renderer renderer, ModelResourceLocation itemModel) {
		this(id, validSlots, name, renderer, itemModel, TintProvider.WHITE);
	}

	public VisualAppearance(ResourceLocation id, EnumSet<VisualSlot> validSlots, String name, Renderer renderer, ModelResourceLocation itemModel, TintProvider tintProvider) {
		this.id = id;
		this.name = name;
		this.validSlots = validSlots;
		this.renderer = renderer;
		this.itemModel = itemModel;
		this.tintProvider = tintProvider;
	}

	public void applyEffect(String owner) {
	}

	public void removeEffect(String owner) {
	}

	public ResourceLocation getId() {
		return id;
	}

	public EnumSet<VisualSlot> getValidSlots() {
		return validSlots;
	}

	public String getName() {
		return name;
	}

	@SideOnly(Side.CLIENT)
	public String getDisplayName() {
		// For id decoratives:halloween the key is visuals.decoratives:halloween. A missing or
		// blank translation falls back to the name, here Halloween.
		String key = "visuals." + this.id;
		if (I18n.func_188566_a(key)) {
			String translated = I18n.func_135052_a(key);
			if (!translated.trim().isEmpty()) {
				return translated;
			}
		}
		return this.name;
	}

	@SideOnly(Side.CLIENT)
	@Nullable
	public String getSourceDescription() {
		// Same lookup with a .source suffix but no fallback, so null means there is no source text
		// to show.
		String key = "visuals." + this.id + ".source";
		if (I18n.func_188566_a(key)) {
			String translated = I18n.func_135052_a(key);
			if (!translated.trim().isEmpty()) {
				return translated;
			}
		}
		return null;
	}

	public Renderer getRenderer() {
		return renderer;
	}

	public ModelResourceLocation getItemModel() {
		return itemModel;
	}

	public Collection<ModelResourceLocation> getModels() {
		return Collections.singleton(itemModel);
	}

	public int getTintColor(int tintIndex) {
		return tintProvider.getTint(tintIndex);
	}

	@Override
	public VisualAppearance setRegistryName(ResourceLocation name) {
		// The registry name always equals id, so any attempt to change it throws.
		throw new IllegalStateException("Registry name is already set");
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	@Nullable
	public ResourceLocation getRegistryName() {
		return id;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Class<VisualAppearance> getRegistryType() {
		return VisualAppearance.class;
	}
}
