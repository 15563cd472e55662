package se.elnolia.cello.vls;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.Assert;

/**
 * This file belongs to the IPOM Verification Library systems design
 * specification. IPOM-VLSJI-VALIDATE-MIB-REQ: request for MIB access
 * evaluation.
 * <p>
 * <li>user (string):<br>
 * Former user string, in Unix terms.
 * <li>userDN (string):<br>
 * Former remote user string, in Unix terms.
 * <li>typeDN (string):<br>
 * Unique Mib type name.
 * <li>
 * operation (Data Types):<br>
 * Managed Object operation, e.g. create, delete, set, action.
 * <ul>
 * <li>create - Create a new object of a type identified by typeDN.
 * <li>delete - Remove an object.
 * <li>set - Change parameters in object, identified by typeDN and resourceName.
 * <li>action - Call a function (or s.c. action) defined on an object, typeDN
 * and resourceName.
 * </ul>
 * <p>
 * The reply to this signal is IPOM-VLSJI-VALIDATE-MIB-RSP.
 */
class IpomVlsjiValidateMibReq extends UnlinkedSignal {
    private final static int IPOM_VLSJI_VALIDATE_MIB_REQ = 0x18980;

    private String userName;
    private String userDN;
    private String typeDN;
    private String resourceName;
    private int operation;

   
    protected void initReceive() {
    }

    protected void initSend() {
	int i = 0;
	SignalOutputStream sos = getSignalOutputStream();
	try {
            // The operation word comes first. It is followed by the offsets for userName, userDN,
            // typeDN and resourceName, then by the strings.
            sos.writeS32(operation);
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

            // typeDN is always present, so its offset is written before i moves past it.
            // resourceName, when present, follows directly after it. For example, userDN "cn",
            // typeDN "T" and resourceName "r" give the offsets -1, 0, 3, 5.
            sos.writeS32(i);
	    if (resourceName != null) {
		i += typeDN.length() + 1;
		sos.writeS32(i);
	    } else
		sos.writeS32(-1);

            // The strings are written in the same order as the offsets, and each null field is
            // skipped so the offsets still match.
            if (userName != null)
		sos.writeString(userName);
	    if (userDN != null)
		sos.writeString(userDN);
	    sos.writeString(typeDN);
	    if (resourceName != null)
		sos.writeString(resourceName);

            sos.flush();
	} catch (IOException e) {
	    Assert.cppAssert(null, e.toString());
    	}
    }

    IpomVlsjiValidateMibReq(String user, String userDatabase, String instance,
    			    int operation, String resourceName)
    			    throws VLSException {
	super(IPOM_VLSJI_VALIDATE_MIB_REQ);

	// The operation is checked first, so an invalid value is reported even when the user fields
	// are also wrong.
	if ((operation != VLSAccess.VLS_ACCESS_OPERATION_CREATE)
		&& (operation != VLSAccess.VLS_ACCESS_OPERATION_DELETE)
		&& (operation != VLSAccess.VLS_ACCESS_OPERATION_SET)
		&& (operation != VLSAccess.VLS_ACCESS_OPERATION_ACTION)) {
	    throw new VLSException("Invalid MO operation");
	}
	// Exactly one of user and userDatabase must be set.
	if (user == null && userDatabase == null) {
	    throw new VLSException("userName and userDN can't both be null");
	}
	if (user != null && userDatabase != null) {
	    throw new VLSException("userName and userDN can't both set");
	}

	if (instance == null) {
	    throw new VLSException("typeDN isn't allowed to be null");
	}

	// set and action address an existing object, so they need resourceName. create and delete must
	// leave it null.
	if (resourceName == null && (operation == VLSAccess.VLS_ACCESS_OPERATION_SET
		|| operation == VLSAccess.VLS_ACCESS_OPERATION_ACTION)) {
	    throw new VLSException("resourceName isn't allowed to be null when operation is set or action");
	} else if (resourceName != null && (operation == VLSAccess.VLS_ACCESS_OPERATION_CREATE
		|| operation == VLSAccess.VLS_ACCESS_OPERATION_DELETE)) {
	    throw new VLSException("resourceName must be null when operation is create or delete");
        }

	this.userName = user;
	this.userDN = userDatabase;
	this.typeDN = instance;
	this.resourceName = resourceName;
	this.operation = operation;
    }
}
