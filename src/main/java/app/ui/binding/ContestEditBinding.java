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
  public final LayoutHeaderBinding header;

  public final TextInputEditText inputField;

  public final ContentLoadingProgressBar progressBar;

  public final MaterialButton submitButton;

  /**
   * Boxed Integer, so it may be null until setIndex supplies a value.
   */
  public Integer mIndex;

  public HeaderData mContest;

  /**
   * Also boxed, so null is possible before setCount runs.
   */
  public Integer mCount;

  public RedeemViewModel mVm;

  public ContestEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding header, ConstraintLayout footerContainer, MaterialButton submitButton,
      TextView textView, ContentLoadingProgressBar progressBar, TextInputEditText inputField,
      TextInputLayout inputLayout, TextView errorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
    this.inputField = inputField;
  }

  /**
   * Implemented by the generated subclass, which stores the value and triggers a rebind.
   */
  public abstract void setIndex(Integer index);

  public abstract void setContest(HeaderData contest);

  public abstract void setCount(Integer count);
}
