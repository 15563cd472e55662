/*
 * Encodes a security log event request as five signed 32-bit offsets, then the strings themselves.
 * Each offset is measured from the start of the string area. An absent optional string gets offset
 * -1 and is left out of the body. The constructor turns port numbers into decimal text and treats
 * -1 as absent.
 */
package se.elnolia.cello.vls;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.Assert;

/**
 * This file belongs to the IPOM Verification Library systems design
 * specification. IPOM-VLSJI-SECLOG-EVENT-REQ: request for sending a
 * security log event.
 */
class IpomVlsjiSecLogEventReq extends UnlinkedSignal {
    private final static int IPOM_VLSJI_SEC_LOG_EVENT_REQ = 0x10878;

    private String secEvent;
    private String remoteHost;
    private String remotePort;
    private String localPort;
    private String dn;


    protected void initReceive() {
    }

    protected void initSend() {
	// i is the running offset, and each present string adds its length plus one; for example,
	// secEvent "login", remoteHost "h1" and remotePort "22" get offsets 0, 6 and 9.
	int i = 0;
	SignalOutputStream sos = getSignalOutputStream();
	try {
	    sos.writeS32(i);
	    i += secEvent.length() + 1;
	    if (remoteHost != null) {
		sos.writeS32(i);
		i += remoteHost.length() + 1;
	    } else {
		sos.writeS32(-1);
	    }
	    if (remotePort != null) {
		sos.writeS32(i);
		i += remotePort.length() + 1;
	    } else {
		sos.writeS32(-1);
	    }
	    if (localPort != null) {
		sos.writeS32(i);
                i += localPort.length() + 1;
	    } else {
		sos.writeS32(-1);
	    }
	    if (dn != null) {
		sos.writeS32(i);
		i += dn.length() + 1;
	    } else {
		sos.writeS32(-1);
	    }

	    // Strings must follow the header order and skip the same nulls, or the offsets will point
	    // at the wrong text.
	    sos.writeString(secEvent);
	    if (remoteHost != null)
		sos.writeString(remoteHost);
	    if (remotePort != null)
		sos.writeString(remotePort);
	    if (localPort != null)
		sos.writeString(localPort);
	    if (dn != null)
		sos.writeString(dn);

	    sos.flush();

	} catch (IOException e) {
	    Assert.cppAssert(null, e.toString());
    	}
    }


    IpomVlsjiSecLogEventReq(String secEvent, String remoteHost, int remotePortNumber,
    			    int localPortNumber, String dn) {
	super(IPOM_VLSJI_SEC_LOG_EVENT_REQ);
	// secEvent always gets offset 0 and is written without a null check, so it must be given.
	Assert.cppAssert(secEvent, "security event is null"); /* Should not happen */
	this.secEvent = secEvent;
	this.remoteHost = remoteHost;
	// A port of 8080 becomes "8080", taking five offset positions; -1 sends offset -1 and no text.
	if (remotePortNumber == -1)
	    remotePort = null;
	else {
	    remotePort = String.valueOf(remotePortNumber);
	}
        if (localPortNumber == -1)
	    localPort = null;
	else {
	    localPort = String.valueOf(localPortNumber);
	}
	this.dn = dn;
    }
}
