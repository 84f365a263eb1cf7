// Stand-in for the Godot engine.
package org.godotengine.godot

class Godot(val activity: android.app.Activity?)
