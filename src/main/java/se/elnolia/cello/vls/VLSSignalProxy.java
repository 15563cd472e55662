/*
 * Proxy that sends request signals to an OSE service found by name and turns its replies into
 * results, exceptions or log entries. The constructor registers the object as a name-server
 * observer, so serviceAdded runs init and serviceRemoved clears the connection state. Each request
 * method builds its signal, then makes up to two send attempts. Each attempt runs only if checkOp
 * reports a usable connection, and checkOp calls init when the process handle or the negotiated
 * protocol version is missing. The handle is static and so shared by every instance, while the
 * protocol version belongs to each instance.
 */
package se.elnolia.cello.vls;

import enea.ose.system.OseProcess;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.support.sigutil.SignalPort;
import se.elnolia.cello.support.sigutil.SubscriptionObserver;

class VLSSignalProxy implements SubscriptionObserver {

  /**
   * Taken from PortManager in the constructor; its process is named as the sender of the
   * notify-subscribe request.
   */
  private SignalPort signalPort;
  /**
   * A null value means the service has not been found or has been removed, and checkOp then forces
   * a new lookup and handshake.
   */
  private static OseProcess op = null;
  /**
   * Bounds the send attempts in each request method; each attempt can itself block inside checkOp
   * while init is retried.
   */
  private static final int MAX_NO_OF_RETRIES = 2;
  private static final String SERVICE_NAME = "IPOM_VLSJI_SERVICE";
  private static final String PV_FIRST = "R3A";
  private static final String PV_SECOND = "R3A";
  private static final String PV_THIRD = "R3A";
  /**
   * An empty string means the handshake has not been confirmed. Only a confirmed init sets it, and
   * serviceRemoved clears it.
   */
  private String protocolVersion = "";
  private static final int IPOM_VLSJI_OK = 0;
  private static final int IPOM_VLSJI_NOK = 1;
  /**
   * Result codes from the initiate-service confirm, compared in init.
   */
  private static final int INIT_SERVICE_CFM = 1;
  private static final int INIT_SERVICE_SUS = 2;
  private static final int INIT_SERVICE_REJ = 3;
  private static final int TRACEGROUP = 5;
  /**
   * Serves both as the wait for the initiate-service reply and as the sleep between init retries
   * in checkOp, which is 5000 ms there.
   */
  private static final int RECEIVE_TIMEOUT = 5000;



  @Override
  public synchronized void serviceAdded(String serviceName) {
    // Logs the constant service name, not the argument passed in.
    MessageLog.trace(TRACEGROUP, this.getClass(), "serviceAdded = " + SERVICE_NAME);

    if ( init() ) {
      MessageLog.trace(TRACEGROUP, this.getClass(), "init() called successfully.");
    } else {
      MessageLog.trace(TRACEGROUP, this.getClass(), "init() returned false.");
    }
  }

  @Override
  public synchronized void serviceRemoved(String serviceName) {
    // Clearing both values makes the next checkOp repeat the lookup and the handshake.
    op = null;
    this.protocolVersion = "";
  }

  /**
   * Send a query to VLS for VBG IDL.
   * 
   * @param user
   * @param userDatabase
   * @param instance
   * @param method
   * @return A VLSQueryResult object with result code.
   * @throws VLSException
   */
  VLSQueryResult isAuthorized( String user, String userDatabase, String instance,
      String method ) throws VLSException {

    IpomVlsjiValidateIdlRsp rsp = null;
    IpomVlsjiValidateIdlReq req = null;

    try {
      req = new IpomVlsjiValidateIdlReq(user, userDatabase, instance, method);
    } catch ( VLSException e ) {
      MessageLog.info(this.getClass(), e.toString());
      throw e;
    }

    // Stops at the first non-null reply. A failed checkOp or a null reply uses up one attempt. In
    // the worst case each attempt spends 25 s sleeping in checkOp, plus the reply timeouts.
    for ( int i = 0; i < VLSSignalProxy.MAX_NO_OF_RETRIES && rsp == null; i++ ) {
      if ( checkOp() )
        rsp = (IpomVlsjiValidateIdlRsp) SignalHelper.sendAndReceive(op, req,
            IpomVlsjiValidateIdlRsp.class);
    }

    // Both attempts failed, so the caller gets an exception and no result code.
    if ( rsp == null )
      throw new VLSException("VLS not accessible");
    else
      return new VLSQueryResult(rsp.getResultCode());
  }

  /**
   * Log a security event to VLS.
   * 
   * @param secEvent
   * @param remoteHost
   * @param remotePortNumber
   * @param localPortNumber
   * @param dn
   */
  void logSecEvent( String secEvent, String remoteHost, int remotePortNumber, int localPortNumber,
      String dn ) {

    IpomVlsjiSecLogEventRsp rsp = null;
    IpomVlsjiSecLogEventReq req = new IpomVlsjiSecLogEventReq(secEvent, remoteHost,
        remotePortNumber, localPortNumber, dn);

    for ( int i = 0; i < MAX_NO_OF_RETRIES && rsp == null; i++ ) {
      if ( checkOp() )
        rsp = (IpomVlsjiSecLogEventRsp) SignalHelper.sendAndReceive(op, req,
            IpomVlsjiSecLogEventRsp.class);
    }

    // Unlike the query methods, a failure here is only logged and the caller is not told.
    if ( rsp == null )
      MessageLog.info(this.getClass(), "VLS not accessible");
  }

