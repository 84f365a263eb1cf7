/*
 * Lets a Godot script scan a QR code with the Google code scanner. Calling scan() starts the scan
 * and returns at once. The result comes back later as one of two signals: "scanned" with the raw
 * text, or "scan_failed" with a reason string.
 */
package org.prinovik.ncqr

import android.app.Activity
import android.util.Log
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import org.godotengine.godot.Godot
import org.godotengine.godot.plugin.GodotPlugin
import org.godotengine.godot.plugin.SignalInfo
import org.godotengine.godot.plugin.UsedByGodot

class NcQr(godot: Godot) : GodotPlugin(godot) {

    override fun getPluginName() = "NcQr"

    /**
     * Signal names and their single String argument must match what emitSignal sends below.
     */
    override fun getPluginSignals(): Set<SignalInfo> = setOf(
        SignalInfo("scanned", String::class.java),
        SignalInfo("scan_failed", String::class.java),
    )

    @UsedByGodot
    fun scan() {
        val act = activity
        // Without an activity no scanner client can be built, so the failure is signalled at once
        // and the caller still gets a signal.
        if (act == null) {
            emitSignal("scan_failed", "no activity")
            return
        }
        // The scanner is created and started on the UI thread.
        act.runOnUiThread {
            val opts = GmsBarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()
            val scanner = GmsBarcodeScanning.getClient(act, opts)
            // A barcode whose rawValue is null is reported as an empty string.
            scanner.startScan()
                .addOnSuccessListener { barcode -> emitSignal("scanned", barcode.rawValue ?: "") }
                .addOnCanceledListener { emitSignal("scan_failed", "cancelled") }
                .addOnFailureListener { e ->
                    Log.i("NcQr", "scan failed: ${e.javaClass.name} code=${(e as? MlKitException)?.errorCode} msg=${e.message} cause=${e.cause}")
                    val code = (e as? MlKitException)?.errorCode
                    // Error codes 201 and 13 are reported as a user cancellation
                    val cancelled = code == 201
                        || code == 13
                    // For example, error code 201 gives "cancelled". Any other code uses the
                    // exception message, or "scanner unavailable" when the exception has none.
                    val reason = if (cancelled) "cancelled" else (e.message ?: "scanner unavailable")
                    emitSignal("scan_failed", reason)
                }
        }
    }
}
