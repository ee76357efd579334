/*
 * Holds the standard Base64 alphabet as a public ByteArray, alongside a private URL-safe variant.
 */
@file:JvmName("a_2")

package oo

@JvmField
val a: ByteArray = h_2.a_2.b("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").a

@Suppress("SpellCheckingInspection")
private val URL_ALPHABET = h_2.a_2.b("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")
