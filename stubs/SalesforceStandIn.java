// Salesforce stand-in, for tests and tries on this machine only: not Salesforce. A small HTTPS server (JDK only)
// that plays the bank's Salesforce org for FDSFDCUJM1120U: the OAuth password grant and the bank's apexrest
// services (validate, case, status, lead, feedback), working in memory on the data file it is given.
// Run: java stubs/SalesforceStandIn.java <data file> <key store (JKS)> <key store password>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SalesforceStandIn {

    static final String INSTANCE_URL = "https://localhost:8443";

    static class Terminal {
        Set<String> phones = new HashSet<>();
        String tpin;
    }

    static class Case {
        String terminal, status, date, feedBack;
        Map<String, String> fields;
    }

    static Map<String, String> login;
    static final Set<String> tokens = new HashSet<>();
    static final Map<String, Terminal> terminals = new HashMap<>(); // by bankId + "/" + tid
    static final Map<String, Case> cases = new HashMap<>();         // by case number
    static final List<Map<String, String>> leads = new ArrayList<>();
    static int lastCase = 0;
    static final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals("login")) {
                login = form(f[1]);
            } else if (f[0].equals("terminal")) {           // terminal <bankId> <tid> <phone,phone|-> <tpin|->
                Terminal t = new Terminal();
                if (!f[3].equals("-")) t.phones.addAll(Arrays.asList(f[3].split(",")));
                t.tpin = f[4].equals("-") ? null : f[4];
                terminals.put(f[1] + "/" + f[2], t);
            } else if (f[0].equals("case")) {               // case <number> <bankId> <tid> <status digit> <ddMMyyyy>
                Case c = new Case();
                c.terminal = f[2] + "/" + f[3];
                c.status = f[4];
                c.date = f[5];
                cases.put(f[1], c);
                lastCase = Math.max(lastCase, Integer.parseInt(f[1]));
            }
        }
        char[] password = args[2].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", SalesforceStandIn::handle);
        server.start();
        System.out.println("Salesforce stand-in on " + INSTANCE_URL);
    }

    /**
     * Because handle is synchronized, the stub serves one request at a time, unlike Salesforce,
     * which handles calls concurrently.
     */
    static synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        String reply;
        int code = 200;
        if (path.equals("/services/oauth2/token")) {
            reply = token(form);
            if (reply == null) {
                code = 400;
                reply = "{\"error\":\"invalid_grant\",\"error_description\":\"authentication failure\"}";
            }
        } else if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^(Bearer|OAuth) ", ""))) {
            code = 401;
            reply = "[{\"message\":\"Session expired or invalid\",\"errorCode\":\"INVALID_SESSION_ID\"}]";
        } else {
            switch (path) {
                case "/services/apexrest/validate": reply = validate(form); break;
                case "/services/apexrest/case": reply = newCase(form); break;
                case "/services/apexrest/status": reply = status(form); break;
                case "/services/apexrest/lead": reply = lead(form); break;
                case "/services/apexrest/feedback": reply = feedback(form); break;
                default: reply = null;
            }
            if (reply == null) {
                code = 404;
                reply = "[{\"message\":\"Not found\",\"errorCode\":\"NOT_FOUND\"}]";
            }
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.startsWith("{") || reply.startsWith("[") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // The password grant: a new token for the data file's credentials, null for any others.
    static String token(Map<String, String> form) {
        if (!form.equals(login)) {
            return null;
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        // Tokens here stay valid until the process ends, and no revoke endpoint is served;
        // Salesforce sessions time out and can be revoked.
        tokens.add(token);
        String id = INSTANCE_URL + "/id/" + form.get("username");
        String issuedAt = String.valueOf(System.currentTimeMillis());
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(form.get("client_secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String signature = Base64.getEncoder().encodeToString(mac.doFinal((id + issuedAt).getBytes(StandardCharsets.UTF_8)));
            return "{\"access_token\":\"" + token + "\",\"instance_url\":\"" + INSTANCE_URL + "\",\"id\":\"" + id
                    + "\",\"token_type\":\"Bearer\",\"issued_at\":\"" + issuedAt + "\",\"signature\":\"" + signature + "\"}";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String validate(Map<String, String> form) {
        Terminal t = terminals.get(form.get("bankId") + "/" + form.get("tid"));
        if (t == null) {
            return "0";
        }
        String phone = form.get("phoneNumber");
        switch (form.get("type") + "/" + form.get("subType")) {
            case "phone/validate": return t.phones.contains(phone) ? "1" : "2";
            case "phone/insert": t.phones.add(phone); return "1" + phone;
            case "tpin/insert": t.tpin = form.get("tpinNumber"); return "1";
            case "tpin/validate": return form.get("tpinNumber").equals(t.tpin) ? "1" : "0";
            default: return "0";
        }
    }

    static String newCase(Map<String, String> form) {
        String terminal = form.get("bankId") + "/" + form.get("tid");
        if (!terminals.containsKey(terminal) || !knownCase(form)) {
            return "0";
        }
        Case c = new Case();
        c.terminal = terminal;
        c.status = "1";
        c.date = LocalDate.now().format(DateTimeFormatter.ofPattern("ddMMyyyy"));
        c.fields = form;
        String number = String.format("%08d", ++lastCase);
        cases.put(number, c);
        return form.get("type").equals("pr") ? number : "1" + number;
    }

    // The case types and subtypes that the IVR raises.
    static boolean knownCase(Map<String, String> form) {
        String subType = String.valueOf(form.get("subType"));
        switch (String.valueOf(form.get("type"))) {
            case "pr": return true;
            case "tr": return subType.equals("EM") ? Arrays.asList("CE", "NL", "LB").contains(form.get("emSubType"))
                    : Arrays.asList("CNA", "PNW", "NP", "UTS", "Others").contains(subType);
            case "st": return subType.equals("LS") || Arrays.asList("PS", "SODR").contains(subType) && filled(form, "fromDate", "toDate");
            case "cb": return filled(form, "callBackNumber");
            case "trm": return filled(form, "prefDate", "callBackNumber");
            default: return false;
        }
    }

    static String status(Map<String, String> form) {
        Case c = cases.get(form.get("caseNumber"));
        if (c == null || !c.terminal.equals(form.get("bankId") + "/" + form.get("tid"))) {
            return null;
        }
        return c.status + c.date;
    }

    static String lead(Map<String, String> form) {
        if (!filled(form, "lname", "account", "phoneNum") || !Arrays.asList("nt", "pg", "mt").contains(form.get("request"))) {
            return "0";
        }
        leads.add(form);
        return "1";
    }

    static String feedback(Map<String, String> form) {
        Case c = cases.get(form.get("caseNumber"));
        if (c == null) {
            return "0";
        }
        c.feedBack = form.get("feedBack");
        return "1";
    }

    static boolean filled(Map<String, String> form, String... names) {
        for (String name : names) {
            String value = form.get(name);
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
