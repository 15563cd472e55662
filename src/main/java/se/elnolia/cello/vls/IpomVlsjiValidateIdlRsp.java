package se.elnolia.cello.vls;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.Assert;

/**
 * This file belongs to the IPOM Verification Library systems design
 * specification. IPOM-VLSJI-VALIDATE-IDL-RSP is the response signal for
 * IPOM-VLSJI-VALIDATE-IDL-REQ - a request for IDL access authorization.
 */
public class IpomVlsjiValidateIdlRsp extends UnlinkedSignal {
    private final static int IPOM_VLSJI_VALIDATE_IDL_RSP = 0x10844;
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

    public IpomVlsjiValidateIdlRsp() {
	super(IPOM_VLSJI_VALIDATE_IDL_RSP);
    }

    long getResultCode() {
	return resultCode;
    }
}
