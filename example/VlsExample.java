import se.elnolia.cello.vls.VLS;
import se.elnolia.cello.vls.VLSAccess;
import se.elnolia.cello.vlsji.VlsService;

/**
 * Example of the VLS access interface: starts the stand-in for the node's VLS
 * service, then makes each of the four VLS calls and prints what comes back.
 */
public class VlsExample {
    public static void main(String[] args) throws Exception {
	// The node's part: its VLS service, with a password and two grants
	VlsService service = new VlsService("hostcred-secret");
	service.grant("operator", "ManagedElement=1", "getAlarmList");
	service.grant("operator", "ManagedElement", "set:userLabel");
	service.start();

	VLSAccess vls = VLS.instance();
	System.out.println("isAuthorized operator getAlarmList: "
		+ vls.isAuthorized("operator", null, "ManagedElement=1", "getAlarmList"));
	System.out.println("isAuthorized guest getAlarmList: "
		+ vls.isAuthorized("guest", null, "ManagedElement=1", "getAlarmList"));
	System.out.println("isAuthorizedInMib operator set userLabel: "
		+ vls.isAuthorizedInMib("operator", null, "ManagedElement",
			VLSAccess.VLS_ACCESS_OPERATION_SET, "userLabel"));
	vls.logSecEvent("login failed for guest", "127.0.0.1", 22, 830, null);
	System.out.println("security log: " + service.getSecurityLog());
	System.out.println("host credential password: " + vls.getHostCredPasswd());
	service.stop();
    }
}
