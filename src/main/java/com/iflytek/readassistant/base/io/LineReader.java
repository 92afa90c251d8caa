/*
 * Wraps a Reader in a BufferedReader and reads it one character at a time, returning each line
 * with its trailing newline; close releases the wrapped reader.
 */
package com.iflytek.readassistant.base.io;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads text line by line, keeping each line's terminator ("\n" or "\r\n"), so the lengths of the
 * lines read add up to character offsets in the text.
 */
public final class LineReader implements Closeable {

    private final BufferedReader reader;

    public LineReader(Reader reader) {
        this.reader = new BufferedReader(reader);
    }

    /**
     * @return the next line with its terminator, null at the end of the text
     */
    public final String readLine() throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = reader.read()) != -1) {
            line.append((char) c);
            // Only '\n' ends a line, so "\r\n" stays at the tail of the line and a lone '\r' stays
            // inside it.
            if (c == '\n') {
                break;
            }
        }
        // A final line without a newline is still returned; every returned line has at least one
        // character, so null can only mean end of input.
        return line.length() == 0 ? null : line.toString();
    }

    @Override
    public final void close() throws IOException {
        reader.close();
    }
}
