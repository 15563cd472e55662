package se.elnolia.cello.vls;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.Assert;

/**
 * This file belongs to the IPOM Verification Library systems design
 * specification. IPOM-VLSJI-VALIDATE-IDL-REQ: request for IDL access
 * evaluation.
 * <p>
 * The reply to this signal is IPOM-VLSJI-VALIDATE-IDL-RSP.
 * <p>
 * The signal carries offsets to the 0-terminated strings, followed by the
 * strings themselves; an absent string gets offset -1.
 */
class IpomVlsjiValidateIdlReq extends UnlinkedSignal {
    private final static int IPOM_VLSJI_VALIDATE_IDL_REQ = 0x10843;
    private String userName;
    private String userDN;
    private String repositoryIdentifier;
    private String method;

    protected void initReceive() {
    }

    protected void initSend() {
	SignalOutputStream sos = getSignalOutputStream();
	// i counts the offset within the string area. For example, userName "bob", userDN null,
	// repositoryIdentifier "r1" and method "get" give the offsets 0, -1, 4, 7.
	int i = 0;
	try {
	    if (userName != null) {
		sos.writeS32(i);
		i += userName.length() + 1;
	    } else {
		sos.writeS32(-1);
	    }
	    if (userDN != null) {
		sos.writeS32(i);
		i += userDN.length() + 1;
	    } else {
		sos.writeS32(-1);
	    }
	    // repositoryIdentifier and method are always present, so they never get -1. No increment
	    // follows method's offset, because method is the last string.
	    sos.writeS32(i);
	    i += repositoryIdentifier.length() + 1;
	    sos.writeS32(i);

	    // The strings follow in the same order as the offsets, and the null field is skipped in
	    // both passes.
	    if (userName != null)
		sos.writeString(userName);
	    if (userDN != null)
		sos.writeString(userDN);
	    sos.writeString(repositoryIdentifier);
	    sos.writeString(method);

	    sos.flush();
	} catch (IOException e) {
	    Assert.cppAssert(null, e.toString());
	}
    }

    IpomVlsjiValidateIdlReq(String user, String userDatabase, String instance,
	    String method) throws VLSException {
	super(IPOM_VLSJI_VALIDATE_IDL_REQ);

	// Exactly one of user and userDatabase must be given. instance and method are both required.
	if (user == null && userDatabase == null) {
	    throw new VLSException("userName and userDN can't both be null");
	}
	if (user != null && userDatabase != null) {
	    throw new VLSException("userName and userDN can't both set");
	}

	if (instance == null) {
	    throw new VLSException("repositoryIdentifier isn't allowed to be null");
	}
	if (method == null) {
	    throw new VLSException("method isn't allowed to be null");
	}

	this.userName = user;
	this.userDN = userDatabase;
	this.repositoryIdentifier = instance;
	this.method = method;
    }
}
