package se.elnolia.cello.vls;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This file belongs to the IPOM Verification Library systems design
 * specification. IPOM-VLSJI-NOTIFY-SUBSCRIBE-REQ is the request signal sent
 * towards VLS-JI when subscribing for notifications. The signal does not
 * contain information about which events this client is interested in
 * receiving.
 */
class IpomVlsjiNotifySubscribeReq extends UnlinkedSignal {
    private final static int IPOM_VLSJI_NOTIFY_SUBSCRIBE_REQ = 0x10958;
    private int signalRevision = 1;

    protected void initReceive() {
    }

    protected void initSend() {
	SignalOutputStream sos = getSignalOutputStream();
	try {
	    // The payload is only the revision word, 1. An IOException is merely logged, so the caller
	    // gets no sign that the subscribe failed.
	    sos.writeU32(signalRevision);
	    sos.flush();
	} catch (IOException e) {
	    MessageLog.info(getClass(), "IOException : " + e);
	}
    }

    public IpomVlsjiNotifySubscribeReq() {
	super(IPOM_VLSJI_NOTIFY_SUBSCRIBE_REQ);
    }
}
