package se.elnolia.cello.vlsji;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.OseProcess;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;

/**
 * Stand-in for the node's VLS service, the OSE process IPOM_VLSJI_SERVICE. It
 * decodes each IPOM-VLSJI request from its body, answers IDL and MIB access
 * from its grants, keeps security events in its security log and hands out
 * its host credential password.
 */
public class VlsService extends OseProcess {
    private final static int IPOM_VLSJI_INIT_SERVICE_REQ = 0x10956;
    private final static int IPOM_VLSJI_INIT_SERVICE_CFM = 0x10957;
    private final static int IPOM_VLSJI_NOTIFY_SUBSCRIBE_REQ = 0x10958;
    private final static int IPOM_VLSJI_VALIDATE_IDL_REQ = 0x10843;
    private final static int IPOM_VLSJI_VALIDATE_IDL_RSP = 0x10844;
    private final static int IPOM_VLSJI_VALIDATE_MIB_REQ = 0x18980;
    private final static int IPOM_VLSJI_VALIDATE_MIB_RSP = 0x18981;
    private final static int IPOM_VLSJI_SEC_LOG_EVENT_REQ = 0x10878;
    private final static int IPOM_VLSJI_SEC_LOG_EVENT_RSP = 0x10879;
    private final static int IPOM_VLSJI_HOSTCRED_PASSWD_REQ = 0x184D7;
    private final static int IPOM_VLSJI_HOSTCRED_PASSWD_RSP = 0x184D8;
    private final static String SUPPORTED_PV = "R3A";
    private final static int INIT_SERVICE_CFM = 1;
    private final static int INIT_SERVICE_REJ = 3;
    private final static long IPOM_VLSJI_OK = 0;
    private final static long IPOM_VLSJI_NOK = 1;
    private final static String[] OPERATIONS = { "create", "delete", "set", "action" };

    private final String hostCredPasswd;
    private final Set<List<String>> grants = new HashSet<>();
    private final List<String> securityLog = new ArrayList<>();

    public VlsService(String hostCredPasswd) {
	super("IPOM_VLSJI_SERVICE");
	this.hostCredPasswd = hostCredPasswd;
    }

    /** Grants principal (user name or user DN) the IDL method, or MIB operation such as "set:userLabel", on instance. */
    public void grant(String principal, String instance, String methodOrOperation) {
	grants.add(List.of(principal, instance, methodOrOperation));
    }

    public void start() {
	OseNameServer.register(this);
    }

    public void stop() {
	OseNameServer.remove(this);
    }

    public List<String> getSecurityLog() {
	return securityLog;
    }

    public UnlinkedSignal receive(UnlinkedSignal sig, OseProcess sender) {
	SignalInputStream sis = new SignalInputStream(sig.getBody());
	try {
	    switch (sig.getSigNo()) {
	    case IPOM_VLSJI_INIT_SERVICE_REQ:
		sis.readU32();
		for (int i = 0; i < 3; i++) {
		    String pv = new String(sis.readNBytes(8)).replace("\0", "");
		    if (pv.equals(SUPPORTED_PV))
			return reply(IPOM_VLSJI_INIT_SERVICE_CFM, 1, INIT_SERVICE_CFM, pv);
		}
		return reply(IPOM_VLSJI_INIT_SERVICE_CFM, 1, INIT_SERVICE_REJ, "");
	    case IPOM_VLSJI_NOTIFY_SUBSCRIBE_REQ:
		MessageLog.info(getClass(), "notify subscription from " + sender.getName());
		return null;
	    case IPOM_VLSJI_VALIDATE_IDL_REQ: {
		String[] s = strings(sis, 4);
		return reply(IPOM_VLSJI_VALIDATE_IDL_RSP, granted(s[0] != null ? s[0] : s[1], s[2], s[3]));
	    }
	    case IPOM_VLSJI_VALIDATE_MIB_REQ: {
		String operation = OPERATIONS[sis.readInt()];
		String[] s = strings(sis, 4);
		return reply(IPOM_VLSJI_VALIDATE_MIB_RSP, granted(s[0] != null ? s[0] : s[1], s[2],
			s[3] != null ? operation + ":" + s[3] : operation));
	    }
	    case IPOM_VLSJI_SEC_LOG_EVENT_REQ: {
		String[] s = strings(sis, 5);
		String[] labels = { "", " remoteHost=", " remotePort=", " localPort=", " dn=" };
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < s.length; i++)
		    if (s[i] != null)
			line.append(labels[i]).append(s[i]);
		securityLog.add(line.toString());
		MessageLog.info(getClass(), "security event: " + line);
		return reply(IPOM_VLSJI_SEC_LOG_EVENT_RSP, IPOM_VLSJI_OK);
	    }
	    case IPOM_VLSJI_HOSTCRED_PASSWD_REQ:
		return reply(IPOM_VLSJI_HOSTCRED_PASSWD_RSP, hostCredPasswd);
	    default:
		return null;
	    }
	} catch (IOException e) {
	    MessageLog.traceError(getClass(), "Malformed signal " + sig.getSigNo() + ": " + e);
	    return null;
	}
    }

    private long granted(String principal, String instance, String methodOrOperation) {
	return grants.contains(List.of(principal, instance, methodOrOperation)) ? IPOM_VLSJI_OK
		: IPOM_VLSJI_NOK;
    }

    /** Reads n offsets, -1 for an absent string, then gives the strings at those offsets. */
    private static String[] strings(SignalInputStream sis, int n) throws IOException {
	int[] offsets = new int[n];
	for (int i = 0; i < n; i++)
	    offsets[i] = sis.readInt();
	byte[] area = sis.readAllBytes();
	String[] s = new String[n];
	for (int i = 0; i < n; i++) {
	    if (offsets[i] < 0)
		continue;
	    int end = offsets[i];
	    while (area[end] != 0)
		end++;
	    s[i] = new String(area, offsets[i], end - offsets[i]);
	}
	return s;
    }

    /** A reply signal whose body is the given values: numbers as U32 words, strings 0-terminated. */
    private static UnlinkedSignal reply(int sigNo, Object... values) {
	return new UnlinkedSignal(sigNo) {
	    protected void initReceive() {
	    }

	    protected void initSend() {
		SignalOutputStream sos = getSignalOutputStream();
		try {
		    for (Object value : values) {
			if (value instanceof String)
			    sos.writeString((String) value);
			else
			    sos.writeU32(((Number) value).longValue());
		    }
		    sos.flush();
		} catch (IOException e) {
		    MessageLog.traceError(getClass(), "IOException : " + e);
		}
	    }
	};
    }
}
