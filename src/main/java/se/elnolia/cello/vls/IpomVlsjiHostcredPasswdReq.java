package se.elnolia.cello.vls;

import enea.ose.system.UnlinkedSignal;

/**
 * This file belongs to the IPOM Verification Library systems design
 * specification. IPOM-VLSJI-HOSTCRED-PASSWD-REQ: request for
 * HostCredentials password.
 * 
 * The reply to this signal is IPOM-VLSJI-HOSTCRED-PASSWD-RSP.
 */
class IpomVlsjiHostcredPasswdReq extends UnlinkedSignal {
    /**
     * The request carries no data, because initSend writes nothing. The reply,
     * IpomVlsjiHostcredPasswdRsp, uses the next signal number, 0x184D8.
     */
    private final static int IPOM_VLSJI_HOSTCRED_PASSWD_REQ = 0x184D7;

    protected void initReceive() {
    }

    protected void initSend() {
    }

    IpomVlsjiHostcredPasswdReq() {
	super(IPOM_VLSJI_HOSTCRED_PASSWD_REQ);
    }

}
