package app.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads lines split on LF, dropping one trailing CR, through an 8192-byte buffer; only the charset
 * equal to Charsets.DEFAULT is accepted.
 */
public final class LineReader implements Closeable {
    
    private static final byte CR = 13;
    private static final byte LF = 10;
    
    /**
     * in is the underlying input stream to read from.
     * in是读取的底层输入流。
     */
    public final InputStream in;
    
    public final Charset charset;
    
    /**
     * buffer is the buffer to store bytes.
     * buffer是存放字节的缓冲区。
     */
    //buffer[]用于保存从inputStream中读取到的值，其遍历范围则由pos与limit两个变量来控制。
    public byte[] buffer;
    
    // buffer[pos] is the start position of the next line.
    // buffer[limit] is the end position of the current buffer.
    // buffer[pos] 是下一行的开始位置
    // buffer[limit] 是当前缓冲区的结束位置
    public int pos;
    public int limit;
    
    /**
     * Constructs a new {@code LineReader} reading from the given stream with the given charset.
     * 通过给定的流和编码构造一个新的 {@code LineReader}。
     * @throws NullPointerException if {@code charset} is null.
     * @throws IllegalArgumentException if {@code charset} is not the supported encoding
     */
    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null) {
            throw null;
        }
        // Any other charset is rejected up front, so the decoding in readLine can treat the
        // charset name as always supported.
        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buffer = new byte[8192];
    }
    
    public final String readLine() throws IOException {
        // All reads and close lock on the stream, so concurrent callers never see pos and limit
        // mid-update.
        synchronized (in) {
            // 检查缓冲区是否存在，如不在抛出异常
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            
            // 检查缓冲区是否已读完，通过(pos >= limit)判断
            if (pos >= limit) {
                // 如果已读完，则重新填满 buffer，流到达尾部时 result = -1，此时抛出 EOF 异常。
                int result = in.read(buffer, 0, buffer.length);
                if (result == -1) {
                    throw new EOFException();
                }
                // 读取并填入缓冲区后，重置 pos 和 limit
                pos = 0;
                limit = result;
            }
            // 在当前缓冲区中查找换行符
            for (int i = pos; i!= limit; i++) {
                if (buffer[i] == LF) {
                    // A CR directly before the LF is excluded from the line, so "ab\r\n" yields
                    // "ab"; the check i != pos keeps a CR from an earlier line from being looked
                    // at.
                    int lineEnd = ((i != pos && buffer[i - 1] == CR) ? i - 1 : i);
                    // 解析成 String
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    // 重置pos
                    pos = i + 1;
                    return res;
                }
            }
            
            // 当前缓冲区中没有 \n，先保存残留的内容，再继续填充缓冲区向后读取。
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + (80)) {
                @Override public final String toString() {
                    // The CR is stripped here instead of at the LF, because CR and LF can fall on
                    // either side of a buffer refill.
                    int length = (count > 0 && buf[count - 1] == CR) ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };
            while (true) {
                // 写入buffer剩下的所有内容
                out.write(buffer, pos, limit - pos);
                // Marks the buffer as empty while the read below runs, so if it throws, the next
                // call refills instead of reusing stale bytes.
                limit = -1;
                // 重新填满 buffer 缓冲区
                int result = in.read(buffer, 0, buffer.length);
                // End of stream without a terminating LF discards the partial line and throws, so
                // the last line counts only when it ends in LF.
                if (result == -1) {
                    throw new EOFException();
                }
                pos = 0;
                limit = result;
                // 接着，重复第一次读取的搜索步骤。
                for (int i = 0; i != limit; i++) {
                    if (buffer[i] == LF) {
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
    
    @Override
    public final void close() throws IOException {
        synchronized (in) {
            // The null buffer marks the reader as closed, making a second close a no-op and making
            // readLine throw afterwards.
            if (buffer != null) {
                buffer = null;
                in.close();
            }
        }
    }
}
