/*
 * Stand-in for the shop backend that the app talks to (placeholder hosts in the code, plain paths and gateway
 * calls named API.x.y). That backend can't be had here, so this small server answers the app's requests from a shop
 * held in memory, seeded from stubs/server/shop.json. JDK only (com.sun.net.httpserver) plus fastjson.
 *
 * Run on its own:  java -cp CLASSES:CLASSPATH server.ShopServer [port] [data file]   (port 0 = any free port)
 * From a test:     ShopServer s = new ShopServer(); String base = s.start(0); ... s.stop();
 *                  base is "http://127.0.0.1:PORT", the value of the app's setting handneartech.server.
 *
 * Adding endpoints: one class per area in this package implements ShopServer.Area and puts one Handler per path or
 * gateway name into the routes map in register() (a path key ending in "/" takes every path under it). AREAS below
 * names them: StartApi, AccountApi, MessageApi (start-up, account, messages), AppointmentApi (appointments), ClockApi (clocks,
 * rooms), CashierApi (checkout), MomentApi (moments); a name whose class does not exist yet is skipped, so a new area is a new file. A handler reads the request through Call (fields, token's technician, paging) and answers
 * with call.ok(data) or call.fail(code, msg) (the envelope fits the path's kind), or with Call.html(...).
 * The shop is Store (JSON tree of shop.json); handlers change it in place. Requests are served one at a time.
 */
package server;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

    /** The area classes of this package, in the order they register. */
    static final String[] AREAS = {"StartApi", "AccountApi", "MessageApi",
            "AppointmentApi", "ClockApi", "CashierApi", "MomentApi"};

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    public interface Area {
        void register(Map<String, Handler> routes);
    }

    public static final String DEFAULT_DATA = "stubs/server/shop.json";

    final Store store;
    final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;

    /** A server over the default data file (stubs/server/shop.json, from the project root). */
    public ShopServer() throws Exception {
        this(new File(DEFAULT_DATA));
    }

    public ShopServer(File data) throws Exception {
        store = new Store(data);
        for (String name : AREAS) {
            Class<?> c;
            try {
                c = Class.forName("server." + name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            ((Area) c.getDeclaredConstructor().newInstance()).register(routes);
        }
    }

    /** Listens on 127.0.0.1 at port (0 = any free port); returns the base URL, e.g. http://127.0.0.1:8123. */
    public String start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        String base = "http://127.0.0.1:" + getPort();
        System.out.println("shop server listening on " + base);
        return base;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The requests answered so far, one line each: "METHOD path[?method=NAME] -> status/code". */
    public List<String> getLog() {
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    public Store getStore() {
        return store;
    }

    private void serve(HttpExchange ex) {
        try {
            Call call = new Call(ex, store);
            Handler h = routes.get(call.name);
            if (h == null && call.name.endsWith("/")) {
                h = routes.get(call.name.substring(0, call.name.length() - 1));
            }
            if (h == null && !call.gateway) {
                // paths that carry an id after a fixed head, e.g. /mobile_tech/preview/12
                String best = "";
                for (Map.Entry<String, Handler> e : routes.entrySet()) {
                    if (e.getKey().endsWith("/") && call.name.startsWith(e.getKey()) && e.getKey().length() > best.length()) {
                        best = e.getKey();
                        h = e.getValue();
                    }
                }
            }
            Object reply;
            int status = 200;
            if (h == null) {
                status = 404;
                reply = call.fail(404, "没有该接口: " + call.name);
            } else {
                synchronized (store) {
                    reply = h.handle(call);
                }
            }
            Call.Raw raw = reply instanceof Call.Raw ? (Call.Raw) reply
                    : new Call.Raw("application/json; charset=utf-8",
                    com.alibaba.fastjson.JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue)
                            .getBytes(StandardCharsets.UTF_8));
            note(ex.getRequestMethod() + " " + call.name + " -> " + status + " " + Call.codeOf(reply));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            ex.sendResponseHeaders(status, raw.bytes.length);
            OutputStream out = ex.getResponseBody();
            out.write(raw.bytes);
            out.close();
        } catch (Throwable t) {
            t.printStackTrace();
            note(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 500 " + t);
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private void note(String line) {
        log.add(line);
        System.out.println("shop server: " + line);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer server = args.length > 1 ? new ShopServer(new File(args[1])) : new ShopServer();
        server.start(port);
    }
}
