/*
 * A singleton front end for VLSAccess: instance() returns one object, built eagerly, whose private
 * constructor creates the proxy that every call is passed to. Authorization queries reduce the
 * proxy's VLSQueryResult to a boolean, so only result code 0 grants access.
 */
package se.elnolia.cello.vls;

/**
 * This singleton class is the VLS access interface; it forwards the requests
 * to the VLS signal proxy.
 */
public class VLS implements VLSAccess {
    private VLSSignalProxy myVLSProxy;
    private static VLS theOneAndOnly = new VLS();

    public static VLS instance() {
	return theOneAndOnly;
    }

    public boolean isAuthorized(String user, String userDatabase,
	    String instance, String method) throws VLSException {
	return (myVLSProxy.isAuthorized(user, userDatabase, instance, method)
		.isAccessGranted());
    }

    public void logSecEvent(String secEvent, String remoteHost,
	    int remotePortNumber, int localPortNumber, String dn) {

	myVLSProxy.logSecEvent(secEvent, remoteHost, remotePortNumber, localPortNumber, dn);
    }

    public String getHostCredPasswd() throws VLSException {
	return myVLSProxy.getHostCredPasswd();
    }

    public boolean isAuthorizedInMib(String user, String userDatabase,
	    String instance, int operation, String resourceName) throws VLSException {
	// Only operation codes 0 to 3 pass; any other code throws here, before the proxy is called.
	if ((operation != VLS_ACCESS_OPERATION_CREATE) && (operation != VLS_ACCESS_OPERATION_DELETE)
		&& (operation != VLS_ACCESS_OPERATION_SET) && (operation != VLS_ACCESS_OPERATION_ACTION)) {
	    throw new VLSException("Invalid MO operation");
        }

	return (myVLSProxy.isAuthorizedInMib(user, userDatabase, instance, operation,
		resourceName).isAccessGranted());
    }

    private VLS() {
	myVLSProxy = new VLSSignalProxy();
    }
}
