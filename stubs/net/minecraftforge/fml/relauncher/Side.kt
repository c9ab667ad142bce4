// Stand-in for FML's Side and SideOnly.
package net.minecraftforge.fml.relauncher

enum class Side { CLIENT, SERVER }

annotation class SideOnly(val value: Side)
