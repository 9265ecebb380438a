/*
 * Holds the single-TextView item used for a dubbing language entry, rooted in a LinearLayout. The
 * inflate methods build the item view and pass it to bind, which looks up the language TextView by
 * ID and either builds the holder or throws when that view is absent.
 */
package c.plus.plan.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import c.plus.plan.audio.R;

public final class AiDubbingLanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dubbingLanguage;

  private AiDubbingLanguageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dubbingLanguage) {
    this.rootView = rootView;
    this.dubbingLanguage = dubbingLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDubbingLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDubbingLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind gets the item root. When attachToParent is true the item is
    // added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_dubbing_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDubbingLanguageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dubbing_language;
      TextView dubbingLanguage = ViewBindings.findChildViewById(rootView, R.id.dubbing_language);
      if (dubbingLanguage == null) {
        break missingId;
      }

      // The cast assumes the item root is a LinearLayout.
      return new AiDubbingLanguageItemBinding((LinearLayout) rootView, dubbingLanguage);
    }
    // Only reached when dubbing_language is missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
