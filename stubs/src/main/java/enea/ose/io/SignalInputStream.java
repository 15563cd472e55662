package enea.ose.io;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Stand-in for the node's OSE class enea.ose.io.SignalInputStream: reads a
 * signal body in the format that SignalOutputStream writes.
 */
public class SignalInputStream extends DataInputStream {

    public SignalInputStream(byte[] body) {
	super(new ByteArrayInputStream(body));
    }

    public long readU32() throws IOException {
	return readInt() & 0xFFFFFFFFL;
    }

    public String readString() throws IOException {
	StringBuilder s = new StringBuilder();
	for (int c = readUnsignedByte(); c != 0; c = readUnsignedByte())
	    s.append((char) c);
	return s.toString();
    }
}
