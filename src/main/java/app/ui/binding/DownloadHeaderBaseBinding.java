/*
 * Base binding for the download header layout, which exposes only a toolbar and is inflated from
 * R.layout.item_download_header_view with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dralatix.moing.R;

public abstract class DownloadHeaderBaseBinding extends ViewDataBinding {
  /**
   * Always 0. It is assigned once in the static initializer below.
   */
  public static final int DEFAULT_VALUE;

  public final Toolbar toolbar;

  static {
    // Because it is assigned here rather than in its declaration, it is not a compile-time
    // constant, so it cannot serve as a switch case label.
    DEFAULT_VALUE = 0;
  }

  public DownloadHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public static DownloadHeaderBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DownloadHeaderBaseBinding>inflateInternal(inflater, R.layout.item_download_header_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
