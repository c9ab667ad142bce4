// Stand-in for Forge's MinecraftForge: the game's event bus.
package net.minecraftforge.common

import net.minecraftforge.fml.common.eventhandler.EventBus

object MinecraftForge {
    @JvmField val EVENT_BUS = EventBus()
}
