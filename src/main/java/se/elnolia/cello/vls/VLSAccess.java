package se.elnolia.cello.vls;

/**
 * This interface declares methods to be implemented by the VLS proxy.
 */
public interface VLSAccess {
    // MO operations
    int VLS_ACCESS_OPERATION_CREATE = 0;
    /**
     * The values 0 to 3 are written unchanged as the first word of IPOM-VLSJI-VALIDATE-MIB-REQ, so
     * changing them changes what is sent. VLS and IpomVlsjiValidateMibReq reject any other int
     * with VLSException.
     */
    int VLS_ACCESS_OPERATION_DELETE = 1;
    int VLS_ACCESS_OPERATION_SET = 2;
    /**
     * ACTION, like SET, requires a resourceName in isAuthorizedInMib. CREATE and DELETE require it
     * to be null.
     */
    int VLS_ACCESS_OPERATION_ACTION = 3;

    /**
     * Obtain authorization for actions based on idl-methods.
     * 
     * @param user
     *            (string):<br>
     *            Former user string, in Unix terms. If one is Null the other
     *            shall be set.
     * @param userDatabase
     *            (string):<br>
     *            Former userDB string, in Unix terms. If one is Null the other
     *            shall be set.
     * @param instance
     *            (string):<br>
     *            Unique component instance that indicates producer.
     * @param method
     *            (string):<br>
     *            Unique Method string, in IDL terms.
     * @return boolean<br>
     *         true if permitted and false if denied.
     * @throws VLSException
     *             is thrown in case of invalid parameters.
     */
    boolean isAuthorized(String user, String userDatabase, String instance,
	    String method) throws VLSException;

    /**
     * Sends a security log event.
     */
    void logSecEvent(String secEvent, String remoteHost, int remotePortNumber,
    		     int localPortNumber, String dn);

    /**
     * Call to obtain hostcred password.
     * 
     * @return hostCredPasswd (string):<br>
     * @throws VLSException
     */
    String getHostCredPasswd() throws VLSException;

    /**
     * Obtain authorization to work in the Mib.
     * <p>
     * <li>operation (Data Types):<br>
     * managed object operation, e.g. create, delete, set, action.
     * <ul>
     * <li>create - Create a new object of the type identified by typeDN,
     * resourceName must be null.
     * <li>delete - Remove an object, resourceName must be null.
     * <li>set - Change parameters in an object, resourceName must be set.
     * <li>action - Call a function (or s.c. action) defined on an object,
     * resourceName must be set.
     * </ul>
     * <p>
     * @param user
     *            (string):<br>
     *            Former user string, in Unix terms.
     * @param userDatabase
     *            (string):<br>
     *            Former userDB string, in Unix terms.
     * @param instance
     *            (string):<br>
     *            Unique Instance for MIB-access check.
     * @param operation
     *            create, delete, set, action
     * @param resourceName
     *            Data
     * @return boolean<br>
     *         true if permitted and false if denied.
     * @throws VLSException
     *             is thrown in case of invalid parameters.
     */
    boolean isAuthorizedInMib(String user, String userDatabase, String instance,
            int operation, String resourceName) throws VLSException;

}
