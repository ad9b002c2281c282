// Stand-in for JavaFX 2's ListViewBuilder (the builder API left JavaFX in 9): only what LoginGui calls.
package javafx.scene.control;

import javafx.collections.ObservableList;

public class ListViewBuilder<T> {
    private final ListView<T> list = new ListView<T>();

    public static <T> ListViewBuilder<T> create(){
        return new ListViewBuilder<T>();
    }

    public ListViewBuilder<T> items(ObservableList<T> items){
        list.setItems(items);
        return this;
    }

    /**
     * Every call returns this same list; JavaFX 2 built a new one each time.
     */
    public ListView<T> build(){
        return list;
    }
}
