package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import app.di.ads.RedeemViewModel;
import app.game.model.HeaderData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ContestEditBinding extends ViewDataBinding {
  public final LayoutHeaderBinding layoutHeader;

  public final TextInputEditText redeemTextInputEditText;

  public final ContentLoadingProgressBar redeemProgressBar;

  public final MaterialButton redeemConfirmButton;

  /**
   * Boxed Integer, so it may be null until setPageIndex supplies a value.
   */
  public Integer pageIndex;

  public HeaderData contest;

  /**
   * Also boxed, so null is possible before setPageCount runs.
   */
  public Integer pageCount;

  public RedeemViewModel viewModel;

  public ContestEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding header, ConstraintLayout footerContainer, MaterialButton submitButton,
      TextView textView, ContentLoadingProgressBar progressBar, TextInputEditText inputField,
      TextInputLayout inputLayout, TextView errorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutHeader = header;
    this.redeemConfirmButton = submitButton;
    this.redeemProgressBar = progressBar;
    this.redeemTextInputEditText = inputField;
  }

  /**
   * Implemented by the generated subclass, which stores the value and triggers a rebind.
   */
  public abstract void setPageIndex(Integer index);

  public abstract void setContest(HeaderData contest);

  public abstract void setPageCount(Integer count);
}
