package enea.ose.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stand-in for the node's OSE class enea.ose.io.SignalOutputStream: writes a
 * signal body. 32-bit words are big-endian, a U8 array is one byte per
 * element with no length, a string is one byte per char followed by a 0 byte.
 */
public class SignalOutputStream extends DataOutputStream {

    public SignalOutputStream() {
	super(new ByteArrayOutputStream());
    }

    public void writeU32(long value) throws IOException {
	writeInt((int) value);
    }

    public void writeS32(int value) throws IOException {
	writeInt(value);
    }

    public void writeU8Array(int[] values) throws IOException {
	for (int value : values)
	    writeByte(value);
    }

    public void writeString(String s) throws IOException {
	writeBytes(s);
	writeByte(0);
    }

    public byte[] toByteArray() {
	return ((ByteArrayOutputStream) out).toByteArray();
    }
}
