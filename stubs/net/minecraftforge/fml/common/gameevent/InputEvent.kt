// Stand-in for FML's input events.
package net.minecraftforge.fml.common.gameevent

import net.minecraftforge.fml.common.eventhandler.Event

open class InputEvent : Event() {
    class KeyInputEvent : InputEvent()
}
