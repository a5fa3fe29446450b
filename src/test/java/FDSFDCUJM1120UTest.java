/*
 * Exercises FDSFDCUJM1120U against services on localhost. One token is fetched per class and
 * shared through static fields. setInfo is re-applied before each test because some tests break
 * the login or port on the shared instance. The reply codes checked are: 1 for success, 0 for an
 * unknown terminal or wrong PIN, 2 for a phone number that differs, and 99 for failures such as a
 * refused token, a non-numeric port, bad credentials or a missing case. Methods that raise cases
 * are checked by looking up the returned number's status.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Runs against tinyproxy and the Salesforce stand-in, as `stubs/run mvn -B test` starts them,
// and the stand-in's data in stubs/salesforce-data.txt.
public class FDSFDCUJM1120UTest {

    static final String SF = "https://localhost:8443/services/";
    static final String LOGIN = "grant_type=password&client_id=ivr-connected-app&client_secret=ivr-secret&username=ivr%40bank.example&password=ivr-password";
    /**
     * Entries are in setInfo's argument order: host, port, token URL, five service URLs, login
     * body, and a final code. The helper below varies only the port and the login body.
     */
    static final String[] ARGS = {"localhost", "8888", SF + "oauth2/token", SF + "apexrest/validate", SF + "apexrest/case",
            SF + "apexrest/status", SF + "apexrest/lead", SF + "apexrest/feedback", LOGIN, "FD"};

    static FDSFDCUJM1120U sf;
    static String token;

    /**
     * Every test that uses token relies on this login being the valid one.
     */
    @BeforeClass
    public static void takeToken() {
        sf = new FDSFDCUJM1120U();
        setInfo(LOGIN, "8888");
        token = sf.getAccessToken();
    }

    /**
     * Undoes the wrong login or port left by earlier tests, since they all share one instance.
     */
    @Before
    public void reset() {
        setInfo(LOGIN, "8888");
    }

    /**
     * Returns setInfo's code. It is 99 when the port is not a number.
     */
    static int setInfo(String accDetails, String port) {
        return sf.setInfo(ARGS[0], port, ARGS[2], ARGS[3], ARGS[4], ARGS[5], ARGS[6], ARGS[7], accDetails, ARGS[9]);
    }

    // A new case's number, which the status service then finds open for the terminal.
    static void assertCaseRaised(String tId, String reply) {
        // reply is passed as the failure message, so a "0" or "99" reply shows up directly.
        assertTrue(reply, reply.matches("\\d{8}"));
        // Status 1 marks an open case. The existing case 00001001 reports 3 instead.
        assertEquals(1, sf.getTicketStatus(tId, reply, token));
    }

    @Test
    public void mainPrintsATokenAndFillsTheTokenFields() {
        // Breaking the shared login first proves that main applies ARGS itself rather than reusing
        // the setInfo state.
        setInfo(LOGIN.replace("ivr-password", "wrong"), "8888"); // main must set its own arguments
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on so everything main prints lands in the buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            FDSFDCUJM1120U.main(ARGS);
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().trim().split("\n");
        // The token is expected on main's last printed line.
        String printedToken = lines[lines.length - 1];
        // "99" is getAccessToken's failure reply. This check rules out a failed login before the
        // comparison with the static field that main fills.
        assertNotEquals("99", printedToken);
        assertEquals(FDSFDCUJM1120U.access_token, printedToken);
        assertEquals("https://localhost:8443", FDSFDCUJM1120U.instance_url);
        assertEquals("Bearer", FDSFDCUJM1120U.token_type);
        assertNotNull(FDSFDCUJM1120U.id);
        assertNotNull(FDSFDCUJM1120U.issued_at);
        assertNotNull(FDSFDCUJM1120U.signature);
    }

    @Test
    public void aWrongCredentialGetsNoToken() {
        setInfo(LOGIN.replace("ivr-password", "wrong"), "8888");
        assertEquals("99", sf.getAccessToken());
    }

    @Test
    public void aTokenTheServerNeverIssuedIsRefused() {
        // The refused token gives 99, which keeps it apart from 0, the code for an unknown
        // terminal.
        assertEquals(99, sf.validateTid("10000001", "9876543210", "never-issued"));
    }

    @Test
    public void aPortThatIsNoNumberFailsSetInfo() {
        assertEquals(99, setInfo(LOGIN, "eighty"));
    }

    @Test
    public void validateTid() {
        assertEquals(1, sf.validateTid("10000001", "9876543210", token));
        // Code 2 means the terminal is known but this phone number is not the registered one.
        assertEquals(2, sf.validateTid("10000001", "9000000002", token));
    }

    @Test
    public void checkingRegisteringPhoneNumber() {
        // Registering the number is what makes the following validateTid return 1.
        assertEquals("9000000033", sf.checkingRegisteringPhoneNumber("10000003", "9000000033", token));
        assertEquals(1, sf.validateTid("10000003", "9000000033", token));
    }

    @Test
    public void genarateTPIN() {
        // A static method, called on the class. validateTPIN accepts the PIN it sets.
        assertEquals(1, FDSFDCUJM1120U.genarateTPIN("10000002", "5678", token));
        assertEquals(1, sf.validateTPIN("10000002", "5678", token));
    }

    @Test
    public void validateTPIN() {
        assertEquals(1, sf.validateTPIN("10000001", "4321", token));
    }

    @Test
    public void checkingPaperRoll() {
        assertCaseRaised("10000001", sf.checkingPaperRoll("10000001", "2", "9876543210", token));
    }

    @Test
    public void checkingTerminal() {
        assertCaseRaised("10000001", sf.checkingTerminal("10000001", 1, 0, "9876543210", token));
    }

    @Test
    public void checkingStatement() {
        assertCaseRaised("10000001", sf.checkingStatement("10000001", token));
    }

    @Test
    public void checkingStatementFromTo() {
        assertCaseRaised("10000001", sf.checkingStatementFromTo("10000001", 1, "01102026", "31102026", token));
    }

    @Test
    public void requestForCallBack() {
        assertCaseRaised("10000001", sf.requestForCallBack("10000001", "9876543210", token));
    }

    @Test
    public void getRelationshipManager() {
        assertCaseRaised("10000001", sf.getRelationshipManager("10000001", "15122026", "9876543210", token));
    }

    @Test
    public void getTicketStatus() {
        assertEquals(3, sf.getTicketStatus("10000001", "00001001", token));
    }

    @Test
    public void getTicketDate() {
        assertEquals("11/05/2026", sf.getTicketDate("10000001", "00001001", token));
    }

    @Test
    public void checkingNewCustomer() {
        assertEquals(1, sf.checkingNewCustomer("Ravi Kumar", "current", "9800000000", 2, token));
    }

    @Test
    public void FDIndiaFeedBackCapture() {
        // The rating 4 is recorded against a case that already exists.
        assertEquals(1, sf.FDIndiaFeedBackCapture("00001002", 4, token));
    }

    @Test
    public void anUnknownTerminalGetsZero() {
        // For an unknown terminal, int-returning methods give 0 and String-returning methods give
        // "0".
        assertEquals(0, sf.validateTid("99999999", "9876543210", token));
        assertEquals("0", sf.checkingRegisteringPhoneNumber("99999999", "9876543210", token));
        assertEquals(0, FDSFDCUJM1120U.genarateTPIN("99999999", "1234", token));
        assertEquals("0", sf.checkingPaperRoll("99999999", "2", "9876543210", token));
    }

    @Test
    public void aWrongTPINGetsZero() {
        assertEquals(0, sf.validateTPIN("10000001", "0000", token));
    }

    @Test
    public void checkingTerminalEmBranchAndAnUnsupportedQueryType() {
        // Type 5 with sub-branch 2 raises a case. Type 7 is unsupported and gets "99".
        assertCaseRaised("10000001", sf.checkingTerminal("10000001", 5, 2, "9876543210", token));
        assertEquals("99", sf.checkingTerminal("10000001", 7, 0, "9876543210", token));
    }

    @Test
    public void aCaseTheTerminalDoesNotHaveGives99() {
        assertEquals(99, sf.getTicketStatus("10000001", "00009999", token));
        assertEquals("99", sf.getTicketDate("10000001", "00009999", token));
        // The case exists but belongs to another terminal, so the lookup also fails with 99.
        assertEquals(99, sf.getTicketStatus("10000002", "00001001", token));
    }
}
