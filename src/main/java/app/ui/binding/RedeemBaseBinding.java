/*
 * Holds the redeem screen views that callers reach directly: the included header binding, the code
 * input field, the progress bar and the confirm button. It also holds four bindable variables. A
 * concrete subclass maps the layout, passes the views in, and implements the three abstract
 * setters; viewModel has no abstract setter here. The view fields are final, so they stay fixed
 * for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import app.redeem.RedeemViewModel;
import app.game.model.HeaderData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RedeemBaseBinding extends ViewDataBinding {
  public final LayoutHeaderBinding layoutHeader;

  public final TextInputEditText redeemTextInputEditText;

  public final ContentLoadingProgressBar redeemProgressBar;

  public final MaterialButton redeemConfirmButton;

  /**
   * Boxed Integer, so it may be null until setDalvaRioId supplies a value.
   */
  public Integer dalvaRioId;

  public HeaderData headerData;

  /**
   * Also boxed, so null is possible before setHoldType runs.
   */
  public Integer holdType;

  public RedeemViewModel viewModel;

  /**
   * Takes eight views but keeps only four. The body layout, content view, input layout and title
   * view are passed in and not stored.
   */
  public RedeemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding layoutHeader, ConstraintLayout redeemBodyLayout, MaterialButton redeemConfirmButton,
      TextView redeemContentView, ContentLoadingProgressBar redeemProgressBar, TextInputEditText redeemTextInputEditText,
      TextInputLayout redeemTextInputLayout, TextView redeemTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = layoutHeader;
    this.redeemConfirmButton = redeemConfirmButton;
    this.redeemProgressBar = redeemProgressBar;
    this.redeemTextInputEditText = redeemTextInputEditText;
  }

  /**
   * Implemented by the generated subclass, which stores the value and triggers a rebind.
   */
  public abstract void setDalvaRioId(Integer dalvaRioId);

  /**
   * Implemented by the subclass, like setDalvaRioId.
   */
  public abstract void setHeaderData(HeaderData headerData);

  public abstract void setHoldType(Integer holdType);
}
