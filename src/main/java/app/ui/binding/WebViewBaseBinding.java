package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.game.model.HeaderData;

/**
 * Base for the web view screen with an included header. viewModel is the HeaderData handed to that
 * header.
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {
    public final LayoutHeaderBinding header;
    public final ConstraintLayout root;
    public final WebView webView;
    public HeaderData viewModel;
    
    public WebViewBaseBinding(final Object o, final View view, final int n, final LayoutHeaderBinding header, final ConstraintLayout root, final WebView webView) {
        super(o, view, n);
        this.header = header;
        this.root = root;
        this.webView = webView;
    }
    
    /**
     * The implementation stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(final HeaderData p0);
}
