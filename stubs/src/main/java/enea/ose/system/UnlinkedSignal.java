package enea.ose.system;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

/**
 * Stand-in for the node's OSE class enea.ose.system.UnlinkedSignal: a signal
 * with its number and its body. Sending runs initSend and keeps the bytes that
 * it writes; receiving takes a body and runs initReceive on it.
 */
public abstract class UnlinkedSignal {
    private final int sigNo;
    private byte[] body = new byte[0];
    private SignalOutputStream sos;
    private SignalInputStream sis;

    protected abstract void initSend();

    protected abstract void initReceive();

    protected UnlinkedSignal(int sigNo) {
	this.sigNo = sigNo;
    }

    public int getSigNo() {
	return sigNo;
    }

    public byte[] getBody() {
	return body;
    }

    /** Encodes the signal: runs initSend and keeps what it writes as the body. */
    public void send() {
	sos = new SignalOutputStream();
	initSend();
	body = sos.toByteArray();
    }

    /** Decodes the signal: takes the body and runs initReceive on it. */
    public void receive(byte[] body) {
	this.body = body;
	sis = new SignalInputStream(body);
	initReceive();
    }

    protected SignalOutputStream getSignalOutputStream() {
	return sos;
    }

    protected SignalInputStream getSignalInputStream() {
	return sis;
    }
}
