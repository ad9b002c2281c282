// Stand-in for the software shop's web server: serves the files of stubs/shop/ by the request's path.
// Run from the repo root as: java stubs/shop/ShopServer.java PORT; the program reaches it as its HTTP proxy.
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ShopServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            File page = new File("stubs/shop", new File(exchange.getRequestURI().getPath()).getName());
            byte[] body = page.isFile() ? Files.readAllBytes(page.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(page.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
