// Stand-in for FML's Mod annotation: the host constructs the class it marks.
package net.minecraftforge.fml.common

annotation class Mod(val modid: String, val clientSideOnly: Boolean = false) {
    annotation class EventHandler
}
