package se.elnolia.cello.vls;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.Assert;

/**
 * This file belongs to the IPOM Verification Library systems design
 * specification. IPOM-VLSJI-HOSTCRED-PASSWD-RSP is the response signal for
 * IPOM-VLSJI-HOSTCRED-PASSWD-REQ - request for HostCredentials password.
 */
public class IpomVlsjiHostcredPasswdRsp extends UnlinkedSignal {
    private final static int IPOM_VLSJI_HOSTCRED_PASSWD_RSP = 0x184D8;
    private String hostCredPassword;

    /**
     * The payload is a single string. If the read fails, hostCredPassword stays null, and
     * getHostCredPasswd then returns null.
     */
    protected void initReceive() {
	SignalInputStream sis = getSignalInputStream();
	try {
	    hostCredPassword = sis.readString();
	} catch (IOException e) {
	    Assert.cppAssert(null, e.toString());
	}
    }

    protected void initSend() {
    }

    public IpomVlsjiHostcredPasswdRsp() {
	super(IPOM_VLSJI_HOSTCRED_PASSWD_RSP);
    }

    String getHostCredPasswd() {
	return hostCredPassword;
    }
}
