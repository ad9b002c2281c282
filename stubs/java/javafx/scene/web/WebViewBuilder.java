// Stand-in for JavaFX 2's WebViewBuilder (the builder API left JavaFX in 9): only what LoginGui calls.
package javafx.scene.web;

public class WebViewBuilder {
    public static WebViewBuilder create(){
        return new WebViewBuilder();
    }

    public WebView build(){
        return new WebView();
    }
}