  /**
   * Get the host credential password from VLS.
   * 
   * @return The password
   * @throws VLSException
   */
  public String getHostCredPasswd() throws VLSException {

    IpomVlsjiHostcredPasswdRsp rsp = null;
    IpomVlsjiHostcredPasswdReq req = new IpomVlsjiHostcredPasswdReq();

    for ( int i = 0; i < MAX_NO_OF_RETRIES && rsp == null; i++ ) {
      if ( checkOp() )
        rsp = (IpomVlsjiHostcredPasswdRsp) SignalHelper.sendAndReceive(op, req,
            IpomVlsjiHostcredPasswdRsp.class);
    }

    // Any non-null reply is accepted, and its password is returned as it is.
    if ( rsp == null )
      throw new VLSException("VLS not accessible");
    else
      return rsp.getHostCredPasswd();
  }

  /**
   * Query VLS for permission wether operation is authorized to be performed on MIB.
   * 
   * @param user
   * @param userDatabase
   * @param instance
   * @param operation
   * @param resourceName
   * @return VLSQueryResult object with result code.
   * @throws VLSException
   */
  VLSQueryResult isAuthorizedInMib( String user, String userDatabase, String instance,
      int operation, String resourceName ) throws VLSException {

    IpomVlsjiValidateMibRsp rsp = null;
    IpomVlsjiValidateMibReq req;

    try {
      req = new IpomVlsjiValidateMibReq(user, userDatabase, instance, operation, resourceName);
    } catch ( VLSException e ) {
      MessageLog.info(this.getClass(), e.toString());
      throw e;
    }

    for ( int i = 0; i < VLSSignalProxy.MAX_NO_OF_RETRIES && rsp == null; i++ ) {
      if ( checkOp() )
        rsp = (IpomVlsjiValidateMibRsp) SignalHelper.sendAndReceive(op, req,
            IpomVlsjiValidateMibRsp.class);
    }

    if ( rsp == null )
      throw new VLSException("VLS not accessible");
    else
      return new VLSQueryResult(rsp.getResultCode());
  }

  VLSSignalProxy() {
    signalPort = PortManager.instance();

    // After this call the name server reports changes to SERVICE_NAME through serviceAdded and
    // serviceRemoved.
    OseNameServer.addSubscriptionObserver(SERVICE_NAME, this);
  }

  public boolean checkOp() {
    // Fast path that sends no signal when both the handle and the version are already set.
    if ( VLSSignalProxy.op != null && !protocolVersion.equals("") ) {
      return true;
    } else {
      boolean initialized = init();

      // Retries 0 to 4 allow five more init calls after the first, six in all, with a sleep before
      // each. An interrupted sleep skips that init but still counts as a retry.
      for ( int retries = 0; !initialized && retries < 5; ++retries ) {
        try {
          Thread.sleep(RECEIVE_TIMEOUT);

          initialized = init();
        } catch ( InterruptedException e ) {}
      }

      return initialized;
    }
  }

  public synchronized boolean init() {

    // Overwrites the shared handle on every call, so a failed lookup leaves it null.
    VLSSignalProxy.op = OseNameServer.lookup(SERVICE_NAME);

    if ( VLSSignalProxy.op != null ) {
      MessageLog.trace(TRACEGROUP, this.getClass(), "In init(), op = : " + op);
    } else {
      return false;
    }

    IpomVlsjiInitiateServiceReq req = new IpomVlsjiInitiateServiceReq(PV_FIRST, PV_SECOND,
        PV_THIRD);

    // Waits up to RECEIVE_TIMEOUT for the confirm signal.
    IpomVlsjiInitiateServiceCfm rspSig = (IpomVlsjiInitiateServiceCfm) SignalHelper
        .sendAndReceiveAttachedClean(op, req, IpomVlsjiInitiateServiceCfm.class, RECEIVE_TIMEOUT);
    if ( rspSig != null ) {
      if ( rspSig instanceof IpomVlsjiInitiateServiceCfm ) {
        // Only a confirm stores the preferred version. Suspend, reject and unknown codes return
        // false and leave protocolVersion as it was.
        if ( rspSig.getResult() == INIT_SERVICE_CFM ) {

          MessageLog.trace(
              TRACEGROUP,
              this.getClass(),
              " init() confirmed, pv = : "
                  + rspSig.getPreferredPV());
          protocolVersion = rspSig.getPreferredPV();

          // Subscribe to VLS notifications
          sendIpomVlsjiNotifySubscribeReq();

          return true;
        } else if ( rspSig.getResult() == INIT_SERVICE_SUS ) {
          MessageLog.info(this.getClass(), " init() suspended");
          return false;
        } else if ( rspSig.getResult() == INIT_SERVICE_REJ ) {
          MessageLog.info(this.getClass(), " init() rejected");
          return false;
        } else {
          MessageLog.traceError(
              this.getClass(),
              " init(). InitiateServiceCfm status not recognized. status: "
                  + rspSig.getResult());
          return false;
        }
      } else {
        // Wrong response signal
        MessageLog.trace(TRACEGROUP, this.getClass(),
            "init(), received rspSig = " + rspSig.getClass());
        return false;
      }
    } else {
      MessageLog.trace(TRACEGROUP, this.getClass(), " init(). No response signal rspSig == null. ");
    }
    return false;
  }

  public void sendIpomVlsjiNotifySubscribeReq() {

    IpomVlsjiNotifySubscribeReq req = new IpomVlsjiNotifySubscribeReq();
    // Names the port's process as the sender. The call does not wait for a reply.
    OseProcess defaultProcess = signalPort.getOseProcess();
    SignalHelper.sendWithSender(VLSSignalProxy.op, defaultProcess, req);
  }

}
