// Stand-in for JavaFX 2's VBoxBuilder (the builder API left JavaFX in 9): only what LoginGui calls.
package javafx.scene.layout;

import javafx.scene.Node;

public class VBoxBuilder {
    private final VBox box = new VBox();

    public static VBoxBuilder create(){
        return new VBoxBuilder();
    }

    public VBoxBuilder minWidth(double width){
        box.setMinWidth(width);
        return this;
    }

    public VBoxBuilder children(Node... children){
        box.getChildren().addAll(children);
        return this;
    }

    public VBoxBuilder spacing(double spacing){
        box.setSpacing(spacing);
        return this;
    }

    public VBox build(){
        return box;
    }
}
