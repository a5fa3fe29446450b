// Does the UCCX script's part for one caller against the stand-ins that stubs/run starts (see README).
public class IvrCaller {
    /**
     * The calls run in the order a caller would meet them. The token comes first because every
     * later call passes it. The case number returned by checkingTerminal then feeds the status,
     * date and feedback calls.
     */
    public static void main(String[] args) {
        String sf = "https://localhost:8443/services/";
        FDSFDCUJM1120U api = new FDSFDCUJM1120U();
        // Must run before getAccessToken, which uses the token URL and login body set here. Every
        // service URL is built on the shared base in sf.
        api.setInfo("localhost", "8888", sf + "oauth2/token", sf + "apexrest/validate", sf + "apexrest/case", sf + "apexrest/status",
                sf + "apexrest/lead", sf + "apexrest/feedback",
                "grant_type=password&client_id=ivr-connected-app&client_secret=ivr-secret&username=ivr%40bank.example&password=ivr-password", "FD");
        String token = api.getAccessToken();
        System.out.println("token: " + token);
        System.out.println("validateTid: " + api.validateTid("10000001", "9876543210", token));
        System.out.println("validateTPIN: " + api.validateTPIN("10000001", "4321", token));
        // The reply is the new case's eight-digit number when a case is raised, or "99" for a
        // query type the service does not support.
        String caseNumber = api.checkingTerminal("10000001", 2, 0, "9876543210", token);
        System.out.println("checkingTerminal, case: " + caseNumber);
        System.out.println("getTicketStatus: " + api.getTicketStatus("10000001", caseNumber, token));
        System.out.println("getTicketDate: " + api.getTicketDate("10000001", caseNumber, token));
        System.out.println("FDIndiaFeedBackCapture: " + api.FDIndiaFeedBackCapture(caseNumber, 5, token));
    }
}
