package se.elnolia.cello.vls;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * This file belongs to the IPOM Verification Library system design
 * specification. IPOM-VLSJI-INITIATE-SERVICE-REQ is the request signal sent
 * towards VLS-JI when initiating the service, carrying up to three wanted
 * protocol versions.
 * <p>
 * The reply is received with the signal IPOM-VLSJI-INITIATE-SERVICE-CFM.
 */
class IpomVlsjiInitiateServiceReq extends UnlinkedSignal {
    private final static int IPOM_VLSJI_INIT_SERVICE_REQ = 0x10956;
    private int signalRevision = 1;
    private String pvFirstWanted;
    private String pvSecondWanted;
    private String pvThirdWanted;

    protected void initReceive() {
    }

    protected void initSend() {
	SignalOutputStream sos = getSignalOutputStream();
	try {
	    // Layout: a revision word, then three fixed 8-element arrays, one for each wanted protocol
	    // version, in order.
	    sos.writeU32(signalRevision);
	    sos.writeU8Array(string2intArray(pvFirstWanted, 8));
	    sos.writeU8Array(string2intArray(pvSecondWanted, 8));
	    sos.writeU8Array(string2intArray(pvThirdWanted, 8));
	    sos.flush();
	} catch (IOException e) {
	    MessageLog.info(getClass(), "IOException : " + e);
	}
    }

    /**
     * Copies at most n chars and leaves the rest zero. For example, "1.0" with n 8 gives
     * {49,46,48,0,0,0,0,0}. Longer strings are cut to n chars. s must not be null, since
     * s.length() is called on it.
     */
    private static int[] string2intArray(String s, int n) {
	int[] b = new int[n];
	for (int i = 0; i < n; i++)
	    b[i] = 0;
	char[] cbuf = new char[n];
	int length = (s.length() <= n) ? s.length() : n;
	s.getChars(0, length, cbuf, 0);
	for (int i = 0; i < length; i++)
	    b[i] = cbuf[i];
	return b;
    }


    public IpomVlsjiInitiateServiceReq(String pv1, String pv2, String pv3) {
	super(IPOM_VLSJI_INIT_SERVICE_REQ);
	pvFirstWanted = pv1;
	pvSecondWanted = pv2;
	pvThirdWanted = pv3;
    }
}
