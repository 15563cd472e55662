/*
 * Decodes the confirmation that answers a service initiation request. On receipt it reads a
 * revision word; only a revision above zero is followed by a result code and a preferred protocol
 * version string, which package code then reads through the getters.
 */
package se.elnolia.cello.vls;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This file belongs to the IPOM Verification Library systems design
 * specification. IPOM-VLSJI-INITIATE-SERVICE-CFM
 * 
 */
public class IpomVlsjiInitiateServiceCfm extends UnlinkedSignal {
    private final static int IPOM_VLSJI_INIT_SERVICE_CFM = 0x10957;
    private int signalRevision;
    private int result;
    private String preferredPV;

    protected void initReceive() {
	SignalInputStream sis = getSignalInputStream();
	try {
	    signalRevision = (int) sis.readU32();
	    // With revision zero the error is only logged, so result stays 0 and preferredPV stays
	    // null for later callers.
	    if (signalRevision > 0) {
		result = (int) sis.readU32();
		preferredPV = sis.readString();
	    } else {
		MessageLog.traceError(getClass(),
			"Invalid signal revision in session initiate response");
	    }
	} catch (IOException e) {
	    // A read failure is only logged, so fields read before the failure keep their values.
	    MessageLog.info(getClass(), "IOException : " + e);
	}
    }

    protected void initSend() {
    }

    public IpomVlsjiInitiateServiceCfm() {
	super(IPOM_VLSJI_INIT_SERVICE_CFM);
    }

    protected int getResult() {
	return result;
    }

    protected String getPreferredPV() {
	return preferredPV;
    }
}
