// Stand-in for the Minecraft client, the example that starts the mod. It boots the mod class named
// by its argument the way Forge does, logs the local player in to the stand-in server and then
// reads commands from standard input, one a line: key <description>, click X Y, drag X1 Y1 X2 Y2,
// scroll X Y N, type TEXT, esc, hover X Y, shot FILE, render.
package net.minecraft.client.main

import java.io.File
import javax.imageio.ImageIO
import net.minecraft.client.Minecraft
import net.minecraft.client.entity.EntityPlayerSP
import net.minecraft.client.resources.I18n
import net.minecraft.item.Item
import net.minecraft.util.ResourceLocation
import net.minecraftforge.client.event.ModelRegistryEvent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.fml.client.registry.ClientRegistry
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.common.event.FMLInitializationEvent
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent
import net.minecraftforge.fml.common.gameevent.InputEvent
import net.minecraftforge.registries.GameData
import net.minecraftforge.registries.RegistryBuilder
import server.GameServer

object Main {
    @JvmStatic fun main(args: Array<String>) {
        boot(args[0])
        val mc = Minecraft.func_71410_x()
        var mouseX = 0
        var mouseY = 0
        for (line in generateSequence(::readLine)) {
            println("> $line")
            val words = line.trim().split(' ')
            val n = words.drop(1).mapNotNull(String::toIntOrNull)
            if (n.size >= 2) {
                mouseX = n[0]; mouseY = n[1]
            }
            val screen = mc.field_71462_r
            when (words[0]) {
                "key" -> pressKey(words[1])
                "click" -> screen?.run { func_73864_a(mouseX, mouseY, 0); func_146286_b(mouseX, mouseY, 0) }
                "drag" -> screen?.run { func_73864_a(mouseX, mouseY, 0); func_146273_a(n[2], n[3], 0, 100); func_146286_b(n[2], n[3], 0) }
                "scroll" -> screen?.scrolled(mouseX, mouseY, n[2])
                "type" -> line.substringAfter(' ').forEach { screen?.func_73869_a(it, 0) }
                "esc" -> screen?.func_73869_a(0.toChar(), 1)
                "hover" -> screen?.run {
                    drawnTooltip = null
                    func_73863_a(mouseX, mouseY, 0f)
                    println(drawnTooltip?.joinToString(" | ") ?: "no tooltip")
                }
                "shot" -> {
                    screen?.func_73863_a(mouseX, mouseY, 0f) ?: mc.framebuffer.createGraphics().clearRect(0, 0, 854, 480)
                    ImageIO.write(mc.framebuffer, "png", File(words[1]))
                    println("saved ${words[1]}")
                }
                "render" -> {
                    mc.func_175597_ag().lines.clear()
                    mc.func_175598_ae().getSkinMap().getValue("default").func_76986_a(mc.field_71439_g, 0.0, 0.0, 0.0, 0f, 1f)
                    mc.func_175597_ag().lines.forEach(::println)
                }
                else -> println("unknown command")
            }
        }
    }

    // construct, NewRegistry, pre-init, Register for each registry, models, init; then log in
    fun boot(modClass: String) {
        val type = Class.forName(modClass)
        val mod = type.getDeclaredConstructor().newInstance()
        val modid = type.getAnnotation(Mod::class.java).modid
        // Only the mod's own en_us.lang is read here, whereas the real game loads the language
        // files from every resource domain and then those of the chosen language.
        Main::class.java.getResourceAsStream("/assets/$modid/lang/en_us.lang")?.bufferedReader()?.forEachLine {
            if ('=' in it) I18n.entries[it.substringBefore('=')] = it.substringAfter('=')
        }
        RegistryBuilder<Item>().setName(ResourceLocation("items")).setType(Item::class.java).create()
        val bus = MinecraftForge.EVENT_BUS
        bus.post(RegistryEvent.NewRegistry())
        lifecycle(mod, FMLPreInitializationEvent())
        for (registry in GameData.registries.values.toList()) bus.post(registry.registerEvent())
        bus.post(ModelRegistryEvent())
        lifecycle(mod, FMLInitializationEvent())
        Minecraft.func_71410_x().field_71439_g = EntityPlayerSP("Player")
        GameServer.login("Player")
    }

    private fun lifecycle(mod: Any, event: Any) {
        for (method in mod.javaClass.methods) {
            if (method.isAnnotationPresent(Mod.EventHandler::class.java) && method.parameterTypes[0].isInstance(event)) method.invoke(mod, event)
        }
    }

    fun pressKey(description: String) {
        ClientRegistry.keys.first { it.description == description }.press()
        MinecraftForge.EVENT_BUS.post(InputEvent.KeyInputEvent())
    }
}
