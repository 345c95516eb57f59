package ru.tinkoff.core.nfc;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Capacity is fixed at construction; the buffer never grows and count never exceeds its length.
 */
class FixedBufferOutputStream extends OutputStream {

    byte[] buffer;

    int count = 0;

    /**
     * Creates a new output stream backed by a buffer of the given fixed size.
     * Writing past the end of the buffer throws an IOException.
     */
    public FixedBufferOutputStream(int fixedSizeBuffer) {
        buffer = new byte[fixedSizeBuffer];
    }

    /**
     * Creates a newly allocated byte array. Its size is the current
     * size of this output stream and the valid contents of the buffer
     * have been copied into it.
     *
     * @return the current contents of this output stream, as a byte array.
     */
    public byte toByteArray()[] {
        byte newbuf[] = new byte[count];
        System.arraycopy(buffer, 0, newbuf, 0, count);
        return newbuf;
    }

    /**
     * Writes the specified byte to this byte array output stream.
     *
     * @param b the byte to be written.
     */
    public void writeByte(byte b) throws IOException {
        int newcount = count + 1;
        // The check comes before the store, so an overflow leaves written bytes and count
        // unchanged.
        if (newcount > buffer.length) {
            throw new IOException("stream was teared");
        }
        buffer[count] = b;
        count = newcount;
    }

    @Override
    public void write(int b) throws IOException {
        // Only the low-order byte of the int is written, as the OutputStream contract requires.
        writeByte((byte) (b & 0xFF));
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        for (int i = offset; i < offset + count; i++) {
            writeByte(buffer[i]);
        }
    }

    /**
     * Does nothing; the buffer stays readable through toByteArray after close.
     */
    @Override
    public void close() throws IOException {

    }

}
