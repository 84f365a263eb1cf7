// Stand-in for ML Kit's code scanner: it is shown a Barcode, an Exception, or null for a cancel.
package com.google.mlkit.vision.codescanner

import android.content.Context
import com.google.mlkit.vision.barcode.common.Barcode

class GmsBarcodeScannerOptions {
    class Builder {
        fun setBarcodeFormats(format: Int) = this
        fun build() = GmsBarcodeScannerOptions()
    }
}

object GmsBarcodeScanning {
    var shown: Any? = null
    fun getClient(context: Context, options: GmsBarcodeScannerOptions) = this
    fun startScan() = this
    /**
     * Listeners run at once on registration here, while ML Kit's Task runs them asynchronously
     * after the scan.
     */
    fun addOnSuccessListener(listener: (Barcode) -> Unit) = apply { (shown as? Barcode)?.let(listener) }
    fun addOnCanceledListener(listener: () -> Unit) = apply { if (shown == null) listener() }
    fun addOnFailureListener(listener: (Exception) -> Unit) = apply { (shown as? Exception)?.let(listener) }
}
