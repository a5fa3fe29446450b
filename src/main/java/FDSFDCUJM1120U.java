/*
 * Sends form-encoded POST requests through an HTTP proxy to a set of configured HTTPS endpoints,
 * and turns each reply into an int or String code in which 99 (or "99") stands for any handled
 * failure. The constructor sets JVM-wide TLS and key store properties and creates a log tag.
 * setInfo then fills the static proxy, endpoint and bank-id fields that every later call reads.
 * getAccessToken posts the stored credentials string to urlAccess and returns the token taken from
 * the JSON reply; each query method expects that token as its last argument for the Authorization
 * header. All configuration and the last HTTP status live in static fields, so every instance and
 * the static genarateTPIN share them.
 */
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class FDSFDCUJM1120U {

    /**
     * Log tag put in front of every output line. It is static, so all instances log with whichever
     * value the latest constructor call set.
     */
    public static String CSeq = "";

    /**
     * HTTP status of the most recent request made by any method. It is stored before the body is
     * read, so it still holds the status when reading the body then fails.
     */
    public static int responseCode = 0;

    /**
     * Copied from the JSON token reply by getAccessToken. Each stays null until a reply has been
     * parsed, and a later reply that lacks a key sets that field back to null, because
     * JSONObject.get returns null for a missing key.
     */
    public static String id = null;
    public static String issued_at = null;
    public static String token_type = null;
    public static String instance_url = null;
    public static String signature = null;
    public static String access_token = null;

    /**
     * Written by setInfo and read by every request method: the proxy host, one endpoint URL per
     * kind of request, the raw form body for the token request, and the bank id. The bank id is
     * appended without encoding as bankId to every query body. All start empty until setInfo runs.
     */
    public static String host = "", BID = "", urlAccess = "", urlValidate = "", urlCase = "", urlStatus = "", urlLead = "", urlFeed = "", accessDetails = "";
    /**
     * Proxy port, parsed from text by setInfo; it stays 0 until a parse succeeds.
     */
    public static int port = 0;

    // Each instance gets its own CSeq so that log lines of concurrent calls can be told apart.
    public FDSFDCUJM1120U(){
        Random generator =new Random();
        StringBuilder randomStringBuilder = new StringBuilder();
        long randomLong = generator.nextLong();
        // The tag is the current epoch milliseconds, then "_FD_", then a random signed long,
        // giving a form such as 1234_FD_-5678.
        randomStringBuilder.append(System.currentTimeMillis()).append("_FD_").append(randomLong);
        CSeq = randomStringBuilder.toString();

        // These System properties are JVM-wide, so they apply to every HTTPS connection in the
        // process, not only to this class's connections. The JDK builds its default SSL context
        // from them when that context is first created, so construction has to happen before the
        // first HTTPS connection in the JVM for them to take effect. This line limits HTTPS to TLS
        // 1.2.
        System.setProperty("https.protocols", "TLSv1.2");
        System.out.println(CSeq + "\t" + "Loading Certificates...");
        // The same JCEKS file serves as the trust store, which checks the server certificate, and
        // as the key store, which supplies a client certificate. The type property set below names
        // only the trust store type; the key store uses the JVM default type.
        System.setProperty("javax.net.ssl.trustStore", "/opt/cisco/uccx/Documents/User/default/SF/Salesforcenew.jks");
        System.setProperty("javax.net.ssl.trustStorePassword","changeit");
        System.setProperty("javax.net.ssl.keyStore", "/opt/cisco/uccx/Documents/User/default/SF/Salesforcenew.jks");
        System.setProperty("javax.net.ssl.keyStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "JCEKS");
        // Setting properties does not open or read the store file, so this message prints whatever
        // the path holds; a bad file shows up only at the first HTTPS request.
        System.out.println(CSeq + "\t" + "Certificates Loaded Successfully :)");
    }

    // Returns 1 on success, 99 on failure.
    public int setInfo(String host, String port, String urlAccess, String urlValidate, String urlCase, String urlStatus, String urlLead, String urlFeed, String accDetails, String bankId)
    {
        int setInfoResponse = 0;
        try
        {
            System.out.println(CSeq + "\t" + "Loading Static Values and Setting Up...");

            System.out.println(CSeq + "\t" + "Setting up Proxy : " + host + " :" + port);

            this.host = host;
            // Integer.parseInt throws NumberFormatException for a non-numeric port such as "80a".
            // The catch then returns 99, with host already replaced while every later field keeps
            // its previous value.
            this.port = Integer.parseInt(port);
            this.urlAccess = urlAccess;
            this.urlValidate = urlValidate;
            this.urlCase = urlCase;
            this.urlStatus = urlStatus;
            this.urlLead = urlLead;
            this.urlFeed = urlFeed;
            this.accessDetails = accDetails;
            this.BID = bankId;

            System.out.println(CSeq + "\t" + "Updating to use SF Endpoints " + "\n" + this.urlAccess + "\n" + this.urlValidate + "\n" + this.urlCase + "\n" + this.urlStatus + "\n" + this.urlLead + "\n" + this.urlFeed + "\n");

            System.out.println(CSeq + "\t" + "Obtained connectivity parameters: " + "[hidden]");
            System.out.println(CSeq + "\t" + "Configuring for: " + this.BID);

            System.out.println(CSeq + "\t" + "Loaded Static Values Successfully :)");
            setInfoResponse = 1;

        } catch (Exception e)
        {
            // The stack trace is captured into a string so it prints as one log entry behind the
            // CSeq tag.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            setInfoResponse = 99;
        }
        return setInfoResponse;
    }
    
    public String getAccessToken()
    {
        // Posts accessDetails as the form body to urlAccess, then parses the reply as JSON.
        // Returns the access_token value, or "99" when the request or the parsing step throws.
        // tokenResponse stays null if anything in the request block throws.
        String tokenResponse = null;
        try
        {
            System.out.println(CSeq + "\t" + "***Access Token***");
            System.out.println(CSeq + "\t" + "Proxy Host: " + this.host + "\t" + "Proxy Port: " + this.port);
            // Every request method builds a new HTTP proxy from the static host and port and opens
            // its connection through it; none of them connects directly.
            Proxy proxy = new Proxy(Proxy.Type.HTTP,new InetSocketAddress(this.host, this.port));

            System.out.println(CSeq + "\t" + "URL: " + this.urlAccess);
            String url = this.urlAccess;

            // accessDetails must already be a complete form-encoded body, for example a=1&b=2,
            // because it is sent exactly as stored.
            String urlParameters = this.accessDetails.toString();
            System.out.println(CSeq + "\t" + "Request Details: ");
            System.out.println(CSeq + "\t" + "[hidden]");

            URL obj = new URL(url);
            // urlAccess must be an https URL; for any other scheme this cast throws
            // ClassCastException, which the broad catch below turns into a null tokenResponse.
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) obj.openConnection(proxy);

            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");                

            // The separate "charset" line adds a header that is itself named charset; it is not a
            // parameter of Content-Type.
            httpsURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpsURLConnection.setRequestProperty("charset", "utf-8");
            // This is the character count. writeBytes below sends one byte per char (its low eight
            // bits), so the header matches the number of bytes written.
            httpsURLConnection.setRequestProperty("Content-Length", String.valueOf(urlParameters.length()));

            URLEncoder.encode(urlParameters, "UTF-8");

            // try-with-resources closes the request stream once the body is written;
            // getResponseCode then completes the exchange.
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream() )) {
                wr.writeBytes(urlParameters);
                wr.flush();
            }

            // For a status of 400 or above, HttpURLConnection.getInputStream throws IOException,
            // so the read below falls into the catch and the error body is never read.
            this.responseCode = httpsURLConnection.getResponseCode();

            // readLine strips line breaks and the lines are joined with nothing between them, so a
            // two-line reply such as "{" and "}" becomes "{}".
            try(BufferedReader in = new BufferedReader(
                    new InputStreamReader(httpsURLConnection.getInputStream()))) {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();
                while ((inputLine = in.readLine()) != null) {
                    responseStringBuffer.append(inputLine);
                }
                tokenResponse = responseStringBuffer.toString();
                System.out.println(CSeq + "\t" + "Response: " + "[hidden]");
            }
        } catch (Exception e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
        }
        // Parsing runs even when the request failed; whatever the parser throws on a missing or
        // malformed body is caught below.
        JSONParser parse = new JSONParser();	
        String accessTokenObtained;
        try
        {
            // The cast throws ClassCastException when the reply is valid JSON but not an object,
            // for example an array; that also ends in "99".
            JSONObject jsonObject = (JSONObject) parse.parse(tokenResponse);			

            id = (String) jsonObject.get("id");
            issued_at = (String) jsonObject.get("issued_at");
            token_type = (String) jsonObject.get("token_type");
            instance_url = (String) jsonObject.get("instance_url");
            signature = (String) jsonObject.get("signature");
            // The token is stored in the static field and also returned. A JSON object without an
            // access_token key returns null, not "99".
            accessTokenObtained = access_token = (String) jsonObject.get("access_token");
        } 
        catch(Exception e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(sw.toString());
            // Callers can tell a failure apart from a token only by this "99" value.
            accessTokenObtained = "99";
        }
        // The log shows the failure marker in clear and masks a real token as [hidden].
        System.out.println(CSeq + "\t" + "Access Token: " + ("99".equals(accessTokenObtained) ? accessTokenObtained : "[hidden]"));
        return accessTokenObtained;
    }

    // Validate TID
    public int validateTid(String tId,String phoneNumber, String accessToken)
    {
        // Posts tid, type=phone, the phone number and subType=validate to urlValidate with a
        // Bearer token, and returns the whole reply parsed as an int. Any IOException, HTTP error
        // status or non-numeric reply returns 99, so a server reply of "99" looks the same as a
        // failure.
        int validateTidResponse = 0;
        try
        {
            System.out.println(CSeq + "\t" + "***Validate TID***");
            System.out.println(CSeq + "\t" + "URL: " + this.urlValidate);

            String url = this.urlValidate;                                                  
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.host, this.port));                 
            URL obj = new URL(url);		
            // An http URL makes this cast throw ClassCastException. That exception is outside this
            // method's catch list, so it reaches the caller instead of becoming 99.
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            // formValue URL-encodes the caller's values and turns null into the text "null"; the
            // fixed keywords and BID go in without encoding. For example, a phone value of "+1 23"
            // is sent as %2B1+23.
            String postParameters = "tid=" + formValue(tId) + "&type=phone" + "&phoneNumber=" + formValue(phoneNumber) + "&subType=validate" + "&bankId=" + this.BID;
            // This log line prints the tid and phone number in clear.
            System.out.println(CSeq + "\t" + "Request Details: " + postParameters);

            // setDoOutput has to be set before getOutputStream is called, or the write throws.
            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }

            this.responseCode = httpsURLConnection.getResponseCode();

            try(BufferedReader in = new BufferedReader(
                     new InputStreamReader(httpsURLConnection.getInputStream()))) 
            {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();
                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);
                }

                String validateTidResponseString = responseStringBuffer.toString();
                
                // Integer.parseInt accepts only an optional sign followed by digits, so replies
                // such as "1 " or "OK" throw NumberFormatException and return 99; a reply of "1"
                // returns 1.
                validateTidResponse = Integer.parseInt(validateTidResponseString);
                System.out.println(CSeq + "\t" + "Response: ");
                System.out.println(CSeq + "\t" + validateTidResponseString);
            }
        }
        catch (IOException | NumberFormatException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            validateTidResponse = 99;
        }            
        return validateTidResponse;
    }

    // Validate TPIN
    public int validateTPIN(String tId, String tpin, String accessToken)
    {
        // Sends the same request shape as validateTid, but with type=tpin and the PIN in
        // tpinNumber. It handles the result the same way: the whole reply parsed as an int, or 99.
        int validateTPINResponse = 0;
        try
        {
            System.out.println(CSeq + "\t" + "***Validate TPIN***");
            System.out.println(CSeq + "\t" + "URL: "  + this.urlValidate);

            String url = this.urlValidate;
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.host, this.port));                 

            URL obj = new URL(url);
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestMethod("POST");

            httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            String postParameters = "tid=" + formValue(tId) + "&type=tpin" + "&tpinNumber=" + formValue(tpin) + "&subType=validate" + "&bankId=" + this.BID;
            // The logged copy rebuilds the body with the PIN replaced by [hidden], so this method
            // prints no PIN value.
            System.out.println(CSeq + "\t" + "Request Details: " + "tid=" + formValue(tId) + "&type=tpin" + "&tpinNumber=[hidden]" + "&subType=validate" + "&bankId=" + this.BID);

            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }

            // The status is recorded in the shared static field, overwriting the one from
            // whichever request ran last.
            this.responseCode = httpsURLConnection.getResponseCode();
            
            try(BufferedReader in = new BufferedReader(
                new InputStreamReader(httpsURLConnection.getInputStream()))
                ) {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();

                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);
                }

                String validateTPINResponseString = responseStringBuffer.toString();
                
                // The reply must be digits only; anything else, including an empty body, throws
                // NumberFormatException and gives 99.
                validateTPINResponse = Integer.parseInt(validateTPINResponseString);
                System.out.println(CSeq + "\t" + "Response: ");
                System.out.println(CSeq + "\t" + validateTPINResponseString);
            }                
        }
        catch (IOException | NumberFormatException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            validateTPINResponse = 99;
        }            
        return validateTPINResponse;
    }

    // Generate TPIN
    public static int genarateTPIN(String tId,String tpin, String accessToken)
    {
        // Static variant that reads the static fields directly, so it needs no instance as long as
        // setInfo has run on some instance. It sends the same body as validateTPIN except
        // subType=insert, and returns the parsed int reply or 99.
        int generateTPINResponse = 0;
        try
        {
            System.out.println(CSeq + "\t" + "***Generate TPIN***");
            System.out.println(CSeq + "\t" + "URL: " + urlValidate);

            String url = urlValidate;
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));                 

            URL obj = new URL(url);
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            // The PIN is URL-encoded here, while the log line below prints [hidden] in its place.
            String postParameters = "tid=" + formValue(tId) + "&type=tpin" + "&tpinNumber=" + formValue(tpin) + "&subType=insert" + "&bankId=" + BID;
            System.out.println(CSeq + "\t" + "Request Details: " + "tid=" + formValue(tId) + "&type=tpin" + "&tpinNumber=[hidden]" + "&subType=insert" + "&bankId=" + BID);

            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }

            responseCode = httpsURLConnection.getResponseCode();
            
            try(BufferedReader in = new BufferedReader(
                    new InputStreamReader(httpsURLConnection.getInputStream()))) {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();

                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);
                }

                String generateTPINResponseString = responseStringBuffer.toString();
                
                // As in validateTPIN, a non-numeric or empty reply gives 99 through
                // NumberFormatException.
                generateTPINResponse = Integer.parseInt(generateTPINResponseString);
                System.out.println(CSeq + "\t" + "Response: ");
                System.out.println(CSeq + "\t" + generateTPINResponseString);
            }                
        }
        catch (IOException | NumberFormatException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            generateTPINResponse = 99;
        }            
        return generateTPINResponse;
    }

    // Paper Roll Queries
    public String checkingPaperRoll(String tId, String rollCount,String alternateNo, String accessToken)
    {
        // Posts a type=pr case with the roll count and alternate number to urlCase. It returns the
        // reply text unchanged, unlike the other urlCase methods, which drop the first character.
        // Returns "99" on IOException or an HTTP error status; an empty reply returns "".
        String checkingPaperRollResponses = "99";
        try
        {
            System.out.println(CSeq + "\t" + "***Paper Roll Queries***");
            System.out.println(CSeq + "\t" + "URL: " + this.urlCase);

            String url = this.urlCase;
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.host, this.port));          
            URL obj = new URL(url);

            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            // rollCount is a String and is sent as given, only URL-encoded; this method does not
            // check that it is a number.
            String postParameters = "tid=" + formValue(tId) + "&type=pr" + "&rollcount=" + formValue(rollCount) + "&alternateNo=" + formValue(alternateNo) + "&bankId=" + this.BID;
            System.out.println(CSeq + "\t" + "Request Details: " + postParameters);

            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }

            this.responseCode = httpsURLConnection.getResponseCode();
            try(BufferedReader in = new BufferedReader(
                new InputStreamReader(httpsURLConnection.getInputStream()))) {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();

                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);

                }

                // The whole reply is returned with no characters removed.
                checkingPaperRollResponses = responseStringBuffer.toString();
            }
        }
        catch (IOException | NumberFormatException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            checkingPaperRollResponses = "99";
        }            
        System.out.println(CSeq + "\t" + "Response: " + checkingPaperRollResponses);
        return checkingPaperRollResponses;
    }

    // Terminal Queries
    public String checkingTerminal(String tId, int queryType,int emOptions, String alternateNo, String accessToken)
    {
        // Maps queryType to subType: 1 is CNA, 2 is PNW, 3 is NP, 4 is UTS, 5 is EM and 9 is
        // Others. The if blocks are separate, but their values are distinct, so at most one of
        // them matches.
        String checkingTerminalResponses = "99";
        String subType = null;
        String emSubType = null ;
        String postParameters = null;
        if(queryType == 1)
        {
            subType = "CNA" ;
            postParameters = "tid=" + formValue(tId) + "&type=tr" + "&subType=" + subType + "&alternateNo=" + formValue(alternateNo) + "&bankId=" + this.BID;
        }
        if(queryType == 2)
        {
            subType = "PNW" ;
            postParameters = "tid=" + formValue(tId) + "&type=tr" + "&subType=" + subType + "&alternateNo=" + formValue(alternateNo) + "&bankId=" + this.BID;
        }
        if(queryType == 3)
        {
            subType = "NP" ;
            postParameters = "tid=" + formValue(tId) + "&type=tr" + "&subType=" + subType + "&alternateNo=" + formValue(alternateNo) + "&bankId=" + this.BID;
        }
        if(queryType == 4)
        {
            subType = "UTS" ;
            postParameters = "tid=" + formValue(tId) + "&type=tr" + "&subType=" + subType + "&alternateNo=" + formValue(alternateNo) + "&bankId=" + this.BID;
        }
        if(queryType == 5)
        {
            subType = "EM" ;
            // Only for queryType 5, emOptions 1, 2 or 3 selects CE, NL or LB as emSubType.
            if(emOptions == 1)
            {
                emSubType = "CE" ;
            }	
            if(emOptions == 2)
            {
                emSubType = "NL" ;
            }	
            if(emOptions == 3)
            {
                emSubType = "LB" ;
            }	
            // An emOptions outside 1 to 3 leaves emSubType null, and string concatenation writes
            // it as the text null, giving emSubType=null in the body.
            postParameters = "tid=" + formValue(tId) + "&type=tr" + "&subType=" + subType + "&emSubType=" + emSubType + "&alternateNo=" + formValue(alternateNo) + "&bankId=" + this.BID;
        }
        if(queryType == 9)
        {
            subType = "Others" ;
            postParameters = "tid=" + formValue(tId) + "&type=tr" + "&subType=" + subType + "&alternateNo=" + formValue(alternateNo) + "&bankId=" + this.BID;
        }
        // Any queryType outside 1 to 5 and 9 leaves postParameters null. writeBytes then throws
        // NullPointerException, and this method's catch of all Exceptions turns it into "99".
        try
        {
            System.out.println(CSeq + "\t" + "***Terminal Queries***");
            System.out.println(CSeq + "\t" + "URL: " + this.urlCase);

            String url = this.urlCase;
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.host, this.port));          
            URL obj = new URL(url);

            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            System.out.println(CSeq + "\t" + "Request Details: " + postParameters);

            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }

            this.responseCode = httpsURLConnection.getResponseCode();
            
            try(BufferedReader in = new BufferedReader(
                    new InputStreamReader(httpsURLConnection.getInputStream()))) {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();

                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);

                }

                checkingTerminalResponses = responseStringBuffer.toString();
                // The first character is dropped only when the reply has at least two characters:
                // "A" stays "A", "AOK" becomes "OK", and an empty reply returns "".
                if (checkingTerminalResponses.length() > 1)
                {
                    checkingTerminalResponses =checkingTerminalResponses.substring(1); // drop the junk first character
                }
            }
        }
        catch (Exception e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            // This trace is printed without the CSeq prefix, unlike the other methods.
            System.out.println(sw.toString());
            checkingTerminalResponses = "99";
        }    
        System.out.println(CSeq + "\t" + "Response: " + checkingTerminalResponses);
        return checkingTerminalResponses;
    }

    // Statement Queries
    public String checkingStatement(String tId, String accessToken)
    {
        // Posts tid with type=st and subType=LS to urlCase. The Authorization header uses the
        // "OAuth " prefix here instead of "Bearer ". The reply is trimmed of its first character
        // under the same two-character rule as checkingTerminal.
        String checkingStatementResponses = "99";
        try
        {
            System.out.println(CSeq + "\t" + "***Statement Queries***");
            System.out.println(CSeq + "\t" + "URL: " + this.urlCase);

            String url = this.urlCase;
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.host, this.port));          
            URL obj = new URL(url);

            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Authorization", "OAuth " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            String postParameters = "tid=" + formValue(tId) + "&type=st" + "&subType=LS" + "&bankId=" + this.BID;
            System.out.println(CSeq + "\t" + "Request Details: " + postParameters);

            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }
            responseCode = httpsURLConnection.getResponseCode();
            try(BufferedReader in = new BufferedReader(
                     new InputStreamReader(httpsURLConnection.getInputStream()))) {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();

                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);

                }

                checkingStatementResponses = responseStringBuffer.toString();
                // A one-character reply is returned as it is; longer replies lose their first
                // character.
                if (checkingStatementResponses.length() > 1)
                {
                    checkingStatementResponses =checkingStatementResponses.substring(1); // drop the junk first character
                }
            }
        }
        catch (IOException | NumberFormatException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            checkingStatementResponses = "99";
        }            
        System.out.println(CSeq + "\t" + "Response: " + checkingStatementResponses);
        return checkingStatementResponses;
    }

    // Statement Range
    public String checkingStatementFromTo(String tId, int queryType, String fromDate,String toDate, String accessToken )
    {
        String checkingStatementFromToResponse =  "99";
        String subType = null;
        // Only queryType 1 (PS) and 3 (SODR) are mapped. Any other value, including 2, leaves
        // subType null, so the body carries subType=null.
        if(queryType == 1)
        {
            subType = "PS" ;
        }
        if(queryType == 3)
        {
            subType = "SODR" ;
        }
        try
        {
            System.out.println(CSeq + "\t" + "***Statement Range***");
            System.out.println(CSeq + "\t" + "URL: " + this.urlCase);

            String url = this.urlCase;

            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.host, this.port));          
            URL obj = new URL(url);

            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestMethod("POST");
            // This method also uses the "OAuth " prefix rather than "Bearer ".
            httpsURLConnection.setRequestProperty("Authorization", "OAuth " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            // fromDate and toDate are sent as given, only URL-encoded; no date format is checked
            // here.
            String postParameters = "tid=" + formValue(tId) + "&type=st" + "&subType=" + subType + "&fromDate=" + formValue(fromDate) + "&toDate=" + formValue(toDate) + "&bankId=" + this.BID;
            System.out.println(CSeq + "\t" + "Request Details: " + postParameters);


            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }

            responseCode = httpsURLConnection.getResponseCode();

            try(BufferedReader in = new BufferedReader(
                     new InputStreamReader(httpsURLConnection.getInputStream()))) {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();

                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);

                }

                checkingStatementFromToResponse = responseStringBuffer.toString();
                // The first character is dropped under the same two-character rule as the other
                // urlCase methods.
                if (checkingStatementFromToResponse.length() > 1)
                {
                    checkingStatementFromToResponse =checkingStatementFromToResponse.substring(1); // drop the junk first character
                }
            }
        }
        catch (IOException | NumberFormatException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            checkingStatementFromToResponse = "99";
        }
        System.out.println(CSeq + "\t" + "Response: " + checkingStatementFromToResponse);
        return checkingStatementFromToResponse;
    }

    //Ticket Status
    public int getTicketStatus(String tId, String caseNum, String accessToken)
    {
        // Posts tid and caseNumber to urlStatus and returns the first character of the reply as an
        // int, so a reply starting "3" gives 3. A first character that is not a digit gives 99, as
        // do an IOException and an HTTP error status.
        int ticketStatusResponse = 99;
        try
        {
            System.out.println(CSeq + "\t" + "***Ticket Status***");
            System.out.println(CSeq + "\t" + "URL: " + this.urlStatus);

            String url = this.urlStatus;

            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.host, this.port));          
            URL obj = new URL(url);

            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            // The case number is URL-encoded like the tid; BID is appended as stored.
            String postParameters = "tid=" + formValue(tId) + "&caseNumber=" + formValue(caseNum) + "&bankId=" + this.BID;
            System.out.println(CSeq + "\t" + "Request Details: " + postParameters);


            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }

            responseCode = httpsURLConnection.getResponseCode();

            try(BufferedReader in = new BufferedReader(
                     new InputStreamReader(httpsURLConnection.getInputStream())))
            {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();

                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);

                }
                // Only the first character carries the status.

                String ticketStatus = responseStringBuffer.toString().substring(0, 1);
                // parseInt of a single character succeeds only for 0 to 9, so the result is always
                // a single digit or 99.
                ticketStatusResponse =Integer.parseInt(ticketStatus);
            }
        }
        catch (IOException | NumberFormatException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            ticketStatusResponse = 99;
        }
        System.out.println(CSeq + "\t" + "Response: " + ticketStatusResponse);
        return ticketStatusResponse;
    }

    // Ticket Date
    public String getTicketDate(String tId, String caseNum, String accessToken)
    {
        // Sends the same request as getTicketStatus. It reads the reply as one status character
        // followed by eight date characters at indexes 1 to 8, then parses those with the first
        // pattern and formats them with the second. Returns "99" on an IOException, an HTTP error
        // status, or text the pattern cannot parse.
        String ticketDateResponse = "99";
        try
        {
            System.out.println(CSeq + "\t" + "***Ticket Date***");
            System.out.println(CSeq + "\t" + "URL: " + this.urlStatus) ;
            String url = this.urlStatus;
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.host, this.port));          
            URL obj = new URL(url);

            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            String postParameters = "tid=" + formValue(tId) + "&caseNumber=" + formValue(caseNum) + "&bankId=" + this.BID;
            System.out.println(CSeq + "\t" + "Request Details: " + postParameters);


            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())){
                wr.writeBytes(postParameters);
                wr.flush();
            }

            responseCode = httpsURLConnection.getResponseCode();

            try(BufferedReader in = new BufferedReader(
                    new InputStreamReader(httpsURLConnection.getInputStream()))) {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();

                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);

                }
                // The date follows the leading status character.

                String ticketDate =responseStringBuffer.toString().substring(1, 9);

                // SimpleDateFormat is lenient by default, so out-of-range field values roll over
                // into the next field instead of throwing ParseException.
                Date date = new SimpleDateFormat("ddmmyyyy").parse(ticketDate);
                ticketDateResponse = new SimpleDateFormat("mm/dd/yyyy").format(date);
            }
        }
        catch (IOException | ParseException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            ticketDateResponse = "99";
        }            
        System.out.println(CSeq + "\t" + "Response: " + ticketDateResponse);
        return ticketDateResponse;

    }

    // Call Back Request
    public String requestForCallBack(String tId, String callBackNumber, String accessToken)
    {
        // Posts a type=cb case with the callback number to urlCase. No request method is set; the
        // JDK's HttpURLConnection switches from its default GET to POST when getOutputStream is
        // called with output enabled, so the body still goes out as a POST. The first character of
        // the reply is dropped as in checkingTerminal.
        String callBackResponse =  "99";
        try
        {
            System.out.println(CSeq + "\t" + "***Call Back Request***");
            System.out.println(CSeq + "\t" + "URL: " + this.urlCase);
            String url = this.urlCase;

            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.host, this.port));          
            URL obj = new URL(url);

            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            // A null callBackNumber is sent as the text null, because formValue runs
            // String.valueOf first.
            String postParameters = "tid=" + formValue(tId) + "&type=cb" + "&callBackNumber=" + formValue(callBackNumber) + "&bankId=" + this.BID;
            System.out.println(CSeq + "\t" + "Request Details: " + postParameters);

            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }

            responseCode = httpsURLConnection.getResponseCode();
            try(BufferedReader in = new BufferedReader(
                new InputStreamReader(httpsURLConnection.getInputStream()))) {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();

                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);

                }

                callBackResponse = responseStringBuffer.toString();
                // Replies of zero or one character are returned unchanged.
                if (callBackResponse.length() > 1)
                {
                    callBackResponse =callBackResponse.substring(1); // drop the junk first character
                }
            }
        }

        catch (IOException | NumberFormatException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            callBackResponse = "99";
        }            
        System.out.println(CSeq + "\t" + "Response: " + callBackResponse);
        return callBackResponse;
    }

    // Relationship Manager Request 
    public String getRelationshipManager(String tId, String prefDate, String callBackNumber, String accessToken)
    {
        // Posts a type=trm case with the preferred date and callback number to urlCase. Like
        // requestForCallBack, it relies on getOutputStream to turn the default GET into POST.
        // Returns the reply minus its first character, or "99" on an IOException or an HTTP error
        // status.
        String relationshipManagerResponse =  "99";
        try
        {
            System.out.println(CSeq + "\t" + "***Relationship Manager Request***");
            System.out.println(CSeq + "\t" + "URL: "  + this.urlCase);

            String url = this.urlCase;
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.host, this.port));          
            URL obj = new URL(url);

            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            // prefDate is sent as given, only URL-encoded, with no format check.
            String postParameters = "tid=" + formValue(tId) + "&type=trm" + "&prefDate=" + formValue(prefDate) + "&callBackNumber=" + formValue(callBackNumber) + "&bankId=" + this.BID;
            System.out.println(CSeq + "\t" + "Request Details: " + postParameters);


            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }

            responseCode = httpsURLConnection.getResponseCode();
            try(BufferedReader in = new BufferedReader(
                 new InputStreamReader(httpsURLConnection.getInputStream()))) {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();

                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);
                }

                relationshipManagerResponse = responseStringBuffer.toString();
                if (relationshipManagerResponse.length() > 1)
                {
                    relationshipManagerResponse =relationshipManagerResponse.substring(1); // drop the junk first character
                }
            }
        }
        catch (IOException | NumberFormatException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            relationshipManagerResponse = "99";
        }            
        System.out.println(CSeq + "\t" + "Response: " + relationshipManagerResponse);
        return relationshipManagerResponse;
    }

    // For New Customer
    public int checkingNewCustomer(String lName, String actType,String pNo, int req, String accessToken)
    {
        // Maps req 1, 2 and 3 to request values nt, pg and mt; any other req sends request=null.
        // Posts the last name, account type and phone number to urlLead, and returns the reply
        // parsed as an int, or 99 on an IOException, an HTTP error status or a non-numeric reply.
        int checkingNewCustomerResponse_int = 2;
        String request = null;
        if(req == 1)
        {
            request = "nt" ;
        }
        if(req == 2)
        {
            request = "pg" ;
        }
        if(req == 3)
        {
            request = "mt" ;
        }
        try
        {
            System.out.println(CSeq + "\t" + "***Lead Case Related***");
            System.out.println(CSeq + "\t" + "URL: " + this.urlLead);

            String url = this.urlLead;  
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.host, this.port));                 
            URL obj = new URL(url);

            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            // This body uses lname/account/phoneNum and carries no tid, unlike the other query
            // methods.
            String postParameters = "lname=" + formValue(lName) + "&account=" + formValue(actType) + "&phoneNum=" + formValue(pNo) + "&request=" + request + "&bankId=" + this.BID;
            System.out.println(CSeq + "\t" + "Request Details: " + postParameters);

            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }

            responseCode = httpsURLConnection.getResponseCode();
            
            try(BufferedReader in = new BufferedReader(
                     new InputStreamReader(httpsURLConnection.getInputStream()))) {
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();
                while ((inputLine = in.readLine()) != null) {  
                    responseStringBuffer.append(inputLine);
                }
                String checkingNewCustomerResponse = responseStringBuffer.toString();
                // The whole reply must be digits; "1" gives 1, while "1OK" gives 99.
                checkingNewCustomerResponse_int = Integer.parseInt(checkingNewCustomerResponse);
            }
        }
        catch (IOException | NumberFormatException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            checkingNewCustomerResponse_int = 99;
            System.out.println(CSeq + ">>>" + sw.toString());

        }            
        System.out.println(CSeq + "\t" + "Response: " + checkingNewCustomerResponse_int);
        return checkingNewCustomerResponse_int;
    }

    // Registering Number
    public String checkingRegisteringPhoneNumber(String tId, String phoneNumber, String accessToken)
    {
        // Sends the same body as validateTid except subType=insert, to the same urlValidate
        // endpoint. Unlike validateTid, it returns the reply text with its first character dropped
        // instead of an int. Like requestForCallBack, it relies on getOutputStream to switch GET
        // to POST.
        String checkingRegisteringPhoneNumbers = "99";
        try
        {
            System.out.println(CSeq + "\t" + "***Register Phone Number***");
            System.out.println(CSeq + "\t" + "URL: " + this.urlValidate);

            String url = this.urlValidate;
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.host, this.port));          
            URL obj = new URL(url);

            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);
            httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            String postParameters = "tid=" + formValue(tId) + "&type=phone" + "&phoneNumber=" + formValue(phoneNumber) + "&subType=insert" + "&bankId=" + this.BID;
            System.out.println(CSeq + "\t" + "Request Details: " + postParameters);

            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }

            responseCode = httpsURLConnection.getResponseCode();
            try(BufferedReader in = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()))) {

                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();

                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);

                }

                checkingRegisteringPhoneNumbers = responseStringBuffer.toString();
                // The first character is dropped only for replies of two or more characters,
                // matching the other text-returning methods.
                if (checkingRegisteringPhoneNumbers.length() > 1)
                {
                    checkingRegisteringPhoneNumbers =checkingRegisteringPhoneNumbers.substring(1); // drop the junk first character
                }
            }
        }
        catch (IOException | NumberFormatException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            checkingRegisteringPhoneNumbers = "99";
        }            
        System.out.println(CSeq + "\t" + "Response: " + checkingRegisteringPhoneNumbers);
        return checkingRegisteringPhoneNumbers;
    }

    // Feedback Queries
    public int FDIndiaFeedBackCapture(String caseNum, int feedBack, String accessToken)
    {
        // Posts caseNumber and the feedback score to urlFeed, and returns the reply parsed as an
        // int, or 99 on an IOException, an HTTP error status or a non-numeric reply.
        int feedBackResponseResult = 99;
        try
        {
            System.out.println(CSeq + "\t" + "***Feedback Queries***");
            System.out.println(CSeq + "\t" + "URL: " + this.urlFeed);

            String url = this.urlFeed;   
            Proxy proxy = new Proxy(Proxy.Type.HTTP , new InetSocketAddress(this.host, this.port));                 
            URL obj = new URL(url);

            HttpsURLConnection httpsURLConnection = (HttpsURLConnection)obj.openConnection(proxy);

            httpsURLConnection.setRequestMethod("POST");
            httpsURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            httpsURLConnection.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
            // feedBack is an int, so it is written in decimal with no encoding needed; for
            // example, 5 gives feedBack=5.
            String postParameters = "caseNumber=" + formValue(caseNum) + "&feedBack=" + feedBack + "&bankId=" + this.BID;
            System.out.println(CSeq + "\t" + "Request Details: " + postParameters);

            httpsURLConnection.setDoOutput(true);
            try(DataOutputStream wr = new DataOutputStream(httpsURLConnection.getOutputStream())) {
                wr.writeBytes(postParameters);
                wr.flush();
            }        

            responseCode = httpsURLConnection.getResponseCode();
            try(BufferedReader in = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()))) {               
                String inputLine;
                StringBuffer responseStringBuffer = new StringBuffer();
                while ((inputLine = in.readLine()) != null) 
                {
                    responseStringBuffer.append(inputLine);
                }
                String feedBackResponse = responseStringBuffer.toString(); 
                // A reply such as "1" returns 1; surrounding spaces or any other text cause
                // NumberFormatException and 99.
                feedBackResponseResult = Integer.parseInt(feedBackResponse);
            } 
        }
        catch (IOException | NumberFormatException e)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            System.out.println(CSeq + ">>>" + sw.toString());
            feedBackResponseResult = 99;
        }            
        System.out.println(CSeq + "\t" + "Response: " + feedBackResponseResult);
        return feedBackResponseResult;
    }

    /**
     * URL-encodes one form value as UTF-8, so spaces become + and reserved characters become %XX.
     * String.valueOf turns null into "null" first, so a null argument is sent as the text null
     * instead of throwing.
     */
    private static String formValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so this branch exists only to satisfy the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        // Expects ten arguments in setInfo's order: proxy host, proxy port, the six endpoint URLs
        // (access, validate, case, status, lead, feed), the token form body and the bank id. With
        // fewer arguments, args[...] throws ArrayIndexOutOfBoundsException.
        FDSFDCUJM1120U sfapi = new FDSFDCUJM1120U();
        // setInfo's return code is ignored, so a non-numeric port still leads into the token
        // request with port left at 0.
        sfapi.setInfo(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9]);
        // Prints getAccessToken's return value, which is either the token or "99".
        System.out.println(sfapi.getAccessToken());
    }

}
