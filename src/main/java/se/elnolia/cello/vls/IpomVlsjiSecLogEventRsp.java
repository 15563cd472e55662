package se.elnolia.cello.vls;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.Assert;

/**
 * This file belongs to the IPOM Verification Library systems design
 * specification. IPOM-VLSJI-SEC-LOG-EVENT-RSP is the response message of
 * IPOM-VLSJI-SEC-LOG-EVENT-REQ.
 * 
 * 
 */
public class IpomVlsjiSecLogEventRsp extends UnlinkedSignal {
    private final static int IPOM_VLSJI_SEC_LOG_EVENT_RSP = 0x10879;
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

    public IpomVlsjiSecLogEventRsp() {
        super(IPOM_VLSJI_SEC_LOG_EVENT_RSP);
    }

    long getResultCode() {
        return resultCode;
    }
}
