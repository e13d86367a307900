package app.diskcache;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Buffers input from an {@link InputStream} for reading lines.
 *
 * <p>This class is used for buffered reading of lines. For purposes of this class, a line ends
 * with "\n" or "\r\n". End of input is reported by throwing {@code EOFException}. Unterminated
 * line at end of input is invalid and will be ignored, the caller may use {@code EOFException}
 * to distinguish between having a complete line and not having one.
 */
public final class LineReader implements Closeable {

    public final InputStream input;
    public final Charset charset;

    /** Buffered data is stored in {@code buffer}. The unread data is between {@code pos} and {@code end}. */
    public byte[] buffer;
    public int pos;
    public int end;

    /**
     * Constructs a new {@code LineReader} with a default capacity and the specified charset.
     *
     * @param stream the {@code InputStream} from which data are read.
     * @param encoding the charset of the data; only the supported one is accepted.
     */
    public LineReader(FileInputStream stream, Charset encoding) {
        // Only DiskCacheUtil.CHARSET is accepted. A null charset throws NullPointerException, and
        // any other charset throws IllegalArgumentException.
        if (encoding == null) throw new NullPointerException();
        if (!encoding.equals(DiskCacheUtil.CHARSET)) throw new IllegalArgumentException("Unsupported encoding");
        input = stream;
        charset = encoding;
        // 8192-byte buffer. A null buffer later marks the reader as closed.
        buffer = new byte[8192];
    }

    /**
     * Closes the reader by closing the underlying {@code InputStream} and
     * marking this reader as closed.
     *
     * @throws IOException for errors when closing the underlying {@code InputStream}.
     */

    @Override
    public void close() throws IOException {
        // Locks on the stream, as readLine does, so close cannot run in the middle of a read. A
        // second close does nothing.
        synchronized (input) {
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws IOException for underlying {@code InputStream} errors.
     * throws EOFException for the end of source stream.
     */

    public String readLine() throws IOException {
        synchronized (input) {
            // Reading after close fails with this IOException rather than dereferencing the null
            // buffer.
            if (buffer == null) throw new IOException("LineReader is closed");

            // Read more data if we are at the end of the buffered data.
            if (pos >= end) {
                int capacity = buffer.length;
                int byteRead = input.read(buffer, 0, capacity);

                // End of input with nothing buffered means no line remains.
                if (byteRead == -1) throw new EOFException();

                pos = 0;
                end = byteRead;
            }

            // Try to find LF in the buffered data and return the line if successful.
            for (int bufferPos = pos; bufferPos != end; ++bufferPos) {
                if (buffer[bufferPos] == '\n') {
                    // A CR directly before the LF is dropped, but only when it lies after pos in
                    // this buffer. An LF at pos gives an empty line.
                    int lineEnd = (bufferPos != pos && buffer[bufferPos - 1] == '\r') ? bufferPos - 1 : bufferPos;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    // Moving past the LF makes the next call start on the following line.
                    pos = bufferPos + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            LineBuffer out = new LineBuffer(this, end - pos + 80);

            while (true) {
                // All unread bytes are copied out before the buffer is refilled and overwritten.
                out.write(buffer, pos, end - pos);
                // Mark the buffer empty in case the read throws.
                end = -1;

                byte[] source = buffer;
                int count = source.length;
                int numByteRead = input.read(source, 0, count);

                // Bytes already collected in out are discarded when input ends without an LF, so
                // an unterminated last line is never returned.
                if (numByteRead == -1) throw new EOFException();

                pos = 0;
                end = numByteRead;

                for (int bufferPos = pos; bufferPos != end; ++bufferPos) {
                    if (buffer[bufferPos] == '\n') {
                        // An LF at pos adds nothing new, and the line is what was collected from
                        // earlier chunks.
                        if (bufferPos != pos) out.write(buffer, pos, bufferPos - pos);
                        // The bytes after the LF stay buffered for the next call.
                        pos = bufferPos + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
