/*
 * Builds up long text as a queue of strings plus a running length, so an append never copies
 * earlier text. append, clear and iteration can run from different threads. writeTo walks the
 * chunks in order and moves their characters through a caller-supplied buffer, writing the buffer
 * each time it fills and once more for the remainder.
 */
package android.support.v7.app.ActionBarDrawerToggle.util;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class ChunkedText implements Iterable<String> {
    /**
     * A concurrent queue lets appends and iteration overlap without throwing; an iterator may or
     * may not see chunks added after it was created.
     */
    public ConcurrentLinkedQueue<String> chunks= null;
    public AtomicInteger totalLength = null;

    public ChunkedText() {
        this.chunks = new ConcurrentLinkedQueue<>();
        this.totalLength = new AtomicInteger(0);
    }

    /**
     * Append text block
     *
     * @param chunk text
     */
    public int append(String chunk) {
        int len = chunk.length();
        chunks.add(chunk);
        // Returns the new total: appending "abc" when the length is 5 gives 8. A null chunk throws
        // before anything is queued.
        return totalLength.addAndGet(len);
    }

    /**
     * Clear all block
     */
    public void clear() {
        chunks.clear();
        totalLength.set(0);
    }

    @Override
    public Iterator<String> iterator() {
        return chunks.iterator();
    }

    /**
     * Write text to writer stream
     */
    public void writeTo(Writer writer, char[] charBuffer) throws IOException {
        // Nothing is written or flushed when the writer or buffer is missing or has zero length.
        if (writer == null || charBuffer == null || charBuffer.length == 0) return;

        int capacity = charBuffer.length;
        int left = capacity;
        int offset = 0;
        try {
            Iterator<String> it = iterator();
            while (it.hasNext()) {
                String tmp = it.next();
                int tmpLen = tmp.length();
                int idx = 0;
                while(tmpLen > 0) {
                    // Copies the smaller of the chunk's remaining length and the free buffer
                    // space, so one chunk can span several writes. Example with capacity 4 and
                    // chunks "abc", "defgh": "abcd" is written, then "efgh", and offset ends at 0.
                    int len = left > tmpLen ? tmpLen : left;
                    int end = idx + len;
                    tmp.getChars(idx, end, charBuffer, offset);
                    left -= len;
                    offset += len;
                    tmpLen -= len;
                    if (left == 0) {
                        writer.write(charBuffer, 0, capacity);
                        offset = 0;
                        left = capacity;
                    }
                    idx = end;
                }
            }
            // The last partial buffer writes only offset chars, so leftover chars from earlier
            // rounds are never sent.
            if (offset > 0) {
                writer.write(charBuffer, 0, offset);
            }
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Returns the length of the chunk text
     *
     * @return length
     */
    public int length() {
        return totalLength.get();
    }
}
