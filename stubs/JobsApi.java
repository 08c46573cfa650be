// Stand-in for the jobs API behind ApiConfig.BASE_URL, which can't be had here: a JDK-only server on
// this machine that answers GET /api/jobs with the JSON list of job offers in FILE, read on each request.
// Run: java stubs/JobsApi.java PORT FILE
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class JobsApi {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/jobs", exchange -> {
            if (exchange.getRequestMethod().equals("GET")) {
                byte[] body = Files.readAllBytes(Path.of(args[1]));
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("Jobs API at http://127.0.0.1:" + server.getAddress().getPort());
    }
}
