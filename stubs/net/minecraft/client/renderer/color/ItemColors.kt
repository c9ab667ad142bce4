// Stand-in for Minecraft's item colours: -1 (white) for an item with no handler.
package net.minecraft.client.renderer.color

import net.minecraft.item.Item
import net.minecraft.item.ItemStack

fun interface IItemColor {
    fun func_186726_a(stack: ItemStack, tintIndex: Int): Int
}

class ItemColors {
    private val handlers = HashMap<Item, IItemColor>()

    fun func_186730_a(handler: IItemColor, vararg items: Item) {
        for (item in items) handlers[item] = handler
    }

    fun func_186728_a(stack: ItemStack, tintIndex: Int) = handlers[stack.func_77973_b()]?.func_186726_a(stack, tintIndex) ?: -1
}
