// Stand-in for JavaFX 2's HBoxBuilder (the builder API left JavaFX in 9): only what LoginGui calls.
package javafx.scene.layout;

import javafx.scene.Node;

public class HBoxBuilder {
    private final HBox box = new HBox();

    public static HBoxBuilder create(){
        return new HBoxBuilder();
    }

    public HBoxBuilder children(Node... children){
        box.getChildren().addAll(children);
        return this;
    }

    public HBox build(){
        return box;
    }
}
