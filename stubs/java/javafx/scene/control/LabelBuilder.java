// Stand-in for JavaFX 2's LabelBuilder (the builder API left JavaFX in 9): only what LoginGui calls.
package javafx.scene.control;

public class LabelBuilder {
    private final Label label = new Label();

    public static LabelBuilder create(){
        return new LabelBuilder();
    }

    public LabelBuilder text(String text){
        label.setText(text);
        return this;
    }

    public LabelBuilder style(String style){
        label.setStyle(style);
        return this;
    }

    /**
     * Every call returns this same label; JavaFX 2 built a new one each time.
     */
    public Label build(){
        return label;
    }
}
