// Stand-in for ML Kit's exception.
package com.google.mlkit.common

class MlKitException(message: String, val errorCode: Int) : Exception(message)
