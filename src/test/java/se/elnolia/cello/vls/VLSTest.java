/*
 * Checks the four VLSAccess calls against a VlsService that each test builds, grants and
 * registers, then unregisters afterwards. Allowed answers come only from the grants set up before
 * each test. Bad parameters must raise VLSException. Security events must land in the service's
 * log. The last test stops and restarts the service to show calls fail and recover.
 */
package se.elnolia.cello.vls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.elnolia.cello.vlsji.VlsService;

/** Tests each VLSAccess call through VLS.instance() against the VLS service stand-in. */
class VLSTest {
    private static final String DN = "CN=alice,O=elnolia";
    private VlsService service;
    private final VLSAccess vls = VLS.instance();

    @BeforeEach
    void startService() {
	// The password given here is the value getHostCredPasswdReturnsServicePassword expects back.
	service = new VlsService("s3cret");
	service.grant("alice", "ManagedElement=1", "getAlarmList");
	// The DN needs its own grant: a grant to "alice" does not cover her DN.
	service.grant(DN, "ManagedElement=1", "getAlarmList");
	// A MIB grant is written as operation, colon, attribute name, matching the
	// SET-with-"userLabel" check below.
	service.grant("alice", "ManagedElement", "set:userLabel");
	service.start();
    }

    @AfterEach
    void stopService() {
	// Unregisters after each test, so the next test's new service is the one registered under the
	// name.
	service.stop();
    }

    @Test
    void isAuthorizedAnswersFromGrantsForUserNameAndUserDN() throws VLSException {
	assertTrue(vls.isAuthorized("alice", null, "ManagedElement=1", "getAlarmList"));
	assertFalse(vls.isAuthorized("bob", null, "ManagedElement=1", "getAlarmList"));
	// With the user name null, the DN alone must decide the answer.
	assertTrue(vls.isAuthorized(null, DN, "ManagedElement=1", "getAlarmList"));
	assertFalse(vls.isAuthorized(null, "CN=bob,O=elnolia", "ManagedElement=1", "getAlarmList"));
    }

    @Test
    void isAuthorizedRejectsInvalidParameters() {
	// Each call breaks one rule: neither principal, both principals, no instance, no method.
	assertThrows(VLSException.class, () -> vls.isAuthorized(null, null, "ManagedElement=1", "m"));
	assertThrows(VLSException.class, () -> vls.isAuthorized("alice", DN, "ManagedElement=1", "m"));
	assertThrows(VLSException.class, () -> vls.isAuthorized("alice", null, null, "m"));
	assertThrows(VLSException.class, () -> vls.isAuthorized("alice", null, "ManagedElement=1", null));
    }

    @Test
    void isAuthorizedInMibChecksOperationAndResourceName() throws VLSException {
	assertTrue(vls.isAuthorizedInMib("alice", null, "ManagedElement",
		VLSAccess.VLS_ACCESS_OPERATION_SET, "userLabel"));
	// CREATE with no attribute asks for plain "create", which is not granted, so the answer is
	// false.
	assertFalse(vls.isAuthorizedInMib("alice", null, "ManagedElement",
		VLSAccess.VLS_ACCESS_OPERATION_CREATE, null));
    }

    @Test
    void isAuthorizedInMibRejectsInvalidParameters() {
	// Operation code 7, SET without an attribute and CREATE with one must each be rejected.
	assertThrows(VLSException.class, () -> vls.isAuthorizedInMib("alice", null, "ManagedElement", 7, "x"));
	assertThrows(VLSException.class, () -> vls.isAuthorizedInMib("alice", null, "ManagedElement",
		VLSAccess.VLS_ACCESS_OPERATION_SET, null));
	assertThrows(VLSException.class, () -> vls.isAuthorizedInMib("alice", null, "ManagedElement",
		VLSAccess.VLS_ACCESS_OPERATION_CREATE, "userLabel"));
    }

    @Test
    void logSecEventReachesSecurityLogWithoutAbsentFields() {
	vls.logSecEvent("login failed", "client1", 4711, 22, DN);
	// Null fields and -1 ports count as absent, so only the event text "logout" is logged.
	vls.logSecEvent("logout", null, -1, -1, null);
	assertEquals(List.of("login failed remoteHost=client1 remotePort=4711 localPort=22 dn=" + DN, "logout"),
		service.getSecurityLog());
    }

    @Test
    void getHostCredPasswdReturnsServicePassword() throws VLSException {
	assertEquals("s3cret", vls.getHostCredPasswd());
    }

    @Test
    void sessionFollowsServiceGoingAndComing() throws VLSException {
	service.stop();
	// With the service unregistered, the call must fail with the exact message checked below.
	VLSException e = assertThrows(VLSException.class,
		() -> vls.isAuthorized("alice", null, "ManagedElement=1", "getAlarmList"));
	assertEquals("VLS not accessible", e.getMessage());
	// Re-registering the same service lets the same VLSAccess object succeed again.
	service.start();
	assertTrue(vls.isAuthorized("alice", null, "ManagedElement=1", "getAlarmList"));
    }
}
