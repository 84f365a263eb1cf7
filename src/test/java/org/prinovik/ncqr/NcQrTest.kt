/*
 * Scans once per outcome the stub scanner can show, then once without an activity, expecting one
 * signal per scan, in order.
 */
package org.prinovik.ncqr

import android.app.Activity
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import org.godotengine.godot.Godot
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NcQrTest {
    @Test
    fun scanAnswersWithOneSignal() {
        val signals = mutableListOf<String>()
        val plugin = NcQr(Godot(Robolectric.setupActivity(Activity::class.java)))
        // Records "name value", so "scanned " below means a null raw value is emitted as an empty
        // string.
        plugin.emitSignal = { name, value -> signals += "$name $value" }
        // Error codes 13 and 201 are expected to report cancelled, while code 2 is expected to
        // report its message.
        for (shown in listOf(Barcode("hi"), Barcode(null), null, MlKitException("", 13), MlKitException("", 201),
                MlKitException("no camera", 2))) {
            // The stub scanner reads this shared field during scan, so it must be set first.
            GmsBarcodeScanning.shown = shown
            plugin.scan()
        }
        NcQr(Godot(null)).apply { emitSignal = plugin.emitSignal }.scan()
        assertEquals(listOf("scanned hi", "scanned ", "scan_failed cancelled", "scan_failed cancelled",
            "scan_failed cancelled", "scan_failed no camera", "scan_failed no activity"), signals)
    }
}
