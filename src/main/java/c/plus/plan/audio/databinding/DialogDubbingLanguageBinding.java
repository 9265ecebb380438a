/*
 * Binds a dialog whose LinearLayout root holds a RecyclerView of dubbing languages. Inflating or
 * binding yields the holder once that list is found by ID. The holder only references the list and
 * sets no adapter or layout manager on it.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

public final class DialogDubbingLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView languageRv;

  private DialogDubbingLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView languageRv) {
    this.rootView = rootView;
    this.languageRv = languageRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDubbingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the dialog view is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDubbingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the dialog root; when attachToParent is true, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dubbing_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDubbingLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.language_rv;
      // The list is the only lookup, so a missing language_rv is the only case the message below
      // reports.
      RecyclerView languageRv = ViewBindings.findChildViewById(rootView, R.id.language_rv);
      if (languageRv == null) {
        break missingId;
      }

      return new DialogDubbingLanguageBinding((LinearLayout) rootView, languageRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
