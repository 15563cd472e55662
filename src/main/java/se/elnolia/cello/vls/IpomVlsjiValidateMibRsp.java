package se.elnolia.cello.vls;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.Assert;

/**
 * This file belongs to the IPOM Verification Library systems design
 * specification. IPOM-VLSJI-VALIDATE-MIB-RSP is the response signal for
 * IPOM-VLSJI-VALIDATE-MIB-REQ - request to VLS for access to the Mib.
 */
public class IpomVlsjiValidateMibRsp extends UnlinkedSignal {
    private final static int IPOM_VLSJI_VALIDATE_MIB_RSP = 0x18981;
    private long resultCode;

    protected void initReceive() {
	SignalInputStream sis = getSignalInputStream();
	try {
	    // The unsigned 32-bit result is kept in a long, so values from 2^31 up stay positive.
	    resultCode = sis.readU32();
	} catch (IOException e) {
	    Assert.cppAssert(null, e.toString());
	}
    }

    protected void initSend() {
    }

    public IpomVlsjiValidateMibRsp() {
	super(IPOM_VLSJI_VALIDATE_MIB_RSP);
    }

    long getResultCode() {
	return resultCode;
    }
}
