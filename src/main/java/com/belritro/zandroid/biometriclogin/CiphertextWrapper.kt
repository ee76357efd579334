package com.belritro.zandroid.biometriclogin

import androidx.annotation.Keep

/**
 * Data wrapper class for the encrypted data and the initialization vector used to encrypt
 * that data.
 *
 * @property ciphertext contains the encrypted data.
 * @property initializationVector contains the IV to properly decrypt the data.
 */
@Keep
data class CiphertextWrapper @Keep constructor(@Keep val ciphertext: ByteArray, @Keep val initializationVector: ByteArray) {
    /**
     * The default data class equality compares array references, so both arrays are compared by
     * content here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CiphertextWrapper
        if (!ciphertext.contentEquals(other.ciphertext)) return false
        if (!initializationVector.contentEquals(other.initializationVector)) return false
        return true
    }

    /**
     * Kept consistent with equals by hashing the array contents; 31 is the usual multiplier.
     */
    override fun hashCode(): Int {
        var result = ciphertext.contentHashCode()
        result = 31 * result + initializationVector.contentHashCode()
        return result
    }
}
