/*
 * Drives the registration window that LoginGui builds, through the JavaFX toolkit. One-time setup
 * starts the toolkit and shows the window on a stage that all tests share. Helpers find controls
 * by style class and run work on the FX thread. Tests check the layout and shop page, check that
 * registering writes name and key to data/settings.epi and fills the product list, and check that
 * the start button produces overview.log.
 */
package logingui;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class LoginGuiTest {
    static Stage stage;

    @BeforeAll
    static void open_window() throws Exception {
        // Platform.startup throws IllegalStateException if called a second time, so it runs once
        // in @BeforeAll before any runLater.
        Platform.startup(() -> {});
        stage = fx(() -> {
            Stage shown = new Stage();
            new LoginGui().start(shown);
            return shown;
        });
    }

    /**
     * Blocks the test thread until work has run on the FX thread, for up to 30 seconds. A thrown
     * exception comes back wrapped in ExecutionException, and a timeout raises TimeoutException.
     */
    static <T> T fx(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<T>(work);
        Platform.runLater(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    static List<Node> find(String selector){
        return new ArrayList<Node>(stage.getScene().getRoot().lookupAll(selector));
    }

    static Button button(String text){
        // If no button has that text, get() throws NoSuchElementException and fails the test.
        return (Button)find(".button").stream().filter(node -> ((Button)node).getText().equals(text)).findFirst().get();
    }

    static List<?> register(String name, String key) throws Exception {
        return fx(() -> {
            ((TextField)find(".text-field").get(0)).setText(name);
            ((TextField)find(".text-field").get(1)).setText(key);
            button("Register").fire();
            // Copies the items inside the FX task, after fire has run, so the test compares a
            // snapshot.
            return List.copyOf(((ListView<?>)find(".list-view").get(0)).getItems());
        });
    }

    @Test
    void window_shows_the_form_and_the_shop() throws Exception {
        assertEquals("Register software", stage.getTitle());
        assertEquals(2, find(".text-field").size());
        assertEquals(1, find(".list-view").size());
        assertNotNull(button("Register"));
        assertNotNull(button("Start program"));
        WebView shop = (WebView)find(".web-view").get(0);
        assertEquals("http://www.softwareshop.example/overview-product.htm", fx(() -> shop.getEngine().getLocation()));
    }

    @Test
    void register_stores_name_and_key_and_lists_the_product() throws Exception {
        Path settings = Paths.get("data", "settings.epi");
        // Keeps the file's bytes so the finally block restores them however the assertions end.
        byte[] checked_out = Files.readAllBytes(settings);
        try{
            assertEquals(List.of("OverView"), register("alice", "ABCD1234"));
            assertEquals(List.of("alice", "ABCD1234"), Files.readAllLines(settings));
            // a later registration keeps the stored name; a key that is not 8 characters long lists nothing
            assertEquals(List.of(), register("bob", "ABCD1"));
            assertEquals(List.of("alice", "ABCD1"), Files.readAllLines(settings));
        }
        finally{
            Files.write(settings, checked_out);
        }
    }

    @Test
    void start_program_starts_overview() throws Exception {
        Path log = Paths.get("overview.log");
        Files.deleteIfExists(log);
        // Grants every permission but makes any System.exit throw instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager(){
            public void checkPermission(Permission permission){}
            public void checkExit(int status){
                throw new SecurityException("exit kept from the test JVM");
            }
        });
        try{
            fx(() -> {
                button("Start program").fire();
                return null;
            });
            // Polls up to 50 times at 100 ms, about five seconds, because the log may appear after
            // fire returns.
            for(int tries = 0; tries < 50 && !Files.exists(log); tries++){
                Thread.sleep(100);
            }
            assertTrue(Files.readString(log).startsWith("OverView started"));
        }
        finally{
            System.setSecurityManager(null);
            Files.deleteIfExists(log);
        }
    }
}
