package io.buffer

import java.io.ByteArrayOutputStream

/**
 * 可暴露内部缓冲区的ByteArrayOutputStream扩展
 * 提供直接访问缓冲区的能力
 */
class ExposedByteArrayOutputStream : ByteArrayOutputStream(8 * 1024 + 1) {
    /**
     * 直接返回内部缓冲区（不复制，长度可能大于已写入的字节数）
     */
    val buffer: ByteArray
        get() = buf

}
