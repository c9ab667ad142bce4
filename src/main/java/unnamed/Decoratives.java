/*
 * The client-only mod entry point, which joins registration, rendering and input to the appearance
 * registry. The constructor puts the instance on the event bus, so the @SubscribeEvent methods
 * run, while FML calls the @Mod.EventHandler methods itself. Registration runs in this order: the
 * appearance registry is made, network messages are registered in pre-init, then the item and
 * appearances are registered, then every appearance's models become item variants. Init wires item
 * colours, the player layer and the key. A stack's metadata is the registry number of its
 * appearance; the model, the colour and the tests all read that number back.
 */
package unnamed;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.registries.RegistryBuilder;

import su.selleria.decoratives.api.visuals.NullRenderer;
import su.selleria.decoratives.api.visuals.VisualAppearance;
import su.selleria.decoratives.api.visuals.VisualSlot;
import su.selleria.decoratives.api.visuals.builtin.BuiltInVisualsRegistrar;

/**
 * The mod, client side only: makes the appearance registry, registers the appearances and the item,
 * and joins the item models and colours, the player layer and the wardrobe key.
 */
@Mod(modid = Decoratives.MODID, clientSideOnly = true)
public class Decoratives {
	/**
	 * The namespace for the registry name, its default key, the item name and the network channel.
	 */
	public static final String MODID = "decoratives";

	// H in LWJGL key codes
	private final KeyBinding wardrobeKey = new KeyBinding("key.decoratives.wardrobe", 35, "key.categories.decoratives");

	public Decoratives() {
		MinecraftForge.EVENT_BUS.register(this);
	}

	@SubscribeEvent
	public void onNewRegistry(RegistryEvent.NewRegistry event) {
		// The default key makes a lookup of an unknown id return the entry registered as
		// decoratives:empty. For example, ModTest finds that visual("no_such_thing") is EMPTY.
		new RegistryBuilder<VisualAppearance>().setName(new ResourceLocation(MODID, "visuals")).setType(VisualAppearance.class).setDefaultKey(new ResourceLocation(MODID, "empty")).create();
	}

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		// The channel must know its messages before the server sends its first sync.
		DecorativesNetwork.registerMessages();
	}

	@SubscribeEvent
	public void onRegisterItems(RegistryEvent.Register<Item> event) {
		// The item must be registered before models and colours can be bound to it.
		event.getRegistry().register(Items.DECORATIVE_HAT);
	}

	@SubscribeEvent
	public void onRegisterVisuals(RegistryEvent.Register<VisualAppearance> event) {
		// This must run before the first touch of Appearances below, because that loads the class
		// and resolves FOOL by id. The fixed numbers 38 and 39 assume the built-ins fill 0 to 37,
		// and ModTest checks that the first forty ids run 0 to 39.
		BuiltInVisualsRegistrar.doRegister();
		// The placeholders take the numbers after the built-ins.
		VisualAppearance.REGISTRY.func_177775_a(38, Appearances.EMPTY.getId(), Appearances.EMPTY);
		// Registering DISABLED with an explicit number keeps its metadata stable at 39.
		VisualAppearance.REGISTRY.func_177775_a(39, Appearances.DISABLED.getId(), Appearances.DISABLED);
	}

	@SubscribeEvent
	public void onRegisterModels(ModelRegistryEvent event) {
		// Every entry is covered, placeholders included, so each appearance's models are baked and
		// can be chosen per stack.
		for (VisualAppearance appearance : VisualAppearance.REGISTRY) {
			ModelBakery.registerItemVariants(Items.DECORATIVE_HAT, appearance.getModels().toArray(new ResourceLocation[0]));
		}
		// The model is chosen per stack through its metadata. For example, a stack of DISABLED
		// resolves to minecraft:barrier#inventory.
		ModelLoader.setCustomMeshDefinition(Items.DECORATIVE_HAT, stack -> appearanceOf(stack).getItemModel());
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		Minecraft mc = Minecraft.func_71410_x();
		// Each stack's colour comes from its appearance's tint provider for the asked tint index.
		mc.getItemColors().func_186730_a((stack, tintIndex) -> appearanceOf(stack).getTintColor(tintIndex), Items.DECORATIVE_HAT);
		// The layer is added to every player renderer in the skin map, so players with either skin
		// model get it.
		for (RenderPlayer renderer : mc.func_175598_ae().getSkinMap().values()) {
			renderer.func_177094_a(new VisualsLayer());
		}
		ClientRegistry.registerKeyBinding(wardrobeKey);
	}

	@SubscribeEvent
	public void onKeyInput(InputEvent.KeyInputEvent event) {
		if (wardrobeKey.func_151468_f()) {
			Minecraft mc = Minecraft.func_71410_x();
			// The screen receives the local player's config as it stands at this press. That is
			// the synced config, or null for a player never synced.
			mc.func_147108_a(new DecorativesScreen(borEALisSUDECO.boREalIssUDecO(mc.field_71439_g.func_70005_c_())));
		}
	}

	// A stack's metadata is the registry number of its appearance.
	private static VisualAppearance appearanceOf(ItemStack stack) {
		// Any stack of the item must have been made with a registry number as its metadata for
		// this to find the right appearance.
		return VisualAppearance.REGISTRY.func_148754_a(stack.func_77960_j());
	}

	/**
	 * Loaded on first use, which comes after the built-ins are registered, so FOOL finds its entry.
	 */
	public static final class Appearances {
		/**
		 * EMPTY is valid in no slot, draws nothing through NullRenderer, and shows as air in the
		 * inventory.
		 */
		public static final VisualAppearance EMPTY = new VisualAppearance(new ResourceLocation(MODID, "empty"), VisualSlot.NONE, "Empty", NullRenderer.instance, new ModelResourceLocation("minecraft:air", "inventory"));
		/**
		 * DISABLED is valid in every slot and shows a barrier item, but it too renders nothing on
		 * the player.
		 */
		public static final VisualAppearance DISABLED = new VisualAppearance(new ResourceLocation(MODID, "disabled"), VisualSlot.ALL, "Disabled", NullRenderer.instance, new ModelResourceLocation("minecraft:barrier", "inventory"));
		/**
		 * ModTest expects this to be the very object registered under number 10.
		 */
		public static final VisualAppearance FOOL = VisualAppearance.REGISTRY.func_82594_a(new ResourceLocation(MODID, "fool"));
	}

	public static final class Items {
		/**
		 * Marking the item as having subtypes lets each metadata value be a separate item, one per
		 * appearance.
		 */
		public static final Item DECORATIVE_HAT = new Item().func_77627_a(true).setRegistryName(MODID, "decorative_hat");
	}
}
