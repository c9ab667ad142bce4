// Stand-in for FML's lifecycle events, handed to a mod's @Mod.EventHandler methods.
package net.minecraftforge.fml.common.event

class FMLPreInitializationEvent

class FMLInitializationEvent
