// Stand-in for Godot's plug-in API: the game sets emitSignal.
package org.godotengine.godot.plugin

import org.godotengine.godot.Godot

annotation class UsedByGodot

class SignalInfo(name: String, vararg types: Class<*>)

abstract class GodotPlugin(godot: Godot) {
    val activity = godot.activity
    /**
     * Does nothing until set, while Godot's own emitSignal is a method that sends signals to the
     * engine.
     */
    var emitSignal: (String, Any) -> Unit = { _, _ -> }
    abstract fun getPluginName(): String
    abstract fun getPluginSignals(): Set<SignalInfo>
}
