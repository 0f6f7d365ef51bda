package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.game.model.HeaderData;

/**
 * Base for the web view screen with an included header. headerData is the HeaderData handed to that
 * header.
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {
    public final LayoutHeaderBinding header;
    public final ConstraintLayout root;
    public final WebView webView;
    public HeaderData headerData;
    
    public WebViewBaseBinding(final Object bindingComponent, final View rootView, final int localFieldCount, final LayoutHeaderBinding header, final ConstraintLayout root, final WebView webView) {
        super(bindingComponent, rootView, localFieldCount);
        this.header = header;
        this.root = root;
        this.webView = webView;
    }
    
    /**
     * The implementation stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setHeaderData(final HeaderData headerData);
}
