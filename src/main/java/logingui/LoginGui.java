/*
 * Builds a full-screen JavaFX window for registering a key and starting a program. The left
 * quarter stacks a stretched background image under username and key fields, a Register button, a
 * list of registered entries and a Start button. The right part is a web view. Register rewrites
 * data/settings.epi and then refills the shared observable list from check_info.reg_prod, so the
 * list view, which holds that same list, shows the new state. Start launches an executable through
 * the Windows shell and ends the JVM only if the launch call did not throw.
 */
package logingui;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Application;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.LabelBuilder;
import javafx.scene.control.ListView;
import javafx.scene.control.ListViewBuilder;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.HBoxBuilder;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.layout.VBoxBuilder;
import javafx.scene.web.WebView;
import javafx.scene.web.WebViewBuilder;
import javafx.stage.Screen;
import javafx.stage.Stage;

public class LoginGui extends Application{
    Screen screen = Screen.getPrimary();
    /**
     * Visual bounds exclude taskbars, and every size below is a fraction of them, read once when
     * the instance is built.
     */
    Rectangle2D screen_size = screen.getVisualBounds();
    public void start(Stage primaryStage){
        //backg pic handeling
        Path stand_pic = Paths.get("data","backg2.png");
        String bPic = stand_pic.toUri().toString();
//Informationhandeling
        check_info info_reg = new check_info();
//create GUI        
//backg pic handel
        ImageView imBpic = new ImageView();
        Image image = new Image(bPic);
        imBpic.setImage(image);
        imBpic.setPreserveRatio(false);
        imBpic.setFitHeight(screen_size.getHeight());
        // With the ratio not preserved the image is stretched, so for 1920 by 1040 visual bounds
        // it becomes 480 by 1040.
        imBpic.setFitWidth(screen_size.getWidth()*0.25);
//input handeling
        ObservableList<Object> reged_prods = FXCollections.observableArrayList();
        // Filled once at start-up from the file; the Register handler clears and refills this same
        // list rather than building a new one, so the list view keeps showing it.
        reged_prods.addAll(info_reg.reg_prod());
        final TextField user_name = new TextField();
        final TextField user_pass = new TextField();
        final TextArea rules_text = new TextArea();
        // Labels sit in their own column beside the fields, with a minimum width of 6.2 percent of
        // the screen, about 119 pixels at 1920.
        VBox label_coll = VBoxBuilder.create().minWidth(screen_size.getWidth()*0.062).children(LabelBuilder.create().text("User name: ").style("-fx-background-color: lightblue;").build(),LabelBuilder.create().text("Reg key: ").style("-fx-background-color: lightblue;").build()).spacing(15.0).build();
        Button login = new Button();
        login.setText("Register");
        login.setOnAction(new EventHandler<ActionEvent>(){
            @Override
            public void handle(ActionEvent event){
                String userN = user_name.getText();
                String uP = user_pass.getText();
                Path file_out = Paths.get("data","settings.epi");
                Charset rules = Charset.forName("UTF-8");
                ArrayList<String> incomming = new ArrayList();
                try{
                    List<String> income = Files.readAllLines(file_out, rules);
                    for(String interm : income){
                        incomming.add(interm);
                    }
                }
                catch(IOException e){}
                ArrayList<String> outgoing = new ArrayList();
                // An empty list means the file was missing, unreadable or empty, since read errors
                // are swallowed, and then both typed values are stored. Otherwise the stored first
                // line is kept as the username and only the key line is replaced, so a newly typed
                // username is not saved.
                if(incomming.isEmpty()){
                    outgoing.add(userN);
                    outgoing.add(uP);
                }
                else{
                    outgoing.add(incomming.get(0));
                    outgoing.add(uP);
                }
                try{
                    // Without CREATE among the options the file must already exist for anything to
                    // be written; failures are ignored and the list is refreshed anyway.
                    Files.write(file_out, outgoing, rules, StandardOpenOption.TRUNCATE_EXISTING);
                }
                catch(IOException e){}
                reged_prods.clear();
                // Refreshing through reg_prod makes the list show one entry per stored line of
                // exactly 8 characters.
                reged_prods.addAll(info_reg.reg_prod());
            }
        });
        
//program start
        Button start = new Button();
        start.setText("Start program");
        start.setOnAction(new EventHandler<ActionEvent>(){
            @Override
            public void handle(ActionEvent event){
                Path program = Paths.get("overview.exe");
                try{
                    // The executable is opened through the shell's start command; exec returns a
                    // Process without waiting for it to finish.
                    Runtime.getRuntime().exec("cmd /c start "+program);
                }
                catch(Exception b){
                    new Alert(Alert.AlertType.ERROR, "Could not start "+program+": "+b.getMessage()).show();
                    // Returning here keeps the window open after a failed launch, so the alert
                    // stays visible.
                    return;
                }
                try{
                    // Reached only when exec did not throw; this ends the whole JVM and so closes
                    // the window.
                    System.exit(0);
                }
                catch(Exception exs){};
            }
        });
//registerd listview of prods
        ListView regProdL = ListViewBuilder.create().items(reged_prods).build();
        VBox input_coll = VBoxBuilder.create().children(user_name,user_pass,login,LabelBuilder.create().text("Registered software").style("-fx-background-color: lightblue;").build(),regProdL,start).spacing(5.0).build();
        HBox input_box = HBoxBuilder.create().children(label_coll,input_coll).build();

//input_stack
        StackPane input_stack = new StackPane();
        input_stack.getChildren().addAll(imBpic,input_box);
//webview part of input
        WebView shopArea = WebViewBuilder.create().build();
        shopArea.getEngine().load("http://www.softwareshop.example/overview-product.htm");
        // The web view takes 70 percent of the screen width, beside the quarter-width background
        // of the input stack.
        shopArea.setPrefSize(screen_size.getWidth()*0.7,screen_size.getHeight());
//All info part for home
        HBox all_info = HBoxBuilder.create().children(input_stack,shopArea).build();
        
//main view stage
        StackPane root = new StackPane();
        root.getChildren().add(all_info);
        // The scene matches the visual bounds, so the window opens at screen size.
        Scene scene = new Scene(root, screen_size.getWidth(), screen_size.getHeight());
        primaryStage.setScene(scene);
        primaryStage.setTitle("Register software");
        primaryStage.show();
    }
    
//beginning of program
    public static void main(String[] args){
        launch(args);
    }
}
