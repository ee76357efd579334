/*
 * Serves separate jobs depending on which constructor filled items: a fixed-size stack pool
 * (array), a reader of length-marked variable-size integers (ByteBuffer2 scratch) and a JSON
 * params writer (map). Each method casts items to the type it needs, so calling one on an instance
 * built for another throws ClassCastException. size means the pooled count for the pool, the
 * running byte total for readVarLong, and the "code" value in writeParams.
 */
package pool

import android.util.JsonWriter
import buffer.ByteBuffer2
import com.android.billingclient.api.a_2
import extractor.ExtractorInput
import request.DiaryTagAddListener
import request.JsonWriterHelper

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param T The pooled type.
 */
open class SimplePool<T : Any> : ObjectPool<T>, DiaryTagAddListener {

  val items: Any?

  var size: Int = 0

  /**
   * Creates a new instance.
   *
   * @param maxPoolSize The max pool size.
   *
   * @throws IllegalArgumentException If the max pool size is not greater than zero.
   */
  constructor(maxPoolSize: Int) {
    if (maxPoolSize <= 0) {
      throw IllegalArgumentException("The max pool size must be > 0")
    }
    items = arrayOfNulls<Any?>(maxPoolSize)
  }

  constructor() {
    this.items = ByteBuffer2(8);
  }

  constructor(items: a_2, size: Int) {
    this.items = items
    this.size = size
  }

  constructor(size: Int, items: Map<*, *>) {
    this.size = size;
    this.items = items;
  }

  override fun release(instance: T): Boolean {
    if (isInPool(instance)) {
      throw IllegalStateException("Already in the pool!")
    }
    val items = items as Array<Any?>
    // Works as a stack push. With maxPoolSize 2, two releases fill slots 0 and 1, and a third
    // returns false without storing anything.
    if (this.size < items.size) {
      items[size] = instance
      size++
      return true
    }
    return false
  }

  override fun writeParams(jsonWriter: JsonWriter) {
    val params = items as Map<String?, Any?>?
    jsonWriter.name("params").beginObject()
    jsonWriter.name("firstline").beginObject()
    jsonWriter.name("code").value(size.toLong())
    jsonWriter.endObject()

    JsonWriterHelper.writeMap(jsonWriter, params)
    jsonWriter.endObject()
  }

  override fun acquire(): T? {
    if (size > 0) {
      val lastPooledIndex: Int = size - 1
      val items = items as Array<Any?>
      val instance = items[lastPooledIndex] as T
      // Clearing the slot drops the pool's reference to the handed-out object. Objects come back
      // last-in, first-out.
      items[lastPooledIndex] = null
      --size
      return instance
    }
    return null
  }

  protected fun isInPool( instance: T): Boolean {
    val items = items as Array<Any?>
    for (i in 0..size - 1) {
      // The check uses identity rather than equals, so a distinct but equal object is not treated
      // as already pooled.
      if (items[i] === instance) {
        return true
      }
    }
    return false
  }

  fun readVarLong(extractorInput: ExtractorInput): Long {
    val tmp = items as ByteBuffer2
    extractorInput.peekFully(tmp.data, 0, 1, false)
    val firstByte: Int = tmp.data[0].toInt() and 0xFF;
    // A zero first byte has no length marker, so Long.MIN_VALUE is returned and size is left
    // unchanged.
    if (firstByte == 0x00) {
      return Long.MIN_VALUE
    }
    var mask = 0x80
    var varIntLength = 0
    // The number of leading zero bits gives the count of extra bytes. For example, first byte 0x40
    // stops with mask 0x40 and length 1. Any nonzero byte stops by mask 0x01, so at most 7 extra
    // bytes follow and the whole number spans at most 8 bytes.
    while ((firstByte and mask) == 0) {
      mask =  (mask shr  1)
      ++varIntLength
    }
   // The marker bit is cleared. For 0x40 followed by 0x05, the value is (0 shl 8) + 5 = 5.
   var varInt =
     (firstByte and mask.inv()).toLong()

    extractorInput.peekFully(tmp.data, 1, varIntLength, false)
    for (i in 0..varIntLength - 1) {
      varInt = ((varInt shl 8) + (tmp.data[i + 1].toInt() and 0xFF))
    }
    // Adds the bytes this number spans to the running total, which is 2 in the example above.
    size += varIntLength + 1
    return varInt
  }
}
